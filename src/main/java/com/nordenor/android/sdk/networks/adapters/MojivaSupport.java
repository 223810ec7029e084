/*
 * Adapts an SDK built around MASTAdView to the client view. The constructor parses numeric site
 * and zone ids. Each request builds a fresh MASTAdView aimed at a fixed ad server URL and wires in
 * a ClientMojivaListener that reports to the callback. Banners are sized in pixels from the
 * callback's ad type and placed inside a MojivaView. Interstitials get layout parameters from
 * MASTUtil and expose the ad's web view through the wrapper.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.MASTAdView.MASTAdView;
import com.nordenor.android.sdk.listeners.ClientMojivaListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.MojivaView;
import com.nordenor.android.sdk.view.ViewWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class MojivaSupport extends AbstractAdNetworkSupport {

  private static final String MOJIVA_AD_URL = "http://ads.mojiva.com/ad";
  private final int siteId;
  private final int zoneId;

  public MojivaSupport(JSONObject jsonParams) throws JSONException {
    // Integer.parseInt throws NumberFormatException when either id is not a decimal integer, which
    // makes construction fail.
    siteId = Integer.parseInt(getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.SITE_ID));
    zoneId = Integer.parseInt(getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.ZONE_ID));
  }

  @Override
  public ViewWrapper getProvidedView(Context context, AdType adType, AbstractAdClientView callback, boolean isDefault) {
    MojivaView mojivaView = new MojivaView(context);

    MASTAdView masterAdview = new MASTAdView ( context, siteId, zoneId);
    masterAdview.getAdRequest().setProperty("ad_server_url",MOJIVA_AD_URL);
    // The size is read from the callback's own ad type, and the same pixel values go into the
    // request and the layout, so the requested creative and the slot agree.
    int bannerWidth = callback.getAdType().getPxWidth(callback);
    int bannerHeight = callback.getAdType().getPxHeight(callback);
    masterAdview.getAdRequest().setProperty("size_x",bannerWidth);

    masterAdview.getAdRequest().setProperty("size_y",bannerHeight);
    masterAdview.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, bannerHeight));

    ClientMojivaListener listener = new ClientMojivaListener(callback);
    // One listener object handles both download and activity events for the banner.
    masterAdview.getAdDelegate().setAdDownloadHandler(listener);
    masterAdview.getAdDelegate().setAdActivityEventHandler(listener);
    masterAdview.setUpdateTime(0);
    mojivaView.addView(masterAdview);
    // update() is called only after the listener is wired and the view sits in its container, so
    // the load starts fully configured.
    masterAdview.update();
    return new ViewWrapper(mojivaView);
  }

  @Override
  public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView callback) {

    final MASTAdView result = new MASTAdView ( context, siteId, zoneId);
    result.getAdRequest().setProperty("ad_server_url",MOJIVA_AD_URL);

    MASTUtil.setAdLayoutParams(context, result);
    // Interstitials get only a download handler, with no activity event handler attached.
    result.getAdDelegate().setAdDownloadHandler(new ClientMojivaListener(callback));
    result.update();

    return new InterstitialWrapper(result){
      @Override
      protected WebView getWebView() {
        return result.getAdWebView();
      }

      @Override
      public void showAd() {
        // The interstitial is requested in the factory method, so showAd displays whatever that
        // earlier load produced.
        result.showInterstitial(15);
      }
    };
  }
}
