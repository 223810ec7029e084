/*
 * Creates Massive Impact banner views. Each call builds a fixed-size image AdView for the
 * configured application key and sets a listener that reports its events to the client view. It
 * then starts loading at once and returns the view wrapped for the caller.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientMassiveImpactListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.massiveimpact.ad.AdView;
import com.massiveimpact.app.level.MiEnums;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad network support of Massive Impact
 */
public class MassiveImpactSupport extends AbstractAdNetworkSupport {
    /**
     * Shared by all instances and used only to vary the view name.
     */
    private static final Random rnd = new Random();

    private final String applicationKey;

    public MassiveImpactSupport(JSONObject parameters) throws JSONException {
        applicationKey = getAdNetworkParameter(parameters, AdvertisingNetworkParameter.APPLICATION_KEY);
    }

    @Override
    public ViewWrapper getProvidedView(Context mainContext, AdType adType, AbstractAdClientView adClientView, boolean loadOnCreate) {
        // The name gets a random suffix from 0 to 9999, for example adClientAdView42, so
        // successive views usually get different names, though two can draw the same number.
        AdView adView = new AdView(mainContext, "adClientAdView" + rnd.nextInt(10000), applicationKey);
        adView.MiSetType(MiEnums.MiAdViewType.Image);
        adView.MiSetSizing(MiEnums.MiAdViewSizing.Fixed);
        // The size comes from the client view's own ad type, in pixels, rather than from the
        // adType argument.
        adView.MiSetWidthHeight(adClientView.getAdType().getPxWidth(adClientView), adClientView.getAdType().getPxHeight(adClientView));
        adView.SetMiAdListener(new ClientMassiveImpactListener(adClientView));
        // Loading on create is turned off, so loading starts only with the explicit LoadAdContent
        // call, after the listener is in place.
        adView.MiSetLoadOnCreate(false);
        adView.LoadAdContent();
        return new ViewWrapper(adView);
    }
}
