/*
 * Passes Cauly ad results to the SDK's listener hooks. A received ad is reported for the stored
 * view, and a failure is reported without a message, ignoring the flag the library supplies.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.cauly.android.ad.AdListener;

public class ClientCoulyListener extends AbstractListener implements AdListener {

	private final AbstractAdClientView adClientView;

    public ClientCoulyListener(AbstractAdClientView adClientView) {
		super(AdNetwork.CAULY);
		this.adClientView = adClientView;
	}

    @Override
	public void onReceiveAd() {
    	onReceivedAd(adClientView);
	}

    @Override
	public void onFailedToReceiveAd(boolean flag) {
    	onFailedToReceiveAd(adClientView);
	}

    @Override
	public void onCloseInterstitialAd() {
	}

}
