/*
 * Bridges AerServ interstitial events to the SDK's listener hooks for one ad view. Each event from
 * onAerServEvent is posted to the activity's UI thread, where a switch maps it to a hook. A load
 * reports the ad once per showing, a failure passes the event's argument list on as text, a click
 * opens the ad screen, and a preload-ready signal marks the interstitial as loaded. The isLoaded
 * flag is read and written only inside that posted runnable, so all access to it happens on the UI
 * thread.
 */
package com.nordenor.android.sdk.listeners;

import android.app.Activity;
import android.util.Log;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import java.util.List;

public class ClientAerServIntersitialEventListener extends AbstractListener implements AerServEventListener {
    private final Activity activity;
    private final AbstractAdClientView adClientView;
    /**
     * Set on the first AD_LOADED and cleared by AD_DISMISSED or AD_COMPLETED. For example, the
     * events load, load, dismiss, load call onReceivedAd twice, not three times.
     */
    private boolean isLoaded = false;
    private AerServInterstitial mInterstitial;

    public ClientAerServIntersitialEventListener(Activity activity, AbstractAdClientView adClientView) {
        super(AdNetwork.AER_SERV);
        this.activity = activity;
        this.adClientView = adClientView;
    }

    public void onAerServEvent(final AerServEvent event, final List<Object> list) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("AdClientSDK", "AerServEvent event : " + event);
                switch (event) {
                    case AD_DISMISSED:
                        isLoaded = false;
                        break;
                    case AD_LOADED:
                        // report only the first load until the ad is dismissed or completed
                        if (!isLoaded) {
                            onReceivedAd(adClientView);
                            isLoaded = true;
                        }
                        break;
                    case AD_FAILED:
                        onFailedToReceiveAd(adClientView, "AerServ:" + list.toString());
                        break;
                    case AD_COMPLETED:
                        isLoaded = false;
                        break;
                    case AD_CLICKED:
                        onShowAdScreen(adClientView);
                        break;
                    case PRELOAD_READY:
                    	onLoadedAd(adClientView, true);
                    	break;
                    // Any other event is logged above and otherwise ignored.
                    default:
                        return;
                }
            }
        });
    }

	public void setInterstitial(AerServInterstitial interstitial) {
		this.mInterstitial = interstitial;
	}
}
