/*
 * Adapts an SDK's banner and interstitial ads to the client view, using an API key and an optional
 * expandable-banner flag from the network parameters. Banners are cached in the callback's
 * view-wrapper pool and rebuilt only when the key, flag or ad type differ from the pooled one.
 * Every call then loads a new ad with a request that carries the device location when known.
 * Banner views close their MRAID controller when detached from the window. Interstitials are
 * created and loaded per request.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nordenor.android.sdk.listeners.ClientVdopiaAdViewListener;
import com.nordenor.android.sdk.listeners.ClientVdopiaInterstitialAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.vdopia.ads.lw.LVDOAdRequest;
import com.vdopia.ads.lw.LVDOAdSize;
import com.vdopia.ads.lw.LVDOAdView;
import com.vdopia.ads.lw.LVDOInterstitialAd;
import com.vdopia.ads.lw.mraid.LVDOMraidView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VdopiaSupport extends AbstractAdNetworkSupport {

    private final String apiKey;
    private final boolean bannerExpandable;

    /**
     * Shared by all instances and filled once in the static block. Only these three ad types are
     * supported; any other type makes getProvidedView return null.
     */
    private static final Map<AdType, LVDOAdSize> mappings = new ConcurrentHashMap<AdType, LVDOAdSize>();
    static {
        mappings.put(AdType.BANNER_320X50, LVDOAdSize.BANNER);
        mappings.put(AdType.BANNER_300X250, LVDOAdSize.IAB_MRECT);
        mappings.put(AdType.BANNER_728X90, LVDOAdSize.IAB_LEADERBOARD);
    }

    public VdopiaSupport(JSONObject jsonParams) throws JSONException {
        this.apiKey = getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.API_KEY);
        // Optional, and when absent the standard banner size is used.
        this.bannerExpandable = getAdNetworkParameters(jsonParams).optBoolean("BANNER_EXPANDABLE", false);
    }

    // Closes the MRAID display controller through reflection, since the SDK exposes no public close.
    private static void closeAdView(LVDOAdView adView) {
        // Walks private members in turn: the view's mAdWebView, then its mDisplayController, then
        // that controller's close method. Any failure, such as a missing field or a null at any
        // step, is logged at debug level and ignored, so detaching never throws from here.
        try {
            Field webViewField = LVDOAdView.class.getDeclaredField("mAdWebView");
            webViewField.setAccessible(true);
            Object mraidViewObj = webViewField.get(adView);
            Field controllerField = LVDOMraidView.class.getDeclaredField("mDisplayController");
            controllerField.setAccessible(true);
            Object controller = controllerField.get(mraidViewObj);
            Method closeMethod = controller.getClass().getDeclaredMethod("close");
            closeMethod.setAccessible(true);
            closeMethod.invoke(controller);
        } catch (Exception e) {
            Log.d(VdopiaSupport.class.getSimpleName(), "Cannot close LVDOAdView", e);
        }
    }

    @Override
    public ViewWrapper getProvidedView(Context context, final AdType adType, AbstractAdClientView callback, boolean isDefault) {
        VdopiaViewWrapper viewWrapper = callback.getViewWrapperFromPool(VdopiaViewWrapper.class);

        // All three pooled fields must match; a pooled 300x250 wrapper with a 320x50 request, for
        // example, builds a new view. Wrappers are only stored for mapped types, so an unsupported
        // type never matches and always reaches the null return.
        if(viewWrapper == null || !viewWrapper.apiKey.equals(apiKey) ||
                viewWrapper.bannerExpandable != bannerExpandable || viewWrapper.adType != adType) {
            LVDOAdSize adSize = mappings.get(adType);
            if (adSize == null) {
                Log.e("AdClientSDK", "Vdopia doesn't support the specified banner size");
                return null;
            }

            // Only the 320x50 size has an expandable variant; for other sizes the flag changes
            // nothing here but still takes part in the pool match.
            if (adType == AdType.BANNER_320X50 && bannerExpandable) {
                adSize = LVDOAdSize.EXPANDABLE_BANNER;
            }

            // context must be an Activity, or the cast throws ClassCastException.
            final LVDOAdView lvdoAdView = new LVDOAdView((Activity)context, adSize, apiKey) {
                @Override
                protected void onDetachedFromWindow() {
                    // Closing runs before the superclass handles the detach.
                    closeAdView(this);
                    super.onDetachedFromWindow();
                }
            };

            lvdoAdView.setAdListener(new ClientVdopiaAdViewListener(callback));
            viewWrapper = new VdopiaViewWrapper(lvdoAdView, apiKey, bannerExpandable, adType);

            callback.putViewWrapperToPool(VdopiaViewWrapper.class, viewWrapper);
        }
        // Reached for reused and new views alike, so every call loads a fresh ad.
        Log.d(getClass().getSimpleName(), "Reloading banner");
        viewWrapper.getView().loadAd(buildLVDOAdRequest(callback));
        return viewWrapper;
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView callback) {
        final LVDOInterstitialAd lvdoInterstitialAd = new LVDOInterstitialAd((Activity)context, apiKey);
        lvdoInterstitialAd.setAdListener(new ClientVdopiaInterstitialAdListener(callback));
        // Loading starts before the wrapper is returned, and showAd later calls show on this same
        // object.
        lvdoInterstitialAd.loadAd(buildLVDOAdRequest(callback));

        return new InterstitialWrapper(lvdoInterstitialAd) {
            @Override
            public void showAd() {
                lvdoInterstitialAd.show();
            }
        };
    }

    private LVDOAdRequest buildLVDOAdRequest(AbstractAdClientView callback) {
        LVDOAdRequest adRequest = new LVDOAdRequest();
        // Location is set only when the watcher has one; otherwise the request goes out without
        // it.
        if (callback.getLocationWatcher().getCurrentLocation() != null) {
            adRequest.setLocation(callback.getLocationWatcher().getCurrentLocation());
        }
        return adRequest;
    }

    /**
     * The three fields record the configuration the view was built with and form the pool reuse
     * key; getView narrows to LVDOAdView, which the constructor requires.
     */
    private static class VdopiaViewWrapper extends ViewWrapper {

        public final String apiKey;
        public final boolean bannerExpandable;
        public final AdType adType;

        public VdopiaViewWrapper(LVDOAdView view, String apiKey, boolean bannerExpandable, AdType adType) {
            super(view);
            this.apiKey = apiKey;
            this.bannerExpandable = bannerExpandable;
            this.adType = adType;
        }

        @Override
        public LVDOAdView getView() {
            return (LVDOAdView) super.getView();
        }
    }
}
