/*
 * Tests for the points tab of the main screen, which MessageFragment hosts with child fragments
 * for the points detail list and the exchange shop. The tests cover the total and the detail rows,
 * and paging in both lists after a failed load and after an exchange. They also cover the full
 * exchange path: product list, gift detail, address form with region picker, and the points and
 * order this leaves in the server state.
 */
package com.example.ztb.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.info.address.AddressAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.ztb.fragment.ActionScreensTest.find;
import static com.example.ztb.fragment.ActionScreensTest.openMain;
import static com.example.ztb.fragment.ActionScreensTest.row;
import static com.example.ztb.fragment.ActionScreensTest.rows;
import static com.example.ztb.fragment.ActionScreensTest.tap;
import static com.example.ztb.fragment.ActionScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsScreensTest extends ServerTestCase {

    /**
     * Opens the main screen as user 1 and switches to the points tab. The pages are child
     * fragments of the returned MessageFragment.
     */
    private MessageFragment openPoints() {
        MainActivity main = openMain("1");
        tap(main.findViewById(R.id.rb_main_message));
        return find(main.getSupportFragmentManager(), MessageFragment.class);
    }

    @Test
    public void pointsTotalAndRows() throws Exception {
        MessageFragment message = openPoints();
        waitUntil(() -> "100".equals(text(message.getView(), R.id.munber)));
        IntegralMessageFragment page = find(message.getChildFragmentManager(), IntegralMessageFragment.class);
        waitUntil(() -> rows(page) == 2);
        // Position 0 is the spending row and position 1 the earning row, with minus and plus signs
        // on the amounts.
        View spent = row(page.mRecyclerView, 0), earned = row(page.mRecyclerView, 1);
        assertEquals("积分兑换", text(spent, R.id.item_commodity_name));
        assertEquals("-50", text(spent, R.id.item_price));
        assertEquals("2024-05-12 18:00:00", text(spent, R.id.item_commodity_detail));
        assertEquals("签到获得", text(earned, R.id.item_commodity_name));
        assertEquals("+10", text(earned, R.id.item_price));
    }

    @Test
    public void pointListsPageOnAfterAFailureAndAfterAnExchange() throws Exception {
        // The totals asserted below, 11 records and 12 products, are nine more than the 2 records
        // and 3 products the other tests in this class find.
        copies("jf", 0, 9);
        copies("products", 0, 9);
        MessageFragment message = openPoints();
        IntegralMessageFragment records = find(message.getChildFragmentManager(), IntegralMessageFragment.class);
        waitUntil(() -> rows(records) == 10);
        // The first page holds 10 of the 11 records, so one more page must come in, also after a
        // failed try.
        pagesAfterAFailure(records.mRecyclerView, 11);

        tap(message.getView().findViewById(R.id.rb_three));
        IntegralConverFragment shop = find(message.getChildFragmentManager(), IntegralConverFragment.class);
        waitUntil(() -> rows(shop) == 10);
        pagesAfterAFailure(shop.mRecyclerView, 12);
        // Starting an exchange from the first product and returning RESULT_OK to the host is
        // expected to make the shop list reload from its first page. pagesFromTheStart then checks
        // that.
        tap(row(shop.mRecyclerView, 0).findViewById(R.id.tv_sure_item_price1));
        Intent form = shadowOf(message.getActivity()).getNextStartedActivity();
        shadowOf(message.getActivity()).receiveResult(form, Activity.RESULT_OK, null);
        pagesFromTheStart(shop.mRecyclerView, 12);
    }

    @Test
    public void exchange() throws Exception {
        MessageFragment message = openPoints();
        tap(message.getView().findViewById(R.id.rb_three));
        IntegralConverFragment shop = find(message.getChildFragmentManager(), IntegralConverFragment.class);
        // Without extra copies the shop lists three products. The cup is at position 2.
        waitUntil(() -> rows(shop) == 3);
        View cup = row(shop.mRecyclerView, 2);
        assertEquals("保温杯", text(cup, R.id.tv_small_item_name_center));
        tap(cup.findViewById(R.id.item_conver_layout));

        Intent open = shadowOf(message.getActivity()).getNextStartedActivity();
        GIftDetailActivity detail = Robolectric.buildActivity(GIftDetailActivity.class, open).setup().get();
        waitUntil(() -> "保温杯".equals(detail.shop_name.getText().toString()));
        // The cup costs 50 points. With the starting total of 100, a successful exchange leaves
        // 50, as asserted below.
        assertEquals("50积分", detail.jf_name.getText().toString());
        assertTrue(shadowOf(detail.web).getLastLoadedUrl().endsWith("?id=1"));
        // The exchange button must be visible for this user, whose points cover the cost.
        assertEquals(View.VISIBLE, detail.tv_sure_item_price2.getVisibility());
        tap(detail.tv_sure_item_price2);

        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_address_add_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_address_add_mobile)).setText("12345678901");
        ((EditText) form.findViewById(R.id.et_address_add_detail)).setText("振安路88号宿舍3栋");
        // "12345678901" has 11 digits but is rejected by the form's mobile check, so the mobile
        // error toast shows and the form stays open.
        tap(form.findViewById(R.id.tv_sure));
        assertEquals(form.getString(R.string.edit_find_activities_error_mobile), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_address_add_mobile)).setText("13800000001");
        tap(form.findViewById(R.id.ly_address_add_select));
        // Confirming the region dialog without changing it accepts its default choice. The test
        // then reads that choice back from the label rather than hard-coding it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        String region = text(form.getWindow().getDecorView(), R.id.tv_address_add_province);
        tap(form.findViewById(R.id.tv_sure));
        waitUntil(form::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(50, server.state().getJSONArray("users").getJSONObject(0).getIntValue("jf"));
        // The exchange creates the second entry in the server's orders array. Its province, city
        // and area joined with commas must match the region label.
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(1);
        assertEquals(region, order.getString("province") + "," + order.getString("city") + "," + order.getString("area"));
        assertEquals("13800000001", order.getString("phone"));
    }
}
