/*
 * LatteWeChat.signIn calls this once its sign-in handler reports an openId.
 */
package com.example.ztb.wechat;

/**
 * 微信登录成功的回调，参数为该微信用户的 openId
 */
public interface IWeChatSignInCallback {

    void onSignInSuccess(String openId);
}
