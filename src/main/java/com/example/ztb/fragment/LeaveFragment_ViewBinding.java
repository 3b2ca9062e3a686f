/*
 * Binds LeaveFragment's list and refresh layout by id and wires the wages_search view's debounced
 * clicks to onClickApplyQuit. The clicked view is stored so unbind() can detach it; unbind()
 * clears everything once and throws if called again.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  private View wagesSearchView;

  @UiThread
  public LeaveFragment_ViewBinding(final LeaveFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    // The id is wages_search, but the handler it calls is onClickApplyQuit, so the layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.wages_search, "method 'onClickApplyQuit'");
    wagesSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyQuit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind() fail.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;

    // Removing the listener releases the fragment captured by the anonymous class.
    wagesSearchView.setOnClickListener(null);
    wagesSearchView = null;
  }
}
