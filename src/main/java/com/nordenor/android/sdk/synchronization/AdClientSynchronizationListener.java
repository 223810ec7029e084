/*
 * Touch listener that starts click synchronization for one ad view when a finger lifts. It
 * consumes move events so they do not reach the touched view.
 */
package com.nordenor.android.sdk.synchronization;

import android.view.MotionEvent;
import android.view.View;

import com.nordenor.android.sdk.listeners.AbstractListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class AdClientSynchronizationListener implements View.OnTouchListener {
    private AbstractAdClientView sourceView;

    public AdClientSynchronizationListener(AbstractAdClientView sourceView) {
        this.sourceView = sourceView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = false;
        // ACTION_UP returns false after the sync starts, so the view's own click handling still
        // runs. Only ACTION_MOVE is consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            AbstractListener.startClickSync(sourceView);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            result = true;
        }
        return result;
    }
}
