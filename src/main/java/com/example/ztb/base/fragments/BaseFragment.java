package com.example.ztb.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Creates the view from setLayout() (a layout id or a View). Once a view exists (also one a
 * subclass made in its own onCreateView), ButterKnife is bound to it and onBindView runs; the
 * binding is released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder = null;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Object layout = setLayout();
        if (layout instanceof Integer) {
            return inflater.inflate((Integer) layout, container, false);
        }
        return (View) layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        onBindView(savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public void loadImg(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public void loadImg(String url, ImageView imageView, int placeholder) {
        Glide.with(this).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(imageView);
    }
}
