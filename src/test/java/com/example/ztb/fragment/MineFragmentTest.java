/*
 * Tests for the personal centre tab of the main screen, user 1's profile texts and its sign-in,
 * logout, service-call and agent entries. Each test opens the main screen through
 * ActionScreensTest.openMain, switches to the mine tab and finds MineFragment in the support
 * fragment manager. Server-side effects are checked by reading the test server's JSON state
 * directly, and screen changes through Robolectric's record of started activities and shown
 * toasts.
 */
package com.example.ztb.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.sign.LoginActivity;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.example.ztb.fragment.ActionScreensTest.find;
import static com.example.ztb.fragment.ActionScreensTest.openMain;
import static com.example.ztb.fragment.ActionScreensTest.stored;
import static com.example.ztb.fragment.ActionScreensTest.tap;
import static com.example.ztb.fragment.ActionScreensTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends ServerTestCase {

    /**
     * Reads the "jf" value of the first entry in the server's users array. The tests sign in as
     * user 1, so this value is expected to be that user's points.
     */
    private int points() {
        return server.state().getJSONArray("users").getJSONObject(0).getIntValue("jf");
    }

    @Test
    public void personalCentre() throws Exception {
        MainActivity main = openMain("1");
        tap(main.findViewById(R.id.rb_main_mine));
        View mine = find(main.getSupportFragmentManager(), MineFragment.class).getView();
        // The profile loads asynchronously, so the test waits for the name text before checking
        // the other labels.
        waitUntil(() -> "张三".equals(text(mine, R.id.txtName)));
        assertEquals("我的邀请码：100001", text(mine, R.id.tv_money2));
        assertEquals("普通用户", text(mine, R.id.people_state));
        assertEquals("签到送积分", text(mine, R.id.sign_in));

        tap(mine.findViewById(R.id.sign_in));
        // After a successful sign-in the button text changes to the signed-in label. The total
        // rises to 110, and the stored helper's count for "jf" and user 1 becomes 3.
        waitUntil(() -> "已签到".equals(text(mine, R.id.sign_in)));
        assertEquals(110, points());
        assertEquals(3, stored(server, "jf", "1"));

        // The toast count is recorded so the test can show that a second tap on an already
        // signed-in button shows nothing.
        int toasts = ShadowToast.shownToastCount();
        tap(mine.findViewById(R.id.sign_in));
        // The sleep gives any request sent by the tap time to come back. Idling the main looper
        // then delivers its callbacks, so an unchanged toast count and unchanged points mean no
        // second sign-in took place.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(110, points());
        assertEquals(3, stored(server, "jf", "1"));

        assertTrue(SharedPreferenceUtils.getAppSign());
        // The logout entry starts LoginActivity and clears the app-sign flag, which the assertion
        // just before this line showed was set.
        tap(mine.findViewById(R.id.backActivity));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPreferenceUtils.getAppSign());
    }

    @Test
    public void serviceCallIsPlacedOnceThePermissionIsGranted() throws Exception {
        MainActivity main = openMain("1");
        tap(main.findViewById(R.id.rb_main_mine));
        MineFragment fragment = find(main.getSupportFragmentManager(), MineFragment.class);
        // The service number sits in MineFragment's private "phone" field. Reflection lets the
        // test wait until the profile response has filled it, before tapping the call entry.
        Field phone = MineFragment.class.getDeclaredField("phone");
        phone.setAccessible(true);
        waitUntil(() -> phone.get(fragment) != null);

        tap(fragment.getView().findViewById(R.id.txtActivity));
        // Under Robolectric, a runtime permission request shows up as a started activity with
        // ACTION_REQUEST_PERMISSIONS. This proves the first tap asked for CALL_PHONE rather than
        // dialling.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);

        // The grant must be recorded on the application as well as passed to
        // onRequestPermissionsResult, so that a later permission check made by the code passes.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // With the permission granted, the call intent carries the service number loaded from the
        // server as a tel: URI.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The second tap, with the permission already held, must then show the fallback toast
        // instead of crashing.
        shadowOf(main.getApplication()).checkActivities(true);
        tap(fragment.getView().findViewById(R.id.txtActivity));
        assertEquals("无法拨打电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentItemWaitsForTheUserInfo() throws Exception {
        // The whole test holds the server's monitor, which blocks any server code synchronizing on
        // the same object. The tap on the agent entry therefore happens before the user info can
        // be answered, and nothing may be started.
        synchronized (server) {
            MainActivity main = openMain("1");
            tap(main.findViewById(R.id.rb_main_mine));
            tap(find(main.getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.txtDating));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
