/*
 * Loads a list from the server by posting the session, customer and user IDs from Pref together
 * with fixed mode, value-string, item and ordering fields, then passes the raw reply to a
 * LoginCallback on the UI thread. No progress dialog is shown. The IDs are read from Pref inside
 * doInBackground, so they are the values stored when the task runs, not when it was constructed.
 */
package com.solretix.ServerTask;

import android.content.Context;
import android.os.AsyncTask;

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

public class GetMyBuyRequestTask extends AsyncTask<Void, Void, String>{
	private Context mContext;
	private LoginCallback mCallback;
	public GetMyBuyRequestTask(Context context, LoginCallback callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		String SID=Pref.getInstance(mContext).getSessionId();
		String custID=Pref.getInstance(mContext).getCustomerId();
		String userId=Pref.getInstance(mContext).getUserId();
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("https://www.gemtrade.example/Search/Services_ASPX.aspx");
		// Sent unchanged as Str_Values on every call.
		String strValue = "5^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^";
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("SID", SID));
			nameValuePairs.add(new BasicNameValuePair("mode", "mobile_list_bo"));
			nameValuePairs.add(new BasicNameValuePair("Str_Values", strValue));
			nameValuePairs.add(new BasicNameValuePair("Item_1", "0"));
			nameValuePairs.add(new BasicNameValuePair("cust_id", custID));
			nameValuePairs.add(new BasicNameValuePair("User_ID", userId));
			nameValuePairs.add(new BasicNameValuePair("Order_By", "ID"));

			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = client.execute(post);
			String serverResponse = EntityUtils.toString(response.getEntity());
			// Returns straight from the try on success; each caught failure falls through to the
			// empty string below, so a failure reaches the callback as an empty string.
			return serverResponse;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mCallback.loginCallbak(result);
	}

}
