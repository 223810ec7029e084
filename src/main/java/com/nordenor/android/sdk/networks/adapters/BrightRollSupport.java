/*
 * Serves interstitials only, through the BrightRoll SDK. Each request initializes RTB, creates an
 * Ad with the site placement id from the JSON and fetches it at once; the returned wrapper shows
 * that Ad when showAd is called.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientBrightRollListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.brightroll.androidsdk.Ad;
import com.brightroll.androidsdk.RTB;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class BrightRollSupport extends AbstractAdNetworkSupport {

    /** BrightRoll sitePlacementId */
    private final int sitePlacementId;

    /**
     * Creates instance of {@link BrightRollSupport}
     *
     * @param json JSON containing ad network parameters
     * @throws JSONException in case of invalid configuration
     */
    public BrightRollSupport(JSONObject json) throws JSONException {
        // getInt throws JSONException when SITE_PLACEMENT_ID is missing or not numeric, so this
        // adapter cannot be built without it.
        this.sitePlacementId = getAdNetworkParameters(json).getInt(AdvertisingNetworkParameter.SITE_PLACEMENT_ID.getValue());
    }

    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner,
                                       boolean isLoadOnlyAd) {
        // Any banner request fails here, so callers must only ask this adapter for interstitials.
        throw new UnsupportedOperationException();  // interstitial only
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        // Initialized on every request with the given context.
        RTB.init(context);
        Ad ad = new Ad();
        // The context is cast to Activity, so it must be one.
        ad.setDelegate(new ClientBrightRollListener((Activity) context, owner));
        ad.setSitePlacementId(sitePlacementId);
        // Fetching starts immediately, and the ad is shown later through showAd.
        ad.fetch();
        return new InterstitialWrapper(ad) {
            @Override
            public void showAd() {
                ad.show();
            }
        };
    }
}
