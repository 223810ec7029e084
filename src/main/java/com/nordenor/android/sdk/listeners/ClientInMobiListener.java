/*
 * One listener serves both InMobi banners and interstitials for a single ad view. Banner success,
 * failure and interaction go straight to onReceivedAd, onFailedToReceiveAd and onShowAdScreen.
 * Interstitial callbacks also report onLoadedAd, but only when the view is in interstitial mode
 * and its current interstitial is the very object the callback names. Events from any other
 * interstitial still report receipt or failure but leave the loaded state alone.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class ClientInMobiListener extends AbstractListener 
									implements IMBannerListener, IMInterstitialListener {

	private final AbstractAdClientView adClientView;

    public ClientInMobiListener(final AbstractAdClientView adClientView) {
		super(AdNetwork.IN_MOBI);
		this.adClientView = adClientView;
	}

    /*
    * Banner
    */
	@Override
	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
		onFailedToReceiveAd(adClientView, getMessage(errorCode));
	}

	@Override
	public void onBannerRequestSucceeded(IMBanner banner) {
		onReceivedAd(adClientView);
	}

	@Override
	public void onDismissBannerScreen(IMBanner banner) {
	}

	@Override
	public void onLeaveApplication(IMBanner banner) {
	}

	@Override
	public void onShowBannerScreen(IMBanner banner) {
	}

	@Override
	public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
		onShowAdScreen(adClientView);
	}


	
	/*
	* Interstitial
	*/
	@Override
	public void onDismissInterstitialScreen(IMInterstitial interstitial) {
	}

	@Override
	public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
		if(adClientView.isInterstitial() && adClientView.getInterstitialAd()==interstitial) {
			onLoadedAd(adClientView, false);
		}
		onFailedToReceiveAd(adClientView, getMessage(errorCode));
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial inInterstitial) {
		onReceivedAd(adClientView);
		if(adClientView.isInterstitial() && adClientView.getInterstitialAd()==inInterstitial) {
			// Loaded is true only when the interstitial's state is READY at this moment. Any other
			// state reports it as not loaded, even though onReceivedAd has already fired just
			// above.
			onLoadedAd(adClientView, inInterstitial.getState()==IMInterstitial.State.READY);
		}
	}

	@Override
	public void onLeaveApplication(IMInterstitial interstitial) {
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial interstitial) {
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial interstitial,
			Map<String, String> params) {
	}

	
	/**
	 * Maps a null error code to a null message, so toString is never called on null.
	 */
	private static String getMessage(IMErrorCode errorCode) {
		return (errorCode==null) ? null : errorCode.toString();
	}
	
}
