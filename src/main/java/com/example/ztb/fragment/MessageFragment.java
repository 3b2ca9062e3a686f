/*
 * Shows a three-page pager kept in step with three radio buttons, plus the user's points value in
 * the munber text. Checking a button moves the pager, and selecting a page checks the matching
 * button, so the buttons and the pages must stay in the same order. The points value is fetched
 * from /findUser.client when the view is created. It is fetched again for each broadcast with
 * action "bro" that arrives while the view exists, because the receiver is registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.example.ztb.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.fragments.BaseFragment;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * “消息”tab
 */
public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private RadioButton rb_one, rb_three, rb_five;
    private ViewPager viewPagerMes;
    /**
     * Buttons in page order: the button at index i must be the one that onCheckedChanged maps to
     * pager index i.
     */
    private RadioButton[] rbtns;
    /**
     * Page list handed to the adapter; its order fixes the pager indices 0 to 2.
     */
    private ArrayList<Fragment> dataF;
    private FragmentPageAdapterStore adapterF;
    private ImageView iv_point;
    private TextView munber;
    private AlertDialog.Builder builder = null;
    private AlertDialog alert = null;

    public static MessageFragment create() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadData();
        View view=inflater.inflate(R.layout.fragment_message, container, false);
        // Only broadcasts with action "bro" reach the receiver, and each one triggers a fresh
        // points request.
        IntentFilter filter = new IntentFilter("bro");
        getActivity().registerReceiver(broadcastReceiver, filter);

        radioGroup = view.findViewById(R.id.radioGroup);
        rb_one = view.findViewById(R.id.rb_one);
        rb_three = view.findViewById(R.id.rb_three);
        rb_five = view.findViewById(R.id.rb_five);
        munber = view.findViewById(R.id.munber);
        // This happens before the group listener is attached, so it does not move the pager, which
        // starts on index 0 anyway.
        rb_one.setChecked(true);
        viewPagerMes = view.findViewById(R.id.viewPagerMes);
        rbtns = new RadioButton[]{rb_one, rb_three, rb_five};
        dataF = new ArrayList<>();
        dataF.add(IntegralMessageFragment.create("1", "1", ""));
        dataF.add(IntegralConverFragment.create("1", "1", ""));
        dataF.add(IntegralRecordFragment.create());
        adapterF = new FragmentPageAdapterStore(getChildFragmentManager(), dataF);
        viewPagerMes.setAdapter(adapterF);
        // A limit of 2 keeps all three pages alive. From any page the other two are at most two
        // positions away, so switching tabs does not recreate them.
        viewPagerMes.setOffscreenPageLimit(2);
        viewPagerMes.addOnPageChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        return view;
    }

    /**
     * 广播接收器
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * No layout is supplied through this hook, because the view is inflated in onCreateView, which
     * this class overrides.
     */
    @Override
    public Object setLayout() {
        return null;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
    }

    @Override
    public void onDestroyView() {
        //注销在onCreateView()方法中注册的广播
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the button at the selected index and unchecks the rest. Checking a button fires
     * onCheckedChanged, which calls setCurrentItem with the index already shown, so the two
     * listeners stop after one round. Example: swiping to page 2 checks rb_five, which maps back
     * to item 2.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < rbtns.length; i++) {
            if (i == position) {
                rbtns[i].setChecked(true);
            } else {
                rbtns[i].setChecked(false);
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps each button id to its page. An id outside these three matches no case and leaves the
     * pager where it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_one:
                viewPagerMes.setCurrentItem(0);
                break;
            case R.id.rb_three:
                viewPagerMes.setCurrentItem(1);
                break;
            case R.id.rb_five:
                viewPagerMes.setCurrentItem(2);
                break;
        }
    }

    /**
     * 请求数据
     */
    public void loadData() {
        // Posts {"userId": <stored id>} as a raw JSON body and writes the user's "jf" value into
        // munber. The error callback does nothing, so a failed request leaves the last shown value
        // in place.
        Map<String, String> map = new HashMap<>();
        String URL = "/findUser.client";
        map.put("userId", SharedPreferenceUtils.getUserId());

        final String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(URL)
                .raw(raw)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must hold a "user" object; its "jf" string is shown as it
                        // is.
                        JSONObject object = JSON.parseObject(response);
                        JSONObject user = object.getJSONObject("user");
                        String jf = user.getString("jf");
                        munber.setText(jf);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                }).build().post();
    }

}
