/*
 * Drives the sign-in and registration screens under Robolectric against a running backend, acting
 * as a user would: each test opens an activity, types into its fields, clicks, and then waits for
 * a toast or for the next started activity before it checks what the backend stored. Verification
 * codes are never guessed: sentCode reads from the server's state the code that was recorded for
 * the mobile, and user reads the stored user row the same way. The server-state lookups hold the
 * server's monitor while they walk that state. A started intent is passed on to open, so each
 * following screen receives the extras the previous screen put in it.
 */
package com.example.ztb.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInScreensTest extends ServerTestCase {

    @Test
    public void codeSignInOpensMainScreen() throws Exception {
        // Clicking tv_login_remember on the info screen must lead to LoginCodeActivity; started
        // checks that and hands over the intent.
        LoginInfoActivity info = open(LoginInfoActivity.class, null);
        click(info, R.id.tv_login_remember);
        LoginCodeActivity login = open(LoginCodeActivity.class, started(info, LoginCodeActivity.class));
        askCode(login, "13800000002");
        // After a successful code request, the code button turns into a countdown, and the first
        // value it shows is 59s.
        assertEquals("59s", text(login, R.id.tv_register_code));
        type(login, R.id.et_login_pwd, sentCode("13800000002"));
        click(login, R.id.tv_login_sure);
        started(login, MainActivity.class);
        // Signing in with the code saves the member id locally, and the test expects "2" for this
        // mobile.
        assertEquals("2", SharedPreferenceUtils.getUserId());
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() throws Exception {
        LoginCodeActivity login = open(LoginCodeActivity.class, null);
        askCode(login, "13800000002");
        // Picks a six-digit code that surely differs from the real one: if the sent code is
        // "000000" it types "111111", otherwise it types "000000".
        type(login, R.id.et_login_pwd, sentCode("13800000002").equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login_sure);
        // The refusal only shows as a toast, so the test polls for that text; the next line then
        // proves that no screen was started.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatKnownOpenIdOpensMainScreenWithThatUser() throws Exception {
        SharedPreferenceUtils.setCustomAppProfile(WXAPIFactory.TEST_OPEN_ID, "wx-open-1");
        LoginInfoActivity info = open(LoginInfoActivity.class, null);
        click(info, R.id.iv_login_we_chat);
        final MainActivity main = open(MainActivity.class, started(info, MainActivity.class));
        // MainActivity fills the name only after its own request returns, so the test polls for it
        // instead of reading it once.
        waitUntil(() -> "张三".equals(text(main, R.id.txtName)));
    }

    @Test
    public void weChatUnknownOpenIdBindsPhoneThenOpensMainScreen() throws Exception {
        // No stored user holds this openId, so the app must send the user to BindPhoneActivity to
        // attach a mobile.
        SharedPreferenceUtils.setCustomAppProfile(WXAPIFactory.TEST_OPEN_ID, "wx-new-9");
        LoginInfoActivity info = open(LoginInfoActivity.class, null);
        click(info, R.id.iv_login_we_chat);
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(info, BindPhoneActivity.class));
        askCode(bind, "13900000009");
        type(bind, R.id.et_login_pwd, sentCode("13900000009"));
        click(bind, R.id.tv_login_sure);
        started(bind, MainActivity.class);
        // Binding leaves a user row for this mobile that carries the WeChat openId, and its id is
        // the one saved locally.
        JSONObject user = user("13900000009");
        assertEquals("wx-new-9", user.getString("openId"));
        assertEquals(user.getString("id"), SharedPreferenceUtils.getUserId());
    }

    @Test
    public void agreementShowsTitleAndText() throws Exception {
        LoginCompanyActivity company = open(LoginCompanyActivity.class, null);
        click(company, R.id.tvTitle);
        AgreementActivity agreement = open(AgreementActivity.class, started(company, AgreementActivity.class));
        assertEquals(agreement.getString(R.string.mine_setting_agreement), text(agreement, R.id.tv_toolbar_title));
        assertEquals(agreement.getString(R.string.agreement_text), text(agreement, R.id.tv_agreement_info));
    }

    @Test
    public void companyDetailsAfterRegistrationReturnToLauncher() throws Exception {
        LoginCompanyActivity company = open(LoginCompanyActivity.class, null);
        askCode(company, "13900000008");
        type(company, R.id.et_login_pwd, sentCode("13900000008"));
        type(company, R.id.et_code_pwd, "pass1234");
        click(company, R.id.persion_img1);
        click(company, R.id.tv_login_sure);
        AuthenticationPersonActivity details = open(AuthenticationPersonActivity.class,
                started(company, AuthenticationPersonActivity.class));
        type(details, R.id.et_company_name, "东莞精工厂");
        type(details, R.id.et_company_contact, "赵六");
        click(details, R.id.tv_company_sure);
        // Saving shows the 保存成功 toast first; only then does the screen go back to LoginActivity.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        started(details, LoginActivity.class);
        // The company fields are kept under a "company" object on the user row that registration
        // created.
        assertEquals("东莞精工厂", user("13900000008").getJSONObject("company").getString("companyName"));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so the views exist and their listeners are
        // attached before the test uses them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs everything the click posted to the main looper before returning, so any screen
        // change or toast it queued is already visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling the looper; the following click does that.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the mobile, asks for a code and waits until the server has sent it. */
    private static void askCode(Activity activity, String mobile) throws Exception {
        type(activity, R.id.et_login_name, mobile);
        click(activity, R.id.tv_register_code);
        waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start the next screen and checks which one it is. */
    private static Intent started(Activity activity, Class<?> next) throws Exception {
        // A one-element array lets the lambda keep the intent it read for use after the wait.
        final Intent[] intent = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start can be seen by one
        // call only.
        waitUntil(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(next.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The code the server texted to the mobile: what the user reads in the SMS. */
    private String sentCode(String mobile) {
        synchronized (server) {
            // The codes map is keyed by send id, not by mobile, so it is scanned; if a mobile
            // asked more than once, the first matching entry in iteration order is returned.
            for (Object sent : server.state().getJSONObject("codes").values()) {
                if (mobile.equals(((JSONObject) sent).getString("mobile"))) {
                    return ((JSONObject) sent).getString("code");
                }
            }
        }
        // Reached only when no recorded code matches, which fails the test and names the mobile.
        throw new AssertionError("no code sent to " + mobile);
    }

    private JSONObject user(String mobile) {
        synchronized (server) {
            // Users are stored in an array, so they are found by scanning for a matching mobile.
            for (Object u : server.state().getJSONArray("users")) {
                if (mobile.equals(((JSONObject) u).getString("mobile"))) {
                    return (JSONObject) u;
                }
            }
        }
        throw new AssertionError("no user " + mobile);
    }
}
