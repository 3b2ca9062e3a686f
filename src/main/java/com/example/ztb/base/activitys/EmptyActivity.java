package com.example.ztb.base.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ztb.R;

/**
 * A toolbar screen with a pull-to-refresh list. emptyView is what the list's adapter shows when
 * it has no rows; a tap on it loads the data again.
 */
public abstract class EmptyActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected View emptyView = null;

    public abstract RecyclerView getRecyclerView();

    public abstract void emptyLoadData();

    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this);
        emptyView = getLayoutInflater().inflate(R.layout.base_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLoadData();
            }
        });
    }
}
