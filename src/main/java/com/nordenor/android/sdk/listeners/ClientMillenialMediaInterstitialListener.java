/*
 * Bridges Millennial Media interstitial callbacks into the shared AbstractListener reporting
 * methods for one ad client view, and moves each reporting call onto the main thread. Each
 * callback that reports wraps its work in a Runnable and passes it to runOnUiThread, which runs it
 * at once on the main looper and otherwise posts it to a static main-looper Handler. A load passes
 * the ad's isReady() as the loaded flag, and a failed load reports false and then the error
 * status. Shown, clicked and expired map to received, ad-screen and failure reports; closed and
 * left-application only log.
 */
package com.nordenor.android.sdk.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nordenor.android.sdk.type.AdNetwork;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.millennialmedia.InterstitialAd;

public class ClientMillenialMediaInterstitialListener extends AbstractListener implements InterstitialAd.InterstitialListener {

    private static final String TAG = "MMSDK";
    /**
     * Static, so every instance shares one Handler; because it is bound to the main looper, posted
     * runnables run on the main thread whichever thread created the instance.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private final AbstractAdClientView adClientView;

    public ClientMillenialMediaInterstitialListener(final AbstractAdClientView adClientView) {
        super(AdNetwork.MILLENNIAL_MEDIA);
        this.adClientView = adClientView;
    }

    /**
     * On the main thread the runnable finishes before this returns; from any other thread it is
     * only queued, so its reports happen later and out of step with the SDK callback.
     */
    public static void runOnUiThread(Runnable runnable){
        if(isUiThread())
            runnable.run();
        else
            mainHandler.post(runnable);
    }

    /**
     * A background thread without a looper gets null from myLooper(), so the comparison yields
     * false and work is posted instead of run inline.
     */
    public static boolean isUiThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void onLoaded(final InterstitialAd interstitialAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isReady() is read when the runnable runs, which after a post may be later than
                // when the SDK called onLoaded.
                onLoadedAd(adClientView, interstitialAd.isReady());
                Log.i(TAG, "Interstitial Ad loaded.");
            }
        });
    }

    @Override
    public void onLoadFailed(InterstitialAd interstitialAd, final InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loaded flag is set to false before the failure is reported, so both calls
                // reach the view in that order, inside one runnable.
                onLoadedAd(adClientView, false);
                onFailedToReceiveAd(adClientView, "MillennialMedia: Error : [" + interstitialErrorStatus.toString() + "]");
                Log.i(TAG, "Interstitial Ad load failed.");
            }
        });
    }

    @Override
    public void onShown(InterstitialAd interstitialAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onReceivedAd(adClientView);
                Log.i(TAG, "Interstitial Ad shown.");
            }
        });
    }

    @Override
    public void onShowFailed(InterstitialAd interstitialAd, final InterstitialAd.InterstitialErrorStatus interstitialErrorStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFailedToReceiveAd(adClientView, "MillennialMedia: Error : [" + interstitialErrorStatus.toString() + "]");
                Log.i(TAG, "Interstitial Ad show failed.");
            }
        });
    }

    @Override
    public void onClosed(InterstitialAd interstitialAd) {
        // Only logs, so it runs on the calling thread with no hop to the main looper.
        Log.i(TAG, "Interstitial Ad closed.");
    }

    @Override
    public void onClicked(InterstitialAd interstitialAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onShowAdScreen(adClientView);
                Log.i(TAG, "Interstitial Ad clicked.");
            }
        });
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial Ad left application.");
    }

    @Override
    public void onExpired(InterstitialAd interstitialAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expiry is reported as a failure with a fixed message, so the ad has to be loaded
                // again before it can be shown.
                onFailedToReceiveAd(adClientView, "MillennialMedia: InterstitialAd has expired and needs to be reloaded");
                Log.i(TAG, "Interstitial Ad expired.");
            }
        });
    }

}
