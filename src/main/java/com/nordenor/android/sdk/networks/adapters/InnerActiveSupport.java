/*
 * Serves banners and interstitials through the Inneractive SDK, using one application id read from
 * the JSON. Every request initializes InneractiveAdManager with that id before creating its view.
 * Banner requests choose a Rectangle ad for 300x250, return null for 120x600 and use a Banner ad
 * for every other size. Interstitials are loaded at once and shown only if they are ready when
 * showAd is called.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientInneractiveAdListener;
import com.nordenor.android.sdk.listeners.ClientInneractiveInterstitialAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveGlobalConfig;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class InnerActiveSupport extends AbstractAdNetworkSupport {

    private final String applicationId;

    /**
     * Creates instance of {@link InnerActiveSupport}
     *
     * @param json JSON containing ad network parameters
     * @throws JSONException in case of invalid configuration
     */
    public InnerActiveSupport(JSONObject json) throws JSONException {
        // Throws JSONException from getAdNetworkParameter when the configuration is invalid.
        applicationId = getAdNetworkParameter(json, AdvertisingNetworkParameter.APPLICATION_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner, boolean isLoadOnlyAd) {

        // Returning null tells the caller that this network cannot serve the size.
        if (appearance == AdType.BANNER_120X600) {
            return null; // size is not supported by Inneractive
        }
        // Repeated on every request so the SDK always carries this instance's application id.
        InneractiveAdManager.initialize(context, new InneractiveGlobalConfig().setAppId(applicationId));
        // Only 300x250 becomes a Rectangle; for example, 320x50, 468x60 and 728x90 all become
        // Banner.
        final InneractiveAdView adView = new InneractiveAdView(context,
                                                               applicationId,
                                                               appearance == AdType.BANNER_300X250 ? InneractiveAdView.AdType.Rectangle : InneractiveAdView.AdType.Banner);
        adView.setRefreshInterval(0); // disable internal mediation strategy
        adView.setBannerAdListener(new ClientInneractiveAdListener(owner));
        adView.loadAd();
        return new ViewWrapper(adView) {
            @Override
            public void destroy() {
                // Releases the Inneractive view when the wrapper is destroyed.
                adView.destroy();
            }
        };
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        // Same initialization as the banner path, repeated so the interstitial uses this
        // instance's id.
        InneractiveAdManager.initialize(context, new InneractiveGlobalConfig().setAppId(applicationId));
        final InneractiveInterstitialView interstitialView = new InneractiveInterstitialView(context, applicationId);
        interstitialView.setInterstitialAdListener(new ClientInneractiveInterstitialAdListener(owner));
        // Loading starts here, and showAd later checks whether the load has finished.
        interstitialView.loadAd();
        return new InterstitialWrapper(interstitialView) {
            @Override
            public void destroy() {
                interstitialView.destroy();
            }

            @Override
            public void showAd() {
                // If the ad has not finished loading, showAd does nothing and the caller gets no
                // error.
                if (interstitialView.isReady()) {
                    interstitialView.showAd();
                }
            }
        };
    }
}
