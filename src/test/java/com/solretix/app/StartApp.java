/*
 * Boots the app the way a launcher would: it asks the package manager for the launch intent,
 * builds that activity, and advances the main looper's clock three seconds so delayed work can
 * start the next screen. It then builds the screen that was started and prints every visible text
 * view in it. The StandIn rule supplies the server for any requests made on the way.
 */
package com.solretix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric hosts the app as Android would. It starts the manifest's MAIN/LAUNCHER activity
 * with the stand-in server running and the app's setting pointing at it, waits out the splash, and prints what
 * the next screen shows. Not part of the test run (the pom's surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The launcher activity is loaded by the class name in the intent's component, so the test
        // follows whatever the manifest declares.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName() + " (stand-in at " + standIn.server.address() + ")");
        // idleFor runs tasks posted with delays up to three seconds of simulated time; the next
        // screen is read only after this, so it must have been started within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The second screen is built from the intent the first one started, as the system would
        // have delivered it.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("then " + screen.getClass().getSimpleName() + " shows:");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first; an empty visible field prints its hint in brackets, hidden
     * text views print nothing, and children of any group are visited whatever the group's
     * visibility.
     */
    static void print(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            TextView t = (TextView) v;
            System.out.println("  " + t.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
