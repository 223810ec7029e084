/*
 * Adapts an SDK's banner and interstitial views to the client view, keyed by a zone id read in the
 * constructor. Banners are cached in the callback's view-wrapper pool. They are reused while the
 * pooled zone matches, and each request forces a fresh ad into the same view. Interstitials are
 * created and loaded anew for every request.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.listeners.ClientTapItListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.tapit.adview.AdInterstitialView;
import com.tapit.adview.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class TapItSupport extends AbstractAdNetworkSupport {

  private final String zoneId;

  public TapItSupport(JSONObject jsonParams) throws JSONException {
    this.zoneId = getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.ZONE_ID);
  }

  @Override
  public ViewWrapper getProvidedView(final Context context, AdType adType, AbstractAdClientView callback, boolean isDefault) {
      // The pool is keyed by wrapper class, so a wrapper stored by another TapItSupport instance
      // is reused only if its zone matches. For example, a pooled zone "A" with this zone "B"
      // builds a new AdView, which is then stored under the same key.
      TapItViewWrapper viewWrapper = callback.getViewWrapperFromPool(TapItViewWrapper.class);
      if(viewWrapper == null || !viewWrapper.zoneId.equals(zoneId))  {
          final AdView adView = new AdView(context, zoneId);
          adView.setUpdateTime(0); //disable refreshing
          ClientTapItListener listener = new ClientTapItListener(callback);
          // The same listener receives both download and click events.
          adView.setOnAdDownload(listener);
          adView.setOnAdClickListener(listener);
          viewWrapper = new TapItViewWrapper(adView, zoneId);

          callback.putViewWrapperToPool(TapItViewWrapper.class, viewWrapper);
      }
      // This runs for reused and newly built views alike, so every call requests a new ad.
      viewWrapper.getView().update(true);
    return viewWrapper;
  }

  @Override
  public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView callback) {
    final AdInterstitialView interstitialView = new AdInterstitialView(context, zoneId);
    interstitialView.setOnInterstitialAdDownload(new ClientTapItListener(callback));
    // Loading starts here, before the caller can reach showAd.
    interstitialView.load();

    return new InterstitialWrapper(interstitialView){
      @Override
      public void showAd() {
        interstitialView.showInterstitial();
      }
    };
  }

  /**
   * Keeps the zone id so getProvidedView can tell whether a pooled view fits this configuration;
   * getView narrows to AdView, which the constructor requires.
   */
  private static class TapItViewWrapper extends ViewWrapper {

      public final String zoneId;

      private TapItViewWrapper(AdView view, String zoneId) {
          super(view);
          this.zoneId = zoneId;
      }

      @Override
      public AdView getView() {
          return (AdView) super.getView();
      }
  }
}
