/*
 * Subclasses supply only setLayout and onBindView. By the time onBindView runs, the content view
 * is set and every ButterKnife field is filled, so views can be used there directly. The loadImg
 * helpers load a url into an ImageView through Glide, tied to this activity's lifecycle.
 */
package com.example.ztb.base.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from setLayout() (a layout id or a View), binds ButterKnife, then hands over to
 * onBindView. The binding is released in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder = null;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Object layout = setLayout();
        // An Integer is taken as a layout id; anything else is cast to View, so a value of another
        // type throws ClassCastException.
        if (layout instanceof Integer) {
            setContentView((Integer) layout);
        } else {
            setContentView((View) layout);
        }
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        onBindView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public void loadImg(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public void loadImg(String url, ImageView imageView, int placeholder) {
        Glide.with(this).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(imageView);
    }
}
