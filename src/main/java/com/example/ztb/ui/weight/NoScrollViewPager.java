/*
 * A ViewPager that ignores touch, so only setCurrentItem changes its page.
 */
package com.example.ztb.ui.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the finger cannot swipe; only setCurrentItem changes its page.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches still reach the children of the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Does not consume touch, so dragging never moves between pages.
        return false;
    }
}
