/*
 * Provides MoPub banners and interstitials for the configured ad unit ID. A banner is built with
 * auto-refresh off and loaded by a single loadAd call. An interstitial starts loading at once, and
 * its wrapper passes showAd and destroy straight to the MoPub object. Both take their test mode
 * from the client view's static setting, and each wrapper's destroy releases the MoPub object it
 * holds.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientMoPubBannerAdListener;
import com.nordenor.android.sdk.listeners.ClientMoPubInterstitialAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad network support of MoPub
 */
public class MoPubSupport extends AbstractAdNetworkSupport {
    private final String adUnitId;

    public MoPubSupport(JSONObject parameters) throws JSONException {
        super();
        this.adUnitId = getAdNetworkParameter(parameters, AdvertisingNetworkParameter.AD_UNIT_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        // Read once, so the view and its wrapper record the same test flag.
        final boolean testMode = AbstractAdClientView.isTestMode();
        MoPubView adView = new MoPubView(mainContext);
        // With auto-refresh off, the view shows only the ad from the loadAd call below.
        adView.setAutorefreshEnabled(false);
        adView.setAdUnitId(adUnitId);
        adView.setTesting(testMode);
        adView.setBannerAdListener(new ClientMoPubBannerAdListener(adClientView));
        adView.loadAd();
        return new MoPubViewWrapper(adView, adUnitId, testMode);
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context mainContext, AbstractAdClientView adClientView) {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial((Activity) mainContext, adUnitId);
        moPubInterstitial.setTesting(AbstractAdClientView.isTestMode());
        moPubInterstitial.setInterstitialAdListener(new ClientMoPubInterstitialAdListener(adClientView));
        moPubInterstitial.load();
        return new InterstitialWrapper(moPubInterstitial) {
            @Override
            public void showAd() {
                moPubInterstitial.show();
            }
            @Override
            public void destroy() {
                moPubInterstitial.destroy();
            }
        };
    }

    /**
     * Keeps the ad unit ID and test flag the view was built with alongside the view, and destroys
     * the MoPubView when the wrapper is destroyed.
     */
    private static class MoPubViewWrapper extends ViewWrapper {
        public final String adUnitId;
        public final boolean testing;

        public MoPubViewWrapper(MoPubView moPubView, String adUnitId, boolean testing) {
            super(moPubView);
            this.adUnitId = adUnitId;
            this.testing = testing;
        }

        @Override
        public MoPubView getView() {
            return (MoPubView) super.getView();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
