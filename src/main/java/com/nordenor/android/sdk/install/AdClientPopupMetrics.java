/*
 * Turns a screen's DisplayMetrics into the fixed sizes the popup views use: a dialog width, text
 * sizes and pixel paddings, margins and icon sizes. The constructor reads the smallest screen side
 * in dp and picks one of three tiers (above 720, above 500, the rest), then picks a dialog width
 * by orientation. Every field is final and set once, so each branch must assign every field that
 * the branch-independent lines at the top leave out. Text sizes stay in dp for setTextSize with
 * COMPLEX_UNIT_DIP, and all other sizes are converted to pixels.
 */
package com.nordenor.android.sdk.install;

import android.util.DisplayMetrics;

public class AdClientPopupMetrics {

    /** This dimensions is also {@link DownloadProgressView#progressBar} height */
    public final int progressBarHeightPx;

    public final int dialogWidth;
    public final int textSizeHeaderDp;
    public final int textSizeTitleDp;
    public final int textSizeMessageDp;
    public final int textSizeSmallDp;
    /** See for example {@link CheckInstallView#createTopButtons()} */
    public final int horizontalPaddingBasePx;
    /** See for example {@link CheckInstallView#createTopButtons()} */
    public final int verticalPaddingBasePx;
    public final int horizontalMarginBasePx;
    /** See for example {@link DownloadProgressView#createProgressBar()} */
    public final int verticalMarginBasePx;
    /** See for example {@link DownloadProgressView#progressBar} */
    public final int horizontalMarginDividerLinePx;
    public final int dividerLineHeightPx;
    public final int cautionIconSizePx;
    public final int cautionStepIconPaddingPx;
    public final int cautionStepTitlePaddingHorizontalPx;
    public final int cautionStepTitlePaddingVerticalPx;
    public final int dialogButtonPaddingVerticalPx;

    /**
     * Example: a 1080x1920 screen at density 2.0 has a smallest width of 540dp, so it takes the
     * middle tier; being portrait, its dialogWidth is 1080 - 1080/4 = 810px, and its base paddings
     * are 15dp = 30px.
     */
    public AdClientPopupMetrics(DisplayMetrics displayMetrics) {
        dividerLineHeightPx = dpToPx(2, displayMetrics);
        cautionStepTitlePaddingHorizontalPx = dpToPx(5, displayMetrics);
        cautionStepTitlePaddingVerticalPx = dpToPx(5, displayMetrics);
        dialogButtonPaddingVerticalPx = dpToPx(5, displayMetrics);
        progressBarHeightPx = dpToPx(5, displayMetrics);

        // Width is the current width in pixels, which changes with rotation, while the tier
        // depends only on the smaller side and so stays the same in both orientations.
        int width = displayMetrics.widthPixels;

        final float smallestWidthDp = getSmallestWidthDp(displayMetrics);

        if (smallestWidthDp > 720) {
            // In this tier a portrait screen gives two thirds of its width to the dialog and a
            // landscape screen gives half, e.g. 1600px wide in portrait gives 1600 - 533 = 1067px.
            dialogWidth = isVerticalOrientation(displayMetrics) ? width - width / 3 : width / 2;
            cautionStepIconPaddingPx = dpToPx(20, displayMetrics);
            textSizeHeaderDp = 22;
            textSizeTitleDp = 22;
            textSizeMessageDp = 18;
            textSizeSmallDp = 14;
            horizontalPaddingBasePx = dpToPx(20, displayMetrics);
            verticalPaddingBasePx = dpToPx(20, displayMetrics);
            horizontalMarginBasePx = dpToPx(20, displayMetrics);
            verticalMarginBasePx = dpToPx(20, displayMetrics);
            horizontalMarginDividerLinePx = dpToPx(15, displayMetrics);
            cautionIconSizePx = dpToPx(30, displayMetrics);

        } else if (smallestWidthDp > 500) {
            if (isVerticalOrientation(displayMetrics)) {
                dialogWidth = width - width / 4;
                cautionStepIconPaddingPx = dpToPx(15, displayMetrics);
            } else {
                dialogWidth = width / 2;
                cautionStepIconPaddingPx = dpToPx(15, displayMetrics);
            }

            textSizeHeaderDp = 18;
            textSizeTitleDp = 18;
            textSizeMessageDp = 14;
            textSizeSmallDp = 10;
            horizontalPaddingBasePx = dpToPx(15, displayMetrics);
            verticalPaddingBasePx = dpToPx(15, displayMetrics);
            horizontalMarginBasePx = dpToPx(15, displayMetrics);
            verticalMarginBasePx = dpToPx(15, displayMetrics);
            horizontalMarginDividerLinePx = dpToPx(10, displayMetrics);
            cautionIconSizePx = dpToPx(30, displayMetrics);

        } else {
            if (isVerticalOrientation(displayMetrics)) {
                dialogWidth = width - width / 8;
                cautionStepIconPaddingPx = dpToPx(10, displayMetrics);
            } else {
                // Landscape phones get three quarters of the width and portrait phones seven
                // eighths, because integer division rounds each cut down: 720 - 720/8 = 630px.
                dialogWidth = width - width / 4;
                cautionStepIconPaddingPx = dpToPx(20, displayMetrics);
            }
            textSizeHeaderDp = 18;
            textSizeTitleDp = 18;
            textSizeMessageDp = 14;
            textSizeSmallDp = 10;
            horizontalPaddingBasePx = dpToPx(10, displayMetrics);
            verticalPaddingBasePx = dpToPx(10, displayMetrics);
            horizontalMarginBasePx = dpToPx(10, displayMetrics);
            verticalMarginBasePx = dpToPx(10, displayMetrics);
            horizontalMarginDividerLinePx = dpToPx(8, displayMetrics);
            cautionIconSizePx = dpToPx(20, displayMetrics);
        }
    }

    private static float getSmallestWidthDp(final DisplayMetrics displayMetrics) {
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        // Uses the smaller of the two sides so the result does not depend on orientation;
        // 1200x1920 at density 1.5 gives 800dp.
        return Math.min(width, height) / displayMetrics.density;
    }

    private static boolean isVerticalOrientation(final DisplayMetrics displayMetrics) {
        // A square screen counts as landscape because the comparison is strict.
        return displayMetrics.widthPixels < displayMetrics.heightPixels;
    }

    private static int dpToPx(final int dp, final DisplayMetrics displayMetrics) {
        // The cast truncates rather than rounds, so 5dp at density 1.5 (7.5) becomes 7px and very
        // small values can lose a pixel.
        return (int) ((dp) * displayMetrics.density);
    }
}
