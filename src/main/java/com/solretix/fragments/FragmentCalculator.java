/*
 * Prices a diamond: the user picks cut, clarity and color on three wrapping pickers, types a carat
 * weight, and the calculate button sends these to CalculatorTask, whose callback shows the
 * per-carat and total price. Two linked fields then convert between a discount percentage and a
 * resulting price, each recalculating the other from the shown per-carat price. Focus flags set by
 * focus listeners decide which watcher may act, so text written into one field by code does not
 * bounce back. Moving any picker restyles the button to mark the shown result as stale, and three
 * labels open documents in an outside viewer.
 */
package com.solretix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solretix.app.ServerTask.CalculatorTask;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.R;
import com.solretix.main.MainActivity;

public class FragmentCalculator extends Fragment {

    private NumberPicker mCutsNumberPicker;
    private NumberPicker mClarityNumberPicker;
    private NumberPicker mColorNumberPicker;
    private EditText mCarat;
    private TextView mPricePerCarat;
    private TextView mTotalPrice;
    private Button mCalcBtn;
    private EditText mDiscount;
    private EditText mMyPrice;
    private CalculatorTask calculatorTask;
    /**
     * True only while the matching field has focus; each watcher checks its own flag so the value
     * it writes into the other field does not trigger the reverse calculation.
     */
    private boolean discoutFocuse = false;
    private boolean myPriceFocuse = false;
    LinearLayout main_back, ll_result;
    private TextView tv_rounds_report, tv_fancy_report, tv_download_guide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calculator_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.hideWebView();
        main_back = (LinearLayout) view.findViewById(R.id.main_back);
        tv_rounds_report = (TextView) view.findViewById(R.id.tv_rounds_report);
        tv_fancy_report = (TextView) view.findViewById(R.id.tv_fanciesReport);
        tv_download_guide = (TextView) view.findViewById(R.id.tv_download_guide);
        ll_result = (LinearLayout) view.findViewById(R.id.ll_result);

        tv_rounds_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the address to whatever app handles ACTION_VIEW; if none exists,
                // startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gemline.example/DiamondPrices/downloadcsv.asp?cut=rounds&fr=pdf"));
                startActivity(i);
            }
        });
        tv_fancy_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gemline.example/DiamondPrices/downloadcsv.asp?cut=fancies&fr=pdf"));
                startActivity(i);
            }
        });
        tv_download_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gemline.example/Site_New/DownloadFiles/Guide_to_Gemline_Diamond_Price_Report.pdf"));
                startActivity(i);
            }
        });

        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous fragment by popping the top back-stack entry.
                getFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });

        MainActivity.toolText("Gemline Price Report");


        mCutsNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_cuts);
        mClarityNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_clarity);
        mColorNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_color);
        mCarat = (EditText) view.findViewById(R.id.fragment_calc_carat_et);
        mPricePerCarat = (TextView) view.findViewById(R.id.fragment_calc_price_per_carat);
        mDiscount = (EditText) view.findViewById(R.id.fragment_calc_discount_price);

        // All three pickers share onValueChange, which only restyles the button.
        mCutsNumberPicker.setOnValueChangedListener(this::onValueChange);
        mClarityNumberPicker.setOnValueChangedListener(this::onValueChange);
        mColorNumberPicker.setOnValueChangedListener(this::onValueChange);

        mDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                discoutFocuse = hasFocus;
            }
        });
        mTotalPrice = (TextView) view.findViewById(R.id.fragment_calc_result_total_price);
        mMyPrice = (EditText) view.findViewById(R.id.fragment_calc_my_price);
        mMyPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                myPriceFocuse = hasFocus;
            }
        });
        mCalcBtn = (Button) view.findViewById(R.id.fragment_calc_calc_btn);
        final String [] cuts = getResources().getStringArray(R.array.cuts_for_calculator);
        final String [] colors = getResources().getStringArray(R.array.colors);
        final String [] claritys = getResources().getStringArray(R.array.Clarity_calculator);

        // The range becomes 0 to length - 1 before the labels are set, because setDisplayedValues
        // needs at least max - min + 1 entries; the picker value then doubles as an array index
        // when the button is pressed.
        mCutsNumberPicker.setMaxValue(0);
        mCutsNumberPicker.setMaxValue(cuts.length - 1);
        mCutsNumberPicker.setWrapSelectorWheel(true);
        mCutsNumberPicker.setDisplayedValues(cuts);

        mClarityNumberPicker.setMaxValue(0);
        mClarityNumberPicker.setMaxValue(claritys.length - 1);
        mClarityNumberPicker.setWrapSelectorWheel(true);
        mClarityNumberPicker.setDisplayedValues(claritys);

        mColorNumberPicker.setMaxValue(0);
        mColorNumberPicker.setMaxValue(colors.length - 1);
        mColorNumberPicker.setWrapSelectorWheel(true);
        mColorNumberPicker.setDisplayedValues(colors);

        mDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (discoutFocuse) {
                        // Strips the formatting added by the price callback, so "$4,500" becomes
                        // "4500"; before any result is shown the text does not parse and the
                        // exception is caught.
                        String price = mPricePerCarat.getText().toString().replaceAll("[$]", "").replaceAll("[,]", "");
                        // The discount is a signed percentage added to the price: with 4500 per
                        // carat, -10 gives 4500 - 450 = 4050, shown as "4,050", and 12.5 gives
                        // 5062.5, shown as "5,062.50".
                        float discut = Float.parseFloat(s.toString()) / 100f;
                        float pricePerCarat = Float.parseFloat(price);
                        pricePerCarat += discut * pricePerCarat;
                        if (!numberHasZeroAfterDecimal(pricePerCarat)) {
                            // The other watcher ignores this text because its field lacks focus.
                            mMyPrice.setText(""+String.format("%,.2f", pricePerCarat));
                        } else {
                            mMyPrice.setText(""+String.format("%,d", (int) pricePerCarat));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mMyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (myPriceFocuse) {
                        String price = mPricePerCarat.getText().toString().replaceAll("[$]", "").replaceAll("[,]", "");
                        float pricePerCarat = Float.parseFloat(price);
                        // Only plain digits parse here; a value with grouping commas or a decimal
                        // part, such as "5,062.50" from the discount watcher, throws and is
                        // caught, leaving the discount unchanged.
                        int myPrice = Integer.parseInt(mMyPrice.getText().toString());
                        // Percentage above or below the per-carat price: 4050 against 4500 gives
                        // 90 - 100 = -10, written as "-10.00".
                        float discutPercent = ((myPrice / pricePerCarat) * 100f) - 100f;
                        mDiscount.setText(String.format("%,.2f", discutPercent));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCalcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker values index straight into the label arrays, which matches the 0-based
                // range set above.
                String cut = cuts[mCutsNumberPicker.getValue()];
                String carat = mCarat.getText().toString();
                String color = colors[mColorNumberPicker.getValue()];
                String clarity = claritys[mClarityNumberPicker.getValue()];
                // Only an empty carat is rejected here; other text that does not parse is caught
                // in the callback.
                if (carat.equals("")) {
                    Toast.makeText(getActivity(), "Enter Carat Value", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears the linked fields so they don't show figures derived from a previous
                    // price; if either has focus, its watcher fails to parse the empty text and
                    // catches the exception.
                    mMyPrice.setText("");
                    mDiscount.setText("");
                    calculatorTask = new CalculatorTask(getActivity(), cut, carat, color, clarity, new LoginCallback() {
                        @Override
                        public void loginCallbak(String result) {
                            try {
                                // Showing the panel and resetting the button style marks the
                                // result as current until a picker moves again.
                                ll_result.setVisibility(View.VISIBLE);
                                mCalcBtn.setBackgroundResource(R.drawable.btn_rect);
                                // The carat is re-read from the field when the result arrives, and
                                // the result must be a whole number: 1.25 carats at "4500" gives
                                // 5625, shown as "$5,625", and at "4333" gives 5416.25, shown as
                                // "$5,416.25". A non-integer result also ends in the wrong-carat
                                // toast.
                                float carat = Float.parseFloat(mCarat.getText().toString());
                                int pricePerCarat = Integer.parseInt(result);
                                float calculatePrice = carat * pricePerCarat;
                                if (numberHasZeroAfterDecimal(calculatePrice)) {
                                    mTotalPrice.setText("$" + String.format("%,d", (int) calculatePrice));
                                } else {
                                    mTotalPrice.setText("$" + String.format("%,.2f", calculatePrice));
                                }
                                mPricePerCarat.setText("$" + String.format("%,d", pricePerCarat));
                            } catch (NumberFormatException e) {
                                Toast.makeText(getActivity(), "Wrong Carat Value", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    calculatorTask.execute();
                }
            }
        });
    }
    /**
     * True when the float has no positive fractional part, so whole amounts print without
     * decimals; a negative number with a fraction also gives true because the difference is then
     * below zero.
     */
    private boolean numberHasZeroAfterDecimal(float number) {
        return !(number - (int)number > 0);
    }
    /**
     * Swaps the button to its alternate background, the state the callback undoes when a result
     * arrives.
     */
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        mCalcBtn.setBackgroundResource(R.drawable.color_btn);
    }
}
