/*
 * Drives the login, password-reminder, log-out and settings screens under Robolectric against the
 * server of the StandIn rule. The tests check toasts, started intents, saved Pref values and the
 * requests the server recorded. Each test waits for asynchronous work with StandIn.waitFor, or by
 * idling the main looper, before it asserts. confirmLogout and field are static helpers that the
 * log-out tests share.
 */
package com.solretix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solretix.app.data.Pref;
import com.solretix.app.main.ForgotPwdActivity;
import com.solretix.app.main.LoginActivity;
import com.solretix.app.main.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 forgot password, J22 log out, J21 settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void forgotPasswordSendsAReminderToAKnownEmailOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtForgotPassword).performClick();
        // The reminder screen is built from the intent the login link started, which also proves
        // that the link targets ForgotPwdActivity.
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The empty e-mail must come first: it is rejected locally, so from then on the server's
        // request count stays one behind the case index.
        String[][] cases = {{"", "Enter your e-mail"}, {"dana@levi-diamonds.test", "A password reminder was sent to dana@levi-diamonds.test"},
                {"nobody@nowhere.test", "No account has the e-mail nobody@nowhere.test"}};
        for (int i = 0; i < cases.length; i++) {
            ((EditText) forgot.findViewById(R.id.edtEmail)).setText(cases[i][0]);
            forgot.findViewById(R.id.btnSubmit).performClick();
            // An effectively final copy is needed for the lambda; each case adds exactly one
            // toast.
            int shown = i + 1;
            StandIn.waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
            assertEquals(i, standIn.server.requests);
        }
        // Only the known address produced a reminder, and the server recorded it by user name
        // rather than by e-mail.
        assertEquals(List.of("dana"), standIn.server.reminders);
        forgot.findViewById(R.id.imgBack).performClick();
        assertTrue(forgot.isFinishing());
    }

    /** Confirms the log-out dialog and opens the login screen it starts. */
    static LoginActivity confirmLogout(MainActivity main) {
        // Relies on the log-out click having already shown its dialog; the title check ensures
        // this is the log-out dialog and not an older one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work, so the activity is finishing and its next intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static String field(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeTileOnlyClosesAndTheDrawerLogoutWithoutRememberMeBlanksTheLogin() {
        MainActivity main = StandIn.loginToHome();
        // The home tile's log-out finishes without starting the login screen and leaves the saved
        // login in place.
        main.findViewById(R.id.main_logout).performClick();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("dana", Pref.getInstance(main).getLoginId());

        main = StandIn.loginToHome();
        main.findViewById(R.id.logout).performClick();
        LoginActivity login = confirmLogout(main);
        // Concatenating the two values checks in one assertion that both are empty.
        assertEquals("", Pref.getInstance(login).getLoginId() + Pref.getInstance(login).getPassword());
        assertEquals("", field(login, R.id.loginActivity_user_editText) + field(login, R.id.loginActivity_password_editText));
    }

    @Test
    public void logoutWithRememberMeKeepsTheLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginActivity_user_editText)).setText("dana");
        ((EditText) login.findViewById(R.id.loginActivity_password_editText)).setText("gems2024");
        ((CheckBox) login.findViewById(R.id.chkRemember)).setChecked(true);
        login.findViewById(R.id.loginActivity_login_btn).performClick();
        // The login task is asynchronous, so the test waits until its callback finishes the
        // activity.
        StandIn.waitFor(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.setting).performClick(); // J21's log-out row does the drawer's log-out
        shadowOf(Looper.getMainLooper()).idle();
        // The settings row forwards to the drawer's log-out, so the same confirmation dialog
        // follows.
        main.findViewById(R.id.settings_logout).performClick();
        login = confirmLogout(main);
        // With remember-me checked, the new login screen is filled from Pref again.
        assertEquals("dana", field(login, R.id.loginActivity_user_editText));
        assertEquals("gems2024", field(login, R.id.loginActivity_password_editText));
        assertTrue(((CheckBox) login.findViewById(R.id.chkRemember)).isChecked());
    }

    @Test
    public void settingsShowTheVersionAndShareOrRateTheApp() {
        MainActivity main = StandIn.loginToHome();
        main.findViewById(R.id.main_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text comes from BuildConfig.VERSION_NAME, so this expectation changes with the
        // build's version.
        assertEquals("Version 1.0.5", ((TextView) main.findViewById(R.id.settings_version)).getText().toString());
        main.findViewById(R.id.settings_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser carries the share intent in EXTRA_INTENT, so the inner intent is unpacked to
        // check its action and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("market://details?id=com.solretix.app", share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.settings_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the same store link, but as the intent's data rather than as extra text.
        assertEquals("market://details?id=com.solretix.app", rate.getDataString());
    }
}
