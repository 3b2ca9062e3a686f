/*
 * Uses Butterknife to bind JfActivity's views by id. These are four RadioButtons, the XRadioGroup
 * bottom bar, the NoScrollViewPager and an ImageView. The one-argument constructor uses the
 * activity window's decor view as the root for the lookups. The two-argument constructor does the
 * lookups, and each one throws if the id is absent or holds another view type. unbind sets all
 * seven fields to null and releases the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.ui.weight.NoScrollViewPager;
import com.example.ztb.utils.XRadioGroup;

public class JfActivity_ViewBinding implements Unbinder {
  private JfActivity target;

  @UiThread
  public JfActivity_ViewBinding(JfActivity target) {
    // The decor view holds the whole window's view tree, so every id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JfActivity_ViewBinding(JfActivity target, View source) {
    this.target = target;

    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'mBottomBar'", XRadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIvTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'mIvTest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this instance cannot be unbound
    // twice.
    this.target = null;

    target.rb0 = null;
    target.rb1 = null;
    target.rb3 = null;
    target.rb5 = null;
    target.mBottomBar = null;
    target.mViewPager = null;
    target.mIvTest = null;
  }
}
