/*
 * Callback contract with a plain call, a variant that also takes a long count, and a location
 * call.
 */
package com.example.ztb.config.callback;

import android.support.annotation.Nullable;

/**
 * 全局回调
 */
public interface IGlobalCallback<T> {

    void executeCallback(@Nullable T args);

    void executeCallback(@Nullable T args, long times);

    void executeLocationCallback(double latitude, double longitude, int spanning, String address, String phoneCalling);
}
