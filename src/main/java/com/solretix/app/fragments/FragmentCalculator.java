/*
 * Runs a diamond price calculator screen: three pickers choose cut, clarity and colour from string
 * resources, the user types a carat weight, and the Calc button passes these strings to
 * CalculatorTask, whose callback returns a per-carat price that the fragment multiplies by the
 * carat to show a total. Two linked fields then convert between a percentage and a price relative
 * to that per-carat figure, each one's watcher rewriting the other only while it holds focus.
 * Changing any picker recolours the button until the next successful result; other links open
 * report PDFs or navigate back or home.
 */
package com.solretix.app.fragments;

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

import com.solretix.app.R;
import com.solretix.app.ServerTask.CalculatorTask;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.main.MainActivity;

public class FragmentCalculator extends Fragment {

    LinearLayout main_back;
    private TextView tv_rounds_report;
    private TextView tv_fancy_report;
    private TextView tv_download_guide;
    LinearLayout ll_result;



    /**
     * Each picker's value is an index into the matching string array loaded below, read back when
     * Calc is pressed.
     */
    public NumberPicker mCutsNumberPicker,
            mClarityNumberPicker, mColorNumberPicker;


    public EditText mCarat, mDiscount, mMyPrice;

    public TextView mPricePerCarat, mTotalPrice;

    public Button mCalcBtn;

    /**
     * Focus flags that break the feedback loop between the discount and price fields: each setText
     * from one watcher fires the other's watcher, which acts only if its own field has focus, so
     * only the field the user is typing in drives the other.
     */
    public boolean discoutFocuse = false;
    public boolean myPriceFocuse = false;

    /**
     * Kept in a field so the last started task stays referenced after the click handler returns.
     */
    public CalculatorTask calculatorTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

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
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.caratexchange.example/DiamondPrices/downloadcsv.asp?cut=rounds&fr=pdf"));
                startActivity(browserIntent);
            }
        });

        tv_fancy_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.caratexchange.example/DiamondPrices/downloadcsv.asp?cut=fancies&fr=pdf"));
                startActivity(browserIntent);

            }
        });

        tv_download_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.caratexchange.example/Site_New/DownloadFiles/Guide_to_Carat_Exchange_Diamond_Price_Report.pdf"));
                startActivity(browserIntent);
            }
        });

        //обработчик событий для кнопки Назад
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the previous fragment on the back stack rather than finishing
                // the activity.
                getFragmentManager().popBackStack();
            }
        });

        //третья кнопка на главную
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });

        MainActivity.toolText("Carat Exchange Price Report");

        mCutsNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_cuts);
        mClarityNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_clarity);
        mColorNumberPicker = (NumberPicker) view.findViewById(R.id.fragment_calc_number_picker_color);

        mCarat = (EditText) view.findViewById(R.id.fragment_calc_carat_et);
        mPricePerCarat = (TextView) view.findViewById(R.id.fragment_calc_price_per_carat);
        mDiscount = (EditText) view.findViewById(R.id.fragment_calc_discount_price);

        // All three pickers share one handler, so any selection change marks the shown result as
        // stale.
        mCutsNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                FragmentCalculator.this.onValueChange(picker, oldVal, newVal);
            }
        });

        mClarityNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                FragmentCalculator.this.onValueChange(picker,oldVal, newVal);
            }
        });

        mColorNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                FragmentCalculator.this.onValueChange(picker,oldVal, newVal);
            }
        });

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

        final String[] stringArrayCuts = getResources().getStringArray(R.array.cuts_for_calculator);
        final String[] stringArrayClarity = getResources().getStringArray(R.array.Clarity_calculator);
        final String[] stringArrayColor = getResources().getStringArray(R.array.colors);



        // The minimum stays at its default 0, so values run 0..length-1 and index the array
        // directly; displayed values are set after the range so the array's length matches it.
        mCutsNumberPicker.setMaxValue(0);
        mCutsNumberPicker.setMaxValue(stringArrayCuts.length - 1);
        mCutsNumberPicker.setWrapSelectorWheel(true);
        mCutsNumberPicker.setDisplayedValues(stringArrayCuts);

        mClarityNumberPicker.setMaxValue(0);
        mClarityNumberPicker.setMaxValue(stringArrayClarity.length - 1);
        mClarityNumberPicker.setWrapSelectorWheel(true);
        mClarityNumberPicker.setDisplayedValues(stringArrayClarity);

        mColorNumberPicker.setMaxValue(0);
        mColorNumberPicker.setMaxValue(stringArrayColor.length - 1);
        mColorNumberPicker.setWrapSelectorWheel(true);
        mColorNumberPicker.setDisplayedValues(stringArrayColor);

        mDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (discoutFocuse) {
                        // The per-carat text is in the "$5,000" form written after a lookup, so
                        // '$' and ',' are stripped before parsing. The entered percentage is added
                        // to that price: 5000 with -10 gives 4500, shown as "4,500", while 4500.5
                        // would show as "4,500.50".
                        float pricePerCarat = Float.parseFloat(mPricePerCarat.getText().toString().replaceAll("[$]", "").replaceAll("[,]", ""));
                        float discountPercentage = Float.parseFloat(s.toString());
                        float myNewPrice = pricePerCarat + (discountPercentage / 100) * pricePerCarat;

                        if (!numberHasZeroAfterDecimal(myNewPrice)) {
                            mMyPrice.setText("" + String.format("%,.2f", myNewPrice));
                        } else
                            mMyPrice.setText("" + String.format("%,d", (int) myNewPrice));
                    }
                } catch (NumberFormatException ex) {
                    // An empty field or a lone '-' fails to parse and lands here, leaving the
                    // other field unchanged.
                    ex.printStackTrace();
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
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
                        float pricePerCarat = Float.parseFloat(mPricePerCarat.getText().toString().replaceAll("[$]", "").replaceAll("[,]", ""));
                        // Inverse of the discount watcher: with 5000 per carat and "4,500" typed,
                        // 4500 / 5000 * 100 = 90, minus 100 gives -10, shown as "-10.00". Commas
                        // are stripped because the discount watcher writes grouped numbers.
                        float discountPercentage = Float.parseFloat(mMyPrice.getText().toString().replaceAll("[,]", "")) / pricePerCarat * 100;
                        discountPercentage = discountPercentage - 100;
                        // This setText fires the discount watcher, which does nothing since the
                        // discount field lacks focus.
                        mDiscount.setText(String.format("%,.2f", discountPercentage));
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        mCalcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed strings, not the picker indices, are what the task receives.
                final String cuts = stringArrayCuts[mCutsNumberPicker.getValue()];

                String carat = mCarat.getText().toString();

                final String colors = stringArrayColor[mColorNumberPicker.getValue()];
                final String clarity = stringArrayClarity[mClarityNumberPicker.getValue()];


                // An empty carat field stops here with a toast and no request; other non-numeric
                // text is still sent and is only caught when the result arrives.
                if(carat.equals(""))
                    Toast.makeText(getActivity(), "Enter Carat Value", Toast.LENGTH_SHORT).show();

                else {
                    // the earlier result stays hidden until this lookup's price comes
                    ll_result.setVisibility(View.GONE);
                    // Clearing the linked fields keeps them from showing figures derived from the
                    // old per-carat price; any watcher this fires meets empty text that fails to
                    // parse and is caught.
                    mMyPrice.setText("");
                    mDiscount.setText("");
                    calculatorTask = new CalculatorTask(getActivity(), cuts, carat, colors, clarity, new LoginCallback() {
                        @Override
                        public void loginCallbak(String lowPrice) {

                            try {
                                // The panel is shown and the button background restored before
                                // parsing, so a parse failure still shows the panel with its
                                // earlier texts.
                                ll_result.setVisibility(View.VISIBLE);
                                mCalcBtn.setBackgroundResource(R.drawable.btn_rect);

                                //цена с учетом карат
                                float carat = Float.parseFloat(mCarat.getText().toString());
                                // The carat is reread from the field when the answer arrives, so
                                // edits made while waiting are used; lowPrice must be a
                                // whole-number price per carat.
                                int pricePerCarat = Integer.parseInt(lowPrice);
                                // 1.5 carats at 5000 gives 7500, shown as "$7,500"; 0.75 at 1234
                                // gives 925.5, shown as "$925.50".
                                float totalPrice = carat * pricePerCarat;
                                if(numberHasZeroAfterDecimal(totalPrice))
                                    mTotalPrice.setText("$" + String.format("%,d", (int)totalPrice));
                                else
                                    mTotalPrice.setText("$" + String.format("%,.2f", totalPrice));
                                // Written with '$' and grouping commas, the form the two watchers
                                // strip before parsing.
                                mPricePerCarat.setText("$" + String.format("%,d", pricePerCarat));
                            } catch (NumberFormatException ex) {
                                // A non-integer lowPrice also ends here, so this toast covers a
                                // bad response as well as a bad carat.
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
     * Only switches the button to the color_btn background, which a successful result switches
     * back to btn_rect; the picker values themselves are read at click time.
     */
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        mCalcBtn.setBackgroundResource(R.drawable.color_btn);
    }

    /**
     * Subtracts the truncated integer part to get the fraction: 7500.0 gives 0 and returns true,
     * 925.5 gives 0.5 and returns false. Truncation is toward zero, so for -2.5 the fraction is
     * -0.5 and this also returns true.
     */
    public boolean numberHasZeroAfterDecimal(float checkNumber){

        float myNumber = checkNumber - (int) checkNumber;

        if(myNumber <= 0)
            return true;
        else
            return false;
    }


}
