/*
 * Shows one friend's résumé details. onBindView reads the "id" extra that FriendRecommendActivity
 * takes from the tapped row. loadData then posts it as userId to /findUser.client with the loader
 * shown. From the reply's "user" object it fills name, phone and jn_detail from jlName, jlMobile
 * and jobRemark, and sets the title to the name followed by "的简历". A failed request does nothing,
 * so the views keep what the layout gives them.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.BaseActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *推荐好友信息
 */
public class FriendRecommendinfoActivity extends BaseActivity{
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.jn_detail)
    TextView jn_detail;

    private String id;
    @OnClick(R.id.img_left)
    void onClickBack() {
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_friend_recommend_info;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true,this);
        // id must be read before loadData, which puts it into the request body.
        id=getIntent().getStringExtra("id");
        loadData();
    }
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url("/findUser.client")
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the nested "user" object is used; its three string fields go
                        // straight into the text views.
                        JSONObject object = JSON.parseObject(response).getJSONObject("user");
                        String jlName=object.getString("jlName");
                        String jlMobile=object.getString("jlMobile");
                        String jobRemark=object.getString("jobRemark");
                        name.setText(jlName);
                        setTitle(jlName+"的简历");
                        phone.setText(jlMobile);
                        jn_detail.setText(jobRemark);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build().post();
    }
}
