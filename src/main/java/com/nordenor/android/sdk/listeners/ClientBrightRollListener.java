/*
 * Adapts BrightRoll ad delegate callbacks to the SDK's listener hooks for one ad view, and hands
 * the SDK the activity this listener was built with. A fetch marks the ad as loaded. A failed
 * fetch marks it as not loaded and then reports the failure with the server response text. An
 * impression counts as the ad being received, and a click opens the ad screen. Playback progress
 * and dismissal callbacks do nothing.
 */
package com.nordenor.android.sdk.listeners;

import android.app.Activity;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.brightroll.androidsdk.Ad;
import com.brightroll.androidsdk.AdDelegate;
import com.brightroll.androidsdk.AsyncHttpRequest;

import java.lang.reflect.Field;

public class ClientBrightRollListener extends AbstractListener implements AdDelegate {

    private final AbstractAdClientView adClientView;
    private final Activity activity;

    public ClientBrightRollListener(final Activity activity, final AbstractAdClientView adClientView) {
        super(AdNetwork.BRIGHT_ROLL);
        this.activity = activity;
        this.adClientView = adClientView;
    }

    @Override
    public void adFetched(final Ad ad) {
        onLoadedAd(adClientView, true);
    }

    @Override
    public void adFetchFailed(final Ad ad) {
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView, getResponseContent(ad));
    }

    @Override
    public void adDidImpression() {
        onReceivedAd(adClientView);
    }


    @Override
    public void adDidClick() {
        onShowAdScreen(adClientView);
    }


    @Override
    public void adDidCompletion() {
    }

    @Override
    public void adDidFirstQuartile() {
    }

    @Override
    public void adDidMidpoint() {
    }

    @Override
    public void adDidThirdQuartile() {
    }

    @Override
    public void adDismissed(final Ad ad) {
    }

    @Override
    public Activity getAdActivity() {
        return activity;
    }
    
    // reads the private "request" field of the ad to get the server response
    private static String getResponseContent(final Ad ad) {
    	// Any exception is caught, including a missing field, a failed cast or a null request. In
    	// each case the result is a null message for the failure report.
    	try {
			final Field field = ad.getClass().getDeclaredField("request");
			field.setAccessible(true);
			final AsyncHttpRequest request = (AsyncHttpRequest) field.get(ad);
			return request.getResponseContent();
		} catch (Exception e) {
			return null;
		}
    }

}
