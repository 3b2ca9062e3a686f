package com.example.ztb;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the utils (preferences, toasts, loaders).
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
