/*
 * Downloads an RSS feed from the URL passed to execute and turns its items into Rss objects for an
 * RssCallBack. doInBackground only fetches the body as text. XML pull parsing happens in
 * onPostExecute on the UI thread, right after the loading dialog is dismissed. Three flags record
 * whether the parser is inside a link, description or title element, and text events are routed to
 * the current item only while one of them is set and an item is open.
 */
package com.solretix.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.objects.Rss;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssTask extends AsyncTask<String, Void, String> {
    private Context context;
    private ProgressDialog mDialog;


    /**
     * Receives the parsed list on the UI thread once parsing ends, whether it completed or stopped
     * on an exception.
     */
    private RssCallBack callBack;

    public RssTask(Context context, RssCallBack callBack) {
        this.callBack = callBack;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mDialog = ProgressDialog.show(context, "Loading...",
                "");
    }

    @Override
    protected String doInBackground(String... url) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url[0]);
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();

            return EntityUtils.toString(entity);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned after either caught exception. An empty body then produces no items, so the
        // callback gets an empty list.
        return "";


    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mDialog.dismiss();
        // Items are added as each item element closes. If the parser throws partway, the items
        // collected so far are still delivered, because both catch blocks fall through to the
        // callback.
        List<Rss> data = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns local names, so a prefixed element such as
            // atom:link also matches "link" below. Outside an item it is ignored because rss is
            // null.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(s));
            int eventType = xpp.getEventType();
            // Null outside any item element, so channel-level title, link and description text is
            // skipped by the rss != null checks.
            Rss rss = null;
            boolean rssLink = false;
            boolean rssDescrip = false;
            boolean rssTitle = false;

            while (eventType != xpp.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xpp.getName().equalsIgnoreCase("item")) {
                            rss = new Rss();
                        } else if (xpp.getName().equalsIgnoreCase("link")) {
                            rssLink = true;

                        } else if (xpp.getName().equalsIgnoreCase("description")) {
                            rssDescrip = true;

                        } else if (xpp.getName().equalsIgnoreCase("title")) {
                            rssTitle = true;

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xpp.getName().equalsIgnoreCase("item")) {
                            // An item is only added when its closing tag is seen. An unclosed item
                            // at the end of the input is dropped.
                            data.add(rss);
                            rss = null;
                        } else if (xpp.getName().equalsIgnoreCase("link")) {
                            rssLink = false;

                        } else if (xpp.getName().equalsIgnoreCase("description")) {
                            rssDescrip = false;

                        } else if (xpp.getName().equalsIgnoreCase("title")) {
                            rssTitle = false;

                        }
                        break;
                    case XmlPullParser.TEXT:
                        // If more than one flag is set at once, link wins over description, and
                        // description over title.
                        if (rssLink == true && rss != null) {
                            rss.setLink(xpp.getText());
                        } else if (rssDescrip == true && rss != null) {
                            // keep only the first sentence of the description
                            String msg = xpp.getText();
                            // Cuts at the first period anywhere in the text. "Prices rose. Demand
                            // held." gives "Prices rose", text with no period is kept whole, and
                            // "up 2.5 percent" becomes "up 2".
                            int end = msg.indexOf(".");
                            rss.setMessage(end >= 0 ? msg.substring(0, end) : msg);
                        } else if (rssTitle == true && rss != null) {
                            rss.setTitle(xpp.getText());
                        }
                        break;
                }
                // Advances to the next event. The loop ends when END_DOCUMENT is reached or when
                // next throws.
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        callBack.callback(data);

    }

    /**
     * Implemented by the caller and invoked once per task, on the UI thread.
     */
    public interface RssCallBack {
        void callback(List<Rss> data);

    }
}
