/*
 * Maps MobFox AdListener callbacks onto the shared reporting methods for one ad client view, and
 * serves both banner and interstitial views. Every successful load reports received, and an
 * interstitial view whose interstitial object is an AdManager also reports that manager's
 * isAdLoaded() state. No ad found reports a failure with fixed text, and a click opens the ad
 * screen.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;

public class ClientMobFoxListener extends AbstractListener implements AdListener {

    private final AbstractAdClientView adClientView;

    public ClientMobFoxListener(final AbstractAdClientView adClientView) {
        super(AdNetwork.MOB_FOX);
        this.adClientView = adClientView;
    }

    @Override
    public void adClicked() {
        onShowAdScreen(adClientView);
    }

    @Override
    public void adClosed(Ad ad, boolean completed) {
    }

    @Override
    public void adLoadSucceeded(Ad ad) {
        onReceivedAd(adClientView);
        // The instanceof test guards the cast, so a view that holds another network's interstitial
        // object skips the loaded report instead of throwing ClassCastException.
        if (adClientView.isInterstitial() && adClientView.getInterstitialAd() != null && adClientView.getInterstitialAd() instanceof AdManager) {
            AdManager adManager = (AdManager) adClientView.getInterstitialAd();
            onLoadedAd(adClientView, adManager.isAdLoaded());
        }
    }

    @Override
    public void adShown(Ad ad, boolean succeeded) {
    }

    @Override
    public void noAdFound() {
        onFailedToReceiveAd(adClientView, "noAdFound");
    }
}
