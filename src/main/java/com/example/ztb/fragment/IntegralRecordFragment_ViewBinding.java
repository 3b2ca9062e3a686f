/*
 * Uses Butterknife to bind IntegralRecordFragment's ScrollTab and ViewPager fields from the source
 * view by id. A missing or mistyped view throws during construction. unbind clears both fields and
 * forgets the target, so calling it twice throws IllegalStateException.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.ui.tab.ScrollTab;

public class IntegralRecordFragment_ViewBinding implements Unbinder {
  private IntegralRecordFragment target;

  @UiThread
  public IntegralRecordFragment_ViewBinding(IntegralRecordFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_find_activity, "field 'mTab'", ScrollTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_find_activity, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
