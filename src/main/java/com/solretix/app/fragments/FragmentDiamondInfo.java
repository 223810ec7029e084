/*
 * Shows one diamond's details and lets the user share them as text. onCreateView reads the Diamond
 * back from the arguments, and onViewCreated binds every TextView and wires the click handlers.
 * getAllValues builds the plain-text listing that the share chooser, the supplier mailto link and
 * both mail dialogs send. The markup dialog sets askingPriceTotal and priceTotal just before
 * calling getAllValues and clears them right after, so only that mail carries marked-up prices.
 * Tapping the grading report scan runs RetrieveSiteData, which downloads a page and then opens
 * either a PDF link or an image screen.
 */
package com.solretix.app.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.ServerTask.ServerAddress;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.gmailsender.GmailSender;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FragmentDiamondInfo extends Fragment {

    /**
     * tv_share opens the share dialog (ShowDialgoge) and tv_mail opens the plain mail dialog
     * (ShowMailDialgoge); both listeners are set in onViewCreated.
     */
    private TextView tv_share, tv_mail;
    /**
     * Fetched again each time ShowDialgoge opens, and used only by that dialog's copy-link option;
     * myClip holds the last clip copied.
     */
    public ClipboardManager myClipboard;
    public ClipData myClip;
    /**
     * Mirrors the markup dialog's price checkbox: its mail carries the marked-up askingPriceTotal
     * and priceTotal only when it is set, and no prices otherwise. Other texts carry the raw prices.
     */
    boolean isPriceIncluded = false;
    LinearLayout main_back;
    private Button back;
    /**
     * Marked-up prices filled in by ShowMailDiamond. They are null except while its send button
     * builds that mail's text.
     */
    Double askingPriceTotal, priceTotal;
    // Declaration of the Textviews
    private TextView diamond_info_ItemID;
    private TextView diamond_info_Shape;
    private TextView diamond_info_Carat;
    private TextView diamond_info_Color;
    private TextView diamond_info_Clarity;
    private TextView diamond_info_cut_grade;
    private TextView diamond_info_gradingreport;
    private TextView diamond_info_grading_report_no;
    private TextView diamond_info_Asking_Price;
    private TextView diamond_info_Polish;
    private TextView diamond_info_Symmetry;
    private TextView diamond_info_Fluorescence;
    private TextView diamond_info_Fluorescence_color;
    private TextView diamond_info_enhancement;
    private TextView diamond_info_Shade;
    private TextView diamond_info_milky;
    private TextView diamond_info_black_inc;
    private TextView diamond_info_eye_clean;
    private TextView diamond_info_grading_report_scan;
    private TextView diamond_info_total_price;
    private TextView diamond_info_length;
    private TextView diamond_info_width;
    private TextView diamond_info_height;
    private TextView diamond_info_table_width;
    private TextView diamond_info_total_depth;
    private TextView diamond_info_crown_height;
    private TextView diamond_info_pavilion_depth;
    private TextView diamond_info_culet_size;
    private TextView diamond_info_Culet_Condition;
    private TextView diamond_info_graining;
    private TextView diamond_info_girdle;
    private TextView diamond_info_availablity;
    private TextView diamond_info_supplier_stock_ref;
    private TextView diamond_info_country;
    private TextView diamond_info_company;
    private TextView diamond_info_contact;
    private TextView diamond_info_tel;
    private TextView diamond_info_mobile;
    private TextView diamond_info_email;
    /**
     * Set by RetrieveSiteData.onPostExecute when the downloaded content contains ".pdf". It
     * decides whether that method opens a link or pushes FragmentDiamondImage.
     */
    boolean pdfExists = false;
    /**
     * Source of every shown and shared value. Each string getter must return non-null, because the
     * code calls setText and equals("") on the results without a null check.
     */
    public Diamond mDiamond;

    /**
     * Sends a mail on a new thread so the network call does not block the caller. Any exception is
     * printed and dropped, so the caller never learns whether the mail went out.
     */
    public static void report(final String subject, final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GmailSender sender = new GmailSender("alerts@stonemart.example", "PASSWORD_PLACEHOLDER");
                    sender.sendMail(subject, body, "alerts@stonemart.example", "alerts@stonemart.example");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public FragmentDiamondInfo() {
    }

    /**
     * The diamond is kept in the arguments too, so a recreated fragment reads it back in
     * onCreateView. It must be non-null, because every getter is called on it without a check.
     */
    public FragmentDiamondInfo(Diamond diamond) {
        mDiamond = diamond;
        Bundle args = new Bundle();
        // putSerializable accepts a Serializable, so Diamond must implement it for this call to
        // compile. The system rebuilds the fragment with the no-arg constructor and restores these
        // arguments.
        args.putSerializable("mDiamond", diamond);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the arguments here, not only in the constructor, is what restores mDiamond after
        // the system recreates the fragment through the no-arg constructor.
        if (getArguments() != null) mDiamond = (Diamond) getArguments().getSerializable("mDiamond");
        //Inflating the view for the current fragment
        View view = inflater.inflate(R.layout.fragment_diamond_info, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // main_back and the back button both pop the back stack, returning to the fragment that
        // added this one.
        main_back = (LinearLayout) view.findViewById(R.id.main_back);
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        View main_home_parent = view.findViewById(R.id.main_home);
        // The home tap casts the host to MainActivity, so this fragment must sit in a MainActivity
        // or the cast throws ClassCastException.
        main_home_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();

            }
        });

        back = (Button) view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        //Assigning the textviews to their respective ids
        diamond_info_ItemID = (TextView) view.findViewById(R.id.diamond_info_ItemID);
        diamond_info_Shape = (TextView) view.findViewById(R.id.diamond_info_Shape);
        diamond_info_Carat = (TextView) view.findViewById(R.id.diamond_info_Carat);
        diamond_info_Color = (TextView) view.findViewById(R.id.diamond_info_Color);
        diamond_info_Clarity = (TextView) view.findViewById(R.id.diamond_info_Clarity);
        diamond_info_cut_grade = (TextView) view.findViewById(R.id.diamond_info_cut_grade);
        diamond_info_gradingreport = (TextView) view.findViewById(R.id.diamond_info_gradingreport);
        diamond_info_grading_report_no = (TextView) view.findViewById(R.id.diamond_info_grading_report_no);
        diamond_info_Asking_Price = (TextView) view.findViewById(R.id.diamond_info_Asking_Price);
        diamond_info_Polish = (TextView) view.findViewById(R.id.diamond_info_Polish);
        diamond_info_Symmetry = (TextView) view.findViewById(R.id.diamond_info_Symmetry);
        diamond_info_Fluorescence = (TextView) view.findViewById(R.id.diamond_info_Fluorescence);
        diamond_info_Fluorescence_color = (TextView) view.findViewById(R.id.diamond_info_Fluorescence_color);
        diamond_info_enhancement = (TextView) view.findViewById(R.id.diamond_info_enhancement);
        diamond_info_Shade = (TextView) view.findViewById(R.id.diamond_info_Shade);
        diamond_info_milky = (TextView) view.findViewById(R.id.diamond_info_milky);
        diamond_info_black_inc = (TextView) view.findViewById(R.id.diamond_info_black_inc);
        diamond_info_eye_clean = (TextView) view.findViewById(R.id.diamond_info_eye_clean);
        diamond_info_grading_report_scan = (TextView) view.findViewById(R.id.diamond_info_grading_report_scan);
        diamond_info_total_price = (TextView) view.findViewById(R.id.diamond_info_total_price);

        diamond_info_length = (TextView) view.findViewById(R.id.diamond_info_length);
        diamond_info_width = (TextView) view.findViewById(R.id.diamond_info_width);
        diamond_info_height = (TextView) view.findViewById(R.id.diamond_info_height);
        diamond_info_table_width = (TextView) view.findViewById(R.id.diamond_info_table_width);
        diamond_info_total_depth = (TextView) view.findViewById(R.id.diamond_info_total_depth);
        diamond_info_crown_height = (TextView) view.findViewById(R.id.diamond_info_crown_height);
        diamond_info_pavilion_depth = (TextView) view.findViewById(R.id.diamond_info_pavilion_depth);
        diamond_info_culet_size = (TextView) view.findViewById(R.id.diamond_info_culet_size);
        diamond_info_Culet_Condition = (TextView) view.findViewById(R.id.diamond_info_Culet_Condition);
        diamond_info_graining = (TextView) view.findViewById(R.id.diamond_info_graining);
        diamond_info_girdle = (TextView) view.findViewById(R.id.diamond_info_girdle);
        diamond_info_availablity = (TextView) view.findViewById(R.id.diamond_info_availablity);

        diamond_info_supplier_stock_ref = (TextView) view.findViewById(R.id.diamond_info_supplier_stock_ref);
        diamond_info_country = (TextView) view.findViewById(R.id.diamond_info_country);
        diamond_info_company = (TextView) view.findViewById(R.id.diamond_info_company);
        diamond_info_contact = (TextView) view.findViewById(R.id.diamond_info_contact);
        diamond_info_tel = (TextView) view.findViewById(R.id.diamond_info_tel);
        diamond_info_mobile = (TextView) view.findViewById(R.id.diamond_info_mobile);
        diamond_info_email = (TextView) view.findViewById(R.id.diamond_info_email);
        // These two labels open the two sharing paths: the share dialog, with chooser, markup and
        // link options, and the direct mail dialog.
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_mail = (TextView) view.findViewById(R.id.tv_mail);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialgoge();
            }
        });

        tv_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowMailDialgoge();
            }
        });

        //Setting the values from the diamond object
        diamond_info_ItemID.setText("ITEM ID: " + mDiamond.getId_Item());
        diamond_info_Shape.setText(mDiamond.getCut());
        diamond_info_Color.setText(mDiamond.getColor());
        diamond_info_Carat.setText(mDiamond.getCarat());
        diamond_info_Clarity.setText(mDiamond.getClarity());
        diamond_info_cut_grade.setText(mDiamond.getMake());
        diamond_info_gradingreport.setText(mDiamond.getGradingLab());
        diamond_info_grading_report_no.setText(mDiamond.getCertificate_Number());
        diamond_info_Asking_Price.setText(mDiamond.getAsking_Price());
        diamond_info_Polish.setText(mDiamond.getPolish());
        diamond_info_Symmetry.setText(mDiamond.getSymmetry());
        diamond_info_Fluorescence.setText(mDiamond.getFluorescence());
        diamond_info_Fluorescence_color.setText(mDiamond.getFluorescement_color());
        diamond_info_enhancement.setText(mDiamond.getEnhancement());


        diamond_info_total_price.setText(mDiamond.getTotal_Price());
        // Measurements read "length x width x height", e.g. "6.5x6.52x4.01".
        String[] dimensions = (mDiamond.getMeasurements() + "xx").split("x", -1);
        diamond_info_length.setText(dimensions[0]);
        diamond_info_width.setText(dimensions[1]);
        diamond_info_height.setText(dimensions[2]);
        // The scan label does not show text; tapping it downloads the certificate page on a
        // background task and decides from its content how to display the report.
        diamond_info_grading_report_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RetrieveSiteData().execute(mDiamond.getCertificate_Img());
            }
        });

        diamond_info_table_width.setText(mDiamond.getTable_Width());
        diamond_info_total_depth.setText(mDiamond.getTotal_Depth());
        diamond_info_crown_height.setText(mDiamond.getCrown_Height());
        diamond_info_pavilion_depth.setText(mDiamond.getPavilion_Depth());
        diamond_info_culet_size.setText(mDiamond.getCulet_Size());
        diamond_info_Culet_Condition.setText(mDiamond.getCulet_Condition());
        diamond_info_graining.setText(mDiamond.getGraining());
        diamond_info_girdle.setText(mDiamond.getGirdle());
        diamond_info_availablity.setText(mDiamond.getGuaranteed_Availability());

        diamond_info_supplier_stock_ref.setText(mDiamond.getSupplierStockRef());
        diamond_info_country.setText(mDiamond.getLocation());
        diamond_info_company.setText(mDiamond.getCustomer());
        diamond_info_contact.setText(mDiamond.getContactPerson());
        diamond_info_tel.setText(mDiamond.getPhone());
        diamond_info_mobile.setText(mDiamond.getTel_2());
        diamond_info_email.setText(mDiamond.getEmail());

        // Tapping the supplier email opens a mail to the supplier about this diamond.
        diamond_info_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + mDiamond.getEmail() + "?subject="
                        + Uri.encode("Inquiry from a buyer on Stonemart.") + "&body=" + Uri.encode(getAllValues(mDiamond)))));
            }
        });

    }

    /**
     * Builds the shared listing line by line. The greeting, the Item Id and the closing are always
     * present, and each other field is added only when its getter returns a non-empty string.
     * Which prices appear depends on isPriceIncluded and on whether ShowMailDiamond has set the
     * totals for this call. Outside that send the totals are null, so the supplier's raw price
     * strings are printed.
     */
    public String getAllValues(Diamond diamond) {

        String text = "Hi\n\n" + "Please see below diamond search result from Stonemart\n\n";
        text = text + "Item Id: " + diamond.getId_Item() + "\n";
        // A null getter result would throw NullPointerException here, since equals is called on
        // the value, not on the "" literal.
        if (!diamond.getCut().equals("")) {
            text = text + "Shape: " + diamond.getCut() + "\n";
        }
        if (!diamond.getColor().equals("")) {
            text = text + "Color: " + diamond.getColor() + "\n";
        }
        if (!diamond.getCarat().equals("")) {
            text = text + "Carat: " + diamond.getCarat() + "\n";
        }
        if (!diamond.getClarity().equals("")) {
            text = text + "Clarity: " + diamond.getClarity() + "\n";
        }
        if (!diamond.getMake().equals("")) {
            text = text + "Cut Grade: " + diamond.getMake() + "\n";
        }
        if (!diamond.getGradingLab().equals("")) {
            text = text + "Grading Report: " + diamond.getGradingLab() + "\n";
        }
        if (!diamond.getCertificate_Number().equals("")) {
            text = text + "Grading report no: " + diamond.getCertificate_Number() + "\n";
        }
        // In the markup mail (askingPriceTotal set) the line is printed only with isPriceIncluded,
        // as the marked-up Double, e.g. "5500.0"; other texts print the supplier's original string.
        if (!diamond.getAsking_Price().equals("") && (isPriceIncluded || askingPriceTotal == null)) {
            if (isPriceIncluded && askingPriceTotal != null) {
                text = text + "Asking price per ct: " + askingPriceTotal + "\n";
            } else {
                text = text + "Asking price per ct: " + diamond.getAsking_Price() + "\n";
            }
        }
        if (!diamond.getPolish().equals("")) {
            text = text + "Polish: " + diamond.getPolish() + "\n";
        }
        if (!diamond.getSymmetry().equals("")) {
            text = text + "Symmetry: " + diamond.getSymmetry() + "\n";
        }
        if (!diamond.getFluorescence().equals("")) {
            text = text + "Fluorescence: " + diamond.getFluorescence() + "\n";
        }
        if (!diamond.getFluorescement_color().equals("")) {
            text = text + "Fluorescence color: " + diamond.getFluorescement_color() + "\n";
        }
        if (!diamond.getEnhancement().equals("")) {
            text = text + "Enhancement: " + diamond.getEnhancement() + "\n";
        }
        // Same rule as the asking price, with priceTotal.
        if (!diamond.getTotal_Price().equals("") && (isPriceIncluded || priceTotal == null)) {
            if (isPriceIncluded && priceTotal != null) {
                text = text + "Total price: " + priceTotal + "\n";
            } else {
                text = text + "Total price: " + diamond.getTotal_Price() + "\n";
            }
        }
        if (!diamond.getMeasurements().equals("")) {
            text = text + "Measurements (mm): " + diamond.getMeasurements() + "\n";
        }
        if (!diamond.getTable_Width().equals("")) {
            text = text + "Table Width %: " + diamond.getTable_Width() + "\n";
        }
        if (!diamond.getTotal_Depth().equals("")) {
            text = text + "Total Depth %: " + diamond.getTotal_Depth() + "\n";
        }
        if (!diamond.getCrown_Height().equals("")) {
            text = text + "Crown Height %: " + diamond.getCrown_Height() + "\n";
        }
        if (!diamond.getPavilion_Depth().equals("")) {
            text = text + "Pavilion Depth %: " + diamond.getPavilion_Depth() + "\n";
        }
        if (!diamond.getCulet_Size().equals("")) {
            text = text + "Culet Size: " + diamond.getCulet_Size() + "\n";
        }
        if (!diamond.getCulet_Condition().equals("")) {
            text = text + "Culet Condition: " + diamond.getCulet_Condition() + "\n";
        }
        if (!diamond.getGraining().equals("")) {
            text = text + "Graining: " + diamond.getGraining() + "\n";
        }
        if (!diamond.getGirdle().equals("")) {
            text = text + "Girdle: " + diamond.getGirdle() + "\n";
        }
        if (!diamond.getGuaranteed_Availability().equals("")) {
            text = text + "Availabitity: " + diamond.getGuaranteed_Availability() + "\n";
        }
        if (!diamond.getSupplierStockRef().equals("")) {
            text = text + "Stock Ref.: " + diamond.getSupplierStockRef() + "\n";
        }
        if (!diamond.getLocation().equals("")) {
            text = text + "Country: " + diamond.getLocation() + "\n";
        }
        if (!diamond.getCustomer().equals("")) {
            text = text + "Company Name.: " + diamond.getCustomer() + "\n";
        }
        if (!diamond.getContactPerson().equals("")) {
            text = text + "Contact Person: " + diamond.getContactPerson() + "\n";
        }
        if (!diamond.getPhone().equals("")) {
            text = text + "Office: " + diamond.getPhone() + "\n";
        }
        if (!diamond.getTel_2().equals("")) {
            text = text + "Mobile: " + diamond.getTel_2() + "\n";
        }
        if (!diamond.getEmail().equals("")) {
            text = text + "Email: " + diamond.getEmail() + "\n";

        }
        // The closing is appended unconditionally, so even a diamond with only an Item Id yields a
        // complete greeting, ID line and signature.
        text = text + "\n" + "\n" + "Regards" + "\n" + "Stonemart Team";
        return text;
    }


    /**
     * Opens the share dialog with three options. Markup share hands off to ShowMailDiamond, plain
     * share sends getAllValues through a system chooser, and copy link puts the photo URL on the
     * clipboard. The clipboard manager is fetched first because the copy option's listener uses
     * the field.
     */
    public void ShowDialgoge() {
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.dialog_share);
        TextView tvShareWithMarkup = (TextView) dialog.findViewById(R.id.tv_share_with_markup);

        tvShareWithMarkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option dismisses the dialog before acting, so the dialog is gone when the
                // next screen or dialog appears.
                dialog.dismiss();
                ShowMailDiamond();

            }
        });
        TextView tvShare = (TextView) dialog.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Diamond Search Results from Stonemart.");
                String text = "Hi, Please see below diamond search result from Stonemart\n";
                // Here askingPriceTotal and priceTotal are null, so getAllValues prints the
                // supplier's original price strings whatever isPriceIncluded holds.
                text = text + getAllValues(mDiamond);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));


            }
        });

        TextView tvShareLink = (TextView) dialog.findViewById(R.id.tv_copy_share_link);
        tvShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // getPhoto_Img is copied as plain text under the label "text"; no check is made
                // that it is non-empty.
                myClip = ClipData.newPlainText("text", mDiamond.getPhoto_Img());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();

            }
        });

        dialog.show();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // The width is six sevenths of the screen width in integer pixels, e.g. 1080 px gives 6 *
        // 1080 / 7 = 925. The height wraps the content.
        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Sends the listing to one typed address through ACTION_SEND with a text/html type. The
     * address goes into EXTRA_EMAIL as a single-element array, and the send step does not check
     * whether it is empty.
     */
    private void ShowMailDialgoge() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.setContentView(R.layout.dialog_mail);
        final EditText email = (EditText) dialog.findViewById(R.id.et_email);
        TextView send = (TextView) dialog.findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email.getText().toString()});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Inquiry from a buyer on Stonemart.");
                String text = "A buyer on Stonemart has sent you the following message with reference to the below diamond you posted for sale\n";
                // As with the plain share, the totals are null at this point, so the raw price
                // strings are used.
                text = text + getAllValues(mDiamond);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                startActivity(emailIntent);
            }
        });
        ImageView cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The markup share dialog collects recipient, address, comments, a markup percentage and the
     * price checkbox, then opens a mailto link. isPriceIncluded is seeded from the box's initial
     * state here, because getAllValues reads the field and would otherwise keep a value left from
     * an earlier dialog.
     */
    public void ShowMailDiamond() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(R.layout.dialog_email_diamond);
        final EditText recipient_name = (EditText) dialog.findViewById(R.id.et_recipient_name);
        final EditText email = (EditText) dialog.findViewById(R.id.et_email);
        final EditText sender_name = (EditText) dialog.findViewById(R.id.et_sender_name);
        final EditText email_for_reply = (EditText) dialog.findViewById(R.id.et_email_for_reply);
        final EditText comments = (EditText) dialog.findViewById(R.id.et_comments);
        final EditText et_markup = (EditText) dialog.findViewById(R.id.et_markup);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_price_included);
        isPriceIncluded = checkBox.isChecked();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // The flag starts from the box when the dialog opens and follows each toggle.
                if (isChecked) {

                    isPriceIncluded = true;
                } else {
                    isPriceIncluded = false;
                }
            }
        });
        Button send_email = (Button) dialog.findViewById(R.id.btn_send_email);
        send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recipient name is checked before the email address, so with both blank only
                // the name toast shows. On either failure the dialog stays open and nothing is
                // computed.
                if (TextUtils.isEmpty(recipient_name.getText().toString())) {
                    Toast.makeText(getActivity(), "Recipient Name can't be blank", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(email.getText().toString())) {
                    Toast.makeText(getActivity(), "Email Address can't be blank", Toast.LENGTH_SHORT).show();
                } else {
                    // A blank markup is written back into the field as "0" before parsing, so
                    // parseMarkup receives a value and the prices come out unchanged, e.g. 5000 *
                    // 0 / 100 + 5000 = 5000.
                    if (et_markup.getText().toString().equals("")) {
                        et_markup.setText("0");
                    }
                    Double markup = CommonMethod.parseMarkup(getActivity(), et_markup);
                    // A null result from parseMarkup stops the send while the dialog stays open,
                    // so the user can correct the field.
                    if (markup == null) {
                        return;
                    }
                    // The markup is a percentage added on top, e.g. asking 5000 with markup 10
                    // gives 5000 * 10 / 100 + 5000 = 5500. Each total is computed, when its price
                    // is given, before getAllValues below, which reads them.
                    if (!mDiamond.getAsking_Price().equals("")) {
                        // Double.parseDouble throws NumberFormatException if the non-empty price
                        // string is not numeric. Prices must therefore be plain numbers for the
                        // markup path.
                        askingPriceTotal = (Double.parseDouble(mDiamond.getAsking_Price()) * markup / 100) + Double.parseDouble(mDiamond.getAsking_Price());
                    }
                    if (!mDiamond.getTotal_Price().equals("")) {
                        priceTotal = (Double.parseDouble(mDiamond.getTotal_Price()) * markup / 100) + Double.parseDouble(mDiamond.getTotal_Price());
                    }
                    // The fields are read after dismiss, which works because the EditText
                    // references are still held by these final locals.
                    dialog.dismiss();
                    String receiver_email = email.getText().toString();
                    String receiver_name = recipient_name.getText().toString();
                    String commentsStr = comments.getText().toString();
                    String text = "Dear " + receiver_name + "\n" + "Please find the  below diamond details\n\n";
                    text = text + commentsStr + "\n";
                    text = text + getAllValues(mDiamond);
                    // The totals are cleared straight after getAllValues so that later shares and
                    // the supplier mailto link go back to raw prices.
                    askingPriceTotal = null;
                    priceTotal = null;
                    // Subject and body are passed through Uri.encode so that newlines, spaces and
                    // '&' in the listing survive inside the mailto query string.
                    String url = "mailto:" + receiver_email +
                            "?&subject=" + Uri.encode("Diamond Search Results from Stonemart.") +
                            "&body=" + Uri.encode(text);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse(url));
                    // ACTION_VIEW on a mailto URI is handled by a mail app, which gets the
                    // recipient from the URI itself rather than from intent extras.
                    startActivity(sendIntent);
                }
            }
        });
        TextView btnCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * The action bar is hidden while this fragment is in front and shown again in onStop, so the
     * host's bar comes back when the user leaves.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Downloads the certificate page off the UI thread, then works out on the UI thread whether it
     * holds a PDF link. It is an inner class, so it reads mDiamond, sets pdfExists and starts
     * activities through the fragment.
     */
    public class RetrieveSiteData extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... urls) {
            // Lines are appended without their line breaks, so the content becomes one long string
            // that the index searches in onPostExecute scan.
            StringBuilder siteContent = new StringBuilder(100000);
            for (String url : urls) {
                try {

                    HttpClient httpclient = new DefaultHttpClient();
                    // Each URL is passed through ServerAddress.of before the GET. A failure on one
                    // URL is printed and skipped, so the result can be empty or hold only the
                    // pages that loaded.
                    HttpResponse response = httpclient.execute(new HttpGet(ServerAddress.of(url)));
                    BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    String line;
                    while ((line = in.readLine()) != null) {
                        siteContent.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return siteContent.toString();
        }

        @Override
        public void onPostExecute(String SiteContent) {
            System.out.println("HTML " + SiteContent.toString());
            int embedPos = SiteContent.indexOf("<embed");
            int htmlPos = SiteContent.indexOf("<html>");
            int pdfPos = SiteContent.indexOf(".pdf");
            if (pdfPos != -1) {
                pdfExists = true;
                if (embedPos != -1 || htmlPos != -1) {
                    // Adding 6 skips the "<embed" tag name and pdfPos + 4 keeps ".pdf". For
                    // "<html><embed src=\"/a.pdf\">", embedPos is 6 and pdfPos is 20, so this
                    // yields " src=\"/a.pdf".
                    SiteContent = SiteContent.substring(6 + embedPos, pdfPos + 4);

                    int srcPos = SiteContent.indexOf("src=");
                    // Adding 5 skips src=" and its quote. In the example srcPos is 1, leaving
                    // "/a.pdf".
                    SiteContent = SiteContent.substring(srcPos + 5);


                    int linkPdfPos = SiteContent.indexOf(".pdf");
                    // The cut ends right after ".pdf", which drops anything after the link.
                    // "/a.pdf" stays "/a.pdf", and it is then appended to the viewer prefix.
                    SiteContent = SiteContent.substring(0, linkPdfPos + 4);
                    SiteContent = "https://docs.google.com/gview?embedded=true&url=reports.example" + SiteContent;

                }
            }
            System.out.println("PDF SRC: " + SiteContent);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if (pdfExists) {
                System.out.println("PDF Exists: " + SiteContent);
                intent.setData(Uri.parse(SiteContent));
                startActivity(intent);
            } else {
                System.out.println("PDF Doesnt Exist: " + mDiamond.getCertificate_Img());
                // Without a PDF the report is shown in-app. The current fragment is replaced in
                // R.id.container, and the transaction is added to the back stack so back returns
                // here.
                getFragmentManager().beginTransaction().replace(R.id.container, new FragmentDiamondImage(mDiamond.getCertificate_Img())).addToBackStack(null).commit();
            }
        }
    }
}
