/*
 * Collects the settings of one request through chained setters, each storing its value and
 * returning this same builder, and build() hands all six to a new RestClient. Any setting never
 * called reaches RestClient as null, or as false for the toast flag.
 */
package com.example.ztb.core.net;

import android.content.Context;

import com.example.ztb.core.net.callback.IError;
import com.example.ztb.core.net.callback.ISuccess;

public class RestClientBuilder {

    private String mUrl;
    private String mRaw;
    private Context mContext;
    private boolean mToast;
    private ISuccess mSuccess;
    private IError mError;

    /**
     * Package-private, so code outside this package obtains a builder through
     * RestClient.builder(), as the fragments and activities here do.
     */
    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public final RestClientBuilder raw(String raw) {
        mRaw = raw;
        return this;
    }

    /**
     * Shows NaturalLoader on this context until the reply arrives.
     */
    public final RestClientBuilder loader(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Also shows an error's message as a toast.
     */
    public final RestClientBuilder toast() {
        mToast = true;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        mError = error;
        return this;
    }

    /**
     * Builder state is not reset here, so calling build() again creates a second client with the
     * same settings.
     */
    public final RestClient build() {
        return new RestClient(mUrl, mRaw, mContext, mToast, mSuccess, mError);
    }
}
