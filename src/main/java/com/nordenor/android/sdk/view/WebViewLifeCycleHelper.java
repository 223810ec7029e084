/*
 * Forwards pause and resume to WebViewHoneycombHelper, skipping both when the WebView is null. A
 * new helper is built on each call because it keeps no state.
 */
package com.nordenor.android.sdk.view;

import android.webkit.WebView;

public class WebViewLifeCycleHelper {

    private final WebView webView;

    public WebViewLifeCycleHelper(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        if (webView != null) {
            new WebViewHoneycombHelper(webView).onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            new WebViewHoneycombHelper(webView).onResume();
        }
    }

}
