/*
 * Shows diamond or buy-request search results in a list and turns a chosen item into a details
 * screen, a share, or an email. The results come from a shared holder, and the type passed in the
 * arguments picks which adapter draws them; both adapters report taps back here through their
 * listener interfaces. Share and mail build a plain-text listing with getAllValues or
 * getAllValuesForBuyRequest. The mail dialog can add a percentage markup by setting two total
 * fields just before the listing is built and clearing them right after, while isPriceIncluded,
 * shared by the dialogs, decides whether price lines appear at all.
 */
package com.solretix.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.adapters.SearchResultAdapter;
import com.solretix.adapters.SearchResultBuyRequestAdapter;
import com.solretix.ServerTask.SearchTask;
import com.google.gson.Gson;
import com.solretix.app.R;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.fragments.FragmentDiamondBuyReqestInfo;
import com.solretix.data.MyDiamodArrayHolder;
import com.solretix.objects.Diamond;

import java.util.List;

/**
 * Implements both adapters' listener interfaces, so whichever adapter is chosen can be given this
 * fragment as its callback target.
 */
public class FragmentResult extends Fragment implements SearchResultAdapter.GridListener, SearchResultBuyRequestAdapter.GridListener {

    private RecyclerView recyclerView;
    TextView main_title_count, main_title, tv_share, tv_mail;
    LinearLayout main_back;
    /**
     * Looked up each time the share dialog opens and used only by its copy-link action, together
     * with myClip.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private TextView mTitle;
    private ListView mListView;
    /**
     * Compared with SearchTask.TYPE_NORMAL; every other value is treated as buy-request results,
     * both for the adapter and for the share wording.
     */
    private int type;
    /**
     * Shared by the share and mail flows: the share actions set it to true and the mail dialog
     * sets it from its checkbox. getAllValues reads it to decide whether price lines are printed,
     * so whichever flow set it last governs the next listing.
     */
    boolean isPriceIncluded = false;
    String total;
    /**
     * Both totals are null except while the mail dialog builds its text with a markup. Whenever
     * askingPriceTotal is non-null, getAllValues prints these instead of the diamond's own prices.
     */
    Double priceTotal;
    Double askingPriceTotal;

    /**
     * Lets the framework recreate the fragment; the type then comes back from the arguments.
     */
    public FragmentResult() {
    }

    /**
     * Puts the type in the arguments under "type" as well as the field, so it survives recreation
     * through the no-argument constructor.
     */
    public FragmentResult(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reread here because after recreation only the arguments hold the type; without arguments
        // the field keeps its default of 0.
        if (getArguments() != null) type = getArguments().getInt("type");
        return inflater.inflate(R.layout.fragment_list_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_search_result);
        main_title = view.findViewById(R.id.main_title);
        main_title_count = view.findViewById(R.id.main_title_count);
        main_back = view.findViewById(R.id.main_back);
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this fragment's own back stack instead of going through the activity's
                // back logic.
                getFragmentManager().popBackStack();
            }
        });

        // Read once at view creation, so the list and the count in the title show whatever the
        // holder contains at that moment; e.g. 12 diamonds give "(12)".
        List<Diamond> diamondList = MyDiamodArrayHolder.getInstance().getDiamonds();

        // The normal adapter reports plain item taps, share and mail; the buy-request adapter
        // reports the buy-request variants of those callbacks.
        if (type == SearchTask.TYPE_NORMAL) {
            main_title.setText("Diamonds Search Results");
            main_title_count.setText("(" + diamondList.size() + ")");
            SearchResultAdapter adapter = new SearchResultAdapter(diamondList, getActivity(), type, this);
            recyclerView.setAdapter(adapter);
        } else {
            main_title.setText("Buy Requests Search Results");
            main_title_count.setText("(" + diamondList.size() + ")");
            SearchResultBuyRequestAdapter adapter = new SearchResultBuyRequestAdapter(diamondList, getActivity(), type, this);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onSearchDiamondItemClick(Diamond mDiamond) {
        // Opens the details for the tapped diamond on top of the results, so back returns to this
        // list.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new FragmentDiamondInfo(mDiamond))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShare(Diamond mDiamond) {
        ShowDialgoge(mDiamond);
    }

    @Override
    public void onmail(Diamond mDiamond) {
        ShowMailDiamond(mDiamond);
    }

    @Override
    public void onBuyRequestItemClick(Diamond mDiamond) {
        // The JSON round trip matches fields by name, so any field the target class does not
        // declare is dropped.
        getFragmentManager()
                .beginTransaction()
                // the program's screen takes the program's Diamond, which has the same fields: copied across
                .replace(R.id.container, new FragmentDiamondBuyReqestInfo(new Gson().fromJson(new Gson().toJson(mDiamond), com.solretix.app.objects.Diamond.class)))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBuyRequestShare(Diamond mDiamond) {
        // Leaves the flag true, so a later getAllValues listing from this screen prints prices
        // until the mail dialog resets it.
        isPriceIncluded = true;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Search Results from Gem Market.");
        // The chooser lets the user pick any app that accepts plain text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, Please see below request results from Gem Market:" + "\n" + getAllValuesForBuyRequest(mDiamond));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public void onBuyRequestmail(Diamond mDiamond) {
        isPriceIncluded = true;
        // The mail goes to the address stored on the buy request itself, not to one typed by the
        // user.
        String email = mDiamond.getEmail();
        String body = "A seller on Gem Market has sent you the following message with reference to the below request you posted: " + "\n" + getAllValuesForBuyRequest(mDiamond);
        // Subject and body are percent-encoded with Uri.encode, so newlines and characters such as
        // & or ? in the listing cannot break the query string.
        String mailTo = "mailto:" + email + "?" + "&subject=" + Uri.encode("Inquiry from a seller on Gem Market.") + "&body="
                + Uri.encode(body);
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse(mailTo));
        // ACTION_VIEW on a mailto URI hands the message to a mail app without a chooser.
        startActivity(emailIntent);
    }

    /**
     * Share dialog with three choices: plain share with prices, share with markup (which opens the
     * mail dialog), and copying a fixed link to the clipboard.
     */
    private void ShowDialgoge(Diamond mDiamond) {
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.setContentView(R.layout.dialog_share);
        TextView tv_share = (TextView) dialog.findViewById(R.id.tv_share);
        TextView tv_share_with_markup = (TextView) dialog.findViewById(R.id.tv_share_with_markup);
        tv_share_with_markup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog before opening the mail dialog, which then sets
                // isPriceIncluded from its own checkbox.
                dialog.dismiss();
                ShowMailDiamond(mDiamond);
            }
        });
        TextView tv_copy_share_link = (TextView) dialog.findViewById(R.id.tv_copy_share_link);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain share always includes prices; outside the mail dialog askingPriceTotal is
                // null, so the diamond's own prices are printed.
                isPriceIncluded = true;
                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The same listing is sent for both result types; only the subject and greeting
                // differ.
                if (type == SearchTask.TYPE_NORMAL) {
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Diamond Search Results from Gem Market.");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, please see below diamond search result from Gem Market" + "\n" + getAllValues(mDiamond));
                } else {
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Buy Request Results from Gem Market.");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, regarding your  below buy request on Gem Market" + "\n" + getAllValues(mDiamond));
                }
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });
        tv_copy_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The clipboard always gets the same fixed text, and a toast confirms the copy.
                myClip = ClipData.newPlainText("text", "http://www.gem-market.example");
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Width is six sevenths of the screen with integer division, e.g. 1080 px gives 6480 / 7 =
        // 925 px; height wraps the content.
        dialog.getWindow().setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Simple mail dialog that takes only an address; send opens a chooser for a blank message to
     * that address.
     */
    private void ShowMailDialgoge() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.setContentView(R.layout.dialog_mail);
        TextView tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // With an empty field the URI is just "mailto:", so the mail app opens with no
                // recipient.
                intent.setData(Uri.parse("mailto:" + et_email.getText().toString()));
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }

        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Mail dialog for one diamond with recipient, address, comments, a price checkbox and a markup
     * percentage. Send validates the form, computes marked-up totals when the diamond has an
     * asking price, builds the listing and opens a mail app with it.
     */
    private void ShowMailDiamond(Diamond mDiamond) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.dialog_email_diamond);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        EditText et_recipient_name = (EditText) dialog.findViewById(R.id.et_recipient_name);
        EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        EditText et_sender_name = (EditText) dialog.findViewById(R.id.et_sender_name);
        EditText et_email_for_reply = (EditText) dialog.findViewById(R.id.et_email_for_reply);
        EditText et_comments = (EditText) dialog.findViewById(R.id.et_comments);
        CheckBox check_price_included = (CheckBox) dialog.findViewById(R.id.check_price_included);
        EditText et_markup = (EditText) dialog.findViewById(R.id.et_markup);
        // The flag is set from the box when the dialog opens and changes at each toggle.
        isPriceIncluded = check_price_included.isChecked();
        // Keeps the shared flag in step with the box, so the listing built on send follows its
        // latest state.
        check_price_included.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isPriceIncluded = true;
                } else {
                    isPriceIncluded = false;
                }
            }
        });

        Button btn_send_email = (Button) dialog.findViewById(R.id.btn_send_email);
        btn_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first blank field is reported, name before address, and the dialog
                // stays open so the user can correct it.
                if (TextUtils.isEmpty(et_recipient_name.getText().toString())) {
                    Toast.makeText(getActivity(), "Recipient Name can't be blank", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_email.getText().toString())) {
                    Toast.makeText(getActivity(), "Email Address can't be blank", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_markup.getText().toString().equals("")) {
                        // An empty markup becomes "0", so the percentage adds nothing and the
                        // prices pass through unchanged, e.g. an asking price of 2000 stays
                        // 2000.00.
                        et_markup.setText("0");
                    }
                    // Markup is applied only when an asking price exists, and to the total price
                    // when that exists too. Example: asking 2000 and markup 10 gives 200 + 2000 =
                    // 2200; total 5000 gives 5500. A markup that is not a number shows a toast.
                    if (!mDiamond.getAsking_Price().equals("")) {
                        Double markup = CommonMethod.parseMarkup(getActivity(), et_markup);
                        // Returning here keeps the dialog open and leaves both totals as they
                        // were, so nothing is sent.
                        if (markup == null) {
                            return;
                        }
                        Double askingPriceMarkup = (Double.parseDouble(mDiamond.getAsking_Price()) * markup) / 100;
                        askingPriceTotal = askingPriceMarkup + Double.parseDouble(mDiamond.getAsking_Price());
                        // With no total price, priceTotal stays null and getAllValues omits the
                        // Total Price line even when prices are included.
                        if (!mDiamond.getTotal_Price().equals("")) {
                            Double totalPriceMarkup = (Double.parseDouble(mDiamond.getTotal_Price()) * markup) / 100;
                            priceTotal = totalPriceMarkup + Double.parseDouble(mDiamond.getTotal_Price());
                        }
                    }
                    // Closed before the mail app starts; the fields stay readable because the
                    // views are only hidden, not cleared.
                    dialog.dismiss();
                    String email = et_email.getText().toString();
                    // Built while the totals are set, so getAllValues prints the marked-up prices,
                    // but only if the price box was ticked.
                    String body = "Dear " + et_recipient_name.getText().toString() + "\n" + "Please find the  below diamond details" + "\n\n" + et_comments.getText().toString() + "\n" + getAllValues(mDiamond);
                    // Cleared straight after the body is built, so a later share prints the
                    // diamond's own prices again.
                    askingPriceTotal = null;
                    priceTotal = null;
                    String mailTo = "mailto:" + email + "?" + "&subject=" + Uri.encode("Diamond Search Results from Gem Market.") + "&body="
                            + Uri.encode(body);
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(Uri.parse(mailTo));
                    // Same mailto handling as for buy requests: encoded subject and body, opened
                    // with ACTION_VIEW.
                    startActivity(emailIntent);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout((6 * width) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hidden on every resume, so returning from the details screen hides the action bar again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }

    /**
     * Shows the action bar again so screens opened from here, such as the details, have it.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }

    /**
     * Builds the plain-text listing used by share and mail. Price lines appear only while
     * isPriceIncluded is true. They come from the markup totals while askingPriceTotal is set,
     * otherwise from the diamond's own price strings; an empty price leaves its line out.
     */
    private String getAllValues(Diamond mDiamond) {
        // Prices are formatted with two decimals in the device's default locale, e.g. "2000"
        // becomes "$2000.00".
        String askingPrice = "";
        String totalPrice = "";
        // A set askingPriceTotal means the mail dialog is building a marked-up listing; the
        // diamond's price strings are ignored in that case.
        if (askingPriceTotal != null) {
            askingPrice = isPriceIncluded ? "\n Asking Price: $" + String.format("%.2f", askingPriceTotal) : "";
            totalPrice = isPriceIncluded && priceTotal != null ? "\n Total Price: $" + String.format("%.2f", priceTotal) : "";
        } else {
            askingPrice = isPriceIncluded && !mDiamond.getAsking_Price().equals("") ? "\n Asking Price: $" + String.format("%.2f", Double.parseDouble(mDiamond.getAsking_Price())) : "";
            totalPrice = isPriceIncluded && !mDiamond.getTotal_Price().equals("") ? "\n Total Price: $" + String.format("%.2f", Double.parseDouble(mDiamond.getTotal_Price())) : "";
        }

        String crownHeight = "";
        String pavillion = "";
        String flurosences[];
        String flurosenceIntensity = "";
        String flurosenceColor = "";
        // Splits measurements such as "6.50x6.45x4.01" into length 6.50, width 6.45 and height
        // 4.01.
        String measurements[] = mDiamond.getMeasurements().split("x");
        String tabelWidth = "";
        String polish = "";
        String symmetry = "";
        String certificateNumber = "";
        String certificate = "";
        String length = "";
        String width = "";
        String height = "";
        // Values that can't be read are left empty
        try {
            symmetry = mDiamond.getSymmetry();
            polish = mDiamond.getPolish();
            tabelWidth = mDiamond.getTable_Width();
        } catch (Exception e) {
        }
        try {
            certificateNumber = mDiamond.getCertificate_Number();
        } catch (Exception e) {
        }
        try {
            certificate = mDiamond.getCertificate();
        } catch (Exception e) {
        }
        // With fewer than three parts, the parts before the failing index are kept, e.g. "6.5x6.4"
        // sets length and width and leaves height empty.
        try {
            length = measurements[0];
            width = measurements[1];
            height = measurements[2];
        } catch (Exception e) {
        }
        // Values look like height*angle; split takes a regex, so the star is escaped. "34.5*15.0"
        // gives "34.5%/15.0", "34.5" gives "34.5%", and "" or "*" leaves it empty.
        if (!mDiamond.getCrown_Height().equals("") && (!mDiamond.getCrown_Height().equals("*"))) {
            String[] crownSet = mDiamond.getCrown_Height().split("\\*");
            crownHeight = crownSet[0] + "%";
            if (crownSet.length > 1) {
                crownHeight = crownHeight + "/" + crownSet[1];
            }
        }
        // Same shape as the crown but without a percent sign, e.g. "43*40.8" gives "43/40.8".
        if (!mDiamond.getPavilion_Depth().equals("") && (!mDiamond.getPavilion_Depth().equals("*"))) {
            String[] pavilionSet = mDiamond.getPavilion_Depth().split("\\*");
            pavillion = pavilionSet[0];
            if (pavilionSet.length > 1) {
                pavillion = pavillion + "/" + pavilionSet[1];
            }
        }
        // A dash separates intensity and colour, e.g. "Faint-Blue" gives Faint and Blue; with no
        // dash the whole value is the intensity and colour stays empty.
        if (mDiamond.getFluorescence().contains("-")) {

            flurosences = mDiamond.getFluorescence().split("-");
            flurosenceIntensity = flurosences[0];
            flurosenceColor = flurosences[1];
        } else {
            flurosenceIntensity = mDiamond.getFluorescence();
        }
        // Each line starts with a newline, so the listing begins on its own line after the
        // greeting; the price strings carry their own newlines and vanish entirely when empty.
        String values = "\n Item Id: " + mDiamond.getId_Item() + "\n Shape: " + mDiamond.getCut() + "\n Carat: "
                + mDiamond.getCarat() + "\n Color: " + mDiamond.getColor() + "\n Clarity: " + mDiamond.getClarity()
                + "\n Cut Grade: " + mDiamond.getMake() +
                "\n Grading Lab: " + certificate +
                "\n Grading Report Number: " + certificateNumber +
                "\n Grading Report Scan: " + askingPrice +
                totalPrice +
                "\n Table Width: " + tabelWidth +
                "\n Polish: " + polish +
                "\n Symmentry: " + symmetry +
                "\n Length: " + length +
                "\n Width: " + width +
                "\n Height: " + height +
                "\n Fluorescence Intensity: " + flurosenceIntensity +
                "\n Fluorescence color: " + flurosenceColor +
                "\n Enhancement: " + mDiamond.getEnhancement() +
                "\n Table Width: " + mDiamond.getTable_Width() +
                "\n Total Depth: " + mDiamond.getTotal_Depth() +
                "\n Crown Height/Angle: " + crownHeight +
                "\n Pavilion Depth/Angle: " + pavillion +
                "\n Culet Size: " + mDiamond.getCulet_Size() +
                "\n Culet Condition: " + mDiamond.getCulet_Condition() +
                "\n Graining: " + mDiamond.getGraining() +
                "\n Girdle: " + mDiamond.getGirdle() +
                "\n Enhancement: " + mDiamond.getEnhancement() +
                "\n Shade: " +
                "\n Milky: " +
                "\n Black Inclusion: " +
                "\n Eye Clean: " +
                "\n Country: " + mDiamond.getLocation() +
                "\n Availability: " + mDiamond.getGuaranteed_Availability();
        return values;
    }

    /**
     * Builds the buy-request listing from the request's range fields, each printed as from-to
     * where a pair exists.
     */
    private String getAllValuesForBuyRequest(Diamond mDiamond) {
        String asking_price_per_carat = "";
        // The dollar sign is added only when an asking price is present, so an empty price prints
        // an empty value.
        if (!mDiamond.getAsking_price_from().equals("")) {
            asking_price_per_carat = "$" + mDiamond.getAsking_price_from();
        }
        // Buyer type "0" prints Overseas and any other value prints Local.
        return "\n Buy Request Id: " + mDiamond.getForm_id() +
                "\n Shape: " + mDiamond.getCut() +
                "\n Carat: " + mDiamond.getCarat_from() + "-" + mDiamond.getCarat_to() +
                "\n Color: " + mDiamond.getColor_to() + "-" + mDiamond.getColor_from() +
                "\n Clarity: " + mDiamond.getClarity_from() + "-" + mDiamond.getClarity_to() +
                "\n Grading Lab: " + mDiamond.getGradingLab() +
                "\n Country: " + mDiamond.getCountry() +
                "\n Make(Cut Grade): " + mDiamond.getMake() +
                "\n Length: " + mDiamond.getLength_from() +
                "\n Width: " + mDiamond.getWidth_from() +
                "\n Height: " + mDiamond.getHeight_from() +
                "\n Asking Price Per Carat: " + asking_price_per_carat +
                "\n Sieve Size: " + mDiamond.getSieve_size_from() +
                "\n Fluorescence Color: " + mDiamond.getFluorescement_color() +
                "\n Fluorescence Intensity: " + mDiamond.getFluorescence_intensity_from() +
                "\n Enhancement: " + mDiamond.getEnhancement() +
                "\n Valid Untlil: " + mDiamond.getValid_until_string() +
                "\n Buyer Type: " + (mDiamond.getBuyer_type().equals("0") ? "Overseas" : "Local") +
                "\n Item Type: " + mDiamond.getItem_type() +
                "\n Comments: " + mDiamond.getRemarks();
    }

}
