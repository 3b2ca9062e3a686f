/*
 * Lists the agent's commission entries fetched from /srList.client in a vertical list. onBindView
 * wires the views, creates the converter and adapter and loads once. Pull-to-refresh and the
 * empty-state retry call the same loadData, which replaces the list contents.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.ztb.R;
import com.example.ztb.base.activitys.EmptyActivity;
import com.example.ztb.base.fragments.jobActivity.SRAdapter;
import com.example.ztb.base.fragments.jobActivity.SRDataConverter;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的提成（代理商）
 */
public class MyCommisionActivity extends EmptyActivity {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private SRAdapter mAdapter;
    private SRDataConverter mDataConverter;

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public Object setLayout() {
        // Reuses the deliver screen's layout, so the list is found under rv_shop_search rather
        // than rv_base.
        return R.layout.activity_deliver;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("我的提成");
        // The views are looked up by hand here, because no binding for this activity appears
        // above.
        mRecyclerView = findViewById(R.id.rv_shop_search);
        mRefresh = findViewById(R.id.refresh_base);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshLayout(mRefresh);
        mDataConverter = new SRDataConverter();
        // The adapter shares the converter's ENTITIES list, so the converter must exist first.
        // Rows use the integral-message item layout.
        mAdapter = new SRAdapter(R.layout.item_intrgral_message, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    /**
     * Always requests page 1 with 10 items, so a refresh reloads the first ten entries instead of
     * paging.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        RestClient.builder()
                .url("/srList.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mRefresh.setRefreshing(false);
                        // Clearing first stops repeated refreshes from adding the same entries
                        // again.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error only the spinner stops, and the previous list stays on screen.
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }
}
