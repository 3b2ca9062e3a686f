// Stands in for the WeChat open SDK's WXAPIFactory and the WeChat sign-in service behind it, which need the
// WeChat app on the device and WeChat's servers; neither can run here. Its IWXAPI answers a sign-in at once,
// on the caller's thread, with the openId of the test account named by the setting
// SharedPreferenceUtils.getCustomAppProfile(TEST_OPEN_ID) (empty when unset, which the backend refuses).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.example.ztb.utils.file.SharedPreferenceUtils;

public final class WXAPIFactory {

    /** Setting that names the openId of the WeChat test account that signs in. */
    public static final String TEST_OPEN_ID = "weChatTestOpenId";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context) {
        return new IWXAPI() {
            @Override
            public void signIn(SignInHandler handler) {
                handler.onSignIn(SharedPreferenceUtils.getCustomAppProfile(TEST_OPEN_ID));
            }
        };
    }
}
