/*
 * Connects RecommendActivity's annotated fields and click methods to views found under a source
 * view, and later undoes that. The constructor runs the parent binding first. It then looks up
 * each view by id, casts it to the field's type and assigns it. The three clickable views get
 * DebouncingOnClickListener callbacks into onClickSelect, onClickSubmit and onClickClose, and are
 * kept in fields so unbind can detach them. unbind clears the target, every field and every
 * listener, then lets the parent clean up.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class RecommendActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private RecommendActivity target;

  private View toolbarSaveView;
  private View cartSelectView;
  private View toolbarBack2View;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, which
    // holds its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType fails with the quoted description when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_cart_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    // tv_toolbar_save is looked up once as a plain View, then cast for the field and given the
    // click listener; the reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_save, "field 'mTvRight' and method 'onClickSelect'");
    target.mTvRight = Utils.castView(view, R.id.tv_toolbar_save, "field 'mTvRight'", TextView.class);
    toolbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart_select, "field 'mTvSelect' and method 'onClickSubmit'");
    target.mTvSelect = Utils.castView(view, R.id.tv_cart_select, "field 'mTvSelect'", TextView.class);
    cartSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back2, "field 'iv_toolbar_back2' and method 'onClickClose'");
    target.iv_toolbar_back2 = Utils.castView(view, R.id.iv_toolbar_back2, "field 'iv_toolbar_back2'", ImageView.class);
    toolbarBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mLayoutBottom = null;
    target.mTvRight = null;
    target.mTvSelect = null;
    target.iv_toolbar_back = null;
    target.iv_toolbar_back2 = null;
    target.mTvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
    cartSelectView.setOnClickListener(null);
    cartSelectView = null;
    toolbarBack2View.setOnClickListener(null);
    toolbarBack2View = null;

    super.unbind();
  }
}
