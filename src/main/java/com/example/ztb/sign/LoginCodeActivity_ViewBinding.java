/*
 * Connects LoginCodeActivity to its layout: the two input fields and the code button are looked up
 * and assigned to the activity's fields, and clicks on the code button and the confirm button are
 * sent to onClickCode and onClickLogin. The parent binding runs first in each direction, and
 * unbind reverses everything.
 */
package com.example.ztb.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class LoginCodeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null here means the bindings
   * have already been released.
   */
  private LoginCodeActivity target;

  private View tvRegisterCodeView;
  private View tvLoginSureView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtName'", EditText.class);
    // The field named mEtCode is filled from the view whose id is et_login_pwd.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtCode'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_register_code, "field 'mTvCode'", TextView.class);
    tvRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    // The confirm button is only given a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickLogin'");
    tvLoginSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtCode = null;
    target.mTvCode = null;

    tvRegisterCodeView.setOnClickListener(null);
    tvRegisterCodeView = null;
    tvLoginSureView.setOnClickListener(null);
    tvLoginSureView = null;

    super.unbind();
  }
}
