/*
 * Screen for requesting a wage advance. The submit click runs checkAndSubmit, which checks the
 * amount and Alipay account fields and then calls submitAdvance to post them with the stored user
 * id. The server's answer goes back to the caller as result code 123 plus a "sec" or "fal"
 * broadcast, and then the screen closes.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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

public class WageadvanceActivity extends ToolbarActivity {

    @BindView(R.id.et_wage_num)
    EditText et_wage_num;
    @BindView(R.id.et_zhifubao_num)
    EditText et_zhifubao_num;

    @OnClick(2131296896)
    void onClickSubmit() {
        checkAndSubmit();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_wage_advance;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        //修改状态栏文字颜色
        StatusBarUtil.setStatusTextColor(true, this);

    }

    /**
     * Checks stop at the first failure, each with a toast: empty amount, then an amount of exactly
     * "0", then an empty Alipay account. The zero test compares strings, so "00" or "0.0" passes
     * it, and the amount is not otherwise checked as a number here.
     */
    private void checkAndSubmit() {
        String amount = et_wage_num.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showText(WageadvanceActivity.this, "请输入预支金额");
        } else if (amount.equals("0")) {
            ToastUtils.showText(WageadvanceActivity.this, "不能预支0元");
        } else {
            String alipayAccount = et_zhifubao_num.getText().toString();
            if (TextUtils.isEmpty(alipayAccount)) {
                ToastUtils.showText(WageadvanceActivity.this, "请输入支付宝账号");
            } else {
                submitAdvance(amount, alipayAccount);

            }
        }
    }

    /**
     * Builds a JSON body of userId, price and zfbNumber and posts it raw to /saveWages.client,
     * with this activity passed as the loader.
     */
    public void submitAdvance(String price, String zfbNumber) {
        final Map<String, String> para = new HashMap<>();
        final String url = "/saveWages.client";
        para.put("userId", SharedPreferenceUtils.getUserId());
        para.put("price", price);//预支的金额
        para.put("zfbNumber", zfbNumber);//支付宝账号
        String raw = JSON.toJSONString(para);
        RestClient.builder().url(url).raw(raw).loader(this).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject status = JSON.parseObject(response);
                boolean result = status.getBoolean("success");
                String msg = status.getString("msg");
                // Both branches set result code 123 and finish. Only the broadcast action differs,
                // "sec" on success and "fal" otherwise, so listeners for those actions learn the
                // outcome.
                if (result) {
                    setResult(123, new Intent());//申请添加成功
                    sendBroadcast(new Intent("sec"));
                    finish();
                } else {
                    setResult(123, new Intent());
                    sendBroadcast(new Intent("fal"));
                    finish();
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // On a request error the activity stays open with the message shown, so the user
                // can retry.
                ToastUtils.showText(WageadvanceActivity.this, msg);
            }
        }).build()
                .post();
    }


}
