/*
 * Builds the popup that reminds the user to install a downloaded APK, on top of the shared
 * AdClientPopupView layout. The constructor creates the three top buttons and the opt-out checkbox
 * into final fields first, then stacks title, message, the button row between two divider lines,
 * securityLayout and the checkbox into mainLayout. The texts depend on action.checkNumber: 0 means
 * the first notice right after download, and any other number uses the "forgot to install"
 * wording. The buttons and checkbox are public so the hosting activity can attach the listeners;
 * this class sets none.
 */
package com.nordenor.android.sdk.install;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class CheckInstallView extends AdClientPopupView {

    public final CheckInstallAction action;
    public final Button topCancelButton;
    public final Button topOpenButton;
    public final Button topFixButton;
    public final CheckBox optOutCheckBox;

    public CheckInstallView(final Activity activity, final CheckInstallAction action) {
        super(activity);
        this.action = action;

        // These must be assigned before createTopButtonsWithDividerLines runs, because
        // createTopButtons adds these fields to its layout and would otherwise add nulls.
        topCancelButton = createTopCancelButton();
        topOpenButton = createTopOpenButton();
        topFixButton = createTopFixButton();
        optOutCheckBox = createOptOutCheckBox();

        mainLayout.addView(createTitle(localization.getMessage(
            action.checkNumber == 0 ? "download_is_ready_msg" : "install_required_msg")));
        mainLayout.addView(createMessage(localization.getMessage(
            action.checkNumber == 0 ? "file_have_been_downloaded_msg" : "you_have_forgotten_to_install_msg")));
        mainLayout.addView(createTopButtonsWithDividerLines());
        mainLayout.addView(securityLayout);
        mainLayout.addView(optOutCheckBox);
    }

    private Button createTopCancelButton() {
        final Button button = createButton(COLOR_DIALOG_BLUE,
            createButtonBackground(Color.WHITE, COLOR_DIALOG_WHITE_BUTTON_HOVER, COLOR_DIALOG_WHITE_BUTTON_PRESSED),
            localization.getMessage("no_thanks_msg"));
        // The cast relies on createButton having given the button LinearLayout.LayoutParams; the
        // margin is set on that object in place, so no setLayoutParams call is needed.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        // Cancel gets only a right margin and the next buttons only a left one, so the gap between
        // two adjacent buttons is twice horizontalMarginBasePx.
        layoutParams.rightMargin = metrics.horizontalMarginBasePx;
        return button;
    }

    private Button createTopOpenButton() {
        final Button button = createButton(Color.WHITE,
            createButtonBackground(COLOR_DIALOG_BLUE_BUTTON, COLOR_DIALOG_BLUE_BUTTON_HOVER, COLOR_DIALOG_BLUE_BUTTON_PRESSED),
            localization.getMessage("open_msg"));
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.leftMargin = metrics.horizontalMarginBasePx;
        return button;
    }

    private Button createTopFixButton() {
        final Button button = createButton(Color.WHITE,
            createButtonBackground(COLOR_DIALOG_BLUE_BUTTON, COLOR_DIALOG_BLUE_BUTTON_HOVER, COLOR_DIALOG_BLUE_BUTTON_PRESSED),
            "FIX IT");
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.leftMargin = metrics.horizontalMarginBasePx;
        return button;
    }

    private CheckBox createOptOutCheckBox() {
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, metrics.textSizeMessageDp);
        checkBox.setText(localization.getMessage("never_show_this_window_msg"));
        checkBox.setTextColor(Color.BLACK);
        // The checkbox is hidden on checks 0, 1 and 2 and shown from check 3 onward, so the
        // opt-out appears only after repeated reminders.
        checkBox.setVisibility(action.checkNumber < 3 ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        checkBox.setLayoutParams(layoutParams);
        return checkBox;
    }

    private LinearLayout createTopButtonsWithDividerLines() {
        final LinearLayout linearLayout = createVerticalLayout();
        // The vertical wrapper drops its padding so the divider lines reach the wrapper's edges,
        // while the inner button row keeps its own padding.
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.addView(createDividerLine());
        linearLayout.addView(createTopButtons());
        linearLayout.addView(createDividerLine());
        return linearLayout;
    }

    private LinearLayout createTopButtons() {
        final LinearLayout topButtonsLayout = new LinearLayout(activity);
        topButtonsLayout.setPadding(
            metrics.horizontalPaddingBasePx, metrics.verticalPaddingBasePx,
            metrics.horizontalPaddingBasePx, metrics.verticalPaddingBasePx
        );
        topButtonsLayout.addView(topCancelButton);
        topButtonsLayout.addView(topOpenButton);
        topButtonsLayout.addView(topFixButton);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row wraps its content and is centred in its parent, so the buttons stay grouped in
        // the middle instead of stretching across the dialog.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        topButtonsLayout.setLayoutParams(layoutParams);
        return topButtonsLayout;
    }
}
