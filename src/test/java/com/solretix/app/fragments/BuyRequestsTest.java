/*
 * Drives the buy-request screens end to end against the StandInServer: publishing from the home
 * tile, the site refusing a bad form, listing and deleting one account's requests, and editing
 * one, including recreating the activity mid-edit. Each test logs in through StandIn, taps home
 * tiles and form controls, and uses waitFor on the main looper for dialogs, toasts or fragments.
 * It then checks what the server stored through buyRequests(), or what the list shows. The home
 * controller is kept in a field so a test can recreate the activity.
 */
package com.solretix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.ScreenTest;
import com.solretix.app.StandIn;
import com.solretix.app.main.MainActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** J11-J14: publishing, listing, deleting and editing my buy requests against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyRequestsTest extends ScreenTest {

    /**
     * Idling after setSelection lets the spinner's listener run before the next step, so dependent
     * choices such as the state list after a country are ready.
     */
    void select(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<MainActivity> home;

    /**
     * Waits for either outcome of loading the list: an adapter once the account's requests arrive,
     * or the no-data panel.
     */
    ListView myRequests(String user, String password) {
        home = StandIn.loginToHomeController(user, password);
        main = home.get();
        main.findViewById(R.id.main_edt_request).performClick();
        StandIn.waitFor(() -> ((ListView) view(R.id.edit_buy_request_list)).getAdapter() != null
                || view(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        return (ListView) view(R.id.edit_buy_request_list);
    }

    FragmentPublishBuyReqest editFirst(ListView list) {
        // getView with a null convertView builds a fresh row from the adapter, so the click
        // reaches the listener the adapter binds for that row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_edit).performClick();
        StandIn.waitFor(() -> shown() instanceof FragmentPublishBuyReqest);
        return (FragmentPublishBuyReqest) shown();
    }

    String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void publishingAFilledFormStoresARequestThatASearchFinds() {
        main = StandIn.loginToHome();
        main.findViewById(R.id.main_publish).performClick();
        select(R.id.publish_buy_cut, 7); // Princess
        ((EditText) view(R.id.publish_buy_carat_from)).setText("1.0");
        ((EditText) view(R.id.publish_buy_carat_to)).setText("2.0");
        select(R.id.publish_buy_color_from, 1); // D
        select(R.id.publish_buy_color_to, 3); // F
        select(R.id.publish_buy_spinner_country, 10); // United States, which has states
        select(R.id.publish_buy_spinner_state, 2); // New York
        tap(R.id.rv_make, 1); // EX
        tap(R.id.rv_make, 2); // VG
        tap(R.id.rv_fl_intensity, 1); // Faint
        tap(R.id.rv_fl_color, 0); // Blue
        tap(R.id.rv_itemtype, 1); // Parcel
        view(R.id.publish_buy_publish_button).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals("Request Published!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The server keeps each request as a map from field name to value under its id, 9101 for
        // this new one; the two make taps come back as the range ends Make_From EX and Make_To VG.
        Map<String, String> stored = standIn.server.buyRequests().get("9101");
        assertEquals("Princess", stored.get("Cut"));
        assertEquals("EX", stored.get("Make_From"));
        assertEquals("VG", stored.get("Make_To"));
        assertEquals("Faint", stored.get("Fluorescence_Intensity_From"));
        assertEquals("Blue", stored.get("Fluorescence_Color"));
        assertEquals("2", stored.get("Item_Type"));
        assertEquals("NY", stored.get("State"));

        // The search screen's shape grid puts Princess at position 6, while the form's cut spinner
        // had it at 7.
        main.findViewById(R.id.searchBuyRequest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.recy_shape_list, 6); // Princess
        view(R.id.search_params_search_button).performClick();
        StandIn.waitFor(() -> shown() instanceof FragmentResult);
        RecyclerView results = (RecyclerView) view(R.id.rv_search_result);
        View row = results.findViewHolderForAdapterPosition(0).itemView;
        // The result row joins the stored make range as "EX-VG".
        assertEquals("Buy request ID: 9101", ((TextView) row.findViewById(R.id.tv_bur_request_id)).getText().toString());
        assertEquals("EX-VG", ((TextView) row.findViewById(R.id.tv_cut_grade)).getText().toString());
    }

    /** Publishes a Round request after choosing plain colours D-F, then the given (spinner, position) pairs, with
     *  spinners that report a selection only when it changes, as on a device; returns the stored request. */
    Map<String, String> publishAfterPlainColours(int... choices) {
        // The property is set before the activity is built and cleared in finally, so other tests
        // keep Robolectric's default spinner behaviour even when an assertion here fails.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            main = StandIn.loginToHome();
            main.findViewById(R.id.main_publish).performClick();
            select(R.id.publish_buy_cut, 1); // Round
            ((EditText) view(R.id.publish_buy_carat_from)).setText("1.0");
            ((EditText) view(R.id.publish_buy_carat_to)).setText("2.0");
            select(R.id.publish_buy_spinner_country, 3);
            select(R.id.publish_buy_color_from, 1); // D
            select(R.id.publish_buy_color_to, 3); // F
            // choices is read as (spinner id, position) pairs, so it needs an even length; an
            // empty call publishes with the plain colours only.
            for (int i = 0; i < choices.length; i += 2) select(choices[i], choices[i + 1]);
            view(R.id.publish_buy_publish_button).performClick();
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
            assertEquals("Request Published!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
            return standIn.server.buyRequests().get("9101");
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void aFancyColourChosenAfterPlainColoursIsStoredAsColourType2() {
        // Pink, the intensity range and the overtone are picked after the D-F range; the plain
        // range already chosen must come back as 0-0.
        Map<String, String> stored = publishAfterPlainColours(R.id.publish_buy_spinner_natural_fancy_color, 2, // Pink
                R.id.publish_buy_color_intensity_from, 4, R.id.publish_buy_color_intensity_to, 6, // Fancy Light - Fancy Intense
                R.id.publish_buy_spinner_color_overtune, 4); // Greenish
        assertEquals("2", stored.get("Color_Type"));
        assertEquals("Pink", stored.get("Natural_Fancy_Color"));
        assertEquals("Fancy Light", stored.get("Natural_Fancy_Color_Intensity_From"));
        assertEquals("Fancy Intense", stored.get("Natural_Fancy_Color_Intensity_To"));
        assertEquals("Greenish", stored.get("Natural_Fancy_Color_Overtone"));
        assertEquals("0-0", stored.get("Color_From") + "-" + stored.get("Color_To"));
    }

    @Test
    public void aTreatedColourChosenAfterPlainColoursIsStoredAsColourType3() {
        Map<String, String> stored = publishAfterPlainColours(R.id.publish_buy_spinner_treated_color, 3); // Blue
        assertEquals("3", stored.get("Color_Type"));
        assertEquals("Blue", stored.get("Treated_Color"));
        assertEquals("0-0", stored.get("Color_From") + "-" + stored.get("Color_To"));
    }

    @Test
    public void aMissingOrWrongMandatoryFieldStoresNothing() {
        main = StandIn.loginToHome();
        main.findViewById(R.id.main_publish).performClick();
        ((EditText) view(R.id.publish_buy_carat_from)).setText(".");
        ((EditText) view(R.id.publish_buy_carat_to)).setText("2");
        select(R.id.publish_buy_color_from, 1);
        select(R.id.publish_buy_color_to, 2);
        select(R.id.publish_buy_spinner_country, 3);
        // requests counts the calls the server received, so comparing it shows the form's own
        // check stopped the send before any request.
        int before = standIn.server.requests;
        view(R.id.publish_buy_publish_button).performClick(); // no shape: the form says so and sends nothing
        assertEquals("Fill in mandatory fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, standIn.server.requests);

        // This time the request reaches the server, which refuses carat "." and gives its reason
        // in the dialog; the store still holds four requests, so nothing was added.
        select(R.id.publish_buy_cut, 1); // the site refuses carat "." and gives its reason
        view(R.id.publish_buy_publish_button).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Request Not Published!", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Carat from and to are missing", ((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(4, standIn.server.buyRequests().size());
    }

    @Test
    public void myRequestsListEachAndDeletingOneRemovesIt() {
        ListView list = myRequests("eli", "polish99");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Buy Request ID: 9001", rowText(list, 0, R.id.tv_itemid));
        assertEquals("Buy Request ID: 9002", rowText(list, 1, R.id.tv_itemid));

        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_del).performClick();
        // The neutral button confirms the delete; the list is reloaded, so the wait is for an
        // adapter showing one row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        StandIn.waitFor(() -> ((ListView) view(R.id.edit_buy_request_list)).getAdapter() != null
                && ((ListView) view(R.id.edit_buy_request_list)).getAdapter().getCount() == 1);
        assertEquals("Buy Request ID: 9002", rowText((ListView) view(R.id.edit_buy_request_list), 0, R.id.tv_itemid));
    }

    @Test
    public void editingOnePrefillsTheFormAndSavesTheChange() {
        // Spinner checks are positions, and the adapters' selecteditem sets hold the grid choices
        // restored from the stored request.
        FragmentPublishBuyReqest form = editFirst(myRequests("mara", "brill17")); // 9003, United States, NY
        assertEquals("2.00", form.carat_from.getText().toString());
        assertEquals(1, form.cut.getSelectedItemPosition()); // Round
        assertEquals(2, form.color_from.getSelectedItemPosition()); // E
        assertEquals(10, form.country.getSelectedItemPosition());
        assertEquals(2, form.state.getSelectedItemPosition()); // NY
        assertEquals(2, form.makeAdapter.selecteditem.size()); // ID-EX
        assertEquals(1, form.itemTypeAdapter.selecteditem.size()); // Loose Diamond
        // Only carat_to changes; the save must keep the other stored values, including the make,
        // the state and the validity held with the request.
        form.carat_to.setText("3.50");
        view(R.id.publish_buy_publish_button).performClick();
        StandIn.waitFor(() -> "Your request was updated".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> saved = standIn.server.buyRequests().get("9003");
        assertEquals("3.50", saved.get("txt_Carat_To"));
        assertEquals("ID", saved.get("Make_From"));
        assertEquals("NY", saved.get("State"));
        assertEquals("2027-04-30", saved.get("valid"));
    }

    @Test
    public void anEditFormStaysTheEditOfItsRequestWhenRecreated() {
        editFirst(myRequests("mara", "brill17"));
        // recreate destroys and rebuilds the activity from saved state; the restored fragment must
        // still hold request 9003 and keep its button labelled Edit.
        home.recreate();
        main = home.get();
        assertEquals("9003", ((FragmentPublishBuyReqest) shown()).mDiamond.getId_Item());
        assertEquals("Edit", ((TextView) view(R.id.publish_buy_publish_button)).getText().toString());
    }

    @Test
    public void savingTheEditOfARequestWithoutALabKeepsItWithoutOne() {
        // Publishes a request with no lab chosen, stored as 9101 under the default account, then
        // opens that request for editing and saves it unchanged; the empty Certificate must
        // survive the round trip.
        assertEquals("", publishAfterPlainColours().get("Certificate"));
        editFirst(myRequests("dana", "gems2024"));
        view(R.id.publish_buy_publish_button).performClick();
        StandIn.waitFor(() -> "Your request was updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", standIn.server.buyRequests().get("9101").get("Certificate"));
    }

    @Test
    public void anEditOfARequestGoneFromTheSiteLeavesTheListShown() {
        ListView list = myRequests("mara", "brill17");
        // Removing the request on the server before the tap makes the edit fetch come back empty.
        standIn.server.buyRequests().remove("9003"); // deleted elsewhere: the reply is empty
        // Running async tasks inline means the reply has been handled by the time performClick
        // returns, so the check needs no wait.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the reply is in before the tap returns
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_edit).performClick();
        // With nothing to edit, the list fragment stays in the container instead of the form.
        assertTrue(shown() instanceof FragmentEditBuyReqest);
    }

    @Test
    public void aCustomerWithNoRequestsSeesTheNoDataPanel() {
        // On a fresh server the default account has no requests, so the panel is the outcome
        // myRequests waits for.
        myRequests("dana", "gems2024");
        assertEquals(View.VISIBLE, view(R.id.ll_no_data).getVisibility());
    }
}
