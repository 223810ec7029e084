/*
 * Fetches one record with a GET whose query carries the session id, a fixed mode and the given
 * item id. The reply text then goes to a LoginCallback on the UI thread. The session id is read
 * from Pref in doInBackground, so the value current at run time is used.
 */
package com.solretix.app.ServerTask;

import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.data.Pref;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetEditDiamondRequest extends AsyncTask<Void, Void, String> {

	private String itemID;
	private Context context;
	private LoginCallback callback;

	public GetEditDiamondRequest(String itemID, Context context, LoginCallback callback) {
		this.itemID = itemID;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... voids) {
		String url = "https://www.idexonline.com/Search/SearchDiamondsResults.aspx?SID=" + Pref.getInstance(context).getSessionId() + "&mode=mobile_get_request&id=" + itemID;
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(ServerAddress.of(url));
		try {
			HttpResponse response = client.execute(get);
			return EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a caught IO failure the callback gets an empty string, the same as an empty reply.
		return "";
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		callback.loginCallbak(s);
	}
}
