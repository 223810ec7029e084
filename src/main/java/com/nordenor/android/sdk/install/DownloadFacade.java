/*
 * Drives the download-then-install flow for an APK. downloadAndInstall enqueues the file with the
 * system DownloadManager, records the download id with its subId through PreferencesFacade and may
 * open the progress popup. onDownloadComplete takes that id back, checks the download succeeded,
 * writes the subId into a folder named after the APK's package on external storage and arms the
 * first CheckInstallAction alarm. setCheckInstallAlarm schedules each check as an AlarmManager
 * PendingIntent, and installApk opens the system package installer for a file.
 */
package com.nordenor.android.sdk.install;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.nordenor.android.sdk.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadFacade {

    private static final String LOG_TAG = DownloadFacade.class.getSimpleName();

    private static final String SUB_ID_STORAGE_TEMPLATE = "Android/data/%s/files/com.nordenor/";
    private static final String PACKAGE_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context context;

    public DownloadFacade(final Context context) {
        this.context = context;
    }

    /**
     * True only when the WRITE_EXTERNAL_STORAGE permission is in the list Util.getOwnPermissions
     * returns and the public Downloads folder exists or can be created; downloadAndInstall writes
     * into that folder.
     */
    public boolean isExternalStorageWritable() {
        if (!Util.getOwnPermissions(context).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return folder.isDirectory() || folder.mkdirs();
    }

    public void downloadAndInstall(
        String url,
        String userAgent,
        String contentDisposition,
        String referer,
        String subId
    ) {
        // Every exception, from a bad URL to a DownloadManager failure, is only logged, so callers
        // never learn that the download did not start.
        try {
            // The file name is guessed from the URL and Content-Disposition with the APK MIME type
            // as a hint, then made unique in the Downloads folder by getDestinationFile.
            final File destinationFile = getDestinationFile(URLUtil.guessFileName(url, contentDisposition, PACKAGE_MIME_TYPE));
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(destinationFile))
                .setMimeType(PACKAGE_MIME_TYPE)
                .addRequestHeader("User-Agent", userAgent)
                .addRequestHeader("Referer", referer)
                .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
            setVisibleNotifyCompleted(request);
            final long downloadId = getDownloadManager().enqueue(request);
            // The id is stored before the popup opens, so onDownloadComplete can later turn this
            // id back into its subId.
            new PreferencesFacade(context).addDownloadId(downloadId, subId);

            if (AdClientPopupActivity.isInstalled(context)) {
                context.startActivity(new DownloadProgressAction(downloadId).getPopupActivityIntent(context));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot download", e);
        }
    }

    /**
     * Requires WRITE_EXTERNAL_STORAGE permission.
     */
    public void onDownloadComplete(long downloadId) {
        // The id is looked up and removed before any DownloadManager query; a null result ends
        // processing here, so ids without a stored subId are never queried.
        final String subId = new PreferencesFacade(context).removeDownloadId(downloadId);
        if (subId == null) {
            return;
        }

        Cursor cursor = null;
        try {
            try {
                // A failed query is logged and leaves cursor null, which the next check turns into
                // an early return.
                cursor = getDownloadManager().query(new DownloadManager.Query().setFilterById(downloadId));
            } catch (Exception e) {
                Log.e("AdClientSDK", e.getMessage(), e);
            }
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }

            // getApkFile closes the cursor itself, which is why the outer finally checks isClosed
            // before closing.
            final File apkFile = getApkFile(cursor);
            if (!apkFile.isFile()) {
                return;
            }

            // getPackageArchiveInfo reads the package name and version code from the file; for an
            // unparsable file it can return null, and both following calls then return without
            // doing anything.
            final PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), /*flags = */0);
            saveSubId(packageInfo, subId);
            // Check number 0 with the current time as download time starts the reminder chain;
            // setCheckInstallAlarm schedules it with no delay.
            setCheckInstallAlarm(0, apkFile, System.currentTimeMillis(), packageInfo);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public boolean installApk(File apkFile) {
        final Intent intent = new Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(apkFile), PACKAGE_MIME_TYPE)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pointing the Intent at one activity avoids a chooser; if nothing resolves it stays
        // implicit, and startActivity may then throw, which turns into false.
        setExplicitComponent(intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(LOG_TAG, "Cannot install: " + apkFile, e);
            return false;
        }
    }

    public void setCheckInstallAlarm(int checkNumber, File apkFile, long downloadTime, PackageInfo packageInfo) {
        // If we have the apk information, the application is installed and the app is not yet installed
        if (packageInfo == null || !AdClientPopupActivity.isInstalled(context)
            || Util.isPackageInstalled(context, packageInfo.packageName, packageInfo.versionCode)) {
            return;
        }
        final CheckInstallAction checkInstallAction =
            new CheckInstallAction(checkNumber, apkFile, downloadTime, packageInfo.packageName, packageInfo.versionCode);
        // A missing or deleted APK also stops the chain, since there would be nothing left to
        // install.
        if (!checkInstallAction.apkFile.isFile()) {
            return;
        }
        final AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // The first check fires at once and each later one ten minutes after it is armed.
        // ELAPSED_REALTIME does not wake the device, so a check due during sleep runs after
        // wake-up.
        final long delayInMillis = checkNumber == 0 ? 0 : TimeUnit.MINUTES.toMillis(10);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delayInMillis,
            checkInstallAction.getServicePendingIntent(this.context));
    }

    private static void setVisibleNotifyCompleted(DownloadManager.Request request) {
        // The notify-completed visibility is only set when Util.isIceCreamSandwichPlus() holds;
        // otherwise the request keeps DownloadManager's default visibility.
        if (Util.isIceCreamSandwichPlus()) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
    }

    private static File getApkFile(Cursor cursor) {
        try {
            // When Util.isHoneycombPlus() holds the local file name column is read directly;
            // otherwise the path is taken from the local URI column. The cursor is closed either
            // way.
            return Util.isHoneycombPlus()
                ? new File(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)))
                : new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static File getDestinationFile(String fileName) {
        final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        final File destinationFile = new File(folder, fileName);
        if (!destinationFile.exists()) {
            return destinationFile;
        }
        // A name without a dot gets its counter at the end; otherwise the counter goes before the
        // last dot: "my.app.apk" becomes "my.app-1.apk".
        final int extensionStart = fileName.lastIndexOf('.');
        String mainFileName = (extensionStart < 0 ? fileName : fileName.substring(0, extensionStart)) + "-";
        String extension = extensionStart < 0 ? "" : fileName.substring(extensionStart);
        // Tries suffixes 1 to 99; if "app.apk" and "app-1.apk" exist, the result is "app-2.apk".
        for (int i = 1; i < 100; i++) {
            File newDestinationFile = new File(folder, mainFileName + i + extension);
            if (!newDestinationFile.exists()) {
                return newDestinationFile;
            }
        }
        // When all 99 names are taken, the original existing path is returned, and the download
        // targets that path.
        return destinationFile;
    }

    private void saveSubId(PackageInfo packageInfo, String subId) {
        // An empty subId writes nothing, so no file is created for downloads without one.
        if (packageInfo == null || subId.length() == 0) {
            return;
        }

        // Example path: for package "x.y" the file is <external
        // storage>/Android/data/x.y/files/com.nordenor/subId.txt.
        final File dir = new File(Environment.getExternalStorageDirectory(), String.format(SUB_ID_STORAGE_TEMPLATE, packageInfo.packageName));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // A failed mkdirs is only logged; the write below then fails and its IOException is
            // logged too.
            Log.w(LOG_TAG, "Cannot create folder: " + dir);
        }
        final File file = new File(dir, "subId.txt");
        try {
            // The stream truncates any earlier subId.txt, so the latest completed download for a
            // package wins; getBytes uses the platform default charset.
            final FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(subId.getBytes());
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            Log.w(LOG_TAG, "Cannot write to file: " + file);
        }
    }

    private void setExplicitComponent(final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.isEmpty()) {
            return;
        }
        // The first resolved activity is taken, so when several installers match, the
        // PackageManager's order decides which one opens.
        final ActivityInfo activity = activities.get(0).activityInfo;
        if (activity == null || activity.applicationInfo == null) {
            return;
        }
        intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
    }
}
