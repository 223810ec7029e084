/*
 * Home screen that routes taps on its menu rows to other screens. onViewCreated sets the title,
 * wires every row through init and calls MainActivity.showWebView. onClick then matches the tapped
 * view's id and replaces the container's content with the chosen fragment, adding the change to
 * the back stack so Back returns here. Logout only finishes the hosting activity, and onStop shows
 * the support action bar again when this screen is left.
 */
package com.solretix.app.fragments;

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

import com.solretix.app.R;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.main.MainActivity;

public class FragmentMain extends Fragment implements View.OnClickListener {

	private LinearLayout mCalculator, price_report;
	private LinearLayout mNews;
	private LinearLayout mPublish;
	private LinearLayout mSearch;
	private LinearLayout mSttings;
	private TextView mLogout;
	private LinearLayout main_edt_request;
	private LinearLayout main_buy_request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MainActivity.toolText("Home");
		init();

		MainActivity.showWebView();

	}

	/**
	 * Relies on getView(), which is non-null only after onCreateView has returned, so this call
	 * must stay in onViewCreated or later.
	 */
	private void init() {

		mLogout = (TextView) getView().findViewById(R.id.main_logout);
		mLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing the activity closes this screen along with its whole fragment stack;
				// nothing else is cleared here.
				getActivity().finish();
			}
		});

		mCalculator = (LinearLayout) getView()
				.findViewById(R.id.main_calculator);
		price_report = (LinearLayout) getView().findViewById(R.id.price_report);
		mNews = (LinearLayout) getView().findViewById(R.id.main_news);
		mPublish = (LinearLayout) getView().findViewById(R.id.main_publish);
		mSearch = (LinearLayout) getView().findViewById(R.id.main_search);
		mSttings = (LinearLayout) getView().findViewById(R.id.main_settings);

		main_buy_request = (LinearLayout) getView().findViewById(
				R.id.main_buy_request);
		main_edt_request = (LinearLayout) getView().findViewById(
				R.id.main_edt_request);

		// All eight rows share this fragment as their listener, so a new row needs both a binding
		// here and a branch in onClick.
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

		// Ids are compared in an if/else chain rather than a switch, which keeps compiling when
		// resource ids are not compile-time constants.
		int id = v.getId();

		if (id == R.id.main_calculator) {

			getFragmentManager().beginTransaction()
					.replace(R.id.container, new PriceCalculatorFragment())
					.addToBackStack(null).commit();

		} else if (id == R.id.price_report) {

			// The price report row opens FragmentCalculator, while the calculator row opens
			// PriceCalculatorFragment.
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentCalculator())
			.addToBackStack(null).commit();
			
		} else if (id == R.id.main_news) {

			getFragmentManager().beginTransaction()
					.replace(R.id.container, new FragmentNews())
					.addToBackStack(null).commit();

		} else if (id == R.id.main_publish) {

			getFragmentManager().beginTransaction()
					.replace(R.id.container, new FragmentPublishBuyReqest())
					.addToBackStack(null).commit();

		} else if (id == R.id.main_search) {
			// Search and buy-request search share FragmentSearchParams and its tag, differing only
			// in the SearchTask type passed in.
			getFragmentManager()
					.beginTransaction()
					.replace(R.id.container,
							new FragmentSearchParams(SearchTask.TYPE_NORMAL),
							"FragmentSearchParams")
					.addToBackStack(null).commit();

		} else if (id == R.id.main_settings) {

			getFragmentManager().beginTransaction()
					.replace(R.id.container, new FragmentSettings())
					.addToBackStack(null).commit();

		} else if (id == R.id.main_buy_request) {

			getFragmentManager()
					.beginTransaction()
					.replace(R.id.container,
							new FragmentSearchParams(SearchTask.TYPE_BUY_REQUEST),
							"FragmentSearchParams")
					.addToBackStack(null).commit();

		} else if (id == R.id.main_edt_request) {

			getFragmentManager().beginTransaction()
					.replace(R.id.container, new FragmentEditBuyReqest())
					.addToBackStack(null).commit();

		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Runs whenever this screen stops, for example when a menu choice replaces it. The cast needs
	 * an AppCompatActivity host that has a support action bar, or the call fails.
	 */
	@Override
	public void onStop() {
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
