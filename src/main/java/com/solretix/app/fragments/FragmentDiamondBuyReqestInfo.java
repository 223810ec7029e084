/*
 * Shows one diamond buy request in detail and lets the user email the person who posted it. The
 * constructor saves the Diamond in the fragment arguments. onCreateView reads it back, and
 * onViewCreated uses it to fill the detail and contact views and to wire the email view.
 * getAllValuesForBuyRequest formats the request as plain text for the body of that email, and
 * emailBody builds a similar summary from the current text of detail views. onResume hides the
 * action bar and onStop shows it again, so it stays hidden only while this screen is in front.
 */
package com.solretix.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Diamond;

//buy requestID_diamond detail
public class FragmentDiamondBuyReqestInfo extends Fragment {

    /**
     * The request this screen shows. The constructor sets it, and onCreateView sets it again from
     * the arguments. Every fill and email step in onViewCreated reads it, so it must be non-null
     * before the view is created.
     */
    public Diamond mDiamond;
    /**
     * Text views on the detail layout. onViewCreated binds and fills the buy_request_* and
     * diamond_info_* fields, while emailBody reads the short-named ones such as shape, carat and
     * price.
     */
    private TextView buyRequestId, buyerType, itemType, remarks, company, contact, email, phone, shape, carat, color, clarity,
            gradingLab, make, Length, width, height, price, fintensity, fcolor, country, valid, buy_requestID, buy_request_Shape, buy_request_Color, buy_request_Country,
            buy_request_Valid_Until, buy_request_Asking_Price, buy_request_Item_Type, buy_request_Buyer_Type, buy_request_Carat, buy_request_Clarity,
            buy_request_Grading_Lab, buy_request_cut_grade, buy_request_Fluorescence_color, buy_request_Length,
            buy_request_Sieve_Size, buy_request_Width, buy_request_Height, buy_request_Fluorescence,
            buy_request_enhancement, buy_request_remark, diamond_info_company, diamond_info_email, diamond_info_contact, diamond_info_mobile, diamond_info_tel;


    /**
     * Back row that pops this fragment off the back stack.
     */
    LinearLayout main_back;


    /**
     * A separate back button that hands control to MainActivity.backPressLogic instead of popping
     * the stack itself.
     */
    private Button mBack;

    private TextView enhancement;
    private TextView siveSize;


    /**
     * The framework uses this no-arg constructor when it recreates the fragment; mDiamond then
     * comes only from the arguments.
     */
    public FragmentDiamondBuyReqestInfo() {
    }

    public FragmentDiamondBuyReqestInfo(Diamond mDiamond) {


        this.mDiamond = mDiamond;
        // The Diamond is stored as a Serializable under "mDiamond", so it survives recreation even
        // though only the no-arg constructor runs then.
        Bundle args = new Bundle();
        args.putSerializable("mDiamond", mDiamond);
        setArguments(args);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, mDiamond keeps whatever the constructor set.
        if (getArguments() != null) mDiamond = (Diamond) getArguments().getSerializable("mDiamond");

        return inflater.inflate(R.layout.buy_request_diamond_detail, container, false);


    }

    /**
     * Builds a plain-text summary from the current text of the detail views, adding a labelled
     * line only for each view whose text is non-empty. When fancy is true, the opening sentence
     * about the listed request is left out and the text starts at the Diamond Details header.
     */
    public String emailBody(boolean fancy) {

        StringBuilder sb = new StringBuilder();

        if (!fancy)
            sb.append("Regarding the following Buy Request you have listed on IDEX:\n\n");

        sb.append("\nDiamond Details:\n\n");

        if (!shape.getText().toString().isEmpty())
            sb.append("Shape: " + shape.getText() + "\n ");

        if (!carat.getText().toString().isEmpty())
            sb.append("Carat from/to: " + carat.getText() + "\n ");

        if (!color.getText().toString().isEmpty())
            sb.append("Color from/to: " + color.getText() + "\n ");

        if (!clarity.getText().toString().isEmpty())
            sb.append("Clarity from/to: " + clarity.getText() + "\n ");

        if (!gradingLab.getText().toString().isEmpty())
            sb.append("Grading Lab: " + gradingLab.getText() + "\n ");

        if (!make.getText().toString().isEmpty())
            sb.append("Make from/to: " + make.getText() + "\n ");

        if (!Length.getText().toString().isEmpty())
            sb.append("Length: " + Length.getText() + "\n ");

        // This line ends with a bare newline, without the trailing space the other lines carry.
        if (!width.getText().toString().isEmpty())
            sb.append("Width: " + width.getText() + "\n");

        if (!height.getText().toString().isEmpty())
            sb.append("Height: " + height.getText() + "\n ");

        if (!price.getText().toString().isEmpty())
            sb.append("Price from/to: " + price.getText() + "\n ");

        // Fluorescence is written only when both intensity and color have text, joined by a space;
        // for example, "Medium" and "Blue" give "Fluorescence: Medium Blue".
        if (!fintensity.getText().toString().isEmpty() && !fcolor.getText().toString().isEmpty())
            sb.append("Fluorescence: " + fintensity.getText().toString() + " " + fcolor.getText() + "\n ");

        if (!country.getText().toString().isEmpty())
            sb.append("Country: " + country.getText() + "\n ");

        if (!buyRequestId.getText().toString().isEmpty())
            sb.append("Buy Request Id: " + buyRequestId.getText() + "\n ");

        if (!valid.getText().toString().isEmpty())
            sb.append("valid Until: " + valid.getText() + "\n ");

        if (!buyerType.getText().toString().isEmpty())
            sb.append("Buyer Type: " + buyerType.getText() + "\n ");

        if (!itemType.getText().toString().isEmpty())
            sb.append("Item Type: " + itemType.getText() + "\n ");

        if (!remarks.getText().toString().isEmpty())
            sb.append("Remarks: " + remarks.getText() + "\n ");

        if (!company.getText().toString().isEmpty())
            sb.append("Company: " + company.getText() + "\n ");

        if (!contact.getText().toString().isEmpty())
            sb.append("Contact: " + contact.getText() + "\n ");

        if (!email.getText().toString().isEmpty())
            sb.append("Email: " + email.getText() + "\n ");

        if (!phone.getText().toString().isEmpty())
            sb.append("Phone: " + phone.getText() + "\n ");


        return sb.toString();

    }

    /**
     * Binds the navigation controls, looks up each detail and contact view, attaches the email
     * click handler and then fills every view from mDiamond.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        main_back = view.findViewById(R.id.main_back);
        main_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        // The home control asks MainActivity to refresh; the cast requires the host activity to be
        // a MainActivity.
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });
        mBack = view.findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.backPressLogic();
            }
        });

        buy_requestID = view.findViewById(R.id.buy_requestID);
        buy_request_Shape = view.findViewById(R.id.buy_request_Shape);
        buy_request_Color = view.findViewById(R.id.buy_request_Color);
        buy_request_Clarity = view.findViewById(R.id.buy_request_Clarity);
        buy_request_Grading_Lab = view.findViewById(R.id.buy_request_Grading_Lab);
        buy_request_cut_grade = view.findViewById(R.id.buy_request_cut_grade);
        buy_request_Fluorescence = view.findViewById(R.id.buy_request_Fluorescence);
        buy_request_Fluorescence_color = view.findViewById(R.id.buy_request_Fluorescence_color);
        buy_request_Carat = view.findViewById(R.id.buy_request_Carat);
        buy_request_Country = view.findViewById(R.id.buy_request_Country);
        buy_request_Length = view.findViewById(R.id.buy_request_Length);
        buy_request_Width = view.findViewById(R.id.buy_request_Width);
        buy_request_Height = view.findViewById(R.id.buy_request_Height);
        buy_request_Sieve_Size = view.findViewById(R.id.buy_request_Sieve_Size);
        buy_request_enhancement = view.findViewById(R.id.buy_request_enhancement);
        buy_request_Asking_Price = view.findViewById(R.id.buy_request_Asking_Price);
        buy_request_Valid_Until = view.findViewById(R.id.buy_request_Valid_Until);
        buy_request_Buyer_Type = view.findViewById(R.id.buy_request_Buyer_Type);
        buy_request_Item_Type = view.findViewById(R.id.buy_request_Item_Type);
        buy_request_remark = view.findViewById(R.id.buy_request_remark);


        diamond_info_company = view.findViewById(R.id.diamond_info_company);
        diamond_info_contact = view.findViewById(R.id.diamond_info_contact);
        diamond_info_tel = view.findViewById(R.id.diamond_info_tel);
        diamond_info_mobile = view.findViewById(R.id.diamond_info_mobile);
        diamond_info_email = view.findViewById(R.id.diamond_info_email);
        diamond_info_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Builds a mailto URI to the poster's address, with a fixed subject and a body
                // made of an intro sentence followed by getAllValuesForBuyRequest. Subject and
                // body go through Uri.encode so spaces, newlines and symbols survive inside the
                // URI, while the address is inserted as it stands.
                String to = mDiamond.getEmail();
                String subject = "Inquiry from a buyer on IDEX Online.";
                String message = "A buyer on IDEX Online has sent you the following message with reference to the below diamond you posted for sale\n" + getAllValuesForBuyRequest(mDiamond);


                String uriText =
                        "mailto:" + to +
                                "?&subject=" + Uri.encode(subject) +
                                "&body=" + Uri.encode(message);

                Uri mailUri = Uri.parse(uriText);
                // ACTION_VIEW on mailto data lets the system pick an app that handles mailto
                // links.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(mailUri);
                startActivity(sendIntent);

            }
        });

        // Range fields are shown as "from-to"; for example, carat from 1.00 and to 1.50 gives
        // "1.00-1.50".
        buy_requestID.setText("Buy request ID: " + mDiamond.getForm_id());
        buy_request_Shape.setText(mDiamond.getCut());
        buy_request_Carat.setText(mDiamond.getCarat_from() + "-" + mDiamond.getCarat_to());
        buy_request_Color.setText(mDiamond.getColor_from() + "-" + mDiamond.getColor_to());
        buy_request_Clarity.setText(mDiamond.getClarity_from() + "-" + mDiamond.getClarity_to());
        buy_request_Country.setText(mDiamond.getCountry());
        buy_request_Grading_Lab.setText(mDiamond.getGradingLab());
        // The cut grade collapses to one value when both ends match ignoring case, so "EX" and
        // "ex" show "EX"; otherwise both ends are joined with a hyphen.
        if (mDiamond.getMake_from().equalsIgnoreCase(mDiamond.getMake_to()))
            buy_request_cut_grade.setText(mDiamond.getMake_from());
        else
            buy_request_cut_grade.setText(mDiamond.getMake_from() + "-" + mDiamond.getMake_to());

        // Measurements come as "LxWxH / LxWxH" (from / to)
        try {
            // Spaces are removed and the slash becomes another separator. For example, "1x2x3 /
            // 4x5x6" becomes "1x2x3x4x5x6", which splits into six parts, 1 through 6.
            String measurementParts[] = mDiamond.getMeasurements_string().replaceAll(" ", "").replaceAll("/", "x").split("x");

            // Indices 0 to 2 hold the from length, width and height, and 3 to 5 hold the to
            // values, so each view pairs part i with part i+3, giving Length "1-4", Width "2-5"
            // and Height "3-6". If the string is null or has fewer than six parts, the exception
            // is caught and any view not yet set keeps its layout text.
            buy_request_Length.setText(measurementParts[0] + "-" + measurementParts[3]);
            buy_request_Width.setText(measurementParts[1] + "-" + measurementParts[4]);
            buy_request_Height.setText(measurementParts[2] + "-" + measurementParts[5]);
        } catch (Exception e) {

        }
        // Sieve size and fluorescence intensity use the same from-to form; when both ends are
        // empty, the view shows just "-".
        buy_request_Sieve_Size.setText(mDiamond.getSieve_size_from() + "-" + mDiamond.getSieve_size_to());

        buy_request_Fluorescence.setText(mDiamond.getFluorescence_intensity_from() + "-" + mDiamond.getFluorescence_intensity_to());
        buy_request_Fluorescence_color.setText(mDiamond.getFluorescement_color());

        buy_request_enhancement.setText(mDiamond.getEnhancement());
        buy_request_Asking_Price.setText(mDiamond.getAsking_price_from() + "-" + mDiamond.getAsking_price_to());
        buy_request_Valid_Until.setText(mDiamond.getValid_until_string());
        // Buyer type "0" shows as Overseas, and any other value, including an empty one, shows as
        // Local.
        buy_request_Buyer_Type.setText(mDiamond.getBuyer_type().equals("0") ? "Overseas" : "Local");

        buy_request_Item_Type.setText(mDiamond.getItem_type());

        buy_request_remark.setText(mDiamond.getRemarks());

        diamond_info_company.setText(mDiamond.getCompany());
        diamond_info_contact.setText(mDiamond.getContactPerson());
        // getPhone fills the tel view and getTel_2 fills the mobile view.
        diamond_info_tel.setText(mDiamond.getPhone());
        diamond_info_mobile.setText(mDiamond.getTel_2());
        diamond_info_email.setText(mDiamond.getEmail());

    }

    /**
     * Shows a dialog where the user types an address. Send dismisses it and opens a chooser for
     * ACTION_SENDTO with that address as a mailto URI; the cancel icon only dismisses it.
     */
    private void ShowMailDialgoge() {


        final Dialog mDialog = new Dialog(getActivity());
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
        mDialog.setContentView(R.layout.dialog_mail);

        final EditText editText = (EditText) mDialog.findViewById(R.id.et_email);
        TextView send = mDialog.findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
                String email = editText.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"+email));
                startActivity(Intent.createChooser(intent, "Send feedback"));

            }
        });
        ImageView cancel = (ImageView) mDialog.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        // Called after show(), this sets the dialog width to six sevenths of the screen width,
        // with height wrapping the content. For example, 1080 px gives 6480 / 7 = 925 px in
        // integer division.
        mDialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Formats the request as one labelled line per field, each starting with a newline and a
     * space. Carat, color, clarity and make are written as from-to. Sieve size and fluorescence
     * intensity use only the from value, and measurements are copied as the raw string.
     */
    public String getAllValuesForBuyRequest(Diamond mDiamond) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        String valueAskingPrice = "";

        // The asking price gets a "$" prefix only when the from value is non-empty, so "5000"
        // becomes "$5000"; otherwise nothing follows the label.
        if(!mDiamond.getAsking_price_from().equals(""))
            valueAskingPrice = "$" + mDiamond.getAsking_price_from();
        stringBuilder.append("\n Buy Request Id: ").append(mDiamond.getForm_id())
                .append("\n Shape: ").append(mDiamond.getCut())
                .append("\n Carat: ").append(mDiamond.getCarat_from()).append("-").append(mDiamond.getCarat_to())
                .append("\n Color: ").append(mDiamond.getColor_from()).append("-").append(mDiamond.getColor_to())
                .append("\n Clarity: ").append(mDiamond.getClarity_from()).append("-").append(mDiamond.getClarity_to())
                .append("\n Grading Lab: ").append(mDiamond.getGradingLab())
                .append("\n Country: ").append(mDiamond.getCountry())
                .append("\n Make(Cut Grade): ").append(mDiamond.getMake_from()).append("-").append(mDiamond.getMake_to())
                .append("\n Measurements: ").append(mDiamond.getMeasurements_string())
                .append("\n Asking Price Per Carat: ").append(valueAskingPrice)
                .append("\n Sieve Size: ").append(mDiamond.getSieve_size_from())
                .append("\n Fluorescence Color: ").append(mDiamond.getFluorescement_color())
                .append("\n Fluorescence Intensity: ").append(mDiamond.getFluorescence_intensity_from())
                .append("\n Enhancement: ").append(mDiamond.getEnhancement())
                .append("\n Valid Untlil: ").append(mDiamond.getValid_until_string())
                .append("\n Buyer Type: ").append(mDiamond.getBuyer_type().equals("0") ? "Overseas" : "Local")
                .append("\n Item Type: ").append(mDiamond.getItem_type())
                .append("\n Comments: ").append(mDiamond.getRemarks());


        return stringBuilder.toString();
    }

    @Override
    public void onResume() {
        // Hides the action bar while this screen is in front; the cast requires an
        // AppCompatActivity host that has a support action bar.
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        // Shows the action bar again when the screen stops, undoing what onResume hid.
        super.onStop();

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
