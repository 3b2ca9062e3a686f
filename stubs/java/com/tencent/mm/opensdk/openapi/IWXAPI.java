// Stands in for the WeChat open SDK's IWXAPI and the WeChat sign-in service behind it, which need the
// WeChat app on the device and WeChat's servers; neither can run here. Only the sign-in LatteWeChat asks for.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {

    /** Receives the openId of the WeChat account that signed in. */
    interface SignInHandler {
        void onSignIn(String openId);
    }

    /** Asks the user to sign in with WeChat; the answer reaches the handler. */
    void signIn(SignInHandler handler);
}
