/*
 * Posts a JSON body to /wagesList.client and shows the result in a swipe-to-refresh list.
 * Pull-to-refresh and a result code of 123 from the search screen both reload page 1 and reset the
 * page counter to 2. The scroll listener pages only after a successful first load, and isLoading
 * lets just one next-page request run at a time. The adapter is built over the converter's
 * ENTITIES list.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.ztb.R;
import com.example.ztb.base.fragments.EmptyFragment;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.LocationHandler;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a list whose first page comes from loadData. Further pages are fetched through loadNextPage
 * when the user scrolls to the last item.
 */
public class ActivityFragment extends EmptyFragment {

    private static final String ACTIVITY_TYPE_CHILD = "activityTypeChild";

    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;

    private LocationHandler mLocationHandler;

    /**
     * Records the outcome of the last loadData: "1" after a success, "2" after an error. Paging
     * checks for "1".
     */
    private String type;

    private LinearLayoutManager manager;
    /**
     * True from the moment a next-page request is sent until its success or error callback clears
     * it.
     */
    private boolean isLoading = false;
    /**
     * Starts at 2 because loadData always fetches page 1. loadNextPage requests from here upward.
     */
    private int page = 2;

    private WagestypeAdapter mAdapter;
    private WageListConverter mDataConverter;
    private String city;

    private String mType;
    private String mTypeChild;
    private String address = "";


    @OnClick(R.id.iv_anauthed_search)
    void onClickSearch() {
        Intent intent = new Intent(getActivity(), WageadvanceActivity.class);
        // Sent with request code 123, but onActivityResult checks only the result code, which must
        // also be 123 to trigger a reload.
        startActivityForResult(intent,123);
    }


    /**
     * Stores the values as arguments so they survive recreation of the fragment; onBindView reads
     * them back under the same keys.
     */
    public static ActivityFragment create(String type, String typeChild, String city) {
        Bundle args = new Bundle();
        args.putString("activityType", type);
        args.putString("activityTypeChild", typeChild);
        args.putString("city", city);
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        // Unlike onRefresh, this leaves the page counter as it is.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Reset before reloading, so the next scroll to the end asks for page 2 again.
        page  = 2;
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.wages_recycler_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        Bundle args = getArguments();
        // Without arguments nothing is set up: no scroll listener, refresh layout, adapter or
        // first load.
        if (args != null) {
            mType = args.getString("activityType");
            mTypeChild = args.getString("activityTypeChild");
            city = args.getString("city");
            // The scroll listener reads manager and mAdapter, so initRecyclerView must assign
            // them before the list can scroll.
            setEvent();
            initRefreshLayout(mRefresh);
            initRecyclerView();
            loadData();
        }
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new WageListConverter();
        mAdapter = new WagestypeAdapter(R.layout.item_find_wages, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        String url = "/wagesList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        // Always page 1. The page counter is used only by loadNextPage.
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        // Serialized into a JSON body with userId, pageIndex "1" and pageSize "10"; every value is
        // a string because the map holds strings.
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
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // With "2", the scroll listener never pages until a later loadData
                        // succeeds.
                        type = "2";
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }




    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = manager.findLastVisibleItemPosition();
                // True when the last item is visible, for example lastPos 9 with 10 items. The
                // check is skipped during a pull-to-refresh or while a page request is open.
                if ((lastPos + 1) == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    // type stays null until the first list request has answered
                    if ("1".equals(type)) {
                        // Set before the request, so scroll events that arrive while it runs
                        // cannot start a duplicate.
                        isLoading = true;
                        loadNextPage(page);
                    }
                }
            }
        });

    }
    private void loadNextPage(final int pageIndex) {
        Map<String, String> map = new HashMap<>();
        String url = "/wagesList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        String raw = JSON.toJSONString(map);

        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must be a JSON object with a list array; the size of that
                        // array decides whether the page counts as loaded.
                        JSONArray array = JSON.parseObject(response).getJSONArray("list");
                        if (array.size() > 0) {
                            mRefresh.setRefreshing(false);
                            isLoading = false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            // Advances only on a non-empty page; for example, loading page 2 moves
                            // the next request to page 3.
                            page++;
                        } else {
                            // An empty page leaves the counter unchanged, so the next scroll to
                            // the end asks for the same page again.
                            isLoading = false;

                        }

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d("error");
                isLoading = false;

                // Shows no toast when the failing request was for page 2, the first page that
                // loadNextPage asks for.
                if(pageIndex!=2){
                    Toast.makeText(getActivity(),"没有更多内容了",Toast.LENGTH_LONG).show();
                }
                mRefresh.setRefreshing(false);
            }
        }).build().post();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page when the returned result code is 123, and paging starts over.
        if(resultCode == 123){
            page = 2;
            loadData();
        }
    }
}
