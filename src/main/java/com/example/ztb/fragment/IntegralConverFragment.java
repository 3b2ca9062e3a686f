/*
 * Shows exchangeable products in a two-column grid that is filled page by page from the
 * product-list endpoint, ten items per page. loadData always requests page 1 and replaces the
 * adapter data, and it sets type to "1" on success or "2" on error. When the last item is visible,
 * the scroll listener calls loadNextPage with the current page. isLoading, the refresh state and
 * type guard that call. A tap on price button 1 opens the address form for result 200, and a tap
 * on the cell opens GIftDetailActivity. A pull to refresh or a return from the address form resets
 * page to 2, broadcasts "bro" and reloads page 1.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.R;
import com.example.ztb.base.fragments.EmptyFragment;
import com.example.ztb.base.fragments.jobActivity.ProductListConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.info.address.AddressAddActivity;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralConverFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private LinearLayoutManager mManager;
    /**
     * Set before a next-page request and cleared on every success or error branch of loadNextPage,
     * so only one such request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * The next page to request. It starts at 2 because loadData covers page 1, and it grows only
     * when a page returns a non-empty list.
     */
    private int page = 2;
    /**
     * Set by the loadData reply: "1" allows scroll paging and "2" blocks it.
     */
    private String type;

    /**
     * Only activityType and city go into the arguments. onBindView sets nothing up unless
     * arguments exist, so this factory is the way to get a working instance.
     */
    public static IntegralConverFragment create(String activityType, String byType, String city) {
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        bundle.putString("city", city);
        IntegralConverFragment fragment = new IntegralConverFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private IntegralConverAdapter mAdapter;
    private ProductListConverter mDataConverter;

    @Override
    public void emptyLoadData() {
        loadData();
    }

    /**
     * loadData runs asynchronously, so resetting page right after it still happens before any
     * reply can trigger paging.
     */
    @Override
    public void onRefresh() {
        loadData();
        page = 2;
        // Sent to any receiver registered for the action "bro".
        Intent intent = new Intent("bro");
        getContext().sendBroadcast(intent);
    }

    @Override
    public Object setLayout() {
        return R.layout.include_integral_view;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        Bundle bundle = getArguments();
        // Without arguments, the refresh layout, listener and adapter stay unset.
        if (bundle != null) {
            initRefreshLayout(mRefresh);
            setEvent();
            initRecyclerView();
            loadData();
        }
    }

    private void initRecyclerView() {
        // GridLayoutManager extends LinearLayoutManager, which lets mManager's
        // findLastVisibleItemPosition drive the paging check.
        mManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new ProductListConverter();
        // The adapter starts on the converter's ENTITIES list.
        mAdapter = new IntegralConverAdapter(R.layout.item_integral_conver_image_small, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        String url = "/productList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        // Always page 1 with page size 10; later pages go through loadNextPage.
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        String s = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(s)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        type = "1";
                        mRefresh.setRefreshing(false);
                        // Clears the converter before parsing, so earlier entries are dropped and
                        // the list restarts from page 1.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Paging stays off until a later loadData succeeds.
                        type = "2";
                        mRefresh.setRefreshing(false);
                    }
                }).build().post();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_sure_item_price1: {
                // position indexes the adapter's current data list.
                BaseEntity entity = mAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), AddressAddActivity.class);
                intent.putExtra("productId", entity.getField("id"));
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.item_conver_layout:

                BaseEntity entity2 = mAdapter.getData().get(position);
                // Opens the detail screen with the product's id and flag, not for a result.
                Intent intent2 = new Intent(getActivity(), GIftDetailActivity.class);
                intent2.putExtra("id", entity2.getField("id"));
                intent2.putExtra("flag", entity2.getField("flag"));
                startActivity(intent2);
                break;

            case R.id.tv_sure_item_price2:
                break;

        }
    }

    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 此时指向最后一条item
                final int lastPos = mManager.findLastVisibleItemPosition();
                // The check is true when the last item is on screen. For example, with 10 items
                // and the last visible position at 9, 9 + 1 equals 10. It is checked on every
                // scroll callback while it holds, and the guard below keeps that to one request.
                if ((lastPos + 1) == mAdapter.getItemCount()) {
                    // 判断是否正在刷新
                    if (!mRefresh.isRefreshing() && !isLoading && type.equals("1")) {
                        // Set before the request so further scroll events cannot start a second
                        // load. The reply clears it.
                        isLoading = true;
                        loadNextPage(page);
                    }
                }
            }
        });

    }


    private void loadNextPage(final int pageIndex) {
        Map<String, String> map = new HashMap<>();
        String url = "/productList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        String s = JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .raw(s)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects a "list" array in the reply; it is used only to decide whether
                        // the page had items.
                        JSONArray list = JSON.parseObject(response).getJSONArray("list");
                        // A non-empty page advances page (2 becomes 3). An empty page leaves it,
                        // so a later scroll asks for the same page again.
                        if (list.size() > 0) {
                            isLoading = false;
                            // Unlike loadData, this path does not call clearData before convert.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page = page + 1;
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
                        // An error on page 2 stays silent, and errors on later pages show a long
                        // toast.
                        if (pageIndex != 2) {
                            Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the address form, broadcasts "bro" and reloads page 1, and paging starts
        // over.
        if (requestCode == 200) {
            page = 2;
            Intent intent = new Intent("bro");
            getContext().sendBroadcast(intent);
            loadData();
        }
    }
}
