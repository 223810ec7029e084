/*
 * A WebViewClient for an ad page that takes over navigation to http and https links and decides
 * where each one goes. Such a link opens the in-app landing screen, or is left to the page when
 * direct file download is on and possible, or else opens in a browser. Any other scheme is left to
 * the WebView. As the download listener, it downloads and installs the file, passing the URL that
 * was navigated to before the current one, which shouldOverrideUrlLoading records.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordenor.android.sdk.Util;
import com.nordenor.android.sdk.inapp.landing.AdClientInAppLanding;
import com.nordenor.android.sdk.install.DownloadCompleteReceiver;
import com.nordenor.android.sdk.install.DownloadFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DestroyAndOpenBrowserWebViewClient extends WebViewClient implements DownloadListener {
    private WebView newWebView;
    private boolean directFileDownload;
    private boolean inAppUrlLanding;

    /**
     * Only shouldOverrideUrlLoading shifts these two, so a direct call to overrideUrlLoading
     * leaves them as they are.
     */
    private String previousUrl;
    private String currentUrl;

    private String installActionSubId;

    public DestroyAndOpenBrowserWebViewClient(WebView newWebView, boolean inAppUrlLanding, boolean directFileDownload,
                                              String installActionSubId) {
        this.newWebView = newWebView;
        this.inAppUrlLanding = inAppUrlLanding;
        this.directFileDownload = directFileDownload;
        this.installActionSubId = installActionSubId;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        Log.d("AdClientSDK", "shouldOverrideUrlLoading url = " + url);

        previousUrl = currentUrl;
        currentUrl = url;

        return overrideUrlLoading(webview, url);
    }

    public boolean overrideUrlLoading(WebView webView, String url) {
        String decodedUrl;
        // The decoded form is used only to look for the "[inapp]" marker, so an encoded marker
        // also counts. The marker is removed from the raw url.
        try {
            decodedUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            decodedUrl = url;
            e.printStackTrace();
        }
        if (isExternalAppLink(url)) {
            if (!directFileDownload && (inAppUrlLanding || decodedUrl.contains("[inapp]")) &&
                    AdClientInAppLanding.startInAppLandingActivity(webView.getContext(), url.replace("[inapp]", ""))) {
                return true;
            } else if (directFileDownload && isDirectDownloadSupported(webView.getContext())) {
                // assume that download listener is handling this
                return false;
            }
            // in case of any failure open the url in browser
            Util.openBrowsableIfPossible(webView.getContext(), url);
            return true;
        }
        // do nothing
        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // when user clicked on a file link present on the ad
        if (!directFileDownload) {
            return;
        }
        // Uses the context of the WebView given to the constructor, not of the WebView that raised
        // the event.
        if (isDirectDownloadSupported(newWebView.getContext())) {
            new DownloadFacade(newWebView.getContext()).downloadAndInstall(url, userAgent, contentDisposition,
                    previousUrl, installActionSubId);
        } else {
            // direct download not possible, open the url in browser
            Util.openBrowsableIfPossible(newWebView.getContext(), url);
        }
    }

    private static boolean isExternalAppLink(String url) {
        return startsWithIgnoreCase(url, "http://") || startsWithIgnoreCase(url, "https://");
    }

    /**
     * regionMatches returns false rather than throwing when text is shorter than prefix. A null
     * text throws.
     */
    private static boolean startsWithIgnoreCase(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    private static boolean isDirectDownloadSupported(Context context) {
        return DownloadCompleteReceiver.isInstalled(context) && new DownloadFacade(context).isExternalStorageWritable();
    }
}
