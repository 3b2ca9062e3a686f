/*
 * ButterKnife binding for ToolbarActivity. The constructor finds the title view and the back
 * button in the source view and wires the back tap to onClickBack. unbind clears both again and
 * throws IllegalStateException if it is called a second time.
 */
package com.example.ztb.base.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;

public class ToolbarActivity_ViewBinding implements Unbinder {
  private ToolbarActivity target;

  private View ivToolbarBackView;

  @UiThread
  public ToolbarActivity_ViewBinding(ToolbarActivity target) {
    // When only the activity is given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarActivity_ViewBinding(final ToolbarActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClickBack'");
    ivToolbarBackView = view;
    // The debouncing listener ignores a tap that arrives right after the previous one, so a quick
    // double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
