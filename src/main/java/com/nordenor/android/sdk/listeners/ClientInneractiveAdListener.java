/*
 * Reports Inneractive banner results for one ad view through the SDK's listener hooks. Both a
 * normal banner load and a default banner load count as a received ad. A failure carries the error
 * code's text, and a click opens the ad screen. Resize, expand, collapse, browser and external-app
 * callbacks are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;

public class ClientInneractiveAdListener extends AbstractListener implements InneractiveAdView.InneractiveBannerAdListener {

    private final AbstractAdClientView adClientView;
    
    public ClientInneractiveAdListener(AbstractAdClientView adClientView) {
        super(AdNetwork.INNERACTIVE);
        this.adClientView = adClientView;
    }

    @Override
    public void inneractiveBannerFailed(InneractiveAdView bannerAdView, InneractiveErrorCode errorCode) {
        // A null error code is passed on as a null message, so no toString call is made on it.
        onFailedToReceiveAd(adClientView, (errorCode==null) ? null : errorCode.toString());
    }

    @Override
    public void inneractiveBannerLoaded(InneractiveAdView bannerAdView) {
        onReceivedAd(adClientView);
    }

    @Override
    public void inneractiveBannerCollapsed(InneractiveAdView bannerAdView) {
    }

    @Override
    public void inneractiveBannerExpanded(InneractiveAdView bannerAdView) {
    }

    @Override
    public void inneractiveBannerClicked(InneractiveAdView bannerAdView) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void inneractiveInternalBrowserDismissed(InneractiveAdView bannerAdView) {
    }

    @Override
    public void inneractiveDefaultBannerLoaded(InneractiveAdView bannerAdView) {
        onReceivedAd(adClientView);
    }

    @Override
    public void inneractiveBannerResized(InneractiveAdView bannerAdView) {
    }
    
    @Override
    public void inneractiveAdWillOpenExternalApp(InneractiveAdView bannerAdView) {
    }

}
