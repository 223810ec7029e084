package com.nordenor.android.sdk.listeners;

import android.util.Log;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

/**
 * Forwards Amazon banner and interstitial callbacks to the shared listener callbacks.
 */
public class ClientAmazonAdListener extends AbstractListener
                                                            implements AdListener {

	private final AbstractAdClientView adClientView;
	private final boolean logging;

	private static final String LOG_TAG = "ClientAmazonAdListener";

    public ClientAmazonAdListener(AbstractAdClientView adClientView, boolean logging) {
		super(AdNetwork.AMAZON);
		this.adClientView = adClientView;
		this.logging = logging;
	}

	/**
	 * Callback that fires when an ad loads successfully.
     * @param properties Ad properties that can be used to update the UI.
	 */
    @Override
    public void onAdLoaded( final Ad ad, AdProperties properties ) {
    	// Only interstitials get the ready-to-show signal. Banners and interstitials are both
    	// reported as received afterwards.
    	if(ad instanceof InterstitialAd) {
    		onLoadedAd(adClientView, true);
    	}
    	onReceivedAd(adClientView);
    }

	/**
	 * Callback that fires when an ad fails to load.
     */
    @Override
	public void onAdFailedToLoad( Ad ad, AdError e ) {
    	if(logging) {
    		// Logs only when the logging flag given to the constructor is set.
    		Log.d(LOG_TAG, e.getMessage());
    	}
		if(ad instanceof InterstitialAd) {
			// An interstitial that fails to load is marked not ready before the failure is
			// reported.
			onLoadedAd(adClientView, false);
		}
    	onFailedToReceiveAd(adClientView, e.getMessage());
	}

    /**
     * Callback that fires when an ad expands from its banner container to take over the app.
     */
    @Override
	public void onAdExpanded( Ad ad ) {
    	Log.i("XXX", "onAdExpanded");
	}
    
    /**
     * Callback that fires when an expanded ad closes and returns to the banner container.
     */
    @Override
	public void onAdCollapsed( Ad ad ) {
	}

    @Override
    public void onAdDismissed( Ad ad ) {
	}

}
