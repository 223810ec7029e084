/*
 * Adapts the AdIquity SDK to the client's banner slot. The constructor reads a site id from the
 * network JSON, and each request maps the AdType to an AdIquity ad unit and returns a wrapped
 * AdIquityAdView. Views sit in adView's pool under the wrapper class and are reused while their
 * site id and ad unit match; otherwise a new one replaces them. Ads are started on every call,
 * whether the view is new or reused.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientAdIquityListener;
import com.nordenor.android.sdk.synchronization.AdClientSynchronizationListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.adiquity.android.AdIquityAdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdIquitySupport extends AbstractAdNetworkSupport {

	private final String siteId;

	/**
	 * Shared by all instances; filled once in the static block and only read afterwards.
	 */
	private static Map<AdType, String> mappings;
	static {
		mappings = new ConcurrentHashMap<AdType, String>();

		mappings.put(AdType.BANNER_320X50, AdIquityAdView.ADIQUITY_AD_UNIT_320_48);
		mappings.put(AdType.BANNER_300X250, AdIquityAdView.ADIQUITY_AD_UNIT_300_250);
		mappings.put(AdType.BANNER_468X60, AdIquityAdView.ADIQUITY_AD_UNIT_468_60);
		mappings.put(AdType.BANNER_728X90, AdIquityAdView.ADIQUITY_AD_UNIT_728_90);
		mappings.put(AdType.BANNER_120X600, AdIquityAdView.ADIQUITY_AD_UNIT_120_600);
	}

	public AdIquitySupport(JSONObject source) throws JSONException {
		// A JSONException from reading the site id propagates, so no instance is built without
		// one.
		siteId = getAdNetworkParameter(source, AdvertisingNetworkParameter.SITE_ID);
	}
	
	private static String getAdUnit(AdType adType) {
		String adUnit = mappings.get(adType);
		// An AdType outside the five mapped ones falls back to the 320x48 unit instead of failing.
		if (adUnit == null) {
			adUnit = AdIquityAdView.ADIQUITY_AD_UNIT_320_48;
		}
		return adUnit;
	}
	
	@Override
	public ViewWrapper getProvidedView(Context context, AdType adType,
			AbstractAdClientView adView, boolean isFirstLoad) {
		String adUnit = getAdUnit(adType);
		AdIquityViewWrapper viewWrapper = 
				adView.getViewWrapperFromPool(AdIquityViewWrapper.class);
		// A pooled view is reused only when it was built for this exact site id and ad unit; any
		// difference builds and pools a new one.
		if ((viewWrapper == null) || 
				(!viewWrapper.siteId.equals(siteId) || !viewWrapper.adUnit.equals(adUnit))) {
			AdIquityAdView ad = new AdIquityAdView(context);
			ad.setAdListener(new ClientAdIquityListener(adView));
			ad.setOnTouchListener(new AdClientSynchronizationListener(adView));
			// The cast requires the context to be an Activity.
			ad.init(siteId, (Activity)context, adUnit);
			// disable the network's own refresh and let AdClient handle refreshes
			ad.setRefreshTime(-1L);
			viewWrapper = new AdIquityViewWrapper(ad, siteId, adUnit);
			adView.putViewWrapperToPool(AdIquityViewWrapper.class, viewWrapper);
		}
		// Also runs for reused views, so each request restarts ad delivery.
		viewWrapper.getView().startAds();
		return viewWrapper;
	}

	private static class AdIquityViewWrapper extends ViewWrapper {

		/**
		 * Holds the site id and unit the view was initialised with, which getProvidedView compares
		 * to decide on reuse.
		 */
		public final String siteId;
		public final String adUnit;
		
		public AdIquityViewWrapper(AdIquityAdView ad, String siteId, String adUnit) {
			super(ad);
			this.siteId = siteId;
			this.adUnit = adUnit;
		}

		@Override
		public AdIquityAdView getView() {
			return (AdIquityAdView) super.getView();
		}
		
		/**
		 * pause and resume forward to the AdIquity view's own lifecycle calls.
		 */
		@Override
		public void pause() {
			getView().onPause();
		}
				
		@Override
		public void resume() {
			getView().onResume();
		}

	}

}
