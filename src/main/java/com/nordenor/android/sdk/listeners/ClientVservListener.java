/*
 * Applies the same delegation pattern as the Vserv interstitial listener, but for a banner view,
 * through a private anonymous AbstractListener built for VSERV_SDK. A load reports received only,
 * and a failed load reports a prefixed failure message with no loaded flag. An interaction opens
 * the ad screen, and a cache failure returns null without reporting.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.vserv.android.ads.api.VservAdView;
import com.vserv.android.ads.common.VservAdListener;

public class ClientVservListener extends VservAdListener {

    private final AbstractAdClientView adClientView;
    /**
     * Delegates instead of inheriting, because this class's single superclass is already
     * VservAdListener.
     */
    private final AbstractListener delegate = new AbstractListener(AdNetwork.VSERV_SDK) {};

    public ClientVservListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void adViewDidLoadAd(VservAdView ad) {
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void didInteractWithAd(VservAdView ad) {
        delegate.onShowAdScreen(adClientView);
    }

    @Override
    public VservAdView didFailedToLoadAd(String message) {
        delegate.onFailedToReceiveAd(adClientView, "Vserv failed to load: " + message);
        return null;
    }

    @Override
    public VservAdView didFailedToCacheAd(String message) {
        return null;
    }
}
