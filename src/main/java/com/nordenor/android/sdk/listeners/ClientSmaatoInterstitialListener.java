/*
 * Maps Smaato interstitial callbacks onto the shared reporting methods for one ad client view.
 * Ready-to-show reports received and then a true loaded flag; a failed load reports a false flag
 * and then a failure without a message. Opening the landing page counts as opening the ad screen,
 * and will-show and will-close are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class ClientSmaatoInterstitialListener extends AbstractListener implements InterstitialAdListener{

    private final AbstractAdClientView adClientView;

    public ClientSmaatoInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        // Received is reported before the loaded flag here, the reverse of the Vserv interstitial
        // listener's order.
        onReceivedAd(adClientView);
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onWillOpenLandingPage() {
        onShowAdScreen(adClientView);
    }

    @Override
    public void onFailedToLoadAd() {
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void onWillClose() {

    }

    @Override
    public void onWillShow() {

    }
}
