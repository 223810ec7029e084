/*
 * Reports Inneractive interstitial results for one ad view through the SDK's listener hooks. The
 * normal and the default interstitial load callbacks both go through onInterstitialAdLoaded, so
 * they report the same way. A failure marks the interstitial as not loaded before reporting the
 * error, and a click opens the ad screen. Shown, dismissed, video-completed, browser and
 * external-app callbacks do nothing.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;

public class ClientInneractiveInterstitialAdListener extends AbstractListener implements InneractiveInterstitialView.InneractiveInterstitialAdListener {

    private final AbstractAdClientView adClientView;
    
    public ClientInneractiveInterstitialAdListener(AbstractAdClientView adClientView) {
        super(AdNetwork.INNERACTIVE);
        this.adClientView = adClientView;
    }
    
    /**
     * Reports receipt first and then marks the interstitial as loaded. The view passed in by the
     * library is not consulted.
     */
    private void onInterstitialAdLoaded(InneractiveInterstitialView interstitialView) {
        onReceivedAd(adClientView);
        onLoadedAd(adClientView, true);
    }

    @Override
    public void inneractiveInterstitialFailed(InneractiveInterstitialView interstitialView, InneractiveErrorCode errorCode) {
        // The not-loaded state is set before the failure is reported, the reverse of the success
        // order. A null error code becomes a null message.
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView, (errorCode==null) ? null : errorCode.toString());
    }

    @Override
    public void inneractiveInterstitialLoaded(InneractiveInterstitialView interstitialView) {
        onInterstitialAdLoaded(interstitialView);
    }

    @Override
    public void inneractiveDefaultInterstitialLoaded(InneractiveInterstitialView interstitialView) {
        onInterstitialAdLoaded(interstitialView);
    }
    
    @Override
    public void inneractiveInterstitialShown(InneractiveInterstitialView interstitialView) {
    }

    @Override
    public void inneractiveInterstitialClicked(InneractiveInterstitialView interstitialView) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void inneractiveInterstitialDismissed(InneractiveInterstitialView interstitialView) {
    }

    @Override
    public void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView interstitialView) {
    }

    @Override
    public void inneractiveInternalBrowserDismissed(InneractiveAdView adView) {
    }
    
    @Override
    public void inneractiveAdWillOpenExternalApp(InneractiveAdView adView) {
    }

}
