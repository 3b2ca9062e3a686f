/*
 * Adds CommissionActivity-style binding for DeliverActivity: after the parent binds the toolbar,
 * the list and the refresh layout are looked up by id into the activity's fields. unbind()
 * reverses the steps, child fields first and then the parent's.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class DeliverActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private DeliverActivity target;

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target, View source) {
    super(target, source);

    this.target = target;

    // The list id here is rv_shop_search, not rv_base, so the layout must define that id or the
    // lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeliverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind() throws instead of clearing twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;

    super.unbind();
  }
}
