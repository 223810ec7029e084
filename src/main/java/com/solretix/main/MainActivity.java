/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose entries swap fragments into one
 * container, and a banner web view. onCreate wires every drawer entry to onClick, sets up the
 * toolbar, and loads the home fragment. Each drawer entry except logout replaces the container and
 * adds a back-stack entry. Back presses close the drawer, pop the stack, or, on the home fragment,
 * step through a three-press exit sequence. Static fields hold the fragment manager, activity,
 * title view and banner layout so fragments can call the static helpers, which work only after
 * onCreate has run.
 */
package com.solretix.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.solretix.app.R;
import com.solretix.ServerTask.SearchTask;
import com.solretix.app.main.LoginActivity;
import com.solretix.data.Pref;
import com.solretix.fragments.FragmentCalculator;
import com.solretix.fragments.FragmentEditBuyReqest;
import com.solretix.fragments.FragmentMain;
import com.solretix.fragments.FragmentNews;
import com.solretix.fragments.FragmentPublishBuyReqest;
import com.solretix.fragments.FragmentSearchParams;
import com.solretix.app.fragments.FragmentSettings;
import com.solretix.fragments.PriceCalculatorFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private DrawerLayout dLayout;
    /**
     * Reused for each transaction; it is overwritten by every navigation and never kept after
     * commit.
     */
    private FragmentTransaction ft;
    /**
     * Static so backPressLogic can reach it; it is assigned in onCreate only after the home
     * fragment has been committed.
     */
    private static FragmentManager fm;
    private static WebView wbvBrowser;
    private static LinearLayout adLay;
    private static WebView webView_add;
    private static Context mContext;
    /**
     * The static back handler uses this as the owner of its leave dialog and as the activity to
     * finish, so it must be set before that handler runs.
     */
    private static Activity mActivity;
    private Fragment fragment;
    /**
     * Counts back presses made while the home fragment is showing; it cycles 0, 1, 2 and then
     * resets to 0, as traced in onBackPressed.
     */
    private int backCounter = 0;
    private LinearLayout linearSearchDiamond,searchBuyRequest,calculator,priceReport,publishBuyRequests,
                       editBuyRequest,news,setting,logout;
    Toolbar tb;
    /**
     * Instance copy of the support fragment manager, reassigned before each transaction.
     * onBackPressed pops through it, and setHomeFragment assigns it during onCreate, so it is set
     * before any back press.
     */
    private FragmentManager fragmentManager;
    /**
     * Static so the static toolText method can change the title from outside this class.
     */
    private static TextView toolText;
    private LinearLayout ll_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        ll_home=findViewById(R.id.ll_home);

        // Every drawer entry, including home and logout, goes to the single onClick switch rather
        // than to the NavigationView menu listener.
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
        // Besides showing the home screen, this assigns fragmentManager, which onBackPressed
        // needs.
        setHomeFragment();
        // fm, mContext and mActivity are set only here, so the static helpers must not be called
        // before this point.
        fm = getSupportFragmentManager();
        mContext = this;
        mActivity = this;
        adLay=findViewById(R.id.adLay);
        webView_add=findViewById(R.id.webView_add);
        // JavaScript is enabled so the banner page loaded into the ad strip can run its scripts.
        webView_add.getSettings().setJavaScriptEnabled(true);
        webView_add.loadUrl("https://banners.example/Banners/App_Android.html");
    }
    /**
     * Replaces whatever the container holds with a new FragmentMain and records that on the back
     * stack, so on a fresh start the stack holds one entry.
     */
    private void setHomeFragment(){
        fragmentManager = getSupportFragmentManager();
        ft=fragmentManager.beginTransaction();
        FragmentMain f=new FragmentMain();
        ft.replace(R.id.container, f);
        ft.addToBackStack(null);
        ft.commit();
    }
    /**
     * Installs the toolbar as the action bar and swaps the up arrow for the menu icon, so the home
     * button opens the drawer in onOptionsItemSelected. The title starts as Home and is later
     * changed through toolText.
     */
    private void setToolBar() {
        tb = findViewById(R.id.toolbar);
        toolText = tb.findViewById(R.id.txtTool);
        setSupportActionBar(tb);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolText.setText("Home");

    }
    private void setNavigationDrawer() {
        dLayout = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // The item id is read but not acted on. Returning false leaves the tapped
                        // item unhighlighted, and navigation comes from the click listeners set in
                        // onCreate.
                        item.getItemId();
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

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press and nothing else happens.
        if (dLayout.isDrawerOpen(Gravity.START)) {
            dLayout.closeDrawers();
        } else {
            fragment =getSupportFragmentManager().findFragmentById(R.id.container);
            // The home screen is recognised by its class name.
            if(fragment.getClass().getName().equals(FragmentMain.class.getName())) {
                if (dLayout.isDrawerOpen(Gravity.START))
                    dLayout.closeDrawer(Gravity.START);
                // Trace on the home screen: at 0 nothing is shown and the counter becomes 1. At 1
                // the leave dialog shows and it becomes 2. At 2 the activity finishes and it
                // becomes 3, which the check below resets to 0. Answering No leaves the counter at
                // 2, so the next press finishes without asking.
                if(backCounter==2){
                    this.finish();
                }else
                if(backCounter==1) {
                    //alert
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Do you want to leave ??")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    mActivity.finish();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                }
                            })
                            .show();
                }
                backCounter++;
                if (backCounter > 2) {
                    backCounter = 0;
                }
            }else{
                // Any other screen pops one back-stack entry and returns to the previous
                // destination.
                fragmentManager.popBackStack();
            }



        }
    }
    /**
     * Static back handler for fragments. It first pops the search-parameters fragment if that
     * fragment is visible, then asks to leave when the back stack is empty, then pops once more in
     * every case. popBackStack is asynchronous, so the count check still sees the size from before
     * the first pop.
     */
    public static void backPressLogic(){
        FragmentSearchParams dialog = (FragmentSearchParams)fm.findFragmentByTag("FragmentSearchParams");
        if (dialog != null && dialog.isVisible()){
            fm.popBackStack();
        }
        if(fm.getBackStackEntryCount() == 0){
            new AlertDialog.Builder(mActivity)
                    .setTitle("Do you want to leave ??")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            mActivity.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    })
                    .show();

        }
        fm.popBackStack();
    }
    /**
     * Hides the banner's enclosing layout rather than the web view itself; GONE also frees the
     * strip's space in the layout.
     */
    public static void hideWebView(){
        adLay.setVisibility(View.GONE);
    }
    public static void showWebView(){
        adLay.setVisibility(View.VISIBLE);
    }
    /**
     * Clears the back stack, finishes this activity and starts it again with the Intent that
     * launched it, so onCreate rebuilds everything, including the home fragment.
     */
    public void refreshActivity(){
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        finish();
        startActivity(getIntent());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        switch(item.getItemId()){
            case android.R.id.home:
                dLayout.openDrawer(Gravity.START);
                return true;
        }

        return true;
    }
    /**
     * Lets fragments set the toolbar title; setToolBar must have run first.
     */
    public static void toolText(String name){
        toolText.setText(name);
    }
    @Override
    public void onClick(View view) {

        // Each navigation case closes the drawer, replaces the container with a newly created
        // fragment and adds that to the back stack, so back returns to the screen shown before.
        switch (view.getId()) {
            case R.id.linearSearchDiamond:

                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                // Both search entries open the same fragment class; the SearchTask type constant
                // passed in is the only difference between them.
                ft.replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_NORMAL));
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.ll_home:

                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft=fragmentManager.beginTransaction();
                // Home pushes a new FragmentMain instead of popping back to the first one, so
                // repeated visits keep adding back-stack entries.
                FragmentMain f=new FragmentMain();
                ft.replace(R.id.container, f);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.searchBuyRequest:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_BUY_REQUEST));
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.calculator:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                // The calculator entry opens PriceCalculatorFragment, while the priceReport entry
                // below opens FragmentCalculator.
                PriceCalculatorFragment priceCalculatorFragment = new PriceCalculatorFragment();
                ft.replace(R.id.container, priceCalculatorFragment);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.priceReport:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FragmentCalculator fragmentCalculator = new FragmentCalculator();
                ft.replace(R.id.container, fragmentCalculator);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.publishBuyRequests:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FragmentPublishBuyReqest fragmentPublishBuyReqest = new FragmentPublishBuyReqest();
                ft.replace(R.id.container, fragmentPublishBuyReqest);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.editBuyRequest:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FragmentEditBuyReqest fragmentEditBuyReqest = new FragmentEditBuyReqest();
                ft.replace(R.id.container, fragmentEditBuyReqest);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.news:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FragmentNews fragmentNews = new FragmentNews();
                ft.replace(R.id.container, fragmentNews);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.setting:
                dLayout.closeDrawer(Gravity.START);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FragmentSettings fragmentSettings = new FragmentSettings();
                ft.replace(R.id.container, fragmentSettings);
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.logout:
                // Logout leaves the drawer open and adds no back-stack entry; only the Yes answer
                // acts.
                new AlertDialog.Builder(this)
                        .setTitle("Are you sure you want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Saved credentials are cleared only when remember-me is off, so a
                                // remembered login id and password stay stored after logout.
                                if (!Pref.getInstance(MainActivity.this).getRememberMe()) {
                                    Pref.getInstance(MainActivity.this.getApplicationContext()).setLoginId("");
                                    Pref.getInstance(MainActivity.this.getApplicationContext()).setPassword("");
                                    Pref.getInstance(MainActivity.this.getApplicationContext()).setRememberMe(false);
                                }
                                Intent i = new Intent(MainActivity.this.getApplicationContext(), LoginActivity.class);
                                startActivity(i);
                                // Finishing removes this activity from the task, so back from the
                                // login screen does not return here.
                                MainActivity.this.finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        })
                        .show();
                break;

        }

    }

    /**
     * Shows a dialog with no title, the rounded background and the dialog_coming layout. Back or a
     * tap outside dismisses it.
     */
    private void ShowDialgoge() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round);
        dialog.setContentView(R.layout.dialog_coming);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
