/*
 * Binds AuthenticationPersonActivity's company-name and contact fields by id and routes taps on
 * the confirm view to onClickSure. The one-argument constructor binds against the window's decor
 * view. unbind clears all of it and may run only once.
 */
package com.example.ztb.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class AuthenticationPersonActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Non-null while bound; null after unbind.
   */
  private AuthenticationPersonActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvCompanySureView;

  @UiThread
  public AuthenticationPersonActivity_ViewBinding(AuthenticationPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationPersonActivity_ViewBinding(final AuthenticationPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_company_contact, "field 'mEtContact'", EditText.class);
    // The quoted method name appears in the error if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_company_sure, "method 'onClickSure'");
    tvCompanySureView = view;
    // Debouncing drops a tap that follows another too quickly, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationPersonActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCompanyName = null;
    target.mEtContact = null;

    // Detaching the listener stops later taps from reaching the unbound activity.
    tvCompanySureView.setOnClickListener(null);
    tvCompanySureView = null;

    super.unbind();
  }
}
