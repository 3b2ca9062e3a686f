package com.example.ztb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.App;
import com.example.ztb.config.ConfigKeys;
import com.example.ztb.config.key.UrlKeys;
import com.example.ztb.core.loader.NaturalLoader;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads an image file to the storage host (the custom profile ConfigKeys.STORAGE_HOST, or
 * UrlKeys.BASE_QINIU_URL when that is empty) as a multipart part named "file". The storage answers
 * {"success":true,"key":name}, and the listener gets storage host + name on the main thread.
 */
public class UploadImgUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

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
        String host = SharedPreferenceUtils.getCustomAppProfile(ConfigKeys.STORAGE_HOST);
        final String storageBase = TextUtils.isEmpty(host) ? UrlKeys.BASE_QINIU_URL : host;
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(storageBase).post(body).build();
        if (mContext != null) {
            NaturalLoader.showLoading(mContext);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String reply = response.body().string();
                final boolean ok = response.isSuccessful();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = ok ? JSON.parseObject(reply) : null;
                        if (object != null && object.getBooleanValue("success")) {
                            stopLoading();
                            listener.onSuccess(storageBase + object.getString("key"));
                        } else {
                            onFail("图片上传失败");
                        }
                    }
                });
            }
        });
    }

    private void stopLoading() {
        if (mContext != null) {
            NaturalLoader.stopLoading();
        }
    }

    private void onFail(String msg) {
        stopLoading();
        ToastUtils.showText(App.getContext(), msg);
    }

    public interface IUploadImgListener {
        void onSuccess(String url);
    }
}
