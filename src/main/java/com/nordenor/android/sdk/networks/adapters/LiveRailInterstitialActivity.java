/*
 * Shows a LiveRail video ad full screen. onCreate builds a black frame that holds a hidden AdView
 * under a centred loading panel, and copies each intent extra whose key starts with LR_ into the
 * parameter map. If the intent has no extras, it finishes at once. onStart then registers one
 * listener for the ad's VPAID events and passes the map to the AdView; the initialized flag limits
 * this to once per instance. AdVideoStart swaps the loading panel for the AdView, while AdStopped,
 * AdError and AdClickThru close the activity. The client view arrives through a static setter and
 * is read when initAd builds its listener, so it has to be set before the activity starts;
 * onDestroy clears it.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordenor.android.sdk.install.AdClientPopupMetrics;
import com.nordenor.android.sdk.listeners.ClientLiveRailListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.liverail.library.AdView;
import com.liverail.library.events.VPAIDEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * LiveRailInterstitialActivity for LiveRailSupport.
 *
 */
public class LiveRailInterstitialActivity extends Activity {
    /**
     * Message shown under the spinner in the loading panel until the video starts.
     */
    private static final String LOADING_MSG = "Loading ad...";

    /**
     * Ad parameters handed to AdView.initAd, filled in onCreate from the LR_ extras, such as
     * LR_PUBLISHER_ID and LR_VIDEO_POSITION when LiveRailSupport starts this activity.
     */
    private Map<String,Object> parameters = new HashMap<String, Object>();

    private FrameLayout rootLayout;
    private LinearLayout progressLayout;
    /**
     * Static, so one value is shared by every instance and outlives any single activity until
     * onDestroy nulls it; it is set through setAbstractAdClientView and passed to the listener in
     * initAd.
     */
    private static AbstractAdClientView adClientView;

    protected AdView adView;
    /**
     * Guards initAd so that listeners are registered and the ad is requested only on the first
     * onStart, not again when a stopped activity starts again; onDestroy resets it.
     */
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(createContent());
        if (getIntent()!=null
                && getIntent().getExtras()!=null
                && getIntent().getExtras().size()>0) {
            for (String key : getIntent().getExtras().keySet()) {
                // Only LR_-prefixed extras are copied, and each value is stored as its toString()
                // form, so the map holds strings although its type allows any Object.
                if (key.startsWith("LR_")) {
                    parameters.put(key, getIntent().getExtras().get(key).toString());
                }
            }
        } else {
            // With no extras there are no ad parameters to request with, so the activity closes
            // itself.
            finish();
        }
    }

    /**
     * The AdView is added to the FrameLayout first and the progress panel second, so the panel
     * draws on top of the AdView until AdVideoStart hides it.
     */
    private ViewGroup createContent() {
        rootLayout = new FrameLayout(this);
        FrameLayout.LayoutParams rootContainerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT,
                Gravity.CENTER);
        rootLayout.setLayoutParams(rootContainerLp);

        //add AdView, only visible after video start
        adView = new AdView(getApplicationContext());
        adView.setBackgroundColor(Color.BLACK);
        // Kept invisible until the AdVideoStart event, so the loading panel is what the user sees
        // first.
        adView.setVisibility(View.INVISIBLE);
        adView.setDebug(true);
        FrameLayout.LayoutParams adViewLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        rootLayout.addView(adView,adViewLp);

        //add progressLayouot, visible until video start
        progressLayout = new LinearLayout(LiveRailInterstitialActivity.this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 17.0f);
        progressLayout.setGravity(Gravity.CENTER);
        progressLayout.setLayoutParams(layoutParams);
        progressLayout.setOrientation(LinearLayout.VERTICAL);

        // The panel is sized like a dialog from the screen metrics: dialogWidth wide and half as
        // tall, so a dialogWidth of 600 px gives a 600 by 300 px panel. The message text size
        // comes from the same metrics.
        final AdClientPopupMetrics adClientPopupMetrics = new AdClientPopupMetrics(getDefaultDisplayMetrics(LiveRailInterstitialActivity.this));
        LinearLayout.LayoutParams progressLayoutLp = new LinearLayout.LayoutParams(
                adClientPopupMetrics.dialogWidth, adClientPopupMetrics.dialogWidth / 2);
        LinearLayout progressCenterLayout = new LinearLayout(LiveRailInterstitialActivity.this);
        progressCenterLayout.setLayoutParams(progressLayoutLp);
        progressCenterLayout.setOrientation(LinearLayout.VERTICAL);
        progressCenterLayout.setGravity(Gravity.CENTER);
        progressCenterLayout.setBackgroundColor(Color.BLACK);
        progressCenterLayout.setBackground(createDialogBackground());

        ProgressBar pbLoading = new ProgressBar(LiveRailInterstitialActivity.this);
        final TextView textView = createTextView(adClientPopupMetrics.textSizeMessageDp, Color.WHITE,Gravity.CENTER, LOADING_MSG);

        progressCenterLayout.addView(pbLoading);
        progressCenterLayout.addView(textView);

        progressLayout.addView(progressCenterLayout);

        rootLayout.addView(progressLayout);
        return rootLayout;
    }

    /**
     * The size argument is applied in dip units.
     */
    protected TextView createTextView(int textSizeDp, int color, int gravity, String text) {
        TextView textView = new TextView(LiveRailInterstitialActivity.this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        textView.setTextColor(color);
        textView.setText(text);
        textView.setGravity(gravity);

        // LinearLayout params, so the returned view is meant for a LinearLayout parent such as the
        // progress panel; it fills the parent's width and wraps its text height.
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textViewLp);
        return textView;
    }

    /**
     * Two layers drawn in order: a black filled rounded rectangle, then a 2-pixel white outline on
     * top. Both use the same shape, so the outline follows the fill's corners.
     */
    private Drawable createDialogBackground() {
        float[] outerR = new float[8];
        // Eight radii are four corners, each with an x and a y radius; filling all with 20 gives
        // every corner a 20-pixel circular curve.
        Arrays.fill(outerR, 20.0f);
        RoundRectShape shape = new RoundRectShape(outerR, null, null);

        ShapeDrawable fillDrawable = new ShapeDrawable(shape);
        fillDrawable.getPaint().setStyle(Paint.Style.FILL);
        fillDrawable.getPaint().setColor(Color.BLACK);

        ShapeDrawable strokeDrawable = new ShapeDrawable(shape);
        strokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        strokeDrawable.getPaint().setStrokeWidth(2);
        strokeDrawable.getPaint().setColor(Color.WHITE);
        return new LayerDrawable(new Drawable[]{fillDrawable, strokeDrawable});
    }

    /**
     * Reads the default display's metrics into a new DisplayMetrics; createContent uses them to
     * size the loading panel.
     */
    private static DisplayMetrics getDefaultDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adView is null after onDestroy, and the initialized flag keeps the request from running
        // again when the activity restarts after being stopped.
        if (adView != null && !initialized) {
            initAd();
        }
    }

    private void initAd() {
        // Shows the loading panel while the ad loads; only AdVideoStart hides it again.
        progressLayout.setVisibility(View.VISIBLE);

        // The same listener handles every registered event type. super.onEvent runs the base
        // listener's handling first, and then the activity reacts only to the types tested below;
        // any other type changes nothing here.
        ClientLiveRailListener clientLiveRailListener = new ClientLiveRailListener(adClientView, adView){
            @Override
            public void onEvent(VPAIDEvent e) {
                super.onEvent(e);
                //process LiveRail events
                if(e.getType().equals("AdStopped")
                || e.getType().equals("AdError")
                || e.getType().equals("AdClickThru")){
                    // A stop, an error or a click-through each end the interstitial; onDestroy
                    // then stops the AdView and drops it.
                    LiveRailInterstitialActivity.this.finish();
                } else if (e.getType().equals("AdVideoStart")) {
                    // Once the video plays, GONE takes the loading panel out of the layout
                    // entirely, and the AdView is shown in its place.
                    progressLayout.setVisibility(View.GONE);
                    rootLayout.setBackgroundColor(Color.BLACK);
                    LiveRailInterstitialActivity.this.adView.setBackgroundColor(Color.BLACK);
                    LiveRailInterstitialActivity.this.adView.setVisibility(View.VISIBLE);
                }
            }
        };
        //AdStopped   //when ad is stopped, we will finish activity
        adView.addEventListener("AdLoaded", clientLiveRailListener);
        // Only event types registered here reach the listener, so AdVideoStart, AdStopped, AdError
        // and AdClickThru must stay in this list for the show and close logic to work.
        adView.addEventListener("AdStarted", clientLiveRailListener);
        adView.addEventListener("AdImpression", clientLiveRailListener);
        adView.addEventListener("AdVideoStart", clientLiveRailListener);
        adView.addEventListener("AdStopped", clientLiveRailListener);
        adView.addEventListener("AdPaused", clientLiveRailListener);
        adView.addEventListener("AdPlaying", clientLiveRailListener);
        adView.addEventListener("AdSkipped", clientLiveRailListener);
        adView.addEventListener("AdUserClose", clientLiveRailListener);
        adView.addEventListener("AdError", clientLiveRailListener); //when ad is failed to process, we will finish activity
        adView.addEventListener("AdClickThru", clientLiveRailListener);  //when click-through occurs, we will finish activity

        // Requests the ad with the LR_ parameters collected in onCreate; the flag is set
        // afterwards, so a later onStart skips this whole method.
        adView.initAd(parameters);
        initialized = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground, and onResume resumes it.
        if (adView != null) {
            adView.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView!=null) {
            adView.resumeAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from outliving this activity, so a later
        // interstitial has to set it again before it starts.
        adClientView = null;
        if (adView!=null) {
            adView.stopAd();
        }
        // Once adView is null, the guards in onStart, onPause, onResume and onBackPressed skip any
        // further ad calls.
        adView=null;
        initialized = false;
    }

    @Override
    public void onBackPressed() {
        if (adView!=null) {
            // Stops the ad before the default back handling finishes the activity.
            adView.stopAd();
        }
        super.onBackPressed();
    }

    /**
     * Has to be called before the activity reaches onStart, because initAd reads this static when
     * it builds its listener; LiveRailSupport calls it just before starting the activity.
     */
    public static void setAbstractAdClientView(AbstractAdClientView adClientView){
        LiveRailInterstitialActivity.adClientView = adClientView;
    }
}
