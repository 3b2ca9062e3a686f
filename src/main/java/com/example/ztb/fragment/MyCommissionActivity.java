/*
 * Shows the withdrawable balance, the commission totals and the withdrawal history. loadData sends
 * two independent posts: one for the balance figures and one for the first page of history. The
 * withdraw button passes the last balance received to the next screen and reloads both parts when
 * that screen returns 21. The rule button opens the commission rules screen.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.EmptyActivity;
import com.example.ztb.base.fragments.jobActivity.TXAdapter;
import com.example.ztb.base.fragments.jobActivity.TXDataConverter;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的佣金：可提现余额、提现、佣金规则和提现记录
 */
public class MyCommissionActivity extends EmptyActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private TextView tv_money, tv_total;
    private TXAdapter mAdapter;
    private TXDataConverter mDataConverter;
    /**
     * Holds the balance string from the last successful balance reply. It stays null until the
     * first reply, and in that case the withdraw screen receives a null price.
     */
    private String money;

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
        return R.layout.activity_my_commission;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("我的佣金");
        mRecyclerView = findViewById(R.id.rv_base);
        mRefresh = findViewById(R.id.refresh_base);
        tv_money = findViewById(R.id.tv_commission_money);
        tv_total = findViewById(R.id.tv_commission_total);
        findViewById(R.id.tv_commission_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_commission_rule).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshLayout(mRefresh);
        mDataConverter = new TXDataConverter();
        mAdapter = new TXAdapter(R.layout.item_commission_tx, mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commission_withdraw:
                // WithdrawActivity 提现成功后返回 21
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("price", money);
                // Request code 21 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 21);
                break;
            case R.id.tv_commission_rule:
                startActivity(new Intent(this, CommissionActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any screen started for a result that returns 21
        // triggers a reload.
        if (resultCode == 21) {
            loadData();
        }
    }

    /**
     * 余额和第 1 页提现记录
     */
    public void loadData() {
        // The map starts with only userId, which is all the balance request needs.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        RestClient.builder()
                .url("/myYj.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        // The balance is kept as the raw string from the reply, so it is shown and
                        // forwarded exactly as the server sent it.
                        money = object.getString("money");
                        tv_money.setText(money);
                        // Builds "累计佣金" + totalMoney + "元，已提现" + txMoney + "元". For example,
                        // totalMoney "500" and txMoney "200" give "累计佣金500元，已提现200元".
                        tv_total.setText("累计佣金" + object.getString("totalMoney") + "元，已提现" + object.getString("txMoney") + "元");
                    }
                })
                .build()
                .post();

        // The first body was already serialized at the raw() call, so adding page keys now affects
        // only the history request.
        map.put("pageIndex", String.valueOf(1));
        map.put("pageSize", "10");
        // The two posts are independent, so their replies may arrive in either order.
        RestClient.builder()
                .url("/tixianList.client")
                .raw(JSON.toJSONString(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the history reply stops the refresh spinner, so a refresh ends when
                        // the list arrives whatever happens to the balance.
                        mRefresh.setRefreshing(false);
                        // Clearing first keeps each reload at the latest ten records instead of
                        // appending duplicates.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed history request stops the spinner and keeps the old list.
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .post();
    }
}
