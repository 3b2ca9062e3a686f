/*
 * Reuses the code-login form and flow with three changes: the title, the /userBd.client endpoint,
 * and an extra openId parameter taken from the intent's "open_id" extra.
 */
package com.example.ztb.sign;

import android.os.Bundle;

import java.util.Map;

/**
 * 微信登录后绑定手机号：与验证码登录同一表单，提交时带上微信的 openId
 */
public class BindPhoneActivity extends LoginCodeActivity {

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // super runs first, so this title replaces the one it sets.
        super.onBindView(savedInstanceState);
        setTitle("绑定手机号");
    }

    @Override
    protected String getLoginUrl() {
        return "/userBd.client";
    }

    @Override
    protected Map<String, String> getLoginParams() {
        // The parent builds a new map on each call, so adding a key here does not affect other
        // calls.
        Map<String, String> map = super.getLoginParams();
        map.put("openId", getIntent().getStringExtra("open_id"));
        return map;
    }
}
