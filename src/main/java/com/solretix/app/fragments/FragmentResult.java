/*
 * Shows the diamond or buy-request results held in MyDiamodArrayHolder and lets the user open,
 * share or email each one. The type from the arguments picks the adapter, and both adapters report
 * clicks back through the GridListener methods here. Sharing and mailing turn a diamond into plain
 * text with getAllValues or getAllValuesForBuyRequest and pass it to another app through an
 * intent. The email dialog and getAllValues share state through isPriceIncluded, priceTotal and
 * askingPriceTotal. The totals must therefore be set before the text is built and cleared
 * afterwards.
 */
package com.solretix.app.fragments;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.Utills.CommonMethod;
import com.solretix.app.adapters.SearchResultAdapter;
import com.solretix.app.adapters.SearchResultBuyRequestAdapter;
import com.solretix.app.data.MyDiamodArrayHolder;
import com.solretix.app.objects.Diamond;

import java.math.BigDecimal;
import java.util.List;

public class FragmentResult extends Fragment implements SearchResultAdapter.GridListener, SearchResultBuyRequestAdapter.GridListener {

	private RecyclerView				recyclerView;
	public int type;
	private TextView mTitle;
	private ListView mListView;
	TextView main_title, main_title_count;
	LinearLayout main_back;
	/**
	 * Decides whether getAllValues prints the prices. The email dialog sets it from its price
	 * checkbox, and the share and mail actions set it to true.
	 */
	boolean isPriceIncluded=false;
	String total;
	TextView tv_share, tv_mail;
	/**
	 * Fetched when the share dialog opens; the copy-link option writes to it.
	 */
	public ClipboardManager myClipboard;
	public ClipData myClip;
	/**
	 * Marked-up totals filled in by the email dialog before getAllValues reads them, and emptied
	 * once that mail's text is built.
	 */
	Double priceTotal, askingPriceTotal;

	public FragmentResult() {
	}

	/**
	 * Stores type in the arguments so onCreateView can restore it when the framework recreates the
	 * fragment through the empty constructor.
	 */
	public FragmentResult(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) type = getArguments().getInt("type");
		final View view = inflater.inflate(R.layout.fragment_list_result, container, false);
		return view;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = view.findViewById(R.id.rv_search_result);
		main_title = view.findViewById(R.id.main_title);
		main_title_count = view.findViewById(R.id.main_title_count);
		main_back = view.findViewById(R.id.main_back);
		main_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back pops this fragment off the back stack instead of going through the
				// activity's own back handling.
				getFragmentManager().popBackStack();
			}
		});
		// The title count and the adapter read the same shared list, so the count matches the rows
		// shown when the view is created.
		final List<Diamond> diamondList = MyDiamodArrayHolder.getInstance().getDiamonds();

        // Any type other than TYPE_NORMAL is treated as a buy-request search.
        if (type == SearchTask.TYPE_NORMAL) {
            main_title.setText("Diamonds Search Results");
            main_title_count.setText("(" + diamondList.size() + ")");
			SearchResultAdapter searchResultAdapter = new SearchResultAdapter(diamondList, getActivity(), type, this);
			recyclerView.setAdapter(searchResultAdapter);
        } else {
            main_title.setText("Buy Requests Search Results");
            main_title_count.setText("(" + diamondList.size() + ")");
			SearchResultBuyRequestAdapter resultBuyRequestAdapter = new SearchResultBuyRequestAdapter(diamondList, getActivity(), type, this);
			recyclerView.setAdapter(resultBuyRequestAdapter);
        }
	}

	@Override
	public void onSearchDiamondItemClick(Diamond diamond) {
		// Detail screens replace the whole container and go on the back stack, so back returns to
		// these results.
		getFragmentManager().beginTransaction().replace(R.id.container, new FragmentDiamondInfo(diamond)).addToBackStack(null).commit();
	}

	@Override
	public void onShare(Diamond diamond) {
		ShowDialgoge(diamond);
	}

	@Override
	public void onmail(Diamond diamond) {
		ShowMailDiamond(diamond);
	}

	@Override
	public void onBuyRequestItemClick(Diamond diamond) {
		getFragmentManager().beginTransaction().replace(R.id.container, new FragmentDiamondBuyReqestInfo(diamond)).addToBackStack(null).commit();
	}

	@Override
	public void onBuyRequestShare(Diamond diamond) {
		isPriceIncluded=true;
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Search Results from IDEX Online.");
		// The chooser lets the user pick any app that accepts plain text.
		sendIntent.putExtra(Intent.EXTRA_TEXT,"Hi, Please see below request results from IDEX Online:\n" + getAllValuesForBuyRequest(diamond)
		);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	@Override
	public void onBuyRequestmail(Diamond diamond) {
		isPriceIncluded=true;
		String    emailTo = diamond.getEmail();
		String message = ("A seller on IDEX Online has sent you the following message with reference to the below request you posted: \n"
		+ getAllValuesForBuyRequest(diamond));
		// Subject and body are percent-encoded with Uri.encode so spaces and line breaks survive
		// inside the mailto URI. The address is taken from the diamond's email field as is.
		String uriText = "mailto:" + emailTo + "?&" + "subject=" + Uri.encode("Inquiry from a seller on IDEX Online.") + "&body=" + Uri.encode(message);
		Intent mail = new Intent(Intent.ACTION_VIEW);
		mail.setData(Uri.parse(uriText));
		// ACTION_VIEW on a mailto URI opens a mail app with the recipient, subject and body filled
		// in.
		startActivity(mail);
	}
	/**
	 * Opens a three-option share dialog. Share with markup goes to the email dialog, plain share
	 * sends the text with prices through a chooser, and copy link puts the diamond's photo link on
	 * the clipboard.
	 */
	private void ShowDialgoge(final Diamond diamond) {
		myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog.setContentView(R.layout.dialog_share);
		TextView tv_share_with_markup = (TextView) dialog.findViewById(R.id.tv_share_with_markup);
		tv_share_with_markup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ShowMailDiamond(diamond);
			}
		});
		TextView tv_share = dialog.findViewById(R.id.tv_share);
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// priceTotal and askingPriceTotal are set only during the email dialog's send and
				// cleared right after it, so this path prints the diamond's own prices.
				isPriceIncluded = true;
				dialog.dismiss();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The greeting and subject differ by search type, but both branches use
				// getAllValues for the body.
				if (type == SearchTask.TYPE_NORMAL) {
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Diamond Search Results from IDEX Online.");
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"Hi, please see below diamond search result from Idex Online\n" + getAllValues(diamond));
				} else {
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Buy Request Results from IDEX Online.");
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							"Hi, regarding your  below buy request on Idex Online\n" + getAllValues(diamond));
				}
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}
		});
		TextView tv_copy_share_link = dialog.findViewById(R.id.tv_copy_share_link);
		tv_copy_share_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				myClip = ClipData.newPlainText("text", diamond.getPhoto_Img());
				myClipboard.setPrimaryClip(myClip);
				Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();
			}
		});
		dialog.show();
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int Width = metrics.widthPixels;
		final int Height = metrics.heightPixels;
		// The dialog takes six sevenths of the screen width, with integer division: a 1080 px wide
		// screen gives 1080 * 6 / 7 = 925 px. The height wraps the content.
		dialog.getWindow().setLayout(Width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
	}


	/**
	 * Asks for an address and opens an ACTION_SENDTO chooser with a bare mailto for it, without
	 * subject or body.
	 */
	private void ShowMailDialgoge() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog.setContentView(R.layout.dialog_mail);

		final EditText editText = dialog.findViewById(R.id.et_email);
		TextView tv_send = dialog.findViewById(R.id.tv_send);
		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:" + editText.getText().toString()));
				startActivity(Intent.createChooser(emailIntent, "Send feedback"));
			}
		});
		ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int Width = metrics.widthPixels;
		final int Height = metrics.heightPixels;
		dialog.getWindow().setLayout(Width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Shows the email form for one diamond. Pressing send checks the required fields, applies the
	 * markup to the prices and opens a mail app with the listing in the body.
	 */
	public void ShowMailDiamond(final Diamond diamond) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_square_shape);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		dialog.setContentView(R.layout.dialog_email_diamond);
		final EditText et_recipient_name = dialog.findViewById(R.id.et_recipient_name);
		final EditText et_Email = dialog.findViewById(R.id.et_email);
		final EditText et_sender_name = dialog.findViewById(R.id.et_sender_name);
		final EditText et_email_for_reply = dialog.findViewById(R.id.et_email_for_reply);
		final EditText et_comments = dialog.findViewById(R.id.et_comments);
		final EditText et_markup = dialog.findViewById(R.id.et_markup);
		CheckBox check_price_included = dialog.findViewById(R.id.check_price_included);
		// Starts from the checkbox's initial state, and the listener below keeps the field in
		// step, so getAllValues sees the choice in effect when send is pressed.
		isPriceIncluded = check_price_included.isChecked();
		check_price_included.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isPriceIncluded = true;
				} else {
					isPriceIncluded = false;
				}
			}
		});
		Button btn_send_email = dialog.findViewById(R.id.btn_send_email);
		btn_send_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recipient name and address are required. If either is blank, a toast shows and
				// the dialog stays open.
				if (TextUtils.isEmpty(et_recipient_name.getText().toString())) {
					Toast.makeText(getActivity(), "Recipient Name can't be blank", Toast.LENGTH_SHORT).show();

				} else if (TextUtils.isEmpty(et_Email.getText().toString())) {
					Toast.makeText(getActivity(), "Email Address can't be blank", Toast.LENGTH_SHORT).show();
				} else {
					// An empty markup is written back as 0 so parseMarkup gets a number and the
					// prices stay unmarked.
					if (et_markup.getText().toString().equals("")) {
						et_markup.setText("0");
					}
					Double markup = CommonMethod.parseMarkup(getActivity(), et_markup);
					// A null markup ends the click with the dialog still open and nothing sent.
					if (markup == null) {
						return;
					}
					// Each total is computed only when its price exists. Markup is a percentage
					// added on top of the price. Asking 1000 with markup 10 gives
					// 1000 * 10 / 100 + 1000 = 1100.
					if (!diamond.getAsking_Price().equals("")) {
						// Double.parseDouble throws NumberFormatException if a non-empty price is
						// not numeric, which ends the click before any mail is opened.
						askingPriceTotal = ((Double.parseDouble(diamond.getAsking_Price()) * markup) / 100) + Double.parseDouble(diamond.getAsking_Price());
					}
					if (!diamond.getTotal_Price().equals("")) {
						priceTotal = ((Double.parseDouble(diamond.getTotal_Price()) * markup) / 100) + Double.parseDouble(diamond.getTotal_Price());
					}
					dialog.dismiss();
					String mail = et_Email.getText().toString();
					String message = "Dear " + et_recipient_name.getText().toString() + "\nPlease find the  below diamond details\n\n" + et_comments.getText().toString() + "\n" + getAllValues(diamond);
					// Cleared right after the text is built, so a later share or mail prints the
					// diamond's own prices instead of this markup.
					priceTotal = null;
					askingPriceTotal = null;
					// The mail app is opened through a mailto URI with encoded subject and body,
					// the same way as in onBuyRequestmail.
					String uriText = "mailto:" + mail + "?&" + "subject=" + Uri.encode("Diamond Search Results from IDEX Online.") + "&body=" + Uri.encode(message);
					Intent mail_intent = new Intent(Intent.ACTION_VIEW);
					mail_intent.setData(Uri.parse(uriText));
					startActivity(mail_intent);
				}
			}

		});
		TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int Width = metrics.widthPixels;
		final int Height = metrics.heightPixels;
		dialog.getWindow().setLayout(Width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	@Override
	public void onResume() {
		// The action bar stays hidden while this screen is in front and comes back once it stops.
		super.onResume();
		((AppCompatActivity) getActivity()).getSupportActionBar().hide();
	}

	@Override
	public void onStop() {
		super.onStop();
		((AppCompatActivity) getActivity()).getSupportActionBar().show();
	}
	/**
	 * Builds the plain-text diamond listing. Total and asking price are left blank unless
	 * isPriceIncluded is set; they come from priceTotal and askingPriceTotal while the markup mail
	 * builds its text, else from the diamond itself.
	 */
	public String getAllValues(Diamond diamond) {
		String description;

		String Total = "", AskingPrice = "";
		String Weight = null;
		if (!diamond.getCarat().equals("")) {
			Weight = "$" + new BigDecimal(diamond.getCarat());
		}
		if (isPriceIncluded && !diamond.getTotal_Price().equals("")) {
			// A marked-up total is printed through new BigDecimal(double), which shows the
			// double's exact binary value. 1100.0 prints as 1100, while a fraction with no exact
			// binary form prints a long expansion.
			Total = "$" + (priceTotal == null ? diamond.getTotal_Price() : new BigDecimal(priceTotal));
		}
		if (isPriceIncluded && !diamond.getAsking_Price().equals("")) {
			AskingPrice = "$" + (askingPriceTotal == null ? diamond.getAsking_Price() : new BigDecimal(askingPriceTotal));
		}
		String Cert = diamond.getCertificate_Img();

		// Fields are joined exactly as the getters return them, so a null getter prints as the
		// word null. Only the two prices are blanked when missing or not included.
		description = "\n Id: " + diamond.getId_Item() + "\n Stock Id: " + diamond.getSupplierStockRef() + "\n Shape: " + diamond.getCut() + "\n Weight: " + diamond.getCarat() + "\n Color: " + diamond.getColor() + "\n Clarity: " + diamond.getClarity() + "\n GC(Grading Lab): " + diamond.getGradingLab() + "\n Cert Number: " + diamond.getCertificate_Number() + "\n Make(Cut GRade): " + diamond.getMake() + "\n Symmetry: " + diamond.getSymmetry() + "\n FLR Intensity: " + diamond.getFluorescence() + "\n FLR Color: " + diamond.getFluorescement_color() + "\n Depth %: " + diamond.getTotal_Depth() + "\n Table %: " + diamond.getTable_Width() + "\n Measurements: " + diamond.getMeasurements() + "\n Image_Link: " + diamond.getPhoto_Img() + "\n Cert_Link: " + diamond.getCertificate_Img() + "\n Total Price: " + Total + "\n Asking Price Per Carat: " + AskingPrice + "\n Asking Price Per Carat: " + AskingPrice +

		"\n Fluorescence Color: " + diamond.getFluorescement_color() +

		"\n Fluorescence Intensity: " + diamond.getFluorescence() +

		"\n Enhancement: " + diamond.getEnhancement() +

		"\n Country: " + diamond.getLocation() +

		"\n Valid Untlil: " + diamond.getValid_until_string() +

		"\n Buyer Type: " + diamond.getBuyer_type() +

		"\n Item Type: " + diamond.getItem_type() +

		"\n Comments: " + diamond.getRemarks();

		return description;

	}

	/**
	 * Builds the plain-text summary of a buy request. Ranges print as from-to pairs, and the
	 * asking price gets a dollar sign only when present. Buyer type 0 prints Overseas, while any
	 * other value prints Local.
	 */
	private String getAllValuesForBuyRequest(Diamond diamond) {
		String description;
		String AskingPricePerCr = "";
		if (!diamond.getAsking_price_from().equals("")) {
			AskingPricePerCr = "$" + diamond.getAsking_price_from();
		}


		// getBuyer_type() is called with equals, so a null value throws here. Ranges are joined
		// with a hyphen, so carat from 1 to 2 prints as 1-2.
		description = "\n Buy Request Id: " + diamond.getForm_id() + "\n Shape: " + diamond.getCut() + "\n Carat: " + diamond.getCarat_from() + "-" + diamond.getCarat_to() + "\n Color: " + diamond.getColor_from() + "-" + diamond.getColor_to() + "\n Clarity: " + diamond.getClarity_from() + "-" + diamond.getClarity_to() + "\n Grading Lab: " + diamond.getGradingLab() + "\n Country: " + diamond.getCountry() + "\n Make(Cut Grade): " + diamond.getMake_from() + "-" + diamond.getMake_to() + "\n Measurements: " + diamond.getMeasurements_string() + "\n Asking Price Per Carat: " + AskingPricePerCr + "\n Sieve Size: " + diamond.getSieve_size_from() + "\n Fluorescence Color: " + diamond.getFluorescement_color() + "\n Fluorescence Intensity: " + diamond.getFluorescence_intensity_from() + "\n Enhancement: " + diamond.getEnhancement() + "\n Valid Untlil: " + diamond.getValid_until_string() + "\n Buyer Type: " + (diamond.getBuyer_type().equals("0") ? "Overseas" : "Local") + "\n Item Type: " + diamond.getItem_type() + "\n Comments: " + diamond.getRemarks();

		return description;

	}

}
