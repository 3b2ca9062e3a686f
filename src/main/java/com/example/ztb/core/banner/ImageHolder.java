/*
 * Banner page holder for url strings: createView makes a centre-cropped ImageView, and updateUI
 * loads the page's url into it with Glide.
 */
package com.example.ztb.core.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: an image loaded from its url.
 */
public class ImageHolder implements Holder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        // Loads into the view made by this holder's createView, so createView must run first.
        Glide.with(context).load(data).into(mImageView);
    }
}
