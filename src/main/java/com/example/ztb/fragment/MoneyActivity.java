/*
 * Shows the invite-friends screen. The caller passes the user's invite code as the "userNumber"
 * extra, which is shown as text and used in the share text. A QR code path is fetched from
 * /erweima.client, prefixed with the configured app host and loaded into app_img. The same full
 * URL serves as image and link for the share dialog that the toolbar share icon opens.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.config.ConfigKeys;
import com.example.ztb.core.ShareUtils;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友
 */
public class MoneyActivity extends ToolbarActivity {
    @BindView(R.id.app_img)
    ImageView app_img;
    @BindView(R.id.app_code)
    TextView app_code;
    private String userNumber;
    private String qrCodeUrl;

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_money;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("邀请好友");
        // The request starts before userNumber is read from the intent. qrCodeUrl stays null until the
        // response arrives, and the share action uses it.
        loadData();
        userNumber = getIntent().getStringExtra("userNumber");
        // A missing extra shows "我的邀请码：null" and puts null into the share text.
        app_code.setText("我的邀请码：" + userNumber);

    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        String URL = "/erweima.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("type", "0");
        final String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(URL)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        String host = SharedPreferenceUtils.getCustomAppProfile(ConfigKeys.APP_HOST, "http://www.app-host.example/");
                        qrCodeUrl = host + object.getString("erweima");
                        loadImg(qrCodeUrl, app_img);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(MoneyActivity.this, msg);
                    }
                })
                .build().post();

    }

    @OnClick(R.id.iv_toolbar_share)
    void onClickShare() {
        ShareUtils.create(this).setText("邀请好友，立得现金红包" + "\n" + "我的邀请码：" + userNumber)
                .setImgUrl(qrCodeUrl).setTitleUrl(qrCodeUrl).setUrl(qrCodeUrl)
                .showDialog();
    }
}
