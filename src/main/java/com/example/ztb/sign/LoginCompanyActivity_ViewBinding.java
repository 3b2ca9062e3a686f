/*
 * Connects LoginCompanyActivity to its layout. The two agreement images and the code button are
 * bound both as fields and as click targets, the three text inputs as fields only, and the
 * confirm, clear and two agreement-title views as click targets only. Each click listener calls
 * the matching activity method. Every view given a listener is remembered, so that unbind can
 * remove the listener before the parent binding is released.
 */
package com.example.ztb.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class LoginCompanyActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and set to null in unbind, which marks the bindings as released.
   */
  private LoginCompanyActivity target;

  private View persionImg1View;
  private View persionImg2View;
  private View tvRegisterCodeView;
  private View tvLoginSureView;
  private View phoneClearView;
  private View tvTitleView;
  private View tvTitle2View;

  @UiThread
  public LoginCompanyActivity_ViewBinding(LoginCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCompanyActivity_ViewBinding(final LoginCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    // The same view is kept as persion_img1 and also routes clicks to onClickAgree; the next block
    // does the same for persion_img2 and onClickDisagree.
    View view = Utils.findRequiredView(source, R.id.persion_img1, "field 'persion_img1' and method 'onClickAgree'");
    target.persion_img1 = Utils.castView(view, R.id.persion_img1, "field 'persion_img1'", ImageView.class);
    persionImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.persion_img2, "field 'persion_img2' and method 'onClickDisagree'");
    target.persion_img2 = Utils.castView(view, R.id.persion_img2, "field 'persion_img2'", ImageView.class);
    persionImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisagree();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtName'", EditText.class);
    // mEtCode is taken from the et_login_pwd view, and et_code_pwd is a separate field.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtCode'", EditText.class);
    target.et_code_pwd = Utils.findRequiredViewAsType(source, R.id.et_code_pwd, "field 'et_code_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'mTvCode' and method 'onClickCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_register_code, "field 'mTvCode'", TextView.class);
    tvRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    // The confirm button triggers onClickRegister, which checks the agreement state before any
    // registration.
    view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickRegister'");
    tvLoginSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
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
    // Both title views, here and below, open the same agreement screen.
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onClickAgreementText'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreementText();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle2, "method 'onClickAgreementLink'");
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreementLink();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCompanyActivity target = this.target;
    // A second unbind throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.persion_img1 = null;
    target.persion_img2 = null;
    target.mEtName = null;
    target.mEtCode = null;
    target.et_code_pwd = null;
    target.mTvCode = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    persionImg1View.setOnClickListener(null);
    persionImg1View = null;
    persionImg2View.setOnClickListener(null);
    persionImg2View = null;
    tvRegisterCodeView.setOnClickListener(null);
    tvRegisterCodeView = null;
    tvLoginSureView.setOnClickListener(null);
    tvLoginSureView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;

    super.unbind();
  }
}
