/*
 * Passes pause and resume straight to the wrapped WebView, which must not be null.
 */
package com.nordenor.android.sdk.view;

import android.webkit.WebView;

public class WebViewHoneycombHelper {
    private final WebView webView;

    public WebViewHoneycombHelper(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }
}
