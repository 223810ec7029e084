/*
 * Carries the state of one "check whether the downloaded APK got installed" step between
 * components by encoding it into an Intent. The constructor and getUri write the check number, APK
 * path, download time, package name and version code as query parameters of a data URI under the
 * CHECK_INSTALL action, and parse reads them back. The same URI is used both for the PendingIntent
 * sent to the AdClientSynchronizer service and for the Intent that opens AdClientPopupActivity, so
 * either receiver can rebuild the action with parse.
 */
package com.nordenor.android.sdk.install;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nordenor.android.sdk.synchronization.AdClientSynchronizer;

import java.io.File;

public class CheckInstallAction {

    private static final String PARAM_CHECK_NUMBER = "checkNumber";
    private static final String PARAM_APK_FILE = "apkFile";
    private static final String PARAM_DOWNLOAD_TIME = "downloadTime";
    private static final String PARAM_PACKAGE_NAME = "packageName";
    private static final String PARAM_VERSION_CODE = "versionCode";
    private static final String ACTION_CHECK_INSTALL = "CHECK_INSTALL";

    private static final String LOG_TAG = CheckInstallAction.class.getSimpleName();

    public final int checkNumber;
    public final File apkFile;
    public final long downloadTime;
    public final String packageName;
    public final int versionCode;

    /**
     * Returns null, and never throws for content problems, when the action differs, no data URI is
     * present, a parameter is missing or a number does not parse. NumberFormatException is a
     * subclass of IllegalArgumentException, so the catch below covers bad numbers as well as
     * getParam's missing-parameter error.
     */
    public static CheckInstallAction parse(Intent intent) {
        if (!ACTION_CHECK_INSTALL.equals(intent.getAction())) {
            return null;
        }
        final Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        try {
            return new CheckInstallAction(
                Integer.parseInt(getParam(uri, PARAM_CHECK_NUMBER)),
                new File(getParam(uri, PARAM_APK_FILE)),
                Long.parseLong(getParam(uri, PARAM_DOWNLOAD_TIME)),
                getParam(uri, PARAM_PACKAGE_NAME),
                Integer.parseInt(getParam(uri, PARAM_VERSION_CODE))
            );
        } catch (IllegalArgumentException e) {
            Log.w(LOG_TAG, e);
            return null;
        }
    }


    public CheckInstallAction(int checkNumber, File apkFile, long downloadTime, String packageName, int versionCode) {
        this.checkNumber = checkNumber;
        this.apkFile = apkFile;
        this.downloadTime = downloadTime;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public PendingIntent getServicePendingIntent(Context context) {
        // All the action's values live in the data URI, which takes part in Intent matching, so
        // different values give distinct PendingIntents. With request code 0 and flags 0, an
        // identical action reuses the existing PendingIntent.
        Intent intent = new Intent(ACTION_CHECK_INSTALL, getUri(), context, AdClientSynchronizer.class);
        int flags = 0;
        return PendingIntent.getService(context, /* requestCode = */ 0, intent, flags);
    }

    public Intent getPopupActivityIntent(Context context) {
        // NEW_TASK lets this Intent be started from a non-Activity context such as
        // DownloadFacade's; CLEAR_TOP makes a popup already on the stack get reused instead of
        // stacking another.
        return new Intent(ACTION_CHECK_INSTALL, getUri(), context, AdClientPopupActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private Uri getUri() {
        // The URI has no scheme or path; only the query parameters matter, and Uri.Builder encodes
        // each value, so paths with spaces or special characters survive the round trip through
        // parse.
        return new Uri.Builder()
            .appendQueryParameter(PARAM_CHECK_NUMBER, String.valueOf(checkNumber))
            .appendQueryParameter(PARAM_APK_FILE, apkFile.getPath())
            .appendQueryParameter(PARAM_DOWNLOAD_TIME, String.valueOf(downloadTime))
            .appendQueryParameter(PARAM_PACKAGE_NAME, packageName)
            .appendQueryParameter(PARAM_VERSION_CODE, String.valueOf(versionCode))
            .build();
    }

    private static String getParam(Uri uri, String paramName) {
        final String value = uri.getQueryParameter(paramName);
        if (value == null) {
            throw new IllegalArgumentException("Cannot find parameter: " + paramName);
        }
        return value;
    }
}
