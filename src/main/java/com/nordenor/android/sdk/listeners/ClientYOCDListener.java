/*
 * Maps MASTAdView download and activity callbacks onto the AbstractListener reports for one
 * AbstractAdClientView under the YOC_PERFORMANCE network. A viewable ad counts as received, a
 * click as a shown ad screen, and a download end or error as a load result; the other callbacks do
 * nothing.
 */
package com.nordenor.android.sdk.listeners;

import com.MASTAdView.MASTAdDelegate;
import com.MASTAdView.MASTAdView;
import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class ClientYOCDListener extends AbstractListener implements
		MASTAdDelegate.AdDownloadEventHandler, MASTAdDelegate.AdActivityEventHandler {

	private final AbstractAdClientView view;

	public ClientYOCDListener(AbstractAdClientView view) {
		super(AdNetwork.YOC_PERFORMANCE);
		this.view = view;
	}

	@Override
	public boolean onAdClicked(MASTAdView adView, String url) {
		onShowAdScreen(this.view);
		return false;
	}

	@Override
	public void onAdAttachedToActivity(MASTAdView adView) {
		// N/A
	}

	@Override
	public void onAdCollapsed(MASTAdView adView) {
		// N/A
	}

	@Override
	public void onAdDetachedFromActivity(MASTAdView adView) {
		// N/A
	}

	@Override
	public void onAdExpanded(MASTAdView adView, int width, int height) {
		// N/A
	}

	@Override
	public void onAdResized(MASTAdView adView, int width, int height) {
		// N/A
	}

	@Override
	public void onAdViewable(MASTAdView adView) {
		onReceivedAd(view);
	}

	@Override
	public void onDownloadBegin(MASTAdView adView) {
		// N/A
	}

	@Override
	public void onDownloadEnd(MASTAdView mastAdView) {
		// Only an interstitial view whose interstitial ad is a MASTAdView reports a successful
		// load here; a banner reports only through onAdViewable.
		if (view.isInterstitial() && view.getInterstitialAd() != null
				&& view.getInterstitialAd() instanceof MASTAdView) {
			onLoadedAd(view, true);
		}
	}

	@Override
	public void onDownloadError(MASTAdView adView, String error) {
		// A failed download reports both a failed load and a failed receipt, in that order.
		onLoadedAd(view, false);
		onFailedToReceiveAd(view);
	}
}
