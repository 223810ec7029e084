/*
 * Implements Smaato's alert-banner state listener for one ad client view, and all three of its
 * callbacks are empty, so cancelling an alert, leaving the activity or showing the banner sends
 * nothing to the shared reporting methods.
 */
package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.AlertBannerStateListener;

public class ClientSmaatoAlertBannerListener extends AbstractListener implements AlertBannerStateListener {

    private final AbstractAdClientView adClientView;

    public ClientSmaatoAlertBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onWillCancelAlert() {

    }

    @Override
    public void onWillLeaveActivity() {

    }

    @Override
    public void onWillShowBanner() {

    }
}
