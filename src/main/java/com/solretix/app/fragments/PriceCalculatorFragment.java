/*
 * Looks up a real-time diamond price and can then run a matching stock search. The get-price tap
 * checks the spinners and the carat text, sends them through PriceCalculatorTask, and has setData
 * parse the XML reply into a Pr kept in priceCalculatorData, which fills the price panel. The
 * go-trade tap then uses that Pr's link: startSearch splits it, getcarat and getcolor fill the
 * range fields, and SearchTask runs. The results are parsed into Diamond objects, stored in
 * MyDiamodArrayHolder and shown by FragmentResult. Both task callbacks return early unless the
 * fragment is still added.
 */
package com.solretix.app.fragments;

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
import androidx.fragment.app.FragmentManager;

import com.solretix.app.Model.Pr;
import com.solretix.app.Model.PriceCalculatorData;
import com.solretix.app.R;
import com.solretix.app.ServerTask.LoginCallback;
import com.solretix.app.ServerTask.PriceCalculatorTask;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.data.DiamondSearchParser;
import com.solretix.app.data.MyDiamodArrayHolder;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PriceCalculatorFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * getcarat and getcolor set ColorFrom, ColorTo, carat_from and carat_to just before
     * startSearch passes them to SearchTask.
     */
    String ColorFrom,ColorTo,ColorForGoTrade,carat_from,carat_to;
    /**
     * Filled during a setData parse and replaced at each opening pr tag; priceCalculatorData only
     * receives it at the closing tag.
     */
    private Pr pr;
    private String mParam1,mParam2;
    public TextView tv_get_price, tv_price, tv_high, tv_low,tv_avg, tv_count;
    private TextView tv_go_trade;
    ImageView iv_question_low, iv_question_high;
    public Spinner spin_clarity, spin_color, spin_grading_lab, spin_shape, spin_make;
    LinearLayout ll_get_price;
    private TextView tv_clear_screen;
    /**
     * Holds the last parsed Pr. setData sets it to null before parsing, so a reply without a pr
     * element clears any earlier result.
     */
    PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
    public EditText et_carat_weight;

    public PriceCalculatorFragment() {
        //empty constuctor
    }

    /**
     * The values go into the arguments Bundle, so onCreate can read them back when the fragment is
     * recreated.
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
        // Arguments are null when the fragment is built with the empty constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_calculator, container, false);
    }

    /**
     * Shared by all five spinners. Any selection sets the get-price button back to color_btn,
     * undoing the btn_rect look set after a successful lookup.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {

            tv_get_price.setBackgroundResource(R.drawable.color_btn);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Needs a non-null Pr whose link has at least seven '^'-separated fields; index 0 is not read.
     * For a link such as "x^Round^1.00-1.50^G-H^VS1^GIA^EX" this gives shape Round, carat
     * "1.00-1.50", color "G-H", clarity VS1, certificate GIA and cut EX.
     */
    public void startSearch() {

        String str_link = priceCalculatorData.getPr().getLink();

        // the link holds the search fields separated by '^'
        String[] separ = str_link.split("\\^");

        String str_shape = separ[1];
        String str_carat = separ[2];
        String str_color = separ[3];
        String str_clarity = separ[4];
        String str_cut = separ[6];
        String str_certificate = separ[5];


        // These must run before SearchTask is built, because they set the carat and color fields
        // passed to it.
        getcarat(str_carat);
        getcolor(str_color);

        LoginCallback searchTaskCallback = new LoginCallback() {
            @Override
            public void loginCallbak(String result) {
                if (!isAdded()) return; // the user left the calculator while it searched
                // "no_result" is the string the search reports when nothing matches; in that case
                // only a toast is shown and the dialog is hidden.
                if (result.equals("no_result")) {
                    Toast.makeText(getActivity(), "no result", Toast.LENGTH_SHORT)
                            .show();
                    CommonMethod.hideProgressDialog(dialog);
                } else {
                    ArrayList<Diamond> diamonds = new ArrayList<Diamond>();

                    // parseDiamondArray turns the result into one string per diamond, and each
                    // string is parsed as a TYPE_NORMAL Diamond.
                    List<String> diamondRows = DiamondSearchParser
                            .parseDiamondArray(result);

                    for (int i = 0; i < diamondRows.size(); i++) {
                        diamonds.add(DiamondSearchParser.parseDiamond(
                                diamondRows.get(i), Diamond.TYPE_NORMAL));
                    }

                    // FragmentResult gets the diamonds from this singleton rather than from
                    // arguments, so they must be stored before the transaction runs.
                    MyDiamodArrayHolder.getInstance().setDiamonds(diamonds);
                    CommonMethod.hideProgressDialog(dialog);
                    FragmentManager fragementManager = getFragmentManager();
                    // commitAllowingStateLoss still commits if the callback arrives after the
                    // activity saved its state, where commit() would throw IllegalStateException.
                    // addToBackStack lets Back return to the calculator.
                    fragementManager.beginTransaction().replace(R.id.container, new FragmentResult(SearchTask.TYPE_NORMAL)).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        };
        // Clarity and certificate from the link are each passed twice in adjacent positions, next
        // to the carat and color ranges. The remaining arguments are fixed literals.
        SearchTask searchTask = new SearchTask(searchTaskCallback, getActivity(), str_shape,carat_from,carat_to,"1", ColorFrom, ColorTo, "0", "0", "0", str_clarity, str_clarity, str_cut, "*", str_certificate, str_certificate, "", "0", "0", "0", "", "", "0", "*0*0*0*0", SearchTask.TYPE_NORMAL);
        searchTask.execute();
    }

    // splits a "from-to" carat range
    private void getcarat(String str_carat) {
        // "1.00-1.50" gives carat_from "1.00" and carat_to "1.50", untrimmed. A value without '-'
        // yields a one-element array, and reading index 1 throws ArrayIndexOutOfBoundsException.
        String[] separators = str_carat.split("-");
        carat_from = separators[0];
        carat_to = separators[1];
    }


    // reads the color range from a comma separated list of colors or "from-to" ranges
    private void getcolor(String str_color) {

        // Each comma piece overwrites both fields, so only the last piece sets the range. For
        // "D-F, H" the first piece sets D and F, then " H" sets both to " H", which the trim below
        // turns into "H".
        String[] color_separators = str_color.split(",");

        for (int i = 0; i < color_separators.length; i++) {

            String str_color_temp = color_separators[i];

            if (str_color_temp.contains("-")) {
                String[] color_separator = str_color_temp.split("-");

                ColorFrom = color_separator[0];
                ColorTo = color_separator[1];
            }
            else {
                ColorFrom = str_color_temp;
                ColorTo = str_color_temp;
            }

        }

            // Trimming once after the loop is enough, because earlier pieces have already been
            // overwritten.
            ColorFrom=ColorFrom.trim();
            ColorTo= ColorTo.trim();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.toolText("Real Time Price Calculator");

        // Views are bound here, and the listeners registered below read these fields only when
        // tapped.
        spin_shape = (Spinner)view.findViewById(R.id.spin_shape);
        spin_shape.setSelection(0);
        et_carat_weight = (EditText)view.findViewById(R.id.et_carat_weight);
        spin_color = (Spinner)view.findViewById(R.id.spin_color);
        spin_clarity = (Spinner)view.findViewById(R.id.spin_clarity);
        spin_make = (Spinner)view.findViewById(R.id.spin_make);
        spin_grading_lab = (Spinner)view.findViewById(R.id.spin_grading_lab);
        tv_get_price = (TextView)view.findViewById(R.id.tv_get_price);

        iv_question_high = (ImageView)view.findViewById(R.id.iv_question_high);
        iv_question_low = (ImageView)view.findViewById(R.id.iv_question_low);
        tv_price = (TextView)view.findViewById(R.id.tv_price);
        tv_high = (TextView)view.findViewById(R.id.tv_high);
        tv_low = (TextView)view.findViewById(R.id.tv_low);
        tv_avg = (TextView)view.findViewById(R.id.tv_avg);
        tv_count = (TextView)view.findViewById(R.id.tv_count);
        tv_go_trade=(TextView)view.findViewById(R.id.tv_go_trade);

        // The two question icons explain the low and high figures with a toast.
        iv_question_low.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Average bottom ten percent", Toast.LENGTH_SHORT).show();
            }
        });
        iv_question_high.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Average top ten percent", Toast.LENGTH_SHORT).show();
            }
        });

        tv_go_trade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (priceCalculatorData.getPr() == null) return; // no price yet, so no link to search
                // The dialog is shown before the search starts. The search callback hides it on
                // both the no-result path and the result path, unless the user has left the screen.
                dialog = CommonMethod
                        .showProgressDialog(dialog, getActivity(),
                                "Please Wait....");

                startSearch();


            }
        });

        // Clearing resets the inputs and hides the panel but leaves priceCalculatorData alone, so
        // go-trade still searches with the previous link.
        tv_clear_screen = (TextView)view.findViewById(R.id.tv_clear_screen);
        tv_clear_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Bound after the clear listener is registered, which works because that listener only
        // reads ll_get_price when tapped, after this line has run.
        ll_get_price = (LinearLayout)view.findViewById(R.id.ll_get_price);
        tv_get_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner positions index straight into these arrays, so each array must list its
                // entries in the same order as its spinner.
                String[] array_shape = getResources().getStringArray(R.array.p_shape);
                String[] array_color = getResources().getStringArray(R.array.p_color);
                String[] array_clarity = getResources().getStringArray(R.array.p_clarity);
                String[] array_make = getResources().getStringArray(R.array.p_make);
                String[] array_certificate = getResources().getStringArray(R.array.p_certificate);
                String str_carat = et_carat_weight.getText().toString();
                String str_shape = array_shape[spin_shape.getSelectedItemPosition()];
                String str_color = array_color[spin_color.getSelectedItemPosition()];
                String str_clarity = array_clarity[spin_clarity.getSelectedItemPosition()];
                String str_make = array_make[spin_make.getSelectedItemPosition()];
                // Position 0 of make and of grading lab means no filter and is sent as an empty
                // string.
                if(spin_make.getSelectedItemPosition()==0){
                    str_make = "";
                }
                String str_certificate = array_certificate[spin_grading_lab.getSelectedItemPosition()];
                if(spin_grading_lab.getSelectedItemPosition()==0){
                    str_certificate = "";
                }
                // Checks run in the order carat, color, clarity. The first failure shows a toast
                // and no request is sent, and position 0 of color or clarity counts as nothing
                // chosen.
                if(str_carat.equals("")){
                    Toast.makeText(getActivity(), "Enter Carat Value", Toast.LENGTH_SHORT).show();
                }else if(spin_color.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(), "Select Color", Toast.LENGTH_SHORT).show();
                }else if(spin_clarity.getSelectedItemPosition()==0){
                    Toast.makeText(getActivity(), "Select Clarity", Toast.LENGTH_SHORT).show();
                }else{
                    // The running task is kept in the priceCalculatorTask field.
                    priceCalculatorTask = new PriceCalculatorTask(getActivity(), str_shape, str_carat, str_color,str_clarity, str_make, str_certificate, new LoginCallback() {
                        @Override
                        public void loginCallbak(String response) {
                            if (!isAdded()) return; // the user left the calculator while it looked up
                            // setData replaces the Pr in priceCalculatorData, and the branch below
                            // reads only that result.
                            setData(response);
                            if(priceCalculatorData.getPr()!=null){
                                tv_get_price.setBackgroundResource(R.drawable.btn_rect);
                                ll_get_price.setVisibility(View.VISIBLE);
                                // Values longer than six characters are shown as empty. For
                                // example, price "12500" shows "$12500" and "1234567" shows "".
                                // Count gets no "$" prefix.
                                tv_price.setText(priceCalculatorData.getPr().getPrice().length() >6 ?"":"$"+priceCalculatorData.getPr().getPrice());
                                tv_high.setText(priceCalculatorData.getPr().getMax().length() >6 ?"":"$"+priceCalculatorData.getPr().getMax());
                                tv_low.setText(priceCalculatorData.getPr().getMin().length() >6 ?"":"$"+priceCalculatorData.getPr().getMin());
                                tv_avg.setText(priceCalculatorData.getPr().getAvg().length() >6 ?"":"$"+priceCalculatorData.getPr().getAvg());
                                tv_count.setText(priceCalculatorData.getPr().getCount().length() >6 ?"":priceCalculatorData.getPr().getCount());
                            }else{
                                // A reply with no complete pr element hides the panel instead of
                                // leaving old figures on screen.
                                ll_get_price.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    priceCalculatorTask.execute();
                }
            }
        });

        // The same listener goes on every spinner, so changing any field resets the button look.
        spin_clarity.setOnItemSelectedListener(onItemSelectedListener);
        spin_color.setOnItemSelectedListener(onItemSelectedListener);
        spin_grading_lab.setOnItemSelectedListener(onItemSelectedListener);
        spin_make.setOnItemSelectedListener(onItemSelectedListener);
        spin_shape.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Shared between the go-trade click, which shows it, and the search callback, which hides it.
     */
    public ProgressDialog dialog;
    public PriceCalculatorTask priceCalculatorTask;
    /**
     * Parses a reply such as "<pr><price>1200</price><min>900</min>…</pr>". text keeps the content
     * of the latest TEXT event, and each known end tag copies it into pr. An element with no
     * content therefore receives whatever text was read before it, and text starts as the whole
     * reply.
     */
    public void setData(String responce) {
        String text=responce;
        priceCalculatorData.setPr(null);
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = factory.newPullParser();

            xmlPullParser.setInput(new StringReader(responce));
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events. The checks call equalsIgnoreCase on the
                // literal, so a null name just fails to match.
                String eltName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("pr".equalsIgnoreCase(eltName)) {
                            pr = new Pr();
                        }
                        break;
                    case XmlPullParser.TEXT:
                        text = xmlPullParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if ("pr".equalsIgnoreCase(eltName)) {
                            // The Pr is published only on the closing pr tag. A response without
                            // one leaves priceCalculatorData empty.
                            priceCalculatorData.setPr(pr);
                        } else if ("price".equalsIgnoreCase(eltName)) {
                            // These setters write into the Pr made at the last opening pr tag, so
                            // the child tags must appear inside a pr element.
                            pr.setPrice(text);
                        }else if ("min".equalsIgnoreCase(eltName)) {
                            pr.setMin(text);
                        }else if ("max".equalsIgnoreCase(eltName)) {
                            pr.setMax(text);
                        }else if ("avg".equalsIgnoreCase(eltName)) {
                            pr.setAvg(text);
                        }else if ("count".equalsIgnoreCase(eltName)) {
                            pr.setCount(text);
                        }else if ("link".equalsIgnoreCase(eltName)) {
                            pr.setLink(text);
                        }

                }

                eventType = xmlPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
