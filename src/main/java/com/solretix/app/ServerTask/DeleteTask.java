/*
 * Sends one GET whose query carries the session id, the given item id and fixed flags.
 * onPostExecute then passes the reply text to a LoginCallback on the UI thread.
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

public class DeleteTask extends AsyncTask<Void, Void, String> {

	private String sessionID;
	private LoginCallback callback;
	private String itemID;
	private Context context;

	public DeleteTask(Context context, String itemID, LoginCallback callback) {
		this.context = context;
		this.itemID = itemID;
		this.callback = callback;
		// Read once here on the constructing thread, so a session id changed in Pref before the
		// task runs is not picked up.
		sessionID = Pref.getInstance(context).getSessionId();
	}

	@Override
	protected String doInBackground(Void... voids) {
		String url = "https://www.idexonline.com/Update_Request_Select.asp?SID=" + sessionID + "&I_Del=" + itemID + "&Go_Remo=1&f_from=mobile_list_bo";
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
		// Reached only after a caught IO failure. The callback then gets an empty string, which
		// looks the same as an empty reply.
		return "";
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		callback.loginCallbak(s);
	}
}
