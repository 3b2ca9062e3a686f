/*
 * Opens agent 4's commission screen before each test and waits for the 500.00 balance from the
 * stub backend. One test walks the withdraw form through a malformed amount, an amount above the
 * balance and a valid one, then feeds the result back so the balance reloads. The other test
 * checks that the rules text carries the server's figures.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing (WithdrawActivity) and the commission rules (CommissionActivity), from agent 4's commission screen. */
public class CommissionScreensTest extends ServerTestCase {

    private MyCommissionActivity commission;
    private TextView balance;

    @Before
    public void openCommission() throws Exception {
        SharedPreferenceUtils.setUId("4");
        commission = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        balance = commission.findViewById(R.id.tv_commission_money);
        waitUntil(() -> "500.00".equals(balance.getText().toString()));
    }

    @Test
    public void withdrawIsRefusedAboveTheBalanceAndTakenWithinIt() throws Exception {
        click(commission.findViewById(R.id.tv_commission_withdraw));
        Intent open = shadowOf(commission).getNextStartedActivity();
        final WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        assertEquals("当前最多可提现金额500.00", withdraw.allmoney.getText().toString());
        withdraw.et_zhifubao_num.setText("13800000004");
        // "." is no number and is refused locally. 600 is above 500.00 and is refused while the
        // form stays open.
        withdraw.et_wage_num.setText(".");
        click(withdraw.findViewById(R.id.tv_login_sure));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        withdraw.et_wage_num.setText("600");
        click(withdraw.findViewById(R.id.tv_login_sure));
        assertEquals("账户金额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());

        withdraw.et_wage_num.setText("120");
        click(withdraw.findViewById(R.id.tv_login_sure));
        waitUntil(withdraw::isFinishing);
        // Result code 21 is what goes back to the commission screen. 500.00 minus 120 leaves
        // 380.00 on user 4, the fourth row of users.
        assertEquals(21, shadowOf(withdraw).getResultCode());
        assertEquals("380.00", server.state().getJSONArray("users").getJSONObject(3).getString("balance"));
        // Robolectric does not deliver the result on its own, so it is passed back by hand, and
        // the balance must then reload.
        shadowOf(commission).receiveResult(open, 21, new Intent());
        waitUntil(() -> "380.00".equals(balance.getText().toString()));
    }

    @Test
    public void rulesShowTheServersFigures() throws Exception {
        click(commission.findViewById(R.id.tv_commission_rule));
        final CommissionActivity rules = Robolectric.buildActivity(CommissionActivity.class, shadowOf(commission).getNextStartedActivity()).setup().get();
        // The rules arrive asynchronously, so the test waits for any text before checking both
        // levels' days and amounts.
        waitUntil(() -> rules.mTvInfo.getText().length() > 0);
        String info = rules.mTvInfo.getText().toString();
        assertTrue(info, info.contains("一级好友入职30天后，您可得入职佣金200元"));
        assertTrue(info, info.contains("二级好友入职60天后，您可得入职佣金100元"));
    }

    private static void click(View view) {
        // Idling runs the work the click queued, so a toast exists by the time it is read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
