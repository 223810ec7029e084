/*
 * Adapts a third-party banner and interstitial SDK to the client view. Each request builds a new
 * network object bound to the publisher id read once in the constructor. It attaches a
 * ClientMobFoxListener that reports to the callback view and returns a wrapper that forwards
 * lifecycle calls. Banners are added to the callback hidden, while interstitials start loading at
 * once.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.view.View;

import com.nordenor.android.sdk.listeners.ClientMobFoxListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class MobFoxSupport extends AbstractAdNetworkSupport {

  private final String publisherId;

  public MobFoxSupport(JSONObject jsonParams) throws JSONException {
    // Any JSONException from getAdNetworkParameter propagates out of the constructor, so a bad
    // parameter set fails here rather than at request time.
    this.publisherId = getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.PUBLISHER_ID);
  }

  @Override
  public ViewWrapper getProvidedView(Context context, AdType adType, AbstractAdClientView callback, boolean isDefault) {

      final AdView mAdView = new AdView(context, "http://my.mobfox.com/request.php",
              publisherId, true, true);

      mAdView.setAdListener(new ClientMobFoxListener(callback));

      // A GONE view takes no space in layout, so adding it to the callback on the next step does
      // not reserve room for an empty banner.
      mAdView.setVisibility(View.GONE);

      callback.addView(mAdView);

      // The wrapper maps pause and resume straight onto the AdView, and destroy onto release.
      return new ViewWrapper(mAdView) {
          @Override
          public void pause() {
              mAdView.pause();
          }

          @Override
          public void resume() {
              mAdView.resume();
          }

          @Override
          public void destroy() {
              mAdView.release();
          }
      };
  }

  @Override
  public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView callback) {
      final AdManager mManager = new AdManager(context,
              "http://my.mobfox.com/vrequest.php", publisherId, true);
      mManager.setListener(new ClientMobFoxListener(callback));
      // The request is sent before the wrapper is returned, so loading overlaps with the caller
      // holding the wrapper.
      mManager.requestAd();
      return new InterstitialWrapper(mManager){
          @Override
          public void destroy() {
              mManager.release();
          }

          @Override
          public void showAd() {
              // If the ad has not finished loading, showAd does nothing and the call is not
              // queued.
              if (mManager.isAdLoaded()) {
                  mManager.showAd();
              }
          }
      };
  }
}
