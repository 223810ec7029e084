/*
 * JUnit rule that starts a StandInServer before each test and stops it after, publishing its
 * address in the "app.server" system property, plus static helpers that drive the login screen
 * through to MainActivity. Tests call typeLogin or one of the loginToHome methods;
 * loginToHomeController waits for the background login reply with waitFor, then builds the home
 * screen from the intent the login screen started.
 */
package com.solretix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solretix.app.data.Pref;
import com.solretix.app.main.LoginActivity;
import com.solretix.app.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Test rule: the stand-in server on a free port, with the app's setting pointing at it; and the app's own steps. */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        Pref.mInstance = null; // the app keeps its preferences in a static; each test starts logged out
        // Port 0 lets the server take a free port, so address() is read after construction rather
        // than fixed in advance.
        server = new StandInServer(0);
        System.setProperty("app.server", server.address());
    }

    @Override
    protected void after() {
        // The property is cleared after the server stops, so a later test is not left pointing at
        // a closed server.
        server.stop();
        System.clearProperty("app.server");
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds; the final idle and check after the loop
        // let a condition met during the last sleep still pass.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Types the account into the login screen and taps log in; returns the login screen. */
    public static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginActivity_user_editText)).setText(user);
        ((EditText) login.findViewById(R.id.loginActivity_password_editText)).setText(password);
        login.findViewById(R.id.loginActivity_login_btn).performClick();
        return login;
    }

    /** Logs in as dana through the login screen and opens the home screen it starts. */
    public static MainActivity loginToHome() {
        return loginToHome("dana", "gems2024");
    }

    public static MainActivity loginToHome(String user, String password) {
        return loginToHomeController(user, password).get();
    }

    /** The same, as a controller, so a test can send the home screen to the background or recreate it. */
    public static ActivityController<MainActivity> loginToHomeController(String user, String password) {
        LoginActivity login = typeLogin(user, password);
        // The login screen finishes once the app has handled a successful reply; if it never does,
        // waitFor fails with "timed out".
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Building MainActivity from the intent the login started keeps whatever that intent
        // carries, as the app itself would pass it.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
