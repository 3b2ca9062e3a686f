/*
 * Connects FriendRecommendActivity's bound fields and click methods to views in its layout, on top
 * of the toolbar bindings done by ToolbarActivity_ViewBinding. The constructor finds each view by
 * id under source; the Utils.findRequired calls fail when a required view is missing. It attaches
 * ButterKnife's DebouncingOnClickListener to the three clickable views and keeps those views so
 * unbind can detach them. unbind nulls the activity's fields, removes the listeners, and then lets
 * the superclass clear its own bindings.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class FriendRecommendActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private FriendRecommendActivity target;

  private View viewTvToolbarSave;

  private View viewImgClosePopup;

  private View viewSure;

  @UiThread
  public FriendRecommendActivity_ViewBinding(FriendRecommendActivity target) {
    // Binding from the activity alone uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRecommendActivity_ViewBinding(final FriendRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    // tv_toolbar_save is found once and serves as both the mTvRight field and the click target for
    // onClickAddFriend. castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_save, "field 'mTvRight' and method 'onClickAddFriend'");
    target.mTvRight = Utils.castView(view, R.id.tv_toolbar_save, "field 'mTvRight'", TextView.class);
    viewTvToolbarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddFriend();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.rlPopupVip = Utils.findRequiredViewAsType(source, R.id.rlPopupVip, "field 'rlPopupVip'", RelativeLayout.class);
    target.yq_code = Utils.findRequiredViewAsType(source, R.id.yq_code, "field 'yq_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClosePopup, "method 'onClickClosePopup'");
    viewImgClosePopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClosePopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClickSure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
  }

  @Override
  public void unbind() {
    FriendRecommendActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.rlPopupVip = null;
    target.yq_code = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    viewTvToolbarSave.setOnClickListener(null);
    viewTvToolbarSave = null;
    viewImgClosePopup.setOnClickListener(null);
    viewImgClosePopup = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    super.unbind();
  }
}
