/*
 * Provides Millennial Media banners and interstitials through two generations of its SDK. The
 * public overrides always use the newer InlineAd and InterstitialAd API. That path makes a request
 * only when the placement ID is non-null and the SDK reports itself initialised, which this class
 * can bring about only from an Activity context. Otherwise the caller gets an empty container, or
 * a wrapper whose showAd does nothing. The older MMAdView and MMInterstitial paths remain as
 * public methods. The older banner path reuses a view from the client view's pool when the
 * placement ID and ad type match, and both older paths attach the client's current location when
 * one is known.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.ClientMillenialMediaInlineAdListener;
import com.nordenor.android.sdk.listeners.ClientMillenialMediaInterstitialListener;
import com.nordenor.android.sdk.listeners.ClientMillenialMediaListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad network support of Millennial Media
 */
public class MillennialMediaSupport extends AbstractAdNetworkSupport {

    /**
     * Only these four ad types have an inline size. Any other type, or none, passes null to
     * setAdSize.
     */
    private final static Map<AdType, InlineAd.AdSize> adSizeMappings = new ConcurrentHashMap<AdType, InlineAd.AdSize>();

    static {
        adSizeMappings.put(AdType.BANNER_320X50, InlineAd.AdSize.BANNER);
        adSizeMappings.put(AdType.BANNER_300X250, InlineAd.AdSize.MEDIUM_RECTANGLE);
        adSizeMappings.put(AdType.BANNER_468X60, InlineAd.AdSize.FULL_BANNER);
        adSizeMappings.put(AdType.BANNER_728X90, InlineAd.AdSize.LEADERBOARD);
    }

    /**
     * Read once from the network parameters. The pool check compares against it, and a null value
     * prevents every request on the newer API.
     */
    private final String placementId;

    public MillennialMediaSupport(JSONObject parameters) throws JSONException {
        placementId = getAdNetworkParameter(parameters, AdvertisingNetworkParameter.PLACEMENT_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        // Always takes the newer API; the override never chooses the pre-Jelly-Bean path.
        return getProvidedViewAfter_JELLY_BEAN_Api(mainContext, adType, adClientView, loadOnCreate);
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context mainContext, AbstractAdClientView adClientView) {
        // Like the banner override, this always uses the newer interstitial API.
        return getProvidedInterstitialAfter_JELLY_BEAN_Api(mainContext, adClientView);
    }

    public ViewWrapper getProvidedViewPre_JELLY_BEAN_Api(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        // A pooled wrapper is reused only if it was built for this same placement ID and ad type;
        // otherwise a new MMAdView is built and replaces it in the pool.
        MillennialMediaViewWrapperPre_JELLY_BEAN_Api result = adClientView.getViewWrapperFromPool(MillennialMediaViewWrapperPre_JELLY_BEAN_Api.class);
        if (result == null || !result.placementId.equals(placementId) || result.adType != adType) {
            MMAdView adView = new MMAdView(mainContext);
            adView.setApid(placementId);
            adView.setId(MMSDK.getDefaultAdId());
            adView.setWidth(adType.getWidth());
            adView.setHeight(adType.getHeight());
            // Converts dp to pixels for the layout, so 320 dp at density 2.0 gives 640 px;
            // setWidth and setHeight above receive the unconverted values.
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adType.getWidth(), mainContext.getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adType.getHeight(), mainContext.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, heightPx);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(params);
            adView.setListener(new ClientMillenialMediaListener(adClientView, null));
            adView.setMMRequest(buildMMRequest(adClientView));
            result = new MillennialMediaViewWrapperPre_JELLY_BEAN_Api(adView, placementId, adType);
            adClientView.putViewWrapperToPool(MillennialMediaViewWrapperPre_JELLY_BEAN_Api.class, result);
        }
        // A new ad is requested on every call, whether the view was reused or newly built.
        result.getView().getAd();
        return result;
    }

    /**
     * The interstitial is fetched at once; showAd later tries to display the cached ad and reports
     * the result through the same listener.
     */
    public InterstitialWrapper getProvidedInterstitialPre_JELLY_BEAN_Api(Context mainContext, final AbstractAdClientView adClientView) {
        final MMInterstitial interstitial = new MMInterstitial(mainContext);
        interstitial.setApid(placementId);
        final ClientMillenialMediaListener listener = new ClientMillenialMediaListener(adClientView, interstitial);
        interstitial.setListener(listener);
        interstitial.setMMRequest(buildMMRequest(adClientView));
        interstitial.fetch();
        return new InterstitialWrapper(interstitial) {
            @Override
            public void showAd() {
                // display() returning true is reported to the listener as a received ad, and false
                // as a failed receive.
                if (interstitial.display()) {
                    listener.onReceivedAd(adClientView);
                } else {
                    listener.onFailedToReceiveAd(adClientView, "MillenialMedia: Ad is not displayed. Cached ad is not ready to view.");
                }
            }
        };
    }

    /**
     * MMRequest.setUserLocation is a static call, so the location is not stored on the returned
     * request object; when there is no current location, nothing is set.
     */
    private MMRequest buildMMRequest(AbstractAdClientView adClientView) {
        MMRequest mmRequest = new MMRequest();
        if (adClientView.getLocationWatcher().getCurrentLocation() != null) {
            MMRequest.setUserLocation(adClientView.getLocationWatcher().getCurrentLocation());
        }
        return mmRequest;
    }

    private void initializeMMSDKAfter_JELLY_BEAN_Api(Context mainContext) {
        // The newer SDK is initialised only from an Activity; any other context leaves it as it
        // was, so it stays uninitialised unless an earlier call succeeded.
        if (mainContext instanceof Activity) {
            com.millennialmedia.MMSDK.initialize((Activity) mainContext);
        }
    }

    private boolean isInitializedMMSDKAfter_JELLY_BEAN_Api(){
        return com.millennialmedia.MMSDK.isInitialized();
    }
 
    public ViewWrapper getProvidedViewAfter_JELLY_BEAN_Api(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        initializeMMSDKAfter_JELLY_BEAN_Api(mainContext);

        // The container is returned even when no ad is requested, so callers always get a view to
        // place.
        RelativeLayout containerView = new RelativeLayout(mainContext);
        if (adType != null) {
            // Width and height are the ad type's pixel dimensions for this view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adType.getPxWidth(adClientView), adType.getPxHeight(adClientView));
            // CENTER_IN_PARENT takes no anchor, and any non-zero subject counts as true, so
            // passing the verb constant as the subject turns the rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.CENTER_IN_PARENT);
            containerView.setLayoutParams(params);
        }

        if (placementId != null && isInitializedMMSDKAfter_JELLY_BEAN_Api()) {
            ClientMillenialMediaInlineAdListener listener = new ClientMillenialMediaInlineAdListener(adClientView);
            try {
                InlineAd inlineAd = InlineAd.createInstance(placementId, containerView);
                inlineAd.setListener(listener);
                inlineAd.setRefreshInterval(0);
                InlineAd.InlineAdMetadata metadata = new InlineAd.InlineAdMetadata()
                        .setAdSize(adType != null ? adSizeMappings.get(adType) : null);
                inlineAd.request(metadata);
            } catch(MMException mme) {
                // A failure in creating or requesting the ad reaches the client as a failed
                // receive with the SDK's message, and the empty container is still returned.
                listener.onFailedToReceiveAd(adClientView, mme.getMessage());
            }
        }

        return new ViewWrapper(containerView) ;
    }

    public InterstitialWrapper getProvidedInterstitialAfter_JELLY_BEAN_Api(
            final Context context, final AbstractAdClientView adClientView) {
        final ClientMillenialMediaInterstitialListener interstitialListener = new ClientMillenialMediaInterstitialListener(adClientView);
        initializeMMSDKAfter_JELLY_BEAN_Api(context);
        InterstitialAd interstitialAd = null;

        if (placementId != null && isInitializedMMSDKAfter_JELLY_BEAN_Api()) {

            try {
                interstitialAd = InterstitialAd.createInstance(placementId);
                interstitialAd.setListener(interstitialListener);
                // Loading starts at once, with no extra metadata.
                interstitialAd.load(context, null);
            } catch(MMException e) {
                interstitialListener.onFailedToReceiveAd(adClientView, e.getMessage());
            }

        }

        // Copied into a final variable for the anonymous wrapper. It stays null when the placement
        // ID is null, when the SDK is not initialised or when createInstance throws, and showAd
        // then does nothing.
        final InterstitialAd finalInterstitialAd = interstitialAd;
        return new InterstitialWrapper(interstitialAd) {
            @Override
            public void showAd() {
                if (finalInterstitialAd != null) {
                    try {
                        finalInterstitialAd.show(context);
                    } catch (MMException mme) {
                        // A failure while showing is reported through the same listener as a load
                        // failure.
                        interstitialListener.onFailedToReceiveAd(adClientView, mme.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Pool entry for the older banner path. It records the placement ID and ad type it was built
     * for, so getProvidedViewPre_JELLY_BEAN_Api can decide whether it may be reused.
     */
    private static class MillennialMediaViewWrapperPre_JELLY_BEAN_Api extends ViewWrapper {

        public final String placementId;
        public final AdType adType;

        private MillennialMediaViewWrapperPre_JELLY_BEAN_Api(MMAdView view, String placementId, AdType adType) {
            super(view);
            this.placementId = placementId;
            this.adType = adType;
        }

        @Override
        public MMAdView getView() {
            // The constructor accepts only an MMAdView, so this narrowing cast always holds.
            return (MMAdView) super.getView();
        }
    }
}
