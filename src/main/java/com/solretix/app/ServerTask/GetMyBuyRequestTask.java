/*
 * Posts a form of mostly constant fields and hands the reply text to a LoginCallback on the UI
 * thread. Session, customer and user ids are read from Pref inside doInBackground, on the
 * background thread at run time. They are sent as SID, cust_id and User_ID alongside the constant
 * mode, Str_Values, Item_1 and Order_By values.
 */
package com.solretix.app.ServerTask;

import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.data.Pref;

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

public class GetMyBuyRequestTask extends AsyncTask<Void, Void, String> {
	private Context mContext;
	private LoginCallback mCallback;

	public GetMyBuyRequestTask(Context context, LoginCallback callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	protected String doInBackground(Void... voids) {
		String sessionID = Pref.getInstance(mContext).getSessionId();
		String customerID = Pref.getInstance(mContext).getCustomerId();
		String userID = Pref.getInstance(mContext).getUserId();
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(ServerAddress.of("https://www.idexonline.com/Search/Services_ASPX.aspx"));
		try {
			List<NameValuePair> pair = new ArrayList<>();
			pair.add(new BasicNameValuePair("SID", sessionID));
			pair.add(new BasicNameValuePair("mode", "mobile_list_bo"));
			// Sent verbatim as a constant; nothing in this class builds or changes it.
			pair.add(new BasicNameValuePair("Str_Values", "5^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"));
			pair.add(new BasicNameValuePair("Item_1", "0"));
			pair.add(new BasicNameValuePair("cust_id", customerID));
			pair.add(new BasicNameValuePair("User_ID", userID));
			// Ordering is fixed at the constant ID, since the constructor takes no sort argument.
			pair.add(new BasicNameValuePair("Order_By", "ID"));
			post.setEntity(new UrlEncodedFormEntity(pair));
			HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A caught IO failure yields an empty string, which still reaches the callback.
		return "";
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		mCallback.loginCallbak(s);
	}
}
