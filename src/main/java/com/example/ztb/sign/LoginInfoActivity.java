/*
 * Login screen that signs in with either a phone number and password or WeChat. login checks the
 * inputs and posts them to the server; on success it saves the member id and opens MainActivity in
 * a new cleared task. The WeChat path takes the openId returned by the WeChat helper and posts it
 * to the server. Depending on the reply, it then logs in, refuses the account type, or opens
 * BindPhoneActivity to link a phone number. Another link opens LoginCodeActivity.
 */
package com.example.ztb.sign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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
import com.example.ztb.utils.manager.ToastUtils;
import com.example.ztb.wechat.IWeChatSignInCallback;
import com.example.ztb.wechat.LatteWeChat;

import java.util.HashMap;
import java.util.Map;

public class LoginInfoActivity extends ToolbarActivity {
    @BindView(R.id.et_login_name)
    EditText et_login_name;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    /**
     * Holds the openId from the last successful WeChat sign-in, so that it can be passed on to
     * BindPhoneActivity.
     */
    private String open_id;

    //登录
    @OnClick(R.id.tv_login_sure)
    void onClickLogin(){
        login();
    }
    //清除手机号码
    @OnClick(R.id.phone_clear)
    void onClickClear(){
        et_login_name.setText("");
    }
    //微信登录
    @OnClick(R.id.iv_login_we_chat)
    void onClickWeChat(){
        // The helper is set up with this activity, given the success callback, and only then told
        // to start signIn. The callback receives the openId and sends it to the WeChat login
        // endpoint.
        LatteWeChat.getInstance().init(this)
                .onSignSuccess(new IWeChatSignInCallback() {
                    @Override
                    public void onSignInSuccess(String openId) {
                        open_id = openId;
                        Map<String,String> map=new HashMap<>();
                        map.put( "openId", openId );
                        String raw= JSON.toJSONString(map);
                        RestClient.builder()
                                .url("/wxLogin.client")
                                .raw(raw)
                                .loader(com.example.ztb.sign.LoginInfoActivity.this)
                                .toast()
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        com.alibaba.fastjson.JSONObject jsonObjects= JSON.parseObject(response);
                                        Boolean ok=jsonObjects.getBoolean("success");
                                        String msg=jsonObjects.getString("msg");
                                        String flag=jsonObjects.getString("flag");
                                        String type=jsonObjects.getString("type");
                                        if (ok){
                                            // When flag is "2", type "2" is refused with a message
                                            // that only individuals or agents may log in, and any
                                            // other type logs in with member.id. Any flag other
                                            // than "2" sends the user to BindPhoneActivity with
                                            // the openId.
                                            if (flag.equals("2")){
                                                if (type.equals("2")){
                                                    ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this,"只有个人或代理商可以登录APP！");
                                                }else {
                                                    ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this,"微信授权登录成功");
                                                    SharedPreferenceUtils.setUId(jsonObjects.getJSONObject("member").getString("id"));
                                                    Intent intent = new Intent(com.example.ztb.sign.LoginInfoActivity.this,MainActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK removes the
                                                    // login screens from the back stack, so Back does
                                                    // not return here.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                            }else {
                                                Intent intent=new Intent(LoginInfoActivity.this,BindPhoneActivity.class);
                                                intent.putExtra("open_id",open_id);
                                                startActivity(intent);
                                            }
                                        }else {
                                            ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this,msg);
                                        }
                                    }
                                })
                                .error(new IError() {
                                    @Override
                                    public void onError(int code, String msg) {
                                    }
                                })
                                .build()
                                .post();
                    }
                }).signIn();
    }
    /**
     * The link with id tv_login_remember opens LoginCodeActivity.
     */
    @OnClick(R.id.tv_login_remember)
    void onClickCode(){
        Intent intent = new Intent(this,com.example.ztb.sign.LoginCodeActivity.class);
        startActivity(intent);
    }

    //公共页面开始
    @Override
    public Object setLayout() {
        return R.layout.activity_logininfo;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor( true,this );
    }


    private void login(){
        String name=et_login_name.getText().toString();
        // Only the length is checked: the number must be exactly 11 characters.
        if (name.length()!=11){
            ToastUtils.showText(this,getString(R.string.edit_sign_mobile));
        }else {
            String pwd=et_login_pwd.getText().toString();
            // Password length must be between 6 and 20 inclusive; for example, 5 characters or 21
            // characters show the wrong-password toast without a request.
            if (pwd.length()>=6&&pwd.length()<=20){
                Map<String,Object> map=new HashMap<>();
                map.put("mobile",name);
                map.put("password",pwd);
                String raw= JSON.toJSONString(map);
                RestClient.builder()
                        .url("/login.client")
                        .raw(raw)
                        .loader(this)
                        .toast()
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                com.alibaba.fastjson.JSONObject jsonObjects= JSON.parseObject(response);
                                Boolean ok=jsonObjects.getBoolean("success");
                                String msg=jsonObjects.getString("msg");
                                 if (ok){
                                     // The response is parsed a second time to read member.id,
                                     // which becomes the stored user id.
                                     JSONObject jsonObject = JSON.parseObject(response).getJSONObject("member");
                                     String userid = jsonObject.getString("id");
                                     SharedPreferenceUtils.setUId(userid);
                                     Intent intent = new Intent(com.example.ztb.sign.LoginInfoActivity.this,MainActivity.class);
                                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                     startActivity(intent);
                                }else {
                                     ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this,msg);
                                 }
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                if (code == 0) {
                                    ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this, msg);
                                } else {
                                    ToastUtils.showText(com.example.ztb.sign.LoginInfoActivity.this, msg);
                                }
                            }
                        })
                        .build()
                        .post();
            }else {
                ToastUtils.showText(this,"请输入正确密码");
            }
        }
    }

}
