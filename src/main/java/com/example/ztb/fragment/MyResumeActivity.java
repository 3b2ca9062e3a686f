/*
 * Screen for viewing and editing the signed-in user's resume (name, mobile, work history).
 * onBindView finds the three edit boxes, wires the save button and then calls loadData. loadData
 * posts the stored user id to /findUser.client and fills the boxes from the "user" object in the
 * answer. save requires a name, posts all three fields with the user id to /saveResume.client,
 * shows the server's msg and closes the screen only when success is true.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的简历：姓名、电话、工作经历
 */
public class MyResumeActivity extends ToolbarActivity {
    /**
     * Set in onBindView before loadData is called, so the network callbacks can write into them.
     */
    private EditText et_name, et_mobile, et_remark;

    @Override
    public Object setLayout() {
        return R.layout.activity_my_resume;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("我的简历");
        et_name = findViewById(R.id.et_resume_name);
        et_mobile = findViewById(R.id.et_resume_mobile);
        et_remark = findViewById(R.id.et_resume_remark);
        findViewById(R.id.tv_resume_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Runs after the views are found, because its success callback fills them.
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        RestClient.builder()
                .url("/findUser.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The answer must carry a "user" object; its jlName, jlMobile and
                        // jobRemark map to the name, mobile and remark boxes.
                        JSONObject user = JSON.parseObject(response).getJSONObject("user");
                        et_name.setText(user.getString("jlName"));
                        et_mobile.setText(user.getString("jlMobile"));
                        et_remark.setText(user.getString("jobRemark"));
                    }
                })
                .build()
                .post();
    }

    private void save() {
        String name = et_name.getText().toString();
        // Only the name is required; mobile and remark are sent even when they are empty strings.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showText(this, getString(R.string.resume_name_hint));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("jlName", name);
        map.put("jlMobile", et_mobile.getText().toString());
        map.put("jobRemark", et_remark.getText().toString());
        RestClient.builder()
                .url("/saveResume.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        ToastUtils.showText(MyResumeActivity.this, object.getString("msg"));
                        // On a false result the screen stays open, so the user can correct the
                        // fields and save again.
                        if (object.getBoolean("success")) {
                            finish();
                        }
                    }
                })
                .build()
                .post();
    }
}
