/*
 * Holds the form for a diamond buy request, which either publishes a new request or edits an
 * existing one when a Diamond is supplied. onCreateView restores the diamond from the arguments,
 * and onViewCreated binds the views, installs the listeners, builds the selection grids, prefills
 * the form in edit mode and wires the post button. The grid callbacks fill the s_ selection
 * strings. The spinner and text listeners keep six "filled" flags plus a state code, and all of
 * this is shared state that the post button reads. On post, each spinner position indexes a
 * parallel value array, and the values go to EditBuyRequest or PostBuyRequest, whose callback
 * shows a toast or a result dialog.
 */
package com.solretix.app.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.ServerTask.EditBuyRequest;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.ServerTask.PostBuyRequest;
import com.solretix.app.Utills.MultiSelectionSpinner;
import com.solretix.app.Utills.SpinerUtills;
import com.solretix.app.adapters.BuyerTypeAdaper;
import com.solretix.app.adapters.FluorescenceIntensityAdapter;
import com.solretix.app.adapters.ItemTypeAdapter;
import com.solretix.app.adapters.MakeAdapter;
import com.solretix.app.adapters.PublishEnhancementAdapter;
import com.solretix.app.adapters.PublishFluorescenceColorAdapter;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FragmentPublishBuyReqest extends Fragment implements
        View.OnClickListener, MakeAdapter.GridListener,
        FluorescenceIntensityAdapter.GridListener,
        PublishFluorescenceColorAdapter.GridListener,
        PublishEnhancementAdapter.GridListener, BuyerTypeAdaper.GridListener,ItemTypeAdapter.GridListener {
    /**
     * Valid-until date sent with the request. setValidUntilConfiguretion creates it a week ahead,
     * the date picker and the edit prefill change it, and the post button reads day, month and
     * year from it.
     */
    public Calendar mCalendar;
    /**
     * Codes for which state list the country spinner loaded. The post button uses them to pick the
     * matching state value array, and NOTHING sends state "0".
     */
    private final int USA = 1;
    private final int INDIA = 2;
    private final int CHAINA = 3;
    private final int NOTHING = 4;
    /**
     * Starts as NOTHING, so until the country listener runs the request carries state "0".
     */
    public int mCurentState = NOTHING;
    LinearLayout main_back;
    /**
     * Buyer type as sent to the server. The default "0" is the same value onBuyerTyperClick gives
     * for any choice other than "Local".
     */
    String s_buyerType = "0";
    /** The grid selections, as their listeners hand them on; "" while nothing is chosen. */
    String s_Flouresence_color = "", s_enhancement = "", s_make_from = "", s_makeTo = "",
            s_Flouresence_intensity_from = "", s_Flouresence_intensity_to = "";
    private WebView webView_add;

    //Views
    public TextView validUntil, shapeTv, colorTv, caratTv, countryTv;
    /**
     * Free-text range fields whose text is sent as typed, with no parsing here. Only the two carat
     * fields feed validation flags.
     */
    public EditText carat_from, carat_to, Height_from, Height_to, Length_from,
            Length_to, width_from, width_to,
            price_from, price_to, remarks;

    /**
     * Each spinner's selected position indexes a value array from resources at submit time, so
     * display and value arrays must keep the same order and length.
     */
    public Spinner clarity_from, clarity_to, color_from, color_to,
            color_intensity_from, color_intensity_to, cut, color_overtune,
            country, fancyColor, state, treated_color,sieveFrom,sieveTo;
    /**
     * Multi-select lab list loaded from p_certificate. Its positions are turned into the grading
     * value on post and restored from the stored certificate string in edit mode.
     */
    public MultiSelectionSpinner grading_lab;
    //RecyclerView
    private RecyclerView rv_make, rv_fl_intensity, rv_fl_color, rv_enhancement,rv_buyertype,rv_itemtype;

    private Button mPost;

    /**
     * Scratch reference that each set...Adapter method overwrites. Each adapter keeps the array it
     * was given, so later reassignment does not affect earlier grids.
     */
    private String[] textList, stateArray;
    public Diamond mDiamond;

    //adapter
    public ItemTypeAdapter itemTypeAdapter;
    public BuyerTypeAdaper buyerTypeAdaper;
    public MakeAdapter makeAdapter;
    public FluorescenceIntensityAdapter fluorescenceIntensityAdapter;
    public PublishFluorescenceColorAdapter fluorescenceColorAdapter;
    public PublishEnhancementAdapter enhancementAdapter;
    /**
     * One-shot skip flags. The fancy and treated colour branches set them before resetting the
     * colour range spinners, so the next callback of that spinner returns early instead of
     * clearing colorFromInsert or colorToInsert.
     */
    boolean isCangedByTreatedColorFrom;
    boolean isCangedByTreatedColorTo;
    //validation
    public boolean caratFromInsert = false;
    public boolean caratToInsert = false;
    public boolean colorFromInsert = false;
    public boolean colorToInsert = false;
    public boolean shapeInsert = false;
    public boolean countryInsert = false;


    /**
     * Set in onViewCreated when a diamond is present. ShowDialgoge reads it to decide whether OK
     * pops back or opens a blank publish form.
     */
    boolean isEditPage = false;

    /**
     * Used for a new request, and by ShowDialgoge to open an empty form after a publish. With no
     * arguments, mDiamond stays null and the screen is in publish mode.
     */
    public FragmentPublishBuyReqest() {
    }

    /**
     * The platform recreates fragments through the no-argument constructor. The diamond passed
     * here is kept in the arguments, so a recreated screen stays in edit mode.
     */
    public FragmentPublishBuyReqest(Diamond diamond) {
        mDiamond = diamond;
        if (diamond != null) {
            Log.e("network log", mDiamond.toString());
        }
        Bundle args = new Bundle();
        // Stores the diamond even when it is null. onCreateView then reads back null, and the
        // screen stays in publish mode.
        args.putSerializable("mDiamond", diamond);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Runs on every view creation, so a screen rebuilt after the fragment was recreated gets
        // the diamond back from its arguments rather than from the field.
        if (getArguments() != null) mDiamond = (Diamond) getArguments().getSerializable("mDiamond");
        return inflater.inflate(R.layout.fragment_publish_buy_request_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and isEditPage both follow from mDiamond alone. The post button makes the same
        // choice later between editing and publishing.
        if (mDiamond == null) {
            MainActivity.toolText("Publish Buy Request");
        } else {
            MainActivity.toolText("Edit Buy Request");
            isEditPage = true;
        }
        //views setup
        main_back = view.findViewById(R.id.main_back);

        // Back in the screen's own header pops this fragment off the back stack. The home button
        // asks MainActivity to refresh instead.
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });
        MainActivity.hideWebView();
        // Order matters here. setViewsListeners creates mCalendar, and the adapter setters create
        // makeAdapter and the other grid adapters. setDiamondDetailse uses all of them, so prefill
        // must come last or it would hit null references.
        initFragmentViews(view);
        setViewsListeners();
        setMakeAdapter();
        setFluoresceneIntensityAdapter();
        setFluoresceneColorAdapter();
        setEnhancementAdapter();
        setBuyerTypeAdapter();
        setItemTypeAdapter();

        // In edit mode the prefill sets texts and spinner selections, and the watchers and item
        // listeners react to them. This is how the validation flags and the country's state list
        // get set without user input.
        if (mDiamond != null) {
            setDiamondDetailse();
        }
        //OnClicks


        mPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shape, both colour ends, country and both carat ends are mandatory. Any other
                // field may be left at its first entry or blank and is sent as it stands.
                if (shapeInsert && colorFromInsert && colorToInsert && countryInsert && caratFromInsert && caratToInsert) {


                    String Carat_from = carat_from.getText().toString();
                    String Carat_to = carat_to.getText().toString();

                    // Each *_value array is parallel to the display array of the spinner or grid
                    // that uses it. For example, clarity_from at position 3 sends clarity[3].
                    String[] shape = getResources().getStringArray(R.array.p_shape_value);
                    String[] clarity = getResources().getStringArray(R.array.p_clarity_value);
                    String[] buyer_type = getResources().getStringArray(R.array.p_buyer_type_value);
                    String[] certificate = getResources().getStringArray(R.array.p_certificate_value);
                    String[] china = getResources().getStringArray(R.array.p_china_value);
                    String[] color = getResources().getStringArray(R.array.p_color_value);
                    String[] contries = getResources().getStringArray(R.array.p_contries_value);
                    String[] enhancement = getResources().getStringArray(R.array.p_enhancement_value);
                    String[] fluorescence_color = getResources().getStringArray(R.array.p_fluorescence_color_value);
                    String[] india = getResources().getStringArray(R.array.p_india_value);
                    String[] item_type = getResources().getStringArray(R.array.p_item_type_value);
                    String[] make = getResources().getStringArray(R.array.p_make_value);
                    String[] natural_fancy_color = getResources().getStringArray(R.array.p_natural_fancy_color_value);
                    Log.e("network log","length = "+natural_fancy_color.length);
                    String[] natural_fancy_color_overtone = getResources().getStringArray(R.array.p_natural_fancy_color_overtone_value);
                    String[] polish = getResources().getStringArray(R.array.p_polish_value);
                    String[] sieve_size = getResources().getStringArray(R.array.p_sieve_size_value);
                    String[] symmetry = getResources().getStringArray(R.array.p_symmetry_value);
                    String[] treated_colors = getResources().getStringArray(R.array.p_treated_color_value);
                    String[] usa = getResources().getStringArray(R.array.p_usa_value);


                    String clarity_from_value = clarity[clarity_from.getSelectedItemPosition()];
                    String clarity_To_value = clarity[clarity_to.getSelectedItemPosition()];
                    String Color_from_value = color[color_from.getSelectedItemPosition()];
                    String colorTo = color[color_to.getSelectedItemPosition()];
                    String cutValue = shape[cut.getSelectedItemPosition()];
                    String heightFrom = Height_from.getText().toString();
                    String heightTo = Height_to.getText().toString();
                    String lengthFrom = Length_from.getText().toString();
                    String lengthTo = Length_to.getText().toString();
                    String askingPriceFrom = price_from.getText().toString();
                    String askingPriceTo = price_to.getText().toString();
                    String sieve_from = sieve_size[sieveFrom.getSelectedItemPosition()];
                    String sieve_to = sieve_size[sieveTo.getSelectedItemPosition()];
                    String colorOvertoneValue = natural_fancy_color_overtone[color_overtune.getSelectedItemPosition()];
                    String countryValue = contries[country.getSelectedItemPosition()];
                    // Item type comes from the grid adapter's current selection, not from a
                    // callback, so the edit prefill only needs to set the adapter for the value to
                    // be sent.
                    String itemType = SpinerUtills.getItemTypeValue(getActivity(), itemTypeAdapter.selecteditem);
                    String fancyColorValue = natural_fancy_color[fancyColor.getSelectedItemPosition()];
                    String remarksValue = remarks.getText().toString();
                    String stateValue = "0";

                    // The state spinner's adapter was built by the country listener from the
                    // display array for the same country. Its position therefore indexes the
                    // matching value array here. Any other country, with mCurentState NOTHING,
                    // sends "0".
                    switch (mCurentState) {
                        case USA:
                            stateValue = getActivity().getResources().getStringArray(R.array.p_usa_value)[state.getSelectedItemPosition()];
                            break;
                        case INDIA:
                            stateValue = getActivity().getResources().getStringArray(R.array.p_india_value)[state.getSelectedItemPosition()];
                            break;
                        case CHAINA:
                            stateValue = getActivity().getResources().getStringArray(R.array.p_china_value)[state.getSelectedItemPosition()];
                            break;
                        default:
                            stateValue = "0";
                            break;
                    }
                    // Treated and fancy colour values are also used below to derive colorType,
                    // besides being sent on their own.
                    String treated_color_value = treated_colors[treated_color.getSelectedItemPosition()];
                    String widthFrom = width_from.getText().toString();

                    String widthTo = width_to.getText().toString();
                    String colorType = "";
                    Log.d("", "");
                    String[] color_intensity = getResources().getStringArray(R.array.p_natural_fancy_color_intensity_value);
                    String grading;
                    String color_intensity_from_value = color_intensity[color_intensity_from.getSelectedItemPosition()];
                    String color_intensity_to_value = color_intensity[color_intensity_to.getSelectedItemPosition()];


                    // Calendar months are zero-based, hence the +1. For example, Calendar.MARCH is
                    // 2 and is sent as month "3", padded below to "03".
                    String dayS = mCalendar.get(Calendar.DAY_OF_MONTH) + "";
                    String monthS = (mCalendar.get(Calendar.MONTH) + 1) + "";
                    String year = (mCalendar.get(Calendar.YEAR) + "");
                    // Grading is built from the multi-select positions by
                    // SpinerUtills.getGradingValue, in the same list order as p_certificate.
                    grading = SpinerUtills.getGradingValue(getActivity(), grading_lab.getSelectedItemsPositionAsList());
                    // Day and month are padded to two digits. For example, day 5 becomes "05",
                    // while day 15 stays "15".
                    if (dayS.length() < 2) {
                        dayS = "0" + dayS;
                    }
                    if (monthS.length() < 2) {
                        monthS = "0" + monthS;
                    }


                    // colorType is "3" when a treated colour value is non-empty, otherwise "2"
                    // when a natural fancy colour value is non-empty, and otherwise "". A treated
                    // colour therefore wins if both are somehow set.
                    if (!treated_color_value.equals("")) {
                        colorType = "3";
                    } else if (!fancyColorValue.equals("")) {
                        colorType = "2";
                    }

                    Log.e("app network log", "tr-coloer = " + treated_color_value + " col-type = " + colorType);
                    // Edit mode sends the same fields as publish, plus the existing item id from
                    // mDiamond, through EditBuyRequest.
                    if (mDiamond != null) {

                        EditBuyRequest request = new EditBuyRequest(new LoginCallback() {
                            @Override
                            public void loginCallbak(String result) {
                                // Only the reply "1" shows the update toast and leaves the screen.
                                // Any other reply leaves the form open with no message.
                                if (result.equals("1")) {
                                    Toast.makeText(getActivity(), "Your request was updated", Toast.LENGTH_LONG).show();
                                    getFragmentManager().popBackStack();
                                }
                            }
                        }, getActivity(),
                                s_Flouresence_color,//fluorescence color
                                s_enhancement,//enhancement
                                cutValue, //cut,

                                Carat_from, //from,
                                Carat_to, //To,
                                Color_from_value, //fromColorValue,
                                colorTo, //toColorValue,
                                fancyColorValue, //fancyColorValue,
                                color_intensity_from_value, //Intensity from
                                color_intensity_to_value, //intensityTo
                                colorOvertoneValue,//color_overtuneValue,
                                clarity_from_value, //fromClarity,
                                clarity_To_value,//ToClarity,
                                s_make_from,//from make
                                s_makeTo,//To Make
                                countryValue,//country,
                                stateValue, //state
                                grading,//GradingValue,
                                heightFrom,//Height From
                                widthFrom,//widthFrom
                                lengthFrom,//Length From
                                heightTo,//Height to
                                widthTo,//widthTo
                                lengthTo,//Length TO
                                sieve_from,//SieveFrom
                                sieve_to,//SieveTo
                                dayS,//DayValue
                                monthS,//MonthValue
                                year,//YearValue
                                itemType,//ItemTypeValue
                                s_Flouresence_intensity_from,//Flu Intensity from
                                s_Flouresence_intensity_to,//Flu Intensity to
                                askingPriceFrom, //priceFrom
                                askingPriceTo,//price to
                                s_buyerType,//buyerType
                                mDiamond.getId_Item(),
                                colorType,
                                remarksValue, treated_color_value
                        );
                        // The request runs asynchronously through execute. The callback arrives
                        // later, so nothing after this line may depend on its result.
                        request.execute();
                        mDiamond.getColor();
                    } else {
                        // Publish mode uses PostBuyRequest. Its last argument is the empty id, and
                        // colorType is placed after remarks and treated colour here, unlike in the
                        // edit call.
                        PostBuyRequest request = new PostBuyRequest(new LoginCallback() {
                            @Override
                            public void loginCallbak(String result) {
                                // "1" is a published request; any other reply lists the reasons
                                // as <li> items.
                                if (result.equals("1")) {
                                    // Passing true makes the dialog's OK replace this screen with
                                    // a blank publish form, because isEditPage is false here.
                                    ShowDialgoge("Request Published!", "Your request has been added to our database", true);
                                } else {
                                    // For example, a reply of "<li>A</li><li>B</li>" becomes
                                    // "A\nB", with one reason per line and the trailing newline
                                    // trimmed.
                                    ShowDialgoge("Request Not Published!", result.replace("<li>", "").replace("</li>", "\n").trim(), false);
                                }
                            }
                        },
                                getActivity(),
                                s_Flouresence_color,//fluorescence color
                                s_enhancement,//enhancement
                                cutValue, //cut,
                                Carat_from, //from,
                                Carat_to, //To,
                                Color_from_value, //fromColorValue,
                                colorTo, //toColorValue,
                                fancyColorValue, //fancyColorValue,
                                color_intensity_from_value, //Intensity from
                                color_intensity_to_value, //intensityTo
                                colorOvertoneValue,//color_overtuneValue,
                                clarity_from_value, //fromClarity,
                                clarity_To_value,//ToClarity,
                                s_make_from,//from make
                                s_makeTo,//To Make
                                countryValue,//country,
                                stateValue, //state
                                grading,//GradingValue,
                                heightFrom,//Height From
                                widthFrom,//widthFrom
                                lengthFrom,//Length From
                                heightTo,//Height to
                                widthTo,//widthTo
                                lengthTo,//Length TO
                                sieve_from,//SieveFrom
                                sieve_to,//SieveTo
                                dayS,//DayValue
                                monthS,//MonthValue
                                year,//YearValue
                                itemType,//ItemTypeValue
                                s_Flouresence_intensity_from,//Flu Intensity from
                                s_Flouresence_intensity_to,//Flu Intensity to
                                askingPriceFrom, //priceFrom
                                askingPriceTo,//price to
                                s_buyerType,//buyerType
                                remarksValue, treated_color_value, colorType,//colorTypeValue
                                ""//id: none for a new request
                        );
                        request.execute();
                    }
                } else {
                    // Nothing is sent. The labels turned black by the listeners are not reset
                    // here.
                    Toast.makeText(getActivity(), "Fill in mandatory fields", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //banner loading
        webView_add.getSettings().setJavaScriptEnabled(true);
        webView_add.loadUrl("https://banners.example/Banners/App_Android.html");
    }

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
            Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initFragmentViews(View view) {
        mPost = view.findViewById(R.id.publish_buy_publish_button);
        // The same button serves both modes. Only its label changes here, and the click handler
        // picks edit or publish from mDiamond.
        if (mDiamond != null) {
            mPost.setText("Edit");
        }
        validUntil = view.findViewById(R.id.publish_buy_text_valid_until);
        shapeTv = view.findViewById(R.id.publish_buy_shapeTv);
        colorTv = view.findViewById(R.id.publish_buy_colorTv);
        caratTv = view.findViewById(R.id.publish_buy_caratTv);
        countryTv = view.findViewById(R.id.publish_buy_countryTv);
        remarks = view.findViewById(R.id.publish_buy_remarks);


        carat_from = view.findViewById(R.id.publish_buy_carat_from);
        carat_to = view.findViewById(R.id.publish_buy_carat_to);
        Height_from = view.findViewById(R.id.publish_buy_Height_from);
        Height_to = view.findViewById(R.id.publish_buy_Height_to);
        Length_from = view.findViewById(R.id.publish_buy_Length_from);
        Length_to = view.findViewById(R.id.publish_buy_Length_to);
        price_from = view.findViewById(R.id.publish_buy_price_from);
        price_to = view.findViewById(R.id.publish_buy_price_to);
        width_from = view.findViewById(R.id.publish_buy_Width_from);
        width_to = view.findViewById(R.id.publish_buy_Width_to);

        clarity_from = view.findViewById(R.id.publish_buy_clarity_from);
        clarity_to = view.findViewById(R.id.publish_buy_clarity_to);
        color_from = view.findViewById(R.id.publish_buy_color_from);
        color_to = view.findViewById(R.id.publish_buy_color_to);
        color_intensity_from = view.findViewById(R.id.publish_buy_color_intensity_from);
        color_intensity_to = view.findViewById(R.id.publish_buy_color_intensity_to);
        cut = view.findViewById(R.id.publish_buy_cut);


        rv_make = view.findViewById(R.id.rv_make);
        rv_fl_intensity = view.findViewById(R.id.rv_fl_intensity);
        rv_fl_color = view.findViewById(R.id.rv_fl_color);
        rv_enhancement = view.findViewById(R.id.rv_enhancement);
        rv_buyertype = view.findViewById(R.id.rv_buyertype);
        rv_itemtype = view.findViewById(R.id.rv_itemtype);
        webView_add = view.findViewById(R.id.webView_add);



        sieveFrom= view.findViewById(R.id.publish_buy_Sieve_from);
        sieveTo = view.findViewById(R.id.publish_buy_Sieve_to);
        color_overtune = view.findViewById(R.id.publish_buy_spinner_color_overtune);
        country = view.findViewById(R.id.publish_buy_spinner_country);
        fancyColor = view.findViewById(R.id.publish_buy_spinner_natural_fancy_color);
        state = view.findViewById(R.id.publish_buy_spinner_state);
        treated_color = view.findViewById(R.id.publish_buy_spinner_treated_color);
        grading_lab = view.findViewById(R.id.publish_buy_spinner_grading_lab);
        // The display labels set here define the positions that convertGL results and
        // getSelectedItemsPositionAsList refer to.
        grading_lab.setItems(getActivity().getResources().getStringArray(R.array.p_certificate));
        Log.e("testerlog", "length =" + getActivity().getResources().getStringArray(R.array.p_certificate).length);
    }

    private void setViewsListeners() {
        //valid until config
        setValidUntilConfiguretion();
        // Each watcher is told which field it serves by view id, so a single class can update the
        // right carat flag.
        carat_from.addTextChangedListener(new MyEditTextChangeListener(carat_from.getId()));
        carat_to.addTextChangedListener(new MyEditTextChangeListener(carat_to.getId()));
        //spiners
        color_from.setOnItemSelectedListener(new MyOnItemSelectedListener(color_from.getId()));
        color_to.setOnItemSelectedListener(new MyOnItemSelectedListener(color_to.getId()));
        cut.setOnItemSelectedListener(new MyOnItemSelectedListener(cut.getId()));
        fancyColor.setOnItemSelectedListener(new MyOnItemSelectedListener(fancyColor.getId()));
        treated_color.setOnItemSelectedListener(new MyOnItemSelectedListener(treated_color.getId()));
        country.setOnItemSelectedListener(new MyOnItemSelectedListener(country.getId()));


    }

    private void setDiamondDetailse() {
        // setText triggers the carat watchers, so a stored non-empty carat marks that end as
        // filled.
        carat_from.setText(mDiamond.getCarat_from());
        carat_to.setText(mDiamond.getCarat_to());
        String shapes[] = getResources().getStringArray(R.array.p_shape_value);
        String colors[] = getResources().getStringArray(R.array.p_color_value);
        String[] clarities = getResources().getStringArray(R.array.p_clarity_value);
        String[] countries = getResources().getStringArray(R.array.p_contries_value);
        String[] makes = getResources().getStringArray(R.array.p_make_value);
        String sieve[] = getResources().getStringArray(R.array.p_sieve_size_value);
        String[] enhancements = getResources().getStringArray(R.array.p_enhancement_value);
        String[] intenstieValues = getResources().getStringArray(R.array.p_natural_fancy_color_intensity_value);
        String[] overtunes = getResources().getStringArray(R.array.p_natural_fancy_color_overtone_value);
        String[] fllour = getResources().getStringArray(R.array.p_fluorescence_color_value);
        String[] treatedColor = getResources().getStringArray(R.array.p_treated_color_value);
        String[] fancyColors = getResources().getStringArray(R.array.p_natural_fancy_color_value);
        try {
            // A stored "0" is shown as an empty field. Sending the form again then sends "" for
            // that measurement instead of "0".
            Height_from.setText(mDiamond.getMeasurements_from_3().equals("0") ? "" : mDiamond.getMeasurements_from_3());
            Height_to.setText(mDiamond.getMeasurements_to_3().equals("0") ? "" : mDiamond.getMeasurements_to_3());
            width_from.setText(mDiamond.getMeasurements_from_2().equals("0") ? "" : mDiamond.getMeasurements_from_2());
            width_to.setText(mDiamond.getMeasurements_to_2().equals("0") ? "" : mDiamond.getMeasurements_to_2());
            Length_from.setText(mDiamond.getMeasurements_from_1().equals("0") ? "" : mDiamond.getMeasurements_from_1());
            Length_to.setText(mDiamond.getMeasurements_to_1().equals("0") ? "" : mDiamond.getMeasurements_to_1());
            // The grids show the stored choices through their restore helpers, and hand them on.
            makeAdapter.setSelectedPosition(mDiamond.getMake_from(), mDiamond.getMake_to());
            onMakeClick(makeAdapter.selecteditem);
            fluorescenceIntensityAdapter.setSelectedPosition(mDiamond.getFluorescence_intensity_from(), mDiamond.getFluorescence_intensity_to());
            onFluIntensityClick(fluorescenceIntensityAdapter.selecteditem);
            fluorescenceColorAdapter.setSelection(mDiamond.getFluorescement_color());
            onFluColorClick(Arrays.asList(fluorescenceColorAdapter.selected_index));
            enhancementAdapter.setSelection(mDiamond.getEnhancement());
            onEnhancementClick(Arrays.asList(enhancementAdapter.selected_index));
            // The stored buyer type "1" becomes "Local", which selects grid position 0 and sets
            // s_buyerType "1". Any other stored value becomes Overseas with "0".
            onBuyerTyperClick(mDiamond.getBuyer_type().equals("1") ? "Local" : "Overseas");
            // Only the adapter is updated here, which is enough because the post button reads
            // itemTypeAdapter.selecteditem directly.
            itemTypeAdapter.setSelectedPosition(mDiamond.getItem_type());
            Log.e("warpinglog", "h = " + mDiamond.getHeight_from() + " ht = " + mDiamond.getHeight_to() + " l =" + mDiamond.getLength_from() + " lt = " + mDiamond.getLength_to());
            // Each stored value is looked up in the value array by SpinerUtills.getPosition, and
            // the spinner is set to that index. The cut and colour spinner listeners then update
            // the shape and colour flags.
            cut.setSelection(SpinerUtills.getPosition(shapes, mDiamond.getCut()));
            color_intensity_from.setSelection(SpinerUtills.getPosition(intenstieValues, mDiamond.getColor_intensity_from()));
            color_intensity_to.setSelection(SpinerUtills.getPosition(intenstieValues, mDiamond.getColor_intensity_to()));
            color_from.setSelection(SpinerUtills.getPosition(colors, mDiamond.getColor_from()));
            color_to.setSelection(SpinerUtills.getPosition(colors, mDiamond.getColor_to()));
            // Treated and fancy colour are restored after the colour range. If either is non-zero,
            // its listener resets the colour range and marks colour as filled, as it would for a
            // user choice.
            treated_color.setSelection(SpinerUtills.getPosition(treatedColor, mDiamond.getTreatedColor()));
            fancyColor.setSelection(SpinerUtills.getPosition(fancyColors, mDiamond.getNetoralFencyColor()));
            clarity_from.setSelection(SpinerUtills.getPosition(clarities, mDiamond.getClarity_from()));
            clarity_to.setSelection(SpinerUtills.getPosition(clarities, mDiamond.getClarity_to()));
            // The country listener reacts to this selection by loading the state list for that
            // country and, since mDiamond is set, selecting the stored state in it.
            country.setSelection(SpinerUtills.getPosition(countries, mDiamond.getLocation()));

            // The stored date ("yyyy-MM-dd") is the one sent again.
            String[] valid = mDiamond.getValid_until_string().split("-");
            // The month part is made zero-based for Calendar. For example, "03" parses to 3 and
            // becomes index 2, so the date shown and the date sent again agree.
            mCalendar.set(Integer.parseInt(valid[0]), Integer.parseInt(valid[1]) - 1, Integer.parseInt(valid[2]));
            validUntil.setText(DateFormat.format("EEEE-dd-MMMM", mCalendar));
            price_from.setText(mDiamond.getAsking_price_from().equals("0") ? "" : mDiamond.getAsking_price_from());
            price_to.setText(mDiamond.getAsking_price_to().equals("0") ? "" : mDiamond.getAsking_price_to());
            sieveFrom.setSelection(SpinerUtills.getPosition(sieve, mDiamond.getSieve_size_from()));
            sieveTo.setSelection(SpinerUtills.getPosition(sieve, mDiamond.getSieve_size_to()));
            // An exception anywhere in this block skips every later assignment. For example, a
            // getter returning null leaves grading, remarks and overtone unset.

            int[] grading = convertGL(mDiamond.getCertificate().split(","));
            // Positions from convertGL index the p_certificate list set in initFragmentViews. An
            // entry of -1 selects nothing.
            grading_lab.setSelection(grading);

            remarks.setText(mDiamond.getRemarks());
            color_overtune.setSelection(SpinerUtills.getPosition(overtunes, mDiamond.getColorOverture()));
        } catch (Exception e) {
            // The error is only logged. Fields assigned before the failure keep their values, and
            // the form stays usable with the rest at defaults.
            e.printStackTrace();
            Log.e("warpinglog", "h = " + mDiamond.getHeight_from() + " ht = " + mDiamond.getHeight_to() + " l =" + mDiamond.getLength_from() + " lt = " + mDiamond.getLength_to());
        }

    }


    private void setValidUntilConfiguretion() {
        mCalendar = Calendar.getInstance();
        // Seven days is 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int before it is
        // added to the long from currentTimeMillis.
        mCalendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7);
        validUntil.setText(DateFormat.format("EEEE-dd-MMMM", mCalendar));

        validUntil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current mCalendar date, so a second opening starts from
                // the last choice or from the edit prefill.
                DatePickerDialog mPickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are replaced. The time of day from creation is
                        // kept but is never sent.
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                        validUntil.setText(DateFormat.format("EEEE-dd-MMMM", mCalendar));
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

                mPickerDialog.show();
            }
        });
    }

    /**
     * Watches one carat field, chosen by view id, and keeps its filled flag in step with whether
     * the field has any text.
     */
    class MyEditTextChangeListener implements TextWatcher {
        private int TVID;

        public MyEditTextChangeListener(int TVID) {
            this.TVID = TVID;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the field sets the flag back to false and blocks posting again. The caratTv
            // label, though, is only ever turned black here and is not reverted.
            if (TVID == R.id.publish_buy_carat_from) {
                if (s.length() > 0) {
                    caratFromInsert = true;
                } else {
                    caratFromInsert = false;
                }
                if (caratFromInsert && caratToInsert) {
                    caratTv.setTextColor(Color.BLACK);
                }

            } else if (TVID == R.id.publish_buy_carat_to) {
                if (s.length() > 0) {
                    caratToInsert = true;
                } else {
                    caratToInsert = false;
                }
                if (caratFromInsert && caratToInsert) {
                    caratTv.setTextColor(Color.BLACK);
                }
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Reacts to selections on the spinners it was built for, chosen by view id. Position 0 is
     * treated as no choice for each mandatory spinner.
     */
    class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        private int spinerID;

        public MyOnItemSelectedListener(int spinerID) {
            this.spinerID = spinerID;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Resources res = getActivity().getResources();
            if (spinerID == R.id.publish_buy_color_from) {
                // This skip consumes the flag that the fancy or treated colour branch set, so
                // resetting color_from to 0 does not mark colour as unfilled.
                if (isCangedByTreatedColorFrom) {
                    isCangedByTreatedColorFrom = false;
                    return;
                } else {
                    colorFromInsert = position != 0;
                }
                // A full colour range excludes fancy and treated colour, so those and their
                // overtone and intensity are cleared. The fancy and treated listeners ignore
                // position 0, so this reset does not bounce back.
                if (colorFromInsert && colorToInsert) {
                    colorTv.setTextColor(Color.BLACK);
                    fancyColor.setSelection(0);
                    treated_color.setSelection(0);
                    color_overtune.setSelection(0);
                    color_intensity_from.setSelection(0);
                    color_intensity_to.setSelection(0);


                }
            } else if (spinerID == R.id.publish_buy_color_to) {
                // Same one-shot skip as for color_from, using the to-side flag.
                if (isCangedByTreatedColorTo) {
                    isCangedByTreatedColorTo = false;
                    return;
                } else {
                    colorToInsert = position != 0;
                }
                if (colorFromInsert && colorToInsert) {
                    colorTv.setTextColor(Color.BLACK);
                    fancyColor.setSelection(0);
                    treated_color.setSelection(0);
                    color_overtune.setSelection(0);
                    color_intensity_from.setSelection(0);
                    color_intensity_to.setSelection(0);


                }

            } else if (spinerID == R.id.publish_buy_cut) {
                // Position 0 of the cut spinner counts as no shape, and choosing it later makes
                // shapeInsert false again.
                shapeInsert = position != 0;
                if (position != 0) {
                    shapeTv.setTextColor(Color.BLACK);
                }

            } else if (spinerID == R.id.publish_buy_spinner_country) {
                // The label turns black on any selection, including position 0. countryInsert,
                // however, still requires a non-zero position.
                countryTv.setTextColor(Color.BLACK);
                countryInsert = position != 0;
                // Only positions 5, 6 and 10 have state lists. Each maps to the code that the post
                // button uses to choose the matching state value array.
                mCurentState = position == 5 ? CHAINA : position == 6 ? INDIA : position == 10 ? USA : NOTHING;

                //State
                if (position == 5) {
                    // Each branch replaces the state spinner's adapter with the display list for
                    // that country. That resets the state choice, so the stored state is selected
                    // again only in edit mode.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, res.getStringArray(R.array.p_china));
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(spinnerArrayAdapter);
                    // In edit mode the stored state is looked up in the value array for this
                    // country and selected.
                    if (mDiamond != null) {
                        state.setSelection(SpinerUtills.getPosition(res.getStringArray(R.array.p_china_value), mDiamond.getState()));
                    }
                } else if (position == 6) {
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, res.getStringArray(R.array.p_india));
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(spinnerArrayAdapter);
                    if (mDiamond != null) {
                        state.setSelection(SpinerUtills.getPosition(res.getStringArray(R.array.p_india_value), mDiamond.getState()));
                    }

                } else if (position == 10) {
                    String[] usaStates = res.getStringArray(R.array.p_usa);
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, usaStates);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(spinnerArrayAdapter);
                    if (mDiamond != null) {
                        state.setSelection(SpinerUtills.getPosition(res.getStringArray(R.array.p_usa_value), mDiamond.getState()));
                    }

                } else {
                    // Any other country gets an empty state list. mCurentState is NOTHING in this
                    // case, so the post button never indexes into it.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, new String[]{});
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(spinnerArrayAdapter);

                }

            } else if (spinerID == R.id.publish_buy_spinner_natural_fancy_color) {
                if (position != 0) {
                    // The resets to 0 just below cause color_from and color_to callbacks where
                    // they change a selection. Those skip once on these flags and change nothing
                    // else, so the colour stays counted as filled and the fancy colour stays.
                    isCangedByTreatedColorTo = color_to.getSelectedItemPosition() != 0;
                    isCangedByTreatedColorFrom = color_from.getSelectedItemPosition() != 0;
                    color_from.setSelection(0);
                    color_to.setSelection(0);
                    treated_color.setSelection(0);
                    colorTv.setTextColor(Color.BLACK);
                    colorFromInsert = colorToInsert = true;
                }
            } else if (spinerID == R.id.publish_buy_spinner_treated_color) {
                // A treated colour clears the colour range, the fancy colour and its overtone and
                // intensity, and marks both colour ends filled, so colour validation passes.
                if (position != 0) {
                    colorTv.setTextColor(Color.BLACK);
                    colorFromInsert = colorToInsert = true;
                    // The flags are set only for ends that are currently non-zero, because only
                    // those get a callback from the reset to 0.
                    isCangedByTreatedColorTo = color_to.getSelectedItemPosition() != 0;
                    isCangedByTreatedColorFrom = color_from.getSelectedItemPosition() != 0;
                    color_from.setSelection(0);
                    color_to.setSelection(0);
                    fancyColor.setSelection(0);
                    color_overtune.setSelection(0);
                    color_intensity_from.setSelection(0);
                    color_intensity_to.setSelection(0);
                }
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_main_back:
                MainActivity.backPressLogic();
                break;
            case R.id.main_home:
                ((MainActivity) getActivity()).refreshActivity();
                break;
        }

    }

    @Override
    public void onMakeClick(List selectedList) {
        // A make range is taken from the lowest and highest chosen grid positions. For example,
        // choosing positions 1 and 4 sends the values at 1 and 4 as from and to, and no choice
        // sends "" for both.
        String[] make = range(R.array.publish_make_value, selectedList);
        s_make_from = make[0];
        s_makeTo = make[1];
    }

    @Override
    public void onFluColorClick(List selectedList) {
        // The colour grid can report several positions, but only the value at the lowest one is
        // kept.
        s_Flouresence_color = range(R.array.p_fluorescence_color_value, selectedList)[0];
    }

    @Override
    public void onFluIntensityClick(List selectedList) {
        // Intensity uses a different value array from the one shown in the grid's labels
        // (p_fluorescence_Intensity), so the two must stay in the same order.
        String[] intensity = range(R.array.p_fluorescence_Intensity_value_edit, selectedList);
        s_Flouresence_intensity_from = intensity[0];
        s_Flouresence_intensity_to = intensity[1];
    }

    @Override
    public void onEnhancementClick(List selectedList) {
        // As with the fluorescence colour, only the lowest chosen enhancement position is sent.
        s_enhancement = range(R.array.p_enhancement_value, selectedList)[0];
    }

    /** The values at the lowest and the highest chosen position (negative ones are none); "" when none. */
    private String[] range(int array, List positions) {
        String[] values = getResources().getStringArray(array);
        // min starts one past the last index and max at -1, so if no valid position is seen, max
        // stays negative and the empty pair is returned.
        int min = values.length, max = -1;
        for (Object position : positions) {
            // Negative positions mark unset slots and are skipped. For example, [3, -1, 1] gives
            // min 1 and max 3.
            if ((Integer) position < 0) continue;
            min = Math.min(min, (Integer) position);
            max = Math.max(max, (Integer) position);
        }
        // A single valid position gives the same value at both ends. For example, [2] returns
        // {values[2], values[2]}.
        return max < 0 ? new String[]{"", ""} : new String[]{values[min], values[max]};
    }

    @Override
    public void onBuyerTyperClick(String buyerType) {
        // The comparison ignores case. Any other text, including the "Overseas" passed by the edit
        // prefill, selects grid position 1 and type "0".
        if (buyerType.equalsIgnoreCase("Local")) {
            buyerTypeAdaper.setSelection(0);
            s_buyerType = "1";

        } else {
            buyerTypeAdaper.setSelection(1);
            s_buyerType = "0";
        }
    }

    @Override
    public void onItemArrayClick(String item) {

    }

    //adapter configs
    private void setMakeAdapter() {
        // Each setter loads its own display array into textList and builds a grid around it. The
        // matching *_value arrays are read only when a value is needed.
        textList = getResources().getStringArray(R.array.publish_make);
        // The selection list is the field declared below. Its initializer runs at construction, so
        // it already exists when onViewCreated calls this method.
        makeAdapter = new MakeAdapter(getActivity(), textList, selectedMakeitem, this);
        // Four columns per row. Nested scrolling is turned off so the grid moves with the page's
        // outer scroll instead of scrolling on its own.
        rv_make.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_make.setNestedScrollingEnabled(false);
        rv_make.setAdapter(makeAdapter);
    }

    List<String> selectedMakeitem = new ArrayList<>();

    private void setFluoresceneIntensityAdapter() {
        textList = getResources().getStringArray(R.array.p_fluorescence_Intensity);
        fluorescenceIntensityAdapter = new FluorescenceIntensityAdapter(getActivity(), textList, this);
        rv_fl_intensity.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_fl_intensity.setNestedScrollingEnabled(false);
        rv_fl_intensity.setAdapter(fluorescenceIntensityAdapter);
    }

    private void setFluoresceneColorAdapter() {
        textList = getResources().getStringArray(R.array.p_fluorescence_color);
        fluorescenceColorAdapter = new PublishFluorescenceColorAdapter(getActivity(), textList, this);
        rv_fl_color.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_fl_color.setNestedScrollingEnabled(false);
        rv_fl_color.setAdapter(fluorescenceColorAdapter);
    }

    private void setEnhancementAdapter() {
        textList = getResources().getStringArray(R.array.p_enhancement);
        enhancementAdapter = new PublishEnhancementAdapter(getActivity(), textList, this);
        // The enhancement grid uses two columns, where the others use four.
        rv_enhancement.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_enhancement.setNestedScrollingEnabled(false);
        rv_enhancement.setAdapter(enhancementAdapter);
    }

    private void setBuyerTypeAdapter() {
        textList = getResources().getStringArray(R.array.p_buyer_type);
        buyerTypeAdaper = new BuyerTypeAdaper(getActivity(), textList, this);
        rv_buyertype.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_buyertype.setNestedScrollingEnabled(false);
        rv_buyertype.setAdapter(buyerTypeAdaper);
    }

    private void setItemTypeAdapter() {
        textList = getResources().getStringArray(R.array.p_item_type);
        itemTypeAdapter = new ItemTypeAdapter(getActivity(), textList, this);
        rv_itemtype.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_itemtype.setNestedScrollingEnabled(false);
        rv_itemtype.setAdapter(itemTypeAdapter);
    }

    /**
     * Shows a result dialog with the given title and message. validated decides whether OK also leaves the
     * form.
     */
    public void ShowDialgoge(String title, String message, boolean validated) {
        // A new dialog is built each time, with no title bar, a rounded background and the
        // dialog_result layout. Its message and title are filled from the arguments.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round);
        dialog.setContentView(R.layout.dialog_result);
        // Closing by back or by touching outside only dismisses the dialog. Navigation happens
        // only through the OK listener below.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(message);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With validated false the dialog only closes. Otherwise edit mode returns to the previous
                // screen. Publish mode swaps in a new fragment with no diamond, so it opens as a
                // blank publish form.
                if (!validated) {
                    return;
                }
                if (isEditPage) {
                    getFragmentManager().popBackStack();
                } else {
                    // Replacing rather than popping leaves the back stack as it was and shows a
                    // fresh, empty form in the same container.
                    getFragmentManager().beginTransaction().replace(R.id.container, new FragmentPublishBuyReqest()).commit();
                }
            }
        });
        dialog.show();
    }

    /**
     * Maps certain positions to lower ones; any position not listed is returned unchanged. For
     * example, 36 gives 31 and 29 gives 29. convertGL applies it after making the stored number
     * zero-based.
     */
    private int getRealPosition(int positionSelected) {
        switch (positionSelected) {
            case 27:
                return 25;
            case 28:
                return 26;
            case 30:
                return 27;
            case 31:
                return 28;
            case 34:
                return 29;
            case 35:
                return 30;
            case 36:
                return 31;
            case 37:
                return 32;
            case 38:
                return 33;
            case 39:
                return 34;
            case 40:
                return 35;
            case 41:
                return 36;
            case 42:
                return 37;
            case 45:
                return 38;
            case 46:
                return 39;
            case 48:
                return 40;
            case 49:
                return 41;
            case 50:
                return 42;

            default:
                return positionSelected;
        }
    }

    //convertors
    private int[] convert(String values[]) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            Log.e("convertlog", i + " - " + values[i]);
            values[i] = values[i].charAt(0) + "";
        }
        for (int i = 0; i < values.length; i++) {
            try {
                out[i] = Integer.parseInt(values[i]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < values.length; i++) {
            Log.e("convertlog", i + "result - " + out[i]);
        }
        return out;
    }

    /**
     * Each entry is read as a one-based number, made zero-based and then passed through
     * getRealPosition. For example, "28" gives 27 and then 25, while "5" gives 4 unchanged.
     * Unparseable entries, such as the "" of a request without a lab, give -1, which selects nothing.
     */
    private int[] convertGL(String values[]) {
        // The output has one entry per comma-separated part. For example, "3,28" gives {2, 25},
        // and "" (one empty part) gives {-1}.
        int out[] = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            try {
                Log.e("testerlog", "real = " + (Integer.parseInt(values[i]) - 1) + "face = " + getRealPosition(Integer.parseInt(values[i]) - 1));
                out[i] = getRealPosition(Integer.parseInt(values[i]) - 1);
            } catch (NumberFormatException e) {
                // -1 marks an entry that could not be parsed. The catch covers only
                // NumberFormatException, so other errors reach setDiamondDetailse's catch.
                out[i] = -1;
                e.printStackTrace();
            }
        }
        return out;
    }


}
