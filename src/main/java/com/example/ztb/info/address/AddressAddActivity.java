/*
 * Collects a recipient name, mobile number, detailed address and a province/city/area triple
 * chosen from a three-level picker. It checks them in checkAndSubmit and posts them, together with
 * productId and the user id, to the save-product endpoint. The activity finishes after a
 * successful response. The picker's data arrives asynchronously in onBindView from CityJsonHandler
 * as three parallel lists. showPickerView refuses to open until all three lists are set.
 */
package com.example.ztb.info.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.info.CityJsonBean;
import com.example.ztb.info.CityJsonHandler;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressAddActivity extends ToolbarActivity {

    @BindView(R.id.et_address_add_name)
    EditText mEtName;
    @BindView(R.id.et_address_add_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_address_add_province)
    TextView mTvProvince;
    @BindView(R.id.tv_address_add_street)
    TextView mTvStreet;
    @BindView(R.id.et_address_add_detail)
    EditText mEtDetail;



    /**
     * mobile, name and detail are filled by checkAndSubmit just before submitExchange reads them.
     */
    private String mUrl, mIsDefault = "1", mobile;
    private String mArea, name;
    private String mCity, toastHint, detail;
    private int mType;
    /**
     * mProvince, mCity and mArea are assigned together in the picker callback and stay null until
     * the user picks a location.
     */
    private String mProvince;
    private String productId;

    private String mAddressId = null;

    /**
     * Parallel lists. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in that province, as the indexing in
     * onOptionsSelect requires.
     */
    private ArrayList<CityJsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    @OnClick(R.id.tv_sure)
    void onClickSure() {
        checkAndSubmit();
    }

    @OnClick(R.id.ly_address_add_select)
    void onClickAddress() {
        // 取消软键盘
        hideKeyboard(mEtMobile);
        // Hiding the keyboard first keeps it from covering the picker.
        showPickerView();
    }

    /**
     * Uses the view's application window token. It does nothing when the input method manager
     * reports no active view.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_address_add;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("收货信息");
        // productId is sent unchanged in the exchange request.
        productId = getIntent().getStringExtra("productId");

        // The three lists stay null until this callback runs, which is why showPickerView checks
        // them before opening.
        CityJsonHandler.create()
                .initJsonData(new CityJsonHandler.ICityJsonListener() {
                    @Override
                    public void onCityList(ArrayList<CityJsonBean> options1Items,
                                           ArrayList<ArrayList<String>> options2Items,
                                           ArrayList<ArrayList<ArrayList<String>>> options3Items) {
                        AddressAddActivity.this.options1Items = options1Items;
                        AddressAddActivity.this.options2Items = options2Items;
                        AddressAddActivity.this.options3Items = options3Items;
                    }
                });
    }

    private void checkAndSubmit(){
        // The name is checked only for length and is not trimmed, unlike the mobile number below.
        name=mEtName.getText().toString();
        if(name.length()>0){
            mobile = mEtMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showText(this, getString(R.string.edit_find_activities_enroll_mobile));
            } else if (!isPhone(mobile)) {
                ToastUtils.showText(this, getString(R.string.edit_find_activities_error_mobile));
            } else {
                detail = mEtDetail.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.showText(this, "请输入详细地址");
                } else if (detail.length() < 5) {
                    ToastUtils.showText(this, "最低输入5个字");
                } else if (TextUtils.isEmpty(mProvince) &&
                        TextUtils.isEmpty(mCity) &&
                        TextUtils.isEmpty(mArea)) {
                    ToastUtils.showText(this, "请选择省市区");
                } else {
                    submitExchange();
                }
            }
        }else {
            ToastUtils.showText(this, "姓名不能为空");
        }

    }
    private void showPickerView() {// 弹出选择器
        // The same null guard protects against picking before CityJsonHandler has delivered its
        // data.
        if (options1Items != null && options2Items != null && options3Items != null) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    mProvince = options1Items.get(options1).getPickerViewText();
                    mCity = options2Items.get(options1).get(options2);
                    mArea= options3Items.get(options1).get(options2).get(options3);

                    // The text shown is the three names joined with commas, for example "P,C,A".
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "," + options2Items.get(options1).get(options2)
                            + "," + options3Items.get(options1).get(options2).get(options3);
                    mTvProvince.setText(tx);
                }
            })

                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();

            // Passing all three lists links the wheels, so changing a province reloads the cities
            // and areas.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        } else {
            ToastUtils.showText(this, "城市数据尚未初始化完毕");
        }
    }

    /**
     * 正则规则  手机号
     */
    public static boolean isPhone(String phone) {
        // The pattern needs one of the listed three-character prefixes followed by exactly eight
        // digits. For example, "13812345678" matches through 13[0-9], while "12012345678" does
        // not.
        String regex = "^((13[0-9])|(14[5,7,9])|" +
                "(15([0-3]|[5-9]))|(166)|" +
                "(17[0,1,3,5,6,7,8])|(18[0-9])|" +
                "(19[8|9]))\\d{8}$";
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phone);
            return m.matches();
        }

    }

    public static boolean isCode(String code) {
        // matches() must cover the whole string, so "123456" passes while "12345" and "1234567"
        // fail.
        String CODE = "[0-9]\\d{5}(?!\\d)";
        return matchesPattern(code, CODE);
    }
    /**
     * 校验的通用方法
     */
    private static boolean matchesPattern(String str, String strPattern) {
        // Null, empty or blank input returns false before any pattern is compiled.
        if (str == null || str.trim().length() <= 0) {
            return false;
        } else {
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(str);
            return m.matches();
        }
    }
    private void submitExchange(){
        String url="/saveProduct.client";
        Map<String,String> map=new HashMap<>();
        map.put("productId",productId);
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("province",mProvince);
        map.put("city",mCity);
        map.put("area",mArea);
        map.put("address",detail);
        // The recipient name goes under the key sjrName and the mobile number under phone.
        map.put("sjrName",name);
        map.put("phone",mobile);

        String raw= JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object= JSON.parseObject(response);
                        boolean success=object.getBoolean("success");
                        String msg=object.getString("msg");
                        if(success){
                            ToastUtils.showText(AddressAddActivity.this, "兑换成功");
                            // Finishes without setting a result.
                            finish();
                        }else {
                            ToastUtils.showText(AddressAddActivity.this, msg);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Both branches show the same message whatever the error code.
                        if (code == 0) {
                            ToastUtils.showText(AddressAddActivity.this, msg);
                        } else {
                            ToastUtils.showText(AddressAddActivity.this, msg);
                        }
                    }
                })
                .build()
                .post();
    }
}
