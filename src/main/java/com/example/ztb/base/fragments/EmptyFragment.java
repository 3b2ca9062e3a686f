package com.example.ztb.base.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * A fragment with a pull-to-refresh list: a pull calls onRefresh().
 */
public abstract class EmptyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();

    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this);
    }
}
