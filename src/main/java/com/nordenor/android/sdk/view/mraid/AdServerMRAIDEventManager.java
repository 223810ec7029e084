/*
 * Turns an MRAID event into a call on the page's mraid object and runs it in the ad view through
 * Util.evalJsCode. Each event is logged before its script runs.
 */
package com.nordenor.android.sdk.view.mraid;

import android.util.Log;

import com.nordenor.android.sdk.Util;
import com.nordenor.android.sdk.view.AdClientView;

public class AdServerMRAIDEventManager {

    private static final String FIRE_EVENT_TEMPLATE = "mraid.fireEvent('%s');";
    private static final String FIRE_ERROR_TEMPLATE = "mraid.fireError('%s');";
    private AdClientView view;

    public AdServerMRAIDEventManager(AdClientView view){
        this.view = view;
    }

    public void fireJSEvent(AdServerMRAIDEvent event) {
        Log.d("AdClientSDK", "Firing event: " + event.getJsNotation());
        // ERROR goes to mraid.fireError and every other event to mraid.fireEvent, each with the
        // event's JS notation as its single quoted argument.
        switch (event) {
            case ERROR:
                Util.evalJsCode(String.format(FIRE_ERROR_TEMPLATE, event.getJsNotation()), view);
                break;
            default:
                Util.evalJsCode(String.format(FIRE_EVENT_TEMPLATE, event.getJsNotation()), view);
                break;
        }
    }

}
