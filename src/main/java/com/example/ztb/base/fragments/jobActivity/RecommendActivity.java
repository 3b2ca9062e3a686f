/*
 * Shows a paged list of people to recommend for the job whose id and companyId arrive in the
 * launching Intent, lets the user tick rows singly or all at once, and posts the ticked ids to the
 * server. Each row is a BaseEntity whose "type" field is "normal" or "select". The adapter,
 * RecommendDataConverter and the selection methods share one row list. num and mIsAllSelect keep
 * the toolbar title and mTvSelect in step with that list. loadData fetches page 1, and scrolling
 * to the end calls loadNextPage for later pages.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.R;
import com.example.ztb.base.activitys.EmptyActivity;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView = null;

    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh = null;

    @BindView(R.id.rl_cart_bottom)
    RelativeLayout mLayoutBottom = null;

    @BindView(R.id.tv_toolbar_save)
    TextView mTvRight = null;
    @BindView(R.id.tv_cart_select)
    TextView mTvSelect = null;
    @BindView(R.id.iv_toolbar_back2)
    ImageView iv_toolbar_back2;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Whether every row is ticked, mirrored in mTvSelect's selected state; itemSelect recomputes
     * it from the rows and allSelect flips it.
     */
    private boolean mIsAllSelect = false;
    private final static int ALL_SELECT = 1;
    private final static int ITEM_SELECT = 0;
    private final static int COUNT_ADD = 11;
    private final static int COUNT_CUT = 12;
    private double mPrice;
    private double mPriceAll;
    private double mPriceSure;
    /**
     * Count of rows whose type is "select", shown in the title as 已选择(n); itemSelect moves it by
     * one, and allSelect sets it to the row count or 0.
     */
    private int num = 0;
    /**
     * Blocks further scroll-triggered page loads until the page request answers.
     */
    private boolean isLoading = false;
    private String num_select;
    /**
     * Next page index for scroll loading; it starts at 2 because loadData always fetches page 1,
     * and only a non-empty page response advances it.
     */
    private int page = 2;
    /**
     * Set to "1" after a successful first-page load and to "2" after a failed one; scroll paging
     * runs only while it is "1".
     */
    private String type;
    /**
     * Comma separated ids built by submitSelection and sent by save.
     */
    private String friendid;

    private RecommendAdapter mAdapter = null;
    private RecommendDataConverter mDataConverter = null;
    private LinearLayoutManager manager;
    private String activityid;
    private String jobId;
    private String companyId;
    private String modelId;

    @OnClick(R.id.tv_toolbar_save)
    void onClickSelect() {
        allSelect();
    }

    @OnClick(R.id.iv_toolbar_back2)
    void onClickClose() {
        finish();
    }

    /**
     * mTvSelect is both the submit control and the marker whose selected state shows whether every
     * row is ticked.
     */
    @OnClick(R.id.tv_cart_select)
    void onClickSubmit() {
        submitSelection();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);

        Intent intent = getIntent();
        jobId = intent.getStringExtra("id");
        companyId = intent.getStringExtra("companyId");
        setEvent();
        initRefreshLayout(mRefresh);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mDataConverter = new RecommendDataConverter();
        // The adapter starts on the converter's own ENTITIES list, and later loads hand that same
        // list back through setNewData.
        mAdapter = new RecommendAdapter(R.layout.item_find_shop_cart, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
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
        // loadData reloads page 1, so the next scroll load must ask for page 2 again.
        page = 2;
        loadData();
    }

    private void loadData() {

        // Always requests page 1 with 10 rows. Later pages come from loadNextPage with 10 rows each.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtils.getUserId());
        params.put("pageIndex", String.valueOf(1));
        params.put("pageSize", "10");
        final String raw = JSON.toJSONString(params);

        RestClient.builder()
                .url("/recommendFriend.client")
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Marks the first page as loaded, which enables scroll paging in setEvent.
                        type = "1";
                        mRefresh.setRefreshing(false);
                        mAdapter.setEmptyView(emptyView);
                        // convert appends to ENTITIES, so clearing first leaves only this fresh
                        // page in the list.
                        mDataConverter.clearData();
                        final ArrayList<BaseEntity> list = mDataConverter.setJsonData(response).convert();
                        mAdapter.setNewData(list);
                        // The reloaded rows are all unselected.
                        num = 0;
                        mIsAllSelect = false;
                        mTvSelect.setSelected(false);
                        mTvTitle.setText("推荐他人");

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Turns off scroll paging until a later first-page load succeeds.
                        type = "2";
                        mRefresh.setRefreshing(false);
                        mAdapter.setEmptyView(emptyView);

                    }
                })
                .build()
                .post();
    }


    /**
     * Toggles one row between "normal" and "select", updates the tapped radio view directly and
     * the title count, then scans every row. mIsAllSelect ends true only if no row is still
     * "normal". Example: with 3 rows and 2 ticked, tapping the third gives num 3, the title 已选择(3)
     * and a selected mTvSelect. A row whose type is anything else is left alone, and the scan is
     * skipped.
     */
    private void itemSelect(View view, int position) {
        final List<BaseEntity> data = mAdapter.getData();
        final BaseEntity entityItem = data.get(position);
        final String type = entityItem.getField("type");
        if ("select".equals(type)) {
            entityItem.setField("type", "normal");
            view.setSelected(false);
            num--;
            mTvTitle.setText("已选择(" + num + ")");
        } else if ("normal".equals(type)) {
            entityItem.setField("type", "select");
            view.setSelected(true);
            num++;
            mTvTitle.setText("已选择(" + num + ")");
        } else {
            return;
        }

        final int size = data.size();
        boolean isSelectAll = true;

        for (int i = 0; i < size; i++) {
            if (data.get(i).getField("type").equals("normal")) {
                isSelectAll = false;
                break;
            }
        }
        mIsAllSelect = isSelectAll;
        mTvSelect.setSelected(mIsAllSelect);
    }

    /**
     * Flips mIsAllSelect and writes the new state into every row: all "select" with num equal to
     * the row count, or all "normal" with num 0 and the plain title. Ticking all also hides
     * iv_toolbar_back and shows iv_toolbar_back2, which closes the screen, and clearing swaps them
     * back. With an empty list the loop never runs, so only mIsAllSelect and mTvSelect change.
     */
    private void allSelect() {
        final List<BaseEntity> data = mAdapter.getData();
        final int size = data.size();
        mIsAllSelect = !mIsAllSelect;
        for (int i = 0; i < size; i++) {
            final BaseEntity baseEntity = data.get(i);
            if (mIsAllSelect) {

                num = size;
                mTvTitle.setText("已选择(" + size + ")");
                baseEntity.setField("type", "select");
                iv_toolbar_back.setVisibility(View.GONE);
                iv_toolbar_back2.setVisibility(View.VISIBLE);
            } else {

                iv_toolbar_back.setVisibility(View.VISIBLE);
                iv_toolbar_back2.setVisibility(View.GONE);
                num = 0;
                mTvTitle.setText("推荐他人");
                baseEntity.setField("type", "normal");
            }
        }
        mTvSelect.setSelected(mIsAllSelect);
        // Redraws all rows, because unlike itemSelect no row view was updated directly here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's radio button is handled; other child clicks are ignored.
        switch (view.getId()) {
            case R.id.iv_cart_item_radio:
                itemSelect(view, position);
                break;
            default:
                break;
        }
    }

    /**
     * Collects the field maps of rows marked "select". With none it asks the user to pick someone;
     * otherwise it joins their ids and calls save.
     */
    private void submitSelection() {

        final List<BaseEntity> data = mAdapter.getData();
        final List<LinkedHashMap<Object, Object>> selectedRows = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            final BaseEntity entity = data.get(i);
            final String type = entity.getField("type");
            if ("select".equals(type)) {
                selectedRows.add(entity.getFields());
            }
        }
        if (selectedRows.size() <= 0) {
            ToastUtils.showText(this, "请选择推荐人");
        } else {
            // build the comma separated id list from the current selection only
            friendid = null;
            for (int i = 0; i < selectedRows.size(); i++) {
                final String id = selectedRows.get(i).get("id").toString();
                if (TextUtils.isEmpty(friendid)) {
                    friendid = id;
                } else {
                    friendid = friendid + "," + id;
                }
            }
            save();
        }

    }


    private void setEvent() {
        this.mRecyclerView.addOnScrollListener((new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item becomes visible
                int i = manager.findLastVisibleItemPosition();
                // Loads only when the last visible position is the last item, no pull-to-refresh
                // is running, no page request is pending and the first page loaded. Example: with
                // 10 items and position 9 visible, 9 + 1 equals 10, so page 2 is requested.
                // isLoading is set before the request so further scroll events do not send it
                // twice.
                if (i + 1 == mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading && "1".equals(type)) {
                    isLoading = true;
                    loadNextPage(page);
                }

            }
        }));
    }


    /**
     * Posts the same request as loadData with the given page index and without a loader. isLoading
     * is cleared on every response so scrolling can trigger again.
     */
    private void loadNextPage(final int pageIndex) {

        final Map<String, String> params = new HashMap<String, String>();
        String url = "/recommendFriend.client";
        params.put("userId", SharedPreferenceUtils.getUserId());
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "10");
        final String raw = JSON.toJSONString(params);
        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject object = JSON.parseObject(response);
                        final JSONArray array = object.getJSONArray("list");
                        // Only a page with rows advances page; an empty list leaves it unchanged,
                        // so the next scroll to the end asks for the same index. convert adds the
                        // new rows to ENTITIES, which is not cleared here, and that whole list
                        // goes to the adapter.
                        if (array.size() > 0) {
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
                        // The no-more-content toast is skipped when the failed page is 2, the
                        // first scroll page.
                        if (pageIndex != 2) {
                            Toast.makeText(RecommendActivity.this, "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }

    /**
     * Posts the joined ids under the key userId, together with the jobId and companyId from the
     * Intent. The response's success field is compared as the text "true": on a match the screen
     * closes after a toast; otherwise the server's msg is shown.
     */
    private void save() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", friendid);
        params.put("jobId", jobId);
        params.put("companyId", companyId);
        final String raw = JSON.toJSONString(params);

        RestClient.builder()
                .url("/saveTuijian.client")
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject tokenObj = JSON.parseObject(response);

                        final String isSuccess = tokenObj.getString("success");
                        final String msg = tokenObj.getString("msg");
                        if (isSuccess.equals("true")) {
                            ToastUtils.showText(RecommendActivity.this, "提交成功");
                            finish();
                        } else {
                            ToastUtils.showText(RecommendActivity.this, msg);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.d("error");
                        ToastUtils.showText(RecommendActivity.this, msg);
                    }
                })
                .build()
                .post();
    }
}
