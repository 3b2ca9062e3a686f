/*
 * Holds the activity given to the static factory create, which is the only way to build an
 * instance because the constructor is private, and declares a single-callback listener interface.
 */
package com.example.ztb.handler;

import android.app.Activity;

public class AttentionHandler {
    private Activity mActivity;
    private IAttentionListener mListener;

    private AttentionHandler(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public static AttentionHandler create(Activity activity) {
        return new AttentionHandler(activity);
    }

    public interface IAttentionListener {
        void onAttention();
    }
}
