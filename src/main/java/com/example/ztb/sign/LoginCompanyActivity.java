/*
 * Registers a company account by phone number. phonecode asks the server to send an SMS code and
 * keeps the returned sendId, and a handler then counts the code button down once per second before
 * sending is allowed again. onClickRegister is blocked until the agreement toggle is on.
 * checkRegistration then checks the inputs in order and calls register, which posts the mobile,
 * password, sendId, code and the open_id taken from the launching intent. On success the new
 * account id is saved and AuthenticationPersonActivity is opened.
 */
package com.example.ztb.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

public class LoginCompanyActivity extends ToolbarActivity {

    /**
     * Message code for the countdown; each message with this code takes one second off mIndex.
     */
    private static final int MESSAGE_WHAT_CODE= 1001;
    @BindView(R.id.persion_img1)
    ImageView persion_img1;
    @BindView(R.id.persion_img2)
    ImageView persion_img2;
    @BindView(R.id.et_login_name)
    EditText mEtName;
    @BindView(R.id.et_login_pwd)
    EditText mEtCode;
    /**
     * mEtCode, bound to et_login_pwd, holds the SMS code, while et_code_pwd holds the login
     * password, as checkRegistration reads them.
     */
    @BindView(R.id.et_code_pwd)
    EditText et_code_pwd;
    @BindView(R.id.tv_register_code)
    TextView mTvCode;//获取短信
    /**
     * Seconds left on the code button. The first tick shows 59, and the value is set back to 60
     * when the countdown ends.
     */
    private int mIndex = 60;
    private HandlerUtils mHandler;
    /**
     * Set to false when an SMS request succeeds and back to true only when the countdown reaches
     * zero, so sendSms refuses repeat requests meanwhile.
     */
    private boolean isCanSendCode = true;
    /**
     * These are filled at different steps: sendId from the SMS response, open_id from the intent,
     * mobile, password and phone_code in checkRegistration, and userId from the register response.
     */
    private String sendId,userId,open_id,phone_code,mobile,password,outtime,state;

    @OnClick(R.id.phone_clear)
    void onClickClear() {
        mEtName.setText("");
    }
    //获取短信验证码
    @OnClick(R.id.tv_register_code)
    void onClickCode(){
        String mobile = mEtName.getText().toString();
        sendSms(mobile);
    }

    //注册
    @OnClick(R.id.tv_login_sure)
    void onClickRegister() {
        // states stays "0" until the agree image is tapped, so registration shows the agreement
        // toast instead.
        if (states.equals("0")){
            ToastUtils.showText(this,"请同意用户协议");
        }else {
            checkRegistration();
        }
    }

    /**
     * The two images form a toggle: persion_img1 showing means not agreed, and persion_img2
     * showing means agreed, with states matching.
     */
    @OnClick(R.id.persion_img1)
    void onClickAgree(){
        persion_img1.setVisibility(View.GONE);
        persion_img2.setVisibility(View.VISIBLE);
        states="1";
    }
    @OnClick(R.id.persion_img2)
    void onClickDisagree(){
        persion_img1.setVisibility(View.VISIBLE);
        persion_img2.setVisibility(View.GONE);
        states="0";
    }
    /**
     * The starting value "0" means the agreement has not been accepted.
     */
    private String states="0";
    @OnClick(R.id.tvTitle)
    void onClickAgreementText(){
        Intent intent=new Intent(LoginCompanyActivity.this, AgreementActivity.class);
        intent.putExtra( "activityTitle", getString( R.string.mine_setting_agreement ) );
        startActivity( intent );

    }
    @OnClick(R.id.tvTitle2)
    void onClickAgreementLink(){
        Intent intent=new Intent(LoginCompanyActivity.this, AgreementActivity.class);
        intent.putExtra( "activityTitle", getString( R.string.mine_setting_agreement ) );
        startActivity( intent );
    }

    //公共页面开始
    @Override
    public Object setLayout() {
        return R.layout.activity_login_company;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor( true,this );
        // The handler must exist before a successful SMS response posts the first countdown
        // message.
        initHandler();
        try {
            // open_id stays null when the intent carries no such extra; it is later sent as openId
            // in register.
            open_id=this.getIntent().getStringExtra( "open_id" );
        }catch (Exception e){

        }
    }


    //第一步注册  发送验证码
    public void sendSms(String mobile){
        // Only the length is checked; any 11-character text is accepted, and an empty field fails
        // here.
        if (mobile.length()!=11){
            ToastUtils.showText(this,getString(R.string.edit_mobile));
        }else if(!isCanSendCode){
            ToastUtils.showText(this,"请稍后再试");
        }else {
            phonecode(mobile);
        }
    }

    private void phonecode(String phone){
        Map<String,String> map=new HashMap<>();
        map.put( "mobile", phone );
        map.put( "type", "0" );
        String url="/xcxsendMsg.client";
        String raw= JSON.toJSONString(map);
        RestClient.builder().url(url).raw(raw).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObjects= JSON.parseObject(response);
                Boolean ok=jsonObjects.getBoolean("success");
                String msg=jsonObjects.getString("msg");
                // sendId is overwritten from the response before success is checked, so a failed
                // request can leave it null and block registration.
                sendId=jsonObjects.getString("sendId");
                if (ok){
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this,"获取验证码成功");
                    isCanSendCode = false;
                    // Starts the countdown at once: the first message turns mIndex from 60 to 59
                    // and the button shows "59s".
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_CODE);
                }else {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this,msg);
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this, msg);
                } else {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this, msg);
                }
            }
        }).build().post();
    }
    //第一步注册    发送成功后把按钮设置为显示秒数
    public void changeText(int index) {
        // For example, index 5 shows "5s" with the button selected; at 0 the selection is cleared
        // and the default label comes back.
        if (index > 0) {
            if (!mTvCode.isSelected()) {
                mTvCode.setSelected(true);
            }
            mTvCode.setText(String.format("%ss", index));
        } else {
            mTvCode.setSelected(false);
            mTvCode.setText(getString(R.string.sign_get_code));
        }
    }
    //第一步注册    初始化handler
    private void initHandler() {
        mHandler = new HandlerUtils(this, new IHandlerMessageListener() {
            @Override
            public void onHandlerMessage(Message msg) {
                // Trace: each message lowers mIndex and redraws the button. While mIndex is above
                // zero the next message is scheduled 1000 ms later. When 1 becomes 0, sending is
                // allowed again and mIndex resets to 60, about sixty seconds after the first tick.
                if (msg.what == MESSAGE_WHAT_CODE) {
                    mIndex--;
                    changeText(mIndex);
                    if (mIndex > 0) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CODE, 1000);
                    } else {
                        isCanSendCode = true;
                        mIndex = 60;
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: an 11-character phone number, a non-empty password, a non-empty
     * code, and an existing sendId. The first failure shows its toast and stops, and only when all
     * pass is register called.
     */
    private void checkRegistration(){
        mobile = mEtName.getText().toString();
        if (mobile.length()!=11){
            ToastUtils.showText(this,"请输入正确手机号");
        }else {
            password= et_code_pwd.getText().toString();
            if (TextUtils.isEmpty(password)){
                ToastUtils.showText(this,"请输入登录密码");
            }else {
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showText(this,"请输入手机号");
                } else {
                    String code=mEtCode.getText().toString();
                    if (TextUtils.isEmpty(code)){
                        ToastUtils.showText(this,getString(R.string.edit_sign_code));
                    }else {
                        // sendId is null until an SMS request has answered, so a code typed before
                        // requesting one is rejected.
                        if (sendId==null||sendId.equals("")){
                            ToastUtils.showText(this,"请再次获取验证码");
                        }else {
                            phone_code=code;
                            register();
                        }
                    }
                }
            }
        }
    }

    private void register(){
        Map<String,String> map=new HashMap<>();
        map.put( "mobile", mobile );
        map.put( "password", password );
        map.put( "sendId", sendId );
        map.put( "code", phone_code );
        map.put( "openId", open_id );
        String url="/registerCompany.client";
        String raw= JSON.toJSONString(map);
        RestClient.builder().url(url).raw(raw).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObjects= JSON.parseObject(response);
                Boolean ok=jsonObjects.getBoolean("success");
                String msg=jsonObjects.getString("msg");
                // The data object is read before success is checked, but its id is used only on
                // the success branch.
                com.alibaba.fastjson.JSONObject object= JSON.parseObject(response).getJSONObject("data");
                if (ok){
                    userId= object.getString("id");
                    // The new account id is stored as the current user id and also passed to the
                    // next screen as the "userId" extra.
                    SharedPreferenceUtils.setUId(userId);
                    Intent intent=new Intent( LoginCompanyActivity.this,AuthenticationPersonActivity.class );
                    intent.putExtra( "userId", userId);
                    startActivity( intent );
                }else {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this,msg);
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this, msg);
                } else {
                    ToastUtils.showText(com.example.ztb.sign.LoginCompanyActivity.this, msg);
                }
            }
        }).build().post();
    }
}
