/*
 * Adapts Google Mobile Ads to the client, using the publisher id from the network JSON as the ad
 * unit id. Banners come from a pooled AdView sized from the requested AdType. A pooled AdView is
 * reused while its publisher id and AdType match, and a new ad request is loaded on every call.
 * Interstitials are created fresh on each call. The banner wrapper forwards pause, resume and
 * destroy to the AdView.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.util.Log;

import com.nordenor.android.sdk.listeners.ClientAdMobInterstitialListener;
import com.nordenor.android.sdk.listeners.ClientAdMobListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobSupport extends AbstractAdNetworkSupport {

	private final String publisherId;

	/**
	 * Four formats are mapped, so any other AdType, BANNER_120X600 for one, has no AdMob size.
	 */
	private final static Map<AdType, AdSize> mappings;
	static {
		mappings = new ConcurrentHashMap<AdType, AdSize>();

		mappings.put(AdType.BANNER_320X50, AdSize.BANNER);
		mappings.put(AdType.BANNER_300X250, AdSize.MEDIUM_RECTANGLE);
		mappings.put(AdType.BANNER_468X60, AdSize.FULL_BANNER);
		mappings.put(AdType.BANNER_728X90, AdSize.LEADERBOARD);
	}

	public AdMobSupport(JSONObject source) throws JSONException {
		publisherId = getAdNetworkParameter(source, AdvertisingNetworkParameter.PUBLISHER_ID);
	}

	@Override
	public ViewWrapper getProvidedView(Context context, AdType adType,
			AbstractAdClientView adView, boolean isFirstLoad) {
		AdSize adSize = mappings.get(adType);
		if (adSize == null) {
			Log.e("AdClientSDK", "AdMob doesn't support specified format");
			// An unsupported format logs an error and yields null, with no view created or pooled.
			return null;
		}
		AdMobViewWrapper viewWrapper = adView
				.getViewWrapperFromPool(AdMobViewWrapper.class);
		if ((viewWrapper == null)
				|| (!viewWrapper.publisherId.equals(publisherId) || 
					(viewWrapper.adType != adType))) {
			AdView ad = new AdView(context);
			ad.setAdUnitId(publisherId);
			ad.setAdSize(adSize);
			ad.setAdListener(new ClientAdMobListener(adView));
			viewWrapper = new AdMobViewWrapper(ad, publisherId, adType);
			adView.putViewWrapperToPool(AdMobViewWrapper.class, viewWrapper);
		}
		
		// A new request is built on every call, so a reused view fetches a fresh ad.
		viewWrapper.getView().loadAd(new AdRequest.Builder().build());
		
		return viewWrapper;
	}

	@Override
	public InterstitialWrapper getProvidedInterstitial(Context context,
			AbstractAdClientView adView) {
		// There is no pooling here: each call creates a new interstitial and starts loading it.
		InterstitialAd ad = new InterstitialAd(context);
		ad.setAdUnitId(publisherId);

		ad.loadAd(new AdRequest.Builder().build());
		
		ad.setAdListener(new ClientAdMobInterstitialListener(adView, ad));
		
		return new InterstitialWrapper(ad) {

			@Override
			public void showAd() {
				// Displays the InterstitialAd captured from the enclosing method.
				ad.show();
			}

		};
	}

	private static class AdMobViewWrapper extends ViewWrapper {

		private final String publisherId;
		/**
		 * Stored so getProvidedView can tell whether this view was sized for the requested format.
		 */
		private final AdType adType;
		
		public AdMobViewWrapper(AdView ad, String publisherId, AdType adType) {
			super(ad);
			this.publisherId = publisherId;
			this.adType = adType;
		}

		@Override
		public AdView getView() {
			return (AdView) super.getView();
		}

		@Override
		public void pause() {
			getView().pause();
		}

		@Override
		public void resume() {
			getView().resume();
		}

		@Override
		public void destroy() {
			getView().destroy();
		}

	}

}
