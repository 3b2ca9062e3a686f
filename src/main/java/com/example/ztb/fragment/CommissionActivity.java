/*
 * Shows a rules text whose four numbers come from a single POST to /yjList.client. The response
 * fields oneday, twoday, onemoney and twomoney are spliced into fixed text, and the result is set
 * on the one text view.
 */
package com.example.ztb.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;

/**
 * 佣金规则
 */

public class CommissionActivity extends ToolbarActivity{

    @BindView(R.id.tv_agreement_info)
    TextView mTvInfo;
    private String oneday;
    private String twoday;
    private  String onemoney;
    private  String twomoney;

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_agreement;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("佣金规则");
        // Posted with no body or parameters; the loader and toast options on the builder are the
        // only extra settings.
        RestClient.builder()
                .url("/yjList.client")
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A missing key makes getString return null, and string concatenation then
                        // writes the word null into the text.
                        JSONObject object = JSON.parseObject(response);
                        oneday = object.getString("oneday");
                        twoday = object.getString("twoday");
                        onemoney = object.getString("onemoney");
                        twomoney = object.getString("twomoney");
                        String info = "1.一级好友：通过您的二维码、邀请码或者分享链接下载注册职通宝APP，您可获得现金红包\n" +
                                "\n2、二级好友：您一级好友邀请注册的用户\n" +
                                "\n3、一级好友入职"+oneday+"天后，您可得入职佣金"+onemoney+"元\n" +
                                "\n4、二级好友入职"+twoday+"天后，您可得入职佣金"+twomoney+"元";
                        // Set only on success, so the view keeps its layout text if the request
                        // fails.
                        mTvInfo.setText(info);
                    }
                })
                .build()
                .post();


    }
}
