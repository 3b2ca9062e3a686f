/*
 * Tests for the screens opened from the personal centre, the points tab and the job lists. These
 * are job detail, resume edit, commission and withdraw, agent commission rows, exchange records
 * and the points centre pager. Most tests go through fromMine. It opens the main screen as a given
 * user, waits until the profile has loaded, taps one personal-centre entry, checks which activity
 * was started, and builds that activity from the recorded intent. Results are checked on the
 * screens, in toasts and in the test server's JSON state.
 */
package com.example.ztb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.base.fragments.jobActivity.JobDetail2Activity;
import com.example.ztb.base.fragments.jobActivity.RecommendActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.ui.weight.BaseViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.example.ztb.fragment.ActionScreensTest.find;
import static com.example.ztb.fragment.ActionScreensTest.openMain;
import static com.example.ztb.fragment.ActionScreensTest.rows;
import static com.example.ztb.fragment.ActionScreensTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the personal centre, the points tab and the job lists open. */
public class PersonalCentreScreensTest extends ServerTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Uses a 1080 by 4000 layout, much taller than JobListsTest's, so several rows are bound at
     * once without scrolling. A position outside the laid-out window still gives a null view
     * holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Item count of the RecyclerView with the given id. The id must name a RecyclerView that
     * already has an adapter.
     */
    private static int count(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /**
     * index is a position in the server's users array, not a user id. resumeEdit reads index 1 for
     * user "2".
     */
    private JSONObject user(int index) {
        return server.state().getJSONArray("users").getJSONObject(index);
    }

    /** Opens the personal centre of the user and taps one of its entries. */
    private <T extends Activity> T fromMine(String userId, int entry, Class<T> screen) throws Exception {
        MainActivity main = openMain(userId);
        main.findViewById(R.id.rb_main_mine).performClick();
        View mine = find(main.getSupportFragmentManager(), MineFragment.class).getView();
        // Waiting for a non-empty name ensures the profile response has arrived. At least one
        // entry, the agent item, does nothing before that.
        waitUntil(() -> !text(mine, R.id.txtName).isEmpty());
        mine.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the target activity from the recorded intent carries over the extras the
        // personal centre put on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void jobDetailSendAndRecommend() throws Exception {
        // Adds a second invitation for user 1, to job 3, which the list is then expected to show
        // at position 0.
        server.state().getJSONArray("invitations").add(new JSONObject()
                .fluentPut("userId", "1").fluentPut("jobId", "3").fluentPut("invitationDate", "2024-06-01 10:00:00"));
        InterviewActivity invitations = fromMine("1", R.id.txtOrder, InterviewActivity.class);
        // Two rows: the invitation added above plus one already in the server state.
        waitUntil(() -> count(invitations, R.id.rv_shop_search) == 2);
        row(invitations.findViewById(R.id.rv_shop_search), 0).findViewById(R.id.job_relayout).performClick();
        JobDetail2Activity detail = Robolectric.buildActivity(JobDetail2Activity.class,
                shadowOf(invitations).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> "仓库管理员".equals(text(page, R.id.tv_job_detail_name)));
        assertEquals("华南电子厂", text(page, R.id.tv_job_detail_company));
        assertEquals("6000/月", text(page, R.id.tv_job_detail_price));
        assertEquals("会用电脑，有叉车证优先", text(page, R.id.tv_job_detail_remark));

        detail.findViewById(R.id.tv_job_detail_send).performClick();
        waitUntil(() -> "投递成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send adds a row, so the stored helper's count for "sends" and user 1
        // becomes 3. A second send of the same job must be refused with the already-sent toast.
        assertEquals(3, stored(server, "sends", "1"));
        detail.findViewById(R.id.tv_job_detail_send).performClick();
        waitUntil(() -> "已经投递过该职位".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.tv_job_detail_recommend).performClick();
        Intent recommend = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
        // The recommend screen gets both the job id and the company id as "3" for this job.
        assertEquals("3", recommend.getStringExtra("id"));
        assertEquals("3", recommend.getStringExtra("companyId"));
    }

    @Test
    public void resumeEdit() throws Exception {
        // User "2" is the second entry in the server's users array, which is why the checks at the
        // end read user(1).
        MyResumeActivity resume = fromMine("2", R.id.txtAccount, MyResumeActivity.class);
        EditText name = resume.findViewById(R.id.et_resume_name);
        waitUntil(() -> "李四".equals(name.getText().toString()));
        assertEquals("有叉车证，做过两年仓管", text(resume.getWindow().getDecorView(), R.id.et_resume_remark));

        // An empty name must be rejected on the device with a toast. The screen stays open, and
        // nothing is sent.
        name.setText("");
        resume.findViewById(R.id.tv_resume_save).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(resume.isFinishing());

        name.setText("李小四");
        ((EditText) resume.findViewById(R.id.et_resume_remark)).setText("叉车证，仓管三年");
        resume.findViewById(R.id.tv_resume_save).performClick();
        // The screen finishes only after the save succeeds, so waiting for isFinishing also waits
        // for the server to store jlName and jobRemark.
        waitUntil(resume::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李小四", user(1).getString("jlName"));
        assertEquals("叉车证，仓管三年", user(1).getString("jobRemark"));
    }

    @Test
    public void commissionWithdrawAndRules() throws Exception {
        MyCommissionActivity commission = fromMine("1", R.id.txtStudent, MyCommissionActivity.class);
        View page = commission.getWindow().getDecorView();
        // The test waits until both the balance and the single history row have loaded, since they
        // may arrive separately.
        waitUntil(() -> "200.00".equals(text(page, R.id.tv_commission_money)) && count(commission, R.id.rv_base) == 1);

        commission.findViewById(R.id.tv_commission_withdraw).performClick();
        ShadowActivity host = shadowOf(commission);
        // The withdraw form is opened for a result. Its intent carries the current balance as the
        // "price" extra.
        Intent form = host.peekNextStartedActivityForResult().intent;
        assertEquals("200.00", form.getStringExtra("price"));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, form).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_wage_num)).setText("50");
        ((EditText) withdraw.findViewById(R.id.et_zhifubao_num)).setText("13800000001");
        withdraw.findViewById(R.id.tv_login_sure).performClick();
        waitUntil(withdraw::isFinishing);
        // Delivering the form's result code and intent back to the commission screen is what
        // starts its reload.
        host.receiveResult(form, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        // Withdrawing 50 from 200.00 leaves 150.00, and the history gains a row. The new row is at
        // position 0 and shows the account in parentheses.
        waitUntil(() -> "150.00".equals(text(page, R.id.tv_commission_money)) && count(commission, R.id.rv_base) == 2);
        assertEquals("(13800000001)", text(row(commission.findViewById(R.id.rv_base), 0), R.id.item_commodity_num));

        commission.findViewById(R.id.tv_commission_rule).performClick();
        assertEquals(CommissionActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentCommissionRows() throws Exception {
        // User "4" opens the agent commission list from the entry that did nothing in
        // MineFragmentTest before the user info loaded.
        MyCommisionActivity rows = fromMine("4", R.id.txtDating, MyCommisionActivity.class);
        waitUntil(() -> count(rows, R.id.rv_shop_search) == 2);
        // Position 0 holds the newer of the two rows. It shows who earned the commission, when,
        // and the amount with a plus sign.
        View newest = row(rows.findViewById(R.id.rv_shop_search), 0);
        assertEquals("张三", text(newest, R.id.item_commodity_name));
        assertEquals("2024-05-01 12:00:00", text(newest, R.id.item_commodity_detail));
        assertEquals("+200", text(newest, R.id.item_price));
    }

    @Test
    public void exchangeRecords() throws Exception {
        // A one-element array lets the success lambda set a flag, since lambdas may only capture
        // effectively final locals.
        boolean[] exchanged = {false};
        // Posts an exchange order for product 2 straight to the server, so the records screens
        // have a row to show without going through the exchange form.
        RestClient.builder().url("/saveProduct.client")
                .raw("{\"userId\":\"1\",\"productId\":\"2\",\"sjrName\":\"张三\",\"phone\":\"13800000001\","
                        + "\"province\":\"广东省\",\"city\":\"东莞市\",\"area\":\"长安镇\",\"address\":\"振安路88号\"}")
                .success(response -> exchanged[0] = true).build().post();
        waitUntil(() -> exchanged[0]);

        JfActivity centre = fromMine("1", R.id.txtRecord, JfActivity.class);
        // rb5 selects the records page of the points centre's pager. pointsCentreSwitchesPages
        // shows it maps to index 2.
        centre.rb5.performClick();
        IntegralRecordFragment records = find(centre.getSupportFragmentManager(), IntegralRecordFragment.class);
        BaseViewPagerAdapter tabs = (BaseViewPagerAdapter) records.mViewPager.getAdapter();
        // Each of the first two tabs of the records pager is expected to list exactly one row.
        waitUntil(() -> rows(tabs.getItem(0)) == 1 && rows(tabs.getItem(1)) == 1);
        RecyclerView open = tabs.getItem(0).getView().findViewById(R.id.rv_base);
        assertEquals("蓝牙耳机", text(row(open, 0), R.id.tv_small_item_name_center));

        row(open, 0).findViewById(R.id.item_conver_layout).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        // The row opens the gift detail with the product id as the "id" extra. The detail screen
        // then loads a web page whose URL ends in that id.
        assertEquals("2", next.getStringExtra("id"));
        GIftDetail2Activity detail = Robolectric.buildActivity(GIftDetail2Activity.class, next).setup().get();
        waitUntil(() -> "蓝牙耳机".equals(detail.shop_name.getText().toString()));
        assertTrue(shadowOf(detail.web).getLastLoadedUrl().endsWith("?id=2"));
    }

    @Test
    public void pointsCentreSwitchesPages() throws Exception {
        JfActivity centre = fromMine("1", R.id.txtRecord, JfActivity.class);
        // The points centre starts on page 0, the points detail list, which is expected to show
        // two rows.
        assertEquals(0, centre.mViewPager.getCurrentItem());
        IntegralMessageFragment details = find(centre.getSupportFragmentManager(), IntegralMessageFragment.class);
        waitUntil(() -> rows(details) == 2);
        // The radio buttons map to pager pages as rb1 to 0, rb3 to 1 and rb5 to 2. rb0 finishes
        // the screen instead of switching pages.
        centre.rb3.performClick();
        assertEquals(1, centre.mViewPager.getCurrentItem());
        centre.rb5.performClick();
        assertEquals(2, centre.mViewPager.getCurrentItem());
        centre.rb1.performClick();
        assertEquals(0, centre.mViewPager.getCurrentItem());
        centre.rb0.performClick();
        assertTrue(centre.isFinishing());
    }
}
