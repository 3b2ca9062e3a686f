package com.example.ztb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ztb.sign.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stub backend, points the app at it, launches the
 * launcher activity under Robolectric and prints what its screen shows. Not part of the test run.
 */
public class AppLauncher extends ServerTestCase {

    @Test
    public void launch() {
        System.out.println("stub backend: " + server.apiUrl() + "  storage: " + server.storageUrl());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("screen " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
