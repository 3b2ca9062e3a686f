/*
 * Hosts the points center. Three pages sit in a pager, and a bottom radio group picks between
 * them. The first button closes the activity instead of showing a page.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.ztb.R;
import com.example.ztb.base.activitys.BaseActivity;
import com.example.ztb.ui.weight.BaseViewPagerAdapter;
import com.example.ztb.ui.weight.NoScrollViewPager;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.XRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分中心：积分明细 / 积分兑换 / 兑换记录，首页返回主页
 */
public class JfActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rg_main_bottom)
    XRadioGroup mBottomBar;
    @BindView(R.id.vp_main)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_test)
    ImageView mIvTest;

    @Override
    public Object setLayout() {
        return R.layout.activity_jf;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        // MessageFragment 的三页，顺序相同
        List<Fragment> fragments = new ArrayList<>();
        // The same ("1", "1", "") arguments are passed to both of the first two page factories.
        fragments.add(IntegralMessageFragment.create("1", "1", ""));
        fragments.add(IntegralConverFragment.create("1", "1", ""));
        fragments.add(IntegralRecordFragment.create());
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // rebuild a page or reload its data.
        mViewPager.setOffscreenPageLimit(2);
        // The button is checked before the listener is attached, so this initial check does not
        // trigger a page change. The pager stays on page 0, which matches rb_1.
        rb1.setChecked(true);
        mBottomBar.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // rb_0 has no page; choosing it closes this screen and returns to the previous one.
            case R.id.rb_0:
                finish();
                break;
            // The button ids skip numbers, so the mapping is fixed by hand: rb_1 is page 0, rb_3
            // is page 1 and rb_5 is page 2.
            case R.id.rb_1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_3:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_5:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
