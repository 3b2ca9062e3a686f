/*
 * Connects MoneyActivity's app_code and app_img fields and its share click to views found under a
 * root view, and unbind undoes this connection.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class MoneyActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MoneyActivity target;

  private View toolbarShareView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.app_code = Utils.findRequiredViewAsType(source, R.id.app_code, "field 'app_code'", TextView.class);
    target.app_img = Utils.findRequiredViewAsType(source, R.id.app_img, "field 'app_img'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_toolbar_share, "method 'onClickShare'");
    toolbarShareView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    MoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_code = null;
    target.app_img = null;

    toolbarShareView.setOnClickListener(null);
    toolbarShareView = null;

    super.unbind();
  }
}
