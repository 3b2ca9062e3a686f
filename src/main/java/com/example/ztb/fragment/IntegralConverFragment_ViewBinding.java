package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ztb.R;

/**
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from the inflated view by id and type,
 * and fails if either view is missing or has the wrong type. unbind sets both fields and its own
 * target reference to null; a second unbind throws IllegalStateException.
 */
public class IntegralConverFragment_ViewBinding implements Unbinder {
  private IntegralConverFragment target;

  @UiThread
  public IntegralConverFragment_ViewBinding(IntegralConverFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralConverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable by the null
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
