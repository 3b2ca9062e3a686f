/*
 * Profile edit screen: it shows the head picture URL and nickname passed in the starting Intent
 * and lets the user pick a new picture after a camera permission request. On save, a newly picked
 * picture is uploaded first, then userId, picture URL and nickname are posted as JSON. Two fields
 * carry state between these steps. headPath holds the local path of a newly picked picture, set in
 * onActivityResult and read by saveProfile. mImgUrl holds the URL that updateUser sends, starting
 * as the incoming URL and replaced by the upload result. A successful update sets result code 12
 * and finishes the activity.
 */
package com.example.ztb.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.ztb.R;
import com.example.ztb.base.activitys.PermissionActivity;
import com.example.ztb.core.loader.NaturalLoader;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.UploadImgUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.file.UriUtils;
import com.example.ztb.utils.manager.LogUtils;
import com.example.ztb.utils.manager.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MineInformationActivity extends PermissionActivity {
    private TimePickerView pvTime;

    @BindView(R.id.iv_info_head)
    CircleImageView mIvHead;
    @BindView(R.id.head_img)
    LinearLayout head_img;
    @BindView(R.id.et_info_nickname)
    EditText mEtName;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    /**
     * URL sent as headPic. It starts as the U_img extra and is overwritten only by a successful
     * upload, so a save without a new picture resends the URL the screen opened with.
     */
    private String mImgUrl;
    /**
     * saveProfile compares this to the empty string to choose between uploading first and
     * submitting directly.
     */
    private String headPath = "";
    private String mNickName;
    private String mSexType;
    private String mMobile;
    private String mEmail;
    private String mBirthday;
    /**
     * Values read from the starting Intent's "U_img" and "name" extras; they are null if the
     * caller did not supply them.
     */
    private String U_img, name;

    /**
     * Saving always goes through saveProfile, which uploads a new picture first when one is set,
     * then submits.
     */
    @OnClick(R.id.tv_sure)
    void onClickSave() {
        saveProfile(headPath);
    }

    @OnClick(R.id.head_img)
    void onClickHead() {
        // Permission handling is inherited from PermissionActivity.
        requestCameraPermission();
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_information;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle(getString(R.string.information));

        Intent intent = getIntent();
        U_img = intent.getStringExtra("U_img");
        name = intent.getStringExtra("name");
        // No new picture to upload yet; saving without picking one keeps sending the current URL.
        headPath = "";
        mImgUrl = U_img;
        mEtName.setText(name);
        // no_img is the placeholder for the incoming URL, while pictures picked on this screen use
        // icon_head_default.
        loadImg(U_img, mIvHead, R.mipmap.no_img);
        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    private void submitInfo() {
        // The text is not trimmed, so a nickname of only spaces passes the empty check below.
        mNickName = MineInformationActivity.this.mEtName.getText().toString();

        if (TextUtils.isEmpty(mNickName)) {
            ToastUtils.showLongText(this, getString(R.string.edit_mine_nickname));
            return;
        }  else {
            // updateUser reads mNickName, which was assigned just above, together with mImgUrl, so
            // the order of these steps matters.
            updateUser();
        }
    }

    /**
     * Results other than RESULT_OK are ignored, and headPath keeps its previous value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This branch does not read the result Intent; the picture path comes from the
                // shared preference stored under the "cameraFile" key.
                case 12:
                    String cameraFile = SharedPreferenceUtils.getCustomAppProfile("cameraFile");
                    LogUtils.d("onActivityResult: " + cameraFile);
                    headPath = cameraFile;
                    loadImg(cameraFile,mIvHead,R.mipmap.icon_head_default);
                    break;
                case 13:
                    if (data != null) {
                        Uri uri = data.getData();
                        // A "file" URI already carries a filesystem path. Other schemes are
                        // resolved to a path by UriUtils.getPhotoPath before the picture can be
                        // uploaded.
                        String uriType = uri.getScheme();
                        String filePath;
                        if (uriType.equals("file")) {
                            filePath = uri.getPath();
                        } else {
                            filePath = UriUtils.getPhotoPath(this, uri);
                        }
                        LogUtils.d("onActivityResult: " + filePath);
                        // Storing the path only marks the picture for upload; nothing is sent
                        // until the save button runs saveProfile.
                        headPath = filePath;
                        loadImg(filePath,mIvHead,R.mipmap.icon_head_default);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void saveProfile(final String localPath) {
        // An empty path means no new picture was picked, so the request goes out with the current
        // mImgUrl and no upload.
        if (localPath.equals("")) {
            submitInfo();
        } else {
            // The upload shows a loader tied to this activity. Only the success callback is
            // handled here, and it is what continues the save.
            UploadImgUtil.create()
                    .loader(MineInformationActivity.this)
                    .uploadImg(localPath, new UploadImgUtil.IUploadImgListener() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            // The uploaded URL must be stored before submitInfo, because updateUser
                            // sends mImgUrl as headPic.
                            mImgUrl = imgUrl;
                            // The upload's loading indicator is stopped before submitInfo starts
                            // the update request, which is built with its own loader.
                            NaturalLoader.stopLoading();
                            submitInfo();
                        }
                    });
        }
    }

    public void updateUser() {
        // Relative path; RestClient supplies the rest of the address.
        String url = "/updateUser.client";

        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("headPic", mImgUrl);
        map.put("name", mNickName);
        // The body is a flat JSON object with the keys userId, headPic and name, sent raw in the
        // POST.
        String raw = JSON.toJSONString(map);

        RestClient.builder()
                .url(url)
                .raw(raw)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        // The response is expected to be a JSON object carrying a "success" flag
                        // and a "msg" text. On failure, msg is shown as a toast.
                        boolean success = object.getBoolean("success");
                        String msg = object.getString("msg");
                        if (success) {
                            Intent intent = new Intent();
                            // Result code 12 with an empty Intent reports the successful update to
                            // whichever activity started this one for a result.
                            setResult(12,intent);
                            ToastUtils.showText(MineInformationActivity.this, "修改成功");
                            finish();
                        } else {
                            ToastUtils.showText(MineInformationActivity.this, msg);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Request errors show the message passed to onError; the screen stays open
                        // so the user can try again.
                        ToastUtils.showText(MineInformationActivity.this, msg);
                    }
                })
                .build()
                .post();
    }


}
