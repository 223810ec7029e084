/*
 * Serves banners and interstitials through the Amazon ads SDK. The constructor reads an app key
 * and a testing flag, where testing is on when AD_NETWORK is ":testing" or global test mode is on.
 * Each request first calls initialize, which sets the app key and switches SDK logging and testing
 * only when they differ from the static lastLogging and lastTesting values that all instances
 * share. Banners are pooled on the owner as AmazonViewWrapper and reused only while the app key,
 * ad size and testing flag match; each request then loads a fresh ad with targeting options built
 * from the owner's location watcher.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.nordenor.android.sdk.listeners.ClientAmazonAdListener;
import com.nordenor.android.sdk.location.LocationWatcher;
import com.nordenor.android.sdk.synchronization.AdClientSynchronizationListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see AbstractAdNetworkSupport
 */
public class AmazonSupport extends AbstractAdNetworkSupport {

    private final String appKey;
    private final boolean testing;

    /**
     * Maps each supported banner AdType to the Amazon size. 468x60 and 120x600 use SIZE_AUTO and
     * are given explicit pixel bounds in getProvidedView.
     */
    private static final Map<AdType, AdSize> mappings = new ConcurrentHashMap<AdType, AdSize>();
    static {
        mappings.put(AdType.BANNER_320X50, AdSize.SIZE_320x50);
        mappings.put(AdType.BANNER_300X250, AdSize.SIZE_300x250);
        mappings.put(AdType.BANNER_468X60, AdSize.SIZE_AUTO);
        mappings.put(AdType.BANNER_728X90, AdSize.SIZE_728x90);
        mappings.put(AdType.BANNER_120X600, AdSize.SIZE_AUTO);
    }

    /**
     * Static values shared by every instance that record what was last sent to AdRegistration.
     * Both start false, so a false value never causes a call.
     */
    private static boolean lastLogging;
    private static boolean lastTesting;

    /**
     * Creates instance of {@link AmazonSupport}
     *
     * @param json JSON containing ad network configuration
     * @throws JSONException in case of invalid configuration
     */
    public AmazonSupport(JSONObject json) throws JSONException {
        this.appKey = getAdNetworkParameter(json, AdvertisingNetworkParameter.APP_KEY);
        // optString returns "" when AD_NETWORK is missing, so only the exact value ":testing" or
        // global test mode turns testing on.
        this.testing = getAdNetworkParameters(json).optString("AD_NETWORK", "").equals(":testing") || AbstractAdClientView.isTestMode();
    }

    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, final AbstractAdClientView owner,
                                       boolean isLoadOnlyAd) {
        initialize(context);
        AmazonViewWrapper viewWrapper = owner.getViewWrapperFromPool(AmazonViewWrapper.class);
        // The pooled wrapper is reused only when it was built with the same app key, ad size and
        // testing flag; any difference builds a new AdLayout and replaces the pooled wrapper.
        if (viewWrapper == null
            || !viewWrapper.appKey.equals(this.appKey)
            || viewWrapper.adType != appearance
            || viewWrapper.testing != this.testing) {
            AdSize amazonSize = mappings.get(appearance);
            AdLayout adView = new AdLayout((Activity) context, amazonSize);
            // SIZE_AUTO needs explicit bounds; for example, a 468x60 request gets the pixel width
            // and height of that AdType for this owner, while fixed sizes wrap their content.
            if (amazonSize == AdSize.SIZE_AUTO) {  // Rectangle 120x600 or 468x60
                adView.setLayoutParams(new ViewGroup.LayoutParams(appearance.getPxWidth(owner), appearance.getPxHeight(owner)));
            } else {
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // lastLogging has just been updated by initialize, so the listener gets the current
            // logging setting.
            adView.setListener(new ClientAmazonAdListener(owner, lastLogging));
            adView.setOnTouchListener(new AdClientSynchronizationListener(owner));
            owner.putViewWrapperToPool(
                    AmazonViewWrapper.class,
                    (viewWrapper = new AmazonViewWrapper(adView, this.appKey, appearance, this.testing)));
        }
        // Runs for both new and reused wrappers, so each call requests a fresh ad.
        viewWrapper.getView().loadAd(getAdTargetingOptions(owner));
        return viewWrapper;
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView owner) {
        initialize(context);
        final InterstitialAd interstitialAd = new InterstitialAd((Activity) context);
        // Loading starts here, and the ad is shown only when the wrapper's showAd is called.
        interstitialAd.setListener(new ClientAmazonAdListener(owner, lastLogging));
        interstitialAd.loadAd(getAdTargetingOptions(owner));
        return new InterstitialWrapper(interstitialAd) {
            @Override
            public void showAd() {
                interstitialAd.showAd();
            }
        };
    }

    private void initialize(Context context) {
        // Set on every call because instances of this class may hold different app keys.
        AdRegistration.setAppKey(appKey);

        boolean logging = isLogging(context);
        if (logging != lastLogging) {
            lastLogging = logging;
            AdRegistration.enableLogging(logging);
        }

        // Compared with the static lastTesting so that switching between instances with different
        // testing flags updates the SDK.
        boolean testing = this.testing;
        if (testing != lastTesting) {
            lastTesting = testing;
            AdRegistration.enableTesting(testing);
        }
    }

    private static boolean isLogging(Context context) {
        // True when the application is built as debuggable, meaning the FLAG_DEBUGGABLE bit is set
        // in its flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static AdTargetingOptions getAdTargetingOptions(AbstractAdClientView owner) {
        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(isLocationEnabled(owner));
        return adOptions;
    }

    /**
     * Geolocation is enabled only when the owner has a location watcher with at least one location
     * provider.
     */
    private static boolean isLocationEnabled(AbstractAdClientView owner) {
        LocationWatcher locationWatcher = owner.getLocationWatcher();
        return locationWatcher != null && !locationWatcher.getLocationProviderMap().isEmpty();
    }

    /**
     * Holds the values that were used to build its AdLayout; getProvidedView compares them to
     * decide whether the pooled view can be reused.
     */
    private static class AmazonViewWrapper extends ViewWrapper {

        public final String appKey;
        public final AdType adType;
        public final boolean testing;

        public AmazonViewWrapper(AdLayout adLayout, String appKey, AdType adType, boolean testing) {
            super(adLayout);
            this.appKey = appKey;
            this.adType = adType;
            this.testing = testing;
        }

        @Override
        public AdLayout getView() {
            return (AdLayout) super.getView();
        }

        /**
         * Destroys the Amazon AdLayout itself; the base destroy is not called.
         */
        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
