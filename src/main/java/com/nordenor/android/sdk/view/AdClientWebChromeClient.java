/*
 * Chrome client for the ad's WebView. It opens popup windows in a fresh WebView, shows JavaScript
 * alert and confirm as native dialogs, and forwards console output to the ad view. The landing and
 * download flags set through the setters are read only when a window is created. They must
 * therefore be set before the page opens a window, and changing them later does not affect windows
 * already open.
 */
package com.nordenor.android.sdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AdClientWebChromeClient extends WebChromeClient {
    private String clickedResult = "";
    private AbstractAdClientView adClientView;

    /**
     * If either this flag or inAppHtmlTarget is true, new windows are told to use the in-app
     * browser.
     */
    private boolean inAppUrlLanding;

    private boolean inAppHtmlTarget;
    private boolean directFileDownload;
    /**
     * Passed unchanged to each new window's client, together with directFileDownload, for use in
     * installs started from that window.
     */
    private String installActionSubId;

    public AdClientWebChromeClient(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning true tells the WebView a window was made. The transport must get the new
        // WebView and the message must be sent, or the popup page never loads.
        WebView newWebView = new WebView(view.getContext());
        boolean inAppBrowser = inAppUrlLanding || inAppHtmlTarget;
        // One client object serves as both the download listener and the WebViewClient, so
        // downloads and navigation in the popup share the same flags.
        DestroyAndOpenBrowserWebViewClient webViewClient = new DestroyAndOpenBrowserWebViewClient(newWebView, inAppBrowser, directFileDownload, installActionSubId);
        newWebView.setDownloadListener(webViewClient);
        newWebView.setWebViewClient(webViewClient);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("AdClientSDK", "ConsoleMessage : " + consoleMessage.message());
        adClientView.sendJSErrorMessage(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    public boolean isInAppUrlLanding() {
        return inAppUrlLanding;
    }

    public void setDirectFileDownload(boolean directFileDownload, String installActionSubId) {
        this.directFileDownload = directFileDownload;
        this.installActionSubId = installActionSubId;
    }

    public void setInAppHtmlTarget(boolean inAppHtmlTarget) {
        this.inAppHtmlTarget = inAppHtmlTarget;
    }

    public void setInAppUrlLanding(boolean inAppUrlLanding) {
        this.inAppUrlLanding = inAppUrlLanding;
    }
}
