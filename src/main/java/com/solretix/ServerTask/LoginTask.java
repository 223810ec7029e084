/*
 * Logs a user in by posting the user name and password as form fields, with a progress dialog
 * shown from onPreExecute until onPostExecute. The request runs in doInBackground off the UI
 * thread. The raw reply goes to the LoginCallback only when a body was read, and a toast is shown
 * otherwise.
 */
package com.solretix.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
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

public class LoginTask extends AsyncTask<Void, Void, String>{
	private ProgressDialog dialog;
	private LoginCallback callback;
	private Context context;
	/**
	 * result is null until a reply body is read, and onPostExecute treats null as failure.
	 */
	private String user,password,result;
	public LoginTask(Context context,String user,String password,LoginCallback callback) {
		this.user = user;
		this.password = password;
		this.callback = callback;
		this.context = context;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The returned dialog is stored so that hideProgressDialog can close it later.
		dialog = CommonMethod.showProgressDialog(dialog, context, "Please Wait....");
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://www.gemtrade.example/search/mobilelogin.aspx?names=1");
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("Lgn_idex", user));
			nameValuePairs.add(new BasicNameValuePair("Psw_idex", password));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			// A ClientProtocolException or IOException from here on is caught and ignored, which
			// leaves result null and leads onPostExecute to show the toast instead of calling
			// back.
			HttpResponse response = client.execute(post);
			result=EntityUtils.toString(response.getEntity());
			Log.i("",result);
		}catch(ClientProtocolException ce){
		}catch(IOException ie){
		}
		return result;
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		CommonMethod.hideProgressDialog(dialog);
		if(result!=null && !isCancelled()){
			callback.loginCallbak(result);
		}else{
			Toast.makeText(context,"didnt loged in", Toast.LENGTH_SHORT).show();
		}
	}
}
