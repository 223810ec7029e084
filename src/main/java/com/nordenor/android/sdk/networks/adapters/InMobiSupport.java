package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientInMobiListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class InMobiSupport extends AbstractAdNetworkSupport {

    /** The InMobi application id */
    private final String applicationId;

    /** InMobi ad unit ids by banner type */
    private final Map<AdType, Object> inMobiMappings = new HashMap<AdType, Object>();

    /**
     * Creates instance of {@link InMobiSupport}
     *
     * @param json JSON containing ad network parameters
     * @throws JSONException in case of invalid configuration
     */
    public InMobiSupport(JSONObject json) throws JSONException {
        this.applicationId = getAdNetworkParameter(json, AdvertisingNetworkParameter.APPLICATION_ID);
        // Ad unit ids are stored as boxed Integers, and getProvidedView casts them back. Only
        // these five appearances have an entry.
        inMobiMappings.put(AdType.BANNER_320X50, 15);
        inMobiMappings.put(AdType.BANNER_300X250, 10);
        inMobiMappings.put(AdType.BANNER_468X60, 12);
        inMobiMappings.put(AdType.BANNER_728X90, 11);
        inMobiMappings.put(AdType.BANNER_120X600, 13);
    }

    /**
     * Loads and returns configured view.
     *
     * @param context    {@link android.content.Context} to create view in
     * @param appearance {@link com.nordenor.android.sdk.type.AdType} of banner to get
     * @param owner      {@link AbstractAdClientView} for which we load view
     * @return InMobi {@link ViewWrapper}
     */
    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner, boolean isLoadOnlyAd) {
        // InMobi is initialised with the application id on every request, before any banner or
        // interstitial is built.
        InMobi.initialize(context, applicationId);
        // The context must be an Activity. For an appearance without a mapping, the lookup yields
        // null.
        final IMBanner adView = new IMBanner((Activity) context, applicationId, (Integer) inMobiMappings.get(appearance));
        adView.setRefreshInterval(-1); // disable internal mediation refresh
        // The owner receives banner events through this listener.
        adView.setIMBannerListener(new ClientInMobiListener(owner));
        adView.loadBanner();
        return new ViewWrapper(adView) {
            @Override
            public void destroy() {
                adView.destroy();
            }
        };
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        InMobi.initialize(context, applicationId);
        final IMInterstitial imInterstitial = new IMInterstitial((Activity) context, applicationId);
        // The same listener class serves both banners and interstitials.
        imInterstitial.setIMInterstitialListener(new ClientInMobiListener(owner));
        imInterstitial.loadInterstitial();
        // The wrapper holds the InMobi interstitial, so destroy and show act on this one instance.
        return new InterstitialWrapper(imInterstitial) {
            @Override
            public void destroy() {
                imInterstitial.destroy();
            }

            @Override
            public void showAd() {
                imInterstitial.show();
            }
        };
    }
}
