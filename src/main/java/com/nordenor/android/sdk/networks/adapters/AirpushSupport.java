/*
 * Adapts this ad network's SDK to the AbstractAdNetworkSupport contract. The constructor reads an
 * application id, an API key, a banner kind, an interstitial kind and a placement id from the
 * JSON. Every request first copies these into the SDK's static AdConfig through initAdConfig and
 * then builds a banner AdView or starts an interstitial. Because AdConfig is shared, each request
 * rewrites all of it rather than relying on what an earlier instance left there. Banner requests
 * install a ClientAirpushAdListener only while the view is built, but interstitial requests leave
 * theirs installed and pass it to the wrapper.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.nordenor.android.sdk.listeners.ClientAirpushAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.znhf.vxpn203683.AdConfig;
import com.znhf.vxpn203683.AdView;
import com.znhf.vxpn203683.Main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class AirpushSupport extends AbstractAdNetworkSupport {

    /** AirPush application credentials */
    private final AirpushCredentials credentials;

    /**
     * Chosen once in the constructor from AIR_PUSH_BANNER_TYPE, INAPPAD when absent, and used by
     * every banner request of this instance.
     */
    private final BannerType bannerType;
    private final InterstitialType interstitialType;
    /**
     * Zero when AIR_PUSH_PLACEMENT_ID is absent; copied into AdConfig on each request.
     */
    private final int placementId;

    /**
     * Each constant pairs the banner-type string and the placement string that getProvidedView
     * passes to AdView; for example, IMAGE sends "medium_rectangle" with "inline".
     */
    public enum BannerType {
        INAPPAD("inappad", "inline"),
        IMAGE("medium_rectangle", "inline"),
        RICH_MEDIA_INTERSTITIAL("rich_media", "interstitial"),
        RICH_MEDIA_INLINE("rich_media", "inline");

        public final String nativeType;
        public final String nativePlacement;

        BannerType(String nativeType, String nativePlacement) {
            this.nativeType = nativeType;
            this.nativePlacement = nativePlacement;
        }
    }

    /**
     * Each constant knows how to start its own interstitial kind on a fresh Main for the given
     * activity; the constant name is what AIR_PUSH_INTERSTITIAL_TYPE must contain.
     */
    public enum InterstitialType {
        SMART_WALL {
            @Override
            public void start(Activity activity) {
                new Main(activity).startInterstitialAd(AdConfig.AdType.smartwall);
            }
        },
        APP_WALL {
            @Override
            public void start(Activity activity) {
                new Main(activity).startInterstitialAd(AdConfig.AdType.appwall);
            }
        },
        VIDEO {
            @Override
            public void start(Activity activity) {
                new Main(activity).startInterstitialAd(AdConfig.AdType.video);
            }
        },
        OVERLAY {
            @Override
            public void start(Activity activity) {
                new Main(activity).startInterstitialAd(AdConfig.AdType.overlay);
            }
        },
        RICH_MEDIA {
            @Override
            public void start(Activity activity) {
                new Main(activity).startInterstitialAd(AdConfig.AdType.interstitial);
            }
        },
        BANNER_360 {
            @Override
            public void start(Activity activity) {
                new Main(activity).start360BannerAd(activity);
            }

            // BANNER_360 is the only kind that overrides remove, so destroying its wrapper takes
            // the banner off the activity again.
            @Override
            public void remove(Activity activity) {
                new Main(activity).remove360BannerAd(activity);
            }
        };

        public abstract void start(Activity activity);
        /**
         * The other kinds keep this no-op, so their wrapper's destroy has nothing to undo here.
         */
        public void remove(Activity activity) {
            // do nothing
        }
    }

    /**
     * Creates instance of {@link AirpushSupport}
     *
     * @param json JSON containing ad network configuration
     * @throws JSONException in case of invalid configuration
     */
    public AirpushSupport(JSONObject json) throws JSONException {
        // getInt throws JSONException when the application id is missing or not numeric, so a bad
        // configuration fails here and not at request time.
        credentials = new AirpushCredentials(
                getAdNetworkParameters(json).getInt(AdvertisingNetworkParameter.APPLICATION_ID.getValue()),
                getAdNetworkParameter(json, AdvertisingNetworkParameter.API_KEY));
        // valueOf needs an exact constant name; a configured value such as "image" in lower case
        // throws IllegalArgumentException, while a missing key falls back to the default name.
        bannerType = BannerType.valueOf(optAdNetworkParameter(json, "AIR_PUSH_BANNER_TYPE", BannerType.INAPPAD.name()));
        interstitialType = InterstitialType.valueOf(optAdNetworkParameter(json, "AIR_PUSH_INTERSTITIAL_TYPE", InterstitialType.SMART_WALL.name()));
        // The id is needed as an int; optInt parses it and gives 0 when the key is missing,
        // whereas optAdNetworkParameter only returns a String.
        placementId = getAdNetworkParameters(json).optInt("AIR_PUSH_PLACEMENT_ID", 0); // don't use optAdNetworkParameter
    }

    /**
     * Returns defaultValue when the key is absent from the ad network parameters, for example
     * "INAPPAD" for the banner type.
     */
    protected static String optAdNetworkParameter(JSONObject json, String name, String defaultValue) throws JSONException {
        return getAdNetworkParameters(json).optString(name, defaultValue);
    }

    /**
     * Loads and returns configured view.
     *
     * @param context    {@link android.content.Context} to create view in
     * @param appearance {@link com.nordenor.android.sdk.type.AdType} of banner to get
     * @param owner      {@link AbstractAdClientView} for which we load view
     * @return Airpush {@link ViewWrapper}
     */
    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner, boolean isLoadOnlyAd) {
        // Rewrites the shared AdConfig with this instance's values before the view reads it.
        initAdConfig();
        // The listener is set before the AdView is created and loaded so that events from this
        // load reach this owner.
        AdConfig.setAdListener(new ClientAirpushAdListener(owner));
        AdView adView = new AdView((Activity) context);
        adView.setBannerType(bannerType.nativeType);
        adView.setPlacementType(bannerType.nativePlacement);
        // Only a 300x250 request turns this on; every other size passes false.
        adView.showMRinInApp(appearance == AdType.BANNER_300X250);
        adView.loadAd();
        // The view is added to the owner here at the size of the requested AdType, so the caller
        // gets a view that is already attached.
        owner.addView(adView, new ViewGroup.LayoutParams(appearance.getPxWidth(owner), appearance.getPxHeight(owner)));
        // Clears the shared listener so that it no longer points at this owner once this banner
        // has been set up.
        AdConfig.setAdListener(null);
        return new ViewWrapper(adView) {
            // Tells the caller to leave the view in the owner, where it was placed above.
            @Override
            public boolean keepAttached() {
                return true;
            }
        };
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        final Activity activity = (Activity) context;
        initAdConfig();
        ClientAirpushAdListener adListener = new ClientAirpushAdListener(owner);
        // Unlike the banner path, this listener is not cleared afterwards; it stays set on
        // AdConfig and is also handed to the wrapper.
        AdConfig.setAdListener(adListener);
        interstitialType.start(activity);
        return new InterstitialWrapper(adListener) {
            @Override
            public void destroy() {
                // Delegates to the configured kind; only BANNER_360 removes anything.
                interstitialType.remove(activity);
            }
        };
    }

    /**
     * Called at the start of every request; caching is switched off and test mode follows the
     * global AbstractAdClientView setting.
     */
    private void initAdConfig() {
        AdConfig.setTestMode(AbstractAdClientView.isTestMode());
        AdConfig.setCachingEnabled(false);
        AdConfig.setAppId(credentials.applicationId);
        AdConfig.setApiKey(credentials.apiKey);
        AdConfig.setPlacementId(placementId);
    }

    /** Simple stupid class to hold AirPush credentials */
    static class AirpushCredentials {

        /** AirPush application id */
        public final int applicationId;

        /** AirPush application secret key */
        public final String apiKey;

        AirpushCredentials(int applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }
}
