/*
 * Shows a diamond price form, asks a server for a price summary of the entered stone, and can then
 * start a stock search built from the link in that answer. The price response goes through setData
 * into priceCalculatorData, and the result callback fills the price rows from it. The Go Trade tap
 * runs startSearch, which reads the same stored data, splits its link into codes and maps two of
 * them to ranges through getcarat and getcolor. The search results are parsed into Diamond
 * objects, stored in MyDiamodArrayHolder, and FragmentResult replaces this screen. Both server
 * calls run asynchronously and report back through LoginCallback.
 */
package com.solretix.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solretix.app.Model.Pr;
import com.solretix.Model.PriceCalculatorData;
import com.solretix.ServerTask.LoginCallback;
import com.solretix.ServerTask.PriceCalculatorTask;
import com.solretix.ServerTask.SearchTask;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.R;
import com.solretix.data.DiamondSearchParser;
import com.solretix.data.MyDiamodArrayHolder;
import com.solretix.main.MainActivity;
import com.solretix.objects.Diamond;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fields hold the form views, the last parsed price data, and the ranges that getcarat and
 * getcolor fill just before a search is built.
 */
public class PriceCalculatorFragment extends Fragment {
    /**
     * newInstance stores both arguments under these keys, and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    ImageView iv_question_low, iv_question_high;
    private Spinner spin_shape, spin_color, spin_clarity, spin_make, spin_grading_lab;
    private EditText et_carat_weight;
    private TextView tv_get_price, tv_clear_screen,tv_go_trade,tv_price, tv_high, tv_low, tv_avg, tv_count;
    LinearLayout ll_get_price;
    private PriceCalculatorTask priceCalculatorTask;
    /**
     * Shared state: setData writes it, the price callback reads it for display, and the Go Trade
     * handler and startSearch read its link.
     */
    PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
    /**
     * Holds the pr element currently being filled while setData walks the XML; it is replaced at
     * each opening pr tag.
     */
    private Pr pr;
    /**
     * Created by the Go Trade tap and passed back into CommonMethod on the next tap; the search
     * callback hides it.
     */
    private ProgressDialog dialog;
    /**
     * Set by getcarat and getcolor inside startSearch and read there right after, so they only
     * hold the values of the most recent search.
     */
    String carat_from,carat_to,ColorFrom,ColorTo,ColorForGoTrade;

    public PriceCalculatorFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the argument bundle so the fragment can get them back after the
     * system recreates it.
     */
    public static PriceCalculatorFragment newInstance(String param1, String param2) {
        PriceCalculatorFragment fragment = new PriceCalculatorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_price_calculator, container, false);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the activity's toolbar title through a static method on MainActivity.
        MainActivity.toolText("Real Time Price Calculator");

        spin_shape = (Spinner) view.findViewById(R.id.spin_shape);
        spin_shape.setSelection(0);
        et_carat_weight = (EditText) view.findViewById(R.id.et_carat_weight);
        spin_color = (Spinner) view.findViewById(R.id.spin_color);
        spin_clarity = (Spinner) view.findViewById(R.id.spin_clarity);
        spin_make = (Spinner) view.findViewById(R.id.spin_make);
        spin_grading_lab = (Spinner) view.findViewById(R.id.spin_grading_lab);
        tv_get_price = (TextView) view.findViewById(R.id.tv_get_price);
        iv_question_high = (ImageView) view.findViewById(R.id.iv_question_high);
        iv_question_low = (ImageView) view.findViewById(R.id.iv_question_low);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_high = (TextView) view.findViewById(R.id.tv_high);
        tv_low = (TextView) view.findViewById(R.id.tv_low);
        tv_avg = (TextView) view.findViewById(R.id.tv_avg);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_go_trade = (TextView) view.findViewById(R.id.tv_go_trade);

        // The two question icons only show a toast that explains what the low and high figures
        // mean.
        iv_question_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Average bottom ten percent", Toast.LENGTH_LONG).show();
            }
        });
        iv_question_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Average top ten percent", Toast.LENGTH_LONG).show();
            }
        });

        tv_go_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (priceCalculatorData.getPr() == null) return; // no price yet, so no link to search
                // The current dialog reference is passed in and the returned one is kept, so
                // startSearch's callback can hide that same dialog.
                dialog = CommonMethod.showProgressDialog(dialog, getActivity(), "Please Wait....");
                startSearch();
            }
        });

        tv_clear_screen = (TextView) view.findViewById(R.id.tv_clear_screen);
        tv_clear_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets every input and hides the result block, but priceCalculatorData is not
                // cleared, so Go Trade can still search with the last stored link.
                spin_shape.setSelection(0);
                et_carat_weight.setText("");
                spin_color.setSelection(0);
                spin_clarity.setSelection(0);
                spin_make.setSelection(0);
                spin_grading_lab.setSelection(0);
                ll_get_price.setVisibility(View.GONE);
                tv_get_price.setBackgroundResource(R.drawable.color_btn);
            }
        });

        // Found here, after the clear listener is set up; that is enough because the listeners
        // only run after onViewCreated returns.
        ll_get_price = (LinearLayout) view.findViewById(R.id.ll_get_price);
        tv_get_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each array is indexed by the spinner's selected position, so its entries must be
                // in the same order as that spinner's items.
                String[] arr_shape = getResources().getStringArray(R.array.p_shape);
                String[] arr_color = getResources().getStringArray(R.array.p_color);
                String[] arr_clarity = getResources().getStringArray(R.array.p_clarity);
                String[] arr_make = getResources().getStringArray(R.array.p_make);
                String[] arr_certificate = getResources().getStringArray(R.array.p_certificate);

                String shape = arr_shape[spin_shape.getSelectedItemPosition()];
                String carat_weight = et_carat_weight.getText().toString();
                String color = arr_color[spin_color.getSelectedItemPosition()];
                String clarity = arr_clarity[spin_clarity.getSelectedItemPosition()];
                String make = arr_make[spin_make.getSelectedItemPosition()];
                String certificate = arr_certificate[spin_grading_lab.getSelectedItemPosition()];

                // Make and grading lab at position 0 are sent as empty strings rather than the
                // array's first entry.
                make = (spin_make.getSelectedItemPosition() == 0) ? "" : make;
                certificate = (spin_grading_lab.getSelectedItemPosition() == 0) ? "" : certificate;


                // The checks run in order and the first failure shows its toast and returns. Shape
                // has no check, so its position 0 value is sent as is, and the carat text is only
                // checked for emptiness, not for being a number.
                if (carat_weight.equals("")) {
                    Toast.makeText(getActivity(), "Enter Carat Value", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (spin_color.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Select Color", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (spin_clarity.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Select Clarity", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The callback gets the raw response string. setData parses it before any view is
                // touched.
                priceCalculatorTask = new PriceCalculatorTask(getActivity(), shape, carat_weight, color, clarity, make, certificate,
                        new LoginCallback() {
                            @Override
                            public void loginCallbak(String response) {
                                if (!isAdded()) return; // the user left the calculator while it looked up
                                setData(response);
                                // setData has just run, so a null Pr here means no pr element has
                                // been stored in priceCalculatorData.
                                if (priceCalculatorData.getPr() != null) {
                                    // The btn_rect background marks a price as shown; any later
                                    // spinner change switches it back to color_btn through
                                    // onItemSelectedListener.
                                    tv_get_price.setBackgroundResource(R.drawable.btn_rect);
                                    ll_get_price.setVisibility(View.VISIBLE);
                                    // Any value longer than six characters is shown as an empty
                                    // field. For example, a price of "125000" shows "$125000",
                                    // while "1250000" shows nothing.
                                    tv_price.setText(priceCalculatorData.getPr().getPrice().length() > 6 ? "" : "$" + priceCalculatorData.getPr().getPrice());
                                    tv_high.setText(priceCalculatorData.getPr().getMax().length() > 6 ? "" : "$" + priceCalculatorData.getPr().getMax());
                                    tv_low.setText(priceCalculatorData.getPr().getMin().length() > 6 ? "" : "$" + priceCalculatorData.getPr().getMin());
                                    tv_avg.setText(priceCalculatorData.getPr().getAvg().length() > 6 ? "" : "$" + priceCalculatorData.getPr().getAvg());
                                    // Count gets the same six-character limit but no dollar sign.
                                    tv_count.setText(priceCalculatorData.getPr().getCount().length() > 6 ? "" : priceCalculatorData.getPr().getCount());
                                } else {
                                    ll_get_price.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                priceCalculatorTask.execute();
            }
        });

        // One shared listener covers all five spinners; editing the carat text does not reset the
        // button background.
        spin_clarity.setOnItemSelectedListener(onItemSelectedListener);
        spin_color.setOnItemSelectedListener(onItemSelectedListener);
        spin_grading_lab.setOnItemSelectedListener(onItemSelectedListener);
        spin_make.setOnItemSelectedListener(onItemSelectedListener);
        spin_shape.setOnItemSelectedListener(onItemSelectedListener);


    }

    /**
     * Any spinner change sets the Get Price button back to color_btn, so btn_rect only remains
     * while the shown price matches the current selections.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            tv_get_price.setBackgroundResource(R.drawable.color_btn);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * Needs priceCalculatorData to hold a pr with a link; the Go Trade handler checks for the pr
     * before calling this. The search callback hides the progress dialog and opens FragmentResult.
     */
    private void startSearch() {

        // The caret is escaped because split takes a regular expression, where a bare ^ is an
        // anchor. Index 1 is the shape, 2 the carat code, 3 the color code, 4 the cut, 5 polt and
        // 6 symt, so the link needs at least seven parts.
        String[] parts = priceCalculatorData.getPr().getLink().split("\\^");
        String Shape = parts[1];
        // Both calls write fields, and the following lines and the SearchTask arguments read them.
        // For example, a link like "x^1^16^3^..." gives carat 1 to 1.49 and color 300 to 400.
        getcarat(parts[2]);
        getcolor(parts[3]);
        String colorfrom = ColorFrom;
        String colorto = ColorTo;
        // The from and to values of cut, and of polt, come from the same part, so each becomes a
        // range of one value.
        String cut = parts[4];
        String cutto = parts[4];
        String symt = parts[6];
        String polt = parts[5];
        String polto = parts[5];
        String filter = "";
        // Builds "*0*0*0*0": four zero fields, each preceded by an asterisk.
        filter = filter + "*" + "0" + "*" + "0" + "*" + "0" + "*" + "0";
        new SearchTask(new LoginCallback() {
            public void loginCallbak(String results) {
                if (!isAdded()) return; // the user left the calculator while it searched
                // "no_result" is the only empty-result marker checked; the dialog is hidden on
                // this path and after parsing, so both exits that still show this screen close it.
                if (results.equals("no_result")) {
                    Toast.makeText(getActivity(), "no result", Toast.LENGTH_SHORT).show();
                    CommonMethod.hideProgressDialog(dialog);
                    return;
                }
                List<Diamond> diamondList = new ArrayList<Diamond>();
                // The raw response is first split into per-diamond strings, and then each string
                // is parsed on its own.
                List<String> diamonds = DiamondSearchParser.parseDiamondArray(results);

                // Each raw entry is parsed with the same search type that is later passed
                // to FragmentResult.
                for (int i = 0; i < diamonds.size(); i++) {
                    Diamond diamond = DiamondSearchParser.parseDiamond(diamonds.get(i), Diamond.TYPE_NORMAL);
                    diamondList.add(diamond);
                }

                // The list goes into the shared holder before the result fragment is created, so
                // it is already in place when that screen opens.
                MyDiamodArrayHolder.getInstance().setDiamonds(diamondList);

                CommonMethod.hideProgressDialog(dialog);

                // commitAllowingStateLoss lets the transaction go through even if the activity
                // saved its state while the search was running. addToBackStack lets Back return to
                // the calculator.
                getFragmentManager().beginTransaction().replace(R.id.container, new FragmentResult(SearchTask.TYPE_NORMAL))
                        .addToBackStack(null).commitAllowingStateLoss();

            }
        }, (getActivity()), Shape, carat_from, carat_to, "1",
                colorfrom, colorto, "0", "0", "0", cut, cutto, symt, "*", polt, polto, "",
                "0", "0", "0", "", "", "0", filter, SearchTask.TYPE_NORMAL).execute();
    }

    /**
     * Maps a carat code from the link to a from/to range as decimal strings. The codes are not in
     * size order: "29" to "34" fill gaps below 1 carat, such as "29" giving 0.025 to 0.025. Any
     * unmatched code, including an empty one, gives "0" to "0".
     */
    private void getcarat(String code) {
        switch (code) {
            case "1":
                carat_from = "0.0008";
                carat_to = "0.0029";
                break;
            case "2":
                carat_from = "0.003";
                carat_to = "0.005";
                break;
            case "3":
                carat_from = "0.009";
                carat_to = "0.013";
                break;
            case "4":
                carat_from = "0.014";
                carat_to = "0.017";
                break;
            case "5":
                carat_from = "0.018";
                carat_to = "0.022";
                break;
            case "6":
                carat_from = "0.05";
                carat_to = "0.05";
                break;
            case "7":
                carat_from = "0.08";
                carat_to = "0.12";
                break;
            case "8":
                carat_from = "0.13";
                carat_to = "0.17";
                break;
            case "9":
                carat_from = "0.18";
                carat_to = "0.22";
                break;
            case "10":
                carat_from = "0.23";
                carat_to = "0.28";
                break;
            case "11":
                carat_from = "0.29";
                carat_to = "0.37";
                break;
            case "12":
                carat_from = "0.38";
                carat_to = "0.44";
                break;
            case "13":
                carat_from = "0.45";
                carat_to = "0.49";
                break;
            case "14":
                carat_from = "0.5";
                carat_to = "0.69";
                break;
            case "15":
                carat_from = "0.7";
                carat_to = "0.89";
                break;
            case "16":
                carat_from = "1";
                carat_to = "1.49";
                break;
            case "17":
                carat_from = "1.5";
                carat_to = "1.99";
                break;
            case "18":
                carat_from = "2";
                carat_to = "2.49";
                break;
            case "19":
                carat_from = "2.5";
                carat_to = "2.99";
                break;
            case "20":
                carat_from = "3";
                carat_to = "3.49";
                break;
            case "21":
                carat_from = "3.5";
                carat_to = "3.99";
                break;
            case "22":
                carat_from = "4";
                carat_to = "4.99";
                break;
            case "23":
                carat_from = "5";
                carat_to = "5.99";
                break;
            case "24":
                carat_from = "6";
                carat_to = "6.99";
                break;
            case "25":
                carat_from = "7";
                carat_to = "7.99";
                break;
            case "26":
                carat_from = "8";
                carat_to = "8.99";
                break;
            case "27":
                carat_from = "9";
                carat_to = "9.99";
                break;
            case "28":
                // The top code is open-ended, with 999 as its upper bound.
                carat_from = "10";
                carat_to = "999";
                break;
            case "29":
                carat_from = "0.025";
                carat_to = "0.025";
                break;
            case "30":
                carat_from = "0.03";
                carat_to = "0.03";
                break;
            case "31":
                carat_from = "0.04";
                carat_to = "0.04";
                break;
            case "32":
                carat_from = "0.06";
                carat_to = "0.07";
                break;
            case "33":
                carat_from = "0.9";
                carat_to = "0.99";
                break;
            case "34":
                carat_from = "0.006";
                carat_to = "0.008";
                break;
            default:
                carat_from = "0";
                carat_to = "0";
                break;

        }
    }
    /**
     * Maps a color code to ColorFrom and ColorTo, which are the code times one hundred, with some
     * codes widened to the next value up. For example, "3" gives 300 to 400 and "8" gives 800 to
     * 900. ColorForGoTrade repeats the code. Codes such as "4", "9", "11" and "14" have no case
     * and get "0" for all three.
     */
    private void getcolor(String code) {
        switch (code) {
            case "1":
                ColorFrom = "100";
                ColorTo = "100";
                ColorForGoTrade = "1";
                break;
            case "2":
                ColorFrom = "200";
                ColorTo = "200";
                ColorForGoTrade = "2";
                break;
            case "3":
                ColorFrom = "300";
                ColorTo = "400";
                ColorForGoTrade = "3";
                break;
            case "5":
                ColorFrom = "500";
                ColorTo = "500";
                ColorForGoTrade = "5";
                break;
            case "6":
                ColorFrom = "600";
                ColorTo = "600";
                ColorForGoTrade = "6";
                break;
            case "7":
                ColorFrom = "700";
                ColorTo = "700";
                ColorForGoTrade = "7";
                break;
            case "8":
                ColorFrom = "800";
                ColorTo = "900";
                ColorForGoTrade = "8";
                break;
            case "10":
                ColorFrom = "1000";
                ColorTo = "1100";
                ColorForGoTrade = "10";
                break;
            case "12":
                ColorFrom = "1200";
                ColorTo = "1200";
                ColorForGoTrade = "12";
                break;
            case "13":
                ColorFrom = "1300";
                ColorTo = "1400";
                ColorForGoTrade = "13";
                break;
            case "15":
                ColorFrom = "1500";
                ColorTo = "1500";
                ColorForGoTrade = "15";
                break;
            default:
                ColorFrom = "0";
                ColorTo = "0";
                ColorForGoTrade = "0";
                break;

        }
    }


    /**
     * Parses the price XML into pr and priceCalculatorData. An earlier value is cleared first, and
     * only the closing pr tag stores pr. Parse or read errors are printed and the method returns
     * with whatever was stored so far.
     */
    private void setData(String str) {
        // Clearing first means a failed or pr-less response leaves this null, and the callback
        // then shows "No Data Found" instead of the previous price.
        priceCalculatorData.setPr(null);
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return local names, so the tag comparisons still
            // match prefixed tags.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(str));
            int eventType = xpp.getEventType();
            String tagName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events, but tagName is only compared in the two tag
                // cases.
                tagName = xpp.getName();
                switch (eventType) {
                    case XmlPullParser.TEXT:
                        // The parameter is reused to hold the latest text, and each known end tag
                        // stores whatever text came last. For example, for <price>1200</price> the
                        // TEXT event sets "1200" and the price END_TAG then calls
                        // setPrice("1200").
                        str = xpp.getText();
                        break;

                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase("pr")) {
                            // A new object for each pr start means fields from an earlier pr
                            // element do not carry over.
                            pr = new Pr();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equalsIgnoreCase("pr")) {
                            // pr is only published on its closing tag, so a response cut off
                            // inside pr leaves the data null.
                            priceCalculatorData.setPr(pr);
                        } else if (tagName.equalsIgnoreCase("price")) {
                            pr.setPrice(str);
                        } else if (tagName.equalsIgnoreCase("min")) {
                            pr.setMin(str);
                        } else if (tagName.equalsIgnoreCase("max")) {
                            pr.setMax(str);
                        } else if (tagName.equalsIgnoreCase("avg")) {
                            pr.setAvg(str);
                        } else if (tagName.equalsIgnoreCase("count")) {
                            pr.setCount(str);
                        } else if (tagName.equalsIgnoreCase("link")) {
                            pr.setLink(str);
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            // Errors only print a stack trace. The callback then works with whatever was stored
            // before the failure, which is null unless a closing pr tag had already been read.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

}
