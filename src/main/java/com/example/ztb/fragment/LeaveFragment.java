/*
 * Shows the user's quit records in a swipe-to-refresh list and lets the user submit a new quit
 * request. loadData fetches page 1 of /quitList.client and replaces the list. Scrolling to the
 * last row calls loadNextPage with the page counter, which advances only when a page comes back
 * non-empty. The type field records whether the last full load succeeded, and paging is allowed
 * only after a success. applyQuit posts /saveQuit.client and, on success, resets paging and
 * reloads page 1.
 */
package com.example.ztb.fragment;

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
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.fragments.EmptyFragment;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.LocationHandler;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LeaveFragment extends EmptyFragment {
    /**
     * The wages_search view submits a quit request through applyQuit.
     */
    @OnClick(R.id.wages_search)
    void onClickApplyQuit() {
        applyQuit();
    }

    private static final String ACTIVITY_TYPE_CHILD = "activityTypeChild";


    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private String mType, mTypeChild;
    private LeavetypeAdapter mAdapter;
    private LeaveListConverter mDataConverter;
    private String address = "";
    /**
     * type is null until the first loadData reply. It becomes "1" after a success and "2" after a
     * failure, and the scroll listener requests more pages only while it is "1".
     */
    private String city, type;

    /**
     * onBindView reads these arguments back. The adcode value is stored under the key city.
     */
    public static LeaveFragment create(String type, String typeChild, String adcode) {
        final Bundle args = new Bundle();
        args.putString("activityType", type);
        args.putString("activityTypeChild", typeChild);
        //城市
        args.putString("city", adcode);

        final LeaveFragment fragment = new LeaveFragment();
        fragment.setArguments(args);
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



    private LocationHandler mLocationHandler;
    /**
     * Set just before loadNextPage and cleared in each of its success and error branches, so only
     * one next-page request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Starts at 2 because loadData always fetches page 1, and loadNextPage fetches the page after it.
     * After a refresh page is 2; a non-empty page 2 moves it to 3.
     */
    private int page = 2;
    private LinearLayoutManager manager;

    @Override
    public void onRefresh() {
        page = 2;   //刷新加载最新数据时，弄回到初始页面
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.leave_recycler_view;
    }


    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        final Bundle args = getArguments();
        // Without arguments nothing is set up: no refresh layout, scroll listener, adapter or
        // first load.
        if (args != null) {
            mType = args.getString("activityType");
            mTypeChild = args.getString("activityTypeChild");
            city = args.getString("city");
            initRefreshLayout(mRefresh);


            setEvent();
            //初始化recyclerview
            initRecyclerView();
            loadData();
        }
    }



    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mDataConverter = new LeaveListConverter();
        // The adapter receives the converter's ENTITIES list, and each later convert result is
        // handed to setNewData.
        mAdapter = new LeavetypeAdapter(R.layout.item_find_leave, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        String url = "/quitList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        // Always page 1; later pages go through loadNextPage.
        map.put("pageIndex",  String.valueOf(1));
        map.put("pageSize",  "10");
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        type = "1";
                        //结束刷新
                        mRefresh.setRefreshing(false);
                        //清除已有的数据
                        mDataConverter.clearData();
                        //解析转换数据
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Marks the load as failed, which blocks paging until a later loadData
                        // succeeds.
                        type = "2";
                        //结束刷新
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
                // With no rows this is -1, and -1 + 1 equals an item count of 0, so an empty list
                // also counts as scrolled to the bottom.
                int lastPos = manager.findLastVisibleItemPosition();
                // Example: with 10 rows, a last visible position of 9 gives 9 + 1 == 10, so the
                // next page is requested.
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    //滚动到底
                    if (!mRefresh.isRefreshing()) {
                        if (!isLoading && "1".equals(type)) {
                            isLoading = true;
                            loadNextPage(page);
                        }
                    }
                }
            }
        });

    }

    private void loadNextPage(int pageIndex) {
        Map<String, String> map = new HashMap<String, String>();
        String url = "/quitList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex",  String.valueOf(pageIndex));
        map.put("pageSize",  "10");
        String raw = JSON.toJSONString(map);
        // Unlike loadData, this request sets no loader.
        RestClient.builder().url(url).raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray list = jsonObject.getJSONArray("list");
                        // An empty page leaves page unchanged, so the next scroll to the bottom
                        // asks for the same page again.
                        if (list.size() > 0) {
                            mRefresh.setRefreshing(false);
                            isLoading = false;
                            // clearData is not called first, so convert adds this page's rows
                            // after those already in ENTITIES, and the list shows every page
                            // loaded so far.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            mRefresh.setRefreshing(false);
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d("error");
                        isLoading = false;
                        // A failure on page 2 shows no toast; a failure on any later page shows a
                        // long toast.
                        if (pageIndex != 2) {
                            Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }

                })
                .build()
                .post();
    }

    /**
     * Sends only the user id; the reply's success flag decides between a reload and a toast with
     * the server message.
     */
    public void applyQuit() {
        Map<String, String> map = new HashMap<String, String>();
        String url = "/saveQuit.client";
        map.put("userId", SharedPreferenceUtils.getUserId());

        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        Boolean success = jsonObject.getBoolean("success");
                        String msg = jsonObject.getString("msg");
                        if (success == true) {
                            ToastUtils.showText(getActivity(), msg);
                            // Resetting page before the reload keeps paging in step with the fresh
                            // first page.
                            page = 2;
                            LeaveFragment.this.loadData();
                        } else {
                            ToastUtils.showText(getActivity(), msg);

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(getActivity(), msg);
                    }
                })
                .build()
                .post();

    }
}
