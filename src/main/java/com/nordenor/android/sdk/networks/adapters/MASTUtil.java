/*
 * Sets a MASTAdView's request size to the full default-display size in pixels, writing the width
 * and height into the ad request's size_x and size_y properties, then asks the view to lay out
 * again.
 */
package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.MASTAdView.MASTAdView;

public class MASTUtil {
    public static void setAdLayoutParams(Context context, MASTAdView adView) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        adView.getAdRequest().setProperty("size_x", width);
        adView.getAdRequest().setProperty("size_y", height);
        adView.requestLayout();
    }
}
