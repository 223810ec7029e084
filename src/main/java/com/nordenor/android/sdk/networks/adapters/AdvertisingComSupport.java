/*
 * Adapts the AdtechBannerView SDK to the client's banner slot. Four connection values from the
 * network JSON are kept in a credentials object. A pooled banner is reused when this is not the
 * first load and its credentials are equal. Otherwise a newly configured view replaces it in
 * adView's pool. On every call the view is then re-attached to adView hidden and told to load.
 * Destroying the wrapper stops the banner.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.listeners.ClientAdvertisingComListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.adtech.mobilesdk.configuration.AdtechAdConfiguration;
import com.adtech.mobilesdk.view.AdtechBannerView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingComSupport extends AbstractAdNetworkSupport {

	private final AdvertisingComCredentials credentials;

	/**
	 * Seeded once from the clock when the class loads; it is used only to name ad configurations.
	 */
	private static final Random rnd = new Random(System.currentTimeMillis());

	public AdvertisingComSupport(JSONObject source) throws JSONException {
		// Integer.valueOf throws NumberFormatException if either id is not a decimal integer, so
		// bad ids fail at construction, as a JSONException does.
		credentials = new AdvertisingComCredentials(
				getAdNetworkParameter(source, AdvertisingNetworkParameter.CAMPAIGN_ALIAS),
				getAdNetworkParameter(source, AdvertisingNetworkParameter.SERVE_DOMAIN),
				Integer.valueOf(getAdNetworkParameter(source, AdvertisingNetworkParameter.NETWORK_ID)),
				Integer.valueOf(getAdNetworkParameter(source, AdvertisingNetworkParameter.SUBNETWORK_ID))
			);
	}

	@Override
	public ViewWrapper getProvidedView(Context context, AdType adType,
			AbstractAdClientView adView, boolean isFirstLoad) {
		AdvertisingComViewWrapper viewWrapper = 
				adView.getViewWrapperFromPool(AdvertisingComViewWrapper.class);
		// only the credentials are compared, not the AdType
		if (isFirstLoad || (viewWrapper == null) || 
				(!viewWrapper.credentials.equals(credentials))) {
			// Also reached on every first load regardless of the pool, so the first request always
			// gets a new banner.
			AdtechBannerView ad = new AdtechBannerView(context);
			
			// Each configuration gets a name of "Ad" plus a random number from 0 to 999999, for
			// example "Ad4821", so names can repeat.
			AdtechAdConfiguration config = new AdtechAdConfiguration("Ad" + rnd.nextInt(1000000));
			config.setAlias(credentials.campaignAlias);
			config.setDomain(credentials.serveDomain);
			config.setNetworkId(credentials.networkId);
			config.setSubnetworkId(credentials.subnetworkId);
			
			ad.setAdConfiguration(config);
			ad.setViewCallback(new ClientAdvertisingComListener(adView));
			
			viewWrapper = new AdvertisingComViewWrapper(ad, credentials);
			adView.putViewWrapperToPool(AdvertisingComViewWrapper.class, viewWrapper);
		}
		
		// re-attach the view hidden, then load
		adView.removeView(viewWrapper.getView());
		// The view is left GONE here; nothing in this method makes it visible.
		viewWrapper.getView().setVisibility(View.GONE);
		adView.addView(viewWrapper.getView());
		
		viewWrapper.getView().load();
			
		return viewWrapper;
	}
	
	/**
	 * Equality covers all four settings; the other object's fields must be non-null, since equals
	 * is called on them.
	 */
	private static final class AdvertisingComCredentials {

		public final String campaignAlias;
		public final String serveDomain;
		public final Integer networkId;
		public final Integer subnetworkId;

		AdvertisingComCredentials(String campaignAlias, String serveDomain,
				Integer networkId, Integer subnetworkId) {
			this.campaignAlias = campaignAlias;
			this.serveDomain = serveDomain;
			this.networkId = networkId;
			this.subnetworkId = subnetworkId;
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof AdvertisingComCredentials) {
				AdvertisingComCredentials another = (AdvertisingComCredentials) o;
				return another.campaignAlias.equals(this.campaignAlias) &&
						another.serveDomain.equals(this.serveDomain) &&
						another.networkId.equals(this.networkId) &&
						another.subnetworkId.equals(this.subnetworkId);
			}
			// Anything not of this type, null included, is unequal.
			return false;
		}
	}
	
	private static class AdvertisingComViewWrapper extends ViewWrapper {

		public final AdvertisingComCredentials credentials;
		
		AdvertisingComViewWrapper(AdtechBannerView ad, AdvertisingComCredentials credentials) {
			super(ad);
			this.credentials = credentials;
		}

		@Override
		public AdtechBannerView getView() {
			return (AdtechBannerView) super.getView();
		}

		/**
		 * Only destroy is overridden here; pause and resume are left to ViewWrapper.
		 */
		@Override
		public void destroy() {
			getView().stop();
		}

	}

}
