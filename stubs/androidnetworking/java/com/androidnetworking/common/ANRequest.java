// Stand-in for the networking library com.androidnetworking, which no registry here serves: only what the older
// com.solretix.fragments.FragmentSearchParams calls.
package com.androidnetworking.common;

import android.os.AsyncTask;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.solretix.app.ServerTask.ServerAddress;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A POST with a JSON body. The body is sent on a background thread; the reply, parsed as a JSON object, goes to
 * the listener's onResponse on the main thread, and any failure to its onError. The url goes through the app's
 * setting (ServerAddress) like every other request.
 */
public class ANRequest {

    private final String url;
    private final JSONObject body;

    private ANRequest(String url, JSONObject body) {
        this.url = url;
        this.body = body;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ServerAddress.of(url)).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder reply = new StringBuilder();
                    for (String line; (line = reader.readLine()) != null; ) {
                        reply.append(line).append('\n');
                    }
                    reader.close();
                    return new JSONObject(reply.toString());
                } catch (Exception e) {
                    // A 4xx or 5xx reply fails here as the IOException thrown by
                    // HttpURLConnection's getInputStream, so the listener gets no status code or
                    // error body, which the library's ANError would carry.
                    return new ANError(e);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof JSONObject) {
                    listener.onResponse((JSONObject) result);
                } else {
                    listener.onError((ANError) result);
                }
            }
        }.execute();
    }

    public static class PostRequestBuilder {

        private final String url;
        private JSONObject body;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            this.body = body;
            return this;
        }

        /** Kept for the caller; this stand-in does not cancel requests by tag. */
        public PostRequestBuilder setTag(Object tag) {
            return this;
        }

        /** Kept for the caller; this stand-in runs requests in the order they are made. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, body);
        }
    }
}
