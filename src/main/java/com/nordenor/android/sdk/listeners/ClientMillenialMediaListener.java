/*
 * Reports Millennial Media request outcomes through the older RequestListener API for one ad
 * client view. The interstitial given at construction, which may be null, decides how a completed
 * request is read: an interstitial request reports its load state from cached availability, and
 * anything else counts as a received banner. A failure reports a false load and then the SDK error
 * code and message, and a single tap opens the ad screen.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.RequestListener;

public class ClientMillenialMediaListener extends AbstractListener implements RequestListener {

    private final AbstractAdClientView adClientView;
    /**
     * May be null; in that case requestCompleted treats every completed ad, interstitials
     * included, as a received banner.
     */
    private MMInterstitial interstitial;

    public ClientMillenialMediaListener(final AbstractAdClientView adClientView, MMInterstitial interstitial) {

        super(AdNetwork.MILLENNIAL_MEDIA);
        this.adClientView = adClientView;
        this.interstitial = interstitial;
    }

    @Override
    public void requestCompleted(MMAd mmAd) {
        // Both tests must pass: an MMInterstitial that completes while this field is null falls
        // through to onReceivedAd.
        if (mmAd instanceof MMInterstitial && interstitial != null) {
            if (interstitial.isAdAvailable()) {
                onLoadedAd(adClientView, true);
            } else {
                // A completed request with no cached ad ready is reported as a failure, not as a
                // false load.
                onFailedToReceiveAd(adClientView, "MillenialMedia: Ad is not available. Cached ad is not ready to view.");
            }
        } else {
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void MMAdRequestIsCaching(MMAd mmAd) {
    }

    @Override
    public void requestFailed(MMAd mmAd, MMException e) {
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView,
                "MillenialMedia: Error code: [" + e.getCode() + "], message: [ : " + e.getMessage() + "]");
    }

    @Override
    public void onSingleTap(MMAd mmAd) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void MMAdOverlayLaunched(MMAd mmAd) {
    }

    @Override
    public void MMAdOverlayClosed(MMAd mmAd) {
    }
}
