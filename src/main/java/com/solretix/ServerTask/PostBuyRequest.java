/*
 * Sends a buy-request form to the server as a URL-encoded POST on a background thread and hands
 * the raw response text to a LoginCallback. The constructor copies every form value into fields.
 * onPreExecute shows a progress dialog on the UI thread. doInBackground picks the add or edit
 * endpoint from id, builds the name/value list and executes the request. onPostExecute closes the
 * dialog and passes the body on. As with any AsyncTask, an instance can be executed only once, and
 * the fields are read only during that run.
 */
package com.solretix.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solretix.data.Pref;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The String result is the server's response body, or an empty string when anything in the request
 * step throws.
 */
public class PostBuyRequest extends AsyncTask<Void, Void, String> {

    /**
     * Created in onPreExecute and closed in onPostExecute. The null and isShowing checks there
     * cover a dialog that was never created or is already gone.
     */
    ProgressDialog progressDialog;
    /**
     * Receives the response text on the UI thread, including the empty string produced on failure.
     */
    private LoginCallback callback;
    private Context context;
    /**
     * The constructor assigns every one of these fields, so none of the initial values below is
     * ever sent. A null argument replaces the default outright.
     */
    private String Fluorescence_Color = "";
    /**
     * Must be non-null, because doInBackground calls equals on it before its try block. An empty
     * string means a new request. Any other value selects the edit endpoint and is also sent as
     * Edit_ID.
     */
    private String id = "";
    private String Enhancement = "";
    private String cut = "3";
    private String carat_from = "1";
    private String carat_to = "2";
    private String color_from = "100";
    private String color_to = "700";
    private String fancy_color = "21";
    private String intensity_from = "1";
    private String intensity_to = "7";
    private String color_overtune = "0";
    private String clarity_from = "0";
    private String clarity_to = "0";
    private String make_from = "0";
    private String make_to = "0";
    private String country = "9";
    private String state = "5";
    private String certificate = "0";
    private String height_from = "";
    private String width_from = "";
    private String length_from = "";
    private String height_to = "";
    private String width_to = "";
    private String length_to = "";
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
     * No default is set here, so this stays null unless the constructor is given a value. It is
     * sent under the key Treated_Color.
     */
    private String treadedColor;
    private String colorType = "";

    /**
     * All arguments are Strings and map one to one onto fields of the same name, so the compiler
     * cannot catch two swapped arguments. id comes last, after colorType, so callers must follow
     * this exact parameter order.
     */
    public PostBuyRequest(LoginCallback callback, Context context,
                          String Fluorescence_Color, String Enhancement, String cut,
                          String carat_from, String carat_to, String color_from,
                          String color_to, String fancy_color, String intensity_from,
                          String intensity_to, String color_overtune, String clarity_from,
                          String clarity_to, String make_from, String make_to, String country,
                          String state, String certificate, String height_from, String width_from,
                          String length_from, String height_to, String width_to, String length_to,
                          String Sieve_Size_From, String Sieve_Size_To, String Valid_Until_D,
                          String Valid_Until_M, String Valid_Until_Y, String Item_Type,
                          String Fluorescence_Intensity_From, String Fluorescence_Intensity_To,
                          String Asking_Price_From, String Asking_Price_To, String Buyer_Type,
                          String remarks, String treadedColor, String colorType, String id) {
        this.callback = callback;
        this.context = context;
        this.id = id;
        this.Fluorescence_Color = Fluorescence_Color;
        this.Enhancement = Enhancement;
        this.cut = cut;
        this.carat_from = carat_from;
        this.carat_to = carat_to;
        this.color_from = color_from;
        this.color_to = color_to;
        this.fancy_color = fancy_color;
        this.intensity_from = intensity_from;
        this.intensity_to = intensity_to;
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
        this.Sieve_Size_From = Sieve_Size_From;
        this.Sieve_Size_To = Sieve_Size_To;
        this.Valid_Until_D = Valid_Until_D;
        this.Valid_Until_M = Valid_Until_M;
        this.Valid_Until_Y = Valid_Until_Y;
        this.Item_Type = Item_Type;
        this.Fluorescence_Intensity_From = Fluorescence_Intensity_From;
        this.Fluorescence_Intensity_To = Fluorescence_Intensity_To;
        this.Asking_Price_From = Asking_Price_From;
        this.Asking_Price_To = Asking_Price_To;
        this.Buyer_Type = Buyer_Type;
        this.remarks = remarks;
        this.treadedColor = treadedColor;
        this.colorType = colorType;
    }

    /**
     * Runs on the UI thread before doInBackground, so context must be able to host a dialog,
     * typically an Activity.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("publish request");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = "";
        String URL = "https://gemtrade.example/";
        // Both endpoints carry the session id from Pref in the query string, while all form values
        // travel in the POST body.
        if (id.equals("")) {
            url = URL + "Update_Request_Add.asp?SID=" + Pref.getInstance(context).getSessionId() + "&go_save=show&f_from=mob_ver&method=post";
        } else {
            url = URL + "Update_Request_Select.asp?SID=" + Pref.getInstance(context).getSessionId() + "&go_save=show&f_from=mob_ver&method=post";
        }
        // Stays empty if any step below throws, and that empty string is what the callback then
        // receives.
        String response = "";
        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);

        try {
            // Keys are the server's form names, not the Java field names. For example, carat_from
            // goes out as txt_Carat_From, colorType as Color_Type and color_overtune as
            // Natural_Fancy_Color_Overtone.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Fluorescence_Color", Fluorescence_Color));
            nameValuePairs.add(new BasicNameValuePair("Fluorescence_Intensity_From", Fluorescence_Intensity_From));
            nameValuePairs.add(new BasicNameValuePair("Fluorescence_Intensity_To", Fluorescence_Intensity_To));
            nameValuePairs.add(new BasicNameValuePair("Valid_Until_D", Valid_Until_D));
            nameValuePairs.add(new BasicNameValuePair("Valid_Until_M", Valid_Until_M));
            nameValuePairs.add(new BasicNameValuePair("Valid_Until_Y", Valid_Until_Y));
            nameValuePairs.add(new BasicNameValuePair("Asking_Price_From", Asking_Price_From));
            nameValuePairs.add(new BasicNameValuePair("Asking_Price_To", Asking_Price_To));
            // Always sent as 1, whatever the caller passed.
            nameValuePairs.add(new BasicNameValuePair("activity_status", "1"));
            nameValuePairs.add(new BasicNameValuePair("txt_Carat_From", carat_from));
            nameValuePairs.add(new BasicNameValuePair("txt_Carat_To", carat_to));
            nameValuePairs.add(new BasicNameValuePair("Color_Type", colorType));
            nameValuePairs.add(new BasicNameValuePair("Clarity_From", clarity_from));
            nameValuePairs.add(new BasicNameValuePair("Clarity_To", clarity_to));
            nameValuePairs.add(new BasicNameValuePair("Make_From", make_from));
            nameValuePairs.add(new BasicNameValuePair("Make_To", make_to));
            nameValuePairs.add(new BasicNameValuePair("Cut", cut));
            // This key and Brand below are always sent with empty values.
            nameValuePairs.add(new BasicNameValuePair("Provenance Report", ""));
            nameValuePairs.add(new BasicNameValuePair("Color_From", color_from));
            nameValuePairs.add(new BasicNameValuePair("Color_To", color_to));
            nameValuePairs.add(new BasicNameValuePair("Country", country));
            nameValuePairs.add(new BasicNameValuePair("State", state));
            nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color", fancy_color));
            nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_From", intensity_from));
            nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_To", intensity_to));
            nameValuePairs.add(new BasicNameValuePair("Natural_Fancy_Color_Overtone", color_overtune));
            nameValuePairs.add(new BasicNameValuePair("Certificate", certificate));

            // Index 1 carries length, 2 carries width and 3 carries height, for both the From and
            // To ranges. Swapping a pair here changes which dimension the server receives.
            nameValuePairs.add(new BasicNameValuePair("measurements_From_1", length_from));
            nameValuePairs.add(new BasicNameValuePair("measurements_From_2", width_from));
            nameValuePairs.add(new BasicNameValuePair("measurements_From_3", height_from));
            nameValuePairs.add(new BasicNameValuePair("measurements_To_1", length_to));
            nameValuePairs.add(new BasicNameValuePair("measurements_To_2", width_to));
            nameValuePairs.add(new BasicNameValuePair("measurements_To_3", height_to));

            nameValuePairs.add(new BasicNameValuePair("Item_Type", Item_Type));
            nameValuePairs.add(new BasicNameValuePair("Enhancement", Enhancement));
            nameValuePairs.add(new BasicNameValuePair("Buyer_Type", Buyer_Type));
            nameValuePairs.add(new BasicNameValuePair("Sieve_Size_From", Sieve_Size_From));
            nameValuePairs.add(new BasicNameValuePair("Sieve_Size_To", Sieve_Size_To));
            nameValuePairs.add(new BasicNameValuePair("Remarks", remarks));

            nameValuePairs.add(new BasicNameValuePair("Brand", ""));

            nameValuePairs.add(new BasicNameValuePair("Treated_Color", treadedColor));
            // Mirrors the endpoint choice above: Edit_ID is present only when the edit endpoint is
            // used.
            if (!this.id.equals("")) {
                nameValuePairs.add(new BasicNameValuePair("Edit_ID", this.id));
            }
            // This text is only written to the log below and is never part of the request body. It
            // lists a subset of the fields under fixed labels.
            String value = "activity_status: " + "1" + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "id: " + "FFF" + "\n" +
                    "Cut: " + cut + "\n" +
                    "txt_Carat_From: " + carat_from + "\n" +
                    "txt_Carat_To: " + carat_to + "\n" +
                    "Color_Type: " + colorType + "\n" +
                    "Color_From: " + color_from + "\n" +
                    "Color_To: " + color_to + "\n" +
                    "Treated_Color: " + treadedColor + "\n" +
                    "Natural_Fancy_Color" + fancy_color + "\n" +
                    "Natural_Fancy_Color: " + fancy_color + "\n" +
                    "Natural_Fancy_Color_Intensity_From: " + intensity_from + "\n" +
                    "Natural_Fancy_Color_Intensity_To: " + intensity_to + "\n" +
                    "Natural_Fancy_Color_Overtone: " + color_overtune + "\n" +
                    "State: " + state + "\n" +
                    "Certificate:" + certificate + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "form_name: " + "FFF" + "\n" +
                    "form_name: " + "FFF" + "\n";

            Log.e("publish buy request", value);

            // UrlEncodedFormEntity encodes the list as application/x-www-form-urlencoded, using
            // HttpClient's default charset when none is given.
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse;
            // Blocks the background thread until the server answers or the connection fails.
            httpResponse = client.execute(request);
            // The whole body is read as a string whatever the HTTP status, so an error page also
            // reaches the callback as ordinary text.
            response = EntityUtils.toString(httpResponse.getEntity());
            Log.e("idex network log", "response" + response);

        } catch (Exception e) {
            // Any exception, including encoding or I/O failures, is only logged, and response
            // keeps its empty value.
            Log.e("idex network log", "expcetion" + e.getMessage());
        }

        return response;
    }

    /**
     * Runs on the UI thread with the string returned by doInBackground.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception from dismiss, such as the window it belonged to having gone away, is
            // swallowed so that the callback below still runs.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // Called on every path, so callers must treat an empty string as a failed request.
        callback.loginCallbak(s);
    }
}
