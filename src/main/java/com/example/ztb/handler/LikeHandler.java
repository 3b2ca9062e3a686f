/*
 * Holds the activity given to the static factory create, the only way to build one since the
 * constructor is private, and declares a one-method listener interface.
 */
package com.example.ztb.handler;

import android.app.Activity;

public class LikeHandler {
    private Activity mActivity;
    private ILikeListener mListener;

    private LikeHandler(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public static LikeHandler create(Activity activity) {
        return new LikeHandler(activity);
    }

    public interface ILikeListener {
        void onLike();
    }
}
