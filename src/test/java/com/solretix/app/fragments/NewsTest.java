/*
 * Exercises the news section from its home tile: opening each category row, listing one feed's
 * items, reading an item in a WebView, empty and unreachable feeds, and recreating the activity
 * while an item is open. Feeds are fetched in the background, so openFeed waits until the list has
 * an adapter and the latest dialog from ShadowDialog, the loading one, has closed. The titles,
 * messages and links checked are the ones the StandInServer serves.
 */
package com.solretix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.app.StandIn;
import com.solretix.app.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J18-J20: the news categories, a feed's items and reading one, against the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public StandIn standIn = new StandIn();

    MainActivity main;

    /** Logs in and opens the news menu from its home tile. */
    void openNews() {
        main = StandIn.loginToHome();
        main.findViewById(R.id.main_news).performClick();
        // The menu is taken as shown once one of its category rows exists.
        StandIn.waitFor(() -> main.findViewById(R.id.fragment_news_consumer_news) != null);
    }

    /** Taps a category row and waits until its feed is fetched and the loading dialog closed; returns the list. */
    ListView openFeed(int row) {
        main.findViewById(row).performClick();
        StandIn.waitFor(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            ListView list = main.findViewById(R.id.rss_listView);
            // getLatestDialog is null until a dialog has been shown, so the wait needs a loading
            // dialog that appeared and then closed, as well as a list with an adapter.
            return list != null && list.getAdapter() != null && loading != null && !loading.isShowing();
        });
        return main.findViewById(R.id.rss_listView);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryRowOpensItsFeedUnderItsName() {
        openNews();
        // The category rows are the siblings of main_home in one parent; leaving out back and home
        // keeps only the twelve rows.
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.main_home).getParent();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            int id = menu.getChildAt(i).getId();
            if (id != R.id.main_back && id != R.id.main_home) rows.add(menu.getChildAt(i));
        }
        assertEquals(12, rows.size());
        Set<String> firstItems = new HashSet<>();
        for (View row : rows) {
            // A row's label is its first child.
            String label = ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
            ListView list = openFeed(row.getId());
            // the title is the row's name; one row's label leaves out the title's leading brand word
            assertTrue(label, text(main.findViewById(R.id.container), R.id.main_title).endsWith(label));
            // An empty feed adds "" to the set, so a second empty feed would leave the set short
            // of twelve.
            View first = list.getCount() == 0 ? null : list.getAdapter().getView(0, null, list);
            firstItems.add(first == null ? "" : text(first, R.id.list_item_rss_title));
            // Back returns to the menu; the wait is for this row to exist again before the next
            // one is tapped.
            main.findViewById(R.id.main_back).performClick();
            StandIn.waitFor(() -> main.findViewById(row.getId()) != null);
        }
        assertEquals("each row its own feed", 12, firstItems.size());
    }

    @Test
    public void aFeedListsItsItemsInOrder() {
        openNews();
        ListView list = openFeed(R.id.fragment_news_consumer_news);
        String[][] expected = {{"Shoppers favour lab reports", "Buyers increasingly ask for a grading report"},
                {"Engagement ring budgets steady", "Average spending held at last year's level"},
                {"Gift buying starts early", "Jewellers saw holiday shoppers in October"}};
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            View item = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], text(item, R.id.list_item_rss_title));
            assertEquals(expected[i][1], text(item, R.id.list_item_rss_message));
        }
    }

    @Test
    public void tappingAnItemLoadsItsLink() {
        openNews();
        ListView list = openFeed(R.id.fragment_news_gemstones);
        // performItemClick at position 1 with id 1 goes through the list's item listener as a tap
        // would, opening the second item.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StandIn.waitFor(() -> main.findViewById(R.id.diamond_image_wv) != null);
        WebView page = main.findViewById(R.id.diamond_image_wv);
        // getLastLoadedUrl shows the item's link was handed to the WebView; Robolectric's WebView
        // does not fetch the page.
        assertEquals("http://news.example/gemstones/emerald-auction", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anEmptyOrUnreachableFeedShowsAnEmptyList() {
        openNews();
        assertEquals(0, openFeed(R.id.fragment_news_legal).getCount());
        main.findViewById(R.id.main_back).performClick();
        StandIn.waitFor(() -> main.findViewById(R.id.fragment_news_gemstones) != null);
        // StandIn clears this property after the test; changing it here sends the next feed fetch
        // to a port with nothing listening, so the fetch fails.
        System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        assertEquals(0, openFeed(R.id.fragment_news_gemstones).getCount());
        // The loading dialog must be dismissed on a failed fetch too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recreatingKeepsTheItemShownAndTheFeedBehindIt() {
        // Unlike the other tests, this activity is built without the intent from a login.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        main.findViewById(R.id.main_news).performClick();
        StandIn.waitFor(() -> main.findViewById(R.id.fragment_news_gemstones) != null);
        ListView list = openFeed(R.id.fragment_news_gemstones);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Recreated while the item is open; the restored screen must show the same page in its
        // WebView.
        c.recreate();
        main = c.get();
        StandIn.waitFor(() -> main.findViewById(R.id.diamond_image_wv) != null);
        WebView page = main.findViewById(R.id.diamond_image_wv);
        assertEquals("http://news.example/gemstones/emerald-auction", shadowOf(page).getLastLoadedUrl());
        main.findViewById(R.id.main_back).performClick(); // back on the feed, fetched again from its address
        StandIn.waitFor(() -> main.findViewById(R.id.rss_listView) != null && ((ListView) main.findViewById(R.id.rss_listView)).getCount() > 0);
        list = main.findViewById(R.id.rss_listView);
        // The first gemstones item shows the feed was fetched again from the same address after
        // recreation.
        assertEquals("Sapphire prices climb", text(list.getAdapter().getView(0, null, list), R.id.list_item_rss_title));
    }
}
