package com.example.ztb.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.ztb.ui.weight.BaseViewPagerAdapter;

import java.util.ArrayList;

/**
 * The same pager adapter under the name MessageFragment uses.
 */
public class FragmentPageAdapterStore extends BaseViewPagerAdapter {

    public FragmentPageAdapterStore(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
