/*
 * Covers the path from the splash screen to home. SpalshScreenActivity starts LoginActivity after
 * its delay. A successful login stores the session fields in Pref and shows FragmentMain. A
 * refused login keeps the login screen open and stores no session. An empty field stops the login
 * before any request is sent. The StandIn rule supplies the server, and its typeLogin and
 * loginToHome drive the login screen.
 */
package com.solretix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.StandIn;
import com.solretix.app.data.Pref;
import com.solretix.app.fragments.FragmentMain;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void splashOpensLoginAfterItsDelay() {
        SpalshScreenActivity splash = Robolectric.buildActivity(SpalshScreenActivity.class).setup().get();
        // Advancing the clock by 2500 ms and then 600 ms more brackets the splash delay: nothing
        // has started at 2.5 s, and LoginActivity has started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() {
        MainActivity main = StandIn.loginToHome();
        Pref pref = Pref.getInstance(main);
        // 36 is the length of a UUID string, the form of session id that the server's login
        // returns.
        assertEquals(36, pref.getSessionId().length());
        assertEquals("501", pref.getCustomerId());
        assertEquals("7001", pref.getUserId());
        assertEquals("Levi Diamonds Ltd", pref.getUserCompany());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentMain);
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() {
        LoginActivity login = StandIn.typeLogin("dana", "nope");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The stored session id is still the default, so the refusal wrote nothing.
        assertEquals("", Pref.getInstance(login).getSessionId());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity login = StandIn.typeLogin("dana", "");
        // Only idling is needed: the empty field is refused on the device, so there is no reply to
        // wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter user name and password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The server's request counter staying at 0 shows that no request reached it.
        assertEquals(0, standIn.server.requests);
    }
}
