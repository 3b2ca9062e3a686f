/*
 * Connects WageadvanceActivity's fields and submit click to the views in its layout, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class WageadvanceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WageadvanceActivity target;

  private View loginSureView;

  @UiThread
  public WageadvanceActivity_ViewBinding(WageadvanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WageadvanceActivity_ViewBinding(final WageadvanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the view is absent or not an EditText, instead
    // of leaving a null field.
    target.et_wage_num = Utils.findRequiredViewAsType(source, R.id.et_wage_num, "field 'et_wage_num'", EditText.class);
    target.et_zhifubao_num = Utils.findRequiredViewAsType(source, R.id.et_zhifubao_num, "field 'et_zhifubao_num'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickSubmit'");
    // The view is kept so unbind can remove its listener later.
    loginSureView = view;
    // The listener is debounced, so a quick double tap does not call onClickSubmit, and send the
    // request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    WageadvanceActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listener drops the references back to the activity. The
    // parent's unbind runs last for its own bindings.
    target.et_wage_num = null;
    target.et_zhifubao_num = null;

    loginSureView.setOnClickListener(null);
    loginSureView = null;

    super.unbind();
  }
}
