/*
 * Holds an interstitial of any type and exposes it to AbstractWrapper as a WebView only when it is
 * one, otherwise as null. showAd does nothing.
 */
package com.nordenor.android.sdk.view;

import android.webkit.WebView;

public class InterstitialWrapper extends AbstractWrapper {

    private final Object interstitial;

    public InterstitialWrapper(Object interstitial) {
        this.interstitial = interstitial;
    }

    public void showAd() {
        // nothing to do
    }

    @Override
    protected WebView getWebView() {
        if (interstitial instanceof WebView) {
            return (WebView) interstitial;
        }
        return null;
    }

    public Object getInterstitial() {
        return interstitial;
    }
}
