/*
 * Shows the exchange records as two tabbed pages, each an IntegralOrderFragment bound to its own
 * endpoint. Tab titles and pages are built in matching order, so tab 0 is the first fragment.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.example.ztb.R;
import com.example.ztb.base.fragments.BaseFragment;
import com.example.ztb.ui.tab.ScrollTab;
import com.example.ztb.ui.weight.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：进行中 / 已完成
 */
public class IntegralRecordFragment extends BaseFragment implements ScrollTab.OnTabListener {
    @BindView(R.id.tab_find_activity)
    ScrollTab mTab;
    @BindView(R.id.vp_find_activity)
    ViewPager mViewPager;

    public static IntegralRecordFragment create() {
        return new IntegralRecordFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_integral_record;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        List<String> titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IntegralOrderFragment.create("/orderList.client"));
        fragments.add(IntegralOrderFragment.create("/orderEndList.client"));

        // Uses the child fragment manager because these pages are nested inside this fragment.
        mViewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments));
        mTab.setTitles(titles);
        mTab.setOnTabListener(this);
        // The tab gets its titles and listener before the pager is attached.
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void onChange(int position, View v) {
        // A tab change moves the pager to the same index, which relies on titles and fragments
        // being in the same order.
        mViewPager.setCurrentItem(position);
    }
}
