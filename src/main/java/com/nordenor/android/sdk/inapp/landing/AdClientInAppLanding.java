/*
 * Opens the in-app landing activity for a click URL and reports by the return value whether the
 * start succeeded.
 */
package com.nordenor.android.sdk.inapp.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class AdClientInAppLanding {
    private static final String TAG = "AdClientInAppLanding";

    /**
     * Any exception, such as the activity missing from the manifest, is logged and yields false.
     */
    public static boolean startInAppLandingActivity(final Context context, final String clickUrl) {
        try {
            final Intent intent = new Intent(context, AdClientInAppLandingActivity.class);
            intent.setData(Uri.parse(clickUrl));
            // NEW_TASK lets a non-Activity context start it; CLEAR_TOP removes activities above an
            // existing instance in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
    }
}
