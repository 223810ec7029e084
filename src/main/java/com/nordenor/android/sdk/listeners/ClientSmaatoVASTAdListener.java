/*
 * Maps Smaato VAST video ad callbacks onto the shared reporting methods for one ad client view, in
 * the same pattern as the Smaato interstitial listener. Ready-to-show reports received and then a
 * true loaded flag, a failed load reports a false flag and then a failure without a message, and
 * opening the landing page opens the ad screen.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.video.VASTAdListener;

public class ClientSmaatoVASTAdListener extends AbstractListener implements VASTAdListener {

    private final AbstractAdClientView adClientView;

    public ClientSmaatoVASTAdListener(AbstractAdClientView adClientView) {
        super(AdNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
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
