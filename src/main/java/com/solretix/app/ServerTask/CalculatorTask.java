/*
 * Fetches a price per carat on a background thread and returns it on the main thread. onPreExecute
 * shows the shared progress dialog. doInBackground builds a query from the four constructor
 * strings and sends a GET through ServerAddress.of. onPostExecute hides the dialog, then passes an
 * all-digit body to the callback's loginCallbak and shows any other result as a toast.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solretix.app.Utills.CommonMethod;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Asks the price report for the price per carat of a cut, carat, colour and clarity. The report answers the
 * whole-number price, which goes to the callback, or the reason it has none, which is shown.
 */
public class CalculatorTask extends AsyncTask<Void, Void, String> {

    /**
     * Set in onPreExecute and dismissed in onPostExecute, so both steps must run on the same task
     * instance.
     */
    private ProgressDialog dialog;
    private final Context context;
    private final String cut, carat, color, clarity;
    private final LoginCallback callback;

    public CalculatorTask(Context context, String cut, String carat, String color, String clarity, LoginCallback callback) {
        this.context = context;
        this.cut = cut;
        this.carat = carat;
        this.color = color;
        this.clarity = clarity;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        dialog = CommonMethod.showProgressDialog(dialog, context, "Please Wait....");
    }

    @Override
    protected String doInBackground(Void... params) {
        String url = "http://www.caratexchange.example/DiamondPrices/calculator.asp?cut=" + cut + "&carat=" + carat
                + "&color=" + color + "&clarity=" + clarity;
        try {
            // Spaces become %20 before the host is swapped. Any failure, whether in the request or
            // in reading the body, becomes null, so onPostExecute reports it and the task does not
            // throw.
            return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(ServerAddress.of(url.replaceAll(" ", "%20")))).getEntity()).trim();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String price) {
        CommonMethod.hideProgressDialog(dialog);
        // Only a body made of digits counts as a price: "1250" goes to the callback, while "1,250"
        // or "12.5" fails the match and is shown as toast text.
        if (price != null && price.matches("\\d+")) {
            callback.loginCallbak(price);
        } else {
            // A null body (a failed request) or an empty one shows "No Data Found"; any other text
            // is the report's own reason.
            Toast.makeText(context, price == null || price.isEmpty() ? "No Data Found" : price, Toast.LENGTH_SHORT).show();
        }
    }
}
