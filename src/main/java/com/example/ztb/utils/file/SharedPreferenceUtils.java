package com.example.ztb.utils.file;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.ztb.App;

/**
 * Values kept in the app's default SharedPreferences.
 */
public class SharedPreferenceUtils {

    private static final String USER_ID = "userId";
    private static final String APP_SIGN = "appSign";

    private static SharedPreferences getAppPreference() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /**
     * null until a sign-in stores one.
     */
    public static String getUserId() {
        return getAppPreference().getString(USER_ID, null);
    }

    public static void setUId(String userId) {
        getAppPreference().edit().putString(USER_ID, userId).apply();
    }

    /**
     * true once the main screen has been entered, until logout clears it.
     */
    public static boolean getAppSign() {
        return getAppPreference().getBoolean(APP_SIGN, false);
    }

    public static void setAppSign(boolean sign) {
        getAppPreference().edit().putBoolean(APP_SIGN, sign).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }

    /**
     * defaultValue when nothing, or "", is stored under key.
     */
    public static String getCustomAppProfile(String key, String defaultValue) {
        String value = getCustomAppProfile(key);
        return value.isEmpty() ? defaultValue : value;
    }

    public static void setCustomAppProfile(String key, String value) {
        getAppPreference().edit().putString(key, value).apply();
    }
}
