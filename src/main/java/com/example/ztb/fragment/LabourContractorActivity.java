package com.example.ztb.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.PermissionActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.PickerScrollView;
import com.example.ztb.utils.Pickers;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.UploadImgUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.file.UriUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for applying as an agent. It loads the factory list into the picker, collects an ID
 * number and photos of both sides of the ID card, then posts them in one request.
 */
public class LabourContractorActivity extends PermissionActivity {
    @OnClick(R.id.tv_login_sure)
    void onClickSave() {
        upload();

    }

    @OnClick(R.id.labour_lay)
    void onClickLabour() {
        // The picker overlay stays visible until picker_yes or the view with id view is tapped.
        // Both only hide it; the selection has already been applied by pickerListener.
        picker_rel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.picker_yes)
    void onClickPickerSure() {
        picker_rel.setVisibility(View.GONE);
    }

    @OnClick(R.id.view)
    void onClickPickerBackground() {
        picker_rel.setVisibility(View.GONE);
    }

    private List<Pickers> list;
    /**
     * 0 routes the next image to the front photo (mIvCard, idCardFrontUrl) and 1 to the back photo
     * (mIvCardBack, idCardBackUrl). It is set before the permission request and read later in
     * onActivityResult.
     */
    private int choice_type = 0;
    /**
     * idCardFrontUrl and idCardBackUrl are cleared when a new image is picked in onActivityResult. Each
     * gets the returned path when its upload in uploadIdPhoto succeeds.
     */
    private String idCardFrontUrl, idCardNumber, idCardBackUrl;
    private Button bt_yes;
    /**
     * name and id are parallel arrays: the same index describes the same factory.
     */
    private String[] name;
    private String[] id;
    private String com_id;
    @BindView(R.id.et_num)
    TextView et_num;
    @BindView(R.id.et_position)
    TextView et_position;
    private ArrayList<String> options1Items;

    @OnClick(R.id.iv_natural_authentication_card)
    void onClickFrontCard() {
        choice_type = 0;
        requestCameraPermission();
    }

    @OnClick(R.id.iv_natural_authentication_card2)
    void onClickBackCard() {
        choice_type = 1;
        requestCameraPermission();
    }


    @BindView(R.id.pickerscrlllview)
    PickerScrollView pickerscrlllview;



    @BindView(R.id.picker_rel)
    RelativeLayout picker_rel;
    @BindView(R.id.labour_lay)
    RelativeLayout labour_lay;
    @BindView(R.id.iv_natural_authentication_card)
    ImageView mIvCard; //图片
    @BindView(R.id.iv_natural_authentication_card2)
    ImageView mIvCardBack; //图片

    @Override
    public Object setLayout() {
        return R.layout.activity_labour;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, LabourContractorActivity.this);
        // The factory list arrives asynchronously. initData runs only from the success callback of
        // loadFactories.
        loadFactories();
        setTitle("成为代理商");
        initListener();
    }


    /**
     * Sends whatever idCardFrontUrl and idCardBackUrl hold at call time. On success the activity finishes
     * with result code 111; on failure the server message is shown and the form stays open.
     */
    public void submitApplication() {
        Map<String, String> map = new HashMap<>();
        String url  = "/saveBGT.client";
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("leaderCompany", com_id);
        map.put("idCardPic", idCardFrontUrl);
        map.put("idCardPicF", idCardBackUrl);
        map.put("idCard", idCardNumber);
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String msg = jsonObject.getString("msg");
                        if (success==true){
                            ToastUtils.showText(LabourContractorActivity.this,msg);
                            setResult(111, new Intent());
                            finish();

                        }else {
                            ToastUtils.showText(LabourContractorActivity.this,msg);

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(LabourContractorActivity.this,msg);

                    }
                })
                .build()
                .post();
    }


    /**
     * Checks run in this order: factory, ID number, front photo, back photo. The first empty one
     * shows its toast and stops; submitApplication runs only when all four are non-empty.
     */
    private void upload() {
        String company_name = et_position.getText().toString();
        if (TextUtils.isEmpty(company_name) || "0".equals(com_id)) {
            ToastUtils.showText(LabourContractorActivity.this, "请选择所在工厂");
        } else {
            idCardNumber = et_num.getText().toString();
            if (TextUtils.isEmpty(idCardNumber)) {
                ToastUtils.showText(LabourContractorActivity.this, "请输入身份证号码");
            } else {
                if (TextUtils.isEmpty(idCardFrontUrl)) {
                    ToastUtils.showText(LabourContractorActivity.this, "请上传身份证正面照");
                } else {
                    if (TextUtils.isEmpty(idCardBackUrl)) {
                        ToastUtils.showText(LabourContractorActivity.this, "请上传身份证反面照");
                    } else {
                       submitApplication();
                    }
                }
            }
        }
    }
    /**
     * type "0" stores the returned path in idCardFrontUrl and "1" stores it in idCardBackUrl. Any other
     * value discards it.
     */
    private void uploadIdPhoto(String local_path, final String type) {
        UploadImgUtil.create().loader(LabourContractorActivity.this).uploadImg(local_path, new UploadImgUtil.IUploadImgListener() {
            @Override
            public void onSuccess(String path) {
                if (type.equals("0")) {
                    idCardFrontUrl = path;
                } else if (type.equals("1")) {
                    idCardBackUrl = path;
                }
            }
        });
    }

    /**
     * 处理相机或相册回调传进来的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 reads the image path saved under "cameraFile". Code 13 takes a file:
        // URI's path directly and resolves any other scheme through UriUtils.
        if (resultCode == RESULT_OK) {
            String imagePath = null;
            switch (requestCode) {
                case 12:
                    imagePath = SharedPreferenceUtils.getCustomAppProfile("cameraFile");
                    break;

                case 13:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri.getScheme().equals("file")) {
                            imagePath = uri.getPath();
                        } else {
                            imagePath = UriUtils.getPhotoPath(this, uri);
                        }
                    }
                    break;
                default:
                    break;
            }
            // The preview is shown from the local file right away, and the upload starts in
            // parallel. Until it succeeds, the photo counts as not uploaded.
            if (choice_type == 0) {
                idCardFrontUrl = null;
                this.loadImg(imagePath, mIvCard, R.mipmap.no_img);
                uploadIdPhoto(imagePath, "0");
            } else if (choice_type == 1) {
                idCardBackUrl = null;
                this.loadImg(imagePath, mIvCardBack, R.mipmap.no_img);
                uploadIdPhoto(imagePath, "1");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    private void initListener() {

        pickerscrlllview.setOnSelectListener(pickerListener);

    }

    /**
     * Each selection on the wheel updates both the displayed factory name and com_id, which
     * submitApplication sends as leaderCompany.
     */
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            try {
                et_position.setText(pickers.getShowContent());
                com_id = pickers.getShowId();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Preselects the first entry, so et_position is non-empty as soon as data loads and upload's
     * factory check passes without opening the picker, unless it is loadFactories's placeholder. This
     * requires name to have at least one element, which loadFactories guarantees.
     */
    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            list.add(new Pickers(name[i], id[i]));
        }
        et_position.setText(list.get(0).getShowContent());
        com_id = list.get(0).getShowId();
        pickerscrlllview.setData(list);
        pickerscrlllview.setSelected(0);
    }

    public void loadFactories() {
        Map<String, String> map = new HashMap<>();
        String url = "/sendBGT.client";
        String raw = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Both arrays are rebuilt on every response and grow by one slot per item.
                        // For 3 entries their length goes 0, 1, 2, 3.
                        id = new String[]{};
                        name = new String[]{};
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray list = jsonObject.getJSONArray("list");
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject factory = JSON.parseObject(list.getString(i));
                            String companyName = factory.getString("name");
                            String companyId = factory.getString("id");
                            id = Arrays.copyOf(id, id.length + 1);
                            id[id.length - 1] = companyId;
                            name = Arrays.copyOf(name, name.length + 1);
                            name[name.length - 1] = companyName;
                        }
                        // An empty list becomes a single placeholder with id "0", so initData's
                        // get(0) always has an element. upload refuses that placeholder.
                        if (list.size() == 0) {
                            id = new String[]{"0"};
                            name = new String[]{"暂无数据"};
                        }
                        initData();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showText(LabourContractorActivity.this, msg);
                    }
                })
                .build()
                .post();
    }


}
