package com.example.ztb;

import android.os.Looper;

import com.example.ztb.config.ConfigKeys;
import com.example.ztb.stub.BackendServer;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
