/*
 * Builds a diamond search form from selectable grids and text inputs, then runs the search and
 * shows the results. Each grid's adapter calls back into this fragment with its current selection.
 * The callback turns positions into server codes through SpinerUtills and stores them in String
 * fields. startSearch reads those fields and the text inputs, passes them to SearchTask, parses
 * the answer into Diamond objects and places them in the MyDiamodArrayHolder singleton before
 * adding FragmentResult. The type argument switches the title and which sections are visible
 * between a normal search and a buy request.
 */
package com.solretix.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.solretix.Model.SearchDiamondRequest;
import com.solretix.ServerTask.LoginCallback;
import com.solretix.ServerTask.SearchTask;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.Utills.MultiSelectionSpinner;
import com.solretix.app.Utills.SpinerUtills;
import com.solretix.adapters.BlackInclusionAdapter;
import com.solretix.adapters.ClarityAdapter;
import com.solretix.adapters.ColorAdapter;
import com.solretix.adapters.EnhancementAdapter;
import com.solretix.adapters.EyeCleanAdapter;
import com.solretix.adapters.FluorescenceColorAdapter;
import com.solretix.adapters.FluorescenceIntensityAdapter;
import com.solretix.adapters.GradingLabAdapter;
import com.solretix.adapters.MakeAdapter;
import com.solretix.adapters.MilkyAdapter;
import com.solretix.adapters.NfcAdapter;
import com.solretix.adapters.NfcIntensityAdapter;
import com.solretix.adapters.NfcOvertoneAdapter;
import com.solretix.adapters.PolishAdapter;
import com.solretix.adapters.ShadeAdapter;
import com.solretix.adapters.ShapeAdapter;
import com.solretix.adapters.SymmetryAdapter;
import com.solretix.app.R;
import com.solretix.data.DiamondSearchParser;
import com.solretix.data.MyDiamodArrayHolder;
import com.solretix.main.MainActivity;
import com.solretix.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each grid adapter gets this fragment as its listener. Every callback except onEyeCleanClick
 * receives a List whose elements are read as Integer positions into the matching resource array.
 * onEyeCleanClick receives a single position instead.
 */
public class FragmentSearchParams extends Fragment implements ShapeAdapter.GridListener, ColorAdapter.GridListener,
        ClarityAdapter.GridListener, GradingLabAdapter.GridListener, MakeAdapter.GridListener,
        PolishAdapter.GridListener, SymmetryAdapter.GridListener, NfcIntensityAdapter.GridListener,
        NfcOvertoneAdapter.GridListener, NfcAdapter.GridListener, FluorescenceIntensityAdapter.GridListener,
        FluorescenceColorAdapter.GridListener, EnhancementAdapter.GridListener, ShadeAdapter.GridListener,
        MilkyAdapter.GridListener, BlackInclusionAdapter.GridListener, EyeCleanAdapter.GridListener {

    /**
     * Log tag used by searchDiamond when it logs a response.
     */
    public static final String TAG = "FragmentSearchParams";

    /**
     * Each criterion has a RecyclerView and an adapter field. The adapter field is replaced every
     * time the matching set*Adapter method runs, so Clear search and the callbacks always act on
     * the most recently built adapter.
     */
    private RecyclerView recy_shape_list;
    private ShapeAdapter shapeAdapter;
    /**
     * Shape labels read in setShapeAdapter. Their count decides whether the see more and see less
     * links are shown.
     */
    private String[] shapeTextList;
    private RecyclerView rv_color;
    private ColorAdapter colorAdapter;
    private RecyclerView rv_clarity;
    private ClarityAdapter clarityAdapter;
    private RecyclerView rv_grading_lab;
    private GradingLabAdapter gradingLabAdapter;
    private RecyclerView rv_make;
    private MakeAdapter makeAdapter;
    private RecyclerView rv_Polish;
    private PolishAdapter polishAdapter;
    private RecyclerView rv_Symmetry;
    private SymmetryAdapter symmetryAdapter;
    private RecyclerView rv_nfc_intensity;
    private NfcIntensityAdapter nfcIntensityAdapter;
    private RecyclerView rv_nfc_overtone;
    private NfcOvertoneAdapter nfcOvertoneAdapter;
    private RecyclerView rv_nfc;
    private NfcAdapter nfcAdapter;
    private RecyclerView rv_fl_intensity;
    private FluorescenceIntensityAdapter fluorescenceIntensityAdapter;
    private RecyclerView rv_fl_color;
    private FluorescenceColorAdapter fluorescenceColorAdapter;
    private RecyclerView rv_enhancement;
    private EnhancementAdapter enhancementAdapter;
    private RecyclerView rv_shade;
    private ShadeAdapter shadeAdapter;
    private RecyclerView rv_milky;
    private MilkyAdapter milkyAdapter;
    private RecyclerView rv_black_inclusion;
    private BlackInclusionAdapter blackInclusionAdapter;
    private RecyclerView rv_eye_clean;
    private EyeCleanAdapter eyeCleanAdapter;

    /**
     * Banner view loaded once in onViewCreated, with JavaScript switched on.
     */
    private WebView webView_add;
    TextView tv_advance_search;
    TextView tv_basic_search;
    /**
     * Text inputs read only when a search starts. Carat and price text is passed on as typed,
     * without parsing or range checks here.
     */
    EditText et_grading_report_no,Scarat_from,Scarat_to,Sprice_from,Sprice_to;
    /**
     * See more and see less links for the four grids that can collapse to 10 items. Once a list
     * has 10 or more labels, exactly one link of each pair is visible.
     */
    TextView tv_shape_seemore, tv_color_seemore, tv_clarity_seemore, tv_gradinglab_seemore;
    TextView tv_shape_seeless, tv_clarity_seeless, tv_color_seeless, tv_gradinglab_seeless;
    /**
     * Multi-selection country spinner. Its selected positions are turned into the country value by
     * SpinerUtills.getCountresValue when a search starts.
     */
    MultiSelectionSpinner Scountry;
    TextView main_title;
    /**
     * ll_color and ll_fancy are swapped by rg_color. ll_advance_search is shown or hidden by the
     * advanced and basic search links.
     */
    LinearLayout ll_3x,main_back,ll_color,ll_fancy,ll_advance_search;
    TextView tv_3xx,tv_clear_search;
    TextView tv_grading_report_header,tv_enhancement_header,tv_shade_header,tv_milky_header,tv_black_header,tv_eyeclean_header;
    /**
     * The visibility of iv_check is the only record of whether the 3X shortcut is on.
     */
    ImageView iv_check;
    RadioGroup rg_color;
    /**
     * Shown when the search button is pressed and hidden in both branches of the SearchTask
     * callback.
     */
    private ProgressDialog dialog;
    /**
     * startSearch overwrites carat_from, carat_to, priceFrom, priceTo and country before every
     * request. colorType is 1 for the Color radio button and 2 for any other button. startSearch
     * compares color_from against 2000 and 3000 and then rewrites color_from, color_to and
     * fancyFlag.
     */
    String
            carat_from = "0",carat_to = "0",
            color_from = "0",color_to = "0",
            clarity_from = "0",clarity_to = "0",
            country = "0",gradingLab = "0",priceFrom = "",priceTo = "",polish = "0",symmetry = "0",
            fluorescenceColor = "0", fluorescenceIntensity = "0",fancyFlag = "1",colorType = "1";

    /**
     * Item labels reloaded from resources each time the matching adapter is rebuilt, and handed to
     * that adapter.
     */
    private String[] colorList,
            clarityList,
            makeList,
            gradingLabList,
            polishList,
            symmetryList,
            nfcIntensityList,
            nfcOvertoneList,
            nfcList,
            fl_intensityList,
            fl_colorList,
            enhancementList,
            shadeList,
            milkyList,
            blackIncList,
            eyecleanList;


    /**
     * Raw lists of Integer positions given to the make, polish and symmetry adapters as their
     * preselection. The 3X toggle adds position 1 to each list, or clears them, and then rebuilds
     * those three adapters.
     */
    List
            selectedMakeitem = new ArrayList<Integer>(),
            selectedPollishitem = new ArrayList<Integer>(),
            selectedSymmetryitem = new ArrayList<Integer>();

    /**
     * Server codes written by the grid callbacks and read by startSearch. For an empty selection
     * each callback writes the same value these fields start with, with one exception:
     * selectedshapeList starts as "" but becomes "0" after an empty shape callback.
     * selectedEyeclean has no empty case and only changes on a new eye clean pick.
     */
    String selectedshapeList = "",
            selectedPolish = "",
            selectedSymmetry = "",
            selectedEyeclean = "0",
            makeFrom = "", makeTo = "", colorFromValue = "0",colorToValue = "0", clarityFromValue = "0", clarityToValue = "0",gradingLabValue ="",
            nfcIntensityValue = "0",nfcOvertoneValue = "0",nfcValue = "0",enhancementValue ="0_0_0",fluIntensityValue ="",fluColorValue ="",shadeValue = "0",milkyValue = "0"
            ,blackIncValue = "0";

    /**
     * Set by the constructor and kept in the arguments, from which a restored fragment reads it.
     * It picks the toolbar title and the layout variant, and it is passed to the parser,
     * FragmentResult and SearchTask.
     */
    int type;

    /**
     * Needed when the framework recreates the fragment. In that case type is read back from the
     * arguments in onCreateView.
     */
    public FragmentSearchParams() {
    }

    /**
     * Stores type in the arguments as well as the field, so a recreated instance gets the same
     * type back.
     */
    public FragmentSearchParams(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before onViewCreated, which branches on type. Without arguments, type keeps its
        // field value: 0 on a fresh no-argument instance.
        if (getArguments() != null) type = getArguments().getInt("type");
        // Every type uses the same layout id. The differences between types come only from the
        // visibility changes made in onViewCreated.
        return inflater.inflate(R.layout.fragment_search_params_1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        main_title = view.findViewById(R.id.main_title);
        ll_3x=view.findViewById(R.id.ll_3x);
        tv_3xx=view.findViewById(R.id.tv_3xx);
        iv_check=view.findViewById(R.id.iv_check);
        tv_clear_search=view.findViewById(R.id.tv_clear_search);
        // Clears the selection in each grid adapter and resets the text inputs, the color radio
        // and the country spinner. This listener writes none of the stored code fields directly,
        // so they only go back to their defaults if the adapters report the cleared selection.
        tv_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Checking rb_color goes through rg_color's listener, which sets colorType back to
                // 1 and shows the plain color panel again.
                rg_color.check(R.id.rb_color);
                et_grading_report_no.setText("");
                Sprice_from.setText("");
                Scarat_to.setText("");
                Sprice_from.setText("");
                Sprice_to.setText("");
                Scountry.setSelection(0);
            }
        });
        // Turning 3X on puts position 1 into each of the three shared selection lists; turning it
        // off empties them. The make, polish and symmetry adapters are then rebuilt to show this.
        // The rebuild calls none of onMakeClick, onPolishClick or onSymmetryClick, so makeFrom,
        // makeTo, selectedPolish and selectedSymmetry change only through the adapters themselves.
        ll_3x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_check.getVisibility()==View.GONE) {
                    iv_check.setVisibility(View.VISIBLE);
                    selectedMakeitem.add(1);
                    selectedPollishitem.add(1);
                    selectedSymmetryitem.add(1);
                    setMakeAdapter();
                    setPolishAdapter();
                    setSymmetryAdapter();
                } else {
                    iv_check.setVisibility(View.GONE);
                    selectedMakeitem.clear();
                    selectedPollishitem.clear();
                    selectedSymmetryitem.clear();
                    setMakeAdapter();
                    setPolishAdapter();
                    setSymmetryAdapter();
                }
            }
        });
        // Only TYPE_NORMAL gets the diamond title and the Clear search link. Every other type gets
        // the buy request title, and Clear search is hidden.
        if (type == SearchTask.TYPE_NORMAL){
            MainActivity.toolText("Search for Diamonds");
        }else {
            MainActivity.toolText("Search for Buy Request");
            tv_clear_search.setVisibility(View.GONE);
        }

        main_back = view.findViewById(R.id.main_back);
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the most recent back stack entry, returning to the screen that was showing
                // before this form.
                getFragmentManager().popBackStack();
            }
        });

        // Casts the host to MainActivity, so this fragment must be hosted by that activity.
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).refreshActivity();
            }
        });

        /*Find view*/
        webView_add=view.findViewById(R.id.webView_add);
        recy_shape_list = (RecyclerView) view.findViewById(R.id.recy_shape_list);
        rv_color = (RecyclerView) view.findViewById(R.id.rv_color);
        rv_clarity = (RecyclerView) view.findViewById(R.id.rv_clarity);
        rv_grading_lab = (RecyclerView) view.findViewById(R.id.rv_grading_lab);
        rv_make = (RecyclerView) view.findViewById(R.id.rv_make);
        rv_Polish = (RecyclerView) view.findViewById(R.id.rv_Polish);
        rv_Symmetry = (RecyclerView) view.findViewById(R.id.rv_Symmetry);
        rv_fl_intensity = (RecyclerView) view.findViewById(R.id.rv_fl_intensity);
        rv_fl_color = (RecyclerView) view.findViewById(R.id.rv_fl_color);
        rv_enhancement = (RecyclerView) view.findViewById(R.id.rv_enhancement);
        rv_shade = (RecyclerView) view.findViewById(R.id.rv_shade);
        rv_milky = (RecyclerView) view.findViewById(R.id.rv_milky);
        rv_black_inclusion = (RecyclerView) view.findViewById(R.id.rv_black_inclusion);
        rv_eye_clean = (RecyclerView) view.findViewById(R.id.rv_eye_clean);
        rv_nfc_intensity = (RecyclerView) view.findViewById(R.id.rv_nfc_intensity);
        rv_nfc_overtone = (RecyclerView) view.findViewById(R.id.rv_nfc_overtone);
        rv_nfc = (RecyclerView) view.findViewById(R.id.rv_nfc);

        rg_color= view.findViewById(R.id.rg_color);
        ll_fancy= view.findViewById(R.id.ll_fancy);
        ll_color= view.findViewById(R.id.ll_color);
        ll_advance_search= view.findViewById(R.id.ll_advance_search);
        tv_advance_search= view.findViewById(R.id.tv_advance_search);
        tv_basic_search= view.findViewById(R.id.tv_basic_search);
        // Checked before the change listener is attached, so no callback fires here. colorType
        // already starts as 1, which matches.
        final RadioButton sRadioButton = (RadioButton) view.findViewById(R.id.rb_color);
        sRadioButton.setChecked(true);
        rg_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Reads the group's checked id instead of the checkedId argument. A value of -1
                // means no button is checked, and the branch is skipped.
                int iSelectedButtonId = rg_color.getCheckedRadioButtonId();
                if (iSelectedButtonId != -1) {
                    RadioButton radioButton = (RadioButton) group.findViewById(iSelectedButtonId);
                    // The choice is made by comparing the button label with Color, ignoring case.
                    // Any other label, such as the fancy option, gives colorType 2, so renaming
                    // the Color label changes what gets sent.
                    if (radioButton.getText().toString().equalsIgnoreCase("Color")){
                        colorType = "1";
                        ll_fancy.setVisibility(View.GONE);
                        ll_color.setVisibility(View.VISIBLE);
                    }else {
                        colorType = "2";
                        ll_color.setVisibility(View.GONE);
                        ll_fancy.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        /*For Advance Search*/
        tv_advance_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The advanced and basic links replace each other. The advanced panel follows
                    // them: shown after the advanced link is tapped, hidden after the basic link
                    // is tapped.
                    ll_advance_search.setVisibility(View.VISIBLE);
                    tv_advance_search.setVisibility(View.GONE);
                    tv_basic_search.setVisibility(View.VISIBLE);
            }
        });
        tv_basic_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_advance_search.setVisibility(View.GONE);
                tv_advance_search.setVisibility(View.VISIBLE);
                tv_basic_search.setVisibility(View.GONE);
            }
        });

        /*Bind Data*/
        Scarat_from = (EditText) view.findViewById(R.id.search_params_carat_from);
        Scarat_to = (EditText) view.findViewById(R.id.search_params_carat_to);
        Sprice_from = (EditText) view.findViewById(R.id.search_params_price_from);
        Sprice_to = (EditText) view.findViewById(R.id.search_params_price_to);
        et_grading_report_no =(EditText) view.findViewById(R.id.et_grading_report_no);
        tv_grading_report_header =(TextView) view.findViewById(R.id.tv_grading_report_header);
        tv_enhancement_header =(TextView) view.findViewById(R.id.tv_enhancement_header);
        tv_shade_header =(TextView) view.findViewById(R.id.tv_shade_header);
        tv_milky_header =(TextView) view.findViewById(R.id.tv_milky_header);
        tv_black_header =(TextView) view.findViewById(R.id.tv_black_header);
        tv_eyeclean_header =(TextView) view.findViewById(R.id.tv_eyeclean_header);
         // A buy request hides the 3X shortcut, the advanced link, the grading report input and
         // the enhancement, shade, milky, black inclusion and eye clean sections, and keeps the
         // advanced panel open. The hidden sections keep their default codes, and startSearch
         // still sends those defaults.
         if (type==SearchTask.TYPE_BUY_REQUEST){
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

        Scountry = (MultiSelectionSpinner) view.findViewById(R.id.search_params_spinner_countries);
        // Icons are matched to the labels of R.array.countries by position, so both arrays must
        // stay in the same order. Position 0 gets icon id 0 and has no flag.
        Scountry.setItems(getResources().getStringArray(R.array.countries), new int[]{
                0,
                R.drawable.israel,R.drawable.canada,R.drawable.belgium,R.drawable.hong_kong,R.drawable.china,R.drawable.india
                ,R.drawable.japan,R.drawable.taiwan,R.drawable.thailand,R.drawable.united_states,R.drawable.germany,R.drawable.denmark
                ,R.drawable.switzerland,R.drawable.turkey,R.drawable.united_arab_emirates,R.drawable.united_kingdom,R.drawable.south_africa
                ,R.drawable.russia,R.drawable.netherlands,R.drawable.france,R.drawable.italy});
        // Starts on position 0, the same position Clear search returns to.
        Scountry.setSelection(0);


        view.findViewById(R.id.search_params_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned dialog is kept in the field so the SearchTask callback can hide it
                // after the answer arrives.
                dialog = CommonMethod.showProgressDialog(dialog,getActivity(), "Please Wait....");
                startSearch();
            }
        });

        /*Web set*/
        webView_add.getSettings().setJavaScriptEnabled(true);
        // JavaScript is switched on before the page loads so the banner's scripts can run.
        webView_add.loadUrl("https://gem-exchange.example/Banners/App_Android.html");

        /*Click on see more*/
        tv_shape_seemore = (TextView) view.findViewById(R.id.tv_shape_seemore);
        tv_shape_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding or collapsing rebuilds the whole grid. As the setShapeAdapter notes
                // say, the rebuild empties that grid's selection and its stored codes.
                setShapeAdapter(true);
            }
        });

        tv_color_seemore = (TextView) view.findViewById(R.id.tv_color_seemore);
        tv_color_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setColorAdapter(true);
            }
        });

        tv_clarity_seemore = (TextView) view.findViewById(R.id.tv_clarity_seemore);
        tv_clarity_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClarityAdapter(true);
            }
        });

        tv_gradinglab_seemore = (TextView) view.findViewById(R.id.tv_gradinglab_seemore);
        tv_gradinglab_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGradingLabAdapter(true);
            }
        });

        tv_shape_seeless = (TextView) view.findViewById(R.id.tv_shape_seeless);
        tv_clarity_seeless = (TextView) view.findViewById(R.id.tv_clarity_seeless);
        tv_color_seeless = (TextView) view.findViewById(R.id.tv_color_seeless);
        tv_gradinglab_seeless = (TextView) view.findViewById(R.id.tv_gradinglab_seeless);

        tv_shape_seeless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the grid back to its first 10 items. The rebuild also drops anything
                // the user had selected there.
                setShapeAdapter(false);
            }
        });
        tv_clarity_seeless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClarityAdapter(false);
            }
        });
        tv_color_seeless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setColorAdapter(false);
            }
        });
        tv_gradinglab_seeless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setGradingLabAdapter(false);
            }
        });

        /*Set Adapter*/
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
     * Rebuilds the shape grid. Fewer than 10 names show all of them and hide both links. Otherwise
     * is_see_all picks the full list or the first 10, which is two rows in the 5-column grid.
     * Callers pass literals; a null would throw at equals. The fresh adapter starts with nothing
     * selected, so a rebuild also empties the stored filter.
     */
    private void setShapeAdapter(Boolean is_see_all) {
        if (shapeAdapter != null) onShapeClick(new ArrayList());
        int[] shapeImgList = {R.drawable.round,R.drawable.marquise,R.drawable.pear,R.drawable.oval,R.drawable.heart
                ,R.drawable.emerald,R.drawable.princess,R.drawable.radiant,R.drawable.triangle,R.drawable.asscher,
                R.drawable.cushion, R.drawable.baguette,R.drawable.briollete,R.drawable.flanders,R.drawable.halfmoon,
                R.drawable.hexagon,R.drawable.kite,R.drawable.lozenge,R.drawable.octagon,R.drawable.old_european
                ,R.drawable.old_mine,R.drawable.pentagon,R.drawable.rose,R.drawable.shield,R.drawable.special
                ,R.drawable.star,R.drawable.step,R.drawable.square,R.drawable.tapered_baguette,R.drawable.trapeze,R.drawable.trilliant};


       shapeTextList = getResources().getStringArray(R.array.shape_list);
       if (shapeTextList.length < 10) {
           tv_shape_seemore.setVisibility(View.GONE);
           tv_shape_seeless.setVisibility(View.GONE);
           shapeAdapter = new ShapeAdapter(getActivity(), shapeImgList, shapeTextList,shapeTextList.length, FragmentSearchParams.this);
       } else if (is_see_all.equals(true)) {
           tv_shape_seemore.setVisibility(View.GONE);
           tv_shape_seeless.setVisibility(View.VISIBLE);
           shapeAdapter = new ShapeAdapter(getActivity(), shapeImgList, shapeTextList, shapeTextList.length, FragmentSearchParams.this);
       } else {
           tv_shape_seemore.setVisibility(View.VISIBLE);
           tv_shape_seeless.setVisibility(View.GONE);
           shapeAdapter = new ShapeAdapter(getActivity(), shapeImgList, shapeTextList, 10, FragmentSearchParams.this);
       }

        recy_shape_list.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recy_shape_list.setNestedScrollingEnabled(false);
        recy_shape_list.setAdapter(shapeAdapter);
    }

    /**
     * Same scheme as setShapeAdapter, with 5 columns. With 15 labels and is_see_all false, 10
     * items show in two rows and see more is visible. With 8 labels, all 8 show and both links are
     * hidden. Calling onColorClick with an empty list first resets colorFromValue and colorToValue
     * to 0.
     */
    private void setColorAdapter(Boolean is_see_all) {
       if (colorAdapter != null) onColorClick(new ArrayList());
       colorList = getResources().getStringArray(R.array.color_search );
       if (colorList.length < 10) {
           tv_color_seemore.setVisibility(View.GONE);
           tv_color_seeless.setVisibility(View.GONE);
           colorAdapter = new ColorAdapter(getActivity(), colorList,colorList.length, FragmentSearchParams.this);
       } else if (is_see_all.equals(true)) {
           tv_color_seemore.setVisibility(View.GONE);
           tv_color_seeless.setVisibility(View.VISIBLE);
           colorAdapter = new ColorAdapter(getActivity(), colorList, colorList.length, FragmentSearchParams.this);
       } else {
           tv_color_seemore.setVisibility(View.VISIBLE);
           tv_color_seeless.setVisibility(View.GONE);
           colorAdapter = new ColorAdapter(getActivity(), colorList, 10, FragmentSearchParams.this);
       }
        rv_color.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_color.setNestedScrollingEnabled(false);
        rv_color.setAdapter(colorAdapter);
    }

    private void setClarityAdapter(Boolean is_see_all) {
        // The empty callback resets clarityFromValue and clarityToValue to 0 before the new
        // adapter replaces the old one.
        if (clarityAdapter != null) onClarityClick(new ArrayList());
        clarityList = getResources().getStringArray(R.array.Clarity);
        if (clarityList.length < 10) {
            tv_clarity_seemore.setVisibility(View.GONE);
            tv_clarity_seeless.setVisibility(View.GONE);
            clarityAdapter = new ClarityAdapter(getActivity(), clarityList,clarityList.length, FragmentSearchParams.this);
        } else if (is_see_all.equals(true)) {
            tv_clarity_seemore.setVisibility(View.GONE);
            tv_clarity_seeless.setVisibility(View.VISIBLE);
            clarityAdapter = new ClarityAdapter(getActivity(), clarityList, clarityList.length, FragmentSearchParams.this);
        } else {
            tv_clarity_seemore.setVisibility(View.VISIBLE);
            tv_clarity_seeless.setVisibility(View.GONE);
            clarityAdapter = new ClarityAdapter(getActivity(), clarityList, 10, FragmentSearchParams.this);
        }

        rv_clarity.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_clarity.setNestedScrollingEnabled(false);
        rv_clarity.setAdapter(clarityAdapter);
    }

    /**
     * Same scheme for grading labs. The empty callback resets gradingLabValue to "" rather than
     * "0".
     */
    private void setGradingLabAdapter(Boolean is_see_all) {
        if (gradingLabAdapter != null) onGradingLabClick(new ArrayList());
        gradingLabList = getResources().getStringArray(R.array.Grading_Lab);
        if (gradingLabList.length < 10) {
            tv_gradinglab_seemore.setVisibility(View.GONE);
            tv_gradinglab_seeless.setVisibility(View.GONE);
            gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList,gradingLabList.length, FragmentSearchParams.this);
        } else if (is_see_all.equals(true)) {
            tv_gradinglab_seemore.setVisibility(View.GONE);
            tv_gradinglab_seeless.setVisibility(View.VISIBLE);
            gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList, gradingLabList.length, FragmentSearchParams.this);
        } else {
            tv_gradinglab_seemore.setVisibility(View.VISIBLE);
            tv_gradinglab_seeless.setVisibility(View.GONE);
            gradingLabAdapter = new GradingLabAdapter(getActivity(), gradingLabList, 10, FragmentSearchParams.this);
        }
        rv_grading_lab.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_grading_lab.setNestedScrollingEnabled(false);
        rv_grading_lab.setAdapter(gradingLabAdapter);
    }

    private void setMakeAdapter() {
        makeList = getResources().getStringArray(R.array.make);
        // The adapter receives the shared selectedMakeitem list, which is how the 3X toggle's
        // position 1 appears as preselected. Polish and symmetry below work the same way.
        makeAdapter = new MakeAdapter(getActivity(), makeList, selectedMakeitem,FragmentSearchParams.this);
        rv_make.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_make.setNestedScrollingEnabled(false);
        rv_make.setAdapter(makeAdapter);
    }

    private void setPolishAdapter() {
        polishList = getResources().getStringArray(R.array.polish);
        polishAdapter = new PolishAdapter(getActivity(), polishList, selectedPollishitem,FragmentSearchParams.this);
        rv_Polish.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_Polish.setNestedScrollingEnabled(false);
        rv_Polish.setAdapter(polishAdapter);
    }

    private void setSymmetryAdapter() {
        symmetryList = getResources().getStringArray(R.array.symmetry);
        symmetryAdapter = new SymmetryAdapter(getActivity(), symmetryList, selectedSymmetryitem,FragmentSearchParams.this);
        rv_Symmetry.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_Symmetry.setNestedScrollingEnabled(false);
        rv_Symmetry.setAdapter(symmetryAdapter);
    }

    private void setFluoresceneIntensityAdapter() {
        fl_intensityList = getResources().getStringArray(R.array.Fluorescence_Intensity);
        // The fluorescence, enhancement, shade, milky, black inclusion, eye clean and natural
        // fancy color grids get no preselection list. They show every label in a fixed column
        // count, here 4.
        fluorescenceIntensityAdapter = new FluorescenceIntensityAdapter(getActivity(), fl_intensityList,FragmentSearchParams.this);
        rv_fl_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_fl_intensity.setNestedScrollingEnabled(false);
        rv_fl_intensity.setAdapter(fluorescenceIntensityAdapter);
    }

    private void setFluoresceneColorAdapter() {
        fl_colorList = getResources().getStringArray(R.array.Fluorescence_Color);
        fluorescenceColorAdapter = new FluorescenceColorAdapter(getActivity(), fl_colorList,FragmentSearchParams.this);
        rv_fl_color.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_fl_color.setNestedScrollingEnabled(false);
        rv_fl_color.setAdapter(fluorescenceColorAdapter);
    }

    private void setEnhancementAdapter() {
        enhancementList = getResources().getStringArray(R.array.p_enhancement);
        enhancementAdapter = new EnhancementAdapter(getActivity(), enhancementList,FragmentSearchParams.this);
        // Two columns, the only grid laid out this way.
        rv_enhancement.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_enhancement.setNestedScrollingEnabled(false);
        rv_enhancement.setAdapter(enhancementAdapter);
    }

    private void setShadeAdapter() {
        shadeList = getResources().getStringArray(R.array.Shade);
        shadeAdapter = new ShadeAdapter(getActivity(), shadeList,FragmentSearchParams.this);
        // Three columns, like the natural fancy color grid.
        rv_shade.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_shade.setNestedScrollingEnabled(false);
        rv_shade.setAdapter(shadeAdapter);
    }

    private void setMilkyAdapter() {
        milkyList = getResources().getStringArray(R.array.Milky);
        milkyAdapter = new MilkyAdapter(getActivity(), milkyList,FragmentSearchParams.this);
        rv_milky.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_milky.setNestedScrollingEnabled(false);
        rv_milky.setAdapter(milkyAdapter);
    }

    private void setBlackInclusionAdapter() {
        blackIncList = getResources().getStringArray(R.array.Black_Inclusion);
        blackInclusionAdapter = new BlackInclusionAdapter(getActivity(), blackIncList,FragmentSearchParams.this);
        rv_black_inclusion.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_black_inclusion.setNestedScrollingEnabled(false);
        rv_black_inclusion.setAdapter(blackInclusionAdapter);
    }

    private void setEyeCleanAdapter() {
        eyecleanList = getResources().getStringArray(R.array.Eye_Clean);
        eyeCleanAdapter = new EyeCleanAdapter(getActivity(), eyecleanList,FragmentSearchParams.this);
        rv_eye_clean.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_eye_clean.setNestedScrollingEnabled(false);
        rv_eye_clean.setAdapter(eyeCleanAdapter);
    }
    private void setNFCIntensityAdapter() {

        nfcIntensityList = getResources().getStringArray(R.array.p_natural_fancy_color_intensity);
        nfcIntensityAdapter = new NfcIntensityAdapter(getActivity(), nfcIntensityList,FragmentSearchParams.this);
        rv_nfc_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_nfc_intensity.setNestedScrollingEnabled(false);
        rv_nfc_intensity.setAdapter(nfcIntensityAdapter);
    }
    private void setNFCOvertoneAdapter() {
        nfcOvertoneList = getResources().getStringArray(R.array.p_natural_fancy_color_overtone);
        nfcOvertoneAdapter = new NfcOvertoneAdapter(getActivity(), nfcOvertoneList,FragmentSearchParams.this);
        rv_nfc_overtone.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_nfc_overtone.setNestedScrollingEnabled(false);
        rv_nfc_overtone.setAdapter(nfcOvertoneAdapter);
    }
    private void setNFCAdapter() {
        nfcList = getResources().getStringArray(R.array.p_natural_fancy_color);
        nfcAdapter = new NfcAdapter(getActivity(), nfcList,FragmentSearchParams.this);
        rv_nfc.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_nfc.setNestedScrollingEnabled(false);
        rv_nfc.setAdapter(nfcAdapter);
    }

    /**
     * Copies the stored codes into locals, so that the grading report override below can blank the
     * locals without touching the user's grid selections for later searches. carat_from,
     * priceFrom, priceTo and country are fields, and they are read again from the inputs on every
     * search.
     */
    private void startSearch() {
        String shape = selectedshapeList;
        carat_from = Scarat_from.getText().toString();
        carat_to = Scarat_to.getText().toString();
        String color_type = colorType;
        String pColorFrom = colorFromValue;
        String pColorTo = colorToValue;
        String natFancyIntensity = nfcIntensityValue;
        String natFancyOverTone = nfcOvertoneValue;
        String natFancyColor = nfcValue;
        String clarityFrom = clarityFromValue;
        String clarityTo = clarityToValue;
        String gradinglabList = gradingLabValue;
        // Because repid always starts with an asterisk, its length exceeds 1 exactly when the
        // report field has text. An empty field gives a length of 1 and no override. Entering 123
        // gives *123.
        String repid = "*" + et_grading_report_no.getText().toString();
        String makeFrom = this.makeFrom;
        String makeTo = this.makeTo;
        String polish = this.selectedPolish;
        String symmetry = this.selectedSymmetry;
        priceFrom = Sprice_from.getText().toString();
        priceTo = Sprice_to.getText().toString();
        if (priceFrom.equals(""))
            priceFrom = "";
        if (priceTo.equals(""))
            priceTo = "";
        String searchFluIntensity = fluIntensityValue;
        // Only non-normal types turn an empty fluorescence selection into 0. A normal search sends
        // an empty string.
        if (type != SearchTask.TYPE_NORMAL){
            if (searchFluIntensity.equalsIgnoreCase(""))
                searchFluIntensity = "0";
        }
        String searchFluColor = fluColorValue;
        if (type != SearchTask.TYPE_NORMAL){
            if (searchFluColor.equalsIgnoreCase(""))
                searchFluColor = "0";
        }
        String p_enhancement = enhancementValue;
        // symmetry, shade, milky, black inclusion and eye clean joined with '*'
        String symmetryEnhancement = symmetry + "*" + shadeValue
                + "*" + milkyValue
                + "*" + blackIncValue + "*" + selectedEyeclean;

        // Converts the spinner's selected positions into the country value sent with the request.
        country  = SpinerUtills.getCountresValue(getActivity(),Scountry.getSelectedItemsPositionAsList());

        // When color_from holds 2000 or 3000, both color bounds are set to 0 and fancyFlag is set
        // to 2 or 3 respectively.
        if (color_from.equals("2000")) {
            color_from = "0";
            color_to = "0";
            fancyFlag = "2";
        } else if (color_from.equals("3000")) {
            color_from = "0";
            color_to = "0";
            fancyFlag = "3";
        }

        // a grading report number replaces the other search criteria
        if (repid.length() > 1) {
            repid ="*" + et_grading_report_no.getText().toString();
            // Ranges and text fields become empty and most code lists become 0. Enhancement is
            // sent as 0 here, not the 0_0_0 used for an empty selection. symmetryEnhancement is
            // rebuilt with the same parts, so symmetry, shade, milky, black inclusion and eye
            // clean still travel with the report number. For example, with nothing chosen it is
            // *0*0*0*0.
            carat_from = "";
            carat_to = "";
            priceFrom = "";
            priceTo = "";
            country="0";
            symmetryEnhancement = symmetry + "*"  + shadeValue
                    + "*" + milkyValue
                    + "*" + blackIncValue + "*" + selectedEyeclean;
            shape = "";
            makeFrom = "";
            makeTo = "";
            polish = "";
            pColorFrom = "0";
            pColorTo = "0";
            natFancyIntensity = "0";
            natFancyOverTone = "0";
            natFancyColor = "0";
            clarityFrom = "0";
            clarityTo = "0";
            gradinglabList = "0";
            searchFluIntensity = "0";
            searchFluColor = "0";
            p_enhancement="0";
            color_type = "0";
        }
        // SearchTask receives the values positionally, and nearly all of them are Strings, so
        // swapping two arguments would still compile and send wrong values. The callback receives
        // the whole answer as one string.
        new SearchTask(new LoginCallback() {
            @Override
            public void loginCallbak(String result) {
                // A form that was closed meanwhile (its activity recreated) has nothing to show.
                if (!isAdded()) return;
                // The literal no_result string means nothing was found. The form stays on screen
                // with a toast.
                if (result.equals("no_result")) {
                    Toast.makeText(getActivity(), "no result", Toast.LENGTH_SHORT).show();
                    CommonMethod.hideProgressDialog(dialog);
                } else {
                    List<Diamond> diamonds = new ArrayList<>();
                    // The parser first splits the answer into one string per diamond, then parses
                    // each one with this form's type.
                    List<String> diamondStringList = DiamondSearchParser.parseDiamondArray(result);
                    for (int i = 0; i < diamondStringList.size(); ++i) {
                        Diamond diamond = DiamondSearchParser.parseDiamond(diamondStringList.get(i),type);
                        diamonds.add(diamond);
                    }
                    // FragmentResult receives only the type in its constructor. The diamonds are
                    // stored in the MyDiamodArrayHolder singleton before that fragment is added.
                    MyDiamodArrayHolder.getInstance().setDiamonds(diamonds);
                    CommonMethod.hideProgressDialog(dialog);
                     // add() rather than replace() keeps this fragment and its selections alive
                     // under the results. Back from the results returns to the filled-in form. The
                     // answer may come after the app went to the background; the results are then
                     // shown when it comes back.
                     getFragmentManager().beginTransaction().add(R.id.container, new FragmentResult(type)).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        }, getActivity(), shape, carat_from, carat_to,color_type, pColorFrom, pColorTo, natFancyIntensity, natFancyOverTone, natFancyColor, clarityFrom, clarityTo, gradinglabList
                , repid, makeFrom, makeTo, polish, priceFrom, priceTo, country, searchFluIntensity, searchFluColor,
                p_enhancement,symmetryEnhancement,type).execute();
    }

    /**
     * Serializes the request with Gson and reparses it into a JSONObject, because
     * addJSONObjectBody takes a JSONObject. A JSONException from that step is thrown to the
     * caller. The response is only logged, and an error is shown as a toast.
     */
    private void searchDiamond(SearchDiamondRequest searchDiamondRequest) throws JSONException {
        Gson gson = new Gson();

        // Initializes the networking library with the current activity before the request is
        // built, and does so again on every call.
        AndroidNetworking.initialize(getActivity());
        AndroidNetworking.post("https://staging-api.gem-exchange.example/diamondsearch/api/search")

                .addJSONObjectBody(new JSONObject(gson.toJson(searchDiamondRequest)))
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: "+response.toString());
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(getContext(), error.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Joins the shape codes in list order, separated by commas, with no leading comma. Positions 0
     * and 3 give code(0),code(3). An empty list gives 0.
     */
    @Override
    public void onShapeClick(List selectedData) {
        selectedshapeList = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    selectedshapeList = SpinerUtills.getShapeValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    selectedshapeList = selectedshapeList +  ","  + SpinerUtills.getShapeValue(getActivity(),(Integer) selectedData.get(i));
                }
            }
        } else {
            selectedshapeList = "0";
        }
    }

    /**
     * Sends a range made from the first and last list elements, in list order rather than by
     * value. [2,5,7] gives code(2) to code(7). [4] gives code(4) for both bounds. An empty list
     * gives 0 and 0.
     */
    @Override
    public void onColorClick(List selectedData) {
        if (selectedData.size() >= 2) {
            colorFromValue= SpinerUtills.getColorsValue(getActivity(),(Integer) selectedData.get(0));
            colorToValue= SpinerUtills.getColorsValue(getActivity(),(Integer) selectedData.get(selectedData.size() - 1));
        } else if (selectedData.size() < 2 && selectedData.size() > 0) {
            colorFromValue= SpinerUtills.getColorsValue(getActivity(),(Integer) selectedData.get(0));
            colorToValue= SpinerUtills.getColorsValue(getActivity(),(Integer) selectedData.get(0));
        } else {
            colorFromValue = "0";
            colorToValue = "0";
        }
    }

    /**
     * The same first-and-last range rule as color. An empty selection sends 0 for both clarity
     * bounds.
     */
    @Override
    public void onClarityClick(List selectedData) {
        if (selectedData.size() >= 2) {
            clarityFromValue = SpinerUtills.getClarityValue(getActivity(),(Integer) selectedData.get(0));
            clarityToValue = SpinerUtills.getClarityValue(getActivity(),(Integer) selectedData.get(selectedData.size() - 1));
        } else if (selectedData.size() < 2 && selectedData.size() > 0) {
            clarityFromValue= SpinerUtills.getClarityValue(getActivity(),(Integer) selectedData.get(0));
            clarityToValue= SpinerUtills.getClarityValue(getActivity(),(Integer) selectedData.get(0));
        } else {
            clarityFromValue= "0";
            clarityToValue="0";
        }
    }

    /**
     * Joins lab codes with commas. The (int) cast on a list element casts it to Integer and
     * unboxes it, so each element must be an Integer. An empty selection gives "".
     */
    @Override
    public void onGradingLabClick(List selectedData) {
        gradingLabValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    gradingLabValue = SpinerUtills.getGradingLabValue(getActivity(),(int) selectedData.get(i));
                }else {
                    gradingLabValue =gradingLabValue  + "," + SpinerUtills.getGradingLabValue(getActivity(),(int) selectedData.get(i));
                }
            }
        } else {
          gradingLabValue ="";
        }
    }
    /**
     * The same first-and-last range rule, but an empty selection leaves both make bounds as empty
     * strings.
     */
    @Override
    public void onMakeClick(List selectedData) {
        if (selectedData.size() >= 2) {
            makeFrom = SpinerUtills.getMakeValue(getActivity(),(Integer) selectedData.get(0));
            makeTo = SpinerUtills.getMakeValue(getActivity(),(Integer) selectedData.get(selectedData.size() - 1));
        } else if (selectedData.size() < 2 && selectedData.size() > 0) {
            makeFrom = SpinerUtills.getMakeValue(getActivity(),(Integer) selectedData.get(0));
            makeTo = SpinerUtills.getMakeValue(getActivity(),(Integer) selectedData.get(0));
        } else {
            makeFrom ="";
            makeTo = "";
        }
    }

    /**
     * Joins polish codes with commas. An empty selection gives "", which startSearch sends as the
     * polish value.
     */
    @Override
    public void onPolishClick(List selectedData) {
        selectedPolish = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    selectedPolish = SpinerUtills.getPolishValue(getActivity(),(int) selectedData.get(i));
                }else {
                    selectedPolish =selectedPolish  + "," + SpinerUtills.getPolishValue(getActivity(),(int) selectedData.get(i));
                }
            }
        } else {
            selectedPolish ="";
        }
    }

    /**
     * Joins symmetry codes with commas. The result becomes the first part of the asterisk-joined
     * symmetryEnhancement, so an empty selection gives that string a leading asterisk.
     */
    @Override
    public void onSymmetryClick(List selectedData) {
        selectedSymmetry = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    selectedSymmetry = SpinerUtills.getSymmetryValue(getActivity(),(int) selectedData.get(i));
                }else {
                    selectedSymmetry = selectedSymmetry  + "," + SpinerUtills.getSymmetryValue(getActivity(),(int) selectedData.get(i));
                }
            }
        } else {
            selectedSymmetry ="";
        }
    }

    /**
     * Joins natural fancy color codes with commas. An empty selection gives 0, the same as the
     * starting value.
     */
    @Override
    public void onNFCClick(List selectedData) {
        nfcValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    nfcValue = SpinerUtills.getNfcValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    nfcValue = nfcValue  + "," + SpinerUtills.getNfcValue(getActivity(),(Integer) selectedData.get(i));
                }
            }
        } else {
            nfcValue = "0";
        }
    }

    /**
     * Comma-joined intensity codes, with 0 for an empty selection.
     */
    @Override
    public void onNFCIntensityClick(List selectedData) {
        nfcIntensityValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    nfcIntensityValue = SpinerUtills.getNfcIntensityValue(getActivity(),(Integer) selectedData.get(i));

                }else {
                    nfcIntensityValue = nfcIntensityValue  + "," + SpinerUtills.getNfcIntensityValue(getActivity(),(Integer) selectedData.get(i));
                }


            }
        } else {
            nfcIntensityValue = "0";
        }
    }

    /**
     * Comma-joined overtone codes, with 0 for an empty selection.
     */
    @Override
    public void onNFCOvertoneClick(List selectedData) {
        nfcOvertoneValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {

                if (i==0){
                    nfcOvertoneValue = SpinerUtills.getNfcOvertoneValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    nfcOvertoneValue = nfcOvertoneValue  + "," + SpinerUtills.getNfcOvertoneValue(getActivity(),(Integer) selectedData.get(i));
                }
            }
        } else {
            nfcOvertoneValue = "0";
        }

    }

    /**
     * Comma-joined codes from the diamond-search enhancement lookup. An empty selection gives
     * 0_0_0, which is also the starting value.
     */
    @Override
    public void onEnhancementClick(List selectedData) {
        enhancementValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    enhancementValue = SpinerUtills.getEnhancementValueDiamondSearch(getActivity(),(Integer) selectedData.get(i));
                }else {
                    enhancementValue = enhancementValue  + "," + SpinerUtills.getEnhancementValueDiamondSearch(getActivity(),(Integer) selectedData.get(i));
                }

            }
        } else {
            enhancementValue = "0_0_0";
        }

    }

    /**
     * Comma-joined fluorescence color codes. An empty selection gives "", which startSearch turns
     * into 0 for non-normal types.
     */
    @Override
    public void onFluColorClick(List selectedData) {
        fluColorValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    fluColorValue = SpinerUtills.getFluorescenceColorValue(getActivity(),(Integer) selectedData.get(i));

                }else {
                    fluColorValue = fluColorValue  + "," + SpinerUtills.getFluorescenceColorValue(getActivity(),(Integer) selectedData.get(i));
                }


            }
        } else {
            fluColorValue = "";
        }
    }

    /**
     * Comma-joined fluorescence intensity codes, using the same empty-string rule as fluorescence
     * color.
     */
    @Override
    public void onFluIntensityClick(List selectedData) {
        fluIntensityValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    fluIntensityValue = SpinerUtills.getFluorescenceIntensityValue(getActivity(),(int) selectedData.get(i));
                }else {
                    fluIntensityValue = fluIntensityValue  + "," +   SpinerUtills.getFluorescenceIntensityValue(getActivity(),(int) selectedData.get(i));
                }


            }
        } else {
            fluIntensityValue = "";
        }
    }

    /**
     * Comma-joined shade codes, with 0 for an empty selection. This value becomes the second
     * asterisk-separated part of symmetryEnhancement.
     */
    @Override
    public void onShadeClick(List selectedData) {
        shadeValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    shadeValue = SpinerUtills.getShadeValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    shadeValue = shadeValue  + "," +   SpinerUtills.getShadeValue(getActivity(),(Integer) selectedData.get(i));
                }

            }
        } else {
            shadeValue = "0";
        }
    }

    /**
     * Comma-joined black inclusion codes, with 0 for an empty selection. This value is the fourth
     * part of symmetryEnhancement.
     */
    @Override
    public void onBlackIncClick(List selectedData) {
        blackIncValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    blackIncValue = SpinerUtills.getBlackIncValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    blackIncValue = blackIncValue  + "," + SpinerUtills.getBlackIncValue(getActivity(),(Integer) selectedData.get(i));
                }
            }
        } else {
            blackIncValue = "0";
        }
    }

    /**
     * Takes a single position instead of a list, so only one eye clean code is kept. This method
     * has no empty case.
     */
    @Override
    public void onEyeCleanClick(int pos) {
        selectedEyeclean = SpinerUtills.getEyeCleanValue(getActivity(),pos);
    }

    /**
     * Comma-joined milky codes, with 0 for an empty selection. This value is the third part of
     * symmetryEnhancement.
     */
    @Override
    public void onMilkyClick(List selectedData) {
        milkyValue = "";
        if (selectedData.size() > 0) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (i==0){
                    milkyValue = SpinerUtills.getMilkyValue(getActivity(),(Integer) selectedData.get(i));
                }else {
                    milkyValue = milkyValue  + "," + SpinerUtills.getMilkyValue(getActivity(),(Integer) selectedData.get(i));
                }
            }
        } else {
            milkyValue = "0";
        }
    }
}
