/*
 * Base of the list adapters: subclasses give a row layout, fill each row from a BaseEntity in
 * convert, and can use loadImg for row images.
 */
package com.example.ztb.base.recycler.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

/**
 * An adapter of BaseEntity rows.
 */
public abstract class BaseEntityAdapter extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {

    public BaseEntityAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    public void loadImg(String url, ImageView imageView, int placeholder) {
        // Glide is bound through the ImageView itself, so the request follows the lifecycle of
        // whatever hosts that view; the placeholder shows until the image arrives.
        Glide.with(imageView).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(imageView);
    }
}
