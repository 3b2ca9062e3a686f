/*
 * Shows the current user's delivery records as a paged list. loadData posts to /sendList.client
 * for page 1 with page size 10, clears the converter and resets the adapter's data. After that, a
 * scroll listener calls loadNextPage whenever the last row comes into view, passing the page
 * counter. The type field is set only by loadData's callbacks, and it blocks paging until page 1
 * has loaded. Tapping a row's job_relayout view opens JobDetail2Activity with that row's id.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.R;
import com.example.ztb.base.activitys.EmptyActivity;
import com.example.ztb.base.fragments.jobActivity.JobDetail2Activity;
import com.example.ztb.base.fragments.jobActivity.TDAdapter2;
import com.example.ztb.base.fragments.jobActivity.TDDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *投递记录
 */
public class DeliverActivity extends EmptyActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener{
    private  LinearLayoutManager manager;

    /**
     * True while a follow-up page request is out, so the scroll listener sends no second one. That
     * request's reply clears it.
     */
    private boolean isLoading=false;
    /**
     * Next page number to ask for. It starts at 2 because loadData always fetches page 1, and
     * onRefresh sets it back to 2.
     */
    private int page=2;
    private String type;//首页加载结果：1 成功，2 失败

    @BindView(R.id.rv_shop_search)
    RecyclerView mRecyclerView = null;
    private TDAdapter2 mAdapter = null;
    private TDDataConverter mDataConverter = null;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    @Override
    public void emptyLoadData() {
        loadData();
    }
    /**
     * Pull-to-refresh reloads page 1 and resets the counter, so the next scroll to the end asks
     * for page 2 again.
     */
    @Override
    public void onRefresh() {
        page=2;
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_deliver;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true,this);

        setTitle("投递记录");

            // initRecyclerView must run before loadData because the reply handlers use
            // mDataConverter and mAdapter.
            initRefreshLayout(mRefresh);
            setEvent();
            initRecyclerView();
            loadData();
        }

    private void initRecyclerView() {
            manager= new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
            mDataConverter = new TDDataConverter();
            // The adapter is built on the converter's ENTITIES list, so the two start from the
            // same list object.
            mAdapter = new TDAdapter2(R.layout.item_find_shop_image_s, mDataConverter.ENTITIES);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
    }
        /**
         * Always asks for page 1, because pageIndex is the literal 1, and shows the loader passed
         * through loader(this). On success it sets type to "1", stops the spinner, clears the
         * converter and hands the converted rows to the adapter. On failure it sets type to "2"
         * and only stops the spinner, so the old rows stay on screen and paging stays blocked.
         */
        public void loadData() {
            Map<String, String> map = new HashMap<>();
            String url = "/sendList.client";
            map.put("userId", SharedPreferenceUtils.getUserId());
            map.put("pageIndex", String.valueOf(1));
            map.put("pageSize", "10");
            // Parameters go as a JSON body through raw(), with keys userId, pageIndex and pageSize
            // and every value sent as a string.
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
                            mDataConverter.clearData();
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String message) {
                            type="2";
                            mRefresh.setRefreshing(false);
                        }
                    })
                    .build().post();
        }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Only clicks on a child view with id job_relayout are handled. position indexes the adapter's
     * current data, and that row's "id" field is passed to JobDetail2Activity as the "id" extra.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.job_relayout:
                BaseEntity entity = mAdapter.getData().get(position);
                Intent intent = new Intent(this, JobDetail2Activity.class);
                intent.putExtra("id",entity.getField("id"));
                startActivity(intent);
                break;
        }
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
                // Example: with 10 rows, a last visible position of 9 gives 9+1 == 10, so paging
                // can start. The check is skipped while the refresh spinner is running or
                // isLoading is set.
                int lastPos= manager.findLastVisibleItemPosition();
                //最后一个可见的item位置等于adapter的总数就可以开始加载了
                if(lastPos+1==mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
                    // The literal goes on the left of equals, so a null type, before loadData's
                    // first reply, also blocks paging.
                    if("1".equals(type)){
                        isLoading=true;
                        loadNextPage(page);
                    }
                }
            }
        });
    }
    /**
     * Requests page pageIndex without showing the loader used by loadData.
     */
    private void loadNextPage(final int pageIndex){
        Map<String, String> map = new HashMap<>();
        String url="/sendList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        final String raw = JSON.toJSONString(map);
        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // For a non-empty "list", the converter takes the new reply without the
                        // clearData call that loadData makes, and the adapter gets whatever
                        // convert returns. page advances only in this branch. An empty list just
                        // clears isLoading, so the next scroll to the end asks for the same page
                        // again.
                        JSONArray array = JSON.parseObject(response).getJSONArray("list");
                        if(array.size()>0){
                            isLoading=false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        }else {
                            isLoading=false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.d("error");
                        isLoading=false;
                        // A failure on any page except 2 shows the no-more-content toast. Every
                        // failure also stops the spinner and leaves page unchanged.
                        if(pageIndex!=2){
                            Toast.makeText(DeliverActivity.this,"没有更多内容了",Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }
}
