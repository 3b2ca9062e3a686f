/*
 * Shows one list of exchange orders in a two-column grid and loads it from the endpoint passed to
 * create(). onBindView reads that endpoint, builds the adapter over the converter's entity list
 * and loads the first page. Pull-to-refresh and the empty-state retry both call loadData, which
 * replaces the list. Tapping an item's layout opens the gift detail screen for that entity's id.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.R;
import com.example.ztb.base.fragments.EmptyFragment;
import com.example.ztb.base.fragments.jobActivity.ProductListConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换记录的一页：url 为进行中（/orderList.client）或已完成（/orderEndList.client）的订单
 */
public class IntegralOrderFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private IntegralConverAdapter mAdapter;
    private ProductListConverter mDataConverter;
    private String url;

    /**
     * The endpoint travels in the arguments bundle rather than a field, so it is restored with the
     * fragment. Creating the fragment without this factory leaves getArguments() null when
     * onBindView reads it.
     */
    public static IntegralOrderFragment create(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntegralOrderFragment fragment = new IntegralOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
        return R.layout.include_integral_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        url = getArguments().getString("url");
        mRecyclerView = rootView.findViewById(R.id.rv_base);
        mRefresh = rootView.findViewById(R.id.refresh_base);
        initRefreshLayout(mRefresh);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mDataConverter = new ProductListConverter();
        // The adapter starts on the converter's ENTITIES list, so the converter is created first.
        mAdapter = new IntegralConverAdapter(R.layout.item_integral_conver_image_small, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        loadData();
    }

    /**
     * Only page 1 with 10 items is requested on every call, so refreshing reloads the first ten
     * orders rather than appending.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        RestClient.builder()
                .url(url)
                .raw(JSON.toJSONString(map))
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mRefresh.setRefreshing(false);
                        // Clearing before convert keeps results from piling up. Without it, a
                        // second refresh would return the old ten entries plus the new ten.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the spinner stops; the list keeps whatever it showed
                        // before.
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks from other views inside the item are ignored.
        if (view.getId() == R.id.item_conver_layout) {
            BaseEntity entity = mAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), GIftDetail2Activity.class);
            // The entity's "id" field is passed as the extra named "id"; GIftDetail2Activity reads
            // it under that key.
            intent.putExtra("id", entity.getField("id"));
            startActivity(intent);
        }
    }
}
