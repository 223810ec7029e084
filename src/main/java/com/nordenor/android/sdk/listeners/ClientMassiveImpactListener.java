/*
 * Reports Massive Impact ad results for one ad view. A downloaded ad counts as received, a failed
 * load is reported with no message, and a click opens the ad screen. The plain load callback is
 * ignored, so receipt waits for the download.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.massiveimpact.listener.IMiAdViewListener;

import massiveimpact.android.sdk.AdResponse;

public class ClientMassiveImpactListener extends AbstractListener implements IMiAdViewListener {

    private final AbstractAdClientView adClientView; 
            
    public ClientMassiveImpactListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MASSIVE_IMPACT);
        this.adClientView = adClientView;
    }

    @Override
    public void OnAdLoadFailed(AdResponse adResponse) {
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void OnAdDownloaded(AdResponse adResponse) {
        onReceivedAd(adClientView);
    }

    @Override
    public void OnAdLoad(AdResponse adResponse) {
    }
    
    @Override
    public void onAdClicked(AdResponse adResponse) {
        onShowAdScreen(adClientView);
    }

}
