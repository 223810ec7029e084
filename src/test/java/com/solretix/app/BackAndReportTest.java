/*
 * Checks how MainActivity handles back, the toolbar's home item and the home tile, and that a
 * failure report mail reaches an SMTP server. The screen tests start from a logged-in home screen
 * and call shown after each step, which settles the looper and the drawer before the container's
 * fragment class is read. The mail test runs a local GreenMail server on a free port and points
 * GmailSender at it through the gmailsender.smtp property.
 */
package com.solretix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.solretix.app.fragments.FragmentDiamondInfo;
import com.solretix.app.fragments.FragmentMain;
import com.solretix.app.fragments.FragmentNews;
import com.solretix.app.main.MainActivity;

import java.time.Duration;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** J23 back and home handling, J26 the report mail. */
@RunWith(RobolectricTestRunner.class)
public class BackAndReportTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Lets the screen change and the drawer's slide finish (Robolectric does not draw, so the slide is stepped). */
    static Class<?> shown(MainActivity main) {
        // One second of looper time covers delayed work such as the screen change. computeScroll
        // then advances the drawer, and a final idle runs whatever that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.dLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void backClosesTheDrawerPopsScreensAndCountsOnHome() {
        MainActivity main = StandIn.loginToHome();
        // android.R.id.home is the toolbar's navigation button; selecting it opens the drawer, as
        // the next assertion checks.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shown(main);
        assertTrue(main.dLayout.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, back only closes it and stays on the home screen.
        main.onBackPressed();
        shown(main);
        assertFalse(main.dLayout.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.news).performClick();
        assertEquals(FragmentNews.class, shown(main));
        // From another screen, back pops to FragmentMain.
        main.onBackPressed();
        assertEquals(FragmentMain.class, shown(main));

        // Cleared so that getLatestAlertDialog reflects only dialogs shown after this point.
        ShadowAlertDialog.reset(); // the login's progress dialog
        // On the home screen the first back shows nothing, the second asks whether to leave and
        // the third finishes the activity, so a count is kept across presses.
        main.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onBackPressed();
        assertEquals("Do you want to leave ??", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeOnAScreenRestartsOnTheHomeScreen() {
        MainActivity main = StandIn.loginToHome();
        main.findViewById(R.id.main_news).performClick();
        shown(main);
        // On another screen the home tile finishes and restarts MainActivity rather than popping
        // the screen, and the restarted activity opens on FragmentMain.
        main.findViewById(R.id.main_home).performClick();
        assertTrue(main.isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(FragmentMain.class, shown(main));
    }

    @Test
    public void theReportMailArrives() throws Exception {
        // Port 0 lets GreenMail take any free port, which getSmtp().getPort() reads back.
        GreenMail greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser("alerts@stonemart.example", "alerts@stonemart.example", "PASSWORD_PLACEHOLDER");
        greenMail.start();
        try {
            // Set before report runs because GmailSender reads the property in its constructor. A
            // port other than 465 makes it use STARTTLS only where offered, so plain SMTP works.
            System.setProperty("gmailsender.smtp", "127.0.0.1:" + greenMail.getSmtp().getPort());
            FragmentDiamondInfo.report("Search failed", "No answer from the site");
            // Blocks for up to 5000 ms waiting for one message, which covers a send that completes
            // after report returns.
            assertTrue(greenMail.waitForIncomingEmail(5000, 1));
            MimeMessage mail = greenMail.getReceivedMessages()[0];
            assertEquals("Search failed", mail.getSubject());
            // The content is trimmed so that line endings added around the text do not fail the
            // comparison.
            assertEquals("No answer from the site", ((String) mail.getContent()).trim());
        } finally {
            // Clearing the property in finally keeps later tests from sending to a stopped server.
            System.clearProperty("gmailsender.smtp");
            greenMail.stop();
        }
    }
}
