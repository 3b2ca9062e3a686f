/*
 * Uses Butterknife to bind IntegralMessageFragment's RecyclerView and SwipeRefreshLayout from the
 * given root view. findRequiredViewAsType throws if an id is missing or holds another view type.
 * unbind nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ztb.R;

public class IntegralMessageFragment_ViewBinding implements Unbinder {
  private IntegralMessageFragment target;

  @UiThread
  public IntegralMessageFragment_ViewBinding(IntegralMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMessageFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
