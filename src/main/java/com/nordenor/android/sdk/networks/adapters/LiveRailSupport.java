/*
 * Adapts LiveRail to the network-support interface, for interstitials only. The constructor reads
 * the publisher ID from the network's JSON parameters. getProvidedInterstitial hands the client
 * view to LiveRailInterstitialActivity through its static setter, then starts that activity with
 * the ID and a video position as LR_ extras.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.liverail.library.AdView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * LiveRail support implementation.
 *
 */
public class LiveRailSupport extends AbstractAdNetworkSupport {
    public static final String LR_PUBLISHER_ID = "LR_PUBLISHER_ID";
    public static final String LR_VIDEO_POSITION = "LR_VIDEO_POSITION";

    private final String publisherId;
    private FrameLayout decorView;
    private AdView adView;

    public LiveRailSupport(JSONObject parameters) throws JSONException {
        publisherId = getAdNetworkParameter(parameters, AdvertisingNetworkParameter.PUBLISHER_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        // Banner placement is not offered for this network, so any caller gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(final Context context, AbstractAdClientView adClientView) {
        // Set before startActivity, because the activity reads this static when it builds its
        // event listener in onStart.
        LiveRailInterstitialActivity.setAbstractAdClientView(adClientView);

        Intent intent = new Intent(context, LiveRailInterstitialActivity.class);
        Bundle extras = new Bundle();
        extras.putString(LR_PUBLISHER_ID, publisherId);
        // Both keys carry the LR_ prefix, which is the only prefix the activity copies into the ad
        // parameters.
        extras.putString(LR_VIDEO_POSITION, "1");
        intent.putExtras(extras);

        // The activity starts here and loads and plays the ad by itself; the returned wrapper
        // holds only a plain new Object, not an ad instance.
        context.startActivity(intent);

        return new InterstitialWrapper(new Object());
    }
}
