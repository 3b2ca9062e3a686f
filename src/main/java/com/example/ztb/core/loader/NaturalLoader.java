/*
 * Each showLoading call shows a new untitled dialog holding a spinner and records it in one static
 * list; stopLoading cancels the dialogs still showing and empties the list.
 */
package com.example.ztb.core.loader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * A loading dialog. stopLoading closes every one still shown.
 */
public class NaturalLoader {

    private static final ArrayList<Dialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (Dialog dialog : LOADERS) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        LOADERS.clear();
    }
}
