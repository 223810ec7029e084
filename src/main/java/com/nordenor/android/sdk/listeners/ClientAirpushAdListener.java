/*
 * Forwards Airpush ad callbacks to the SDK's listener hooks while holding the ad view only weakly.
 * Each callback therefore first checks that the view still exists and drops the event if the view
 * has been collected. Load and showing callbacks both go through the private onReceivedAd, and
 * failures go through the private onFailedToReceiveAd. Both of those pass null to
 * AdConfig.setAdListener before reporting.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.znhf.vxpn203683.AdConfig;
import com.znhf.vxpn203683.AdListener;

import java.lang.ref.WeakReference;

public class ClientAirpushAdListener extends AbstractListener implements AdListener {

	private final WeakReference<AbstractAdClientView> viewReference;

	public ClientAirpushAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.AIR_PUSH);
		this.viewReference = new WeakReference<AbstractAdClientView>(adClientView);
	}
	
	@Override
	public void onAdShowing() {
		this.onReceivedAd(true);
	}

	@Override
	public void onAdLoadedListener() {
		this.onReceivedAd(false);
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void noAdListener() {
		this.onFailedToReceiveAd("noAd");
	}

	@Override
	public void onAdError(String errorMessage) {
		this.onFailedToReceiveAd(errorMessage);
	}

	@Override
	public void onAdExpandedListner() {
	}

	@Override
	public void onCloseListener() {
	}

	@Override
	public void onIntegrationError(String errorMessage) {
		this.onFailedToReceiveAd(errorMessage);
	}

	@Override
	public void onAdClickedListener() {
		final AbstractAdClientView view = viewReference.get();
		if(view!=null) {
			this.onShowAdScreen(view);
		}
	}

	@Override
	public void onAdLoadingListener() {
	}

	// reports the ad only when its kind matches the view (interstitial vs. banner)
	private void onReceivedAd(boolean isFullscreen) {
		// This runs before the view check, so it happens even when the ad kind does not match the
		// view. For example, an interstitial view that gets onAdLoadedListener (isFullscreen
		// false) reports nothing, yet null is still handed to AdConfig.
		AdConfig.setAdListener(null);
		final AbstractAdClientView view = viewReference.get();
		if(view!=null && view.isInterstitial()==isFullscreen) {
			this.onReceivedAd(view);
		}
	}

	private void onFailedToReceiveAd(String errorMessage) {
		AdConfig.setAdListener(null);
		final AbstractAdClientView view = viewReference.get();
		if(view!=null) {
			this.onFailedToReceiveAd(view, errorMessage);
		}
	}

	@Override
	public void onAdCached(AdConfig.AdType adType) {
	}

}
