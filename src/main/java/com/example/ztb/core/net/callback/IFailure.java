/*
 * Callback with no arguments, so the receiver learns only that the request failed.
 */
package com.example.ztb.core.net.callback;

/**
 * 失败的回调
 */

public interface IFailure {

    void onFailure();

}
