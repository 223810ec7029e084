/*
 * Loads VideMob interstitials and learns each outcome from a broadcast instead of a callback.
 * getProvidedInterstitial stores one static ClientVideMobListener, registers a single
 * VideMobReceiver on the application context the first time it runs, and asks the SDK for an ad.
 * The receiver checks each "BROADCAST_AD_HANDLER" intent against this app's package and the
 * listener's publisher id, reports the load as done or failed, and then clears the listener.
 * Because the listener is static, only one load can be pending across all instances, and a new
 * request is accepted only after a matching broadcast has cleared the previous one.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.nordenor.android.sdk.listeners.ClientVideMobListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.AdvertisingNetworkParameter;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.InterstitialWrapper;
import com.nordenor.android.sdk.view.ViewWrapper;
import com.cydersoft.sdk.ShowAdManagerSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class VideMobSupport extends AbstractAdNetworkSupport {

    private static final String KEY_AD_HANDLER_REI = "KEY_AD_HANDLER_REI";

    private static final String KEY_AD_HANDLER_PUI = "KEY_AD_HANDLER_PUI";

    /**
     * Pending listener shared by requests and the receiver; non-null means a load is still waiting
     * for its broadcast.
     */
    private static ClientVideMobListener listener;

    /**
     * Set once the receiver is registered, so later requests on any instance don't register a
     * second one.
     */
    private static boolean initialized;

    private static final String LOG_TAG = VideMobSupport.class.getSimpleName();

    private final String publisherId;

    public VideMobSupport(JSONObject adNetworkJsonObject) throws JSONException {
        publisherId = getAdNetworkParameter(adNetworkJsonObject, AdvertisingNetworkParameter.PUBLISHER_ID);
    }

    @Override
    public ViewWrapper getProvidedView(
            Context context,
            AdType adType,
            AbstractAdClientView clientView,
            boolean haveToTruncate
    ) {
        // This adapter serves only interstitials; a banner request throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public InterstitialWrapper getProvidedInterstitial(Context context, AbstractAdClientView clientView) {
        if (listener != null) {
            throw new IllegalStateException("Cannot load multiple VideMob ads at the same time");
        }

        if (!initialized) {
            Context applicationContext = context.getApplicationContext();
            // The receiver is registered on the application context, so it stays tied to the app
            // rather than to the calling context.
            applicationContext.registerReceiver(new VideMobReceiver(), new IntentFilter("BROADCAST_AD_HANDLER"));
            initialized = true;
        }
        // The listener is stored before requestAd, so a broadcast answering this request finds it
        // in place.
        listener = new ClientVideMobListener(publisherId, clientView);
        ShowAdManagerSDK.requestAd(context, publisherId);

        return new InterstitialWrapper(listener) {
            @Override
            public void showAd() {
                ShowAdManagerSDK.displayAd(context, publisherId, null);
            }
        };
    }

    private static class VideMobReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                Log.i(LOG_TAG, "No current listener for intent " + intent);
                return;
            }

            String packageName = intent.getStringExtra(KEY_AD_HANDLER_REI);
            // A broadcast naming another app's package is ignored and leaves the listener pending.
            // A missing package is not ignored here; it is reported as a failure below.
            if (packageName != null && !packageName.equals(context.getPackageName())) {
                Log.i(LOG_TAG, "Wrong package name in intent " + intent);
                return;
            }

            String publisherId = intent.getStringExtra(KEY_AD_HANDLER_PUI);
            // A broadcast for a different publisher id is ignored in the same way, and a missing
            // one falls through to the failure branch.
            if (publisherId != null && !listener.publisherId.equals(publisherId)) {
                Log.i(LOG_TAG, "Wrong publisher id in intent " + intent);
                return;
            }

            String event = intent.getStringExtra("AD_HANDLER_EVENT");
            try {
                // For example, an intent with event "ACTION_VIDEO_AD_READY" but no package extra
                // still fails, with "Intent missing KEY_AD_HANDLER_REI".
                if (packageName == null) {
                    listener.onAdFailedToLoad("Intent missing " + KEY_AD_HANDLER_REI);
                } else if (publisherId == null) {
                    listener.onAdFailedToLoad("Intent missing " + KEY_AD_HANDLER_PUI);
                } else if ("ACTION_VIDEO_AD_READY".equals(event) || "ACTION_OVERLAY_AD_READY".equals(event)) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad("AD_HANDLER_EVENT=" + event);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Unknown error", e);
            } finally {
                // Clearing the listener in finally frees the slot even when a listener callback
                // throws, so the next getProvidedInterstitial is not rejected.
                listener = null;
            }
        }
    }
}
