/*
 * Shows one Diamond's details and lets the user open its certificate scan, share the details as
 * text, or mail them with an optional price markup. The diamond comes in through the constructor
 * and is kept in the fragment arguments. onCreateView reads it back, and onViewCreated then binds
 * it field by field to the layout's text views and wires the click handlers. The share, mail and
 * email-link paths all build their body with getAllValues, which reads the shared fields
 * isPriceIncluded, askingPriceTotal and priceTotal. ShowMailDiamond sets the two totals just
 * before it builds its text and clears them right after. The action bar is hidden while the
 * fragment is resumed and shown again when it stops.
 */
package com.solretix.fragments;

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
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.fragments.FragmentDiamondImage;
import com.solretix.app.gmailsender.GmailSender;
import com.solretix.main.MainActivity;
import com.solretix.objects.Diamond;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FragmentDiamondInfo extends Fragment {

	/**
	 * Set by the one-argument constructor or restored from the arguments in onCreateView. Every
	 * handler and getAllValues read it without a null check.
	 */
	private Diamond mDiamond;

	/**
	 * Each view is found by id in onViewCreated, so these references are valid only after that
	 * call and only for the current view.
	 */
	private TextView diamond_info_ItemID, diamond_info_Shape, diamond_info_Carat, diamond_info_Color, diamond_info_Clarity, 
					 				 diamond_info_cut_grade, diamond_info_gradingreport, diamond_info_grading_report_no, diamond_info_Asking_Price,
					 				 diamond_info_Polish, diamond_info_Symmetry, diamond_info_Fluorescence,diamond_info_Fluorescence_color,  diamond_info_enhancement,  
					 				 diamond_info_total_price, diamond_info_length, diamond_info_width, diamond_info_height, diamond_info_table_width, diamond_info_total_depth, 
					 				 diamond_info_crown_height, diamond_info_pavilion_depth, diamond_info_culet_size, diamond_info_Culet_Condition, diamond_info_graining,
					 				 diamond_info_girdle, diamond_info_availablity, diamond_info_supplier_stock_ref, diamond_info_country, diamond_info_company,
					 				 diamond_info_contact, diamond_info_tel, diamond_info_mobile, diamond_info_email, diamond_info_Shade, diamond_info_milky, 
					 				 diamond_info_black_inc, diamond_info_eye_clean, diamond_info_grading_report_scan;

	/**
	 * Both this button and main_back pop the back stack, so either one returns to the previous
	 * fragment.
	 */
	private Button back;
	LinearLayout main_back;


	/**
	 * tv_share opens the share chooser dialog. tv_mail goes straight to the markup mail form, the
	 * same form that "share with markup" opens.
	 */
	private TextView tv_mail, tv_share;

	/**
	 * The framework uses this constructor when it recreates the fragment. In that case mDiamond
	 * comes only from the arguments saved by the other constructor.
	 */
	public FragmentDiamondInfo() {
	}

	/**
	 * The diamond must be non-null. onViewCreated and every action read it without a null check.
	 * It is kept in the arguments too, so a recreated fragment reads it back in onCreateView.
	 */
	public FragmentDiamondInfo(Diamond diamond) {
		mDiamond = diamond;
		Bundle args = new Bundle();
		// The key must match the one read in onCreateView, or a recreated fragment gets a null
		// diamond.
		args.putSerializable("mDiamond", diamond);
		setArguments(args);
	} 


	/**
	 * Sends title and message as a mail on a new thread, so the caller is not blocked by network
	 * work. Any exception from building the sender or sending is printed and dropped, and the
	 * caller gets no result or status back.
	 */
	public static void report(final String title, final String message) {  

		Thread t = new Thread(new Runnable() { 
			public void run() { 
				try {

					GmailSender sender =  new GmailSender("reports@mail.example", "PASSWORD_PLACEHOLDER");
					sender.sendMail(title, message, "reports@mail.example", "reports@mail.example");

				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		});

		// start returns at once. The mail is sent later on the worker thread, or not at all if
		// sending throws.
		t.start();     
	}
	/**
	 * Only RetrieveSiteData.onPostExecute sets this, and only to true. Its image-fragment branch
	 * is taken only while the flag is still false.
	 */
	boolean pdfExists =false;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This runs before onViewCreated, so a fragment recreated through the no-argument
		// constructor has its diamond back before any view is bound.
		if (getArguments() != null) mDiamond = (Diamond) getArguments().getSerializable("mDiamond");
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_diamond_info, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		main_back = (LinearLayout) view.findViewById(R.id.main_back);
		main_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});

		// The cast needs the host to be MainActivity. Any other host makes this click throw
		// ClassCastException.
		view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).refreshActivity();
			}
		});
		
		back = (Button) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});

		// The layout must contain every one of these ids. A missing id leaves a null field, and
		// the setText calls below then throw NullPointerException.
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
		diamond_info_Shade = (TextView) view.findViewById(R.id.diamond_info_Shade);
		diamond_info_milky = (TextView) view.findViewById(R.id.diamond_info_milky);
		diamond_info_black_inc = (TextView) view.findViewById(R.id.diamond_info_black_inc);
		diamond_info_eye_clean = (TextView) view.findViewById(R.id.diamond_info_eye_clean);

		// These are the fragment's own share and mail buttons. ShowDialgoge uses a local tv_share
		// that belongs to the dialog layout.
		tv_share = (TextView) view.findViewById(R.id.tv_share);
		tv_mail = (TextView) view.findViewById(R.id.tv_mail);

		// Opens this diamond's certificate scan through any app that handles ACTION_VIEW for its
		// URL. startActivity throws ActivityNotFoundException if no app can handle it.
		diamond_info_grading_report_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent viewintent = new Intent(Intent.ACTION_VIEW,Uri.parse(mDiamond.getCertificate_Img()));
				startActivity(viewintent);
			}
		});
		
		// Opens the three-option share dialog: plain share, share with markup, and copy link.
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ShowDialgoge();
			}
		});

		tv_mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				ShowMailDiamond();
					}
					
		});
		
	
		// The scan link is made visible only when the grading-lab text is non-empty; otherwise its
		// visibility stays as the layout sets it. getCertificate must not return null, or equals
		// throws.
		String certificate = mDiamond.getCertificate();
		if(!certificate.equals("")){
			diamond_info_grading_report_scan.setVisibility(View.VISIBLE);
		}
		
		diamond_info_ItemID.setText("ITEM ID: " + mDiamond.getId_Item());
		diamond_info_Shape.setText(mDiamond.getCut());
		diamond_info_Color.setText(mDiamond.getColor());
		diamond_info_Carat.setText(mDiamond.getCarat());
		diamond_info_Clarity.setText(mDiamond.getClarity());
		diamond_info_cut_grade.setText(mDiamond.getMake());
		diamond_info_gradingreport.setText(mDiamond.getCertificate());
		diamond_info_grading_report_no.setText(mDiamond.getCertificate_Number());
		// The raw price string is shown after "$" without formatting, so an empty price shows only
		// "$".
		diamond_info_Asking_Price.setText("$" + mDiamond.getAsking_Price());
		diamond_info_Polish.setText(mDiamond.getPolish());
		diamond_info_Symmetry.setText(mDiamond.getSymmetry());
	    diamond_info_eye_clean.setText(mDiamond.getEye_clean());
		diamond_info_milky.setText(mDiamond.getMilky());
		diamond_info_black_inc.setText(mDiamond.getBlack_inclusion());
		diamond_info_Shade.setText(mDiamond.getShade());
		// Fluorescence is stored as "intensity-color"
		if (mDiamond.getFluorescence().contains("-")) {
			String fluorescence = mDiamond.getFluorescence();
			String intensity = fluorescence.split("-")[0];
			String color = fluorescence.split("-")[1];
			diamond_info_Fluorescence.setText(intensity);
			diamond_info_Fluorescence_color.setText(color);
		} else {
			diamond_info_Fluorescence.setText(mDiamond.getFluorescence());
		}
		
		diamond_info_enhancement.setText(mDiamond.getEnhancement());
		
		diamond_info_total_price.setText("$" + mDiamond.getTotal_Price());
		// For example, "6.5x6.4x4.0" fills length, width and height. A shorter string makes the
		// missing index throw, and the empty catch leaves that view unset instead of stopping the
		// binding.
		String[] dimensions = mDiamond.getMeasurements().split("x");
		try{
			diamond_info_length.setText(dimensions[0]);
		}catch(Exception e){

		}
		try{
			diamond_info_width.setText(dimensions[1]);
		}catch(Exception e){

		}
		try{
			diamond_info_height.setText(dimensions[2]);
		}catch(Exception e){

		}
		diamond_info_table_width.setText(mDiamond.getTable_Width());
		
		diamond_info_total_depth.setText(mDiamond.getTotal_Depth());
		// Crown values become "height%/angle" and pavilion values "depth/angle". For example,
		// "15.0*34.5" shows "15.0%/34.5", "43.0*40.8" shows "43.0/40.8", and "15.0" alone shows
		// "15.0%". Empty or "*" leaves the text empty.
		try{
			String crownHeightAngle = "";
			String pavilionDepthAngle = "";
			// Values are stored as "height*angle"
			if(!mDiamond.getCrown_Height().equals("") && !mDiamond.getCrown_Height().equals("*")){
				String[] crown_height_angle = mDiamond.getCrown_Height().split("\\*");
				crownHeightAngle = crown_height_angle[0] + "%";
				if(crown_height_angle.length > 1){
					crownHeightAngle += "/" + crown_height_angle[1];
				}
			}
			
			if(!mDiamond.getPavilion_Depth().equals("") && !mDiamond.getPavilion_Depth().equals("*")){
				String[] pavilion_depth_angle = mDiamond.getPavilion_Depth().split("\\*");
				pavilionDepthAngle = pavilion_depth_angle[0];
				if(pavilion_depth_angle.length > 1){
					pavilionDepthAngle += "/" + pavilion_depth_angle[1];
				}
			}

			// Both views are set only after both values are parsed, so an exception in either
			// parse skips both setText calls.
			diamond_info_crown_height.setText(crownHeightAngle);
			diamond_info_pavilion_depth.setText(pavilionDepthAngle);
		}catch(Exception e){

		}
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
		
		// Tapping the supplier's email opens a mailto URI through ACTION_VIEW. Whether prices
		// appear in the body depends on the value isPriceIncluded holds at that moment.
		diamond_info_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String vEmail = mDiamond.getEmail();
				String vMessage, vMessage_Encoded;
				vMessage = "A buyer on IDEX Online has sent you the following message with reference to the below diamond you posted for sale:\n";
				vMessage = vMessage+getAllValues(mDiamond);
				// Uri.encode percent-encodes the subject and body so spaces and newlines survive
				// in the query part. The address is inserted without encoding.
				vMessage_Encoded = "mailto:"+vEmail+"?&subject="+Uri.encode("Inquiry from a buyer on IDEX Online.")+"&body="+Uri.encode(vMessage);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(vMessage_Encoded));
				startActivity(i);
			}
		});
	}

	/**
	 * Builds and shows the share dialog. The clipboard manager is fetched here on every call,
	 * because the copy-link handler below uses the field.
	 */
	private void ShowDialgoge() {
		myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

		final Dialog dialog_share = new Dialog(getActivity());
		dialog_share.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog_share.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog_share.setContentView(R.layout.dialog_share);
		TextView tv_share = (TextView) dialog_share.findViewById(R.id.tv_share);
		TextView tv_share_with_markup = (TextView) dialog_share.findViewById(R.id.tv_share_with_markup);
		tv_share_with_markup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_share.dismiss();
				// The dialog is dismissed before the markup form opens, so only one dialog is on
				// screen at a time.
				ShowMailDiamond();

			}
		});
		TextView tv_copy_share_link = (TextView) dialog_share.findViewById(R.id.tv_copy_share_link);
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_share.dismiss();

				// The plain share always includes the diamond's own prices, because getAllValues
				// reads this flag. The flag stays true afterwards until ShowMailDiamond sets it from
				// its checkbox.
				isPriceIncluded=true;
				final Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "Diamond Search Results from IDEX Online.");
				intent.putExtra(Intent.EXTRA_TEXT, "Hi, Please see below diamond search result from Idex Online\n"+getAllValues(mDiamond));
				intent.setType("text/plain");


				// The chooser lets the user pick any app that accepts text/plain ACTION_SEND.
				startActivity(Intent.createChooser(intent, "Share via"));
			}
		});

		tv_copy_share_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_share.dismiss();

				// The copied link is a fixed address and does not depend on this diamond.
				myClip = ClipData.newPlainText("text", "http://www.marketplace.example");
				myClipboard.setPrimaryClip(myClip);

				Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();

			}
		});
		// The width is set after show(). It is six sevenths of the screen width using integer
		// division, so a 1080 px screen gives 6480 / 7 = 925 px. The height wraps the content.
		dialog_share.show();

		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int dialogWidth = displayMetrics.widthPixels;
		final int dialogHeight = displayMetrics.heightPixels;
		final int newWidth = dialogWidth * 6 / 7;
		dialog_share.getWindow().setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

	}


	/**
	 * Shows a small send/cancel dialog. Send dismisses it and sends the diamond text with
	 * ACTION_SEND as text/html.
	 */
	private void ShowMailDialgoge() {


		final Dialog dialog_mail = new Dialog(getActivity());
		dialog_mail.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog_mail.setContentView(R.layout.dialog_mail);
		TextView tv_send = (TextView) dialog_mail.findViewById(R.id.tv_send);
		EditText et_email=(EditText)dialog_mail.findViewById(R.id.et_email);
		ImageView iv_cancel=(ImageView)dialog_mail.findViewById(R.id.iv_cancel);

		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_mail.dismiss();


				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/html");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry from a buyer on IDEX Online.");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "A buyer on IDEX Online has sent you the following message with reference to the below diamond you posted for sale\n"+getAllValues(mDiamond));

				// No chooser is used here, so startActivity throws ActivityNotFoundException when
				// no app handles the intent.
				startActivity(emailIntent);



			}
		});



		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_mail.dismiss();

			}
		});

		dialog_mail.show();

		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int dialogWidth = displayMetrics.widthPixels;
		final int dialogHeight = displayMetrics.heightPixels;
		final int newWidth = dialogWidth * 6 / 7;
		dialog_mail.getWindow().setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

	}



	/**
	 * These are non-null only inside ShowMailDiamond's send handler, between the markup
	 * calculation and the reset after getAllValues. getAllValues uses them in place of the listed
	 * prices while they are set.
	 */
	Double askingPriceTotal,priceTotal;
	/**
	 * It starts false, so an email-link tap before any dialog has set it builds a body without
	 * prices.
	 */
	boolean isPriceIncluded=false;
	private ClipboardManager myClipboard;
	private ClipData myClip;

	/**
	 * Shows the markup mail form. Send checks the name and the address, parses the markup,
	 * computes the marked-up prices, builds the text and opens a mailto URI with the entered
	 * address.
	 */
	private void ShowMailDiamond() {


		final Dialog dialog_mail_diamond = new Dialog(getActivity());
		dialog_mail_diamond.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog_mail_diamond.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog_mail_diamond.setContentView(R.layout.dialog_email_diamond);
		TextView tv_cancel=(TextView)dialog_mail_diamond.findViewById(R.id.tv_cancel);
		final EditText et_recipient_name =(EditText)dialog_mail_diamond.findViewById(R.id.et_recipient_name);
		final EditText et_email=(EditText)dialog_mail_diamond.findViewById(R.id.et_email);
		EditText et_sender_name=(EditText)dialog_mail_diamond.findViewById(R.id.et_sender_name);
		EditText et_email_for_reply =(EditText)dialog_mail_diamond.findViewById(R.id.et_email_for_reply);
		final EditText et_comments =(EditText)dialog_mail_diamond.findViewById(R.id.et_comments);
		final EditText et_markup=(EditText)dialog_mail_diamond.findViewById(R.id.et_markup);
		final CheckBox checkPriceIncluded=(CheckBox)dialog_mail_diamond.findViewById(R.id.check_price_included);
		// This writes the shared field that getAllValues consults: from the box when the dialog
		// opens, then at each toggle. Toggling it here also affects later texts that do not set it.
		isPriceIncluded = checkPriceIncluded.isChecked();
		checkPriceIncluded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					isPriceIncluded =true;
				}else{
					isPriceIncluded =false;
				}

			}
		});



		Button btn_send = (Button) dialog_mail_diamond.findViewById(R.id.btn_send_email);
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The checks run in order: name first, then address. The first empty field shows a
				// toast and returns without dismissing, so the user can fix it.
				if (TextUtils.isEmpty(et_recipient_name.getText().toString())) {
					Toast.makeText(getActivity(), "Recipient Name can't be blank", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(et_email.getText().toString())) {
									Toast.makeText(getActivity(), "Email Address can't be blank", Toast.LENGTH_SHORT).show();
								} else {

					// An empty markup is written back as "0" so that parsing succeeds. Any other
					// non-numeric text shows a toast and leaves the dialog open.
					if(et_markup.getText().toString().equals("")){
						et_markup.setText("0");
					}
					// Markup is a percentage added on top of the listed prices
					Double markuppercentage = CommonMethod.parseMarkup(getActivity(), et_markup);
					// Returning before dismiss keeps the form and its entries on screen.
					if (markuppercentage == null) {
						return;
					}

					// The markup is a percentage added on top of each price that is given. For
					// example, an asking price of 1000 with 10 gives 100, so the total is 1100.0.
					// These fields hold the marked-up prices only while this mail's text is built.
					if (!mDiamond.getAsking_Price().equals("")) {
						// The price strings must parse as numbers. parseDouble throws
						// NumberFormatException on other text, and nothing in this handler catches
						// it.
						Double markuppercentagevalue = (Double.parseDouble(mDiamond.getAsking_Price())) * markuppercentage /100;
						askingPriceTotal = (Double.parseDouble(mDiamond.getAsking_Price())) + markuppercentagevalue;
					}
					if (!mDiamond.getTotal_Price().equals("")) {
						Double PricemarkupPercentagevalue = (Double.parseDouble(mDiamond.getTotal_Price()))*markuppercentage/100;
						priceTotal = (Double.parseDouble(mDiamond.getTotal_Price())) + PricemarkupPercentagevalue;
					}

					// The form is dismissed only after every check and calculation has passed.
					dialog_mail_diamond.dismiss();
					String vEmail = et_email.getText().toString();
					String vMessage,vMessage_Encoded;
					String vRecipient_Name=et_recipient_name.getText().toString();
					String vComments =et_comments.getText().toString();
					// The body is the greeting, the free-text comments on their own line, and then
					// the diamond details from getAllValues.
					vMessage="Dear "+vRecipient_Name+"\nPlease find the  below diamond details\n\n";
					vMessage+=vComments+"\n";
					vMessage = vMessage+ getAllValues(mDiamond);
					// Clearing both totals right after the text is built makes later share and
					// email-link texts fall back to the listed prices.
					askingPriceTotal = null;
					priceTotal = null;
					vMessage_Encoded = "mailto:"+vEmail+"?&subject="+Uri.encode("Diamond Search Results from IDEX Online.")+"&body="+Uri.encode(vMessage);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(vMessage_Encoded));
					startActivity(i);
				}
			}
			});

		// Cancel only dismisses the form. Any isPriceIncluded value set by toggling the box stays
		// in effect.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_mail_diamond.dismiss();
			}
		});

		dialog_mail_diamond.show();

		final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int dialogWidth = displayMetrics.widthPixels;
		final int dialogHeight = displayMetrics.heightPixels;
		final int newWidth = dialogWidth * 6 / 7;
		dialog_mail_diamond.getWindow().setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

	}


	/**
	 * The host must be an AppCompatActivity with a support action bar. Otherwise the cast throws,
	 * or getSupportActionBar returns null and hide() throws.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((AppCompatActivity)getActivity()).getSupportActionBar().hide();
	}


	@Override
	public void onStop() {
		// This is the counterpart to onResume, so the action bar is visible again for the next
		// screen.
		super.onStop();
		((AppCompatActivity)getActivity()).getSupportActionBar().show();
	}

	/**
	 * Builds the plain-text body shared by every outgoing message. Prices appear only when
	 * isPriceIncluded is set, and they are the marked-up totals while a markup mail builds its text.
	 */
	private String getAllValues(Diamond diamond) {
		String vCarat =diamond.getCarat();
		String vColor=diamond.getColor();
		String vClarity = diamond.getClarity();
		String vPolish = diamond.getPolish();
		String vSymmetry = diamond.getSymmetry();
		String askingPrice="",totalPrice = "";
		// A null askingPriceTotal means no markup mail is building its text, so the raw listed
		// price is used. The total-price branch below tests priceTotal the same way.
		if(askingPriceTotal!=null){
			if(isPriceIncluded){
				askingPrice = "\n Asking Price: $"+askingPriceTotal;
			}else{
				askingPrice = "";
			}
		}else{
			if(isPriceIncluded){
				askingPrice = "\n Asking Price: $"+diamond.getAsking_Price();
			}else{
				askingPrice = "";
			}
		}
		if(priceTotal!=null){
			if(isPriceIncluded){
				totalPrice = "\n Total Price: $"+priceTotal;
			}else{
				totalPrice = "";
			}

		}else{
			if(isPriceIncluded){
				totalPrice = "\n Total Price: $"+diamond.getTotal_Price();
			}else{
				totalPrice = "";
			}
		}
		String culetSize = diamond.getCulet_Size();
		String culetCondition=diamond.getCulet_Condition();
		String girdle=diamond.getGirdle();
		String graining=diamond.getGraining();
		String crownHeightAngle = "";
		String pavilionDepthAngle = "";
		
		// Uses the same "height*angle" parsing as onViewCreated, so the sent text matches what is
		// on screen.
		if(!diamond.getCrown_Height().equals("") && !diamond.getCrown_Height().equals("*")){
			String[] crown_height_angle = diamond.getCrown_Height().split("\\*");
			crownHeightAngle = crown_height_angle[0] + "%";
			if(crown_height_angle.length > 1){
				crownHeightAngle += "/" + crown_height_angle[1];
			}
		}
		
		if(!diamond.getPavilion_Depth().equals("") && !diamond.getPavilion_Depth().equals("*")){
			String[] pavilion_depth_angle = diamond.getPavilion_Depth().split("\\*");
			pavilionDepthAngle = pavilion_depth_angle[0];
			if(pavilion_depth_angle.length > 1){
				pavilionDepthAngle += "/" + pavilion_depth_angle[1];
			}
		}
		String mark, fcolor;
		// Without a dash, the whole text is the intensity and the color is sent empty.
		if (diamond.getFluorescence().contains("-")) {
			String fluorescence = diamond.getFluorescence();
			mark = fluorescence.split("-")[0];
			fcolor = fluorescence.split("-")[1];

		} else {
			mark =diamond.getFluorescence();
			fcolor="";
		}
		// Two extra "x" give at least three parts, so a missing part is sent empty.
		String[] measurement = (diamond.getMeasurements() + "xx").split("x", -1);
		// For example, "6.5x6.4" becomes "6.5x6.4xx", and the limit of -1 keeps trailing empty
		// parts: ["6.5","6.4","",""]. That gives length 6.5, width 6.4 and an empty height.
		String length = measurement[0];
		String width = measurement[1];
		String height = measurement[2];

		String tableWidth=diamond.getTable_Width();
		String shape = diamond.getCut();
		String make= diamond.getMake();
		String enhancement = diamond.getEnhancement();
		String lab = diamond.getCertificate();
		String certificateNumber = diamond.getCertificate_Number();
		String totaldepth  = diamond.getTotal_Depth();

				String guaranteedAvailability = diamond.getGuaranteed_Availability();
		// Each line is a newline, a space, a label and its value in a fixed order. A getter that
		// returns null shows up as the word null.
		String total = "\n Item Id: "+diamond.getId_Item()+"\n Shape: "+shape+"\n Carat: "+vCarat+"\n Color: "+vColor+"\n Clarity: "+vClarity+"\n Cut Grade: "+make
				+"\n Grading Lab: "+lab+"\n Grading Report Number: "+certificateNumber+"\n Grading Report Scan: "+askingPrice+totalPrice+
				"\n Table Width: "+tableWidth+
				"\n Polish: "+vPolish+"\n Symmentry: "+vSymmetry+"\n Length: "+length+"\n Width: "+width+
				"\n Height: "+height+"\n Fluorescence Intensity: "+mark+"\n Fluorescence color: "+fcolor+
				"\n Enhancement: "+enhancement+
				"\n Table Width: "+tableWidth+
				"\n Total Depth: "+totaldepth+
				"\n Crown Height/Angle: "+crownHeightAngle+
				"\n Pavilion Depth/Angle: "+pavilionDepthAngle+
				"\n Culet Size: "+culetSize+
				"\n Culet Condition: "+culetCondition+
				"\n Graining: "+graining+
				"\n Girdle: "+girdle +
				"\n Enhancement: "+enhancement +
				"\n Shade: "+ "\n Milky: "+ "\n Black Inclusion: "+ "\n Eye Clean: "+
			"\n Country: "+diamond.getLocation()+
				"\n Availability: "+guaranteedAvailability;
		return total;
	}

	/**
	 * Downloads each given URL in the background and joins the text. Back on the main thread it
	 * opens a PDF link through a fixed viewer address if the text names one, or shows the
	 * certificate image in FragmentDiamondImage.
	 */
	public class RetrieveSiteData extends AsyncTask<String, Void, String> {


		@Override
		protected String doInBackground(String... uri) {
			// Lines from all URLs are appended without separators, so the result is one string
			// with no newlines. A URL that fails adds nothing, or only the lines read before the
			// failure.
			StringBuilder builder=new StringBuilder(100000);
			for (String url : uri) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);
				try {
					HttpResponse execute = client.execute(httpGet);
					InputStream content = execute.getEntity().getContent();

					BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
					String s = "";
					while ((s = buffer.readLine()) != null) {
						builder.append(s);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return builder.toString();
		}



		@Override
		protected void onPostExecute(String result) {
		    System.out.println("HTML "+result.toString());
			// Each position is -1 when the marker is absent. The ".pdf" position marks the end of
			// the path to extract.
			int embedPos =  result.indexOf("<embed");
			int htmlPos =  result.indexOf("<html>");
			int pdfPos =  result.indexOf(".pdf");
			String srcLink = result;
			// Pull the PDF path out of the embed tag and open it through the document viewer
			if(pdfPos != -1){
				pdfExists = true;
			if(embedPos != -1 || htmlPos != -1){
				// For example, in <html><embed src="/r/123.pdf"> the tag text runs from after
				// "<embed" to the end of ".pdf". Skipping five characters past "src=" also drops
				// the quote, which leaves /r/123.pdf to append to the viewer address.
				String embedTag =  result.substring(embedPos + 6,pdfPos + 4);
				int srcPos = embedTag.indexOf("src=");
				srcLink =  embedTag.substring(srcPos + 5,embedTag.indexOf(".pdf") + 4);
				srcLink = "https://docs.google.com/gview?embedded=true&url=reports.example" + srcLink;
			}
			}

			System.out.println("PDF SRC: "+srcLink);
			Intent viewintent =new Intent();
			viewintent.setAction(Intent.ACTION_VIEW);
			if(pdfExists){
				System.out.println("PDF Exists: "+srcLink);
				viewintent.setData(Uri.parse(srcLink));
				startActivity(viewintent);
			}
			else{
				System.out.println("PDF Doesnt Exist: " + mDiamond.getCertificate_Img());
				// The image fragment replaces the container and is added to the back stack, so
				// back returns to this details screen.
				getFragmentManager().beginTransaction().replace(R.id.container, new FragmentDiamondImage(mDiamond.getCertificate_Img())).addToBackStack(null).commit();
			}

	    } 
	  } 

	}
