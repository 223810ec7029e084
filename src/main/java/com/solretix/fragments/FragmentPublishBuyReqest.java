/*
 * Shows a form for publishing a stone buy request and, when a Diamond is passed in, for editing
 * that stored request. Each spinner, text field and grid adapter gathers one criterion, and the
 * post button turns every selected position into its string from a matching resource value array
 * before handing them all to PostBuyRequest. The server reply comes back through a LoginCallback
 * and is shown in a dialog whose OK button leaves the page. In the view setup, views must be bound
 * before listeners, and adapters must be built before an edited diamond is written into them.
 * Spinner listeners keep the three colour modes (a from/to range, a natural fancy colour or a
 * treated colour) exclusive, and they load the state list that fits the chosen country.
 */
package com.solretix.fragments;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.ServerTask.LoginCallback;
import com.solretix.ServerTask.PostBuyRequest;
import com.solretix.app.Utills.MultiSelectionSpinner;
import com.solretix.app.Utills.SpinerUtills;
import com.solretix.adapters.BuyerTypeAdaper;
import com.solretix.adapters.FluorescenceIntensityAdapter;
import com.solretix.adapters.ItemTypeAdapter;
import com.solretix.adapters.MakeAdapter;
import com.solretix.adapters.PublishEnhancementAdapter;
import com.solretix.adapters.PublishFluorescenceColorAdapter;
import com.solretix.app.R;
import com.solretix.main.MainActivity;
import com.solretix.objects.Diamond;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FragmentPublishBuyReqest extends Fragment implements OnClickListener,MakeAdapter.GridListener,PublishEnhancementAdapter.GridListener,FluorescenceIntensityAdapter.GridListener,PublishFluorescenceColorAdapter.GridListener,BuyerTypeAdaper.GridListener,ItemTypeAdapter.GridListener{
	private Button  mPost;
 	private TextView shapeTv,colorTv,caratTv,countryTv,validUntil;
	private EditText carat_from;
	private EditText carat_to;
	private EditText Height_from;
	private EditText Height_to;
	private EditText Length_from;
	private EditText Length_to;
	private EditText width_from;
	private EditText width_to;
	private EditText price_from;
	private EditText price_to;
	private EditText remarks;
	private Spinner cut;
	private Spinner sieveFrom;
	private Spinner sieveTo;
	private Spinner color_from;
	private Spinner color_to;
	private Spinner clarity_from;
	private Spinner clarity_to;
	private Spinner color_intensity_to;
	private Spinner color_intensity_from;
	private Spinner color_overtune;
	private Spinner treated_color;
	private Spinner fancyColor;
	private Spinner country;
	private Spinner state;
	private MultiSelectionSpinner grading_lab;
	/**
	 * Holds the "valid until" date. setValidUntilConfiguretion sets it one week ahead, the date
	 * picker changes it, and the post handler reads day, month and year from it.
	 */
	private Calendar mCalendar;
// Adappter sections declration
	private RecyclerView rv_make,rv_fl_intensity,rv_fl_color,rv_enhancement,rv_buyertype,rv_itemtype;
	private MakeAdapter makeAdapter;
	private FluorescenceIntensityAdapter fluorescenceIntensityAdapter;
	private PublishFluorescenceColorAdapter fluorescenceColorAdapter;
	private PublishEnhancementAdapter enhancementAdapter;
	private BuyerTypeAdaper buyerTypeAdaper;
	private ItemTypeAdapter itemTypeAdapter;
	/**
	 * Shared scratch array: each setXAdapter method overwrites it with its own label list before
	 * building that adapter, so it ends up holding the last list loaded.
	 */
	private String[] textList;
	LinearLayout main_back;
	private WebView webView_add;
	
	// intital indivi data members
	private Diamond mDiamond;
	
	// state code
	private final int USA=1,INDIA=2,CHAINA=3,NOTHING=4;
	/**
	 * Set only by the country spinner listener; the post handler uses it to choose which state
	 * value array the state spinner position indexes, and NOTHING sends an empty state.
	 */
	private int mCurentState=NOTHING;
	
	// validation fild
	private boolean shapeInsert=false,
					caratFromInsert=false,
					caratToInsert=false,
					colorFromInsert=false,
					colorToInsert=false,
					countryInsert	=false;
	/**
	 * Set when a natural fancy or treated colour resets the colour range spinners; the next
	 * selection event on color_from or color_to clears its flag and returns early, so that reset
	 * does not change colorFromInsert or colorToInsert.
	 */
	boolean isCangedByTreatedColorTo,isCangedByTreatedColorFrom;
	/**
	 * Given to MakeAdapter at construction as its starting selection list.
	 */
	List selectedMakeitem = new ArrayList();



	public FragmentPublishBuyReqest() {
	}

	/**
	 * A fragment recreated by the system is built through the no-argument constructor. mDiamond
	 * is kept in the arguments, so a recreated page still edits the same request.
	 */
	public FragmentPublishBuyReqest(Diamond mDiamond) {
		this.mDiamond = mDiamond;
		if(mDiamond != null){

			Log.e("network log",mDiamond.toString());
		}
		Bundle args = new Bundle();
		args.putSerializable("mDiamond", mDiamond);
		setArguments(args);
	}

	/**
	 * Set in onViewCreated when a diamond is being edited; ShowDialgoge reads it to choose between
	 * going back and opening a blank form.
	 */
	boolean isEditPage = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reads mDiamond back before any view work, because onViewCreated, initFragmentViews and
		// the post handler all branch on whether it is null.
		if (getArguments() != null) mDiamond = (Diamond) getArguments().getSerializable("mDiamond");
		View v = inflater.inflate(R.layout.fragment_publish_buy_request_1,
				container, false);
		return v;
	}

	@Override
	public void onViewCreated(@NonNull final View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// A null diamond means a new request; otherwise the page edits that diamond and posts its
		// item id with the request.
		if(mDiamond == null){
			MainActivity.toolText("Publish Buy Request");
		}
		else{
			MainActivity.toolText("Edit Buy Request");
			isEditPage = true;
		}
		main_back=(LinearLayout)v.findViewById(R.id.main_back);
		main_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pops this fragment off the back stack.
				getFragmentManager().popBackStack();
			}
		});

		v.findViewById(R.id.main_home).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).refreshActivity();
			}
		});
		
		MainActivity.hideWebView();
		
		// Order matters: views must be bound before listeners are attached, and every adapter must
		// exist before setDiamondDetailse calls setSelectedPosition or setSelection on it.
		initFragmentViews(v);
		setViewsListeners();
		setMakeAdapter();
		setFluoresceneIntensityAdapter();
		setFluoresceneColorAdapter();
		setEnhancementAdapter();
		setBuyerTypeAdapter();
		setItemTypeAdapter();
		if(mDiamond !=null){
			setDiamondDetailse();
		}
	
		mPost.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// shape filed
				String[] cutvalues = getResources().getStringArray(
						R.array.buy_shape_list_value);
				// Spinner position indexes the value array directly, so the shape spinner's
				// entries and buy_shape_list_value must line up one to one.
				String shape = cutvalues[cut.getSelectedItemPosition()];

				// caret filed

				String caratFrom = carat_from.getText().toString();
				String caratTo = carat_to.getText().toString();

				// ---------------color-------------------------
				String[] colorc = getResources().getStringArray(
						R.array.p_color_value);
				// Natural Fancy

				String colorFrom = "";
				// Position 0 of a colour spinner sends an empty string and is never looked up in
				// p_color_value.
				if (color_from.getSelectedItemPosition() != 0)
					colorFrom = colorc[color_from.getSelectedItemPosition()];

				String colorTo = "";
				if (color_to.getSelectedItemPosition() != 0)
					 colorTo =colorc[color_to.getSelectedItemPosition()];

				// country
				String[] countryValues = getResources().getStringArray(
						R.array.p_contries_value);
				// Country position 0 is still looked up, so whatever p_contries_value holds at
				// index 0 is sent when no country is picked.
				String location = countryValues[country
						.getSelectedItemPosition()];

				// state
				String stateValue = "0";
				// The state spinner's list depends on the country, so the value array has to be
				// chosen by mCurentState to match what the country listener loaded.
				switch (mCurentState) {
				case USA:
					stateValue = getActivity().getResources()
							.getStringArray(R.array.p_usa_value)[state
							.getSelectedItemPosition()];
					break;
				case INDIA:
					stateValue = getActivity().getResources()
							.getStringArray(R.array.p_india_value)[state
							.getSelectedItemPosition()];
					break;
				case CHAINA:
					stateValue = getActivity().getResources()
							.getStringArray(R.array.p_china_value)[state
							.getSelectedItemPosition()];
					break;
				case NOTHING:
					stateValue = "";
				}

				// clarity
				String[] clartiyValues = getResources().getStringArray(
						R.array.p_clarity_value);
				// Clarity and sieve positions are sent as read, with no special case for position
				// 0.
				String clarityFrom = clartiyValues[clarity_from
						.getSelectedItemPosition()];
				String clarityTo = clartiyValues[clarity_to
						.getSelectedItemPosition()];

				// certificate
				String certificate_name = SpinerUtills.getGradingValue(getActivity(), grading_lab.getSelectedItemsPositionAsList());

				// make
				String makeFrom = "";
				String makeTo = "";

				// With one make selected, from and to are the same value, so the request covers a
				// single make.
				if (makeAdapter.selecteditem.size() == 1) {
					try {
						int pos = (int) makeAdapter.selecteditem.get(0);
						int posTo = (int) makeAdapter.selecteditem.get(0);
						makeFrom = getResources().getStringArray(R.array.publish_make_value)[pos];
						makeTo = getResources().getStringArray(R.array.publish_make_value)[posTo];

					} catch (Exception e) {
						makeTo = "";
					}
				} else if (makeAdapter.selecteditem.size() > 1) {
					// Sorts the adapter's own selection list in place, so the lowest and highest
					// positions become the range ends; for example [3, 1, 5] becomes [1, 3, 5],
					// giving from = value[1] and to = value[5].
					Collections.sort(makeAdapter.selecteditem);
					Log.d("MyApp", "onClick: "+makeAdapter.selecteditem.toString());
					try {
						int pos = (int) makeAdapter.selecteditem.get(0);
						makeFrom = getResources().getStringArray(R.array.publish_make_value)[pos];
					} catch (Exception e) {
					}
					int posTo = (int) makeAdapter.selecteditem.get(makeAdapter.selecteditem.size() - 1);
					makeTo = getResources().getStringArray(R.array.publish_make_value)[posTo];
				}

				// height
				String heightFrom = Height_from.getText().toString();
				String heightTo = Height_to.getText().toString();

				// length
				String lengthFrom = Length_from.getText().toString();
				String lengthTo = Length_to.getText().toString();

				// sieve size
				String[] seeveSizeValues = getResources().getStringArray(R.array.p_sieve_size_value);
				String sieveSizeFrom = seeveSizeValues[sieveFrom
						.getSelectedItemPosition()];
				String sieveSizeTo = seeveSizeValues[sieveTo
						.getSelectedItemPosition()];

				// width
				String widthFrom = width_from.getText().toString();
				String widthTo = width_to.getText().toString();

				// fluoresceneIntensity
				String fluoIntensityFrom = "";
				String fluoIntensityTo = "";

				// Handled the same way as make: one selection fills both ends, and several are
				// sorted so the first and last give the range.
				if (fluorescenceIntensityAdapter.selecteditem.size() == 1) {
					try {

						int position = (int) fluorescenceIntensityAdapter.selecteditem.get(0);
						int positionTo = (int) fluorescenceIntensityAdapter.selecteditem.get(0);
						fluoIntensityFrom = getResources().getStringArray(R.array.p_fluorescence_Intensity_value_edit)[position];
						fluoIntensityTo = getResources().getStringArray(R.array.p_fluorescence_Intensity_value_edit)[positionTo];
					} catch (Exception e) {
						fluoIntensityFrom = "";
						fluoIntensityTo = "";
					}
				} else if (fluorescenceIntensityAdapter.selecteditem.size() > 1) {

					Collections.sort(fluorescenceIntensityAdapter.selecteditem);

					try {
						int position = (int) fluorescenceIntensityAdapter.selecteditem.get(0);
						fluoIntensityFrom = getResources().getStringArray(
								R.array.p_fluorescence_Intensity_value_edit)[position];
					} catch (Exception e) {
					}
					int positionTo = (int) fluorescenceIntensityAdapter.selecteditem.get(fluorescenceIntensityAdapter.selecteditem.size() - 1);
					fluoIntensityTo = getResources().getStringArray(
							R.array.p_fluorescence_Intensity_value_edit)[positionTo];
				}

				// fluscene_color
				String fluo_color = "";
				// An index of -1 means nothing is selected in that single-choice adapter, and an
				// empty string is sent.
				if (fluorescenceColorAdapter.selected_index != -1) {
					String[] fluocolorinfo = getResources().getStringArray(
							R.array.p_fluorescence_color_value);
					fluo_color = fluocolorinfo[fluorescenceColorAdapter.selected_index];
				}

				String enhanceTyep = "";
				if (enhancementAdapter.selected_index != -1) {
					String[] enhancement = getResources().getStringArray(
							R.array.p_enhancement_value);
					enhanceTyep = enhancement[enhancementAdapter.selected_index];
				}
				// asking price
				String askingPriceFrom = price_from.getText().toString();
				String askingPriceTo = price_to.getText().toString();

				// valid until
				String date = mCalendar.get(Calendar.DATE) + "";
				String month = (mCalendar.get(Calendar.MONTH) + 1) + "";

				if (date.length() < 2)
					date = "0" + date;
				if (month.length() < 2)
					month = "0" + month;

				String validMonth = month;
				String validDay = date;
				String validYear = mCalendar.get(Calendar.YEAR) + "";

				// buyer type
				if (buyerTypeAdaper.selected_value.equalsIgnoreCase("Local"))
					s_buyerType = "1";
				else
					s_buyerType = "0";

				// itemtype: skip unselected entries (-1) and send the positions 1-based
				List selectedItemTypes = itemTypeAdapter.selecteditem;
				// Positions are used 1-based; for example a selection list of [0, -1, 2] becomes
				// [1, 3] and is sent as "1,3".
				List itemTypeNumbers = new ArrayList();
				itemTypeNumbers.clear();
				String s = "-1";
				for (int i = 0; i < selectedItemTypes.size(); i++) {
					// Compares the string form with "-1", so an entry whose value is -1 is skipped
					// whatever its boxed type.
					if (!selectedItemTypes.get(i).toString().equalsIgnoreCase(s))
						itemTypeNumbers.add((int) selectedItemTypes.get(i) + 1);
				}
				String itemType = TextUtils.join(",", itemTypeNumbers);

				// remarks
				String s_remarks = remarks.getText().toString();

				// Natural Fancy Coloure Intensity
				String[] colorIntensity = getResources().getStringArray(R.array.p_natural_fancy_color_intensity_value);
				// Each of these three spinners is indexed straight into its value array, including
				// position 0.
				String tretadColor = getResources().getStringArray(R.array.p_treated_color_value)[treated_color.getSelectedItemPosition()];
				String fancy = getResources().getStringArray(R.array.p_natural_fancy_color_value)[fancyColor.getSelectedItemPosition()];
				String overtone = getResources().getStringArray(R.array.p_natural_fancy_color_overtone_value)[color_overtune.getSelectedItemPosition()];

				// A treated colour is type 3 and a natural fancy colour type 2.
				String ColorType = !tretadColor.equals("") ? "3" : !fancy.equals("") ? "2" : "";

				Log.d("", "");

				Log.e("app network log", "tr-coloer = " + tretadColor
						+ " col-type = " + ColorType);

				// PostBuyRequest takes its arguments by position, so their order must match its
				// constructor. If both colour types are set, treated colour decides ColorType, and
				// with neither set ColorType is empty. The last argument is the edited item's id,
				// or empty for a new request.
				PostBuyRequest request = new PostBuyRequest(

				new LoginCallback() {
					@Override
					public void loginCallbak(String result) {

						// A reply of exactly "1" counts as success; anything else is read as a
						// list of errors.
						if (result.equals("1")) {
							ShowDialgoge("Buy Request Published",
									"Your Buy Request has been added online. ",
									true);
						} else {

							// Text before the first "<li>" is dropped and each remaining item goes
							// on its own line, with "cut" shown as Shape and "location" as
							// Country; for example "x<li>cut missing<li>price" shows "Shape
							// missing" and "price".
							String[] items = result.split("<li>");
							String resultvalue = "";
							for (int i = 1; i < items.length; i++) {
								if (items[i].contains("cut"))
									resultvalue += items[i].replace("cut",
											"Shape") + "\n";
								else if (items[i].contains("location"))
									resultvalue += items[i].replace("location",
											"Country") + "\n";
								else
									resultvalue += items[i] + "\n";
							}
							ShowDialgoge("Request Not Published!", resultvalue,
									false);
						}

					}

				}, getActivity(), fluo_color, enhanceTyep, shape,
						caratFrom, caratTo, colorFrom,
						colorTo, fancy,
						colorIntensity[color_intensity_from.getSelectedItemPosition()], colorIntensity[color_intensity_to.getSelectedItemPosition()],
						overtone, clarityFrom, clarityTo,
						makeFrom, makeTo, location, stateValue,
						certificate_name, heightFrom, widthFrom,
						lengthFrom, heightTo, widthTo, lengthTo,
						sieveSizeFrom, sieveSizeTo, validDay,
						validMonth, validYear, itemType, fluoIntensityFrom,
						fluoIntensityTo, askingPriceFrom,
						askingPriceTo, s_buyerType, s_remarks, tretadColor,
						ColorType, mDiamond!=null?mDiamond.getId_Item():"");

				// The reply reaches loginCallbak above, which opens the result dialog.
				request.execute();

			}
		});

		webView_add.getSettings().setJavaScriptEnabled(true);

		webView_add.loadUrl("https://banners.example/Banners/App_Android.html");


	}

	/**
	 * Checks shape, carat-from, colour-from and country in that order, shows a toast for the first
	 * one missing and returns false at that point. Its flags come from the text and spinner
	 * listeners.
	 */
	private boolean validate() {
		if (!shapeInsert) {
			Toast.makeText(getActivity(), "Please select Shape", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!caratFromInsert) {
			Toast.makeText(getActivity(), "Please Fill Caret", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!colorFromInsert) {
			Toast.makeText(getActivity(), "Please Select Color", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!countryInsert) {
			Toast.makeText(this.getActivity(), "Please Select Country", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;

	}

	/**
	 * Binds every view field; it must run before any listener, adapter or fill step touches those
	 * fields.
	 */
	private void initFragmentViews(View mview){
		mPost = (Button)mview.findViewById(R.id.publish_buy_publish_button);
		// In edit mode the post button is labelled Edit, and the same click handler both creates
		// and updates.
		if (mDiamond!=null)
		{
			mPost.setText("Edit");
		}
		validUntil =(TextView)mview.findViewById(R.id.publish_buy_text_valid_until);
		shapeTv =(TextView)mview.findViewById(R.id.publish_buy_shapeTv);
		colorTv = (TextView)mview.findViewById(R.id.publish_buy_colorTv);
		caratTv = (TextView)mview.findViewById(R.id.publish_buy_caratTv);
		countryTv =(TextView)mview.findViewById(R.id.publish_buy_countryTv);
		remarks = (EditText)mview.findViewById(R.id.publish_buy_remarks);
		carat_from = (EditText)mview.findViewById(R.id.publish_buy_carat_from);
		carat_to = (EditText)mview.findViewById(R.id.publish_buy_carat_to);
		Height_from = (EditText)mview.findViewById(R.id.publish_buy_Height_from);
		Height_to = (EditText)mview.findViewById(R.id.publish_buy_Height_to);
		Length_from = (EditText)mview.findViewById(R.id.publish_buy_Length_from);
		Length_to = (EditText)mview.findViewById(R.id.publish_buy_Length_to);
		price_from = (EditText)mview.findViewById(R.id.publish_buy_price_from);
		price_to = (EditText)mview.findViewById(R.id.publish_buy_price_to);
		width_from = (EditText)mview.findViewById(R.id.publish_buy_Width_from);
		width_to = (EditText)mview.findViewById(R.id.publish_buy_Width_to);
		clarity_from = (Spinner)mview.findViewById(R.id.publish_buy_clarity_from);
		clarity_to = (Spinner)mview.findViewById(R.id.publish_buy_clarity_to);
		color_from = (Spinner)mview.findViewById(R.id.publish_buy_color_from);
		color_to = (Spinner)mview.findViewById(R.id.publish_buy_color_to);
		color_intensity_from = (Spinner)mview.findViewById(R.id.publish_buy_color_intensity_from);
		color_intensity_to = (Spinner)mview.findViewById(R.id.publish_buy_color_intensity_to);
		cut = (Spinner)mview.findViewById(R.id.publish_buy_cut);
		rv_make = mview.findViewById(R.id.rv_make);
		rv_fl_intensity =mview.findViewById(R.id.rv_fl_intensity);
		rv_fl_color = mview.findViewById(R.id.rv_fl_color);
		rv_enhancement = mview.findViewById(R.id.rv_enhancement);
		rv_buyertype = mview.findViewById(R.id.rv_buyertype);
		rv_itemtype = mview.findViewById(R.id.rv_itemtype);
		webView_add = mview.findViewById(R.id.webView_add);
		sieveFrom =(Spinner)mview.findViewById(R.id.publish_buy_Sieve_from);
		sieveTo = (Spinner)mview.findViewById(R.id.publish_buy_Sieve_to);
		color_overtune = (Spinner)mview.findViewById(R.id.publish_buy_spinner_color_overtune);
		country = (Spinner)mview.findViewById(R.id.publish_buy_spinner_country);
		fancyColor = (Spinner)mview.findViewById(R.id.publish_buy_spinner_natural_fancy_color);
		state = (Spinner)mview.findViewById(R.id.publish_buy_spinner_state);
		treated_color = (Spinner)mview.findViewById(R.id.publish_buy_spinner_treated_color);
		// The lab list comes from p_certificate, and convertGL and getRealPosition produce
		// positions in this list.
		grading_lab = (MultiSelectionSpinner)mview.findViewById(R.id.publish_buy_spinner_grading_lab);

		// grading items set
		grading_lab.setItems(this.getActivity().getResources().getStringArray(R.array.p_certificate));
		Log.e("testerlog", "length ="+this.getActivity().getResources().getStringArray(R.array.p_certificate).length);
	}

	// set click and change listeners
	private void setViewsListeners(){
		// valid until init config -------------------------------------------

		 setValidUntilConfiguretion();
		// end valid until configuration--------------------------------

		carat_from.addTextChangedListener(new MyEditTextChangeListener(carat_from.getId()));
		// Both carat fields share one watcher class that tells them apart by view id and tracks
		// whether each one has text.
		carat_to.addTextChangedListener(new MyEditTextChangeListener(carat_to.getId()));
		color_from.setOnItemSelectedListener(new MyOnItemSelectedListener(color_from.getId()));
		color_to.setOnItemSelectedListener(new MyOnItemSelectedListener(color_to.getId()));
		cut.setOnItemSelectedListener(new MyOnItemSelectedListener(cut.getId()));
		
		fancyColor.setOnItemSelectedListener(new MyOnItemSelectedListener(fancyColor.getId()));
		treated_color.setOnItemSelectedListener(new MyOnItemSelectedListener(treated_color.getId()));
		// Only these spinners have listeners; clarity, sieve, intensity, overtone and state are
		// read only when the post button is clicked.
		country.setOnItemSelectedListener(new MyOnItemSelectedListener(country.getId()));

		
		
	}

	// fills the form from the diamond being edited

	private void setDiamondDetailse() {

		// set caret values

		carat_from.setText(mDiamond.getCarat_from());
		carat_to.setText(mDiamond.getCarat_to());

		// Each stored string from the diamond is turned back into a spinner position by
		// SpinerUtills.getPosition over the matching value array.
		String[] shape = getResources().getStringArray(R.array.buy_shape_list_value);
		String[] color = getResources().getStringArray(R.array.p_color_value);
		String[] clarity = getResources().getStringArray(R.array.p_clarity_value);
		String[] country = getResources().getStringArray(R.array.p_contries_value);
		String[] intensity = getResources().getStringArray(R.array.p_fluorescence_Intensity_value_edit);
		String[] make = getResources().getStringArray(R.array.p_make_value);
		String[] sieve = getResources().getStringArray(R.array.p_sieve_size_value);
		String[] enhancement = getResources().getStringArray(R.array.p_enhancement_value);
		String[] natural_fancy_color_intensity = getResources().getStringArray(R.array.p_natural_fancy_color_intensity_value);
		String[] over_tune = getResources().getStringArray(R.array.p_natural_fancy_color_overtone_value);
		String[] vivid = getResources().getStringArray(R.array.p_fluorescence_color_value);
		String[] tretadColor = getResources().getStringArray(R.array.p_treated_color_value);
		String[] fancyColors = getResources().getStringArray(R.array.p_natural_fancy_color_value);

		// Everything runs in one try, so the first exception stops the rest of the form from being
		// filled and is only logged.
		try {
			
			
			
			// Height is stored as the third measurement, width as the second and length as the
			// first.
			final String opHeightFrom = mDiamond.getMeasurements_from_3();
			final String opHeightTo = mDiamond.getMeasurements_to_3();
			final String opWidthFrom = mDiamond.getMeasurements_from_2();
			final String opWidthTo = mDiamond.getMeasurements_to_2();
			final String opLengthFrom = mDiamond.getMeasurements_from_1();
			final String opLengthTo = mDiamond.getMeasurements_to_1();
			
			
			
			// A stored "0" means the bound was left empty, so it is shown as a blank field.
			Height_from.setText(opHeightFrom.equals("0") ? "" : opHeightFrom);
			Height_to.setText(opHeightTo.equals("0") ? "" : opHeightTo);
			width_from.setText(opWidthFrom.equals("0") ? "" : opWidthFrom);
			width_to.setText(opWidthTo.equals("0") ? "" : opWidthTo);
			Length_from.setText(opLengthFrom.equals("0") ? "" : opLengthFrom);
			Length_to.setText(opLengthTo.equals("0") ? "" : opLengthTo);
			Log.e("warpinglog", "h = "+ mDiamond.getHeight_from() +
					" ht = "+mDiamond.getHeight_to()+
					" l ="+mDiamond.getLength_from()+" lt = "+mDiamond.getLength_to());
			
			cut.setSelection(SpinerUtills.getPosition(shape, mDiamond.getCut()));
			
			// natural fancy colour 
			
			color_intensity_from.setSelection(SpinerUtills.getPosition(natural_fancy_color_intensity, mDiamond.getColor_intensity_from()));
			color_intensity_to.setSelection(SpinerUtills.getPosition(natural_fancy_color_intensity, mDiamond.getColor_intensity_to()));
			
			color_from.setSelection(SpinerUtills.getPosition(color, mDiamond.getColor_from()));
			color_to.setSelection(SpinerUtills.getPosition(color, mDiamond.getColor_to()));

			treated_color.setSelection(SpinerUtills.getPosition(tretadColor,mDiamond.getTreatedColor()));
			fancyColor.setSelection(SpinerUtills.getPosition(fancyColors, mDiamond.getNetoralFencyColor()));
			
//			 end colour section---------------
			 

			clarity_from.setSelection(SpinerUtills.getPosition(clarity,mDiamond.getClarity_from()));
			clarity_to.setSelection(SpinerUtills.getPosition(clarity,mDiamond.getClarity_to()));

			// The state spinner is not set here; when the country listener reports this selection
			// it loads the matching state list and selects the diamond's stored state.
			this.country.setSelection(SpinerUtills.getPosition(country,mDiamond.getLocation()));
			validUntil.setText(mDiamond.getValid_until_string());

			// set selected adapter valus
			makeAdapter.setSelectedPosition(mDiamond.getMake_from(),mDiamond.getMake_to());
			// The make and fluorescence intensity adapters receive the stored from and to values,
			// and the item type adapter its stored list.
			fluorescenceIntensityAdapter.setSelectedPosition(mDiamond.getFluorescence_intensity_from(),mDiamond.getFluorescence_intensity_to());
			itemTypeAdapter.setSelectedPosition(mDiamond.getItem_type());
			
			
			
			final String oPriceFrom = mDiamond.getAsking_price_from();
			final String oPriceTo = mDiamond.getAsking_price_to();

			price_from.setText(oPriceFrom.equals("0") ? "" : oPriceFrom);
			price_to.setText(oPriceTo.equals("0") ? "" : oPriceTo);

			sieveFrom.setSelection(SpinerUtills.getPosition(sieve,mDiamond.getSieve_size_from()));
			sieveTo.setSelection(SpinerUtills.getPosition(sieve, mDiamond.getSieve_size_to()));

			remarks.setText(mDiamond.getRemarks());

			// set certificate grading ---------------------
			int[] certificates = convertGL(mDiamond.getCertificate().split(","));
			// Setting the labs may throw; that case is caught here so the remaining fields are
			// still filled.
			try {
				grading_lab.setSelection(certificates);
			} catch (Exception e) {
			}
			// end grading submit----------------------

			//  over tune
			color_overtune.setSelection(SpinerUtills.getPosition(over_tune, mDiamond.getColorOverture()));
			enhancementAdapter.setSelection(mDiamond.getEnhancement());
			// These single-choice adapters select by stored value. After them, a buyer type of
			// "True" selects the first entry and anything else the second.
			fluorescenceColorAdapter.setSelection(mDiamond.getFluorescement_color());

			// finamlly set buyer type
			if (mDiamond.getBuyer_type().equalsIgnoreCase("True")) 
				buyerTypeAdaper.setSelection(0);
			else
				buyerTypeAdaper.setSelection(1);

		} catch (Exception e) {

			// Logs the dimensions so a failed fill can be traced.
			e.printStackTrace();
			Log.e("warpinglog", "h = "+ mDiamond.getHeight_from() +
					" ht = "+mDiamond.getHeight_to()+
					" l ="+mDiamond.getLength_from()+" lt = "+mDiamond.getLength_to());
		}


		
	}

	/**
	 * The default adds 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms (one week) to the current time;
	 * that product fits in an int before it is added to the long.
	 */
	private void setValidUntilConfiguretion() {
		// default: one week from now
		mCalendar = Calendar.getInstance();
		long mTime = System.currentTimeMillis();
		mCalendar.setTimeInMillis(mTime + 7 * 24 * 60 * 60 * 1000);
		validUntil.setText(DateFormat.format("EEEE-dd-MMMM", mCalendar));
		validUntil.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(getActivity(),
						new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view,
												  int year, int monthOfYear, int dayOfMonth) {
								// Changes only year, month and day, so the time of day from the
								// default stays as it was.
								mCalendar.set(year, monthOfYear, dayOfMonth);
								validUntil.setText(DateFormat.format(
										"EEEE-dd-MMMM", mCalendar));
							}
						},
						// open the picker on the currently chosen date
						mCalendar.get(Calendar.YEAR),
						mCalendar.get(Calendar.MONTH),
						mCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	// relavent method----------------

	private int[] convert(String[] selection) {

		// Keeps only the first character of each entry and parses it as a digit; for example "3a"
		// becomes 3, while "b" fails to parse and leaves 0. It overwrites the caller's array in
		// place.
		int res[] = new int[selection.length];
		for (int i = 0; i < selection.length; i++) {
			Log.e("convertlog", i + " - " + selection[i]);
			selection[i] = selection[i].charAt(0) + "";

		}

		for (int i = 0; i < selection.length; i++) {

			try {
				// A failed parse keeps the array's default value of 0.
				res[i] = Integer.parseInt(selection[i]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < selection.length; i++) {
			Log.e("convertlog", i + "result - " + res[i]);
		}

		return res;
	}
	
	/**
	 * Turns the stored comma-separated certificate entries into spinner positions. Each entry is
	 * read as 1-based, so one is subtracted before mapping, e.g. "28" -> 27 -> 25. An entry that
	 * fails to parse, such as the "" of a request without a lab, gives -1, which selects nothing.
	 */
	private int[] convertGL(String[] selection) {

		int res[] = new int[selection.length];

		for (int i = 0; i < selection.length; i++) {
       		try {
				res[i] = Integer.parseInt(selection[i]);

				Log.e("testerlog", "real = "+ (res[i] -1) + "face = " +getRealPosition(res[i] -1));
				// A lab missing from getRealPosition's table keeps its index; for example "7"
				// becomes 6 and stays 6.
				res[i] = getRealPosition(res[i] -1);
			} catch (NumberFormatException e) {
				// -1 matches no spinner position, so nothing is selected for that entry.
				res[i] = -1;
				e.printStackTrace();
			}
		}

		return res;
	}
	
	@Override
	public void onClick(View v) {
		// Handles back and home by view id: back goes through MainActivity.backPressLogic, and
		// home refreshes the activity.
		int id = v.getId();

		switch (id) {
		case R.id.layout_main_back:
			MainActivity.backPressLogic();
			break;

		case R.id.main_home:
			((MainActivity)getActivity()).refreshActivity();
			break;
		}
	}

	/**
	 * ---------------------------------------------------------------------------
	 * clicks on buyer type
	 */
	@Override
	public void onBuyerTyperClick(String item) {
		
		// "Local" selects the first buyer type entry and is stored as "1"; any other value selects
		// the second and is stored as "0".
		if (item.equalsIgnoreCase("Local"))
		{
			buyerTypeAdaper.setSelection(0);
			s_buyerType ="1";
		}
		else
		{
			buyerTypeAdaper.setSelection(1);
			s_buyerType ="0";
		}
	}

	/**
	 * This and the other empty grid callbacks do nothing, because the post handler reads each
	 * selection from the adapter's own fields when the button is clicked.
	 */
	@Override
	public void onMakeClick(List selecteditem) {
	}

	private void setMakeAdapter()
	{
		textList = getResources().getStringArray(R.array.publish_make);
		makeAdapter = new MakeAdapter(getActivity(), textList, selectedMakeitem ,this);
		// Four columns per row, and nested scrolling is turned off so the grid scrolls with the
		// page.
		rv_make.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_make.setNestedScrollingEnabled(false);
		rv_make.setAdapter(makeAdapter);
	}

	@Override
	public void onFluIntensityClick(List selecteditem) 
	{
	}

	private void setFluoresceneIntensityAdapter()
	{
		textList = getResources().getStringArray(R.array.p_fluorescence_Intensity);
		fluorescenceIntensityAdapter = new FluorescenceIntensityAdapter(getActivity(), textList,this);
		rv_fl_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_fl_intensity.setNestedScrollingEnabled(false);
		rv_fl_intensity.setAdapter(fluorescenceIntensityAdapter);
	}

	@Override
	public void onFluColorClick(List selecteditem) {}

	private void setFluoresceneColorAdapter()
	{
		 textList = getResources().getStringArray(R.array.p_fluorescence_color);
		 fluorescenceColorAdapter = new PublishFluorescenceColorAdapter(getActivity(), textList, this);
		rv_fl_color.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_fl_color.setNestedScrollingEnabled(false);
		rv_fl_color.setAdapter(fluorescenceColorAdapter);
	}

	@Override
	public void onEnhancementClick(List selecteditem) {
	}

	private void setEnhancementAdapter()
	{
		textList = getResources().getStringArray(R.array.p_enhancement);
		enhancementAdapter = new PublishEnhancementAdapter(getActivity(), textList, this);
		// Enhancement uses two columns, unlike the four used by the other grids.
		rv_enhancement.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		rv_enhancement.setNestedScrollingEnabled(false);
		rv_enhancement.setAdapter(enhancementAdapter);
	}

	private void setBuyerTypeAdapter()
	{
		textList = getResources().getStringArray(R.array.p_buyer_type);
		buyerTypeAdaper = new BuyerTypeAdaper(getActivity(), textList, this);
		rv_buyertype.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_buyertype.setNestedScrollingEnabled(false);
		rv_buyertype.setAdapter(buyerTypeAdaper);
	}

	private void setItemTypeAdapter()
	{
		textList = getResources().getStringArray(R.array.p_item_type);
		itemTypeAdapter = new ItemTypeAdapter(getActivity(), textList, this);
		rv_itemtype.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_itemtype.setNestedScrollingEnabled(false);
		rv_itemtype.setAdapter(itemTypeAdapter);
	}

	@Override
	public void onItemArrayClick(String selecteditem) {

	}

	// Adapter View classes -----------

	class MyEditTextChangeListener implements TextWatcher {

		/**
		 * The id of the field being watched; it picks which flag onTextChanged updates.
		 */
		private int fieldId;

		public MyEditTextChangeListener(int id) {
			fieldId = id;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			switch (fieldId) {
			case R.id.publish_buy_carat_from:
				if (s.length() > 0)
					caratFromInsert = true;
				else
					caratFromInsert = false;

				// The carat label turns black only once both bounds have text; emptying a field
				// clears the flag but does not change the colour back.
				if (caratFromInsert && caratToInsert) {
					caratTv.setTextColor(Color.BLACK);
				}
				break;
			case R.id.publish_buy_carat_to:
				if (s.length() > 0)
					caratToInsert = true;
				else
					caratToInsert = false;

				if (caratFromInsert && caratToInsert) {
					caratTv.setTextColor(Color.BLACK);
				}
			default:
				break;
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

	}

	class MyOnItemSelectedListener implements OnItemSelectedListener {
		
		/**
		 * The id of the spinner being watched; it picks the case in onItemSelected.
		 */
		private int spinerID;
		
		public MyOnItemSelectedListener(int id) {
			spinerID = id;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) 
		{
			
			switch (spinerID) {
			case R.id.publish_buy_cut:
				// Position 0 counts as no shape.
				if (position != 0) {
					shapeTv.setTextColor(Color.BLACK);
					shapeInsert = true;
				}else{
					shapeInsert = false;
				}
				break;
			case R.id.publish_buy_spinner_natural_fancy_color:

				// Choosing a natural fancy colour resets the colour range and the treated colour,
				// marks colour as given, and arms both skip flags so the reset of the range
				// spinners is ignored.
				if (position != 0) {
					color_from.setSelection(0);
					color_to.setSelection(0);
					treated_color.setSelection(0);
					colorTv.setTextColor(Color.BLACK);
					colorFromInsert = true;
					colorToInsert = true;
					isCangedByTreatedColorTo = true;
					isCangedByTreatedColorFrom = true;
				}
				break;
			case R.id.publish_buy_color_from:

				// Skips one event after a fancy or treated colour reset, so colorFromInsert stays
				// true.
				if (isCangedByTreatedColorFrom) {
					isCangedByTreatedColorFrom = false;
					return;

				}
				if (position != 0) {
					colorFromInsert = true;
				} else {
					colorFromInsert = false;

				}

				// Once both range bounds are chosen, the fancy, treated, overtone and intensity
				// spinners are cleared, so a range and a fancy colour are never both sent.
				if (colorFromInsert && colorToInsert) {
					colorTv.setTextColor(Color.BLACK);
					fancyColor.setSelection(0);
					treated_color.setSelection(0);
					color_overtune.setSelection(0);
					color_intensity_from.setSelection(0);
					color_intensity_to.setSelection(0);
				}
				break;
			case R.id.publish_buy_color_to:

				// The same one-event skip for the upper bound.
				if (isCangedByTreatedColorTo) {
					isCangedByTreatedColorTo = false;
					return;
				}
				if (position != 0) {
					colorToInsert = true;
				} else {
					colorToInsert = false;
				}

				if (colorFromInsert && colorToInsert) {
					colorTv.setTextColor(Color.BLACK);
					fancyColor.setSelection(0);
					treated_color.setSelection(0);
					color_overtune.setSelection(0);
					color_intensity_from.setSelection(0);
					color_intensity_to.setSelection(0);
				}
				break;
			case R.id.publish_buy_spinner_country:

				if (position != 0) {
					countryInsert = true;
					countryTv.setTextColor(Color.BLACK);
				} else {
					countryInsert = false;
				}

				Resources res = getActivity().getResources();
				ArrayAdapter<String> adapter;

				// Only positions 5, 6 and 10 have a state list (China, India and USA here); any
				// other position gets an empty list and NOTHING.
				switch (position) {
				case 5:
					adapter = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item,
							res.getStringArray(R.array.p_china));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					state.setAdapter(adapter);
					mCurentState = CHAINA;
					// When editing, the diamond's stored state is selected in the list that was
					// just loaded.
					if (mDiamond != null)
						state.setSelection(SpinerUtills.getPosition(
								res.getStringArray(R.array.p_china_value),
								mDiamond.getState()));
					break;
				case 6:
					adapter = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item,
							res.getStringArray(R.array.p_india));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					state.setAdapter(adapter);
					mCurentState = INDIA;
					if (mDiamond != null)
						state.setSelection(SpinerUtills.getPosition(res
								.getStringArray(R.array.p_india_value),
								mDiamond.getState()));
					break;
				case 10:
					adapter = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item,
							res.getStringArray(R.array.p_usa));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					state.setAdapter(adapter);
					mCurentState = USA;
					if (mDiamond != null)
						state.setSelection(SpinerUtills.getPosition(
								res.getStringArray(R.array.p_usa_value),
								mDiamond.getState()));
					break;

				default:
					adapter = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item,
							new String[] {});
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					state.setAdapter(adapter);
					mCurentState = NOTHING;
				}

				break;
			case R.id.publish_buy_spinner_treated_color:

				// A treated colour clears the colour range, the fancy colour, the overtone and
				// both intensities, and arms the skip flags just as a fancy colour does.
				if (position != 0) {

					colorTv.setTextColor(Color.BLACK);
					colorFromInsert = true;
					colorToInsert = true;
					color_from.setSelection(0);
					color_to.setSelection(0);
					fancyColor.setSelection(0);
					color_overtune.setSelection(0);
					color_intensity_from.setSelection(0);
					color_intensity_to.setSelection(0);
					isCangedByTreatedColorTo = true;
					isCangedByTreatedColorFrom = true;
				}
				break;
			default:
				break;
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{

		}

	}

	// maps a stored grading lab index to its position in the spinner list
	private int getRealPosition(int positionSelected) {

		// Maps a 0-based lab index through a fixed table; for example 45 becomes 38, and any index
		// not listed, such as 10, comes back unchanged.
		switch (positionSelected) {
		case 27:
			positionSelected = 25;
			break;
		case 28:
			positionSelected = 26;
			break;
		case 30:
			positionSelected = 27;
			break;
		case 31:
			positionSelected = 28;
			break;
		case 34:
			positionSelected = 29;
			break;
		case 35:
			positionSelected = 30;
			break;
		case 36:
			positionSelected = 31;
			break;
		case 37:
			positionSelected = 32;
			break;
		case 38:
			positionSelected = 33;
			break;
		case 39:
			positionSelected = 34;
			break;
		case 40:
			positionSelected = 35;
			break;
		case 41:
			positionSelected = 36;
			break;
		case 42:
			positionSelected = 37;
			break;
		case 45:
			positionSelected = 38;
			break;
		case 46:
			positionSelected = 39;
			break;
		case 48:
			positionSelected = 40;
			break;
		case 49:
			positionSelected = 41;
			break;
		case 50:
			positionSelected = 42;
			break;

		default:
			break;
		}

		return positionSelected;
	}

	/**
	 * Sent as the buyer type: the post handler sets it again from the adapter's selected_value
	 * ("Local" gives "1", anything else "0"), and onBuyerTyperClick also sets it.
	 */
	String s_buyerType = "0";

	/**
	 * Shows the server result in a cancelable dialog; cancelling only closes it, and only OK can
	 * leave the page.
	 */
	private void ShowDialgoge(String title, String message, final boolean validated) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round);
		dialog.setContentView(R.layout.dialog_result);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

		tv_msg.setText(message);
		tv_title.setText(title);
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// On success, an edit returns to the previous screen, while a new request replaces
				// the container with a fresh blank form that has no diamond.
				if (validated) {
					if (isEditPage) {
						getFragmentManager().popBackStack();
					} else {
						getFragmentManager()
								.beginTransaction()
								.replace(R.id.container,
										new FragmentPublishBuyReqest()).commit();
					}
				}

			}
		});

		dialog.show();

	}

}
