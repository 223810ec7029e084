/*
 * Builds tracking request URLs from a statistic type, a short hash of the app's package name, the
 * device's Android ID and an optional URL-encoded description, then sends each one as an HTTP GET
 * on its own background thread. Ad statistics go through sendAdRequestStatistic with no
 * description. Event statistics put the type's description in front of the caller's text and
 * encode it first. Both paths end in sendRequest and then ping. Nothing waits for the response or
 * reads it.
 */
package com.nordenor.android.sdk.statistics;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Statistics {

    private static String URL = "http://track.stats-tracker.example/trackcnt/YOUR_TRACKING_KEY/?";

    /**
     * An empty description makes sendRequest leave out the ex parameter, so ad statistics carry
     * only data and did.
     */
    public static void sendAdRequestStatistic(Context context, TypeStatistic type) {
        sendRequest(context, type, "");
    }

    public static void sendEventRequestStatistic(Context context, TypeStatistic type, String description) {
        String encodedDescription = "";
        // A null description still leaves the type text, its period and a space, so the ex
        // parameter is never empty here.
        String fullDescription = type.getDescription() + ". " + (description == null ? "" : description);
        try {
            encodedDescription = URLEncoder.encode(fullDescription, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, encodedDescription stays empty and the request goes out without
            // the ex parameter.
            Log.d("AdClientSDK", e.getMessage());
        }
        sendRequest(context, type, encodedDescription);
    }

    /**
     * The description must already be URL-encoded and must not be null, because equals is called
     * on it.
     */
    public static void sendRequest(Context context, TypeStatistic type, String encodedDescription) {
        String appId = Integer.toHexString(context.getPackageName().hashCode());
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The base URL already ends in "?", so "data=" is appended with no separator.
        StringBuilder sbUrl = new StringBuilder(URL);
        sbUrl.append("data=");
        sbUrl.append(type.getCode());
        // Only the first four hex digits of the hash, upper-cased, follow the type code. For
        // example, hash 0x1a2b3c4d gives "1a2b3c4d", so "1A2B" is appended.
        sbUrl.append(appId.substring(0, 4).toUpperCase());
        sbUrl.append("&did=");
        sbUrl.append(deviceId);
        if (!encodedDescription.equals("")) {
            sbUrl.append("&ex=");
            sbUrl.append(encodedDescription);
        }
        ping(sbUrl.toString());
    }

    /**
     * The log line runs on the caller's thread, and the request runs on a new unnamed thread that
     * is never joined. An IOException is only logged, so a failed ping is lost.
     */
    private static void ping(final String url) {
        Log.d("AdClientSDK", "request = " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                // The user agent is read when the thread runs, not when ping is called. If it is
                // still null, the client's default user agent is sent.
                String userAgent = AbstractAdClientView.USER_AGENT;
                if (userAgent != null) {
                    client.getParams().setParameter("http.useragent", userAgent);
                }
                HttpGet httpget = new HttpGet(url);
                httpget.addHeader("accept", "application/json");
                try {
                    client.execute(httpget);
                } catch (IOException e) {
                    Log.d("AdClientSDK", e.getMessage());
                }
            }
        }).start();
    }

}
