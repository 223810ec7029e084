/*
 * Sends a buy request, made of many stone criteria, as a URL-encoded form POST and passes the
 * response body to a LoginCallback. The constructor only stores its arguments in fields.
 * doInBackground chooses the add or the edit endpoint by whether id is empty, builds the form from
 * the fields in a fixed order, logs a summary and returns the body, or an empty string on any
 * exception. onPreExecute shows a progress dialog, and onPostExecute dismisses it and then calls
 * back on the UI thread. The session id is read from Pref when the request runs.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solretix.app.data.Pref;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PostBuyRequest extends AsyncTask<Void,Void,String>
{


    /**
     * Used both to build the progress dialog and to reach Pref for the session id.
     */
    private Context context;
    private LoginCallback callback;
    ProgressDialog progressDialog;
    /**
     * Each field holds one form value as text, and none of them is parsed or checked here.
     */
    private String  Fluorescence_Color,Enhancement,cut,carat_from,carat_to,color_from,color_to,fancy_color,intensity_from,
        intensity_to,color_overtune,clarity_from,clarity_to,make_from,make_to,country,state,certificate,height_from,width_from,
        length_from,height_to,width_to,length_to,Sieve_Size_From,Sieve_Size_To,Valid_Until_D,Valid_Until_M,Valid_Until_Y,Item_Type,
        Fluorescence_Intensity_From,Fluorescence_Intensity_To,Asking_Price_From,Asking_Price_To,Buyer_Type,remarks,treadedColor,colorType,id;

    /**
     * The arguments come in a different order from the form fields. Because all of them are
     * Strings, callers must pass them by position in exactly this order, since a swap still
     * compiles.
     */
    public PostBuyRequest(LoginCallback callback,Context context,String Fluorescence_Color,String Enhancement
                          ,String cut,String carat_from,String carat_to,String color_from,String color_to,String fancy_color,String intensity_from,
                          String intensity_to,String color_overtune,String clarity_from,String clarity_to,String make_from,String make_to,String country,String state,String certificate,String height_from,
                          String width_from, String length_from,String height_to,String width_to,String length_to,String Sieve_Size_From,
                          String Sieve_Size_To,String Valid_Until_D,String Valid_Until_M,String Valid_Until_Y,String Item_Type,String Fluorescence_Intensity_From,
                          String Fluorescence_Intensity_To,String Asking_Price_From,
                          String Asking_Price_To,String Buyer_Type,String remarks,String treadedColor,String colorType,String id) {

        this.callback=callback;
        this.context=context;
        // id must not be null, because doInBackground calls id.equals before its try block. Pass
        // "" to add a new request.
        this.id=id;
        this.Fluorescence_Color=Fluorescence_Color;
        this.Enhancement=Enhancement;
        this.cut=cut;
        this.carat_from=carat_from;
        this.carat_to=carat_to;
        this.color_from=color_from;
        this.color_to=color_to;
        this.fancy_color=fancy_color;
        this.intensity_from=intensity_from;
        this.intensity_to=intensity_to;
        this.color_overtune=color_overtune;
        this.clarity_from=clarity_from;
        this.clarity_to=clarity_to;
        this.make_from=make_from;
        this.make_to=make_to;
        this.country=country;
        this.state=state;
        this.certificate=certificate;
        this.height_from=height_from;
        this.width_from=width_from;
        this.length_from=length_from;
        this.height_to=height_to;
        this.width_to=width_to;
        this.length_to=length_to;
        this.Sieve_Size_From=Sieve_Size_From;
        this.Sieve_Size_To=Sieve_Size_To;
        this.Valid_Until_D=Valid_Until_D;
        this.Valid_Until_M=Valid_Until_M;
        this.Valid_Until_Y=Valid_Until_Y;
        this.Item_Type=Item_Type;
        this.Fluorescence_Intensity_From=Fluorescence_Intensity_From;
        this.Fluorescence_Intensity_To=Fluorescence_Intensity_To;
        this.Asking_Price_From=Asking_Price_From;
        this.Asking_Price_To=Asking_Price_To;
        this.Buyer_Type=Buyer_Type;
        this.remarks=remarks;
        this.treadedColor=treadedColor;
        this.colorType=colorType;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread when the task starts; onPostExecute dismisses it only if it is
        // still showing.
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("publish request");
        progressDialog.show();


    }


    @Override
    public String doInBackground(Void... params)
    {
        // an empty id adds a new request, otherwise the existing one is edited
        String url="https://gemtrade.example/Update_Request_Add.asp?SID="+Pref.getInstance(context).getSessionId()+"&go_save=show&f_from=mob_ver&method=post";
        // For example, id "" keeps the add URL, while id "42" switches to the select URL and also
        // adds an Edit_ID field to the form.
        if(!id.equals("")){
           url="https://gemtrade.example/Update_Request_Select.asp?SID="+Pref.getInstance(context).getSessionId()+"&go_save=show&f_from=mob_ver&method=post";
        }
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(ServerAddress.of(url));
       // Starts empty, so a failed request gives the caller "" rather than null.
       String result = "";
        try {


            // Keys are sent exactly as written, including the space in "Provenance Report", so
            // renaming one changes what the server receives.
            List<NameValuePair> parames = new ArrayList<>();
            parames.add(new BasicNameValuePair("Fluorescence_Color",Fluorescence_Color));
            parames.add(new BasicNameValuePair("Fluorescence_Intensity_From",Fluorescence_Intensity_From));
            parames.add(new BasicNameValuePair("Fluorescence_Intensity_To",Fluorescence_Intensity_To));
            parames.add(new BasicNameValuePair("Valid_Until_D",Valid_Until_D));
            parames.add(new BasicNameValuePair("Valid_Until_M",Valid_Until_M));
            parames.add(new BasicNameValuePair("Valid_Until_Y",Valid_Until_Y));
            parames.add(new BasicNameValuePair("Asking_Price_From",Asking_Price_From));
            parames.add(new BasicNameValuePair("Asking_Price_To",Asking_Price_To));
            // activity_status is always "1", and "Provenance Report" and Brand are always sent
            // empty, whatever the constructor received.
            parames.add(new BasicNameValuePair("activity_status","1"));
            parames.add(new BasicNameValuePair("txt_Carat_From",carat_from));
            parames.add(new BasicNameValuePair("txt_Carat_To",carat_to));
            parames.add(new BasicNameValuePair("Color_Type",colorType));
            parames.add(new BasicNameValuePair("Clarity_From",clarity_from));
            parames.add(new BasicNameValuePair("Clarity_To",clarity_to));
            parames.add(new BasicNameValuePair("Make_From",make_from));
            parames.add(new BasicNameValuePair("Make_To",make_to));
            parames.add(new BasicNameValuePair("Cut",cut));
            parames.add(new BasicNameValuePair("Provenance Report",""));
            parames.add(new BasicNameValuePair("Color_From",color_from));
            parames.add(new BasicNameValuePair("Color_To",color_to));
            parames.add(new BasicNameValuePair("Country",country));
            parames.add(new BasicNameValuePair("State",state));
            parames.add(new BasicNameValuePair("Natural_Fancy_Color",fancy_color));
            parames.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_From",intensity_from));
            parames.add(new BasicNameValuePair("Natural_Fancy_Color_Intensity_To",intensity_to));
            parames.add(new BasicNameValuePair("Natural_Fancy_Color_Overtone",color_overtune));
            parames.add(new BasicNameValuePair("Certificate",certificate));
            // Suffix _1 carries length, _2 width and _3 height, for both the From and the To
            // bounds.
            parames.add(new BasicNameValuePair("measurements_From_1",length_from));
            parames.add(new BasicNameValuePair("measurements_From_2",width_from));
            parames.add(new BasicNameValuePair("measurements_From_3",height_from));
            parames.add(new BasicNameValuePair("measurements_To_1",length_to));
            parames.add(new BasicNameValuePair("measurements_To_2",width_to));
            parames.add(new BasicNameValuePair("measurements_To_3",height_to));
            parames.add(new BasicNameValuePair("Item_Type",Item_Type));
            parames.add(new BasicNameValuePair("Enhancement", Enhancement));
            parames.add(new BasicNameValuePair("Buyer_Type",Buyer_Type));
            parames.add(new BasicNameValuePair("Sieve_Size_From",Sieve_Size_From));
            parames.add(new BasicNameValuePair("Sieve_Size_To",Sieve_Size_To));
            parames.add(new BasicNameValuePair("Remarks",remarks));
            parames.add(new BasicNameValuePair("Brand",""));
            parames.add(new BasicNameValuePair("Treated_Color",treadedColor));
            // Edit_ID is appended last and only when editing, which matches the URL chosen above.
            if(!id.equals("")) {
                parames.add(new BasicNameValuePair("Edit_ID", id));
            }
            // This summary is built from the fields for the log only, and its FFF lines never
            // appear in the form that is sent.
            Log.e("publish buy request", "activity_status: 1\n" +
                    "form_name: FFF\n" +
                    "id: FFF\n" +
                    "Cut: "+cut+"\n" +
                    "txt_Carat_From: "+carat_from+"\n" +
                    "txt_Carat_To: "+carat_to+"\n" +
                    "Color_Type: "+colorType+"\n" +
                    "Color_From: "+color_from+"\n" +
                    "Color_To: "+color_to+"\n" +
                    "Treated_Color: "+treadedColor+"\n" +
                    "Natural_Fancy_Color"+fancy_color+"\n" +
                    "Natural_Fancy_Color: "+fancy_color+"\n" +
                    "Natural_Fancy_Color_Intensity_From: "+intensity_from+"\n" +
                    "Natural_Fancy_Color_Intensity_To: "+intensity_to+"\n" +
                    "Natural_Fancy_Color_Overtone: "+color_overtune+"\n" +
                    "State: "+state+"\n" +
                    "Certificate:"+certificate+"\n" +
                    "form_name: FFF\n" +
                    "form_name: FFF\n" +
                    "form_name: FFF\n" +
                    "form_name: FFF\n" +
                    "form_name: FFF\n" +
                    "form_name: FFF\n");



            // UrlEncodedFormEntity encodes every name and value, so spaces and symbols in the
            // criteria need no escaping here.
            post.setEntity(new UrlEncodedFormEntity(parames));

            HttpResponse response = httpClient.execute(post);

            result=EntityUtils.toString(response.getEntity());
            Log.e("gemtrade network log","response"+result);
        } catch (Exception e) {
            // Any exception, whether from encoding, the network or reading the body, yields an
            // empty body, so the callback receives "" and not null.
            result="";

            Log.e("gemtrade network log", "expcetion" + e.getMessage());
        }
        return result;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        // The dialog is checked before dismissing, and any dismiss error is swallowed so that the
        // callback below still runs.
        if(progressDialog != null && progressDialog.isShowing()){
            try
            {
                progressDialog.dismiss();
            }catch (Exception e){

            }

        }



        // Runs on success and on failure alike, so the callback must treat "" as the failure case.
        callback.loginCallbak(s);
    }
}
