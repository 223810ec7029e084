/*
 * Forwards Millennial Media inline ad callbacks for one ad view to the SDK's listener hooks,
 * logging each one under the MMSDK tag. Success reports the ad as received. Failure reports the
 * error status wrapped as "MillennialMedia: Error : [status]", and a click opens the ad screen.
 * Resize, expand, collapse and leave-application callbacks are only logged.
 */
package com.nordenor.android.sdk.listeners;

import android.util.Log;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.millennialmedia.InlineAd;

public class ClientMillenialMediaInlineAdListener extends AbstractListener implements InlineAd.InlineListener {

	private static final String TAG = "MMSDK";

	private final AbstractAdClientView adClientView;

	public ClientMillenialMediaInlineAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.MILLENNIAL_MEDIA);
		this.adClientView = adClientView;
	}

	@Override
	public void onRequestSucceeded(InlineAd inlineAd) {
		// Success is reported only through onReceivedAd; this listener never calls onLoadedAd.
		Log.i(TAG, "Inline Ad loaded.");
		onReceivedAd(adClientView);
	}

	@Override
	public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus errorStatus) {
		Log.i(TAG, errorStatus.toString());
		onFailedToReceiveAd(adClientView, "MillennialMedia: Error : ["+errorStatus.toString()+"]");
	}

	@Override
	public void onClicked(InlineAd inlineAd) {
		Log.i(TAG, "Inline Ad clicked.");
		onShowAdScreen(adClientView);
	}

	@Override
	public void onResize(InlineAd inlineAd, int width, int height) {
		Log.i(TAG, "Inline Ad starting resize.");
	}

	@Override
	public void onResized(InlineAd inlineAd, int width, int height, boolean flag) {
		Log.i(TAG, "Inline Ad resized.");
	}

	@Override
	public void onExpanded(InlineAd inlineAd) {
		Log.i(TAG, "Inline Ad expanded.");
	}

	@Override
	public void onCollapsed(InlineAd inlineAd) {
		Log.i(TAG, "Inline Ad collapsed.");
	}

	@Override
	public void onAdLeftApplication(InlineAd inlineAd) {
		Log.i(TAG, "Inline Ad left application.");
	}

}
