/*
 * Runs a stone search by posting the session id and one caret-separated criteria string to a
 * search results page, then hands the response body to a LoginCallback. The constructor stores the
 * criteria and a search type. doInBackground chooses one of three string layouts from that type
 * and from the grading report number, then posts the string with fixed paging values. A "Searching
 * Data..." dialog covers the request and is dismissed in onPostExecute.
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SearchTask extends AsyncTask<Void,Void,String>
{


    /**
     * These values become the first field of the criteria string. TYPE_BUY_REQUEST selects the
     * buy-request layout, and any other value selects the normal layout.
     */
    public static final int TYPE_NORMAL=1;
    public static final int TYPE_BUY_REQUEST=5;


    private Context context;
    private LoginCallback callback;
    private String result;
    String shape,carat_from,carat_to,color_type,colorFrom,colorTo,nfcIntensity,nfcOvertone,nfc,clarityFrom,clarityTo,gradinglab,grading_report_no,make_From,make_To,polish
            ,priceFrom,priceTo,country,fluIntList,flucolorList,enhancementList,symm_shade_milky_bla_eye;
    private ProgressDialog mDialog;

    /**
     * Set from the constructor's type argument; it both picks the layout and leads the string.
     */
    int searchType;

    /**
     * Every criterion is joined into the string as is, so a value containing "^" shifts all later
     * fields, and a null value appears as the text "null".
     */
    public SearchTask(LoginCallback callback, Context context, String shape, String carat_from,
                       String carat_to, String color_type, String colorFrom, String colorTo, String nfcIntensity, String nfcOvertone,
                      String nfc, String clarityFrom, String clarityTo, String gradinglab, String grading_report_no, String make_From, String make_To,
                      String polish, String priceFrom, String priceTo, String country, String fluIntList, String flucolorList, String enhancementList, String symm_shade_milky_bla_eye, int type)
    {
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
        this.searchType = type;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        mDialog = ProgressDialog.show(context, "Searching Data...", "");
    }

    @Override
    public String doInBackground(Void... params)
    {
        Pref pref = Pref.getInstance(context);

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(ServerAddress.of("https://www.gemtrade.example/Search/SearchDiamondsResults.aspx"));

        String search="";
        // Both layouts begin the same way, but the buy-request tail leaves out enhancementList and
        // grading_report_no.
        if(searchType == TYPE_BUY_REQUEST){
             search=searchType+"^"+shape+"^2^0^0^"+carat_from+"^"+carat_to+"^"+color_type+"^"+nfcIntensity+"^"+nfcOvertone+"^"+nfc+"^"
                    +colorFrom+"^"+colorTo+"^0^"+clarityFrom+"^"+clarityTo+"^"+make_From+"^"+make_To+"^0^0^0^"+gradinglab+"^1^"+priceFrom+"^"+priceTo
                    +"^0^0^"+country+"^0^0^0^0*0^"+polish+"^"+symm_shade_milky_bla_eye+"^"+fluIntList+"^"+flucolorList
                    +"^^^^^^^^^^^^^^^0^0^0_1_0^0*0*0*0^^^16^0^0^0^0^^^^0^";
        }else{
              search=searchType+"^"+shape+"^2^0^0^"+carat_from+"^"+carat_to+"^"+color_type+"^"+nfcIntensity+"^"+nfcOvertone+"^"+nfc+"^" +
                    colorFrom+"^"+colorTo+"^0^"+clarityFrom+"^"+clarityTo+"^"+make_From+"^"+make_To+"^0^0^0^"+gradinglab+"^1^"+priceFrom+"^"+priceTo
                    +"^0^0^"+country+"^0^0^0^0*0^"+polish+"^"+symm_shade_milky_bla_eye+"^"+fluIntList+"^"+flucolorList+"^^^^^0^0^0^0^^^^^^^0^0^"
                    +enhancementList+"^0^^^"+grading_report_no+"^16^0^0^0^0^0^0^0^";

            // A report number of two or more characters replaces the whole normal string with a
            // layout that carries only that number, so every other criterion is ignored. With one
            // character or an empty value, the string built above is kept. grading_report_no must
            // not be null here.
            if(grading_report_no.length()>=2){
               //this mean searching with cert no.
                search="1^^1^0^0^^^1^0^0^0^0^0^0^0^0*^0^0*^0^0^0^0^1^0^0^^^0^0^0^0^0*0^0^0*0*0*0*0^0^0^^^^^0^0^0^0^^^^^^^0^0^0_0_0^^^"
                        +grading_report_no+"^16^0^0^0^0^0^^^0";

                }

        }

        try {


            List<NameValuePair> parames = new ArrayList<NameValuePair>();
            // The session id is read from Pref at request time.
            parames.add(new BasicNameValuePair("SID",pref.getSessionId()));
            parames.add(new BasicNameValuePair("search",search));
            // Asks for page 1 with 100 results per page, and this task fetches no later pages.
            parames.add(new BasicNameValuePair("on_page","100"));
            parames.add(new BasicNameValuePair("page","1"));
            parames.add(new BasicNameValuePair("f_from","mob_ver"));

            post.setEntity(new UrlEncodedFormEntity(parames));

            HttpResponse response = httpClient.execute(post);

            result = EntityUtils.toString(response.getEntity());
            // Logs the full response body at info level with an empty tag.
            Log.i("", result);
        } catch (IOException e) {
            // A failed request takes the callback's no-result path, which tells the user and
            // closes the caller's dialog.
            result = "no_result";
        }
        // Returns the body, or "no_result" after an IOException.
        return result;
    }

    @Override
    public void onPostExecute(String s)
    {
        super.onPostExecute(s);
        mDialog.dismiss();
        // Unlike LoginTask, a null body shows nothing to the user; the dialog has already been
        // dismissed at this point.
        if (s != null && !isCancelled())
        {
            callback.loginCallbak(s);
        }

    }
}
