/*
 * Hosts a two-page pager under a scrolling tab strip; each page is a child fragment created with
 * fixed arguments. While the view exists, the fragment listens for two broadcast actions and shows
 * one of two floating layouts for three seconds per broadcast. The receivers are registered in
 * initTab and removed in onDestroyView, so those two calls must stay paired.
 */
package com.example.ztb.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.ztb.R;
import com.example.ztb.base.fragments.BaseFragment;
import com.example.ztb.ui.tab.ScrollTab;
import com.example.ztb.ui.weight.BaseViewPagerAdapter;
import com.example.ztb.utils.LocationHandler;

import java.util.ArrayList;
import java.util.List;

public class ActionFragment extends BaseFragment implements OnItemClickListener, ScrollTab.OnTabListener {

    private LocationHandler mLocationHandler;
    @BindView(R.id.tab_find_activity)
    ScrollTab mTab;
    @BindView(R.id.vp_find_activity)
    ViewPager mViewPager;
    @BindView(R.id.mFloatLayout1)
    RelativeLayout mFloatLayout1;
    @BindView(R.id.mFloatLayout2)
    RelativeLayout mFloatLayout2;

    public static ActionFragment create() {
        return new ActionFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_action;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initTab();

    }

    private void initTab(){
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order.
        List<String> titles = new ArrayList<>();
        titles.add("工资预支");
        titles.add("离职申请");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ActivityFragment.create("1", "1", ""));
        fragments.add(LeaveFragment.create("2", "2", ""));

        // The child fragment manager scopes the pages to this fragment rather than to the host
        // activity.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        mTab.setTitles(titles);
        mTab.setOnTabListener(this);
        mTab.setViewPager(mViewPager);

        //注册广播
        IntentFilter successFilter = new IntentFilter("sec");
        // Registered on the host activity; each registration here is undone in onDestroyView.
        getActivity().registerReceiver(successReceiver, successFilter);
        IntentFilter failureFilter = new IntentFilter("fal");
        getActivity().registerReceiver(failureReceiver, failureFilter);
    }

    BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mFloatLayout1.setVisibility(View.VISIBLE);
            // A receiver registered this way runs on the main thread, so the Handler posts the
            // hide back to the UI thread after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFloatLayout1.setVisibility(View.GONE);
                }
            },3000);
        }
    };

    BroadcastReceiver failureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mFloatLayout2.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFloatLayout2.setVisibility(View.GONE);
                }
            },3000);
        }
    };
    @Override
    public void onDestroyView() {
        // Unregistering a receiver that was never registered throws, so this relies on onBindView
        // having run initTab for this view.
        getActivity().unregisterReceiver(successReceiver);
        getActivity().unregisterReceiver(failureReceiver);
        super.onDestroyView();
    }

    @Override
    public void onChange(int position, View v) {
        // The tab position indexes the same list as the pages, so a tab tap selects its matching
        // page.
        mViewPager.setCurrentItem(position);
    }


    @Override
    public void onItemClick(int position) {

    }
}
