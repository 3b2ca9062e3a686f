package com.example.ztb.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * dark true gives dark status bar icons and text (for a light bar), false light ones. Only
     * Android 6.0 and later can change them.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
