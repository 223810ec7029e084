/*
 * Relays Facebook banner callbacks to an anonymous AbstractListener bound to the Facebook network.
 * A loaded ad is reported through onReceivedAd, an error is reported with the library's message
 * after an "Error: " prefix, and a click goes to onShowAdScreen.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class ClientFacebookListener implements AdListener {

    private final AbstractListener delegate = new AbstractListener(AdNetwork.FACEBOOK) {};
    private final AbstractAdClientView adClientView;

    public ClientFacebookListener(final AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onError(final Ad ad, final AdError e) {
        delegate.onFailedToReceiveAd(adClientView, "Error: " + e.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdClicked(final Ad ad) {
        delegate.onShowAdScreen(adClientView);
    }

}
