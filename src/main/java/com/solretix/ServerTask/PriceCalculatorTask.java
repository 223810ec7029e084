/*
 * Requests a computed price from the server with a GET carrying cut, carat, color, clarity, make
 * and grading lab, then passes the raw body to a LoginCallback. The constructor stores the
 * criteria, onPreExecute shows a progress dialog, doInBackground builds the query and reads the
 * response, and onPostExecute hands the text on before closing the dialog.
 */
package com.solretix.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.Model.Pr;
import com.solretix.Model.PriceCalculatorData;
import com.solretix.data.Pref;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PriceCalculatorTask extends AsyncTask<Void, Void, String> {
    PriceCalculatorData priceCalculatorData = new PriceCalculatorData();
    private String cut;
    private String carat;
    private String color;
    private String clarity;
    private String make;
    private String gradinglab;
    private LoginCallback loginCallback;
    private Context context;
    private ProgressDialog dialog;
    private Pr pr;

    public PriceCalculatorTask(Context context, String cut, String carat, String color,
                               String clarity, String make, String gradinglab,
                               LoginCallback loginCallback) {
        this.cut = cut;
        this.carat = carat;
        this.color = color;
        this.clarity = clarity;
        this.make = make;
        this.gradinglab = gradinglab;
        this.loginCallback = loginCallback;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread, so context must be able to show a dialog.
        dialog = ProgressDialog.show(context, "Calculating..", "");
    }

    @Override
    protected String doInBackground(Void... params) {
        String response = "";
        // Values are placed in the query string without URL encoding. The next statement escapes
        // only spaces, so a cut of "Round Brilliant" becomes "Round%20Brilliant", and any other
        // character is sent as given.
        String sUrlRequest = "https://www.gemtrade.example/DPService.asp?SID=" + Pref.getInstance(context).getSessionId() +
                "&cut=" + cut + "&carat=" + carat +
                "&color=" + color + "&clarity=" + clarity
                + "&make=" + make + "&cert=" + gradinglab;
        sUrlRequest = sUrlRequest.replaceAll(" ", "%20");
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(sUrlRequest);
        // On an IOException the stack trace is printed and response stays empty.
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            response = EntityUtils.toString(httpResponse.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback runs while the dialog is still showing. It is dismissed only after the
        // callback returns.
        loginCallback.loginCallbak(s);
        dialog.dismiss();
    }
}
