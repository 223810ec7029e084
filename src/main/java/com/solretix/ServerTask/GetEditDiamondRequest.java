/*
 * Fetches one item's data by sending a GET whose query string carries the session ID and the item
 * ID, then passes the raw reply to a LoginCallback on the UI thread.
 */
package com.solretix.ServerTask;

import android.content.Context;
import android.os.AsyncTask;

import com.solretix.data.Pref;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetEditDiamondRequest extends AsyncTask<Void, Void, String>{
	private Context context;
	private LoginCallback callback;
	private String itemID;
	public GetEditDiamondRequest(String itemID,Context context, LoginCallback callback) {
		this.itemID = itemID; 
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The session ID is read from Pref when the task runs, not when it is built; itemID is
		// appended as given, so it must contain only characters valid in a query string.
		String url = "https://www.gemtrade.example/Search/SearchDiamondsResults.aspx?SID="+Pref.getInstance(context).getSessionId()+"&mode=mobile_get_request&id="+itemID;
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		// Stays empty on any caught failure, so the callback then gets an empty string.
		String serverResponse = "";
		try {
			HttpResponse response = client.execute(get);
			serverResponse = EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return serverResponse;
	}
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		callback.loginCallbak(result);
	}

}
