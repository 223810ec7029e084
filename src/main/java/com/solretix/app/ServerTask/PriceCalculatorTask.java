/*
 * Asks the server for a price for one stone by putting its cut, carat, color, clarity, make and
 * grading lab into the query of a GET request, and passes the response body to a LoginCallback. A
 * "Calculating.." dialog is shown while the request runs and is dismissed only after the callback
 * returns. The session id is read from Pref inside doInBackground.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.Model.Pr;
import com.solretix.app.Model.PriceCalculatorData;
import com.solretix.app.data.Pref;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PriceCalculatorTask extends AsyncTask<Void,Void,String>
{
    private ProgressDialog dialog;
    private Context context;
    private String cut, carat, color, clarity, make, gradinglab;
    private LoginCallback loginCallback;
    private Pr pr;

    PriceCalculatorData priceCalculatorData = new PriceCalculatorData();



    public PriceCalculatorTask(Context context, String cut, String carat, String color, String clarity, String make, String gradinglab,LoginCallback loginCallback)
    {

        this.cut = cut;
        this.carat = carat;
        this.color = color;
        this.clarity = clarity;
        this.make = make;
        this.gradinglab = gradinglab;
        this.loginCallback=loginCallback;
        this.context=context;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        dialog=ProgressDialog.show(context,"Calculating..","");
    }


    @Override
    public String doInBackground(Void... params)
    {
        Pref pref = Pref.getInstance(context);

        String response="";

        try
        {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();

            // Only spaces are escaped, to %20, and other characters go into the URL unchanged. For
            // example, a cut of "Round Brilliant" becomes cut=Round%20Brilliant.
            HttpGet httpGet = new HttpGet(ServerAddress.of(("https://www.gemtrade.example/DPService.asp?SID="+pref.getSessionId() +"&cut="
                    +cut +"&carat=" +carat +"&color=" +color +"&clarity=" +clarity +"&make=" +make +"&cert=" +gradinglab).replaceAll(" ", "%20")));

            HttpResponse httpResponse = defaultHttpClient.execute(httpGet);

            HttpEntity httpEntity = httpResponse.getEntity();

            response= EntityUtils.toString(httpEntity);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stays "" when an IOException is thrown, so the callback gets an empty string instead of
        // null.
        return response;
    }

    @Override
    public void onPostExecute(String s)
    {
        super.onPostExecute(s);
        // The callback runs before the dismiss, so anything it opens appears while the progress
        // dialog is still up.
        loginCallback.loginCallbak(s);
        dialog.dismiss();
    }
}
