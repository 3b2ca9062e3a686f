/*
 * Binds WithdrawActivity's amount, account and total views by id and routes taps on the confirm
 * view to onClickSubmit. The one-argument constructor binds against the window's decor view.
 * unbind clears every binding and may run only once.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View loginSureView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted field name if the id is missing from the layout or has a different
    // view type.
    target.et_wage_num = Utils.findRequiredViewAsType(source, R.id.et_wage_num, "field 'et_wage_num'", EditText.class);
    target.et_zhifubao_num = Utils.findRequiredViewAsType(source, R.id.et_zhifubao_num, "field 'et_zhifubao_num'", EditText.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickSubmit'");
    loginSureView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a fast double tap
    // calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_wage_num = null;
    target.et_zhifubao_num = null;
    target.allmoney = null;

    loginSureView.setOnClickListener(null);
    loginSureView = null;

    // The parent's bindings are released after this class's own bindings.
    super.unbind();
  }
}
