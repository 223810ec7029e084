/*
 * Turns LiveRail VPAID events, matched by their type string, into the SDK's listener calls for one
 * ad view. When an ad loads, it is reported as received and started at once. Once it has started,
 * the ad view is made visible and the ad screen is shown. Impressions and errors are reported, and
 * any other event type is ignored.
 */
package com.nordenor.android.sdk.listeners;

import android.view.View;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.liverail.library.AdView;
import com.liverail.library.events.VPAIDAdErrorEvent;
import com.liverail.library.events.VPAIDEvent;
import com.liverail.library.events.VPAIDEventListener;

public class ClientLiveRailListener extends AbstractListener implements VPAIDEventListener {

	private final AdView adView;
	private final AbstractAdClientView adClientView;

	public ClientLiveRailListener(AbstractAdClientView adClientView, AdView adView) {
		super(AdNetwork.LIVE_RAIL);
		this.adClientView = adClientView;
		this.adView = adView;
	}

	@Override
	public void onEvent(VPAIDEvent event) {
		if (event.getType().equals("AdLoaded")) {
			onReceivedAd(adClientView);
			startAd();
		} else if (event.getType().equals("AdStarted")) {
			adView.setVisibility(View.VISIBLE);
			onShowAdScreen(adClientView);
		} else if (event.getType().equals("AdImpression")) {
			onImpression(adClientView);
		} else if (event.getType().equals("AdError")) {
			VPAIDAdErrorEvent e = (VPAIDAdErrorEvent) event;
			onFailedToReceiveAd(adClientView, "[LiveRail]" + ": " + e.getMessage());
		}
	}
	
	/**
	 * Does nothing when the listener was built without an ad view.
	 */
	private void startAd() {
		if (adView != null) {
			adView.startAd();
		}
	}
	
}
