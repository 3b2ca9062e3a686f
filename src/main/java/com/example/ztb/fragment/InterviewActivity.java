/*
 * Lists interview invitations for the current user from "/invitationList.client", with page 1
 * loaded by loadData and later pages by loadNextPage. The scroll listener starts loadNextPage when
 * the last row shows, but only if no refresh or page request is running and page 1 last loaded
 * successfully. Pull-to-refresh and the empty view reload page 1. Tapping a row's job_relayout
 * child opens JobDetail2Activity for that row.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.R;
import com.example.ztb.base.activitys.EmptyActivity;
import com.example.ztb.base.fragments.jobActivity.JobDetail2Activity;
import com.example.ztb.base.fragments.jobActivity.TDAdapter2;
import com.example.ztb.base.fragments.jobActivity.TQDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class InterviewActivity extends EmptyActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.rv_shop_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    private LinearLayoutManager manager;

    /**
     * The converter's ENTITIES list backs the adapter, and both loaders pass responses through
     * setJsonData(...).convert().
     */
    private TQDataConverter mDataConverter;
    private TDAdapter2 mAdapter;
    /**
     * Set while a load-more request runs, so scrolling does not start a second one. Cleared when
     * it answers.
     */
    private boolean isLoading = false;
    /**
     * The next page index for load-more. It is 2 because page 1 comes from loadData, it grows only
     * after a non-empty page, and onRefresh resets it.
     */
    private int page = 2;
    /**
     * Set to "1" when page 1 loads and "2" when it fails, and null until then. Only "1" lets
     * scrolling request more pages.
     */
    private String type;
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
        // The counter is reset along with the reload so paging restarts from page 2 after a
        // refresh.
        page = 2;
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_deliver;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("邀请面试");
        initRefreshLayout(mRefresh);
        // The scroll listener is added before the adapter exists. It only reads mAdapter on
        // scroll, after initRecyclerView() has run.
        setEvent();
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mDataConverter=new TQDataConverter();
        // The adapter is given the converter's ENTITIES list, so both share the same backing data.
        mAdapter=new TDAdapter2(R.layout.item_find_shop_image_s,mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // Registering this activity for child clicks is what routes job_relayout taps to
        // onItemChildClick.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        String url = "/invitationList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        // Page 1 is always requested with a page size of 10. The map becomes a JSON body whose
        // values are all strings.
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        String raw = JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        type="1";
                        mRefresh.setRefreshing(false);
                        // The converter is cleared before parsing, and the adapter data is
                        // replaced. Both outcomes stop the refresh spinner.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the current rows stay and paging is disabled until a later
                        // loadData succeeds.
                        type="2";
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
                int lastPos = manager.findLastVisibleItemPosition();
                // Matches only when the last adapter row is on screen. For example, 20 rows with
                // position 19 visible gives 19 + 1 == 20.
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    if (!mRefresh.isRefreshing()&&!isLoading&&"1".equals(type)) {
                        // Set before the request so scroll callbacks during it skip. Both response
                        // callbacks clear it.
                        isLoading=true;

                        loadNextPage(page);
                    }
                }
            }
        });

    }

    //加载更多
    private void loadNextPage(final int pageIndex) {

        Map<String, String> map = new HashMap<>();
        String url = "/invitationList.client";
        map.put("userId",  SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        String raw = JSON.toJSONString(map);

        // No loader is attached here, unlike the first-page request.
        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray list = jsonObject.getJSONArray("list");
                        // Rows in "list" replace the adapter data and advance page. With no rows
                        // only the guard clears, so the same page is requested again on the next
                        // scroll to the bottom.
                        if (list.size() > 0) {
                            isLoading = false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        }
                        else {
                            isLoading = false;
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d("error");
                        isLoading = false;
                        // Page 2 errors pass silently, while errors for later pages show a long
                        // toast. isLoading is cleared in both cases so paging can retry.
                        if (pageIndex != 2) {
                            Toast.makeText(InterviewActivity.this, "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.job_relayout:
                // position indexes the adapter's current data, and the row's "id" field goes to
                // the detail screen as the "id" extra.
                BaseEntity baseEntity= mAdapter.getData().get(position);
                Intent intent=new Intent(this, JobDetail2Activity.class);
                intent.putExtra("id",baseEntity.getField("id"));
                startActivity(intent);
                break;
        }
    }
}
