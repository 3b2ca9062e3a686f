/*
 * Form where a newly registered company enters its name and contact person. onClickSure checks
 * both fields in order and passes them to save. save posts them, with the "userId" extra from the
 * launching intent, to /saveCompany.client and shows the server's msg. On success it opens
 * LoginActivity in a fresh task; a request error shows its message and leaves the form open.
 */
package com.example.ztb.sign;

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
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业注册后填写企业信息；企业不能登录APP，保存后回到启动页
 */
public class AuthenticationPersonActivity extends ToolbarActivity {

    /**
     * Both fields are bound by AuthenticationPersonActivity_ViewBinding before any tap arrives.
     */
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_company_contact)
    EditText mEtContact;

    //提交
    @OnClick(R.id.tv_company_sure)
    void onClickSure() {
        // The text is not trimmed, so input made only of spaces passes the empty checks.
        String companyName = mEtCompanyName.getText().toString();
        String contactName = mEtContact.getText().toString();
        // The name is checked first, so each tap shows at most one toast.
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showText(this, "请输入企业名称");
        } else if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showText(this, "请输入联系人姓名");
        } else {
            save(companyName, contactName);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_authentication_person;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("企业信息");
    }

    private void save(String companyName, String contactName) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the launching intent rather than from stored preferences.
        map.put("userId", getIntent().getStringExtra("userId"));
        map.put("companyName", companyName);
        map.put("contactName", contactName);
        RestClient.builder()
                .url("/saveCompany.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObjects = JSON.parseObject(response);
                        ToastUtils.showText(AuthenticationPersonActivity.this, jsonObjects.getString("msg"));
                        // On a false result only the msg toast is shown and the form stays open
                        // for another try.
                        if (jsonObjects.getBoolean("success")) {
                            Intent intent = new Intent(AuthenticationPersonActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops this form and everything
                            // below it, so Back from the launch screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Covers a request that fails; an answer with success false is handled in
                        // onSuccess instead.
                        ToastUtils.showText(AuthenticationPersonActivity.this, msg);
                    }
                })
                .build()
                .post();
    }
}
