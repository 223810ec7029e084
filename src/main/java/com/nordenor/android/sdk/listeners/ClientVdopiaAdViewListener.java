/*
 * Maps Vdopia LVDOAdListener callbacks for a banner-style view onto the shared reporting methods.
 * Receiving an ad reports received, presenting a screen opens the ad screen, and a failure reports
 * the error code as text, while dismiss and leave-application are ignored.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.vdopia.ads.lw.LVDOAd;
import com.vdopia.ads.lw.LVDOAdListener;
import com.vdopia.ads.lw.LVDOAdRequest;

public class ClientVdopiaAdViewListener extends AbstractListener implements LVDOAdListener {

    private final AbstractAdClientView adClientView;

    public ClientVdopiaAdViewListener(AbstractAdClientView adClientView) {
        super(AdNetwork.VDOPIA);
        this.adClientView = adClientView;
    }

    @Override
    public void onDismissScreen(LVDOAd lvdoAd) {
    }

    /**
     * This overloads the inherited onFailedToReceiveAd name with different parameters, so the
     * inner call that takes the view reaches the inherited method, not this one; a null error code
     * passes a null message.
     */
    @Override
    public void onFailedToReceiveAd(LVDOAd lvdoAd, LVDOAdRequest.LVDOErrorCode lvdoErrorCode) {
        onFailedToReceiveAd(adClientView, ((lvdoErrorCode == null) ? null : lvdoErrorCode.toString()));
    }

    @Override
    public void onLeaveApplication(LVDOAd lvdoAd) {
    }

    @Override
    public void onPresentScreen(LVDOAd lvdoAd) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void onReceiveAd(LVDOAd lvdoAd) {
        onReceivedAd(adClientView);
    }
}
