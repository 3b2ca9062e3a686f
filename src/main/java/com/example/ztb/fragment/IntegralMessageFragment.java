/*
 * Shows the user's point records as a list that pages through "/jfList.client". onBindView wires
 * the scroll listener, refresh layout and adapter, then loadData fetches page 1 and replaces the
 * adapter data. A scroll that brings the last row into view calls loadNextPage with the page
 * counter. The isLoading flag, the type flag and the refresh spinner decide whether that request
 * may start. Pull-to-refresh and the empty view both go back to loadData.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.fragments.EmptyFragment;
import com.example.ztb.base.fragments.jobActivity.JfListConverter;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of point records. The first page comes from loadData() and later pages from
 * loadNextPage() while the user scrolls to the bottom.
 */
public class IntegralMessageFragment extends EmptyFragment {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private IntegralMessageAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * The adapter is built on this converter's ENTITIES list. Both loaders feed responses through
     * it with setJsonData(...).convert().
     */
    private JfListConverter mDataConverter;
    /**
     * Guard for load-more. It is set before loadNextPage() starts and cleared when that request
     * answers, so scroll events during the request do not start another one.
     */
    private boolean isLoading = false;
    /**
     * Index of the next page that load-more requests. It starts at 2 because loadData always asks
     * for page 1. It advances only when a later page returns rows, and onRefresh sets it back to
     * 2.
     */
    private int page = 2;
    /**
     * Holds "1" after the latest loadData succeeded, "2" after it failed, and null before any
     * answer. Load-more runs only while it is "1", so after a failed first page no further pages
     * are fetched until a refresh succeeds.
     */
    private String type;

    /**
     * The title parameter is not stored.
     */
    public static IntegralMessageFragment create(String activityType, String title, String city) {

        // Only activityType and city are put into the arguments. onBindView checks only that
        // arguments exist, so an instance made without create() never sets up its list.
        final Bundle args = new Bundle();
        args.putString("activityType", activityType);
        args.putString("city", city);
        final IntegralMessageFragment delegate = new IntegralMessageFragment();
        delegate.setArguments(args);

        return delegate;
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
        // Reloads page 1 and rewinds the counter so the next load-more asks for page 2. It then
        // sends a broadcast with action "bro" through the context.
        loadData();
        page = 2;
        Intent intent = new Intent("bro");
        getContext().sendBroadcast(intent);
    }

    @Override
    public Object setLayout() {
        return R.layout.include_integral_message_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        final Bundle args = getArguments();
        // Without arguments no listener, adapter or request is set up. setEvent can run before
        // initRecyclerView because its listener reads mManager and mAdapter only on scroll.
        if (args != null) {
            setEvent();
            initRefreshLayout(mRefresh);
            initRecyclerView();
            loadData();
        }
    }


    private void initRecyclerView() {
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new JfListConverter();

        mAdapter = new IntegralMessageAdapter(R.layout.item_intrgral_message, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);

    }

    public void loadData() {
        // The body is this map as JSON with string values, for example
        // {"userId":"…","pageIndex":"1","pageSize":"10"}, so each page holds up to 10 records.
        Map<String, String> map = new HashMap<>();
        String url = "/jfList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        String raw = JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        type = "1";
                        mRefresh.setRefreshing(false);
                        // The converter is cleared before it parses page 1, and the converted
                        // result replaces the adapter data. Both callbacks stop the refresh
                        // spinner.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failure keeps the old rows and sets type to "2", which stops scroll
                        // paging.
                        type = "2";
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();


    }


    //根据滑动位置处理加载更多事件
    private void setEvent() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = mManager.findLastVisibleItemPosition();
                // True when the last row is visible. For example, with 10 rows, last visible
                // position 9 gives 9 + 1 == 10.
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    // onScrolled fires on every scroll step, so these checks allow at most one
                    // page request at a time, none during a pull refresh, and none until page 1
                    // has loaded.
                    if (!mRefresh.isRefreshing() && !isLoading && "1".equals(type)) {
                        isLoading = true;

                        loadNextPage(page);

                    }
                }
            }
        });
    }

    //加载更多
    private void loadNextPage(final int pageIndex) {

        Map<String, String> map = new HashMap<>();
        String url = "/jfList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        String raw = JSON.toJSONString(map);

        // Unlike loadData, no loader is passed, so paging runs without it.
        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray list = jsonObject.getJSONArray("list");
                        // A non-empty "list" replaces the adapter data with the converted result
                        // and advances page. An empty list only clears the guard, so the same
                        // index is requested again at the next scroll to the bottom.
                        if (list.size() > 0) {
                            isLoading = false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d("error");
                        isLoading = false;
                        // A failure for page 2 shows nothing, while a failure for any later index
                        // shows a long toast. Both cases clear isLoading so a new scroll can
                        // retry.
                        if (pageIndex != 2) {
                            Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();

    }
}
