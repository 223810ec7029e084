/*
 * Downloads an RSS feed from the URL passed to execute and turns its items into a list of Rss
 * objects for an RssCallBack. doInBackground only fetches the body as text. Parsing happens in
 * onPostExecute on the UI thread with an XmlPullParser, which copies each item's title, link and
 * shortened description. The callback is called once with whatever items were completed, even when
 * fetching or parsing failed part way through.
 */
package com.solretix.app.ServerTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.solretix.app.objects.Rss;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssTask extends AsyncTask<String,Void,String> {

    private RssCallBack callBack;
    private Context context;
    private ProgressDialog mDialog;

    public RssTask(Context context, RssCallBack callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread and dismissed first thing in onPostExecute, before parsing
        // starts.
        mDialog = ProgressDialog.show(context, "Loading...", "");
    }

    @Override
    protected String doInBackground(String... params) {
        HttpClient client = new DefaultHttpClient();
        // Only params[0] is read, so execute must be given at least one URL or this line throws.
        HttpGet get = new HttpGet(ServerAddress.of(params[0]));
        try {
            HttpResponse response = client.execute(get);
            return EntityUtils.toString(response.getEntity());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and an empty body makes the parse below produce an
        // empty list.
        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mDialog.dismiss();
        Rss rss = null;
        // Collects finished items, and an item whose end tag is never reached is not added.
        List<Rss> list = new ArrayList<Rss>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // The whole response is already held as a String and is parsed from memory.
            xpp.setInput(new StringReader(s));
            int eventType = xpp.getEventType();
            // These flags mark which element's text is being read. inLink marks the link element,
            // not the item.
            boolean inLink = false, inSummary = false, inTitle = false;
            while (true) {
                if (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Start of an entry
                        if (xpp.getName().equalsIgnoreCase("item")) {
                            // Each item start begins a fresh Rss. Title, link or description text
                            // outside any item, such as the channel's own, is ignored because rss
                            // is null there.
                            rss = new Rss();
                        } else if (xpp.getName().equalsIgnoreCase("link")) {
                            inLink = true;
                        } else if (xpp.getName().equalsIgnoreCase("description")) {
                            inSummary = true;
                        } else if (xpp.getName().equalsIgnoreCase("title")) {
                            inTitle = true;
                        }
                    } else if (eventType == XmlPullParser.TEXT && inLink) {
                        // Entry link found
                        if (rss != null) {
                            rss.setLink(xpp.getText());
                        }
                    } else if (eventType == XmlPullParser.TEXT && inSummary) {
                        // the message is the description up to its first period
                        if (rss != null) {
                            String text = xpp.getText();
                            // For example, "Prices rose. Markets were calm." gives the message
                            // "Prices rose", while text with no period is kept whole.
                            int i = text.indexOf(".");
                            rss.setMessage(i >= 0 ? text.substring(0, i) : text);
                        }
                    } else if (eventType == XmlPullParser.TEXT && inTitle) {
                        if (rss != null) {
                            rss.setTitle(xpp.getText());
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xpp.getName().equalsIgnoreCase("item")) {
                            list.add(rss);
                            // Clearing rss here makes any text between items fall outside the null
                            // checks above.
                            rss = null;
                        } else if (xpp.getName().equalsIgnoreCase("link")) {
                            inLink = false;
                        } else if (xpp.getName().equalsIgnoreCase("description")) {
                            inSummary = false;
                        } else if (xpp.getName().equalsIgnoreCase("title")) {
                            inTitle = false;
                        }
                    }
                    // Advances to the next event, and the loop ends when it reaches END_DOCUMENT.
                    eventType = xpp.next();
                } else {
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also runs after a parse error, delivering the items completed before it.
        callBack.callback(list);
    }

    /**
     * Implemented by the caller, which receives the parsed list on the UI thread.
     */
    public interface RssCallBack {
        public void callback(List<Rss> list);
    }
}
