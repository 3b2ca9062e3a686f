package com.example.ztb;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;

import com.example.ztb.config.ConfigKeys;
import com.example.ztb.stub.BackendServer;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stub backend for each test and points the app's host settings at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.API_HOST, server.apiUrl());
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.STORAGE_HOST, server.storageUrl());
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.APP_HOST, server.apiUrl() + "/");
    }

    @After
    public void stopServer() {
        // Runs what the last click left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** An address on this machine where nothing listens: a request to it fails as on a lost network. */
    public static String closedUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Adds copies of a stored row, so that a list runs to further pages. */
    protected void copies(String table, int index, int count) {
        synchronized (server) {
            JSONArray rows = server.state().getJSONArray(table);
            for (int i = 0; i < count; i++) {
                rows.add(rows.get(index));
            }
        }
    }

    /**
     * Scrolls the list to its end while the server can't be reached, then to and fro until it
     * holds the given rows: a failed page must leave paging on.
     */
    protected void pagesAfterAFailure(final RecyclerView list, int rows) throws Exception {
        final LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        final int end = list.getAdapter().getItemCount() - 1;
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.API_HOST, closedUrl());
        list.scrollToPosition(end);
        waitUntil(() -> manager.findLastVisibleItemPosition() == end);
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.API_HOST, server.apiUrl());
        scrollUntil(list, end, rows);
    }

    /** After a reload of page 1, scrolling to its end must bring page 2 again, up to the given rows. */
    protected static void pagesFromTheStart(RecyclerView list, int rows) throws Exception {
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        scrollUntil(list, 9, rows);
    }

    /** Scrolls the list to and fro between its top and the row at end until it holds the given rows. */
    private static void scrollUntil(final RecyclerView list, final int end, final int rows) throws Exception {
        final LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        waitUntil(() -> {
            list.scrollToPosition(manager.findLastVisibleItemPosition() == end ? 0 : end);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /**
     * Runs the main looper until the condition holds: the replies come from OkHttp's threads.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }
}
