/*
 * Binds AgreementActivity's mTvInfo to tv_agreement_info when constructed and clears it in unbind.
 * The one-argument constructor binds against the window's decor view.
 */
package com.example.ztb.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the id is missing or is not a TextView.
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_agreement_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
