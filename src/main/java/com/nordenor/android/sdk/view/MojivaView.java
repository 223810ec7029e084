/*
 * Adds nothing to MASTAdView. Each constructor passes its arguments unchanged to the matching
 * superclass constructor, including the site and zone IDs as nullable Integer objects and the
 * optional test mode flag.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.MASTAdView.MASTAdView;

public class MojivaView extends MASTAdView {

    public MojivaView(Context context, Integer inOpadSiteID, Integer inOpadZoneID, boolean testMode) {
        super(context, inOpadSiteID, inOpadZoneID, testMode);
    }

    public MojivaView(Context context) {
        super(context);
    }

    public MojivaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MojivaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MojivaView(Context context, Integer inOpadSiteID, Integer inOpadZoneID) {
        super(context, inOpadSiteID, inOpadZoneID);
    }

}
