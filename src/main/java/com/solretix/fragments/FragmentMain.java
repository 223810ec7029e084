/*
 * Home menu: each tile opens its screen by replacing the container with a new fragment and adding
 * that step to the back stack, so Back returns here. onViewCreated wires the tiles through init,
 * and a single onClick switch on the view id routes all of them. The logout text finishes the host
 * activity, and onStop shows the support action bar again once this screen stops.
 */
package com.solretix.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solretix.ServerTask.SearchTask;
import com.solretix.app.R;
import com.solretix.app.fragments.FragmentSettings;
import com.solretix.main.MainActivity;

public class FragmentMain extends Fragment implements View.OnClickListener {

    private TextView mLogout;
    private LinearLayout mSttings, mSearch, mPublish, mNews, mCalculator, main_buy_request, main_edt_request, main_diamond, price_report;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.toolText("Home");
        // init reads its views through getView(), which returns the view only after onCreateView
        // has returned it, so init must run from here or later, not from onCreateView.
        init();
        MainActivity.showWebView();
    }

    private void init() {
        mLogout = (TextView) getView().findViewById(R.id.main_logout);

        mLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout only finishes the host activity; this handler clears nothing else.
                getActivity().finish();

            }
        });

        mCalculator = (LinearLayout) getView().findViewById(R.id.main_calculator);
        price_report = (LinearLayout) getView().findViewById(R.id.price_report);
        mNews = (LinearLayout) getView().findViewById(R.id.main_news);
        mPublish = (LinearLayout) getView().findViewById(R.id.main_publish);
        mSearch = (LinearLayout) getView().findViewById(R.id.main_search);
        mSttings = (LinearLayout) getView().findViewById(R.id.main_settings);
        main_buy_request = (LinearLayout) getView().findViewById(R.id.main_buy_request);
        main_edt_request = (LinearLayout) getView().findViewById(R.id.main_edt_request);

        // This fragment is the single listener for every tile, so a tile wired here needs a
        // matching case in onClick or a tap on it does nothing.
        mCalculator.setOnClickListener(this);
        price_report.setOnClickListener(this);
        mNews.setOnClickListener(this);
        mPublish.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSttings.setOnClickListener(this);
        main_buy_request.setOnClickListener(this);
        main_edt_request.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every case builds a new fragment instance, so no earlier instance of a screen is reused
        // from here.
        switch (v.getId()) {
            // The calculator tile maps to PriceCalculatorFragment and the price-report tile to
            // FragmentCalculator, so go by the case id, not the class name, when changing either.
            case R.id.main_calculator:
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new PriceCalculatorFragment()).addToBackStack(null).commit();
                break;
            case R.id.price_report:
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new FragmentCalculator()).addToBackStack(null).commit();
                break;
            case R.id.main_news:
                FragmentNews fragmentNews = new FragmentNews();
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentNews).addToBackStack(null).commit();
                break;
            case R.id.main_publish:
                FragmentPublishBuyReqest fragmentPublishBuyReqest = new FragmentPublishBuyReqest();
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentPublishBuyReqest).addToBackStack(null).commit();

                break;
            case R.id.main_search:
                // Search and buy-request search share FragmentSearchParams and differ only in the
                // SearchTask type passed in. Both use the tag "FragmentSearchParams", so
                // findFragmentByTag with it finds whichever one is in the container.
                FragmentSearchParams fragmentSearchParams = new FragmentSearchParams(SearchTask.TYPE_NORMAL);
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentSearchParams, "FragmentSearchParams").addToBackStack(null).commit();
                break;
            case R.id.main_settings:
                FragmentSettings fragmentSettings = new FragmentSettings();
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentSettings).addToBackStack(null).commit();
                break;
            case R.id.main_buy_request:
                FragmentSearchParams buyRequestSearchParams = new FragmentSearchParams(SearchTask.TYPE_BUY_REQUEST);
                getFragmentManager().beginTransaction().replace(R.id.container, buyRequestSearchParams, "FragmentSearchParams").addToBackStack(null).commit();
                break;
            case R.id.main_edt_request:
                // This case has no break and falls into default, which only breaks, so the outcome
                // is the same as with one.
                FragmentEditBuyReqest fragmentEditBuyReqest = new FragmentEditBuyReqest();
                getFragmentManager().beginTransaction().replace(R.id.container, fragmentEditBuyReqest).addToBackStack(null).commit();
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        // Runs when this screen stops, e.g. after a tile replaces it; the cast requires the host
        // to be an AppCompatActivity.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    private void ShowDialgoge() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round);
        dialog.setContentView(R.layout.dialog_coming);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
