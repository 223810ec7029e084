/*
 * Adapts an SDK's banners and several interstitial forms to the client view. The constructor
 * parses numeric publisher and ad space ids and fills a table from client banner types to SDK
 * dimensions. It also picks an interstitial form from an optional network parameter.
 * getProvidedView builds a centred BannerView without auto reload, applies the background colour
 * and free-form custom parameters from the callback's parser, attaches a ClientSmaatoListener and
 * starts an async load. getProvidedInterstitial delegates to the chosen InterstitialType constant,
 * which creates, configures and starts loading its own ad object.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.ClientSmaatoAlertBannerListener;
import com.nordenor.android.sdk.listeners.ClientSmaatoInterstitialListener;
import com.nordenor.android.sdk.listeners.ClientSmaatoListener;
import com.nordenor.android.sdk.listeners.ClientSmaatoVASTAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AlertBanner;
import com.smaato.soma.BannerView;
import com.smaato.soma.CrashReportTemplate;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.ToasterBanner;
import com.smaato.soma.exception.UnknownStringGenderValue;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.video.Video;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmaatoSupport extends AbstractAdNetworkSupport {

  private static final String TAG = "SmaatoSupport";

  /**
   * getProvidedView looks ad types up in this per-instance table, and any type missing from it
   * makes that method return null.
   */
  private final Map<AdType, AdDimension> smaatoMappings = new HashMap<AdType, AdDimension>();
  private final int publisherId;
  private final int adspaseId;
  /**
   * Set once by the constructor, it decides which InterstitialType builds every interstitial from
   * this instance.
   */
  private InterstitialType interstitialType;

  public SmaatoSupport(JSONObject jsonParams) throws JSONException {
    // A non-numeric publisher or ad space id makes Integer.parseInt throw NumberFormatException
    // and construction fail.
    publisherId = Integer.parseInt(getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.PUBLISHER_ID));
    adspaseId = Integer.parseInt(getAdNetworkParameter(jsonParams, AdvertisingNetworkParameter.ADSPASE_ID));

    smaatoMappings.put(AdType.BANNER_320X50, AdDimension.DEFAULT);
    smaatoMappings.put(AdType.BANNER_300X250, AdDimension.MEDIUMRECTANGLE);
    // NOT_SET carries no size of its own, so getProvidedView sets width and height explicitly for
    // this type.
    smaatoMappings.put(AdType.BANNER_468X60, AdDimension.NOT_SET);
    smaatoMappings.put(AdType.BANNER_728X90, AdDimension.LEADERBOARD);
    smaatoMappings.put(AdType.BANNER_120X600, AdDimension.SKYSCRAPER);

    // The parameter is optional and defaults to INTERSTITIAL. A value that is not an exact
    // constant name, such as "video" instead of "VIDEO", makes valueOf throw
    // IllegalArgumentException, so the constructor fails.
    interstitialType = InterstitialType.valueOf(optAdNetworkParameter(jsonParams, "SMAATO_INTERSTITIAL_TYPE", InterstitialType.INTERSTITIAL.name()));
  }

    /**
     * Reads key from the object returned by getAdNetworkParameters and yields defValue when the
     * key is absent.
     */
    protected static String optAdNetworkParameter(JSONObject json, String key, String defValue) throws JSONException {
        return getAdNetworkParameters(json).optString(key, defValue);
    }

  /**
   * Returns the VIEW_BACKGROUND entry as an Integer colour. A missing entry gives null, and a
   * value of another type makes the cast throw, which is swallowed; both cases fall back to
   * Color.BLACK.
   */
  private static int getBackgroundColor(Map<ParamsType, Object> paramsMap) {
    Integer backgroundColor = null;
    try {
      backgroundColor = (Integer) paramsMap.get(ParamsType.VIEW_BACKGROUND);
    } catch (Exception e) {
      // consume
    }
    return backgroundColor != null ? backgroundColor : Color.BLACK;
  }

  /**
   * Each entry's key and value are turned into strings with String.valueOf and applied in its own
   * CrashReportTemplate run, one entry at a time.
   */
  private static void setCustomParams(final BannerView bannerView, Map<?, ?> customParamMap) {
    for (final Map.Entry<?,?> entry : customParamMap.entrySet()) {
      new CrashReportTemplate<Void>() {
        @Override
        public Void process() throws Exception {
          setCustomParam(bannerView, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
          return null;
        }
      }.execute();
    }
  }

  /**
   * Names match case-insensitively, and any name not listed is ignored without effect.
   * backgroundColor gets a leading '#', so "FF0000" becomes "#FF0000" for Color.parseColor. age
   * goes through Integer.parseInt and latitude/longitude through Double.parseDouble, which throw
   * on malformed text. gender may throw UnknownStringGenderValue.
   */
  private static void setCustomParam(BannerView bannerView, String name, String value) throws UnknownStringGenderValue {
    if (name.equalsIgnoreCase("backgroundColor")) {
      bannerView.setBackgroundColor(Color.parseColor("#" + value));
    } else if (name.equalsIgnoreCase("locationUpdateEnabled")) {
      bannerView.setLocationUpdateEnabled(Boolean.parseBoolean(value));
    } else if (name.equalsIgnoreCase("keywordList")) {
      bannerView.getUserSettings().setKeywordList(value);
    } else if (name.equalsIgnoreCase("searchQuery")) {
      bannerView.getUserSettings().setSearchQuery(value);
    } else if (name.equalsIgnoreCase("age")) {
      bannerView.getUserSettings().setAge(Integer.parseInt(value));
    } else if (name.equalsIgnoreCase("gender")) {
      bannerView.getUserSettings().setUserGender(UserSettings.Gender.getValueForString(value));
    } else if (name.equalsIgnoreCase("region")) {
      bannerView.getUserSettings().setRegion(value);
    } else if (name.equalsIgnoreCase("city")) {
      bannerView.getUserSettings().setCity(value);
    } else if (name.equalsIgnoreCase("latitude")) {
      bannerView.getUserSettings().setLatitude(Double.parseDouble(value));
    } else if (name.equalsIgnoreCase("longitude")) {
      bannerView.getUserSettings().setLongitude(Double.parseDouble(value));
    } else if (name.equalsIgnoreCase("userProfileEnabled")) {
      bannerView.getUserSettings().setuserProfileEnabled(Boolean.parseBoolean(value));
    }
  }

  @Override
  public ViewWrapper getProvidedView(Context context, AdType adType, AbstractAdClientView callback, boolean isDefault) {
    // An unsupported ad type is logged and yields null instead of a wrapper, so callers must
    // handle a null result.
    AdDimension dimension = smaatoMappings.get(adType);
    if (dimension == null) {
      Log.e("AdClientSDK", "Smaato doesn't support specified format.");
      return null;
    }
    BannerView bannerView = new BannerView(context);
    bannerView.getAdSettings().setAdDimension(dimension);
    // Only NOT_SET takes explicit sizes, from the AdType's own width and height; the other mapped
    // types rely on the dimension constant alone.
    if (dimension == AdDimension.NOT_SET) {
      bannerView.getAdSettings().setBannerHeight(adType.getHeight());
      bannerView.getAdSettings().setBannerWidth(adType.getWidth());
    }

    // The layout uses pixel sizes computed by the AdType for this callback, which can differ from
    // the width and height set above.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adType.getPxWidth(callback), adType.getPxHeight(callback));
    // RelativeLayout.TRUE centres the banner in its parent.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    bannerView.setLayoutParams(layoutParams);

    bannerView.getAdSettings().setPublisherId(publisherId);
    bannerView.getAdSettings().setAdspaceId(adspaseId);

    bannerView.getAdSettings().setAdType(com.smaato.soma.AdType.ALL);

    // This runs before setCustomParams, so a backgroundColor custom parameter overrides the
    // VIEW_BACKGROUND colour.
    bannerView.setBackgroundColor(getBackgroundColor(callback.getParamParser().getParamsMap()));

    // With auto reload off, the banner loads only when asked, as by the asyncLoadNewBanner call
    // below.
    bannerView.setAutoReloadEnabled(false);

    SmaatoSupport.setCustomParams(bannerView, callback.getParamParser().getCustomParamMap());

    // One listener serves as both ad listener and banner state listener, and it is attached before
    // the async load starts so no early event is missed.
    ClientSmaatoListener listener = new ClientSmaatoListener(callback);
    bannerView.addAdListener(listener);
    bannerView.setBannerStateListener(listener);
    bannerView.asyncLoadNewBanner();
    return new ViewWrapper(bannerView);
  }

  @Override
  public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView callback) {
    // context must be an Activity, because any other Context makes the cast throw
    // ClassCastException.
    return interstitialType.start((Activity) context, callback, publisherId, adspaseId);
  }

  /**
   * Each constant builds one SDK ad form, sets the publisher and ad space ids, attaches listeners
   * that report to the client view and starts an async load before returning its wrapper.
   */
  public static enum InterstitialType {
    INTERSTITIAL() {
      @Override
      public InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId) {
        final Interstitial interstitial = new Interstitial(activity);
        interstitial.setInterstitialAdListener(new ClientSmaatoInterstitialListener(view));
        interstitial.getAdSettings().setPublisherId(publisherId);
        interstitial.getAdSettings().setAdspaceId(adspaseId);
        interstitial.asyncLoadNewBanner();

        // The wrapper overrides showAd to call show on this Interstitial.
        return new InterstitialWrapper(interstitial){
          @Override
          public void showAd() {
            interstitial.show();
          }
        };
      }
    },
    ALERT_BANNER() {
      @Override
      public InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId) {
        AlertBanner adView = new AlertBanner(activity);
        adView.setPublisherId(publisherId);
        adView.setAdSpaceId(adspaseId);
        adView.addAdListener(new ClientSmaatoListener(view));
        adView.setAlertBannerStateListener(new ClientSmaatoAlertBannerListener(view));
        adView.asyncLoadNewBanner();

        // ALERT_BANNER, FULL_SCREEN_BANNER and TOASTER_BANNER return a plain InterstitialWrapper
        // with no showAd override of their own.
        return new InterstitialWrapper(adView);
      }
    },
    FULL_SCREEN_BANNER() {
      @Override
      public InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId) {
        FullScreenBanner fullAd = new FullScreenBanner(activity);
        fullAd.setPublisherId(publisherId);
        fullAd.setAdSpaceId(adspaseId);
        fullAd.addAdListener(new ClientSmaatoListener(view));
        fullAd.setAlertBannerStateListener(new ClientSmaatoAlertBannerListener(view));
        fullAd.asyncLoadNewBanner();

        return new InterstitialWrapper(fullAd);
      }
    },
      TOASTER_BANNER(){
          @Override
          public InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId) {
              // The toaster banner is given the activity's content view, looked up by
              // android.R.id.content.
              ToasterBanner toasterBanner = new ToasterBanner(activity, activity.findViewById(android.R.id.content));
              ClientSmaatoListener listener = new ClientSmaatoListener(view);
              toasterBanner.addAdListener(listener);
              toasterBanner.setBannerStateListener(listener);
              toasterBanner.getAdSettings().setPublisherId(publisherId);
              toasterBanner.getAdSettings().setAdspaceId(adspaseId);
              toasterBanner.asyncLoadNewBanner();
              return new InterstitialWrapper(toasterBanner);
          }
      },
      VIDEO(){
      @Override
      public InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId) {
          final Video video = new Video(activity);
          video.getAdSettings().setPublisherId(publisherId);
          video.getAdSettings().setAdspaceId(adspaseId);
          // Video uses a VAST listener instead of ClientSmaatoListener, and like INTERSTITIAL its
          // wrapper overrides showAd to call show.
          video.setVastAdListener(new ClientSmaatoVASTAdListener(view));
          video.asyncLoadNewBanner();

          return new InterstitialWrapper(video){
              @Override
              public void showAd() {
                video.show();
              }
          };
      }
  };

    /**
     * getProvidedInterstitial calls this with the instance's publisher and ad space ids.
     */
    public abstract InterstitialWrapper start(Activity activity, AbstractAdClientView view, int publisherId, int adspaseId);
  }
}
