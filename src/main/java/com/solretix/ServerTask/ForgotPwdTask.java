/*
 * Requests a password reset by posting the email address as a form field, with a progress dialog
 * shown while it runs. The dialog is opened in onPreExecute and closed in onPostExecute, both on
 * the UI thread, while the request itself runs in doInBackground. The reply goes to the
 * ForgotPwdCallback only when a body was read; otherwise a toast is shown.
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

public class ForgotPwdTask extends AsyncTask<Void, Void, String>{
	private ProgressDialog dialog;
	private ForgotPwdCallback forgotPwdCallback;
	private Context context;
	/**
	 * result stays null until a reply body is read, and onPostExecute treats null as failure.
	 */
	private String email,result;
	public ForgotPwdTask(Context context,String email,ForgotPwdCallback forgotPwdCallback) {
		this.email = email;
		this.forgotPwdCallback = forgotPwdCallback;
		this.context = context;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The returned dialog is kept so that onPostExecute can pass it to hideProgressDialog.
		dialog = CommonMethod.showProgressDialog(dialog, context, "Please Wait....");
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://gemtrade.example/Sign_In-MobApiForgotPassword");
		try{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("Email", email));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// A ClientProtocolException or IOException from here on is caught and ignored, which
			// leaves result null.
			HttpResponse response = client.execute(post);
			result=EntityUtils.toString(response.getEntity());
			Log.i("forgot",result);
		}catch(ClientProtocolException ce){
		}catch(IOException ie){
		}
		return result;
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		CommonMethod.hideProgressDialog(dialog);
		if(result!=null && !isCancelled()){
			forgotPwdCallback.forgotPwdCallbak(result);
		}else{
			Toast.makeText(context,"didnt loged in", Toast.LENGTH_SHORT).show();
		}
	}
}
