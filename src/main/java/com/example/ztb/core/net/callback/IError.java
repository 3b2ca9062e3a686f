/*
 * Callback that receives a numeric code and a message when a request reports an error.
 */
package com.example.ztb.core.net.callback;

/**
 * 错误回调
 */

public interface IError {

    void onError(int code, String msg);

}
