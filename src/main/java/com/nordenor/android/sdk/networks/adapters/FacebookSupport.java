/*
 * Serves banners and interstitials through the Facebook Audience Network SDK, using one placement
 * id read from the JSON. Banner requests map the AdType to a Facebook AdSize and return null for
 * sizes with no mapping. Both paths start loading at once and return wrappers whose destroy
 * releases the Facebook object before the base cleanup.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.util.Log;

import com.nordenor.android.sdk.listeners.ClientFacebookInterstitialListener;
import com.nordenor.android.sdk.listeners.ClientFacebookListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class FacebookSupport extends AbstractAdNetworkSupport {

    /** The Facebook placement ID. */
    private final String placementId;

    public FacebookSupport(JSONObject json) throws JSONException {
        placementId = getAdNetworkParameter(json, AdvertisingNetworkParameter.PLACEMENT_ID);
    }

    /**
     * Only four AdTypes are mapped; 468x60 is served as a 50-pixel-high banner, and any AdType not
     * listed, such as BANNER_120X600, makes getProvidedView return null.
     */
    private static final Map<AdType, AdSize> mappings = new ConcurrentHashMap<AdType, AdSize>();
    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_320_50);
        mappings.put(AdType.BANNER_300X250, AdSize.RECTANGLE_HEIGHT_250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_HEIGHT_90);
        mappings.put(AdType.BANNER_468X60, AdSize.BANNER_HEIGHT_50);
    }

    /**
     * Loads and returns configured view.
     *
     * @param context    {@link android.content.Context} to create view in
     * @param appearance {@link com.nordenor.android.sdk.type.AdType} of banner to get
     * @param owner      {@link AbstractAdClientView} for which we load view
     * @return Facebook {@link com.nordenor.android.sdk.view.ViewWrapper}
     */
    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner,
                                       boolean isLoadOnlyAd) {
        AdSize size = mappings.get(appearance);
        // A null result, not an exception, tells the caller that this network cannot serve the
        // size.
        if (size == null) {
            Log.e("AdClientSDK", "Facebook doesn't support specified format");
            return null;
        }
        final AdView view = new AdView(context, placementId, size);
        view.setAdListener(new ClientFacebookListener(owner));
        view.loadAd();
        return new ViewWrapper(view) {
            @Override
            public void destroy() {
                // The Facebook view is destroyed first, then the base wrapper cleanup runs.
                view.destroy();
                super.destroy();
            }
        };
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        final InterstitialAd interstitial = new InterstitialAd(context, placementId);
        interstitial.setAdListener(new ClientFacebookInterstitialListener(owner));
        // Loading starts here, and show runs only when the wrapper's showAd is called.
        interstitial.loadAd();
        return new InterstitialWrapper(interstitial) {
            @Override
            public void showAd() {
                interstitial.show();
            }

            @Override
            public void destroy() {
                // Same order as the banner wrapper: first the Facebook object, then the base
                // cleanup.
                interstitial.destroy();
                super.destroy();
            }
        };
    }
}
