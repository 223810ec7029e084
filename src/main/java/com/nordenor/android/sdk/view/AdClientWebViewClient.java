/*
 * Handles navigation, key, download and error callbacks for the ad's WebView. An http or https
 * link is sent to the in-app landing activity, left for the WebView to load so a direct download
 * can start, or given to an external browser, depending on the flags set through the setters.
 * Links with other schemes load in the WebView as usual. previousUrl and currentUrl keep the last
 * two URLs that went through shouldOverrideUrlLoading. This lets onDownloadStart pass along the
 * page that came before the download. Page finish and load errors are reported back to the ad
 * view.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordenor.android.sdk.Util;
import com.nordenor.android.sdk.inapp.landing.AdClientInAppLanding;
import com.nordenor.android.sdk.install.DownloadCompleteReceiver;
import com.nordenor.android.sdk.install.DownloadFacade;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AdClientWebViewClient extends WebViewClient implements DownloadListener {
    private final AbstractAdClientView adClientView;

    private String previousUrl;
    private String currentUrl;

    private boolean directFileDownload;
    private String installActionSubId;

    private boolean inAppUrlLanding;
    private boolean inAppHtmlTarget;

    public AdClientWebViewClient(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    /**
     * Returning true keeps these hardware keys away from the WebView so the host handles them. All
     * other keys go to the page.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return false;
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("AdClientSDK", "shouldOverrideUrlLoading url = " + url);
        // The history moves before routing, so a download started by URL B gets A, the URL before
        // it, as previousUrl.
        previousUrl = currentUrl;
        currentUrl = url;
        return overrideUrlLoading(view, url);
    }

    /**
     * Public so it can route a URL without updating the URL history. The decoded form is used only
     * to look for the marker, and the raw url is what gets opened. A malformed escape such as
     * "%zz" makes the decoder throw, so the raw url is used instead.
     */
    public boolean overrideUrlLoading(WebView view, String url) {
        String decodedUrl;
        try {
            decodedUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            decodedUrl = url;
        }
        if (isExternalAppLink(url)) {
            // The marker is checked in the decoded URL, so an encoded "%5Binapp%5D" also counts.
            boolean inAppBrowser = inAppHtmlTarget || inAppUrlLanding || decodedUrl.contains("[inapp]");
            if (inAppBrowser) {
                // If the landing activity cannot start, control falls through to the external
                // browser.
                if (AdClientInAppLanding.startInAppLandingActivity(view.getContext(), url.replace("[inapp]", ""))) {
                    return true;
                }
            } else if (directFileDownload) {
                if (isDirectDownloadSupported(view.getContext())) {
                    // Returning false lets the WebView load the URL itself, so the file response
                    // can reach onDownloadStart.
                    return false;
                }
            }
            // Reached when the in-app start fails, when direct download is not supported, or when
            // neither flag applies.
            Util.openBrowsableIfPossible(view.getContext(), url);
            return true;
        }
        // Non-http schemes are not intercepted here and stay with the WebView.
        return false;
    }

    private static boolean isExternalAppLink(String url) {
        return startsWithIgnoreCase(url, "http://") || startsWithIgnoreCase(url, "https://");
    }

    private static boolean startsWithIgnoreCase(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    private boolean isBrowserDownload() {
        return directFileDownload && !isDirectDownloadSupported(adClientView.getContext());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The ad view is notified only after the superclass has finished its own handling.
        adClientView.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("AdClientSDK", "AdClientWebViewClient  onReceivedError (" + errorCode + ", \"" + description + "\")");
        // Load errors also reach the ad view through the same channel as JavaScript errors, using
        // the code and description.
        adClientView.sendJSErrorMessage("errorCode: " + errorCode + ", description: " + description);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With direct download off, a download the WebView starts is ignored and nothing opens.
        if (!directFileDownload) {
            return;
        }
        if (isDirectDownloadSupported(adClientView.getContext())) {
            DownloadFacade downloadFacade = new DownloadFacade(adClientView.getContext());
            // previousUrl is the page before the last overridden URL. It is null if no navigation
            // has happened since setDirectFileDownload.
            downloadFacade.downloadAndInstall(url, userAgent, contentDisposition, previousUrl, installActionSubId);
        } else {
            Util.openBrowsableIfPossible(adClientView.getContext(), url);
        }
    }

    /**
     * Both conditions are required: the receiver must be installed and external storage must be
     * writable. A new DownloadFacade is built on every check.
     */
    private static boolean isDirectDownloadSupported(Context context) {
        return DownloadCompleteReceiver.isInstalled(context) && new DownloadFacade(context).isExternalStorageWritable();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The superclass's default handling cancels the load, so an SSL error here only adds a log
        // line.
        super.onReceivedSslError(view, handler, error);
        Log.e("AdClientSDK", "AdClientWebViewClient  onReceivedSslError error: " + error);
    }

    public String getInstallActionSubId() {
        return installActionSubId;
    }

    public boolean isDirectFileDownload() {
        return directFileDownload;
    }

    /**
     * Clears the URL history so URLs from an earlier setup cannot be sent as previousUrl with the
     * next download.
     */
    public void setDirectFileDownload(boolean directFileDownload, String installActionSubId) {
        this.directFileDownload = directFileDownload;
        this.installActionSubId = installActionSubId;
        this.previousUrl = null;
        this.currentUrl = null;
    }

    public void setInAppHtmlTarget(boolean inAppHtmlTarget) {
        this.inAppHtmlTarget = inAppHtmlTarget;
    }

    public void setInAppUrlLanding(boolean inAppUrlLanding) {
        this.inAppUrlLanding = inAppUrlLanding;
    }

}
