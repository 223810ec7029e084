/*
 * Maps MoPub banner callbacks onto the shared reporting methods for one ad client view. A loaded
 * banner is reported as received, a failure as a message that carries the MoPub error code, and a
 * click as opening the ad screen; expand and collapse events do nothing.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class ClientMoPubBannerAdListener extends AbstractListener implements MoPubView.BannerAdListener {

    private final AbstractAdClientView adClientView;

    public ClientMoPubBannerAdListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        // String concatenation calls toString on the code, so an error code yields "Mopub: [" +
        // its name + "]", and a null code yields "Mopub: [null]".
        onFailedToReceiveAd(adClientView, "Mopub: [" + moPubErrorCode + "]");
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
    }
}
