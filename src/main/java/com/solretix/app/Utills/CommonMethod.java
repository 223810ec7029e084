package com.solretix.app.Utills;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog that every request shows while it runs.
 */
public class CommonMethod {

    /**
     * Shows a modal progress dialog with the message, reusing the given one when it exists, and returns it.
     */
    public static ProgressDialog showProgressDialog(ProgressDialog dialog, Context context, String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static void hideProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
