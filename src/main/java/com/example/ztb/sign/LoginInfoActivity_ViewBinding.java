/*
 * Connects LoginInfoActivity to its layout. The name and password inputs are bound as fields, and
 * the confirm, clear, WeChat and code-login views are wired to onClickLogin, onClickClear,
 * onClickWeChat and onClickCode. The click views are remembered so that unbind can remove their
 * listeners before calling the parent unbind.
 */
package com.example.ztb.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class LoginInfoActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and set to null in unbind, marking the bindings as released.
   */
  private LoginInfoActivity target;

  private View tvLoginSureView;
  private View phoneClearView;
  private View ivLoginWeChatView;
  private View tvLoginRememberView;

  @UiThread
  public LoginInfoActivity_ViewBinding(LoginInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInfoActivity_ViewBinding(final LoginInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Only the two inputs become activity fields; the clickable views are kept here only to remove
    // their listeners later.
    target.et_login_name = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickLogin'");
    tvLoginSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_clear, "method 'onClickClear'");
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_we_chat, "method 'onClickWeChat'");
    ivLoginWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeChat();
      }
    });
    // The tv_login_remember view calls onClickCode, which opens LoginCodeActivity.
    view = Utils.findRequiredView(source, R.id.tv_login_remember, "method 'onClickCode'");
    tvLoginRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
  }

  @Override
  public void unbind() {
    LoginInfoActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_name = null;
    target.et_login_pwd = null;

    tvLoginSureView.setOnClickListener(null);
    tvLoginSureView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    ivLoginWeChatView.setOnClickListener(null);
    ivLoginWeChatView = null;
    tvLoginRememberView.setOnClickListener(null);
    tvLoginRememberView = null;

    super.unbind();
  }
}
