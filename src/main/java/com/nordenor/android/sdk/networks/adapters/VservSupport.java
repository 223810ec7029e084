/*
 * Wraps the SDK's VservAdView as either a banner or an interstitial, both set to the zone id read
 * from the network JSON. Each call builds a new view, attaches a client listener that passes SDK
 * events on to the caller's AbstractAdClientView, and starts loading at once, so the returned
 * wrapper can hold a view that is still loading. The interstitial wrapper forwards showAd and the
 * pause, resume and destroy lifecycle calls to that same view.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientVservInterstitialListener;
import com.nordenor.android.sdk.listeners.ClientVservListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.vserv.android.ads.api.VservAdView;

import org.json.JSONException;
import org.json.JSONObject;

public class VservSupport extends AbstractAdNetworkSupport {

    private final String zoneId;

    public VservSupport(JSONObject adNetworkJsonObject) throws JSONException {
        zoneId = getAdNetworkParameter(adNetworkJsonObject, AdvertisingNetworkParameter.ZONE_ID);
    }

    @Override
    public ViewWrapper getProvidedView(
            Context context,
            AdType adType,
            AbstractAdClientView clientView,
            boolean haveToTruncate
    ) {
        // The zone id and the listener are set before loadAd, so the request uses this zone and
        // its events reach clientView.
        VservAdView adView = new VservAdView(context, "", VservAdView.UX_BANNER);
        adView.setZoneId(zoneId);
        adView.setAdListener(new ClientVservListener(clientView));
        adView.loadAd();
        return new ViewWrapper(adView);
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView clientView) {
        final VservAdView mBillboardAdView = new VservAdView(context, "", VservAdView.UX_INTERSTITIAL);
        mBillboardAdView.setZoneId(zoneId);
        // Interstitials use a different listener class from banners.
        mBillboardAdView.setAdListener(new ClientVservInterstitialListener(clientView));
        mBillboardAdView.loadAd();
        // The view is passed to the wrapper and also captured by the overrides below, so show and
        // lifecycle calls act on the same instance that was loaded.
        return new InterstitialWrapper(mBillboardAdView) {
            @Override
            public void showAd() {
                mBillboardAdView.showAd();
            }

            @Override
            public void pause() {
                mBillboardAdView.onPause();
            }

            @Override
            public void resume() {
                mBillboardAdView.onResume();
            }

            @Override
            public void destroy() {
                mBillboardAdView.onDestroy();
            }
        };
    }
}
