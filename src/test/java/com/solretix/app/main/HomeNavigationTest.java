/*
 * Logs in through StandIn, clicks every drawer row and every home tile of MainActivity, and checks
 * which fragment class ends up in R.id.container. A last test checks that recreation keeps the
 * shown fragment and the back stack. Each table row pairs a clickable view id with the fragment
 * class it must show. shown() idles the main looper so that the click's fragment transaction has
 * committed before the container is read.
 */
package com.solretix.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solretix.app.R;
import com.solretix.app.StandIn;
import com.solretix.app.fragments.FragmentCalculator;
import com.solretix.app.fragments.FragmentEditBuyReqest;
import com.solretix.app.fragments.FragmentMain;
import com.solretix.app.fragments.FragmentNews;
import com.solretix.app.fragments.FragmentPublishBuyReqest;
import com.solretix.app.fragments.FragmentSearchParams;
import com.solretix.app.fragments.FragmentSettings;
import com.solretix.app.fragments.PriceCalculatorFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J4: each drawer row and each home tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The rows are clicked one after another without going home in between, so each row must be
     * findable from whichever screen the previous row opened. ll_home comes last and brings the
     * home screen back. The class alone cannot tell the two search rows apart.
     */
    static final Object[][] DRAWER = {
            {R.id.linearSearchDiamond, FragmentSearchParams.class}, {R.id.searchBuyRequest, FragmentSearchParams.class},
            {R.id.calculator, PriceCalculatorFragment.class}, {R.id.priceReport, FragmentCalculator.class},
            {R.id.publishBuyRequests, FragmentPublishBuyReqest.class}, {R.id.editBuyRequest, FragmentEditBuyReqest.class},
            {R.id.news, FragmentNews.class}, {R.id.setting, FragmentSettings.class}, {R.id.ll_home, FragmentMain.class}};
    /**
     * Tiles are on the home screen, so the test goes home before each one, and this table needs no
     * ll_home entry.
     */
    static final Object[][] TILES = {
            {R.id.main_search, FragmentSearchParams.class}, {R.id.main_buy_request, FragmentSearchParams.class},
            {R.id.main_calculator, PriceCalculatorFragment.class}, {R.id.price_report, FragmentCalculator.class},
            {R.id.main_publish, FragmentPublishBuyReqest.class}, {R.id.main_edt_request, FragmentEditBuyReqest.class},
            {R.id.main_news, FragmentNews.class}, {R.id.main_settings, FragmentSettings.class}};

    /**
     * Fragment transactions commit through the main looper, so idling first lets findFragmentById
     * see the fragment the last click asked for. An empty container would make getClass throw a
     * NullPointerException.
     */
    static Class<?> shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = StandIn.loginToHome();
        for (Object[] row : DRAWER) {
            main.findViewById((Integer) row[0]).performClick();
            assertEquals(row[1], shown(main));
        }
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity main = StandIn.loginToHome();
        for (Object[] tile : TILES) {
            // Going home first and asserting it ensures the tile's view exists; otherwise
            // findViewById would return null and the click would throw.
            main.findViewById(R.id.ll_home).performClick();
            assertEquals(FragmentMain.class, shown(main));
            main.findViewById((Integer) tile[0]).performClick();
            assertEquals(tile[1], shown(main));
        }
    }

    @Test
    public void recreatingKeepsTheShownScreenAndBackStack() {
        // Builds MainActivity directly, without logging in through StandIn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_calculator).performClick();
        // Called only to idle the looper, so that the calculator's transaction and its back stack
        // entry exist before they are counted.
        shown(controller.get());
        int entries = controller.get().getSupportFragmentManager().getBackStackEntryCount();
        // recreate saves the state and builds a new activity from it, so the screen and the count
        // are read again through controller.get().
        controller.recreate();
        assertEquals(PriceCalculatorFragment.class, shown(controller.get()));
        assertEquals(entries, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
