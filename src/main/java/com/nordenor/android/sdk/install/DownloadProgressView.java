/*
 * Shows download progress for an APK in the shared AdClientPopupView layout. The constructor
 * creates the byte and percent labels and the progress bar first, because the layout builders add
 * those fields, and then stacks title, message, the progress block between two divider lines, and
 * securityLayout. setProgress updates all three progress views at once from a byte count and a
 * total. The bar uses its own two-layer drawable instead of the platform theme.
 */
package com.nordenor.android.sdk.install;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadProgressView extends AdClientPopupView {

    public final DownloadProgressAction action;
    private final ProgressBar progressBar;
    private final TextView byteProgressView;
    private final TextView percentProgressView;

    public DownloadProgressView(final Activity activity, final DownloadProgressAction action) {
        super(activity);
        this.action = action;

        byteProgressView = createByteProgressView();
        percentProgressView = createPercentProgressView();
        progressBar = createProgressBar();

        mainLayout.addView(createTitle(localization.getMessage("thank_you_msg")));
        mainLayout.addView(createMessage(localization.getMessage("please_wait_msg")));
        mainLayout.addView(createProgressViewWithDividerLines());
        mainLayout.addView(securityLayout);
    }

    /**
     * The max is set before the progress because ProgressBar clamps progress to the current max;
     * in the other order an early small max would cut the value.
     */
    public void setProgress(int progress, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(progress);
        // Formatter.formatFileSize renders sizes in the activity's locale with units, e.g. "5.24
        // MB of 10.49 MB".
        byteProgressView.setText(formatSize(progress) + " of " + formatSize(total));
        // Multiplying by 100L does the arithmetic in long, so byte counts above about 21 MB do not
        // overflow int; 5,242,880 of 10,485,760 shows "50%", and integer division rounds down.
        percentProgressView.setText(progress * 100L / total + "%");
    }

    private String formatSize(long sizeInBytes) {
        return Formatter.formatFileSize(activity, sizeInBytes);
    }

    private LinearLayout createProgressViewWithDividerLines() {
        final LinearLayout linearLayout = createVerticalLayout();
        // The wrapper has no padding so the divider lines and bar margins alone decide the
        // spacing.
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.addView(createDividerLine());
        linearLayout.addView(createByteAndPercentProgressView());
        linearLayout.addView(progressBar);
        linearLayout.addView(createDividerLine());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    private LinearLayout createByteAndPercentProgressView() {
        final LinearLayout byteAndPercentLayout = createHorizontalLayout();
        byteAndPercentLayout.addView(byteProgressView);
        byteAndPercentLayout.addView(percentProgressView);
        byteAndPercentLayout.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return byteAndPercentLayout;
    }

    private TextView createByteProgressView() {
        // A single space gives the label a line of height before the first setProgress call, so
        // the layout does not jump when text appears.
        final TextView textView = createTextView(metrics.textSizeMessageDp, Color.GRAY, Gravity.START, " ");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both labels have weight 1, so the row is split in two equal halves: bytes aligned to the
        // start, percent to the end.
        layoutParams.weight = 1;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private TextView createPercentProgressView() {
        final TextView textView = createTextView(metrics.textSizeMessageDp, Color.GRAY, Gravity.END, " ");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = metrics.horizontalMarginBasePx;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private ProgressBar createProgressBar() {
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setProgressDrawable(createProgressDrawable());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, metrics.progressBarHeightPx);
        layoutParams.setMargins(metrics.horizontalMarginDividerLinePx, 0, metrics.horizontalMarginDividerLinePx, metrics.verticalMarginBasePx);
        progressBar.setLayoutParams(layoutParams);
        return progressBar;
    }

    private static Drawable createProgressDrawable() {
        // The grey rectangle is the track; the blue fill sits in a ClipDrawable that shows only a
        // horizontal share of the fill from the start edge, by its level, so the grey shows
        // through past the filled part.
        final ShapeDrawable shapeDrawableBackground = new ShapeDrawable(new RectShape());
        shapeDrawableBackground.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBackground.getPaint().setColor(COLOR_DIALOG_GREY);
        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(COLOR_DIALOG_BLUE);
        return new LayerDrawable(new Drawable[]{
            shapeDrawableBackground, new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)});
    }
}
