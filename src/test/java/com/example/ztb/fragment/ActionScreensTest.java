/*
 * Tests the action tab of the main screen: the wage-advance list and the quit-request list. Each
 * test sets a user id in preferences, opens MainActivity, finds the tab's child fragment, and
 * waits for that fragment's first page before acting. The static helpers tap with looper idling,
 * count adapter rows, lay a list out to fetch a shown row, and count one user's rows in the
 * server's state.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.stub.BackendServer;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActionScreensTest extends ServerTestCase {

    /**
     * Returns the first attached fragment of the type. An AssertionError means the screen is not
     * showing it.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Taps a view and lets the main looper run, as ButterKnife's click debounce expects. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * -1 marks a list that has no adapter yet, so waitUntil keeps polling instead of throwing.
     */
    static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_base);
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The shown row at a position, after a layout pass of the list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The 1080x4000 pass lays out the top rows. A row that is not laid out has no view holder,
        // and the lookup below returns null.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the table's rows whose userId matches. For example, user 1's wages count goes from 1
     * to 2 after one advance.
     */
    static int stored(BackendServer server, String table, String userId) {
        return (int) server.state().getJSONArray(table).stream()
                .filter(r -> userId.equals(((JSONObject) r).getString("userId"))).count();
    }

    static MainActivity openMain(String userId) {
        SharedPreferenceUtils.setUId(userId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ActionFragment openAction(String userId) {
        return find(openMain(userId).getSupportFragmentManager(), ActionFragment.class);
    }

    @Test
    public void wageAdvance() throws Exception {
        ActionFragment action = openAction("1");
        ActivityFragment wages = find(action.getChildFragmentManager(), ActivityFragment.class);
        waitUntil(() -> rows(wages) == 1);

        tap(wages.getView().findViewById(R.id.iv_anauthed_search));
        ShadowActivity host = shadowOf(action.getActivity());
        Intent form = host.peekNextStartedActivityForResult().intent;
        assertEquals(WageadvanceActivity.class.getName(), form.getComponent().getClassName());
        WageadvanceActivity advance = Robolectric.buildActivity(WageadvanceActivity.class, form).setup().get();

        ((EditText) advance.findViewById(R.id.et_wage_num)).setText("0");
        ((EditText) advance.findViewById(R.id.et_zhifubao_num)).setText("zhang@example.com");
        // An amount of 0 is refused locally with a toast before any request is sent.
        tap(advance.findViewById(R.id.tv_login_sure));
        assertEquals("不能预支0元", ShadowToast.getTextOfLatestToast());

        ((EditText) advance.findViewById(R.id.et_wage_num)).setText("300");
        tap(advance.findViewById(R.id.tv_login_sure));
        waitUntil(advance::isFinishing);
        assertEquals(2, stored(server, "wages", "1"));
        waitUntil(() -> action.mFloatLayout1.getVisibility() == View.VISIBLE);

        // The form's result is handed to the host by hand. The list then reloads to two rows, with
        // the new 300 advance first.
        host.receiveResult(form, shadowOf(advance).getResultCode(), shadowOf(advance).getResultIntent());
        waitUntil(() -> rows(wages) == 2);
        assertEquals("300元", text(row(wages.mRecyclerView, 0), R.id.item_wages_price2));
    }

    @Test
    public void wageAndQuitListsPageOnAfterAFailureAndAfterARequest() throws Exception {
        // With 11 copies each user has 12 rows, so page one shows 10 and page two adds 2.
        copies("wages", 0, 11);
        copies("quits", 0, 11);
        ActivityFragment wages = find(openAction("1").getChildFragmentManager(), ActivityFragment.class);
        waitUntil(() -> rows(wages) == 10);
        pagesAfterAFailure(wages.mRecyclerView, 12);
        tap(wages.getView().findViewById(R.id.iv_anauthed_search));
        ShadowActivity host = shadowOf(wages.getActivity());
        // Getting any result back from the form, here 123 with no data, must reload page 1 so that
        // scrolling brings page 2 again.
        host.receiveResult(host.peekNextStartedActivityForResult().intent, 123, null);
        pagesFromTheStart(wages.mRecyclerView, 12);

        LeaveFragment leave = find(openAction("2").getChildFragmentManager(), LeaveFragment.class);
        RecyclerView quits = leave.getView().findViewById(R.id.rv_base);
        waitUntil(() -> rows(leave) == 10);
        pagesAfterAFailure(quits, 12);
        tap(leave.getView().findViewById(R.id.wages_search));
        // The quit request made just above adds a 13th row, and the reloaded list must still page
        // on to it.
        pagesFromTheStart(quits, 13);
    }

    @Test
    public void quitRequest() throws Exception {
        LeaveFragment leave = find(openAction("2").getChildFragmentManager(), LeaveFragment.class);
        waitUntil(() -> rows(leave) == 1);

        tap(leave.getView().findViewById(R.id.wages_search));
        waitUntil(() -> rows(leave) == 2);
        assertEquals(2, stored(server, "quits", "2"));

        // A second request while one is under review is refused with a toast. Neither the stored
        // count nor the list grows.
        tap(leave.getView().findViewById(R.id.wages_search));
        waitUntil(() -> "已有离职申请在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stored(server, "quits", "2"));
        assertEquals(2, rows(leave));
    }
}
