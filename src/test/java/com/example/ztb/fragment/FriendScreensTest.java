/*
 * Opens agent 4's friend list before each test and waits for its two rows from the stub backend.
 * The tests open a friend's resume from a row, add a friend by invite code through a popup, page
 * on after a failed request, and refuse an empty code. row lays the list out at 480x800 so its
 * view holders exist.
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
import static org.robolectric.Shadows.shadowOf;

/** The friend list (FriendRecommendActivity) and a friend's resume (FriendRecommendinfoActivity). */
public class FriendScreensTest extends ServerTestCase {

    private FriendRecommendActivity screen;

    @Before
    public void openAgentsFriends() throws Exception {
        SharedPreferenceUtils.setUId("4");
        screen = Robolectric.buildActivity(FriendRecommendActivity.class).setup().get();
        waitUntil(() -> screen.mRecyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void rowOpensTheFriendsResume() throws Exception {
        View row = row(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_cart_item_name)).getText().toString());
        // The click goes to the row's content view. The started intent is built into the resume
        // screen, whose fields load asynchronously.
        row.findViewById(R.id.content).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendRecommendinfoActivity.class.getName(), next.getComponent().getClassName());
        final FriendRecommendinfoActivity info = Robolectric.buildActivity(FriendRecommendinfoActivity.class, next).setup().get();
        waitUntil(() -> "张三".equals(info.name.getText().toString()));
        assertEquals("13800000001", info.phone.getText().toString());
        assertEquals("三年电子厂普工经验，能适应两班倒", info.jn_detail.getText().toString());
        assertEquals("张三的简历", info.getTitle().toString());
    }

    @Test
    public void inviteCodeAddsAFriend() throws Exception {
        click(screen.mTvRight);
        assertEquals(View.VISIBLE, screen.rlPopupVip.getVisibility());
        // Invite code 100003 adds a third friend. The popup closes, and the new friend is listed
        // first.
        screen.yq_code.setText("100003");
        screen.findViewById(R.id.sure).performClick();
        waitUntil(() -> screen.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, screen.rlPopupVip.getVisibility());
        assertEquals("华南电子厂", ((TextView) row(0).findViewById(R.id.tv_cart_item_name)).getText().toString());
    }

    @Test
    public void friendListPagesOnAfterAFailure() throws Exception {
        copies("friends", 0, 9);
        // The list is rebuilt because the one from setup was loaded before the copies existed.
        // Nine copies make 11 friends: a full page of 10, then one row on page two.
        screen = Robolectric.buildActivity(FriendRecommendActivity.class).setup().get();
        waitUntil(() -> screen.mRecyclerView.getAdapter().getItemCount() == 10);
        pagesAfterAFailure(screen.mRecyclerView, 11);
    }

    @Test
    public void emptyCodeAsksForIt() {
        click(screen.mTvRight);
        click(screen.findViewById(R.id.sure));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // The empty code is refused locally, so the friends table keeps its 3 rows.
        assertEquals(3, server.state().getJSONArray("friends").size());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        screen.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.mRecyclerView.layout(0, 0, 480, 800);
        return screen.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
