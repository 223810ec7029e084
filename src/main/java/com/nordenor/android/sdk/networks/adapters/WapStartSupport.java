/*
 * Shows a WapStart Plus1 banner for a numeric application id. getProvidedView creates the banner
 * view and pairs it with a Plus1BannerAsker that carries the request. It registers one
 * ClientWapStartListener for both download and view-state events, starts the asker, and wraps the
 * view for the caller.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientWapStartListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.ViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import ru.wapstart.plus1.sdk.Plus1BannerAsker;
import ru.wapstart.plus1.sdk.Plus1BannerRequest;
import ru.wapstart.plus1.sdk.Plus1BannerView;

public class WapStartSupport extends AbstractAdNetworkSupport {

    private final int applicationId;

    public WapStartSupport(JSONObject adNetworkJsonObject) throws JSONException {
        // The id is parsed in the constructor. A non-numeric value throws NumberFormatException,
        // which is not the declared JSONException.
        applicationId = Integer.parseInt(
                getAdNetworkParameter(adNetworkJsonObject, AdvertisingNetworkParameter.APPLICATION_ID));
    }

    @Override
    public ViewWrapper getProvidedView(
            Context context,
            AdType adType,
            AbstractAdClientView clientView,
            boolean haveToTruncate
    ) {
        Plus1BannerView bannerView = new Plus1BannerView(context);
        // The asker gets the view through the result of enableAnimationFromTop, so the animation
        // is set before the asker takes the view.
        Plus1BannerAsker bannerAsker = new Plus1BannerAsker(
                Plus1BannerRequest.create().setApplicationId(applicationId),
                bannerView.enableAnimationFromTop()
        );
        // One listener object serves both roles, so download and view-state events reach the same
        // client view.
        final ClientWapStartListener listener = new ClientWapStartListener(clientView);
        bannerAsker.setDownloadListener(listener);
        bannerAsker.setViewStateListener(listener);
        bannerAsker.startOnce();

        return new ViewWrapper(bannerView);
    }
}
