/*
 * Posts a user name and password as a URL-encoded form to a login page on a background thread and
 * hands the raw response body to a LoginCallback. onPreExecute shows a progress dialog,
 * doInBackground sends the request and stores the body in result, and onPostExecute hides the
 * dialog and then either calls back or shows a short toast.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solretix.app.Utills.CommonMethod;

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

public class LoginTask extends AsyncTask<Void,Void,String>
{

    private ProgressDialog dialog;
    /**
     * Holds the response body; it stays null when the request throws, and onPostExecute treats
     * null as failure.
     */
    private String result;
    private String user,password;
    private LoginCallback callback;
    private Context context;

    public LoginTask(Context context, String user, String password, LoginCallback callback)
    {

        this.user = user;
        this.password = password;
        this.callback = callback;
        this.context=context;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // CommonMethod receives the still-null dialog field and returns the dialog to keep, and
        // hideProgressDialog later takes that same reference.
        dialog = CommonMethod.showProgressDialog(dialog,context,"Please Wait....");
    }

    @Override
    protected String doInBackground(Void... params)
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(ServerAddress.of("https://www.gemtrade.example/search/mobilelogin.aspx?names=1"));

        try
        {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The two credentials go out under these fixed keys and are URL-encoded by
            // UrlEncodedFormEntity.
            nameValuePairs.add(new BasicNameValuePair("Lgn_idex", user));
            nameValuePairs.add(new BasicNameValuePair("Psw_idex", password));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(post);

            result=EntityUtils.toString(response.getEntity());

        } catch (ClientProtocolException e)
        {

        } catch (IOException e)
        {

        }

        // After a ClientProtocolException or IOException nothing has been assigned, so null is
        // returned.
        return result;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        CommonMethod.hideProgressDialog(dialog);

        // A null body shows the toast instead of calling back, but any non-null body reaches the
        // callback, including an empty string or an error page.
        if (s!=null && !isCancelled())
        {
            callback.loginCallbak(s);
        }else
        {
            Toast.makeText(context, "didnt loged in", Toast.LENGTH_SHORT).show();
        }
    }

}
