/*
 * Shows a short or a long toast with the given text, using the context the caller passes in.
 */
package com.example.ztb.utils.manager;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
