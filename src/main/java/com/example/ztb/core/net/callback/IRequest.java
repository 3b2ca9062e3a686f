/*
 * Two argument-free hooks with no default bodies, so an implementer must supply both.
 */
package com.example.ztb.core.net.callback;

/**
 * 请求开始和结束的回调
 */

public interface IRequest {

    void onRequestStart();

    void onRequestEnd();
}
