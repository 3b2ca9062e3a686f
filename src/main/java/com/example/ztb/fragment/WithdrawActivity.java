/*
 * Screen for withdrawing money. The caller passes the available balance as the "price" extra,
 * which onBindView stores and shows. The submit click runs checkAndSubmit, which checks the amount
 * against that balance and then calls submitWithdrawal to post the request. A successful reply
 * returns result code 21 and closes the screen. A refused reply or a network error shows the
 * message and keeps the form open.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends ToolbarActivity {

    @BindView(R.id.et_wage_num)
    EditText et_wage_num;
    @BindView(R.id.et_zhifubao_num)
    EditText et_zhifubao_num;
    @BindView(R.id.allmoney)
    TextView allmoney;

    /**
     * Balance string from the launching intent. It is null when the extra is missing, and
     * checkAndSubmit treats that as too little money.
     */
    private String price;

    @OnClick(2131296896)
    void onClickSubmit() {
        checkAndSubmit();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        //修改状态栏文字颜色
        StatusBarUtil.setStatusTextColor(true, this);
        price = getIntent().getStringExtra("price");
        allmoney.setText("当前最多可提现金额"+price);
    }

    /**
     * Checks stop at the first failure, each with its own toast: empty amount, amount exactly "0",
     * bad number format, balance too small, then empty Alipay account.
     */
    private void checkAndSubmit() {
        String amount = et_wage_num.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showText(WithdrawActivity.this, "请输入预支金额");
        } else if (amount.equals("0")) {
            ToastUtils.showText(WithdrawActivity.this, "不能提现0元");
        } else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+")) {
            ToastUtils.showText(WithdrawActivity.this, "请输入正确的提现金额");
        } else if (price == null || Float.parseFloat(price) < Float.parseFloat(amount)) {
            ToastUtils.showText(WithdrawActivity.this, "账户金额不足");
        } else {
            String alipayAccount = et_zhifubao_num.getText().toString();
            if (TextUtils.isEmpty(alipayAccount)) {
                ToastUtils.showText(WithdrawActivity.this, "请输入支付宝账号");
            } else {
                submitWithdrawal(amount, alipayAccount);
            }
        }
    }

    /**
     * Posts userId, price and zfbNumber as a raw JSON body to /saveTiXian.client, passing this
     * activity as the loader.
     */
    private void submitWithdrawal(String amount,String zfbNumber) {
        final Map<String, String> para = new HashMap<>();
        final String url = "/saveTiXian.client";
        para.put("userId",SharedPreferenceUtils.getUserId());
        para.put("price",amount);
        para.put("zfbNumber",zfbNumber);
        String raw = JSON.toJSONString(para);
        RestClient.builder().url(url).raw(raw).loader(this).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject status = JSON.parseObject(response);
                boolean result = status.getBoolean("success");
                String msg = status.getString("msg");
                if (result) {
                    ToastUtils.showText(WithdrawActivity.this, "提现提交成功");
                    setResult(21, new Intent());
                    finish();
                } else {
                    ToastUtils.showText(WithdrawActivity.this, msg);
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showText(WithdrawActivity.this, msg);
            }
        }).build()
                .post();
    }


}
