/*
 * Drives the screen that recommends people for a job against the stub backend, as agent 4 coming
 * from job 1's detail page. open loads the job, taps its recommend button, builds the next screen
 * from the intent that tap started, and waits for the expected row count. Assertions read the
 * request bodies and rows kept in the server's state.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommend people for a job (RecommendActivity). */
public class RecommendActivityTest extends ServerTestCase {

    @Test
    public void twoSelectedPeopleAreRecommendedTogether() throws Exception {
        final RecommendActivity screen = open(2);
        for (int position = 0; position < 2; position++) {
            radio(screen, position).performClick();
        }
        // Each click selects its row. The title counts the picks, and the submitted body joins the
        // chosen ids with commas, here "1,2".
        assertTrue(radio(screen, 1).isSelected());
        assertEquals("已选择(2)", screen.mTvTitle.getText().toString());
        screen.mTvSelect.performClick();
        // Submission is asynchronous, so the test waits for the activity to finish before reading
        // the toast and the server's state.
        waitUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray bodies = server.state().getJSONArray("tuijianBodies");
        assertEquals("1,2", bodies.getJSONObject(0).getString("userId"));
        assertEquals("1", bodies.getJSONObject(0).getString("jobId"));
        assertEquals("3", bodies.getJSONObject(0).getString("companyId"));
        // The single body produced two stored rows, one per picked person.
        assertEquals(2, server.state().getJSONArray("tuijian").size());
    }

    @Test
    public void nothingSelectedAsksForSomeone() throws Exception {
        RecommendActivity screen = open(2);
        screen.mTvSelect.performClick();
        // Idling runs the click's queued work. The refusal comes without a request, so
        // tuijianBodies stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择推荐人", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(server.state().getJSONArray("tuijianBodies").isEmpty());
    }

    @Test
    public void scrollingAddsOnlyTheNextRows() throws Exception {
        // Eleven copies give agent 4 thirteen friends. The first page holds 10, and scrolling to
        // row 9 must add exactly the remaining 3.
        copies("friends", 0, 11);
        final RecommendActivity screen = open(10);
        screen.mRecyclerView.scrollToPosition(9);
        waitUntil(() -> screen.mRecyclerView.getAdapter().getItemCount() == 13);
    }

    /** Agent 4 opens job 1 (company 3) and taps 推荐他人; friends 1 (张三) and 2 (李四) are listed. */
    private RecommendActivity open(final int rows) throws Exception {
        SharedPreferenceUtils.setUId("4");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), JobDetail2Activity.class).putExtra("id", "1");
        JobDetail2Activity job = Robolectric.buildActivity(JobDetail2Activity.class, detail).setup().get();
        final TextView company = job.findViewById(R.id.tv_job_detail_company);
        // Waits for the job details to arrive before the recommend tap, which supplies job 1 and
        // company 3.
        waitUntil(() -> "华南电子厂".equals(company.getText().toString()));
        job.findViewById(R.id.tv_job_detail_recommend).performClick();
        Intent intent = shadowOf(job).getNextStartedActivity();
        final RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        waitUntil(() -> screen.mRecyclerView.getAdapter().getItemCount() == rows);
        return screen;
    }

    private static View radio(RecommendActivity screen, int position) {
        // The fixed 480x800 measure and layout pass creates view holders, so the lookup below
        // finds the row.
        screen.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.mRecyclerView.layout(0, 0, 480, 800);
        return screen.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_cart_item_radio);
    }
}
