/*
 * Runs the SDK's HTTP requests on a per-thread DefaultHttpClient whose cookies all go to one
 * static store, and keeps that store on disk. The first execute call loads the file into the
 * store. Every call, whether the request succeeds or throws, then queues a task on a single
 * background thread that drops expired cookies and rewrites the file. The file holds
 * AdClientCookieStore and SerializableCookie objects, so cookies are copied into and out of them
 * on save and load.
 */
package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.util.Log;

import com.nordenor.android.sdk.Util;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Special facade for execution of all HTTP requests in AdClient SDK Library. Loads cookies before the first request and saves them in a background thread after each request.
 */
public class HttpFacade {

	/**
	 * Used as both the connect timeout and the socket read timeout, in milliseconds.
	 */
	private static final int DEFAULT_HTTP_TIMEOUT = 2500; // 2.5 seconds
	/**
	 * One worker thread runs the cookie saves one at a time in submission order, so two writes to
	 * the file never overlap.
	 */
	private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	private static final String COOKIES_STORAGE = "cookies.storage";
	
	/**
	 * Shared by every thread's client, so a cookie set by a response on one thread is sent by
	 * requests on the others.
	 */
	private static final CookieStore cookieStore = new BasicCookieStore();
	
	/**
	 * Each thread gets its own client, built lazily on its first get, with the shared cookie store
	 * and the SDK user agent.
	 */
	private static final ThreadLocal<DefaultHttpClient> httpClient = new ThreadLocal<DefaultHttpClient>() {
		
		@Override
		protected DefaultHttpClient initialValue() {
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, DEFAULT_HTTP_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, DEFAULT_HTTP_TIMEOUT);
			final DefaultHttpClient client = new DefaultHttpClient(httpParams);
			
			client.setCookieStore(cookieStore);
			client.getParams().setParameter("http.useragent", AbstractAdClientView.USER_AGENT);
			return client;
		}
	};
	
	/**
	 * Read and written only inside the synchronized ensureCookiesLoaded; it is set even when the
	 * file is missing or unreadable, so loading is tried once per process.
	 */
	private static boolean cookiesLoaded = false;
	
	/**
	 * Executes HTTP request
	 * 
	 * @param context
	 * 		application context
	 * @param request
	 * 		http request to execute
	 * @return
	 * 		http response string
	 * @throws IOException
	 * 		if the request or reading the response fails
	 */
	public static String execute(final Context context, HttpUriRequest request) throws IOException {
		// Must run before the request so that persisted cookies are already in the store for the
		// first call.
		ensureCookiesLoaded(context);
		try {
			return httpClient.get().execute(request, new ResponseHandler<String>() {
				@Override
		        public String handleResponse(HttpResponse response) throws IOException {
		            InputStream is = response.getEntity().getContent();
		            try {
						return Util.inputStreamToString(is); 
					}
					finally {
						// Closing in finally releases the stream even when reading the body
						// throws.
						is.close();
					}
		        }
			});
		}
		finally {
			// Placed in finally so cookies are also saved after a failed request; the file work
			// runs off the calling thread.
			singleThreadExecutor.execute(new Runnable() {

				@Override
				public void run() {
					// Expired cookies are removed before writing so they are not persisted.
					cookieStore.clearExpired(new Date());
					saveCookies(context);
				}
			});
		}
	}

	/**
	 * Static synchronized locks on the class, so concurrent first requests load the file only
	 * once.
	 */
	private synchronized static void ensureCookiesLoaded(Context context) {
		if (!cookiesLoaded) {
			loadCookies(context);
			cookiesLoaded = true;
		}
	}

	private static void loadCookies(Context context) {
		try {
			// A missing file throws FileNotFoundException, which is logged at debug level as the
			// no-cookies case.
			FileInputStream fis = context.openFileInput(COOKIES_STORAGE);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				// Any data that is not an AdClientCookieStore ends in the generic catch and leaves
				// the store unchanged.
				setAdClientCookieStore((AdClientCookieStore) in.readObject());
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			Log.d("AdClientSDK", "No cookies storage");
		} catch (Exception e) {
			Log.w("AdClientSDK", "Error loading cookies", e);
		}
    }
	
	private static void saveCookies(Context context) {
		try {
			FileOutputStream fos = context.openFileOutput(COOKIES_STORAGE, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream out = new ObjectOutputStream(fos);
				try {
					out.writeObject(getAdClientCookieStore());
				}
				finally {
					// Closing the object stream flushes its buffered bytes before the file stream
					// is closed.
					out.close();
				}
			}
			finally {
				fos.close();
			}
		} catch (Exception e) {
			Log.w("AdClientSDK", "Error saving cookies", e);
		}
    }
	
	/**
	 * Gets cookie store that supports serialization
	 * 
	 * @return
	 * 		cookie store that supports serialization
	 */
	private static AdClientCookieStore getAdClientCookieStore() {
		AdClientCookieStore result =  new AdClientCookieStore();
		// Holding the store's monitor while copying keeps other threads from changing it mid-copy;
		// the copy, not the live store, is written.
		synchronized (cookieStore) {
			List<Cookie> cookies = cookieStore.getCookies();
		
			for (Cookie cookie : cookies) {
				result.addCookie(cookie);
			}
		}
		
		return result;
	}
	
	/**
	 * Sets client cookie store to existing one
	 * 
	 * @param clientCookieStore
	 * 		client cookie store
	 */
	private static void setAdClientCookieStore(AdClientCookieStore clientCookieStore) {
		// A null store or a missing cookie list leaves the live store unchanged.
		if (clientCookieStore == null) return;
		
		List<SerializableCookie> cookies = clientCookieStore.getCookies();
		if (cookies == null) return;
		
		for (SerializableCookie sCookie : cookies) {
			cookieStore.addCookie(sCookie.getCookie());
		}
	}
}
