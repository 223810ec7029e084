/*
 * Picks text sizes and spacing for the landing screen from the device's smallest screen width in
 * dp. There are three tiers: above 720dp, above 500dp, and the rest. Text sizes stay in dp for the
 * caller to apply, while paddings, margins and the icon size are converted to pixels once in the
 * constructor. All values are final, so a new instance is needed if the display metrics change.
 */
package com.nordenor.android.sdk.inapp.landing;

import android.util.DisplayMetrics;

public class AdClientAppLandingMetrics {
    public final int textSizeHeaderDp;
    public final int textSizeTitleDp;
    public final int textSizeMessageDp;
    public final int textSizeSmallDp;
    public final int horizontalPaddingBasePx;
    public final int verticalPaddingBasePx;
    public final int horizontalMarginBasePx;
    public final int verticalMarginBasePx;
    public final int appIconPx;

    /**
     * Example: a 1080x1920 screen at density 3.0 has a smallest width of 360dp, so it takes the
     * last tier: padding 10dp becomes 30px and the icon 30dp becomes 90px.
     */
    public AdClientAppLandingMetrics(final DisplayMetrics displayMetrics) {
        final float smallestWidthDp = getSmallestWidthDp(displayMetrics);
        if (smallestWidthDp > 720.0f) {
            textSizeHeaderDp = 22;
            textSizeTitleDp = 22;
            textSizeMessageDp = 18;
            textSizeSmallDp = 14;
            horizontalPaddingBasePx = dpToPx(20, displayMetrics);
            verticalPaddingBasePx = dpToPx(20, displayMetrics);
            horizontalMarginBasePx = dpToPx(20, displayMetrics);
            verticalMarginBasePx = dpToPx(20, displayMetrics);
            appIconPx = dpToPx(45, displayMetrics);
        } else if (smallestWidthDp > 500.0f) {
            textSizeHeaderDp = 18;
            textSizeTitleDp = 18;
            textSizeMessageDp = 14;
            textSizeSmallDp = 10;
            horizontalPaddingBasePx = dpToPx(15, displayMetrics);
            verticalPaddingBasePx = dpToPx(15, displayMetrics);
            horizontalMarginBasePx = dpToPx(15, displayMetrics);
            verticalMarginBasePx = dpToPx(15, displayMetrics);
            appIconPx = dpToPx(40, displayMetrics);
        } else {
            textSizeHeaderDp = 18;
            textSizeTitleDp = 18;
            textSizeMessageDp = 14;
            textSizeSmallDp = 10;
            horizontalPaddingBasePx = dpToPx(10, displayMetrics);
            verticalPaddingBasePx = dpToPx(10, displayMetrics);
            horizontalMarginBasePx = dpToPx(10, displayMetrics);
            verticalMarginBasePx = dpToPx(10, displayMetrics);
            appIconPx = dpToPx(30, displayMetrics);
        }
    }

    /**
     * Using the smaller dimension keeps the tier the same in portrait and landscape.
     */
    private static float getSmallestWidthDp(final DisplayMetrics metrics) {
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
    }

    /**
     * True only for portrait; a square screen counts as not vertical.
     */
    private static boolean isVerticalOrientation(final DisplayMetrics metrics) {
        return metrics.widthPixels < metrics.heightPixels;
    }

    /**
     * The cast truncates toward zero: 15dp at density 1.5 gives 22px, not 23.
     */
    private static int dpToPx(final int dp, final DisplayMetrics displayMetrics) {
        return (int) (dp * displayMetrics.density);
    }
}
