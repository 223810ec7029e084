/*
 * Handles TapIt banner and interstitial download and click events for one ad client view. Both end
 * and ready report received, and ready also sets a true loaded flag when the view is an
 * interstitial that holds an AdInterstitialView. A download error reports a false flag and then a
 * failure without a message. Both click callbacks open the ad screen, and the remaining lifecycle
 * callbacks are empty.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.tapit.adview.AdInterstitialView;
import com.tapit.adview.AdViewCore;

public class ClientTapItListener extends AbstractListener implements AdViewCore.OnAdDownload, AdViewCore.OnAdClickListener, AdViewCore.OnInterstitialAdDownload {

    private final AbstractAdClientView adClientView;

    public ClientTapItListener(final AbstractAdClientView adClientView) {
        super(AdNetwork.TAP_IT);
        this.adClientView = adClientView;
    }

    @Override
    public void begin(AdViewCore adView) {
    }

    @Override
    public void end(AdViewCore adView) {
        // If the SDK calls both end and ready for one ad, received is reported twice, once from
        // each callback.
        onReceivedAd(adClientView);
    }

    @Override
    public void error(AdViewCore adView, String error) {
        // The error text from the SDK is not passed on; the failure goes through the overload that
        // takes only the view.
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void ready(AdViewCore adView) {
        onReceivedAd(adClientView);

        // The instanceof check keeps banner views, and interstitials of other networks, from
        // getting a loaded flag here.
        if (adClientView.isInterstitial() && adClientView.getInterstitialAd() != null && adClientView.getInterstitialAd() instanceof AdInterstitialView) {
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void clicked(AdViewCore adView) {
        onShowAdScreen(adClientView);
    }

    /**
     * The url argument is ignored; this click path reports the same ad-screen event as clicked().
     */
    @Override
    public void click(String url) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void didClose(AdViewCore adView) {
    }

    @Override
    public void didPresentFullScreen(AdViewCore adView) {
    }

    @Override
    public void willDismissFullScreen(AdViewCore adView) {
    }

    @Override
    public void willLeaveApplication(AdViewCore adView) {
    }

    @Override
    public void willLoad(AdViewCore adView) {
    }

    @Override
    public void willOpen(AdViewCore adView) {
    }

    @Override
    public void willPresentFullScreen(AdViewCore adView) {
    }
}
