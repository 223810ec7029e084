/*
 * Tests the two pricing screens against the StandInServer's inventory and price list: the
 * calculator's lookup and its figures, "go trade" listing the matching diamonds, the price report
 * converting between discount and price, and the app surviving a stop or a recreation while
 * requests run. Each request shows a dialog while it runs, so request() waits for that dialog to
 * close before results are read. Every test logs in fresh and opens its screen from a home tile.
 */
package com.solretix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.StandIn;
import com.solretix.app.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J15-J17: the price calculator over the stand-in's inventory, "go trade" from its price, and the price report. */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {
    @Rule
    public StandIn standIn = new StandIn();
    MainActivity main;

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens a screen from its home tile. */
    void open(int tile) {
        main = StandIn.loginToHome();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that starts a request and waits until its dialog closes. */
    void request(int button) {
        main.findViewById(button).performClick();
        // The dialog is taken right after the click, so this relies on the button showing it at
        // once; waitFor then spins until it is dismissed.
        Dialog waiting = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> !waiting.isShowing());
    }

    /** Cushion (p_shape 10), 1.2 ct, the colour at p_color position color, VS1 (p_clarity 5); Get price. */
    void price(int color) {
        ((Spinner) main.findViewById(R.id.spin_shape)).setSelection(10);
        ((EditText) main.findViewById(R.id.et_carat_weight)).setText("1.2");
        ((Spinner) main.findViewById(R.id.spin_color)).setSelection(color);
        ((Spinner) main.findViewById(R.id.spin_clarity)).setSelection(5);
        request(R.id.tv_get_price);
    }

    @Test
    public void aLookupShowsTheFiguresOfTheMatchingDiamonds() {
        open(R.id.main_calculator);
        assertEquals(View.GONE, main.findViewById(R.id.ll_get_price).getVisibility());
        price(5); // H: diamonds 1041-1043 lie in 1.00-1.49 ct, at 5200, 5600 and 6900 a carat; 1044 (1.70 ct) does not
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_get_price).getVisibility());
        // With 5200, 5600 and 6900 a carat, the price shown is 5600, the middle one, the low and
        // high are the ends, and the average is 17700 / 3 = 5900.
        assertEquals("$5600", text(R.id.tv_price));
        assertEquals("$5200", text(R.id.tv_low));
        assertEquals("$6900", text(R.id.tv_high));
        assertEquals("$5900", text(R.id.tv_avg));
        assertEquals("3", text(R.id.tv_count));
        // Clearing hides the result panel again.
        main.findViewById(R.id.tv_clear_screen).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_get_price).getVisibility());
    }

    @Test
    public void goTradeListsThoseDiamonds() {
        open(R.id.main_calculator);
        price(5);
        main.findViewById(R.id.tv_go_trade).performClick();
        StandIn.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentResult);
        // The title count shows the three matches; rows 0 to 2 carry ids 1041 + i, that is 1041 to
        // 1043.
        assertEquals("(3)", text(R.id.main_title_count));
        RecyclerView rows = main.findViewById(R.id.rv_search_result);
        for (int i = 0; i < 3; i++) {
            // Each row is scrolled to and laid out before its holder is read, since holders exist
            // only for laid-out rows.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView id = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_itemid);
            assertEquals("ITEM ID: " + (1041 + i), id.getText().toString());
        }
    }

    @Test
    public void anEmptyCaratOrALookupThatMatchesNothingShowsNoPrice() {
        open(R.id.main_calculator);
        // Clicked directly rather than through request(), since an empty carat stops at a toast
        // and opens no dialog to wait for.
        main.findViewById(R.id.tv_get_price).performClick();
        assertEquals("Enter Carat Value", ShadowToast.getTextOfLatestToast());
        price(5);
        price(1); // D: no such diamond, and the price before is not shown again
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.ll_get_price).getVisibility());
    }

    @Test
    public void priceReportCalculatorConvertsDiscountAndLinks() {
        open(R.id.price_report);
        // Round (cut 0), VS1 (Clarity_calculator 3), G (colors 3): 9700 a carat in the stand-in's list
        ((NumberPicker) main.findViewById(R.id.fragment_calc_number_picker_clarity)).setValue(3);
        ((NumberPicker) main.findViewById(R.id.fragment_calc_number_picker_color)).setValue(3);
        ((EditText) main.findViewById(R.id.fragment_calc_carat_et)).setText("1.5");
        request(R.id.fragment_calc_calc_btn);
        // 9700 a carat times 1.5 ct gives the total 14,550, both shown with grouping commas.
        assertEquals("$9,700", text(R.id.fragment_calc_price_per_carat));
        assertEquals("$14,550", text(R.id.fragment_calc_result_total_price));

        EditText discount = main.findViewById(R.id.fragment_calc_discount_price);
        EditText myPrice = main.findViewById(R.id.fragment_calc_my_price);
        // Focus decides the direction: with the discount focused, typing -10 sets my price to 9700
        // × 0.9 = 8,730.
        discount.requestFocus();
        discount.setText("-10");
        assertEquals("8,730", myPrice.getText().toString());
        // With my price focused the discount follows it: 7760 / 9700 = 0.80 gives -20.00 and 8245
        // / 9700 = 0.85 gives -15.00, whether or not the typed price has a grouping comma.
        myPrice.requestFocus();
        myPrice.setText("7,760"); // the shown price, edited
        assertEquals("-20.00", discount.getText().toString());
        myPrice.setText("8245");
        assertEquals("-15.00", discount.getText().toString());

        main.findViewById(R.id.tv_rounds_report).performClick();
        // The rounds report opens as an ACTION_VIEW intent for its PDF download address.
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        assertTrue(report.getDataString().endsWith("downloadcsv.asp?cut=rounds&fr=pdf"));
    }

    @Test
    public void priceReportHidesTheEarlierPriceWhenTheNextLookupHasNone() {
        open(R.id.price_report);
        ((EditText) main.findViewById(R.id.fragment_calc_carat_et)).setText("1.5");
        request(R.id.fragment_calc_calc_btn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_result).getVisibility());
        ((EditText) main.findViewById(R.id.fragment_calc_carat_et)).setText("3"); // no bracket holds 3 ct
        request(R.id.fragment_calc_calc_btn);
        // The toast names the pickers' values left untouched in this test, which are Round, D and
        // IF.
        assertEquals("No price for Round 3 ct D IF", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void goTradeBeforeAPriceOrLeavingWhileALookupOrSearchRunsDoesNotCrash() {
        // The controller lets the test stop, resume and recreate the activity while requests are
        // pending.
        ActivityController<MainActivity> c = StandIn.loginToHomeController("dana", "gems2024");
        main = c.get();
        main.findViewById(R.id.main_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_go_trade).performClick(); // no price yet: nothing to search
        price(5);
        // PausedExecutorService holds async tasks until runAll, so the search is still pending
        // when the activity stops.
        PausedExecutorService searches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(searches);
        main.findViewById(R.id.tv_go_trade).performClick();
        c.pause().stop(); // home, then back to the app
        // The search finishes while the activity is stopped; the result screen must be in the
        // container once it resumes.
        searches.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        c.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentResult);
        // Back to the calculator, which still has its fields, for the second case.
        main.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) main.findViewById(R.id.spin_color)).setSelection(1); // D: no price
        // The lookup and the go-trade search are both queued in the paused executor, and the
        // activity is recreated before either runs.
        main.findViewById(R.id.tv_get_price).performClick();
        main.findViewById(R.id.tv_go_trade).performClick();
        c.recreate(); // turned while both run
        searches.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The tasks finish after the activity that started them is gone; the recreated activity
        // must still show the calculator rather than results.
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof PriceCalculatorFragment);
    }
}
