/*
 * Submits an edited record as a form POST. The constructor stores 39 string values, and
 * onPreExecute shows a progress dialog on the UI thread. doInBackground maps each value to a form
 * field name and posts them, then onPostExecute closes the dialog and passes the reply text to a
 * LoginCallback. The session id is read from Pref inside doInBackground and goes in the URL query,
 * while all field values travel in the encoded body. A network failure yields an empty string
 * rather than an exception, so the callback runs on failure too.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solretix.app.data.Pref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class EditBuyRequest extends AsyncTask<Void, Void, String> {

	private LoginCallback callback;
	/**
	 * Created in onPreExecute and closed in onPostExecute; it is null until the task starts.
	 */
	ProgressDialog progressDialog;
	private Context context;
	/**
	 * Values are held exactly as passed, with none trimmed, validated or null-checked. colorType
	 * must be non-null because doInBackground calls equals on it.
	 */
	private String colorType, Fluorescence_Color, Enhancement, cut, carat_from, carat_to, color_from, color_to, fancy_color;
	private String color_intensity_from, color_intensity_to, color_overtune, clarity_from, clarity_to, make_from, make_to, country;
	private String state, certificate, height_from, width_from, length_from, height_to, width_to, length_to, Sieve_Size_From, Sieve_Size_To;
	private String Valid_Until_D, Valid_Until_M, Valid_Until_Y, Item_Type, Fluorescence_Intensity_From, Fluorescence_Intensity_To, Asking_Price_From;
	private String Asking_Price_To, Buyer_Type, id, remarks, treatedColor;

	/**
	 * The argument order differs from the field order: id, colorType and remarks sit near the end,
	 * just before treatedColor. All 39 are Strings, so a swapped argument compiles without warning
	 * and sends the value under the wrong form field.
	 */
	public EditBuyRequest(LoginCallback callback, Context context, String fluorescence_Color, String enhancement, String cut, String carat_from, String carat_to,
			String color_from, String color_to, String fancy_color, String color_intensity_from, String color_intensity_to, String color_overtune, String clarity_from,
			String clarity_to, String make_from, String make_to, String country, String state, String certificate, String height_from, String width_from, String length_from, String height_to, String width_to,
			String length_to, String sieve_Size_From, String sieve_Size_To, String valid_Until_D, String valid_Until_M, String valid_Until_Y, String item_Type,
			String fluorescence_Intensity_From, String fluorescence_Intensity_To, String asking_Price_From, String asking_Price_To,
			String buyer_Type, String id, String colorType, String remarks, String treatedColor) {
		this.callback = callback;
		this.context = context;
		this.colorType = colorType;
		Fluorescence_Color = fluorescence_Color;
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
		Sieve_Size_From = sieve_Size_From;
		Sieve_Size_To = sieve_Size_To;
		Valid_Until_D = valid_Until_D;
		Valid_Until_M = valid_Until_M;
		Valid_Until_Y = valid_Until_Y;
		Item_Type = item_Type;
		Fluorescence_Intensity_From = fluorescence_Intensity_From;
		Fluorescence_Intensity_To = fluorescence_Intensity_To;
		Asking_Price_From = asking_Price_From;
		Asking_Price_To = asking_Price_To;
		Buyer_Type = buyer_Type;
		this.id = id;
		this.remarks = remarks;
		this.treatedColor = treatedColor;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before doInBackground starts, using the stored context.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("publish request");
		progressDialog.show();
	}

	@Override
	public String doInBackground(Void... voids) {
		DefaultHttpClient client = new DefaultHttpClient();
		// Only the session id and fixed flags go in the query string. The session id is fetched at
		// run time, so it reflects Pref when the task executes, not when it was constructed.
		HttpPost post = new HttpPost(ServerAddress.of("https://idexonline.com/Update_Request_Select.asp?SID=" + Pref.getInstance(context).getSessionId() + "&go_save=show&f_from=mob_ver&method=post"));
		try {
			List<NameValuePair> pair = new ArrayList<>();
			// An empty colorType leaves Color_Type out of the body entirely. A null one throws
			// NullPointerException, which the IO catch blocks below do not handle.
			if (!colorType.equals("")) {
				pair.add(new BasicNameValuePair("Color_Type", colorType));
			}
			// Three constant pairs precede the values. The pair named id carries the literal FFF,
			// and the edited record's identifier goes in Edit_ID instead.
			pair.add(new BasicNameValuePair("activity_status", "1"));
			pair.add(new BasicNameValuePair("form_name", "FFF"));
			pair.add(new BasicNameValuePair("id", "FFF"));
			pair.add(new BasicNameValuePair("Edit_ID", id));
			pair.add(new BasicNameValuePair("Cut", cut));
			pair.add(new BasicNameValuePair("txt_Carat_From", carat_from));
			pair.add(new BasicNameValuePair("txt_Carat_To", carat_to));
			pair.add(new BasicNameValuePair("Color_From", color_from));
			pair.add(new BasicNameValuePair("Color_To", color_to));
			pair.add(new BasicNameValuePair("Country", country));
			pair.add(new BasicNameValuePair("State", state));
			pair.add(new BasicNameValuePair("Natural_Fancy_Color", fancy_color));
			pair.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_From", color_intensity_from));
			pair.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_To", color_intensity_to));
			pair.add(new BasicNameValuePair("Natural_Fancy_Color_Overtone", color_overtune));
			pair.add(new BasicNameValuePair("Clarity_From", clarity_from));
			pair.add(new BasicNameValuePair("Clarity_To", clarity_to));
			pair.add(new BasicNameValuePair("Make_From", make_from));
			pair.add(new BasicNameValuePair("Make_To", make_to));
			pair.add(new BasicNameValuePair("Certificate", certificate));
			// Measurement slots map by position, length to 1, width to 2 and height to 3, for both
			// bounds. For example, length_from 6.1, width_from 6.0 and height_from 3.7 become
			// measurements_From_1=6.1, measurements_From_2=6.0 and measurements_From_3=3.7.
			pair.add(new BasicNameValuePair("measurements_From_1", length_from));
			pair.add(new BasicNameValuePair("measurements_From_2", width_from));
			pair.add(new BasicNameValuePair("measurements_From_3", height_from));
			pair.add(new BasicNameValuePair("measurements_To_1", length_to));
			pair.add(new BasicNameValuePair("measurements_To_2", width_to));
			pair.add(new BasicNameValuePair("measurements_To_3", height_to));
			pair.add(new BasicNameValuePair("Fluorescence_Color", Fluorescence_Color));
			pair.add(new BasicNameValuePair("Enhancement", Enhancement));
			pair.add(new BasicNameValuePair("Sieve_Size_From", Sieve_Size_From));
			pair.add(new BasicNameValuePair("Sieve_Size_To", Sieve_Size_To));
			pair.add(new BasicNameValuePair("Valid_Until_D", Valid_Until_D));
			pair.add(new BasicNameValuePair("Valid_Until_M", Valid_Until_M));
			pair.add(new BasicNameValuePair("Valid_Until_Y", Valid_Until_Y));
			pair.add(new BasicNameValuePair("Item_Type", Item_Type));
			pair.add(new BasicNameValuePair("Fluorescence_Intensity_From", Fluorescence_Intensity_From));
			pair.add(new BasicNameValuePair("Fluorescence_Intensity_To", Fluorescence_Intensity_To));
			pair.add(new BasicNameValuePair("Asking_Price_From", Asking_Price_From));
			pair.add(new BasicNameValuePair("Asking_Price_To", Asking_Price_To));
			pair.add(new BasicNameValuePair("Buyer_Type", Buyer_Type));
			pair.add(new BasicNameValuePair("Remarks", remarks));
			pair.add(new BasicNameValuePair("Treated_Color", treatedColor));

			// Writes some of the values to the error log for diagnosis; it has no effect on the
			// request body.
			Log.e("publish buy request", "activity_status: 1" +
					"\nform_name: FFF" + "\nid: FFF" + "\nCut: " +
					cut + "\ntxt_Carat_From: " + carat_from + "\ntxt_Carat_To: " +
					carat_to + "\nColor_Type: " + colorType + "\nColor_From: " +
					color_from + "\nColor_To: " + color_to + "\nTreated_Color: " +
					treatedColor + "\nNatural_Fancy_Color" + fancy_color + "\nNatural_Fancy_Color: " +
					fancy_color + "\nNatural_Fancy_Color_Overtone: " + color_overtune +
					"\nState: " + state +
					"\nCertificate:" + certificate + "\nform_name: FFF" +
					"\nform_name: FFF" + "\nform_name: FFF" +
					"\nform_name: FFF" + "\nform_name: FFF" +
					"\nform_name: FFF" + "\n");
			// Pairs are URL-encoded in insertion order as the form body. The encoding exception
			// this constructor can throw is an IOException, so it lands in the catch below.
			post.setEntity(new UrlEncodedFormEntity(pair));
			HttpResponse response = client.execute(post);
			String res = EntityUtils.toString(response.getEntity());
			Log.e("network log", res);
			return res;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a caught network failure, once its stack trace is printed. The empty
		// string, not null, then reaches the callback, so callers cannot tell it from an empty
		// reply.
		return "";
	}

	@Override
	public void onPostExecute(String s) {
		super.onPostExecute(s);
		// Dismissal is guarded and any exception from it is swallowed, so the callback below still
		// runs when the dialog cannot be closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception ignored) {
			}
		}
		callback.loginCallbak(s);
	}
}
