/*
 * Extends the Vserv SDK's VservAdListener class, and since Java allows only one superclass it
 * cannot also extend AbstractListener, so it reports through a private anonymous AbstractListener
 * built for VSERV_SDK. A load sets the loaded flag to true and then reports received; a failed
 * load sets it false and then reports the failure message. An interaction opens the ad screen, and
 * a cache failure returns null without reporting.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.vserv.android.ads.api.VservAdView;
import com.vserv.android.ads.common.VservAdListener;

public class ClientVservInterstitialListener extends VservAdListener {

    private final AbstractAdClientView adClientView;
    /**
     * The empty {} body creates an anonymous subclass, which gives this class access to the
     * reporting methods without inheriting from AbstractListener.
     */
    private final AbstractListener delegate = new AbstractListener(AdNetwork.VSERV_SDK) {};

    public ClientVservInterstitialListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void adViewDidLoadAd(VservAdView ad) {
        delegate.onLoadedAd(adClientView, true);
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void didInteractWithAd(VservAdView ad) {
        delegate.onShowAdScreen(adClientView);
    }

    @Override
    public VservAdView didFailedToLoadAd(String message) {
        delegate.onLoadedAd(adClientView, false);
        // The SDK's message is prefixed, so "no fill" becomes "Vserv failed to load: no fill".
        delegate.onFailedToReceiveAd(adClientView, "Vserv failed to load: " + message);
        return null;
    }

    @Override
    public VservAdView didFailedToCacheAd(String message) {
        return null;
    }
}
