/*
 * HTTP client built on one shared OkHttpClient. A builder fills in the url, body, loader context,
 * toast flag and callbacks; post or upload then builds the request body, and send enqueues the
 * request. send shows a loading dialog when a context was given. A 2xx reply goes to success with
 * its body, and anything else goes through onError, which closes the loader, toasts when the flag
 * is set and calls error.
 */
package com.example.ztb.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.ztb.App;
import com.example.ztb.config.ConfigKeys;
import com.example.ztb.config.key.UrlKeys;
import com.example.ztb.core.loader.NaturalLoader;
import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;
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
 * Posts the raw JSON body to the API host + url, or a file to a whole address. The API host is the custom profile
 * ConfigKeys.API_HOST, or UrlKeys.BASE_URL when that is empty. The reply reaches success or error
 * on the main thread; a failed connection is error code 0.
 */
public class RestClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json");

    private final String mUrl;
    private final String mRaw;
    private final Context mContext;
    private final boolean mToast;
    private final ISuccess mSuccess;
    private final IError mError;

    RestClient(String url, String raw, Context context, boolean toast, ISuccess success, IError error) {
        mUrl = url;
        mRaw = raw;
        mContext = context;
        mToast = toast;
        mSuccess = success;
        mError = error;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public final void post() {
        String host = SharedPreferenceUtils.getCustomAppProfile(ConfigKeys.API_HOST, UrlKeys.BASE_URL);
        // A null raw body is sent as "{}". The url is appended to the host with no separator
        // added, so it must carry its own leading slash, as "/findJob.client" does.
        send(host + mUrl, RequestBody.create(JSON, mRaw == null ? "{}" : mRaw));
    }

    /**
     * Posts the file as a multipart part named "file" to the url, which is a whole address.
     */
    public final void upload(File file) {
        send(mUrl, new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build());
    }

    private void send(String url, RequestBody requestBody) {
        Request request = new Request.Builder().url(url).post(requestBody).build();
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
                        onError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's thread, because reading it does network I/O,
                // which the main thread may not do; the string is read once and reused in the
                // posted Runnable.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            // NaturalLoader.stopLoading closes every open loader dialog, so a
                            // request that finishes first also closes the loader of any other
                            // request still running.
                            stopLoading();
                            if (mSuccess != null) {
                                mSuccess.onSuccess(body);
                            }
                        } else {
                            // A non-2xx reply passes its HTTP status code and reason phrase to
                            // onError; its body is dropped.
                            onError(response.code(), response.message());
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

    private void onError(int code, String msg) {
        stopLoading();
        if (mToast) {
            // The toast uses the application context, so it does not depend on the screen that
            // started the request still being open.
            ToastUtils.showText(App.getContext(), msg);
        }
        if (mError != null) {
            mError.onError(code, msg);
        }
    }
}
