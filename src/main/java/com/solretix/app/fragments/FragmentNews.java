/*
 * News menu that opens one feed screen per topic. onViewCreated wires the back and home rows, sets
 * the title and registers this fragment as click listener on twelve topic rows. onClick matches
 * the tapped row's id and replaces the container with a FragmentRSS built from that topic's feed
 * address. The transaction is tagged with the topic's display name and added to the back stack, so
 * Back returns to this menu.
 */
package com.solretix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.main.MainActivity;

public class FragmentNews extends Fragment implements View.OnClickListener {

	/**
	 * One field per topic row; each is bound in onViewCreated and has its own branch in onClick.
	 */
	private LinearLayout mIdex_online_news;
	private LinearLayout mConsumer;
	private LinearLayout mGemstones;
	private LinearLayout mJewelry_Wholesale;
	private LinearLayout mLegal;
	private LinearLayout mManufacturing;
	private LinearLayout mining_and_exploration;
	private LinearLayout mPolished_Market;
	private LinearLayout mRetail_and_fashion;
	private LinearLayout mRough_Market;
	private LinearLayout mTechnology;
	private LinearLayout mTrading_and_finance;
	private LinearLayout main_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Back pops this screen off the back stack instead of jumping to a fixed screen, so it
		// returns to whatever opened the news menu.
		main_back = (LinearLayout) view.findViewById(R.id.main_back);

		main_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();

			}
		});
		
		// Home asks the hosting activity to refresh; the cast requires MainActivity to be the
		// host.
		view.findViewById(R.id.main_home).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).refreshActivity();

					}
				});
		MainActivity.toolText("News");
		mIdex_online_news = (LinearLayout) view
				.findViewById(R.id.fragment_news_idex_online_news);
		mConsumer = (LinearLayout) view
				.findViewById(R.id.fragment_news_consumer_news);
		mGemstones = (LinearLayout) view
				.findViewById(R.id.fragment_news_gemstones);
		mJewelry_Wholesale = (LinearLayout) view
				.findViewById(R.id.fragment_news_jewelry_wholesale);
		mLegal = (LinearLayout) view.findViewById(R.id.fragment_news_legal);
		mManufacturing = (LinearLayout) view
				.findViewById(R.id.fragment_news_manufacturing);
		mining_and_exploration = (LinearLayout) view
				.findViewById(R.id.fragment_news_mining_and_exploration);
		mPolished_Market = (LinearLayout) view
				.findViewById(R.id.fragment_news_polished_market);
		mRetail_and_fashion = (LinearLayout) view
				.findViewById(R.id.fragment_news_retail_and_fashion);
		mRough_Market = (LinearLayout) view
				.findViewById(R.id.fragment_news_rough_market);
		mTechnology = (LinearLayout) view
				.findViewById(R.id.fragment_news_technology);
		mTrading_and_finance = (LinearLayout) view
				.findViewById(R.id.fragment_news_trading_and_finance);

		// Every topic row must be registered here and have a matching id branch in onClick, or
		// tapping it does nothing.
		mIdex_online_news.setOnClickListener(this);
		mConsumer.setOnClickListener(this);
		mGemstones.setOnClickListener(this);
		mining_and_exploration.setOnClickListener(this);
		mJewelry_Wholesale.setOnClickListener(this);
		mLegal.setOnClickListener(this);
		mManufacturing.setOnClickListener(this);
		mPolished_Market.setOnClickListener(this);
		mRetail_and_fashion.setOnClickListener(this);
		mRough_Market.setOnClickListener(this);
		mTechnology.setOnClickListener(this);
		mTrading_and_finance.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Branches are tested in this order, which does not follow the order of the fields or the
		// rows; a click from an id with no branch is ignored. Each branch differs only in the feed
		// address given to FragmentRSS and the tag.
		if (v.getId() == R.id.fragment_news_consumer_news) {
			// The tag is the topic's display name, so findFragmentByTag with that same name finds
			// the open feed screen.
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-Consumer_News"),
							"Consumer News").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_gemstones) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-Gemstones"),
							"Gemstones").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_idex_online_news) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-News"),
							"IDEX Online News").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_jewelry_wholesale) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-JewelryWholesale"),
							"Jewelry Wholesale").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_legal) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-Legal"),
							"Legal").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_manufacturing) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-Manufacturing"),
							"Manufacturing").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_mining_and_exploration) {
			// This branch's tag contains an ampersand, as do the retail and trading tags; a lookup
			// by tag must use the exact same text.
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-MiningAndExploration"),
							"Mining & Exploration").addToBackStack(null)
					.commit();
		} else if (v.getId() == R.id.fragment_news_polished_market) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-PolishedMarket"),
							"Polished Market").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_retail_and_fashion) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-RetailAndFashion"),
							"Retail & Fashion").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_rough_market) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-RoughMarket"),
							"Rough Market").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_technology) {
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-Technology"),
							"Technology").addToBackStack(null).commit();
		} else if (v.getId() == R.id.fragment_news_trading_and_finance) {
			// Last branch; a new topic needs its own branch added here.
			getFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							new FragmentRSS(
									"http://feeds2.feedburner.com/IDEXOnline-TradingAndFinance"),
							"Trading & Finance").addToBackStack(null).commit();
		}

	}

}
