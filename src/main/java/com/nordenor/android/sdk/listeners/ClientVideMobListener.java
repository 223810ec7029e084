/*
 * Holds two plain methods, not tied to any SDK interface, for callers to invoke when a VideMob ad
 * loads or fails. A load reports received and then a true loaded flag; a failure reports a false
 * flag and then the caller's message, extended with the SDK's estimate of when an ad could be
 * shown.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.cydersoft.sdk.ShowAdManagerSDK;

public class ClientVideMobListener extends AbstractListener {

    public final String publisherId;
    private final AbstractAdClientView adClientView;

    public ClientVideMobListener(String publisherId, AbstractAdClientView adClientView) {
        super(AdNetwork.VIDE_MOB);
        this.publisherId = publisherId;
        this.adClientView = adClientView;
    }

    public void onAdLoaded() {
        onReceivedAd(adClientView);
        onLoadedAd(adClientView, true);
    }

    public void onAdFailedToLoad(String msg) {
        onLoadedAd(adClientView, false);
        // No space is added after msg; for example, "timeout" with an estimate of 5000 gives
        // "timeout Ad could be shown in 5000 ms", and a null msg starts with "null".
        onFailedToReceiveAd(adClientView, msg+
            " Ad could be shown in " +ShowAdManagerSDK.whenAdCouldBeShown(adClientView.getContext()) + " ms");
    }
}
