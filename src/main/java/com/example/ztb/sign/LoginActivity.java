/*
 * Launch screen. When the stored sign flag is set, it opens MainActivity and closes itself.
 * Otherwise it shows two buttons: one opens LoginInfoActivity and the other opens
 * LoginCompanyActivity.
 */
package com.example.ztb.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.base.activitys.BaseActivity;
import com.example.ztb.utils.file.SharedPreferenceUtils;

/**
 * 启动页：已登录直接进入主页，否则选择 登录 或 企业注册
 */
public class LoginActivity extends BaseActivity {

    @Override
    public Object setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Taken when SharedPreferenceUtils.getAppSign() returns true.
        if (SharedPreferenceUtils.getAppSign()) {
            startActivity(new Intent(this, MainActivity.class));
            // finish so that Back from the main screen does not return to this launch screen.
            finish();
            // Skips wiring the buttons of a screen that is already closing.
            return;
        }
        findViewById(R.id.tv_login_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays beneath the opened one, so Back returns to the two choices.
                startActivity(new Intent(LoginActivity.this, LoginInfoActivity.class));
            }
        });
        findViewById(R.id.tv_login_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, LoginCompanyActivity.class));
            }
        });
    }
}
