/*
 * Tests for the sign-in screens: the launcher screen, password login, a failed connection and the
 * registration screen opened through LoginCompanyActivity. Views are driven through the tap and
 * type helpers, and tap idles the main looper after each click. Outcomes are read from shown
 * toasts, started activities, saved preferences and the test server's users and codes.
 */
package com.example.ztb.sign;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginScreensTest extends ServerTestCase {

    /**
     * Written from inside the waitUntil lambda, which cannot assign a local variable. It holds the
     * first activity the polled screen started.
     */
    private Intent started;

    private Intent waitStarted(Activity activity) throws Exception {
        // Each poll consumes one entry from the started-activity record, and the loop stops at the
        // first non-null one.
        waitUntil(() -> (started = shadowOf(activity).getNextStartedActivity()) != null);
        return started;
    }

    /** Taps a view and lets the main looper run, as ButterKnife's click debounce expects. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void launcherOpensLoginOrMainScreen() {
        // With no sign flag set, the launcher stays open and its info link opens the password
        // login screen.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(launcher, R.id.tv_login_info);
        assertEquals(LoginInfoActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // With the app-sign flag set, a freshly built launcher starts MainActivity at once and
        // finishes itself.
        SharedPreferenceUtils.setAppSign(true);
        launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginInfoActivity activity = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        // A 10-digit number fails the local mobile check, so the error toast shows without any
        // server call.
        type(activity, R.id.et_login_name, "1380000000");
        type(activity, R.id.et_login_pwd, "123456");
        tap(activity, R.id.tv_login_sure);
        assertEquals(activity.getString(R.string.edit_sign_mobile), ShadowToast.getTextOfLatestToast());
        // The sleep and looper idle give any request time to answer. A toast count still at 1 and
        // no started activity show that the invalid number sent nothing.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.et_login_name, "13800000001");
        type(activity, R.id.et_login_pwd, "654321");
        tap(activity, R.id.tv_login_sure);
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This account's password is accepted, but its user type may not sign in, so the role
        // toast appears and nothing is started.
        type(activity, R.id.et_login_name, "13800000003");
        type(activity, R.id.et_login_pwd, "company88");
        tap(activity, R.id.tv_login_sure);
        waitUntil(() -> "只有个人或代理商可以登录APP！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.et_login_name, "13800000001");
        type(activity, R.id.et_login_pwd, "123456");
        tap(activity, R.id.tv_login_sure);
        assertEquals(MainActivity.class.getName(), waitStarted(activity).getComponent().getClassName());
        // A successful login opens MainActivity and saves the user id in preferences.
        assertEquals("1", SharedPreferenceUtils.getUserId());
    }

    @Test
    public void unreachableServerShowsTheFailure() throws Exception {
        LoginInfoActivity activity = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        server.stop();
        type(activity, R.id.et_login_name, "13800000001");
        type(activity, R.id.et_login_pwd, "123456");
        tap(activity, R.id.tv_login_sure);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(server.apiUrl().substring(7)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void companyRegistration() throws Exception {
        LoginCompanyActivity activity = Robolectric.buildActivity(LoginCompanyActivity.class).setup().get();
        type(activity, R.id.et_login_name, "13900000009");
        tap(activity, R.id.tv_register_code);
        // After the first countdown tick the code button shows 59 seconds left, which shows the
        // code request was accepted.
        waitUntil(() -> "59s".equals(((TextView) activity.findViewById(R.id.tv_register_code)).getText().toString()));
        JSONObject codes = server.state().getJSONObject("codes");
        // The codes object holds one entry after a single request, so its first key leads to the
        // code just sent.
        String code = codes.getJSONObject(codes.keySet().iterator().next()).getString("code");
        // The verification code goes into et_login_pwd and the password into et_code_pwd on this
        // screen.
        type(activity, R.id.et_login_pwd, code);
        type(activity, R.id.et_code_pwd, "secret88");

        tap(activity, R.id.tv_login_sure);
        // Submitting before ticking the agreement box shows the agreement toast and starts
        // nothing.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.persion_img1);
        tap(activity, R.id.tv_login_sure);
        Intent next = waitStarted(activity);
        assertEquals(AuthenticationPersonActivity.class.getName(), next.getComponent().getClassName());
        // Registration appends a fifth user at index 4 with type "2". The started screen gets that
        // user's id as the "userId" extra.
        JSONObject user = server.state().getJSONArray("users").getJSONObject(4);
        assertEquals("13900000009", user.getString("mobile"));
        assertEquals("2", user.getString("type"));
        assertEquals(user.getString("id"), next.getStringExtra("userId"));
    }
}
