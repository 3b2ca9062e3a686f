/*
 * Connects ActionFragment's four view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor throws if an id is missing or refers to a view of another
 * type. unbind may run only once; a second call throws.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.ui.tab.ScrollTab;

public class ActionFragment_ViewBinding implements Unbinder {
  private ActionFragment target;

  @UiThread
  public ActionFragment_ViewBinding(ActionFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_find_activity, "field 'mTab'", ScrollTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_find_activity, "field 'mViewPager'", ViewPager.class);
    target.mFloatLayout1 = Utils.findRequiredViewAsType(source, R.id.mFloatLayout1, "field 'mFloatLayout1'", RelativeLayout.class);
    target.mFloatLayout2 = Utils.findRequiredViewAsType(source, R.id.mFloatLayout2, "field 'mFloatLayout2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterward this instance holds no reference to the fragment.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mFloatLayout1 = null;
    target.mFloatLayout2 = null;
  }
}
