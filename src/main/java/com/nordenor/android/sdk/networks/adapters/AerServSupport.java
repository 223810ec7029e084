/*
 * Adapts the AerServ SDK for the placement id read from the network JSON. Banners and
 * interstitials are built fresh on every call, with preloading on and an event listener bound to
 * the client view. Nothing is pooled or reused. The wrappers map the client lifecycle onto AerServ
 * calls: pause to pause, resume to play and destroy to kill.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientAerServEventListener;
import com.nordenor.android.sdk.listeners.ClientAerServIntersitialEventListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for AerServ banners and interstitials for one placement id.
 */
public class AerServSupport extends AbstractAdNetworkSupport {

	private String placementId;

	public AerServSupport(JSONObject source) throws JSONException {
		placementId = getAdNetworkParameter(source, AdvertisingNetworkParameter.PLACEMENT_ID);
	}

	@Override
	public ViewWrapper getProvidedView(Context context, final AdType adType,
			AbstractAdClientView adView, boolean isFirstLoad) {
		// The listener receives the context cast to Activity, so the context must be one; it is
		// also given this banner.
		final AerServBanner aerServ = new AerServBanner(context);
		aerServ.configure(new AerServConfig(context, placementId)
				.setPreload(true).setEventListener(
					new ClientAerServEventListener((Activity) context, adView, aerServ)
				));
		return new ViewWrapper(aerServ) {
			
			@Override
			public void pause() {
				aerServ.pause();
			}
		
			@Override
			public void resume() {
				aerServ.play();
			}

			@Override
			public void destroy() {
				aerServ.kill();
			}
			
		};
	}
	
	@Override
	public InterstitialWrapper getProvidedInterstitial(Context context,
			AbstractAdClientView adView) {
		// The config needs the listener, but the interstitial is only created from the config, so
		// it is passed to the listener afterwards through setInterstitial.
		ClientAerServIntersitialEventListener listener = 
				new ClientAerServIntersitialEventListener((Activity)context, adView);
		AerServConfig config = new AerServConfig(context, placementId).setPreload(true)
				.setEventListener(listener);
		final AerServInterstitial interstitial = new AerServInterstitial(config);
		listener.setInterstitial(interstitial);
		return new InterstitialWrapper(interstitial) {
			
			@Override
			public void showAd() {
				// The other overrides mirror the banner wrapper's mapping onto pause, play and
				// kill.
				interstitial.show();
			}
			
			@Override
			public void pause() {
				interstitial.pause();
			}
		
			@Override
			public void resume() {
				interstitial.play();
			}

			@Override
			public void destroy() {
				interstitial.kill();
			}
			
		};
	}
	
}
