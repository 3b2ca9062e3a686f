/*
 * Writes debug log lines under the fixed tag "ztb" or under a tag the caller gives.
 */
package com.example.ztb.utils.manager;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ztb";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
