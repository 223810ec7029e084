/*
 * Collects diamond search filters from a form of selectable grids, text fields, a color-type radio
 * group and a country spinner, then runs a SearchTask with them. Each grid adapter passes its
 * current selection list to a GridListener method here. That method turns the selected positions
 * into a value string through SpinerUtills and stores it in a field, and startSearch later reads
 * those fields together with the text fields. The type argument chooses between a normal search
 * and a buy-request search; the buy-request search hides several filters and changes some
 * defaults. On a result the diamonds are parsed and stored in MyDiamodArrayHolder, and a
 * FragmentResult is added on top of this form.
 */
package com.solretix.app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.Utills.MultiSelectionSpinner;
import com.solretix.app.Utills.SpinerUtills;
import com.solretix.app.adapters.BlackInclusionAdapter;
import com.solretix.app.adapters.ClarityAdapter;
import com.solretix.app.adapters.ColorAdapter;
import com.solretix.app.adapters.EnhancementAdapter;
import com.solretix.app.adapters.EyeCleanAdapter;
import com.solretix.app.adapters.FluorescenceColorAdapter;
import com.solretix.app.adapters.FluorescenceIntensityAdapter;
import com.solretix.app.adapters.GradingLabAdapter;
import com.solretix.app.adapters.MakeAdapter;
import com.solretix.app.adapters.MilkyAdapter;
import com.solretix.app.adapters.NfcAdapter;
import com.solretix.app.adapters.NfcIntensityAdapter;
import com.solretix.app.adapters.NfcOvertoneAdapter;
import com.solretix.app.adapters.PolishAdapter;
import com.solretix.app.adapters.ShadeAdapter;
import com.solretix.app.adapters.ShapeAdapter;
import com.solretix.app.adapters.SymmetryAdapter;
import com.solretix.app.data.DiamondSearchParser;
import com.solretix.app.data.MyDiamodArrayHolder;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter created below receives this fragment as its listener, so all grid callbacks write
 * into this one instance's filter fields, and startSearch reads those same fields.
 */
public class FragmentSearchParams extends Fragment implements ShapeAdapter.GridListener,ColorAdapter.GridListener,ClarityAdapter.GridListener,GradingLabAdapter.GridListener,MakeAdapter.GridListener,
		PolishAdapter.GridListener,SymmetryAdapter.GridListener,									 NfcIntensityAdapter.GridListener,NfcOvertoneAdapter.GridListener,NfcAdapter.GridListener,
				FluorescenceIntensityAdapter.GridListener,FluorescenceColorAdapter.GridListener,EnhancementAdapter.GridListener,ShadeAdapter.GridListener
						,MilkyAdapter.GridListener,BlackInclusionAdapter.GridListener,EyeCleanAdapter.GridListener
{

	public static final String TAG = "FragmentSearchParams";
	private WebView webView_add;
	/**
	 * One RecyclerView per filter grid; each is given its layout manager and adapter by the
	 * matching set...Adapter method, not in onViewCreated itself.
	 */
	private RecyclerView recy_shape_list,rv_color,rv_clarity,rv_grading_lab,rv_make,rv_Polish,rv_Symmetry,rv_fl_intensity,rv_fl_color,rv_enhancement,rv_shade,rv_milky,rv_black_inclusion,rv_eye_clean,rv_nfc_intensity,rv_nfc_overtone,rv_nfc;
	public ProgressDialog dialog;
	/**
	 * The adapter fields are replaced each time their set...Adapter method runs. The clear-search
	 * listener calls clearSelection on them, which works because all are assigned at the end of
	 * onViewCreated, before any tap can arrive.
	 */
	public ShadeAdapter shadeAdapter;
	public EnhancementAdapter enhancementAdapter;
	public FluorescenceColorAdapter fluorescenceColorAdapter;
	public FluorescenceIntensityAdapter fluorescenceIntensityAdapter;
	public ShapeAdapter shapeAdapter;

	public MilkyAdapter milkyAdapter;
	public BlackInclusionAdapter blackInclusionAdapter;
	public ColorAdapter colorAdapter;

	public EyeCleanAdapter eyeCleanAdapter;
	public NfcIntensityAdapter nfcIntensityAdapter;
	public NfcOvertoneAdapter nfcOvertoneAdapter;
	public NfcAdapter nfcAdapter;
	public ClarityAdapter clarityAdapter;
	public GradingLabAdapter gradingLabAdapter;
	public MakeAdapter makeAdapter;
	public PolishAdapter polishAdapter;
	public SymmetryAdapter symmetryAdapter;
	/**
	 * These inputs are read only when startSearch runs; nothing listens to their edits.
	 */
	EditText Scarat_from, Scarat_to, Sprice_from, Sprice_to,et_grading_report_no;
	MultiSelectionSpinner Scountry;
	/**
	 * Loaded from string-array resources each time the matching grid is rebuilt. The positions
	 * that adapters report index into these arrays, and SpinerUtills maps each position to the
	 * value sent to the server.
	 */
	private String[] shapeTextList,colorList,clarityList,gradingLabList,makeList,polishList,symmetryList,fl_intensityList,fl_colorList,enhancementList,shadeList,milkyList,eyecleanList,nfcList,nfcIntensityList,nfcOvertoneList,blackIncList;
	RadioGroup rg_color;
	LinearLayout ll_3x,ll_color,ll_fancy,ll_advance_search,main_back;
	ImageView iv_check;
	TextView tv_advance_search,tv_basic_search,main_title,tv_clear_search;
	TextView tv_shape_seemore,tv_shape_seeless,tv_color_seemore,tv_color_seeless,tv_gradinglab_seemore,tv_gradinglab_seeless,tv_clarity_seemore,tv_clarity_seeless,tv_3xx,tv_grading_report_header,tv_enhancement_header,tv_shade_header,tv_milky_header,tv_black_header,tv_eyeclean_header;

	/**
	 * Holds SearchTask.TYPE_NORMAL or SearchTask.TYPE_BUY_REQUEST. It decides which views are
	 * shown, some defaults in startSearch, and is also passed to SearchTask, DiamondSearchParser
	 * and FragmentResult.
	 */
	int type;
	String blackIncValue="0";
	/**
	 * Filter values as they are sent to SearchTask. Most start at the same default their handler
	 * stores on an empty selection: "0" for the range and NFC, shade, milky, black inclusion and
	 * eye-clean filters, "" for grading lab, make, polish, symmetry and fluorescence, and "0_0_0"
	 * for enhancement.
	 */
	String carat_from = "0", carat_to = "0",clarityFromValue="0",clarityToValue="0"
			, clarity_from = "0", clarity_to = "0",
			colorFromValue="0",colorToValue="0",colorType="1",country = "0", color_from = "0", color_to = "0", enhancementValue = "0_0_0", fancyFlag = "1", fluColorValue = "",
			fluIntensityValue = "", fluorescenceColor = "0", fluorescenceIntensity = "0", gradingLab = "0", gradingLabValue = "", makeFrom = "", makeTo = "",milkyValue="0",nfcIntensityValue="0",nfcOvertoneValue="0",nfcValue="0",
			polish = "0", priceFrom = "", priceTo = "",selectedEyeclean="0",selectedPolish = "", selectedSymmetry = "",shadeValue="0",symmetry ="0";


	/**
	 * The system recreates fragments through this no-argument constructor, so type is restored
	 * from the arguments bundle in onCreateView rather than from a constructor call.
	 */
	public FragmentSearchParams(){
	}

	/**
	 * Writes type into the arguments bundle as well as the field, because the bundle is kept when
	 * the fragment is recreated while the field is not.
	 */
	public FragmentSearchParams(int type){
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Restores type from the arguments bundle; with no arguments the field keeps its default
		// of 0.
		if (getArguments() != null) type = getArguments().getInt("type");
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_search_params_1, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);

		main_title=view.findViewById(R.id.main_title);
		ll_3x = view. findViewById(R.id.ll_3x);
		tv_3xx = view. findViewById(R.id.tv_3xx);
		iv_check = view. findViewById(R.id.iv_check);
		// The clear link is hidden in buy-request mode further down, so this reset runs only for
		// normal searches.
		tv_clear_search = view. findViewById(R.id.tv_clear_search);
		// Resets the grids and text fields and returns the color radio to "Color". Each grid's
		// clearSelection reports its empty selection, which resets the stored filter string.
		tv_clear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				shapeAdapter.clearSelection();
				shapeAdapter.clearSelection();
				blackInclusionAdapter.clearSelection();
				clarityAdapter.clearSelection();
				colorAdapter.clearSelection();
				fluorescenceColorAdapter.clearSelection();
				fluorescenceIntensityAdapter.clearSelection();
				colorAdapter.clearSelection();
				nfcAdapter.clearSelection();
				shadeAdapter.clearSelection();
				nfcOvertoneAdapter.clearSelection();
				nfcIntensityAdapter.clearSelection();
				makeAdapter.clearSelection();
				gradingLabAdapter.clearSelection();
				symmetryAdapter.clearSelection();
				polishAdapter.clearSelection();
				fluorescenceIntensityAdapter.clearSelection();
				eyeCleanAdapter.clearSelection();
				enhancementAdapter.clearSelection();
				milkyAdapter.clearSelection();
				blackInclusionAdapter.clearSelection();

				Scarat_from.setText("");
				Scarat_to.setText("");
				// Checking rb_color fires the radio group listener, which sets colorType back to
				// "1" and shows the plain color grid again.
				rg_color.check(R.id.rb_color);
				et_grading_report_no.setText("");
				Sprice_from.setText("");
				Scarat_to.setText("");
				Sprice_from.setText("");
				Sprice_to.setText("");
				Scountry.setSelection(0);
				iv_check.setVisibility(View.GONE);

			}
		});
		// Toggles a preset that selects position 1 in the make, polish and symmetry grids at once;
		// iv_check's visibility is the on/off state.
		ll_3x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(iv_check.getVisibility() == View.GONE)
				{
					iv_check.setVisibility(View.VISIBLE);
					// Position 1 is added to the shared selection lists. The rebuilt adapters are
					// handed these same lists by setMakeAdapter, setPolishAdapter and
					// setSymmetryAdapter.
					selectedMakeitem.add(1);
					selectedPollishitem.add(1);
					selectedSymmetryitem.add(1);
					setMakeAdapter();
					setPolishAdapter();
					setSymmetryAdapter();
					// Calls the handlers directly so that makeFrom, makeTo, selectedPolish and
					// selectedSymmetry match the lists without waiting for a tap on the grids.
					onMakeClick(selectedMakeitem);
					onPolishClick(selectedPollishitem);
					onSymmetryClick(selectedSymmetryitem);
				}else

				{
					iv_check.setVisibility(View.GONE);
					// Emptying the lists and re-running the handlers leaves makeFrom, makeTo,
					// selectedPolish and selectedSymmetry as "".
					selectedMakeitem.clear();
					selectedPollishitem.clear();
					selectedSymmetryitem.clear();
					setMakeAdapter();
					setPolishAdapter();
					setSymmetryAdapter();
					onMakeClick(selectedMakeitem);
					onPolishClick(selectedPollishitem);
					onSymmetryClick(selectedSymmetryitem);
				}

			}
		});


		// Sets the shared toolbar title through MainActivity's static toolText, one text per
		// search type.
		if(type==SearchTask.TYPE_NORMAL)
		{
			MainActivity.toolText("Search for Diamonds");
		}else {
			MainActivity.toolText("Search for Buy Request");
			tv_clear_search.setVisibility(View.GONE);

		}


		main_back = view. findViewById(R.id.main_back);
		main_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Back goes one entry down the fragment back stack.
				getFragmentManager().popBackStack();
			}
		});

		// The cast requires that the host activity be MainActivity; refreshActivity is called on
		// it.
		view. findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {

               ( (MainActivity)getActivity()).refreshActivity();

            }
        });


		webView_add=view.findViewById(R.id.webView_add);

		recy_shape_list=view.findViewById(R.id.recy_shape_list);

		rv_color=view.findViewById(R.id.rv_color);

		rv_clarity=view.findViewById(R.id.rv_clarity);
		rv_grading_lab=view.findViewById(R.id.rv_grading_lab);
		rv_make=view.findViewById(R.id.rv_make);
		rv_Polish=view.findViewById(R.id.rv_Polish);
		rv_Symmetry=view.findViewById(R.id.rv_Symmetry);
		rv_fl_intensity=view.findViewById(R.id.rv_fl_intensity);
		rv_fl_color=view.findViewById(R.id.rv_fl_color);
		rv_enhancement=view.findViewById(R.id.rv_enhancement);


		rv_shade=view.findViewById(R.id.rv_shade);
		rv_milky=view.findViewById(R.id.rv_milky);
		rv_black_inclusion=view.findViewById(R.id.rv_black_inclusion);
		rv_eye_clean=view.findViewById(R.id.rv_eye_clean);
		rv_nfc_intensity=view.findViewById(R.id.rv_nfc_intensity);
		rv_nfc_overtone=view.findViewById(R.id.rv_nfc_overtone);
		rv_nfc=view.findViewById(R.id.rv_nfc);






		rg_color=view.findViewById(R.id.rg_color);
		ll_fancy=view.findViewById(R.id.ll_fancy);
		ll_color=view.findViewById(R.id.ll_color);
		ll_advance_search=view.findViewById(R.id.ll_advance_search);
		tv_advance_search=view.findViewById(R.id.tv_advance_search);
		tv_basic_search=view.findViewById(R.id.tv_basic_search);


		// enable javascript
		webView_add.getSettings().setJavaScriptEnabled(true);
		webView_add.getSettings().setLoadWithOverviewMode(true);
		webView_add.getSettings().setUseWideViewPort(true);
		String url="http://banners.example/Banners/App_Android.html";
		webView_add.loadUrl(url);



		((RadioButton) view.findViewById(R.id.rb_color)).setChecked(true);


		rg_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// getCheckedRadioButtonId returns -1 when nothing is checked, for example while
				// the group is being cleared, so that case changes nothing.
				int checkedTypeId = rg_color.getCheckedRadioButtonId();
				// If nothing is selected from Radio Group, then it return -1
				if (checkedTypeId == -1) {

				} else {
					RadioButton radioButton = (RadioButton) group.findViewById(checkedTypeId);
					String checkedLabel = radioButton.getText().toString();
					// The branch compares the button's visible label, not its id. Renaming the
					// "Color" label in the layout would send every choice down the fancy branch
					// with colorType "2".
					if(checkedLabel.equalsIgnoreCase("Color")){
						colorType = "1";
						ll_fancy.setVisibility(View.GONE);
						ll_color.setVisibility(View.VISIBLE);
					}else{
						colorType = "2";
						ll_color.setVisibility(View.GONE);
						ll_fancy.setVisibility(View.VISIBLE);
					}
				}
			}
		});



		// The advanced and basic links swap with each other: exactly one of them is visible, and
		// the advanced section shows only while the basic link is visible.
		tv_advance_search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ll_advance_search.setVisibility(View.VISIBLE);
				tv_advance_search.setVisibility(View.GONE);
				tv_basic_search.setVisibility(View.VISIBLE);
			}
		});
		tv_basic_search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ll_advance_search.setVisibility(View.GONE);
				tv_advance_search.setVisibility(View.VISIBLE);
				tv_basic_search.setVisibility(View.GONE);

			}
		});




		Scarat_from = view.findViewById(R.id.search_params_carat_from);
		Scarat_to = view.findViewById(R.id.search_params_carat_to);
		Sprice_from = (EditText) view.findViewById(R.id.search_params_price_from);
		Sprice_to = (EditText) view.findViewById(R.id.search_params_price_to);
		et_grading_report_no=view.findViewById(R.id.et_grading_report_no);
		tv_grading_report_header=view.findViewById(R.id.tv_grading_report_header);
		tv_enhancement_header=view.findViewById(R.id.tv_enhancement_header);
		tv_shade_header=view.findViewById(R.id.tv_shade_header);
		tv_milky_header=view.findViewById(R.id.tv_milky_header);
		tv_black_header=view.findViewById(R.id.tv_black_header);
		tv_eyeclean_header=view.findViewById(R.id.tv_eyeclean_header);

		// Buy requests always show the advanced section and hide the 3x preset, the toggle link,
		// the grading report field and the enhancement, shade, milky, black-inclusion and
		// eye-clean grids. The hidden grids still hold their default values, and startSearch still
		// sends them.
		if(type==SearchTask.TYPE_BUY_REQUEST)
		{
			ll_3x.setVisibility(View.GONE);
			tv_advance_search.setVisibility(View.GONE);
			ll_advance_search.setVisibility(View.VISIBLE);
			tv_grading_report_header.setVisibility(View.GONE);
			et_grading_report_no.setVisibility(View.GONE);
			tv_enhancement_header.setVisibility(View.GONE);
			tv_shade_header.setVisibility(View.GONE);
			tv_milky_header.setVisibility(View.GONE);
			tv_black_header.setVisibility(View.GONE);
			tv_eyeclean_header.setVisibility(View.GONE);
			rv_enhancement.setVisibility(View.GONE);
			rv_shade.setVisibility(View.GONE);
			rv_milky.setVisibility(View.GONE);
			rv_black_inclusion.setVisibility(View.GONE);
			rv_eye_clean.setVisibility(View.GONE);
		}


		Scountry = view.findViewById(R.id.search_params_spinner_countries);

		// The flag ids are passed next to the country names in the same position order. The first
		// slot is 0, not a drawable, and that first entry is what setSelection(0) picks.
		String[] countres= getResources().getStringArray(R.array.countries);
		int[] images={0,R.drawable.israel,R.drawable.canada,R.drawable.belgium,R.drawable.hong_kong,R.drawable.china,
				R.drawable.india,R.drawable.japan,R.drawable.taiwan,R.drawable.thailand,R.drawable.united_states,R.drawable.germany,R.drawable.denmark,R.drawable.switzerland,
				R.drawable.turkey,R.drawable.united_arab_emirates,R.drawable.united_kingdom,R.drawable.south_africa,R.drawable.russia,R.drawable.netherlands,R.drawable.france,R.drawable.italy

		};
		Scountry.setItems(countres,images);
		Scountry.setSelection(0);

		view. findViewById(R.id.search_params_search_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The dialog stays up until the search callback hides it, on both the no-result
				// path and the success path.
				dialog = CommonMethod.showProgressDialog(dialog, getActivity(), "Please Wait....");
				startSearch();
			}
		});
		// The see-more and see-less links only rebuild their grid with a different row limit. Each
		// rebuild clears the grid's selection first, so expanding or collapsing a grid drops what
		// was picked in it.
		tv_shape_seemore=view.findViewById(R.id.tv_shape_seemore);
		tv_shape_seemore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setShapeAdapter(true);
			}
		});

		tv_color_seemore=view.findViewById(R.id.tv_color_seemore);
		tv_color_seemore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setColorAdapter(true);
			}
		});
		tv_clarity_seemore=view.findViewById(R.id.tv_clarity_seemore);
		tv_clarity_seemore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setClarityAdapter(true);
			}
		});

		tv_gradinglab_seemore=view.findViewById(R.id.tv_gradinglab_seemore);
		tv_gradinglab_seemore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setGradingLabAdapter(true);
			}
		});

		tv_shape_seeless=view.findViewById(R.id.tv_shape_seeless);
		tv_clarity_seeless=view.findViewById(R.id.tv_clarity_seeless);
		tv_color_seeless=view.findViewById(R.id.tv_color_seeless);
		tv_gradinglab_seeless=view.findViewById(R.id.tv_gradinglab_seeless);

		tv_shape_seeless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setShapeAdapter(false);
			}
		});

		tv_clarity_seeless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setClarityAdapter(false);
			}
		});tv_color_seeless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setColorAdapter(false);
			}
		});tv_gradinglab_seeless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setGradingLabAdapter(false);
			}
		});

		// These calls must come after the see-more and see-less views are looked up above, because
		// the four expandable setters change their visibility. Starting collapsed shows at most 10
		// entries per expandable grid.
		setShapeAdapter(false);
		setColorAdapter(false);
		setClarityAdapter(false);
		setGradingLabAdapter(false);
		setMakeAdapter();
		setPolishAdapter();
		setSymmetryAdapter();

		setFluoresceneIntensityAdapter();
		setFluoresceneColorAdapter();
		setEnhancementAdapter();
		setShadeAdapter();
		setMilkyAdapter();
		setBlackInclusionAdapter();
		setEyeCleanAdapter();
		setNFCIntensityAdapter();
		setNFCOvertoneAdapter();
		setNFCAdapter();
	}
	/**
	 * Rebuilds the shape grid. A list of 10 or more entries shows 10 when collapsed and all when
	 * expanded, toggling the see more and see less links. A list of fewer than 10 always shows
	 * everything and hides both links. Each call makes a new adapter, which starts with nothing
	 * selected, so the old one's selection is cleared first and no hidden filter is sent.
	 */
	public void setShapeAdapter(Boolean seemore){
		if(shapeAdapter!=null) shapeAdapter.clearSelection();

		int[] images={R.drawable.round,R.drawable.marquise,R.drawable.pear,R.drawable.oval,R.drawable.heart,R.drawable.emerald,R.drawable.princess,
				R.drawable.radiant,R.drawable.triangle,R.drawable.asscher,R.drawable.cushion,R.drawable.baguette,R.drawable.briollete,R.drawable.flanders,
				R.drawable.halfmoon,R.drawable.hexagon,R.drawable.kite,R.drawable.lozenge,R.drawable.octagon,R.drawable.old_european,R.drawable.old_mine,
				R.drawable.pentagon,R.drawable.rose,R.drawable.shield,R.drawable.special,R.drawable.star,R.drawable.step,R.drawable.square,R.drawable.tapered_baguette,
				R.drawable.trapeze,R.drawable.trilliant

		};
		// images is indexed in the same order as this array, so a new shape needs an entry at the
		// same position in both.
		shapeTextList= getResources().getStringArray(R.array.shape_list);

		if(shapeTextList.length<10){
			tv_shape_seemore.setVisibility(View.GONE);
			tv_shape_seeless.setVisibility(View.GONE);
			shapeAdapter = new ShapeAdapter(getActivity(), images, shapeTextList,shapeTextList.length,this);
		}
		else {
			if(seemore.equals(true)) {
				tv_shape_seemore.setVisibility(View.GONE);
				tv_shape_seeless.setVisibility(View.VISIBLE);
				shapeAdapter = new ShapeAdapter(getActivity(), images, shapeTextList,shapeTextList.length,this);
			}
			else {
				tv_shape_seemore.setVisibility(View.VISIBLE);
				tv_shape_seeless.setVisibility(View.GONE);
				shapeAdapter = new ShapeAdapter(getActivity(), images, shapeTextList,10,this);
			}
		}



		// With 5 columns, the collapsed limit of 10 fills exactly two rows. Nested scrolling is
		// turned off so that the outer scroll view scrolls the whole form.
		recy_shape_list.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		recy_shape_list.setNestedScrollingEnabled(false);
		recy_shape_list.setAdapter(shapeAdapter);
	}

	/**
	 * Follows the same collapse rule as setShapeAdapter, but without images. Clearing the old
	 * adapter makes onColorClick run with an empty list, which puts colorFromValue and
	 * colorToValue back to "0".
	 */
	public void setColorAdapter(Boolean seemore){
		if(colorAdapter!=null) colorAdapter.clearSelection();
		colorList= getResources().getStringArray(R.array.color_search);


		if(colorList.length<10){
			tv_color_seemore.setVisibility(View.GONE);
			tv_color_seeless.setVisibility(View.GONE);
			colorAdapter = new ColorAdapter(getActivity(), colorList,colorList.length,this);
		}
		else {
			if(seemore.equals(true)) {
				tv_color_seemore.setVisibility(View.GONE);
				tv_color_seeless.setVisibility(View.VISIBLE);
				colorAdapter = new ColorAdapter(getActivity(), colorList,colorList.length,this);
			}else {
				tv_color_seemore.setVisibility(View.VISIBLE);
				tv_color_seeless.setVisibility(View.GONE);
				colorAdapter = new ColorAdapter(getActivity(), colorList,10,this);
			}
		}


		rv_color.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		rv_color.setNestedScrollingEnabled(false);
		rv_color.setAdapter(colorAdapter);
	}
	/**
	 * Same scheme as setColorAdapter for clarity. Clearing resets clarityFromValue and
	 * clarityToValue to "0" through onClarityClick.
	 */
	public void setClarityAdapter(Boolean seemore){
		if(clarityAdapter!=null) clarityAdapter.clearSelection();
		clarityList= getResources().getStringArray(R.array.Clarity);


		if(clarityList.length<10){
			tv_clarity_seemore.setVisibility(View.GONE);
			tv_clarity_seeless.setVisibility(View.GONE);
			clarityAdapter = new ClarityAdapter(getActivity(), clarityList,clarityList.length,this);
		}
		else {
			if(seemore.equals(true)) {
				tv_clarity_seemore.setVisibility(View.GONE);
				tv_clarity_seeless.setVisibility(View.VISIBLE);
				clarityAdapter = new ClarityAdapter(getActivity(), clarityList,clarityList.length,this);
			}else {
				tv_clarity_seemore.setVisibility(View.VISIBLE);
				tv_clarity_seeless.setVisibility(View.GONE);
				clarityAdapter = new ClarityAdapter(getActivity(), clarityList,10,this);
			}
		}


		rv_clarity.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		rv_clarity.setNestedScrollingEnabled(false);
		rv_clarity.setAdapter(clarityAdapter);
	}
	/**
	 * Same scheme for grading labs. Clearing resets gradingLabValue to "" through
	 * onGradingLabClick.
	 */
	public void setGradingLabAdapter(Boolean seemore){
		if(gradingLabAdapter!=null) gradingLabAdapter.clearSelection();
		gradingLabList= getResources().getStringArray(R.array.Grading_Lab);


		if(gradingLabList.length<10){
			tv_gradinglab_seemore.setVisibility(View.GONE);
			tv_gradinglab_seeless.setVisibility(View.GONE);
			gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList,gradingLabList.length,this);
		}
		else {
			if(seemore.equals(true)) {
				tv_gradinglab_seemore.setVisibility(View.GONE);
				tv_gradinglab_seeless.setVisibility(View.VISIBLE);
				gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList,gradingLabList.length,this);
			}else {
				tv_gradinglab_seemore.setVisibility(View.VISIBLE);
				tv_gradinglab_seeless.setVisibility(View.GONE);
				gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList,10,this);
			}
		}


		rv_grading_lab.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		rv_grading_lab.setNestedScrollingEnabled(false);
		rv_grading_lab.setAdapter(gradingLabAdapter);
	}

	/**
	 * Unlike the expandable grids, this does not clear the old adapter. The new one receives
	 * selectedMakeitem, the list that the 3x toggle fills or empties before calling this.
	 */
	public void setMakeAdapter(){
		makeList= getResources().getStringArray(R.array.make);

		makeAdapter = new MakeAdapter(getActivity(), makeList,selectedMakeitem,this);
		rv_make.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_make.setNestedScrollingEnabled(false);
		rv_make.setAdapter(makeAdapter);
	}
	/**
	 * Receives selectedPollishitem, shared with the 3x toggle, in the same way as setMakeAdapter.
	 */
	public void setPolishAdapter(){
		polishList= getResources().getStringArray(R.array.polish);

		polishAdapter = new PolishAdapter(getActivity(), polishList,selectedPollishitem,this);
		rv_Polish.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_Polish.setNestedScrollingEnabled(false);
		rv_Polish.setAdapter(polishAdapter);
	}

	/**
	 * Receives selectedSymmetryitem, shared with the 3x toggle, in the same way as setMakeAdapter.
	 */
	public void setSymmetryAdapter(){
		symmetryList= getResources().getStringArray(R.array.symmetry);

		symmetryAdapter = new SymmetryAdapter(getActivity(), symmetryList,selectedSymmetryitem,this);
		rv_Symmetry.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_Symmetry.setNestedScrollingEnabled(false);
		rv_Symmetry.setAdapter(symmetryAdapter);
	}
	/**
	 * This and the setters below build fixed grids once, from onViewCreated. They have no row
	 * limit and no preset selection list, and only the column count differs between them.
	 */
	private void setFluoresceneIntensityAdapter() {

		fl_intensityList= getResources().getStringArray(R.array.Fluorescence_Intensity);
		fluorescenceIntensityAdapter = new FluorescenceIntensityAdapter(getActivity(), fl_intensityList,this);
		rv_fl_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_fl_intensity.setNestedScrollingEnabled(false);
		rv_fl_intensity.setAdapter(fluorescenceIntensityAdapter);
	}
	private void setFluoresceneColorAdapter() {
		fl_colorList= getResources().getStringArray(R.array.Fluorescence_Color);
		fluorescenceColorAdapter = new FluorescenceColorAdapter(getActivity(), fl_colorList,this);
		rv_fl_color.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_fl_color.setNestedScrollingEnabled(false);
		rv_fl_color.setAdapter(fluorescenceColorAdapter);

	}
	private void setEnhancementAdapter() {
		enhancementList= getResources().getStringArray(R.array.p_enhancement);
		enhancementAdapter = new EnhancementAdapter(getActivity(), enhancementList,this);
		// Two columns, unlike the three or four used by the other fixed grids.
		rv_enhancement.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		rv_enhancement.setNestedScrollingEnabled(false);
		rv_enhancement.setAdapter(enhancementAdapter);
	}
	private void setShadeAdapter() {
		shadeList= getResources().getStringArray(R.array.Shade);
		shadeAdapter = new ShadeAdapter(getActivity(), shadeList,this);
		rv_shade.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		rv_shade.setNestedScrollingEnabled(false);
		rv_shade.setAdapter(shadeAdapter);
	}
	private void setMilkyAdapter() {
		milkyList= getResources().getStringArray(R.array.Milky);
		milkyAdapter = new MilkyAdapter(getActivity(), milkyList,this);
		rv_milky.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_milky.setNestedScrollingEnabled(false);
		rv_milky.setAdapter(milkyAdapter);
	}
	private void setBlackInclusionAdapter() {
		blackIncList= getResources().getStringArray(R.array.Black_Inclusion);
		blackInclusionAdapter = new BlackInclusionAdapter(getActivity(), blackIncList,this);
		rv_black_inclusion.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_black_inclusion.setNestedScrollingEnabled(false);
		rv_black_inclusion.setAdapter(blackInclusionAdapter);
	}
	private void setEyeCleanAdapter() {
		eyecleanList= getResources().getStringArray(R.array.Eye_Clean);
		eyeCleanAdapter = new EyeCleanAdapter(getActivity(), eyecleanList,this);
		rv_eye_clean.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_eye_clean.setNestedScrollingEnabled(false);
		rv_eye_clean.setAdapter(eyeCleanAdapter);
	}

	private void setNFCIntensityAdapter() {
		nfcIntensityList= getResources().getStringArray(R.array.p_natural_fancy_color_intensity);
		nfcIntensityAdapter = new NfcIntensityAdapter(getActivity(), nfcIntensityList,this);
		rv_nfc_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_nfc_intensity.setNestedScrollingEnabled(false);
		rv_nfc_intensity.setAdapter(nfcIntensityAdapter);
	}
	private void setNFCOvertoneAdapter() {
		nfcOvertoneList= getResources().getStringArray(R.array.p_natural_fancy_color_overtone);
		nfcOvertoneAdapter = new NfcOvertoneAdapter(getActivity(), nfcOvertoneList,this);
		rv_nfc_overtone.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		rv_nfc_overtone.setNestedScrollingEnabled(false);
		rv_nfc_overtone.setAdapter(nfcOvertoneAdapter);
	}

	private void setNFCAdapter() {
		nfcList= getResources().getStringArray(R.array.p_natural_fancy_color);
		nfcAdapter = new NfcAdapter(getActivity(), nfcList,this);
		rv_nfc.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		rv_nfc.setNestedScrollingEnabled(false);
		rv_nfc.setAdapter(nfcAdapter);
	}




	/**
	 * Copies every filter into locals, adjusts them by search type and by whether a grading report
	 * number was entered, and starts SearchTask. Fields set by the grid handlers are read as they
	 * stand, so a grid that was never touched sends its initial default.
	 */
	public void startSearch(){
		String shapeValue=selectedshapeList;
		carat_from=Scarat_from.getText().toString();
		carat_to=Scarat_to.getText().toString();
		String colorTypeValue=colorType;
		String searchColorFrom=colorFromValue;
		String searchColorTo=colorToValue;
		String searchNfcIntensity=nfcIntensityValue;
		String searchNfcOvertone=nfcOvertoneValue;
		String searchNfc=nfcValue;
		String searchClarityFrom=clarityFromValue;
		String searchClarityTo=clarityToValue;
		String searchGradingLab=gradingLabValue;
		// The leading "*" is always present. An empty field gives "*" with length 1, and "12345"
		// gives "*12345" with length 6, which is why the override below tests for a length above
		// 1.
		String gradingReportValue="*"+et_grading_report_no.getText().toString();
		String searchMakeFrom=makeFrom;
		String searchMakeTo=makeTo;
		String polishValue=selectedPolish;
		String symmetryValue=selectedSymmetry;

		priceFrom=Sprice_from.getText().toString();
		priceTo=Sprice_to.getText().toString();

		if(priceFrom.equals(""))
			priceFrom = ""; if(priceTo.equals("")) priceTo = "";
		String searchFluIntensity=fluIntensityValue;
		String searchFluColor=fluColorValue;

		String searchEnhancement=enhancementValue;
		String searchShade=shadeValue;
		String searchMilky="";
		String searchBlackInc=blackIncValue;
		String searchEyeclean=selectedEyeclean;

		// Buy requests send "0" instead of "" for an empty fluorescence intensity or color. Normal
		// searches keep "".
		if (type != SearchTask.TYPE_NORMAL) {
			if (fluIntensityValue.equalsIgnoreCase(""))
				searchFluIntensity = "0";

			if (fluColorValue.equalsIgnoreCase(""))
				searchFluColor = "0";
		}

		searchMilky=milkyValue;

		// Symmetry, shade, milky, black inclusion and eye clean travel as one argument joined by
		// "*". With no symmetry picked and the other four at their defaults, it reads "*0*0*0*0".
		String symmetryMergeValue=symmetryValue+"*"+searchShade+"*"+searchMilky+"*"+searchBlackInc+"*"+searchEyeclean;

		// Turns the spinner's selected positions into the country value string.
		country=SpinerUtills.getCountresValue(getActivity(),Scountry.getSelectedItemsPositionAsList());
		if(color_from.equals("2000")){
			color_from = "0";color_to = "0";
			fancyFlag = "2";
		}else if(color_from.equals("3000")){
			color_from = "0";color_to = "0";
			fancyFlag = "3";
		}


		// A grading report number overrides all other search criteria
		if(gradingReportValue.length()>1){
			// Shade, milky, black inclusion, eye clean and symmetry stay as selected. The other
			// filters are blanked to "" or "0", so the server receives mainly the report number.
			carat_from=""; carat_to=""; priceFrom=""; priceTo=""; country="0";
			symmetryMergeValue=symmetryValue+"*"+searchShade+"*"+searchMilky+"*"+searchBlackInc+"*"+searchEyeclean;
			gradingReportValue= "*"+et_grading_report_no.getText().toString();
			shapeValue = ""; colorTypeValue = "0"; searchColorFrom = "0"; searchColorTo = "0"; searchNfcIntensity = "0";
			searchNfcOvertone = "0";searchNfc="0";searchClarityFrom = "0"; searchClarityTo = "0"; searchGradingLab = "0";
			searchMakeFrom = ""; searchMakeTo = ""; polishValue = ""; searchFluIntensity = "0";searchFluColor = "0"; searchEnhancement = "0";
		}

		// The constructor arguments are positional strings followed by type. Their order here must
		// stay in step with SearchTask's constructor, or values land in the wrong parameters.
		SearchTask searchTask = new SearchTask(new LoginCallback()
		{
			@Override
			public void loginCallbak(String result)
			{
				// A form that was closed meanwhile (its activity recreated) has nothing to show.
				if(!isAdded()) return;
				// The exact string "no_result" signals an empty search; it is checked before any
				// parsing.
				if(result.equals("no_result")){
					Toast.makeText(getActivity(),"no result",Toast.LENGTH_SHORT).show();
					CommonMethod.hideProgressDialog(dialog);
					return;
				}

				ArrayList<Diamond> diamonds = new ArrayList<>();
				// The raw result is split into one string per diamond, and each is parsed with
				// type, since the row format depends on the search type.
				List<String> diamondRows = DiamondSearchParser.parseDiamondArray(result);
				for (int i = 0; i < diamondRows.size(); i++)
				{
					diamonds.add(DiamondSearchParser.parseDiamond(diamondRows.get(i),type));
				}
				// The parsed list is stored in the MyDiamodArrayHolder singleton before
				// FragmentResult is added; it replaces any earlier list held there.
				MyDiamodArrayHolder.getInstance().setDiamonds(diamonds);

				CommonMethod.hideProgressDialog(dialog);

				// Uses add, not replace, so this form stays underneath. addToBackStack lets Back
				// return to it with its selections. The answer may come after the app went to the
				// background; the results are then shown when it comes back.
				getFragmentManager().beginTransaction().add(R.id.container, new FragmentResult(type)).addToBackStack(null).commitAllowingStateLoss();

			}
		}, getActivity(),shapeValue,carat_from,carat_to,colorTypeValue,searchColorFrom,searchColorTo,
				searchNfcIntensity,searchNfcOvertone,searchNfc,searchClarityFrom,searchClarityTo,searchGradingLab,gradingReportValue,
				searchMakeFrom,searchMakeTo,polishValue,priceFrom,priceTo,country,searchFluIntensity,searchFluColor,searchEnhancement,symmetryMergeValue,type);searchTask.execute();

	}
	/**
	 * Starts as "", but becomes "0" once the shape grid reports an empty selection, for example
	 * after clearSelection.
	 */
	String selectedshapeList="";

	/**
	 * Joins the mapped value of each selected position with commas, in list order. For example,
	 * positions [0, 3] give getShapeValue(0) + "," + getShapeValue(3), and an empty list gives
	 * "0".
	 */
	@Override
	public void onShapeClick(List selected) {

		selectedshapeList="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					selectedshapeList = SpinerUtills.getShapeValue(getActivity(),(Integer) selected.get(i));
				else
					selectedshapeList += "," + SpinerUtills.getShapeValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			selectedshapeList="0";
		}

	}
	/**
	 * Turns the selection into a range: the first list entry gives the from value and the last
	 * gives the to value. Positions [2, 5, 7] send the values for 2 and 7, one position fills both
	 * ends, and none gives "0" for both.
	 */
	@Override
	public void onColorClick(List selected) {
		if(selected.size()>=2){

			colorFromValue=SpinerUtills.getColorsValue(getActivity(),(Integer) selected.get(0));
			colorToValue=SpinerUtills.getColorsValue(getActivity(),(Integer) selected.get((selected.size())-1));

		}else if(selected.size()<2 && selected.size()>0){
			colorFromValue=SpinerUtills.getColorsValue(getActivity(),(Integer) selected.get(0));
			colorToValue=SpinerUtills.getColorsValue(getActivity(),(Integer) selected.get(0));
		}else {
			colorFromValue="0";
			colorToValue="0";
		}
	}

	/**
	 * Same range rule as onColorClick, using getClarityValue, with "0" for both ends when nothing
	 * is selected.
	 */
	@Override
	public void onClarityClick(List selected) {

		if(selected.size()>=2){

			clarityFromValue=SpinerUtills.getClarityValue(getActivity(),(Integer) selected.get(0));
			clarityToValue=SpinerUtills.getClarityValue(getActivity(),(Integer) selected.get((selected.size())-1));

		}else if(selected.size()<2 && selected.size()>0){
			clarityFromValue=SpinerUtills.getClarityValue(getActivity(),(Integer) selected.get(0));
			clarityToValue=SpinerUtills.getClarityValue(getActivity(),(Integer) selected.get(0));
		}else {
			clarityFromValue="0";
			clarityToValue="0";
		}

	}

	/**
	 * Comma-joined like onShapeClick, but an empty selection leaves "" rather than "0".
	 */
	@Override
	public void onGradingLabClick(List selected) {
		gradingLabValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					gradingLabValue = SpinerUtills.getGradingLabValue(getActivity(),(Integer) selected.get(i));
				else
					gradingLabValue += "," + SpinerUtills.getGradingLabValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			gradingLabValue="";
		}

	}

	/**
	 * Same first-to-last range rule as onColorClick, but an empty selection gives "" for both
	 * makeFrom and makeTo.
	 */
	@Override
	public void onMakeClick(List selected) {
		if(selected.size()>=2){

			makeFrom=SpinerUtills.getMakeValue(getActivity(),(Integer) selected.get(0));
			makeTo=SpinerUtills.getMakeValue(getActivity(),(Integer) selected.get((selected.size())-1));

		}else if(selected.size()<2 && selected.size()>0){
			makeFrom=SpinerUtills.getMakeValue(getActivity(),(Integer) selected.get(0));
			makeTo=SpinerUtills.getMakeValue(getActivity(),(Integer) selected.get(0));
		}else {
			makeFrom="";
			makeTo="";
		}
	}
	/**
	 * Selection lists shared between the 3x toggle and the make, polish and symmetry adapters.
	 * They are filled only with positions, here position 1.
	 */
	List selectedMakeitem = new ArrayList();
	List selectedPollishitem = new ArrayList();
	List selectedSymmetryitem = new ArrayList();
	/**
	 * Comma-joined polish values, and "" when nothing is selected. The 3x toggle also calls this
	 * directly with selectedPollishitem.
	 */
	@Override
	public void onPolishClick(List selected) {


		selectedPolish="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					selectedPolish = SpinerUtills.getPolishValue(getActivity(),(Integer) selected.get(i));
				else
					selectedPolish += "," + SpinerUtills.getPolishValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			selectedPolish="";
		}
	}

	/**
	 * Comma-joined symmetry values, and "" when nothing is selected. The result becomes the first
	 * part of the "*"-joined argument in startSearch.
	 */
	@Override
	public void onSymmetryClick(List selected) {


		selectedSymmetry="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					selectedSymmetry = SpinerUtills.getSymmetryValue(getActivity(),(Integer) selected.get(i));
				else
					selectedSymmetry += "," + SpinerUtills.getSymmetryValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			selectedSymmetry="";
		}
	}

	/**
	 * Comma-joined natural fancy color values, and "0" when nothing is selected.
	 */
	@Override
	public void onNFCClick(List selected) {
		nfcValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					nfcValue = SpinerUtills.getNfcValue(getActivity(),(Integer) selected.get(i));
				else
					nfcValue += "," + SpinerUtills.getNfcValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			nfcValue="0";
		}
	}
	/**
	 * Comma-joined NFC intensity values, and "0" when nothing is selected.
	 */
	@Override
	public void onNFCIntensityClick(List selected) {
		nfcIntensityValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					nfcIntensityValue = SpinerUtills.getNfcIntensityValue(getActivity(),(Integer) selected.get(i));
				else
					nfcIntensityValue += "," + SpinerUtills.getNfcIntensityValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			nfcIntensityValue="0";
		}
	}

	/**
	 * Comma-joined NFC overtone values, and "0" when nothing is selected.
	 */
	@Override
	public void onNFCOvertoneClick(List selected) {
		nfcOvertoneValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					nfcOvertoneValue = SpinerUtills.getNfcOvertoneValue(getActivity(),(Integer) selected.get(i));
				else
					nfcOvertoneValue += "," + SpinerUtills.getNfcOvertoneValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			nfcOvertoneValue="0";
		}

	}

	/**
	 * Comma-joined enhancement values from the diamond-search mapping. An empty selection restores
	 * the three-part default "0_0_0" rather than "0".
	 */
	@Override
	public void onEnhancementClick(List selected) {
		enhancementValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					enhancementValue = SpinerUtills.getEnhancementValueDiamondSearch(getActivity(),(Integer) selected.get(i));
				else
					enhancementValue += "," + SpinerUtills.getEnhancementValueDiamondSearch(getActivity(),(Integer) selected.get(i));
			}
		}else {
			enhancementValue="0_0_0";
		}
	}

	/**
	 * Comma-joined fluorescence color values, and "" when nothing is selected. startSearch turns
	 * that "" into "0" for buy requests only.
	 */
	@Override
	public void onFluColorClick(List selected) {
		fluColorValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					fluColorValue = SpinerUtills.getFluorescenceColorValue(getActivity(),(Integer) selected.get(i));
				else
					fluColorValue += "," + SpinerUtills.getFluorescenceColorValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			fluColorValue="";
		}
	}

	/**
	 * Comma-joined fluorescence intensity values, and "" when nothing is selected. As with color,
	 * buy requests send "0" instead.
	 */
	@Override
	public void onFluIntensityClick(List selected) {
		fluIntensityValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					fluIntensityValue = SpinerUtills.getFluorescenceIntensityValue(getActivity(),(Integer) selected.get(i));
				else
					fluIntensityValue += "," + SpinerUtills.getFluorescenceIntensityValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			fluIntensityValue="";
		}

	}

	/**
	 * Comma-joined shade values, and "0" when nothing is selected. The result becomes the second
	 * "*"-separated part in startSearch.
	 */
	@Override
	public void onShadeClick(List selected) {
		shadeValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					shadeValue = SpinerUtills.getShadeValue(getActivity(),(Integer) selected.get(i));
				else
					shadeValue += "," + SpinerUtills.getShadeValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			shadeValue="0";
		}
	}

	/**
	 * Comma-joined black-inclusion values, and "0" when nothing is selected. The result becomes
	 * the fourth "*"-separated part.
	 */
	@Override
	public void onBlackIncClick(List selected) {

		blackIncValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					blackIncValue = SpinerUtills.getBlackIncValue(getActivity(),(Integer) selected.get(i));
				else
					blackIncValue += "," + SpinerUtills.getBlackIncValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			blackIncValue="0";
		}
	}

	@Override
	public void onEyeCleanClick(List selected) {
		// An empty list never enters the loop and keeps "0". Otherwise the first pass drops that
		// "0", and each later pass appends "," and the next value: [1, 4] gives
		// getEyeCleanValue(1) + "," + getEyeCleanValue(4).
		selectedEyeclean="0";
		for (int i=0;i<selected.size();i++){
			selectedEyeclean = (i==0 ? "" : selectedEyeclean + ",") + SpinerUtills.getEyeCleanValue(getActivity(),(Integer) selected.get(i));
		}



	}

	/**
	 * Comma-joined milky values, and "0" when nothing is selected. The result becomes the third
	 * "*"-separated part in startSearch.
	 */
	@Override
	public void onMilkyClick(List selected) {
		milkyValue="";
		if(selected.size()>0){
			for (int i=0;i<selected.size();i++){
				if(i==0)
					milkyValue = SpinerUtills.getMilkyValue(getActivity(),(Integer) selected.get(i));
				else
					milkyValue += "," + SpinerUtills.getMilkyValue(getActivity(),(Integer) selected.get(i));
			}
		}else {
			milkyValue="0";
		}
	}
}
