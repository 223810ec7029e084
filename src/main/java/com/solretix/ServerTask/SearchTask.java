/*
 * Runs a search on the server by packing the given criteria into one caret-separated search string
 * and POSTing it with the session id, then hands the response body to a LoginCallback. The layout
 * of that string depends on searchType. TYPE_BUY_REQUEST uses one fixed sequence, while any other
 * type uses a longer sequence that also carries enhancementList and grading_report_no. A grading
 * report number of two or more characters replaces the whole string. The progress dialog is shown
 * in onPreExecute and dismissed in onPostExecute.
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

public class SearchTask extends AsyncTask<Void, Void, String> {
    /**
     * The chosen constant is also written as the first field of the search string.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BUY_REQUEST = 5;
    private ProgressDialog mDialog;
    private LoginCallback callback;
    private Context context;
    /**
     * Holds either the response body or the marker "no_result" after a network or protocol
     * failure.
     */
    private String result;

    String shape;
    String carat_from;
    String carat_to;
    String color_type;
    String colorFrom;
    String colorTo;
    String nfcIntensity;
    String nfcOvertone;
    String nfc;
    String clarityFrom;
    String clarityTo;
    String gradinglab;
    String grading_report_no;
    String make_From;
    String make_To;
    String polish;
    String priceFrom;
    String priceTo;
    String country;
    String fluIntList;
    String flucolorList, enhancementList, symm_shade_milky_bla_eye;
    int searchType;

    public SearchTask(LoginCallback callback, Context context, String shape, String carat_from,
                      String carat_to, String color_type, String colorFrom, String colorTo,
                      String nfcIntensity, String nfcOvertone, String nfc, String clarityFrom,
                      String clarityTo, String gradinglab, String grading_report_no,
                      String make_From, String make_To, String polish, String priceFrom,
                      String priceTo, String country, String fluIntList, String flucolorList,
                      String enhancementList, String symm_shade_milky_bla_eye, int searchType) {
        this.callback = callback;
        this.context = context;
        this.shape = shape;
        this.carat_from = carat_from;
        this.carat_to = carat_to;
        this.color_type = color_type;
        this.colorFrom = colorFrom;
        this.colorTo = colorTo;
        this.nfcIntensity = nfcIntensity;
        this.nfcOvertone = nfcOvertone;
        this.nfc = nfc;
        this.clarityFrom = clarityFrom;
        this.clarityTo = clarityTo;
        this.gradinglab = gradinglab;
        this.grading_report_no = grading_report_no;
        this.make_From = make_From;
        this.make_To = make_To;
        this.polish = polish;
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.country = country;
        this.fluIntList = fluIntList;
        this.flucolorList = flucolorList;
        this.enhancementList = enhancementList;
        this.symm_shade_milky_bla_eye = symm_shade_milky_bla_eye;
        this.searchType = searchType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mDialog = ProgressDialog.show(context, "Searching Data...",
                "");
    }

    @Override
    protected String doInBackground(Void... params) {
        String URL = "https://www.gemtrade.example/Search/SearchDiamondsResults.aspx";
        Pref pref = Pref.getInstance(context);
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(URL);
        String search = "";
        // Fields are identified by position, so every ^ and every fixed 0 matters: adding or
        // removing one shifts all later fields. A value containing ^ would split into two fields,
        // and a null argument is written as the text null. This variant never includes
        // enhancementList or grading_report_no.
        if (searchType == TYPE_BUY_REQUEST) {
            search = searchType + "^" +
                    shape + "^" +
                    "2^" +
                    "0^0^" +
                    carat_from + "^" +
                    carat_to + "^" +
                    color_type + "^" +
                    nfcIntensity + "^" +
                    nfcOvertone + "^" +
                    nfc + "^" +
                    colorFrom + "^" +
                    colorTo + "^0^" +
                    clarityFrom + "^" +
                    clarityTo + "^" +
                    make_From + "^" +
                    make_To + "^0^0^0^" +
                    gradinglab + "^1^" +
                    priceFrom + "^" +
                    priceTo + "^0^0^" +
                    country + "^0^0^0^0*0^" +
                    polish + "^" +
                    symm_shade_milky_bla_eye + "^" +
                    fluIntList + "^" +
                    flucolorList + "^^^^^^^^^^^^^^^0^0^0_1_0^0*0*0*0^^^16^0^0^0^0^^^^0^";
        } else {
            // Shares the leading fields with the buy-request layout up to flucolorList. After that
            // it has a different run of fixed fields, with enhancementList and grading_report_no
            // in their own slots.
            search = searchType + "^" +
                    shape + "^" +
                    "2^" +
                    "0^0^" +
                    carat_from + "^" +
                    carat_to + "^" +
                    color_type + "^" +
                    nfcIntensity + "^" +
                    nfcOvertone + "^" +
                    nfc + "^" +
                    colorFrom + "^" +
                    colorTo + "^0^" +
                    clarityFrom + "^" +
                    clarityTo + "^" +
                    make_From + "^" +
                    make_To + "^0^0^0^" +
                    gradinglab + "^1^" +
                    priceFrom + "^" +
                    priceTo + "^0^0^" +
                    country + "^0^0^0^0*0^" +
                    polish + "^" +
                    symm_shade_milky_bla_eye + "^" +
                    fluIntList + "^" +
                    flucolorList + "^^^^^0^0^0^0^^^^^^^0^0^" +
                    enhancementList + "^0^^^" +
                    grading_report_no + "^16^0^0^0^0^0^0^0^";

            // a grading report number replaces all other criteria
            if (grading_report_no.length() >= 2) {
                // With grading_report_no "12345" the search is this fixed prefix followed by
                // 12345^16^0..., so shape, carat, color and every other argument are dropped. A
                // one-character number such as "7" keeps the full string with 7 in its slot.
                // grading_report_no must be non-null for non-buy-request types, since length is
                // called on it.
                search = "1^^1^0^0^^^1^0^0^0^0^0^0^0^0*^0^0*^0^0^0^0^1^0^0^^^0^0^0^0^0*0^0^0*0*0*0*0^0^0^^^^^0^0^0^0^^^^^^^0^0^0_0_0^^^"
                        + grading_report_no + "^16^0^0^0^0^0^^^0";
            }
        }
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Unlike the other tasks, the session id travels in the POST body here rather than in
            // the URL.
            nameValuePairs.add(new BasicNameValuePair("SID", pref.getSessionId()));
            nameValuePairs.add(new BasicNameValuePair("search", search));
            // The request always asks for page 1 with on_page 100, and this task never requests
            // any other page.
            nameValuePairs.add(new BasicNameValuePair("on_page", "100"));
            nameValuePairs.add(new BasicNameValuePair("page", "1"));
            nameValuePairs.add(new BasicNameValuePair("f_from", "mob_ver"));


            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse = httpClient.execute(post);

            result = EntityUtils.toString(httpResponse.getEntity());
            Log.i("", result);
        } catch (ClientProtocolException e) {
            // Both failures map to the "no_result" marker. It is non-null, so the callback
            // receives it like a normal body.
            result = "no_result";
        } catch (IOException e) {
            result = "no_result";
        }
        return result;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Dismissed before the callback, so the dialog is gone even when the callback is skipped.
        mDialog.dismiss();

        // The callback is skipped when the body is null, which EntityUtils.toString can return
        // when the entity has no content stream.
        if (s != null && !isCancelled()) {
            callback.loginCallbak(s);
        }
    }

}
