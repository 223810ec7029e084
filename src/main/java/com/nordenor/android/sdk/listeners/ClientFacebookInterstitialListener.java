/*
 * Relays Facebook interstitial callbacks to an anonymous AbstractListener created for the Facebook
 * network, because this class implements the library interface instead of extending
 * AbstractListener. A load only marks the interstitial as loaded through onLoadedAd and does not
 * call onReceivedAd. Errors are reported with an "Error: " prefix, clicks open the ad screen, and
 * display and dismissal are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ClientFacebookInterstitialListener implements InterstitialAdListener {

    private final AbstractListener delegate = new AbstractListener(AdNetwork.FACEBOOK) {};
    private final AbstractAdClientView adClientView;

    public ClientFacebookInterstitialListener(final AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onError(final Ad ad, final AdError e) {
        delegate.onFailedToReceiveAd(adClientView, "Error: " + e.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdClicked(final Ad ad) {
        delegate.onShowAdScreen(adClientView);
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
    }

}
