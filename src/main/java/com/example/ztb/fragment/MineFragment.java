/*
 * Runs the personal-center tab. It fetches the user's profile from /findUser.client into fields
 * and labels, fetches a customer-service phone number from /kfList.client, and sends taps on its
 * rows to other screens or actions. Fields that loadData fills (name, U_img, type, auth,
 * userNumber) are read later by onClick, so taps that depend on them pass null or do nothing until
 * the first response arrives. Screens opened with request codes 12 and 111 trigger a profile
 * reload on return. A support call goes through call and checkPermission, and when permission is
 * missing it goes through onRequestPermissionsResult, which calls again after the user answers.
 */
package com.example.ztb.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.fragments.PermissionFragment;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.info.MineInformationActivity;
import com.example.ztb.sign.LoginActivity;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.LogUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部menu 个人中心
 */
public class MineFragment extends PermissionFragment {
    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult matches on it to retry
     * the call.
     */
    public static final int REQUEST_CALL_PERMISSION=10111;

    private ImageView imgHead, imgSet, imgVip;
    private TextView txtName;
    private TextView sign_in, people_state, people_resign;
    private TextView tv_money2, txtDating, txtStudent;
    private TextView txtAccount, txtDynamic, txtOrder, commodityOrder, txtAttention, txtRechager, txtZan, txtComment, txtSign, txtProduct, txtQRCode, txtIncome, txtIdentifaction, txtTeam, txtRecord, txtActivity, backActivity;
    private TextView business, support, authentication_state;
    private TextView txtNewUser;
    private TextView auths;
    private String name;
    private String nickName;
    private String imgUrl;
    /**
     * type, auth, qdtype and states hold raw strings from the "user" object. loadData compares
     * them with "4", "0", "0" and "N".
     */
    private String type;
    private String userNumber;
    private String qdtype;
    private String state = "0";
    private String states;
    private String U_img;
    private String auth;
    private RelativeLayout rlToVip;
    private String phone;



    public static MineFragment create() {
        return new MineFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initView(rootView);
        // Default text shown before the profile arrives. Because onClick keys on this text, an
        // immediate tap already sends a sign-in request.
        sign_in.setText("签到送积分");
        loadData();
        // loadServicePhone fills phone for the customer-service call. Until it succeeds, phone keeps its
        // earlier value.
        loadServicePhone();
    }

    /**
     * 初始化控件
     *
     * @param rootView 根布局视图
     */
    private void initView(View rootView) {
        // Looks up the rows and makes this fragment their click listener, and onClick tells them
        // apart by view id. people_state and people_resign get the listener but have no case in
        // onClick, so taps on them do nothing.
        imgHead = rootView.findViewById(R.id.imgHead);
        txtName = rootView.findViewById(R.id.txtName);
        sign_in = rootView.findViewById(R.id.sign_in);
        people_state = rootView.findViewById(R.id.people_state);
        people_resign = rootView.findViewById(R.id.people_resign);
        txtAccount = rootView.findViewById(R.id.txtAccount);
        txtDynamic = rootView.findViewById(R.id.txtDynamic);
        txtOrder = rootView.findViewById(R.id.txtOrder);
        commodityOrder = rootView.findViewById(R.id.commodityOrder);
        rlToVip = rootView.findViewById(R.id.rlToVip);
        tv_money2 = rootView.findViewById(R.id.tv_money2);
        txtDating = rootView.findViewById(R.id.txtDating);
        txtStudent = rootView.findViewById(R.id.txtStudent);
        txtRecord = rootView.findViewById(R.id.txtRecord);
        txtActivity = rootView.findViewById(R.id.txtActivity);
        backActivity = rootView.findViewById(R.id.backActivity);
        auths = rootView.findViewById(R.id.auth);
        imgHead.setOnClickListener(this);
        sign_in.setOnClickListener(this);
        people_state.setOnClickListener(this);
        people_resign.setOnClickListener(this);
        txtAccount.setOnClickListener(this);
        txtDynamic.setOnClickListener(this);
        txtOrder.setOnClickListener(this);
        commodityOrder.setOnClickListener(this);
        rlToVip.setOnClickListener(this);
        txtDating.setOnClickListener(this);
        txtStudent.setOnClickListener(this);
        txtRecord.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        backActivity.setOnClickListener(this);

    }

    /**
     * 按钮监听
     *
     * @param v 具体的view
     */
    @Override
    public void onClick(View v) {
        // Each case opens a screen or runs an action for one row. An id with no case falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.imgHead:
                // Passes the current head picture and name, which are null before loadData
                // answers. Request code 12 makes onActivityResult reload the profile when that
                // screen closes.
                Intent intent = new Intent(getActivity(), MineInformationActivity.class);
                intent.putExtra("U_img", U_img);
                intent.putExtra("name", name);
                startActivityForResult(intent, 12);
                break;
            case R.id.sign_in:
                // The button text doubles as the sign-in state. Only "签到送积分" sends the request,
                // and "已签到" does nothing. loadData sets this text from "sfqd", and signIn sets
                // it after a successful sign-in.
                if (sign_in.getText().equals("签到送积分")) {
                    signIn();
                }
                break;
            case R.id.txtAccount://我的简历
                startActivity(new Intent(getActivity(), MyResumeActivity.class));
                break;
            case R.id.txtDynamic:    //投递记录
                startActivity(new Intent(getActivity(), DeliverActivity.class));
                break;
            case R.id.txtOrder://面试记录
                startActivity(new Intent(getActivity(), InterviewActivity.class));
                break;
            case R.id.commodityOrder:
                startActivity(new Intent(getActivity(), FriendRecommendActivity.class));
                break;
            case R.id.rlToVip://我的邀请码
                // userNumber is null until loadData has answered.
                Intent inviteIntent = new Intent(getActivity(), MoneyActivity.class);
                inviteIntent.putExtra("userNumber", userNumber);
                startActivity(inviteIntent);
                break;
            case R.id.txtDating:
                // type and auth come from loadData. When type is "4" (labelled ordinary user
                // there), the contractor screen opens only if auth is not "0", and its result code
                // 111 triggers a reload. All other types open the commission screen. Before loadData
                // has answered, nothing opens.
                if ("4".equals(type)) {
                    if (!"0".equals(auth)) {
                        startActivityForResult(new Intent(getActivity(), LabourContractorActivity.class), 111);
                    }
                } else if (type != null) {
                    startActivity(new Intent(getActivity(), MyCommisionActivity.class));
                }
                break;
            case R.id.txtStudent:

                startActivity(new Intent(getActivity(), MyCommissionActivity.class));

                break;
            case R.id.txtRecord:
                startActivity(new Intent(getActivity(), JfActivity.class));
                break;

            case R.id.txtActivity:
                // phone is the "value" of the first "list" entry that loadServicePhone reads.
                call("tel:" + phone);
                //客服

                break;
            case R.id.backActivity:
                // Clears the stored sign-in flag, then opens the login screen in a new task with
                // the old task cleared, so Back cannot return to this tab.
                SharedPreferenceUtils.setAppSign(false);
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload the profile whatever the resultCode is, so a cancelled screen also
        // triggers a refetch.
        if (requestCode == 111) {
            loadData();
        } else if (requestCode == 12) {
            loadData();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Shows the root view only while menuVisible is true and sets it to GONE otherwise. Before
        // the view exists, only the base call runs. The visibility is read back right after it is
        // set, so the log always matches menuVisible.
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            if (getView().getVisibility() == View.VISIBLE) {
                LogUtils.d("TAG", "-----显示-----个人中心： ");
            } else {
                LogUtils.d("TAG", "-----------: 隐藏");
            }
        }
    }


    /**
     * 请求数据正常用户信息
     */
    public void loadData() {
        // Posts {"userId": <stored id>} and copies name, headPic, type, userNumber, sfqd, auth and
        // state from the "user" object into fields, then updates the labels. Example: type "4"
        // with auth "0" shows the ordinary-user texts and makes the auths hint visible. Any other
        // type shows the agent texts and leaves auths as it was. Errors show the server message
        // and keep the earlier values.
        Map<String, String> map = new HashMap<>();
        String URL = "/findUser.client";
        map.put("userId", SharedPreferenceUtils.getUserId());

        final String raw = com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url(URL)
                .raw(raw)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        // states, type, auth and qdtype are compared with equals on the received
                        // value, so "user" must carry state, type, auth and sfqd.
                        JSONObject jsonObject = object.getJSONObject("user");
                        name = jsonObject.getString("name");
                        U_img = jsonObject.getString("headPic");
                        type = jsonObject.getString("type");
                        userNumber = jsonObject.getString("userNumber");
                        qdtype = jsonObject.getString("sfqd");
                        auth = jsonObject.getString("auth");
                        states = jsonObject.getString("state");
                        // Any state other than "N" shows "在职".
                        if (states.equals("N")) {
                            people_resign.setText("离职");
                        } else {
                            people_resign.setText("在职");
                        }
                        loadImg(U_img,imgHead, R.mipmap.no_img);
                        txtName.setText(name);
                        if (type.equals("4")) {
                            people_state.setText("普通用户");
                            txtDating.setText("申请成为代理商");
                            if (auth.equals("0")) {
                                auths.setVisibility(View.VISIBLE);
                            } else {
                                auths.setVisibility(View.GONE);
                            }

                        } else {
                            people_state.setText("代理商");
                            txtDating.setText("我的提成");
                        }
                        tv_money2.setText("我的邀请码：" + userNumber);
                        if (qdtype.equals("0")) {
                            sign_in.setText("签到送积分");
                        } else {
                            sign_in.setText("已签到");
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(getActivity(), msg);
                    }
                }).build().post();
    }


    /**
     * 签到
     */
    public void signIn() {
        // Posts {"userId": <stored id>} to /addQD.client and shows the server's "msg" in either
        // case. The text becomes "已签到" only when "success" is true, and then later taps skip the
        // request. On false the text stays, so a new tap sends the request again.
        Map<String, String> map = new HashMap<>();
        String URL = "/addQD.client";
        map.put("userId", SharedPreferenceUtils.getUserId());

        final String raw = com.alibaba.fastjson.JSON.toJSONString(map);
        RestClient.builder()
                .url(URL)
                .raw(raw)

                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        boolean success = object.getBoolean("success");
                        String msg = object.getString("msg");
                        if (success) {
                            ToastUtils.showText(getActivity(), msg);
                            sign_in.setText("已签到");
                        } else {
                            ToastUtils.showText(getActivity(), msg);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(getActivity(), msg);
                    }
                }).build().post();
    }

    public boolean checkPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it asks for the
        // permission and returns false at once, and the user's answer comes later to
        // onRequestPermissionsResult with the same requestCode.
        boolean granted = false;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied result shows a hint. A grant, or the empty arrays Android delivers when the
        // request is interrupted, goes to call again, which checks the permission again before
        // dialing.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: {
                if (permissions.length != 0 && grantResults[0] !=
                        PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showText(getActivity(),
                            "请允许拨号权限后再试");
                } else {
                    call("tel:" + phone);
                }
                break;
            }
            default:
                break;
        }
    }


    public void call(String telPhone) {

        try {
            if (checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
                startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.showText(getActivity(), "无法拨打电话");

        }
    }

    private void loadServicePhone() {
        // Requests /kfList.client with no body and keeps only the "value" of the first "list"
        // entry. That entry is read as a string and then parsed again into an object. The
        // "success" and "msg" values are read after phone is set and do not change it.
        RestClient.builder().url("/kfList.client").loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject reply = JSON.parseObject(response);

                        JSONArray array = reply.getJSONArray("list");
                        JSONObject object = JSON.parseObject(array.getString(0));
                        //电话
                        phone = object.getString("value");
                        boolean succss = reply.getBoolean("success");
                        String msg = reply.getString("msg");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(getActivity(), msg);
                    }
                }).build().post();
    }

}
