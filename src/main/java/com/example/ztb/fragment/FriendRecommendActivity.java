/*
 * Lists the user's friends in pages and lets the user add a friend by invite code. loadData posts
 * to /friendList.client for page 1 with 10 per page, clears the converter and resets the adapter.
 * A scroll listener then calls loadNextPage with the page counter once the last row is visible and
 * page 1 has loaded. The toolbar's right button shows the rlPopupVip popup, and confirming a
 * non-empty code sends it through saveFriend; a success reply hides the popup and reloads from
 * page 1. Tapping a row's content view opens FriendRecommendinfoActivity with that row's id.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.example.ztb.base.fragments.jobActivity.FriendListConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *我的好友
 */
public class FriendRecommendActivity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener{
    private  LinearLayoutManager mManager;
    /**
     * True while a follow-up page request is out, so the scroll listener sends no second one. That
     * request's reply clears it.
     */
    private boolean isLoading=false;
    /**
     * Next page for loadNextPage. It is 2 because loadData always covers page 1; onRefresh resets
     * it.
     */
    private int page=2;
    /**
     * Built in initRecyclerView on the converter's ENTITIES list, so the adapter and the converter
     * share that list from the start.
     */
    private FriendRecommendAdapter mAdapter = null;
    private FriendListConverter mDataConverter = null;
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.refresh_base)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_toolbar_save)
    TextView mTvRight;
    /**
     * Invite-code popup. The toolbar button shows it, and either the close image or a successful
     * saveFriend hides it.
     */
    @BindView(R.id.rlPopupVip)
    RelativeLayout rlPopupVip;
    /**
     * Invite-code input. It is read both by onClickSure's empty check and by saveFriend when the
     * request is built.
     */
    @BindView(R.id.yq_code)
    EditText yq_code;

    private String type;//首页加载结果：1 成功，2 失败
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    @Override
    public void emptyLoadData() {
        loadData();
    }
    //弹出邀请码页面
    @OnClick(R.id.tv_toolbar_save)
    void onClickAddFriend() {
        // Only shows the popup. Nothing here clears the input, so any text typed earlier is still
        // there.
        rlPopupVip.setVisibility(View.VISIBLE);

    }
    //邀请码弹框关闭
    @OnClick(R.id.imgClosePopup)
    void onClickClosePopup() {
        rlPopupVip.setVisibility(View.GONE);
    }
    //邀请码确定
    @OnClick(R.id.sure)
    void onClickSure() {
        // An empty code stops here with a prompt. saveFriend reads the field again instead of
        // taking this value.
        String et_code = yq_code.getText().toString();
        if(TextUtils.isEmpty(et_code)){
            ToastUtils.showText(this, "请输入邀请码");
        }else {
            saveFriend();
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.activity_friend_recommend;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true,this);

        // initRecyclerView must run before loadData because the reply handlers use mAdapter and
        // mDataConverter.
        initRefreshLayout(mRefresh);
        setEvent();
        initRecyclerView();

        loadData();
    }
    private void initRecyclerView() {
        mManager= new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new FriendListConverter();
        mAdapter = new FriendRecommendAdapter(R.layout.item_find_friend, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Resets page to 2 and reloads page 1. The spinner is turned off right after the request is
     * sent, without waiting for the reply, and loadData's handlers turn it off again. saveFriend
     * also calls this after a friend is added.
     */
    @Override
    public void onRefresh() {
        page=2;
        loadData();
        mRefresh.setRefreshing(false);
    }
    /**
     * Always requests page 1 with the loader shown. On success it sets type to "1", stops the
     * spinner, clears the converter and hands the converted rows to the adapter. On failure it
     * sets type to "2", which blocks paging, and leaves the current rows as they are.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        String url = "/friendList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex",String.valueOf(1));
        map.put("pageSize", "10");
        final String raw = JSON.toJSONString(map);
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            // Only clicks on the content child view are handled. The row's "id" field becomes the
            // "id" extra, which FriendRecommendinfoActivity reads and posts as userId.
            case R.id.content:
                BaseEntity entity = mAdapter.getData().get(position);
                Intent intent = new Intent(this, FriendRecommendinfoActivity.class);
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
                // Example: with 10 friends, a last visible position of 9 gives 9+1 == 10 and
                // starts paging. This does not happen while the spinner runs, while isLoading is
                // set, or until type is "1".
                int lastPos= mManager.findLastVisibleItemPosition();
                //最后一个可见的item位置等于adapter的总数就可以开始加载了
                if(lastPos+1==mAdapter.getItemCount() && !mRefresh.isRefreshing() && !isLoading) {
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
        String url="/friendList.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "10");
        final String raw = JSON.toJSONString(map);
        RestClient.builder().url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // For a non-empty "list", isLoading is cleared, the converter takes the
                        // reply without a clearData call, the adapter gets the result of convert,
                        // and page advances. An empty list only clears isLoading, so page stays
                        // the same and the next scroll to the end asks for that page again.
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
                        // Any failing page except 2 shows the no-more-content toast. Every failure
                        // also clears isLoading and stops the spinner, and page is not advanced.
                        if(pageIndex!=2){
                            Toast.makeText(FriendRecommendActivity.this,"没有更多内容了",Toast.LENGTH_LONG).show();
                        }

                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }
    /**
     * Sends userId and the typed code, as userNumber, with the loader shown. The reply's "success"
     * flag decides the outcome: true hides the popup and reloads the list through onRefresh, and
     * false shows the reply's "msg" as a toast. A request error shows the message passed to
     * onError.
     */
    public void saveFriend() {
        Map<String, String> map = new HashMap<>();
        String url = "/saveFriend.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("userNumber",yq_code.getText().toString());
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject=JSON.parseObject(response);
                        boolean result=jsonObject.getBoolean("success");
                        String msg=jsonObject.getString("msg");
                        if(result){
                            rlPopupVip.setVisibility(View.GONE);
                            onRefresh();
                        }else {
                            ToastUtils.showText(FriendRecommendActivity.this, msg);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
 ToastUtils.showText(FriendRecommendActivity.this, message);
                    }
                })
                .build().post();
    }
}
