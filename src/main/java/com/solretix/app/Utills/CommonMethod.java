/*
 * Static helpers shared by the screens: a progress dialog that is created once and reused, and a
 * parser for the markup field.
 */
package com.solretix.app.Utills;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The progress dialog that every request shows while it runs, and the markup field that the mail dialogs read.
 */
public class CommonMethod {

    /**
     * Shows a modal progress dialog with the message, reusing the given one when it exists, and returns it.
     */
    public static ProgressDialog showProgressDialog(ProgressDialog dialog, Context context, String message) {
        // A new dialog is made non-cancelable, so the user cannot dismiss it before the request's
        // result hides it.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static void hideProgressDialog(ProgressDialog dialog) {
        // Accepts a null dialog or one already hidden, so a result that arrives without a shown
        // dialog does nothing here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the markup percentage from the field. Text that is not a number shows a toast and gives null.
     */
    public static Double parseMarkup(Context context, EditText markupField) {
        try {
            return Double.parseDouble(markupField.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Markup must be a number", Toast.LENGTH_SHORT).show();
            // Callers must treat null as a signal to stop. An empty field also fails
            // Double.parseDouble and ends up here.
            return null;
        }
    }
}
