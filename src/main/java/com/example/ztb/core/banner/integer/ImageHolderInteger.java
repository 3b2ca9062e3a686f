/*
 * Banner page holder for drawable ids: createView makes a centre-cropped ImageView, and updateUI
 * sets the page's drawable on it.
 */
package com.example.ztb.core.banner.integer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One banner page: an image from a drawable id.
 */
public class ImageHolderInteger implements Holder<Integer> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void updateUI(Context context, int position, Integer data) {
        // The id is unboxed here, so a null entry throws NullPointerException.
        mImageView.setImageResource(data);
    }
}
