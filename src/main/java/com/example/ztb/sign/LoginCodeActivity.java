/*
 * Login with a phone number and an SMS code. onClickCode checks the number and the send lock, then
 * phonecode posts to /xcxsendMsg.client, keeps the returned sendId and starts a 60-second
 * countdown driven by handler messages. onClickLogin needs an 11-character number, a code and a
 * stored sendId, then login posts getLoginParams to getLoginUrl. On success login stores the
 * member id and replaces the task with MainActivity. Subclasses change the endpoint and the
 * parameters through the two protected hooks.
 */
package com.example.ztb.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.handler.HandlerUtils;
import com.example.ztb.utils.handler.IHandlerMessageListener;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录：手机号 + 短信验证码
 */
public class LoginCodeActivity extends ToolbarActivity {

    /**
     * The what value of the countdown messages; any other message is ignored.
     */
    private static final int MESSAGE_WHAT_CODE = 1001;
    @BindView(R.id.et_login_name)
    EditText mEtName;
    @BindView(R.id.et_login_pwd)
    EditText mEtCode;
    @BindView(R.id.tv_register_code)
    TextView mTvCode;//获取短信
    /**
     * Seconds left in the countdown. It is decremented before each display, so the first label
     * shown is 59s, and it is reset to 60 when the count reaches 0.
     */
    private int mIndex = 60;
    private HandlerUtils mHandler;
    /**
     * False from a successful send until the countdown ends; while false, onClickCode refuses to
     * send again.
     */
    private boolean isCanSendCode = true;
    /**
     * sendId is set by a successful send; mobile and phone_code are set by onClickLogin just
     * before login and read by getLoginParams.
     */
    private String sendId, phone_code, mobile;

    //获取短信验证码
    @OnClick(R.id.tv_register_code)
    void onClickCode() {
        // This local shadows the field, so the number that receives the code can differ from the
        // number later sent with it.
        String mobile = mEtName.getText().toString();
        // Only the length is checked, not whether every character is a digit.
        if (mobile.length() != 11) {
            ToastUtils.showText(this, getString(R.string.edit_mobile));
        } else if (!isCanSendCode) {
            ToastUtils.showText(this, "请稍后再试");
        } else {
            phonecode(mobile);
        }
    }

    //登录
    @OnClick(R.id.tv_login_sure)
    void onClickLogin() {
        // Stored in the field because getLoginParams reads it from there.
        mobile = mEtName.getText().toString();
        String code = mEtCode.getText().toString();
        if (mobile.length() != 11) {
            ToastUtils.showText(this, getString(R.string.edit_sign_mobile));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showText(this, getString(R.string.edit_sign_code));
        } else if (TextUtils.isEmpty(sendId)) {
            ToastUtils.showText(this, "请再次获取验证码");
        } else {
            phone_code = code;
            login();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_login_code;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("验证码登录");
        initHandler();
    }

    //登录接口，绑定手机号页面换成绑定接口
    protected String getLoginUrl() {
        return "/checkMobile.client";
    }

    //登录参数，绑定手机号页面再加上 openId
    protected Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", phone_code);
        map.put("sendId", sendId);
        return map;
    }

    private void phonecode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "0");
        RestClient.builder()
                .url("/xcxsendMsg.client")
                .raw(JSON.toJSONString(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObjects = JSON.parseObject(response);
                        // The lock and the countdown start only on success; a failed send leaves
                        // sending allowed.
                        if (jsonObjects.getBoolean("success")) {
                            sendId = jsonObjects.getString("sendId");
                            ToastUtils.showText(LoginCodeActivity.this, "获取验证码成功");
                            isCanSendCode = false;
                            // The first message is handled at once: mIndex goes from 60 to 59 and
                            // the button shows 59s.
                            mHandler.sendEmptyMessage(MESSAGE_WHAT_CODE);
                        } else {
                            ToastUtils.showText(LoginCodeActivity.this, jsonObjects.getString("msg"));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(LoginCodeActivity.this, msg);
                    }
                })
                .build()
                .post();
    }

    //发送成功后把按钮设置为显示秒数
    private void changeText(int index) {
        // The selected state gives the button its counting look; for example, index 59 shows 59s,
        // and 0 restores the normal label.
        if (index > 0) {
            // Sets the state only when it is not already set.
            if (!mTvCode.isSelected()) {
                mTvCode.setSelected(true);
            }
            mTvCode.setText(String.format("%ss", index));
        } else {
            mTvCode.setSelected(false);
            mTvCode.setText(getString(R.string.sign_get_code));
        }
    }

    private void initHandler() {
        mHandler = new HandlerUtils(this, new IHandlerMessageListener() {
            @Override
            public void onHandlerMessage(Message msg) {
                if (msg.what == MESSAGE_WHAT_CODE) {
                    // Trace: each tick lowers the count by one; when it goes from 1 to 0, the
                    // label is restored, the count resets to 60 and sending is allowed again,
                    // about 59 seconds after the send.
                    mIndex--;
                    changeText(mIndex);
                    if (mIndex > 0) {
                        // Each tick schedules the next one; sending is locked while counting, so
                        // only one chain of ticks runs at a time.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CODE, 1000);
                    } else {
                        isCanSendCode = true;
                        mIndex = 60;
                    }
                }
            }
        });
    }

    private void login() {
        RestClient.builder()
                .url(getLoginUrl())
                .raw(JSON.toJSONString(getLoginParams()))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObjects = JSON.parseObject(response);
                        if (jsonObjects.getBoolean("success")) {
                            // The answer must carry member.id, which is stored as the user id
                            // before the main screen opens.
                            SharedPreferenceUtils.setUId(jsonObjects.getJSONObject("member").getString("id"));
                            Intent intent = new Intent(LoginCodeActivity.this, MainActivity.class);
                            // Clears the task, so Back from the main screen does not lead back to
                            // the login screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.showText(LoginCodeActivity.this, jsonObjects.getString("msg"));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Covers a request that fails; an answer with success false is shown in
                        // onSuccess.
                        ToastUtils.showText(LoginCodeActivity.this, msg);
                    }
                })
                .build()
                .post();
    }
}
