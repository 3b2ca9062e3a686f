package com.example.ztb.core;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system share sheet with the text and the link. The plain-text sheet carries no image,
 * so the image and title links are accepted and not sent.
 */
public class ShareUtils {

    private final Activity mActivity;
    private String mText;
    private String mUrl;

    private ShareUtils(Activity activity) {
        mActivity = activity;
    }

    public static ShareUtils create(Activity activity) {
        return new ShareUtils(activity);
    }

    public ShareUtils setText(String text) {
        mText = text;
        return this;
    }

    public ShareUtils setImgUrl(String imgUrl) {
        return this;
    }

    public ShareUtils setTitleUrl(String titleUrl) {
        return this;
    }

    public ShareUtils setUrl(String url) {
        mUrl = url;
        return this;
    }

    public void showDialog() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mText + "\n" + mUrl);
        mActivity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
