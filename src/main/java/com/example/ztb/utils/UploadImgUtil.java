package com.example.ztb.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.App;
import com.example.ztb.config.ConfigKeys;
import com.example.ztb.config.key.UrlKeys;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.io.File;

/**
 * Uploads an image file through RestClient to the storage host (the custom profile
 * ConfigKeys.STORAGE_HOST, or UrlKeys.BASE_QINIU_URL when that is empty). The storage answers
 * {"success":true,"key":name}, and the listener gets storage host + name.
 */
public class UploadImgUtil {

    private Context mContext;

    public static UploadImgUtil create() {
        return new UploadImgUtil();
    }

    /**
     * Shows NaturalLoader on this context until the storage answers.
     */
    public UploadImgUtil loader(Context context) {
        mContext = context;
        return this;
    }

    public void uploadImg(String localPath, final IUploadImgListener listener) {
        final String storageBase = SharedPreferenceUtils.getCustomAppProfile(ConfigKeys.STORAGE_HOST, UrlKeys.BASE_QINIU_URL);
        RestClient.builder()
                .url(storageBase)
                .loader(mContext)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        if (object.getBooleanValue("success")) {
                            listener.onSuccess(storageBase + object.getString("key"));
                        } else {
                            ToastUtils.showText(App.getContext(), "图片上传失败");
                        }
                    }
                })
                .build()
                .upload(new File(localPath));
    }

    public interface IUploadImgListener {
        void onSuccess(String url);
    }
}
