/*
 * Tests for the two paged job lists, the sent list and the interview list, run against the shared
 * test server. Before each test, ten rows are added to both the server's "sends" and "invitations"
 * collections for user 1, each with a distinct day. Each test then runs pagesThrough on one
 * screen. That helper checks that the first page shows ten rows with the newest on top. It then
 * uses the inherited pagesAfterAFailure to load the rest, and checks the oldest row at the bottom.
 */
package com.example.ztb.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The sent list (DeliverActivity) and the interview list (InterviewActivity), 10 rows a page. */
public class JobListsTest extends ServerTestCase {

    /**
     * Runs before each test, so both lists start with ten more rows than the server state had.
     */
    @Before
    public void tenMoreRowsEach() {
        // The screens read the signed-in user id from preferences, so it must match the "userId"
        // put on the seeded rows.
        SharedPreferenceUtils.setUId("1");
        // Holding the server's monitor keeps any server code that synchronizes on the same object
        // from running while the shared JSON arrays are being mutated.
        synchronized (server) {
            JSONArray sends = server.state().getJSONArray("sends");
            JSONArray invitations = server.state().getJSONArray("invitations");
            // i runs from 10 to 19, which gives two-digit day numbers. The row added last (i = 19)
            // carries the latest day, which is the date both tests expect at the top.
            for (int i = 10; i < 20; i++) {
                // Every sent row points at job 3 and every invitation at job 2, so only the dates
                // tell the seeded rows apart.
                sends.add(new JSONObject().fluentPut("userId", "1").fluentPut("jobId", "3").fluentPut("addDate", "2024-06-" + i));
                invitations.add(new JSONObject().fluentPut("userId", "1").fluentPut("jobId", "2").fluentPut("invitationDate", "2024-06-" + i));
            }
        }
    }

    @Test
    public void sentListPagesOnScrolling() throws Exception {
        // 12 rows in all means two sent rows for user 1 besides the ten seeded. The expected
        // oldest row carries an earlier timestamp than any seeded one.
        pagesThrough(DeliverActivity.class, "2024-06-19", 12, "普工", "2024-05-06 09:30:00");
    }

    @Test
    public void interviewListPagesOnScrolling() throws Exception {
        // 11 rows in all means one invitation beyond the ten seeded.
        pagesThrough(InterviewActivity.class, "2024-06-19", 11, "普工", "2024-05-09 10:00:00");
    }

    /** Page 1 holds the 10 newest rows; scrolling to the end brings page 2, down to the oldest seeded row, also after a failed try. */
    private void pagesThrough(Class<? extends Activity> screen, String newest, final int all, String oldestJob, String oldestDate) throws Exception {
        // setup() drives the activity through create, start and resume, so its first page request
        // is sent here.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_shop_search);
        // The rows arrive through an asynchronous server call, so the test polls until the adapter
        // is no longer empty.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Exactly 10 rows on the first page, although 11 or 12 exist, shows the list is paged.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(newest, text(row(list, 0), R.id.item_date));
        // all is the expected total once every page is in. The next lines depend on the adapter
        // holding that many rows.
        pagesAfterAFailure(list, all);
        // findViewHolderForAdapterPosition only finds bound rows, so the list must be scrolled to
        // the last position before row() looks it up.
        list.scrollToPosition(all - 1);
        View last = row(list, all - 1);
        assertEquals(oldestJob, text(last, R.id.item_commodity_name));
        assertEquals(oldestDate, text(last, R.id.item_date));
        assertEquals("华南电子厂", text(last, R.id.item_commodity_detail));
    }

    /**
     * Forces a 480 by 800 measure and layout pass, so RecyclerView binds the rows in its current
     * window. The lookup then returns a row's view, or fails with a NullPointerException if that
     * position is not bound.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
