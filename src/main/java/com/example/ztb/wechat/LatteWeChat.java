/*
 * Starts a WeChat sign-in through one shared instance. init stores the activity and onSignSuccess
 * stores the callback. signIn then builds the API from that activity and passes the reported
 * openId to the callback.
 */
package com.example.ztb.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：LatteWeChat.getInstance().init(activity).onSignSuccess(callback).signIn()
 */
public class LatteWeChat {

    private Activity mActivity;
    private IWeChatSignInCallback mSignInCallback;

    private static final class Holder {
        private static final LatteWeChat INSTANCE = new LatteWeChat();
    }

    public static LatteWeChat getInstance() {
        return Holder.INSTANCE;
    }

    public LatteWeChat init(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LatteWeChat onSignSuccess(IWeChatSignInCallback callback) {
        mSignInCallback = callback;
        return this;
    }

    public void signIn() {
        final IWeChatSignInCallback callback = mSignInCallback;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity);
        // Both fields are cleared before the request, so the singleton keeps no activity and each
        // signIn needs a fresh init and onSignSuccess. The callback survives in the local copy.
        mActivity = null;
        mSignInCallback = null;
        api.signIn(new IWXAPI.SignInHandler() {
            @Override
            public void onSignIn(String openId) {
                callback.onSignInSuccess(openId);
            }
        });
    }
}
