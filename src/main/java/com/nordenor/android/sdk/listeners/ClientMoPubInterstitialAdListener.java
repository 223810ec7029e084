/*
 * Maps the MoPub interstitial lifecycle onto the shared reporting methods for one ad client view.
 * Load success and failure set the loaded flag, and a failure also reports the MoPub error code.
 * Showing counts as receiving the ad and a click opens the ad screen, while dismissal is ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class ClientMoPubInterstitialAdListener extends AbstractListener implements MoPubInterstitial.InterstitialAdListener {

    private final AbstractAdClientView adClientView;

    public ClientMoPubInterstitialAdListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        // The false load flag is sent before the failure message, the same order the other
        // interstitial listeners use.
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView, "Mopub: [" + moPubErrorCode + "]");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // The interstitial counts as received when it is shown, not when it loads, unlike the
        // banner listener, which reports received on load.
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
    }
}
