/*
 * Shows three fragments in a pager and switches between them when the bottom radio group's checked
 * button changes; the radio ids map to pages 0, 1 and 2 in the order the fragments are added in
 * onBindView. Reaching this screen also marks the app as signed in.
 */
package com.example.ztb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.example.ztb.base.activitys.BaseActivity;
import com.example.ztb.fragment.ActionFragment;
import com.example.ztb.fragment.MessageFragment;
import com.example.ztb.fragment.MineFragment;
import com.example.ztb.ui.weight.BaseViewPagerAdapter;
import com.example.ztb.ui.weight.NoScrollViewPager;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部 活动 / 积分 / 我的 三个页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private NoScrollViewPager mViewPager;

    @Override
    public Object setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // 进入主页即视为已登录，启动页据此直接进入主页
        SharedPreferenceUtils.setAppSign(true);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ActionFragment.create());
        fragments.add(MessageFragment.create());
        fragments.add(MineFragment.create());
        mViewPager = findViewById(R.id.vp_main);
        // A limit of 2 keeps up to two pages on each side of the current one alive, which with
        // three pages keeps every fragment built: from page 0, pages 1 and 2 are both within 2.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // smoothScroll is false, so the switch happens at once without a slide; an id matching
        // none of the three leaves the page unchanged.
        if (checkedId == R.id.rb_main_action) {
            mViewPager.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_main_message) {
            mViewPager.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_main_mine) {
            mViewPager.setCurrentItem(2, false);
        }
    }
}
