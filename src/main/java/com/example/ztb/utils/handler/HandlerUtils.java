package com.example.ztb.utils.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Hands each message to the listener while the activity is alive; the activity is held weakly so
 * pending messages do not keep it.
 */
public class HandlerUtils extends Handler {

    private final WeakReference<Activity> mActivity;
    private final IHandlerMessageListener mListener;

    public HandlerUtils(Activity activity, IHandlerMessageListener listener) {
        mActivity = new WeakReference<>(activity);
        mListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        if (activity != null && !activity.isFinishing()) {
            mListener.onHandlerMessage(msg);
        }
    }
}
