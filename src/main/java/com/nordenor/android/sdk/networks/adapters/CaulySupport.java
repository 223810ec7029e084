/*
 * Builds a Cauly ad view for banner requests. The application id is read from the JSON once, and
 * each request creates a new AdView with a ClientCoulyListener for the owner.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientCoulyListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.cauly.android.ad.AdInfo;
import com.cauly.android.ad.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class CaulySupport extends AbstractAdNetworkSupport {

    private final String applicationId;

    /**
     * Creates instance of {@link CaulySupport}
     *
     * @param json JSON containing ad network parameters
     * @throws JSONException in case of invalid configuration
     */
    public CaulySupport(JSONObject json) throws JSONException {
        // Throws JSONException from getAdNetworkParameter when the configuration is invalid.
        applicationId = getAdNetworkParameter(json, AdvertisingNetworkParameter.APPLICATION_ID);
    }

    @Override
    public ViewWrapper getProvidedView(Context context, AdType appearance, AbstractAdClientView owner, boolean isLoadOnlyAd) {

        AdInfo adInfo = new AdInfo();
        adInfo.initData(applicationId, "cpc", "all", "all", "off", "default", "no", 120, false);
        AdView view = new AdView(context);
        view.setAdListener(new ClientCoulyListener(owner));

        // The wrapper's destroy releases the Cauly view.
        return new ViewWrapper(view) {
            @Override
            public void destroy() {
                view.destroy();
            }
        };
    }
}
