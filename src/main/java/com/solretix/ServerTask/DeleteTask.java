/*
 * Deletes one item on the server by sending a GET with the session ID and the item ID in the query
 * string, then hands the raw response body to a LoginCallback on the UI thread. The session ID is
 * read from Pref once, on the thread that constructs the task, so a session change after
 * construction is not seen.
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

public class DeleteTask extends AsyncTask<Void, Void, String>{
	private Context context;
	private LoginCallback callback;
	private String sessionID;
	private String itemID;
	public DeleteTask(Context context,String itemID,LoginCallback callback) {
		this.context = context;
		this.itemID = itemID;
		this.callback = callback;
		sessionID = Pref.getInstance(context).getSessionId();
	}

	@Override
	protected String doInBackground(Void... params) {
		String url = "https://www.gemtrade.example/Update_Request_Select.asp?SID="+sessionID+"&I_Del="+itemID+"&Go_Remo=1&f_from=mobile_list_bo";
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		// Stays empty if the request throws, so on failure the callback receives an empty string
		// rather than null.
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
