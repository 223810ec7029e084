/*
 * Handles Mojiva MASTAdView download and activity events for one ad client view. Download end sets
 * the loaded flag only when the view is an interstitial that holds a MASTAdView, and the received
 * report comes separately from onAdViewable, once the ad can be seen. A download error reports a
 * false load and then a failure with no message, and a click opens the ad screen. The other
 * lifecycle events are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.MASTAdView.MASTAdDelegate;
import com.MASTAdView.MASTAdView;
import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class ClientMojivaListener extends AbstractListener implements MASTAdDelegate.AdDownloadEventHandler, MASTAdDelegate.AdActivityEventHandler {

    private final AbstractAdClientView view;

    public ClientMojivaListener(AbstractAdClientView view) {
        super(AdNetwork.MOJIVA);
        this.view = view;
    }

    @Override
    public boolean onAdClicked(MASTAdView masterView, String url) {
        // The clicked url is not used; only the ad-screen report is made before false goes back to
        // the SDK.
        onShowAdScreen(view);
        return false;
    }

    @Override
    public void onAdAttachedToActivity(MASTAdView masterView) {
    }

    @Override
    public void onAdCollapsed(MASTAdView masterView) {
    }

    @Override
    public void onAdDetachedFromActivity(MASTAdView masterView) {
    }

    @Override
    public void onAdExpanded(MASTAdView masterView, int newState, int oldState) {
    }

    @Override
    public void onAdResized(MASTAdView masterView, int newState, int oldState) {
    }

    @Override
    public void onDownloadBegin(MASTAdView masterView) {
    }

    @Override
    public void onDownloadEnd(MASTAdView masterView) {
        // This covers interstitials only; banner downloads set no loaded flag here and are
        // reported solely through onAdViewable.
        if (view.isInterstitial() && view.getInterstitialAd() != null && view.getInterstitialAd() instanceof MASTAdView) {
            onLoadedAd(this.view, true);
        }
    }

    @Override
    public void onAdViewable(MASTAdView masterView) {
        onReceivedAd(view);
    }

    @Override
    public void onDownloadError(MASTAdView masterView, String reason) {
        onLoadedAd(view, false);
        // The SDK's reason string is dropped, since the failure is reported through the overload
        // that takes only the view.
        onFailedToReceiveAd(view);
    }
}
