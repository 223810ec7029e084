/*
 * Drives MainActivity's search screens under Robolectric after logging in through StandIn, then
 * checks the result lists, detail screens and share and mail dialogs, and the intents and
 * clipboard text they produce. openSearch logs in and taps a home tile. search() taps the search
 * button and waits for a results screen or a toast. row() scrolls the results list so a row's view
 * holder exists. sendMarkupMail fills the last dialog shown and reads the mail intent it starts.
 * After every ActivityController.recreate, main must be taken again from home, because recreate
 * builds a new activity.
 */
package com.solretix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.ScreenTest;
import com.solretix.app.StandIn;
import com.solretix.app.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5-J10 and J25: searching diamonds and buy requests against the stand-in, and what the results lead to. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTest {

    View row(int position, int id) {
        RecyclerView rv = (RecyclerView) view(R.id.rv_search_result);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled and the looper idled first; without this, row 5 of a six-row list
        // could throw a NullPointerException.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, which is what a tap on the row needs; 0 is never a
        // resource id (Resources.ID_NULL).
        return id == 0 ? row : row.findViewById(id);
    }

    String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Opens the search form from its home tile. */
    ActivityController<MainActivity> home;

    /**
     * Logs in afresh on every call and keeps the controller in home, so that a test can recreate
     * the activity later.
     */
    void openSearch(int tile) {
        home = StandIn.loginToHomeController("dana", "gems2024");
        main = home.get();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps search and waits for the results screen. */
    void search() {
        // The back stack is counted first so that the wait can tell a newly pushed results screen
        // from the ones already there. A toast also ends the wait, because an empty or failed
        // search stays on the form and only shows a toast.
        int before = main.getSupportFragmentManager().getBackStackEntryCount();
        view(R.id.search_params_search_button).performClick();
        StandIn.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() > before
                || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Fills in the markup mail dialog that is shown, sends it, and returns the mail it starts (null if none). */
    String sendMarkupMail(String markup, boolean includePrice) {
        // Uses whichever dialog was shown last, so the caller must open the markup mail dialog
        // just before this call; only the markup and the price box vary.
        android.app.Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.et_recipient_name)).setText("Ann");
        ((EditText) mail.findViewById(R.id.et_email)).setText("ann@buyer.test");
        ((EditText) mail.findViewById(R.id.et_markup)).setText(markup);
        ((CheckBox) mail.findViewById(R.id.check_price_included)).setChecked(includePrice);
        mail.findViewById(R.id.btn_send_email).performClick();
        // getNextStartedActivity also takes the intent off the queue, so two sends in one test
        // each see their own mail. Null means the dialog refused to send.
        Intent sent = shadowOf(main).getNextStartedActivity();
        // The mailto data is percent-encoded; decoding it lets callers match plain text such as a
        // price line.
        return sent == null ? null : Uri.decode(sent.getDataString());
    }

    /**
     * Three tests start from these same three results.
     */
    void searchRoundOrPearDToG() {
        openSearch(R.id.main_search);
        tap(R.id.recy_shape_list, 0); // Round
        tap(R.id.recy_shape_list, 2); // Pear
        ((EditText) view(R.id.search_params_carat_from)).setText("0.5");
        ((EditText) view(R.id.search_params_carat_to)).setText("1.3");
        tap(R.id.rv_color, 0); // D
        tap(R.id.rv_color, 3); // G
        search();
    }

    @Test
    public void diamondSearchListsExactlyTheMatchingDiamonds() {
        searchRoundOrPearDToG();
        assertTrue(shown() instanceof FragmentResult);
        assertEquals("Diamonds Search Results", text(view(R.id.main_title)));
        assertEquals("(3)", text(view(R.id.main_title_count)));
        assertEquals("ITEM ID: 1001", text(row(0, R.id.tv_itemid)));
        assertEquals("ITEM ID: 1002", text(row(1, R.id.tv_itemid)));
        assertEquals("ITEM ID: 1038", text(row(2, R.id.tv_itemid)));
    }

    @Test
    public void tappingADiamondShowsItsDetailsAndItsReport() {
        searchRoundOrPearDToG();
        // Row 0 is item 1001, as the previous test shows, so the details checked here are that
        // diamond's.
        row(0, 0).performClick();
        assertTrue(shown() instanceof FragmentDiamondInfo);
        assertEquals("1.21", text(view(R.id.diamond_info_Carat)));
        assertEquals("Israel", text(view(R.id.diamond_info_country)));
        assertEquals("Levi Diamonds Ltd", text(view(R.id.diamond_info_company)));
        assertEquals("6.66", text(view(R.id.diamond_info_length)));
        assertEquals("4.06", text(view(R.id.diamond_info_height)));
        home.recreate(); // a recreated screen keeps its diamond
        main = home.get();
        assertEquals("1.21", text(view(R.id.diamond_info_Carat)));
        view(R.id.diamond_info_email).performClick();
        Uri mail = shadowOf(main).getNextStartedActivity().getData();
        // A mailto URI's scheme-specific part is the address followed by ?subject and body
        // parameters, so splitting at the first ? leaves only the address.
        assertEquals("dana@levi-diamonds.test", mail.getSchemeSpecificPart().split("\\?")[0]);
        // J25: the grading report's page embeds its PDF, which opens in the viewer
        view(R.id.diamond_info_grading_report_scan).performClick();
        // peekNextStartedActivity leaves the viewer's intent queued, so the next line can still
        // take it.
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/Reports/2140000000.pdf"));
    }

    @Test
    public void shareWithMarkupShareAndCopyLink() {
        searchRoundOrPearDToG();
        row(0, R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_with_markup).performClick();
        // A lone dot is not a number, so no mail starts and the helper returns null; the toast
        // that explains why is checked next.
        assertEquals(null, sendMarkupMail(".", true));
        assertEquals("Markup must be a number", ShadowToast.getTextOfLatestToast());
        String sent = sendMarkupMail("10", true);
        assertTrue(sent.startsWith("mailto:ann@buyer.test"));
        // 6550 × 1.10 = 7205. The next line checks that the base price appears nowhere in the
        // mail.
        assertTrue(sent.contains("Asking Price Per Carat: $7205")); // 6550 + 10%
        assertFalse(sent.contains("6550"));

        row(0, R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        // Sharing goes through a chooser, whose intent carries the actual share intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Id: 1001"));

        row(0, R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.gemtrade.example/Diamonds/1001.jpg", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aPlainShareAfterAMarkupMailCarriesTheSharedDiamondsOwnPrices() {
        searchRoundOrPearDToG();
        row(0, R.id.tv_mail).performClick(); // the markup mail of 1001, its price box left unticked
        // With the box unticked, the price lines stay in the mail but are empty, each label
        // followed directly by a newline.
        assertTrue(sendMarkupMail("10", false).contains("Total Price: \n Asking Price Per Carat: \n Asking Price Per Carat: \n"));
        // Sharing row 1 straight after the mail checks that the unticked mail leaves nothing
        // behind: 1002's own prices must appear.
        row(1, R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Id: 1002"));
        assertTrue(text.contains("Total Price: $4870\n Asking Price Per Carat: $9550\n Asking Price Per Carat: $9550\n"));
        row(1, R.id.tv_mail).performClick(); // after that share, again unticked
        assertTrue(sendMarkupMail("10", false).contains("Total Price: \n Asking Price Per Carat: \n"));
    }

    @Test
    public void theDetailsScreensMarkupMailCarriesPricesOnlyWithItsBoxTicked() {
        searchRoundOrPearDToG();
        row(0, 0).performClick();
        view(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_with_markup).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.check_price_included)).setChecked(true);
        // The box is ticked and the dialog cancelled. The next dialog is sent unticked, so its
        // mail must carry no price, which shows the cancelled tick was not kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        view(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_with_markup).performClick();
        assertFalse(sendMarkupMail("10", false).contains("price"));
        view(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_with_markup).performClick();
        // Ticked, the details screen writes the marked-up price as a decimal, 6550 × 1.10 =
        // 7205.0, unlike the list's whole-dollar "$7205".
        assertTrue(sendMarkupMail("10", true).contains("Asking price per ct: 7205.0"));
    }

    @Test
    public void buyRequestSearchListsTheMatchingRequestsAndShowsOne() {
        // The buy request tile opens the same FragmentSearchParams as the diamond tile; with only
        // Round picked, two requests match.
        openSearch(R.id.main_buy_request);
        tap(R.id.recy_shape_list, 0); // Round
        search();
        assertEquals("Buy Requests Search Results", text(view(R.id.main_title)));
        assertEquals("(2)", text(view(R.id.main_title_count)));
        assertEquals("Buy request ID: 9001", text(row(0, R.id.tv_bur_request_id)));
        assertEquals("GIA", text(row(0, R.id.tv_grading_report)));

        // J10: share and mail from the list
        row(1, R.id.tv_share).performClick();
        // Unlike a diamond row, a request row's share starts the chooser at once, with no dialog
        // in between.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Buy Request Id: 9003"));
        row(1, R.id.tv_mail).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("mailto:mara@smit-trading.test"));

        // J9: the request's details, and its e-mail row mails the requester
        row(0, 0).performClick();
        assertTrue(shown() instanceof FragmentDiamondBuyReqestInfo);
        home.recreate();
        main = home.get();
        assertEquals("Belgium", text(view(R.id.buy_request_Country)));
        view(R.id.diamond_info_email).performClick();
        Uri mail = shadowOf(main).getNextStartedActivity().getData();
        assertTrue(mail.toString().startsWith("mailto:eli@cohen-stones.test"));
        assertTrue(Uri.decode(mail.toString()).contains("Make(Cut Grade): EX-VG"));
    }

    @Test
    public void aSearchThatMatchesNothingSaysSo() {
        openSearch(R.id.main_search);
        ((EditText) view(R.id.search_params_carat_from)).setText("50");
        search();
        assertEquals("no result", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof FragmentSearchParams);
    }

    @Test
    public void aSearchThatCannotReachTheSiteSaysSoAndClosesItsDialog() {
        openSearch(R.id.main_search);
        // With the server stopped the request fails, and the app shows the same toast as for an
        // empty result.
        standIn.server.stop();
        search();
        assertEquals("no result", ShadowToast.getTextOfLatestToast());
        // dialog is the form's field shown while a search waits; it can be read here because the
        // test is in the same package, and it must be closed after the failure.
        assertFalse(((FragmentSearchParams) shown()).dialog.isShowing());
    }

    @Test
    public void aSearchAnsweredAfterTheAppWasLeftOrTurnedShowsOrDropsItsResults() {
        ActivityController<MainActivity> c = StandIn.loginToHomeController("dana", "gems2024");
        main = c.get();
        main.findViewById(R.id.main_search).performClick();
        int before = main.getSupportFragmentManager().getBackStackEntryCount();
        // The server's answer method is synchronized, so while this block holds the server's
        // monitor its reply waits. That lets the activity be paused, have its state saved and be
        // stopped before the reply is sent.
        synchronized (standIn.server) { // the stand-in holds its answer until the app is in the background
            view(R.id.search_params_search_button).performClick();
            c.pause().saveInstanceState(new Bundle()).stop();
        }
        // The results screen is pushed even though the activity is stopped, and it must still be
        // on top after the restart.
        StandIn.waitFor(() -> main.getSupportFragmentManager().getBackStackEntryCount() > before);
        c.restart().resume();
        assertTrue(shown() instanceof FragmentResult);

        main.getSupportFragmentManager().popBackStack();
        android.app.Dialog searching;
        synchronized (standIn.server) { // and once the screen was turned
            view(R.id.search_params_search_button).performClick();
            searching = ShadowDialog.getLatestDialog();
            c.recreate();
        }
        // searching is the old instance's dialog. Once it closes, the reply has been handled, and
        // the form, not a results screen, must be shown.
        StandIn.waitFor(() -> !searching.isShowing());
        main = c.get();
        assertEquals(1, ((FragmentSearchParams) shown()).type); // still the diamond search
    }

    @Test
    public void seeMoreSendsNoSelectionItsNewGridDoesNotShow() {
        openSearch(R.id.main_search);
        tap(R.id.recy_shape_list, 2); // Pear
        tap(R.id.rv_color, 0); // D
        // Opening the see-more grids must drop the picks made in the short grids, so the search
        // counts the same 39 rows as a search with no filter.
        view(R.id.tv_shape_seemore).performClick();
        view(R.id.tv_color_seemore).performClick();
        search();
        assertEquals("(39)", text(view(R.id.main_title_count))); // every white diamond
    }

    @Test
    public void clearSendsNoOldFilter() {
        openSearch(R.id.main_search);
        tap(R.id.recy_shape_list, 0);
        tap(R.id.rv_color, 0);
        // Clear must drop both earlier picks, giving the same 39 rows as the see-more test.
        view(R.id.tv_clear_search).performClick();
        search();
        assertEquals("(39)", text(view(R.id.main_title_count))); // every white diamond
    }

    @Test
    public void aChosenCountryAloneIsSearched() {
        openSearch(R.id.main_search);
        view(R.id.search_params_spinner_countries).performClick();
        // The country picker is an alert dialog holding a ListView. performItemClick needs the
        // row's view, which is built here from the adapter.
        ListView countries = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        countries.performItemClick(countries.getAdapter().getView(1, null, countries), 1, 1); // Israel, besides "All countries"
        search();
        assertEquals("(6)", text(view(R.id.main_title_count))); // the white diamonds in Israel
        assertEquals("Israel", text(row(5, R.id.txt_location)));
    }

    @Test
    public void threeXLeavesOutADiamondWhoseSymmetryIsNotEx() {
        openSearch(R.id.main_search);
        view(R.id.ll_3x).performClick();
        search();
        assertEquals("(3)", text(view(R.id.main_title_count))); // not 1043: make and polish EX, symmetry VG
        assertEquals("ITEM ID: 1006", text(row(0, R.id.tv_itemid)));
        assertEquals("ITEM ID: 1036", text(row(1, R.id.tv_itemid)));
        assertEquals("ITEM ID: 1041", text(row(2, R.id.tv_itemid)));
    }

    @Test
    public void aCertificateNumberFindsThatDiamondAlone() {
        openSearch(R.id.main_search);
        tap(R.id.recy_shape_list, 2); // Pear: the number overrides every other filter
        ((EditText) view(R.id.et_grading_report_no)).setText("2140000917");
        // Pear alone would match more diamonds, yet one comes back: 1002, which is also among the
        // Round-or-Pear results of the first test.
        search();
        assertEquals("(1)", text(view(R.id.main_title_count)));
        assertEquals("ITEM ID: 1002", text(row(0, R.id.tv_itemid)));
    }
}
