/*
 * A FragmentPagerAdapter that serves the given fragments as pages, one per fragment in list order.
 */
package com.example.ztb.ui.weight;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given, not copied, so the page count follows the list's size.
     */
    private final List<Fragment> mFragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below the list size.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
