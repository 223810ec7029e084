/*
 * Hosts the main screen: a navigation drawer whose rows swap fragments into the container view, a
 * toolbar whose title other code sets, and a banner strip shown in a WebView. onCreate wires each
 * drawer row to onClick, builds the toolbar and drawer, and shows the home fragment on a fresh
 * start. It then stores the activity, fragment manager and views in static fields so other classes
 * can call toolText, backPressLogic, hideWebView and showWebView without an instance; these work
 * only after onCreate has run. Back presses pop the fragment back stack, and on the home fragment
 * lead through a leave prompt to finishing.
 */
package com.solretix.app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.solretix.app.R;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.data.Pref;
import com.solretix.app.fragments.FragmentCalculator;
import com.solretix.app.fragments.FragmentEditBuyReqest;
import com.solretix.app.fragments.FragmentMain;
import com.solretix.app.fragments.FragmentNews;
import com.solretix.app.fragments.FragmentPublishBuyReqest;
import com.solretix.app.fragments.FragmentSearchParams;
import com.solretix.app.fragments.FragmentSettings;
import com.solretix.app.fragments.PriceCalculatorFragment;

/**
 * One onClick handles every drawer row, since each row registers this activity as its listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawer holding the navigation panel; opened by the toolbar's home button and closed before
     * each screen change and on back.
     */
    public DrawerLayout dLayout;
    Toolbar tb;

    private FragmentTransaction ft;
    /**
     * Set in onCreate, either through setHomeFragment or directly on restore; onBackPressed pops
     * through it.
     */
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Static so the static toolText method can set the title from other classes; it holds the view
     * of the most recently created MainActivity.
     */
    private static TextView toolText;
    private LinearLayout linearSearchDiamond;
    private LinearLayout priceReport;
    private LinearLayout editBuyRequest;
    private LinearLayout news;
    private LinearLayout calculator;
    private LinearLayout logout;

    /**
     * Counts back presses made while the home fragment is shown; onBackPressed cycles it 0, 1, 2
     * and back to 0.
     */
    private int backCounter = 0;
    private LinearLayout ll_home;
    private LinearLayout searchBuyRequest;
    private LinearLayout publishBuyRequests;
    private LinearLayout setting;

    /**
     * Set in onCreate; the static methods use it as the dialog owner and as the activity to
     * finish.
     */
    public static Activity mActivity;
    private static Context mContext;
    private static WebView wbvBrowser;
    private static  WebView   webView_add ;
    /**
     * Wraps the banner WebView; hideWebView and showWebView toggle its visibility.
     */
    private static  LinearLayout  adLay;
    /**
     * Support fragment manager kept for the static backPressLogic.
     */
    private static FragmentManager fm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        linearSearchDiamond = findViewById(R.id.linearSearchDiamond);
        searchBuyRequest = findViewById(R.id.searchBuyRequest);
        calculator = findViewById(R.id.calculator);
        priceReport = findViewById(R.id.priceReport);
        publishBuyRequests = findViewById(R.id.publishBuyRequests);
        editBuyRequest = findViewById(R.id.editBuyRequest);
        news = findViewById(R.id.news);
        setting = findViewById(R.id.setting);
        logout = findViewById(R.id.logout);
        ll_home = findViewById(R.id.ll_home);
        ll_home.setOnClickListener(this);
        linearSearchDiamond.setOnClickListener(this);
        searchBuyRequest.setOnClickListener(this);
        calculator.setOnClickListener(this);
        priceReport.setOnClickListener(this);
        publishBuyRequests.setOnClickListener(this);
        editBuyRequest.setOnClickListener(this);
        news.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);
        setToolBar();
        setNavigationDrawer();
        // On recreation the fragment manager restores the container's fragment itself, so adding
        // FragmentMain again would stack a second copy; only the manager field is set.
        if (savedInstanceState == null) setHomeFragment(); else fragmentManager = getSupportFragmentManager();
        fm = getSupportFragmentManager() ;
        mContext = this ;
        mActivity = this ;
        adLay = findViewById(R.id.adLay);
        webView_add =  findViewById(R.id.webView_add);
        // JavaScript is switched on before loading so the banner page's scripts can run.
        webView_add.getSettings().setJavaScriptEnabled(true);
        webView_add.loadUrl("https://banners.example/Banners/App_Android.html");
    }

    /**
     * Replaces the container with a new FragmentMain and records it on the back stack, so the home
     * screen is itself one back-stack entry.
     */
    private void setHomeFragment() {
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, new FragmentMain());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Uses the layout's toolbar as action bar, with the menu icon in place of the up arrow;
     * onOptionsItemSelected turns that button into the drawer opener.
     */
    private void setToolBar() {
        tb = findViewById(R.id.toolbar);
        toolText = tb.findViewById(R.id.txtTool);
        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.menu);
        ab.setDisplayHomeAsUpEnabled(true);
        // The title is txtTool's alone, not the activity's label as well.
        ab.setDisplayShowTitleEnabled(false);
        toolText.setText("Home");
    }

    private void setNavigationDrawer() {

        dLayout = findViewById(R.id.drawer_layout);
        NavigationView navigation = findViewById(R.id.navigation);
        // The listener returns false for every item, so no menu item is marked selected; screen
        // changes come from the row views' click listeners instead.
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                }
                return false;
            }
        });
     }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * An open drawer takes the first back press and is only closed; otherwise the result depends
     * on which fragment fills the container.
     */
    @Override
    public void onBackPressed() {
        if (dLayout.isDrawerOpen(GravityCompat.START)) {
            dLayout.closeDrawers();
        } else {
            fragment =
                    getSupportFragmentManager().findFragmentById(R.id.container);
            // Compares exact class names, so only a FragmentMain instance itself counts as the
            // home screen.
            if (fragment.getClass().getName().equals(FragmentMain.class.getName())) {
                if (dLayout.isDrawerOpen(GravityCompat.START)) {
                    dLayout.closeDrawer(GravityCompat.START);
                }
                // Trace from 0: the first press shows nothing and sets 1, the second shows the
                // leave prompt and sets 2, the third finishes the activity and the counter wraps
                // to 0.
                if (backCounter == 2)
                    finish();
                else if (backCounter == 1) {

                    new AlertDialog.Builder(mActivity)
                            .setTitle("Do you want to leave ??")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.finish();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
                backCounter++;
                if (backCounter > 2) backCounter = 0;
            } else {
                // Any other screen pops the last transaction, bringing back the fragment it
                // replaced.
                fragmentManager.popBackStack();
            }
        }

    }

    /**
     * Static back handler for other classes: a visible fragment tagged FragmentSearchParams is
     * popped first, an empty back stack brings up the leave prompt, and one further pop always
     * follows. popBackStack is queued rather than run at once, so the count check below still sees
     * the stack as it was before the first pop.
     */
    public static void backPressLogic() {

        FragmentSearchParams f = (FragmentSearchParams) fm.findFragmentByTag("FragmentSearchParams");
        if (f != null && f.isVisible()) {
            fm.popBackStack();
        }

        if (fm.getBackStackEntryCount() == 0) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("Do you want to leave ??")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
        fm.popBackStack();
    }

    /**
     * Hides the whole banner strip and frees its space, since GONE takes the view out of layout.
     */
    public static void hideWebView(){
        adLay.setVisibility(View.GONE);
    }
    public static void showWebView(){
        adLay.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the framework fragment back stack, then finishes and restarts with the same intent so
     * the activity is rebuilt from scratch.
     */
    public void refreshActivity() {
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer; every item, this one or not, is reported as handled by
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            dLayout.openDrawer(GravityCompat.START);
        }

        return true;
    }

    /**
     * Sets the toolbar title on the current MainActivity's view.
     */
    public static void toolText(String text) {
        toolText.setText(text);
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();

        // Each drawer branch closes the drawer, then replaces the container with a new fragment
        // and adds the change to the back stack, so back returns to the previous screen.
        if (id == R.id.calculator) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new PriceCalculatorFragment());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.editBuyRequest) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentEditBuyReqest());
            ft.addToBackStack(null);
            ft.commit();
        }
        else if (id == R.id.linearSearchDiamond) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            // The same search fragment serves two drawer rows; the SearchTask type passed here
            // selects normal search, while the searchBuyRequest row passes the buy-request type.
            ft.replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_NORMAL));
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.ll_home) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentMain());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.logout) {

            // Logout asks for confirmation first; No leaves everything as it is.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Are you sure you want to logout?")
                    .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {

                            // Stored login id and password are cleared only when remember-me is
                            // off; with it on they are kept for the next login.
                            if (!Pref.getInstance(MainActivity.this).getRememberMe()) {

                                Pref.getInstance(MainActivity.this.getApplicationContext()).setLoginId("");
                                Pref.getInstance(MainActivity.this.getApplicationContext()).setPassword("");
                                Pref.getInstance(MainActivity.this.getApplicationContext()).setRememberMe(false);
                            }

                            // Opens the login screen and finishes this activity so back cannot
                            // return to the main screen.
                            MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), LoginActivity.class));
                            MainActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else if (id == R.id.news) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentNews());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.priceReport) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentCalculator());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.publishBuyRequests) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentPublishBuyReqest());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.setting) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentSettings());
            ft.addToBackStack(null);
            ft.commit();
        } else if (id == R.id.searchBuyRequest) {
            dLayout.closeDrawer(GravityCompat.START);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_BUY_REQUEST));
            ft.addToBackStack(null);
            ft.commit();
        }

    }

    /**
     * Builds a title-less dialog from dialog_coming on a rounded background; back or a touch
     * outside dismisses it.
     */
    private void ShowDialgoge() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round);
        dialog.setContentView(R.layout.dialog_coming);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
