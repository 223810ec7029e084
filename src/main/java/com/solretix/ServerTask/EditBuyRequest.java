/*
 * Sends an edited set of criteria for the entry identified by id as a URL-encoded form POST, with
 * the session ID in the query string. The constructor copies every criterion into fields.
 * onPreExecute shows a progress dialog on the UI thread, doInBackground builds and sends the form
 * off that thread, and onPostExecute closes the dialog and hands the raw reply to a LoginCallback.
 * All values travel as strings exactly as given; nothing is parsed or checked here.
 */
package com.solretix.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solretix.data.Pref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class EditBuyRequest  extends AsyncTask<Void, Void, String>{
	/**
	 * Created in onPreExecute; onPostExecute checks it for null before closing it.
	 */
	ProgressDialog progressDialog;
	private LoginCallback callback;
	private Context context;
	/**
	 * Sent as Edit_ID; the form field literally named id carries a fixed value instead.
	 */
	private String id;
	/**
	 * Decides whether a Color_Type field is sent at all: an empty string leaves that field out of
	 * the form.
	 */
	private String colorType;
	/**
	 * Every field from here to remarks is assigned by the only constructor, so these initial
	 * values are replaced on construction, and a null argument replaces them with null.
	 */
	private String Fluorescence_Color = "";
	private String Enhancement = "";
	private String cut = "3";
	private String carat_from = "1";
	private String carat_to = "2";
	private String color_from = "100";
	private String color_to = "700";
	private String fancy_color = "21";
	private String color_intensity_from = "1";
	private String color_intensity_to = "7";
	private String color_overtune = "0";
	private String clarity_from = "0";
	private String clarity_to = "0";
	private String make_from = "0";
	private String make_to = "0";
	private String country = "9";
	private String state = "5";
	private String certificate = "0";
	private String height_from = "0";
	private String width_from = "0";
	private String length_from = "0";
	private String height_to = "0";
	private String width_to = "0";
	private String length_to = "0";
	private String Sieve_Size_From = "0";
	private String Sieve_Size_To = "0";
	private String Valid_Until_D = "0";
	private String Valid_Until_M = "0";
	private String Valid_Until_Y = "0";
	private String Item_Type = "";
	private String Fluorescence_Intensity_From = "0";
	private String Fluorescence_Intensity_To = "0";
	private String Asking_Price_From = "0";
	private String Asking_Price_To = "0";
	private String Buyer_Type = "0";
	private String remarks = "";
	
	/**
	 * Sent as Treated_Color; unlike the fields above, it has no initial value.
	 */
	private String treatedColor;

	/**
	 * Arguments are matched to fields only by position, and all criteria are Strings, so two
	 * swapped arguments still compile but send the wrong values under the wrong names.
	 */
	public EditBuyRequest(LoginCallback callback, Context context,
			String fluorescenceColor, String enhancement, String cut,
			String carat_from, String carat_to, String color_from,
			String color_to, String fancy_color,
			String color_intensity_from, String color_intensity_to,
			String color_overtune, String clarity_from, String clarity_to,
			String make_from, String make_to, String country, String state,
			String certificate, String height_from, String width_from,
			String length_from, String height_to, String width_to,
			String length_to, String sieveSizeFrom, String sieveSizeTo,
			String validUntilD, String validUntilM, String validUntilY,
			String itemType, String fluorescenceIntensityFrom,
			String fluorescenceIntensityTo, String askingPriceFrom,
			String askingPriceTo, String buyerType, String id,
			String colorType,String remarks,String treatedColor) {
		super();
		this.callback = callback;
		this.context = context;
		this.colorType = colorType;
		Fluorescence_Color = fluorescenceColor;
		Enhancement = enhancement;
		this.cut = cut;
		this.carat_from = carat_from;
		this.carat_to = carat_to;
		this.color_from = color_from;
		this.color_to = color_to;
		this.fancy_color = fancy_color;
		this.color_intensity_from = color_intensity_from;
		this.color_intensity_to = color_intensity_to;
		this.color_overtune = color_overtune;
		this.clarity_from = clarity_from;
		this.clarity_to = clarity_to;
		this.make_from = make_from;
		this.make_to = make_to;
		this.country = country;
		this.state = state;
		this.certificate = certificate;
		this.height_from = height_from;
		this.width_from = width_from;
		this.length_from = length_from;
		this.height_to = height_to;
		this.width_to = width_to;
		this.length_to = length_to;
		Sieve_Size_From = sieveSizeFrom;
		Sieve_Size_To = sieveSizeTo;
		Valid_Until_D = validUntilD;
		Valid_Until_M = validUntilM;
		Valid_Until_Y = validUntilY;
		Item_Type = itemType;
		Fluorescence_Intensity_From = fluorescenceIntensityFrom;
		Fluorescence_Intensity_To = fluorescenceIntensityTo;
		Asking_Price_From = askingPriceFrom;
		Asking_Price_To = askingPriceTo;
		Buyer_Type = buyerType;
		this.id = id;
		this.remarks=remarks;
		this.treatedColor=treatedColor;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built with the context passed to the constructor; it is shown before doInBackground
		// starts and stays up until onPostExecute.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("publish request");
		progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		// The session ID is read here, when the request runs, not when the task is built.
		String sessionID = Pref.getInstance(context).getSessionId();
		String url = "https://gemtrade.example/Update_Request_Select.asp?SID="+sessionID+"&go_save=show&f_from=mob_ver&method=post";
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		// Left empty if sending fails, so the callback then receives an empty string.
		String serverResponse = "";
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// colorType must not be null: calling equals on null throws a NullPointerException
			// here, and neither catch block below handles it.
			if (!colorType.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("Color_Type", colorType));
			}
			// Fixed form fields that are sent on every edit, whatever the criteria.
			nameValuePairs.add(new BasicNameValuePair("activity_status", "1"));
			nameValuePairs.add(new BasicNameValuePair("form_name", "FFF"));
			nameValuePairs.add(new BasicNameValuePair("id", "FFF"));
			// Every criterion from here on is added unconditionally, so the form carries the full
			// set even when a value is an empty string.
			nameValuePairs.add(new BasicNameValuePair("Edit_ID", id));
			nameValuePairs.add(new BasicNameValuePair("Cut", cut));
			nameValuePairs.add(new BasicNameValuePair("txt_Carat_From",carat_from));
			nameValuePairs.add(new BasicNameValuePair("txt_Carat_To", carat_to));
			nameValuePairs.add(new BasicNameValuePair("Color_From", color_from));
			nameValuePairs.add(new BasicNameValuePair("Color_To", color_to));
			nameValuePairs.add(new BasicNameValuePair("Country", country));
			nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color", fancy_color));
			nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_From", color_intensity_from));
			nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_To",color_intensity_to));
			nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Overtone", color_overtune));
			nameValuePairs.add(new BasicNameValuePair("Clarity_From", clarity_from));
			nameValuePairs.add(new BasicNameValuePair("Clarity_To", clarity_to));
			nameValuePairs.add(new BasicNameValuePair("Make_From", make_from));
			nameValuePairs.add(new BasicNameValuePair("Make_To",make_to));
			nameValuePairs.add(new BasicNameValuePair("Certificate",certificate));
			// Measurement slots are numbered length, width, height for both the lower and the
			// upper bounds, while the constructor takes them in height, width, length order.
			nameValuePairs.add(new BasicNameValuePair("measurements_From_1",length_from));
			nameValuePairs.add(new BasicNameValuePair("measurements_From_2",width_from));
			nameValuePairs.add(new BasicNameValuePair("measurements_From_3", height_from));
			nameValuePairs.add(new BasicNameValuePair("measurements_To_1", length_to));
			nameValuePairs.add(new BasicNameValuePair("measurements_To_2", width_to ));
			nameValuePairs.add(new BasicNameValuePair("measurements_To_3", height_to));
			nameValuePairs.add(new BasicNameValuePair("Fluorescence_Color", Fluorescence_Color));
			nameValuePairs.add(new BasicNameValuePair("Enhancement", Enhancement));
			nameValuePairs.add(new BasicNameValuePair("Sieve_Size_From", Sieve_Size_From));
			nameValuePairs.add(new BasicNameValuePair("Sieve_Size_To", Sieve_Size_To));
			// The valid-until date goes out as three separate day, month and year fields.
			nameValuePairs.add(new BasicNameValuePair("Valid_Until_D", Valid_Until_D));
			nameValuePairs.add(new BasicNameValuePair("Valid_Until_M",Valid_Until_M));
			nameValuePairs.add(new BasicNameValuePair("Valid_Until_Y", Valid_Until_Y));
			nameValuePairs.add(new BasicNameValuePair("Item_Type",Item_Type));
			nameValuePairs.add(new BasicNameValuePair("Fluorescence_Intensity_From", Fluorescence_Intensity_From));
			nameValuePairs.add(new BasicNameValuePair("Fluorescence_Intensity_To", Fluorescence_Intensity_To));
			nameValuePairs.add(new BasicNameValuePair("Asking_Price_From", Asking_Price_From));
			nameValuePairs.add(new BasicNameValuePair("Asking_Price_To", Asking_Price_To));
			nameValuePairs.add(new BasicNameValuePair("Buyer_Type", Buyer_Type));
			nameValuePairs.add(new BasicNameValuePair("Remarks", remarks));
			nameValuePairs.add(new BasicNameValuePair("Treated_Color", treatedColor));
			
			// A text summary of part of the criteria, written only to the log; it is not part of
			// the request that is sent.
			String log = 
			"activity_status: 1\n" +
	    	"form_name: FFF\n" +
	    	"id: FFF\n" +
			"Cut: "+cut+"\n" +
	    	"txt_Carat_From: "+carat_from+"\n" +
	    	"txt_Carat_To: "+carat_to+"\n" +
	    	"Color_Type: "+colorType+"\n" +
	    	"Color_From: "+color_from+"\n" +
	    	"Color_To: "+color_to+"\n" +
	    	"Treated_Color: "+treatedColor+"\n" +
	    	"Natural_Fancy_Color"+fancy_color+"\n" +
	    	"Natural_Fancy_Color: "+fancy_color+"\n" +
	    	"Natural_Fancy_Color_Overtone: "+color_overtune+"\n" +
	    	"State: "+state+"\n" +
	    	"Certificate:"+certificate+"\n" +
	    	"form_name: FFF\n" +
	    	"form_name: FFF\n" +
	    	"form_name: FFF\n" +
	    	"form_name: FFF\n" +
	    	"form_name: FFF\n" +
	    	"form_name: FFF\n" +
	    	"";
			Log.e("publish buy request", log);
			
			// UrlEncodedFormEntity percent-encodes each name and value, so the strings may hold
			// spaces or symbols.
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Runs on the background thread; a ClientProtocolException or IOException is printed,
			// and the empty response string is kept.
			HttpResponse response = client.execute(post);
			serverResponse = EntityUtils.toString(response.getEntity());
			Log.e("network log", serverResponse);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return serverResponse;
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// dismiss is tried only when the dialog exists and is showing, and any exception it throws
		// is swallowed so the callback below still runs, for example when the dialog's window has
		// already gone.
		if(progressDialog != null){
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
		}
		// The callback gets the raw reply text and runs on the UI thread after the dialog has been
		// closed.
		callback.loginCallbak(result);
	}

}
