/*
 * Posts one email address as a form field to a fixed endpoint and reports the reply. onPreExecute
 * opens a progress dialog through CommonMethod, and doInBackground sends the request and keeps the
 * body in result. onPostExecute closes the dialog, then passes the body to ForgotPwdCallback, or
 * shows a toast when no body arrived.
 */
package com.solretix.app.ServerTask;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ForgotPwdTask extends AsyncTask<Void, Void, String> {
	private String email;
	private ForgotPwdCallback forgotPwdCallback;
	/**
	 * Stays null unless a reply body is read; onPostExecute treats null as failure.
	 */
	private String result;
	private ProgressDialog dialog;
	private Context context;

	public ForgotPwdTask(Context context, String email, ForgotPwdCallback forgotPwdCallback) {
		this.email = email;
		this.forgotPwdCallback = forgotPwdCallback;
		this.context = context;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		// The returned dialog is stored so hideProgressDialog can close the same instance later.
		dialog = CommonMethod.showProgressDialog(dialog, context, "Please Wait....");
	}

	@Override
	public String doInBackground(Void... voids) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(ServerAddress.of("https://idexonline.com/Sign_In-MobApiForgotPassword"));
		try {
			List<NameValuePair> pairs = new ArrayList<>();
			pairs.add(new BasicNameValuePair("Email", email));
			post.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse response = client.execute(post);
			result = EntityUtils.toString(response.getEntity());
			Log.i("forgot", result);
		} catch (IOException ignored) {
		}
		// Any IOException, ClientProtocolException included as a subclass, leaves result null.
		// That sends onPostExecute to the toast branch instead of the callback.
		return result;
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		CommonMethod.hideProgressDialog(dialog);
		if (result == null || isCancelled()) {
			Toast.makeText(context, "didnt loged in", Toast.LENGTH_SHORT).show();
		} else {
			forgotPwdCallback.forgotPwdCallbak(result);
		}
	}
}
