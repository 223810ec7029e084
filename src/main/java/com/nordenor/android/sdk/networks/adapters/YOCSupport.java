/*
 * Builds MASTAdView banners and interstitials for the YOC ad server, using numeric site and zone
 * ids parsed from the network JSON. Both paths point the ad request at the fixed server address
 * and attach a ClientYOCDListener that reports to the client view. The banner also sends the
 * AdType's width and height and sizes its layout to match, while the interstitial leaves its
 * layout to MASTUtil. update() starts the fetch, and the interstitial wrapper exposes the ad's web
 * view and shows the ad through showInterstitial.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.MASTAdView.MASTAdView;
import com.nordenor.android.sdk.listeners.ClientYOCDListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class YOCSupport extends AbstractAdNetworkSupport {

    private static final String YOC_AD_SERVER_URL = "http://ads.mo.yoc-adserver.com/ad";

    private final int siteId;

    private final int zoneId;

    public YOCSupport(JSONObject adNetworkJSONObject) throws JSONException {
        // Both ids are parsed at construction; a non-numeric value throws NumberFormatException.
        siteId = Integer.parseInt(getAdNetworkParameter(adNetworkJSONObject, AdvertisingNetworkParameter.SITE_ID));
        zoneId = Integer.parseInt(getAdNetworkParameter(adNetworkJSONObject, AdvertisingNetworkParameter.ZONE_ID));
    }

    @Override
    public ViewWrapper getProvidedView(
            Context context,
            AdType adType,
            AbstractAdClientView clientView,
            boolean haveToTruncate
    ) {
        MASTAdView adview = new MASTAdView(context, Integer.valueOf(siteId), Integer.valueOf(zoneId));
        adview.getAdRequest().setProperty("ad_server_url", YOC_AD_SERVER_URL);
        // For an AdType 320 wide and 50 high, the request gets size_x 320 and size_y 50, and the
        // layout below is set to 320 by 50.
        adview.getAdRequest().setProperty("size_x", Integer.valueOf(adType.getWidth()));
        adview.getAdRequest().setProperty("size_y", Integer.valueOf(adType.getHeight()));
        adview.setLayoutParams(new ViewGroup.LayoutParams(adType.getWidth(), adType.getHeight()));
        ClientYOCDListener listener = new ClientYOCDListener(clientView);
        adview.getAdDelegate().setAdDownloadHandler(listener);
        // The banner listener handles both download and activity events; the interstitial
        // registers only the download handler.
        adview.getAdDelegate().setAdActivityEventHandler(listener);
        adview.setUpdateTime(0);
        adview.update();
        return new ViewWrapper(adview);
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView clientView) {
        final MASTAdView result = new MASTAdView(context, Integer.valueOf(siteId), Integer.valueOf(zoneId));
        result.getAdRequest().setProperty("ad_server_url", YOC_AD_SERVER_URL);
        MASTUtil.setAdLayoutParams(context, result);
        // Here update() runs before the download handler is attached, whereas the banner attaches
        // its handlers before calling update().
        result.update();
        result.getAdDelegate().setAdDownloadHandler(new ClientYOCDListener(clientView));

        return new InterstitialWrapper(result) {
            @Override
            protected WebView getWebView() {
                // Gives the wrapper the ad's own web view.
                return result.getAdWebView();
            }

            @Override
            public void showAd() {
                result.showInterstitial(15);
            }
        };
    }

}
