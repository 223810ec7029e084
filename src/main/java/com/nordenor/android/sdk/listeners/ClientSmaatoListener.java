/*
 * Maps Smaato banner download and landing-page events onto the shared reporting methods for one ad
 * client view. Each received banner is checked by status: an ERROR status becomes a failure
 * message built from the banner's error code and text, and any other status counts as a received
 * ad. Opening the landing page opens the ad screen, and closing it does nothing.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.exception.ClosingLandingPageFailed;

public class ClientSmaatoListener extends AbstractListener implements AdListenerInterface, BannerStateListener {

    private final AbstractAdClientView adClientView;

    public ClientSmaatoListener(AbstractAdClientView adClientView) {
        super(AdNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    public void onWillOpenLandingPage(BaseView baseView) {
        onShowAdScreen(adClientView);
    }

    @Override
    public void onWillCloseLandingPage(BaseView baseView) throws ClosingLandingPageFailed {
    }

    @Override
    public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) throws AdReceiveFailed {
        if (receivedBannerInterface.getStatus() == BannerStatus.ERROR) {
            // String.valueOf turns the code into text first; for example, code 42 with message "No
            // ad" gives "42: No ad", and a null message gives "42: null".
            onFailedToReceiveAd(adClientView, String.valueOf(receivedBannerInterface.getErrorCode()) + ": " + receivedBannerInterface.getErrorMessage());
        } else {
            onReceivedAd(adClientView);
        }
    }
}
