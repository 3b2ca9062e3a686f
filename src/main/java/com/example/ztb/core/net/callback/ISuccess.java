/*
 * Receives the raw response body as one string and leaves parsing to the implementer.
 */
package com.example.ztb.core.net.callback;

/**
 * 成功的回调
 */

public interface ISuccess {

    void onSuccess(String response);
}
