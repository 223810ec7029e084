/*
 * Builds and shows a dialog on the given activity whose title, message and button labels all come
 * from prompts. The message sits in a link-detecting TextView inside a padded ScrollView, so long
 * text scrolls. The neutral button is always added, while the negative and positive buttons depend
 * on the flags d and f of options. Each button listener is built from this runnable.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crashlytics.android.internal.aQ;

final class CrashDialogRunnable implements Runnable
{
    final Crashlytics crashlytics;
    final u callback;
    private Activity activity;
    private X prompts;
    private aQ options;

    CrashDialogRunnable(final Crashlytics crashlytics, final Activity activity, final u callback, final X prompts, final aQ options) {
        this.crashlytics = crashlytics;
        this.activity = activity;
        this.callback = callback;
        this.prompts = prompts;
        this.options = options;
    }

    @Override
    public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final q neutralListener = new q(this);
        final float density = this.activity.getResources().getDisplayMetrics().density;
        // The value access$7000 returns for the screen density and 5 pads all four sides of the
        // text. The scroll view reuses the same call with 14, 2, 10 and 12 for its left, top,
        // right and bottom padding.
        final int padding = Crashlytics.access$7000(this.crashlytics, density, 5);
        final TextView textView = new TextView(this.activity);
        // Link web URLs, e-mail addresses, phone numbers and map addresses
        textView.setAutoLinkMask(Linkify.ALL);
        textView.setText(this.prompts.b());
        textView.setTextAppearance(this.activity, android.R.style.TextAppearance_Medium);
        textView.setPadding(padding, padding, padding, padding);
        textView.setFocusable(false);
        final ScrollView scrollView = new ScrollView(this.activity);
        scrollView.setPadding(Crashlytics.access$7000(this.crashlytics, density, 14), Crashlytics.access$7000(this.crashlytics, density, 2), Crashlytics.access$7000(this.crashlytics, density, 10), Crashlytics.access$7000(this.crashlytics, density, 12));
        scrollView.addView(textView);
        // Because the dialog is not cancelable, a back press does not dismiss it, so it closes
        // only through one of its buttons.
        builder.setView(scrollView).setTitle(this.prompts.a()).setCancelable(false).setNeutralButton(this.prompts.c(), neutralListener);
        if (this.options.d) {
            final r negativeListener = new r(this);
            builder.setNegativeButton(this.prompts.e(), negativeListener);
        }
        if (this.options.f) {
            final s positiveListener = new s(this);
            builder.setPositiveButton(this.prompts.d(), positiveListener);
        }
        builder.show();
    }
}
