/*
 * Connects a LabourContractorActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields, and attaches click listeners that call the activity's
 * handlers; unbind reverses all of that. The six view fields keep the clicked views so that unbind
 * can detach their listeners after the activity's fields are cleared. Binding must happen before
 * any handler or bound field is used. unbind may run only once per instance, because a second call
 * finds target null and throws.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;
import com.example.ztb.utils.PickerScrollView;

public class LabourContractorActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Held only until unbind, which sets it to null and uses that null to detect a repeated call.
   */
  private LabourContractorActivity target;

  private View view2131296577;

  private View view2131296553;

  private View view2131296554;

  private View view2131296896;

  private View view2131296675;

  private View view2131296958;

  @UiThread
  public LabourContractorActivity_ViewBinding(LabourContractorActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched in the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabourContractorActivity_ViewBinding(final LabourContractorActivity target, View source) {
    // Runs the superclass binding first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", TextView.class);
    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", TextView.class);
    // labour_lay is both a field and a click target, so the view is found once, cast into the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.labour_lay, "field 'labour_lay' and method 'onClickLabour'");
    target.labour_lay = Utils.castView(view, R.id.labour_lay, "field 'labour_lay'", RelativeLayout.class);
    view2131296577 = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLabour();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_natural_authentication_card, "field 'mIvCard' and method 'onClickFrontCard'");
    target.mIvCard = Utils.castView(view, R.id.iv_natural_authentication_card, "field 'mIvCard'", ImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrontCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_natural_authentication_card2, "field 'mIvCardBack' and method 'onClickBackCard'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_natural_authentication_card2, "field 'mIvCardBack'", ImageView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackCard();
      }
    });
    target.pickerscrlllview = Utils.findRequiredViewAsType(source, R.id.pickerscrlllview, "field 'pickerscrlllview'", PickerScrollView.class);
    target.picker_rel = Utils.findRequiredViewAsType(source, R.id.picker_rel, "field 'picker_rel'", RelativeLayout.class);
    // tv_login_sure, picker_yes and view are bound only for clicks and have no field in the
    // activity, so only these listener fields keep them.
    view = Utils.findRequiredView(source, R.id.tv_login_sure, "method 'onClickSave'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_yes, "method 'onClickPickerSure'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickerSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "method 'onClickPickerBackground'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickerBackground();
      }
    });
  }

  @Override
  public void unbind() {
    LabourContractorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_num = null;
    target.et_position = null;
    target.labour_lay = null;
    target.mIvCard = null;
    target.mIvCardBack = null;
    target.pickerscrlllview = null;
    target.picker_rel = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds the activity
    // through the captured target.
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;

    // The superclass unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
