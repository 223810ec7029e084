/*
 * News category menu: each of twelve tiles opens a FragmentRSS for its own feed address. It
 * replaces the container, goes on the back stack and is tagged with the category name. Back pops
 * to the previous screen and home asks MainActivity to refresh. A single onClick switch on the
 * view id routes all the tiles.
 */
package com.solretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.main.MainActivity;

public class FragmentNews extends Fragment implements View.OnClickListener {
	
	/**
	 * Twelve category tiles plus main_back; each tile's field is filled in onViewCreated before
	 * its listener is set, and all of them become this fragment's click target.
	 */
	private LinearLayout mIdex_online_news, 
	mJewelry_Wholesale,mPolished_Market, mRough_Market, 
	mRetail_and_fashion,mManufacturing, 
	mTrading_and_finance,mTechnology, mLegal, 
	mConsumer,mGemstones, mining_and_exploration, main_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		main_back=(LinearLayout) view.findViewById(R.id.main_back);
		main_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pops this screen off the back stack, which shows the fragment that opened it,
				// such as the home menu.
				getFragmentManager().popBackStack();
				
			}
		});
		// The cast means this fragment only works when its host is a MainActivity.
		view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).refreshActivity();
				
			}
		});
		MainActivity.toolText("News");
		mIdex_online_news = (LinearLayout) view.findViewById(R.id.fragment_news_idex_online_news);
		mConsumer = (LinearLayout) view.findViewById(R.id.fragment_news_consumer_news);
		mGemstones = (LinearLayout) view.findViewById(R.id.fragment_news_gemstones);
		mJewelry_Wholesale = (LinearLayout) view.findViewById(R.id.fragment_news_jewelry_wholesale);
		mLegal = (LinearLayout) view.findViewById(R.id.fragment_news_legal);
		mManufacturing = (LinearLayout) view.findViewById(R.id.fragment_news_manufacturing);
		mining_and_exploration = (LinearLayout) view.findViewById(R.id.fragment_news_mining_and_exploration);
		mPolished_Market = (LinearLayout) view.findViewById(R.id.fragment_news_polished_market);
		mRetail_and_fashion = (LinearLayout) view.findViewById(R.id.fragment_news_retail_and_fashion);
		mRough_Market = (LinearLayout) view.findViewById(R.id.fragment_news_rough_market);
		mTechnology = (LinearLayout) view.findViewById(R.id.fragment_news_technology);
		mTrading_and_finance = (LinearLayout) view.findViewById(R.id.fragment_news_trading_and_finance);
		
		// All tiles share this fragment as listener, and onClick picks the feed by view id, so the
		// order of these calls has no effect.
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
		// A tile id without a case falls to default and does nothing, so a new tile needs both a
		// listener above and a case here.
		switch (v.getId()) {
		case R.id.fragment_news_idex_online_news:
			// Each tile builds a new FragmentRSS with its feed address, and the back stack entry
			// lets Back return to this menu.
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/News"),"IDEX Online News")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_consumer_news:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/Consumer_News"),"Consumer News")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_gemstones:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/Gemstones"),"Gemstones")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_mining_and_exploration:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/MiningAndExploration"),"Mining & Exploration")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_jewelry_wholesale:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/JewelryWholesale"),"Jewelry Wholesale")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_legal:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/Legal"),"Legal")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_manufacturing:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/Manufacturing"),"Manufacturing")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_polished_market:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/PolishedMarket"),"Polished Market")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_retail_and_fashion:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/RetailAndFashion"),"Retail & Fashion")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_rough_market:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/RoughMarket"),"Rough Market")
			.addToBackStack(null)
			.commit();
			break;
		case R.id.fragment_news_trading_and_finance:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/TradingAndFinance"),"Trading & Finance")
			.addToBackStack(null)
			.commit();
			break;
		// This case comes after Trading & Finance, unlike the listener order above; in a switch on
		// ids the order of cases has no effect.
		case R.id.fragment_news_technology:
			getFragmentManager().beginTransaction()
			.replace(R.id.container, new FragmentRSS("http://feeds.example/Technology"),"Technology")
			.addToBackStack(null)
			.commit();
			break;

		default:
			break;
		}
		

	}

}
