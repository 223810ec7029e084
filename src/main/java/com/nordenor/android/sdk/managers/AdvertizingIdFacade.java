package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.util.Log;

import com.nordenor.android.sdk.Util;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertizingIdFacade {
	
	private static String LOG_TAG = "AdvertizingIdFacade";
	
	/**
	 * Appends Google Advertizing ID if available. If exception occurs and we can't get Advertizing ID, method does nothing
	 * 
	 * @param context
	 * 		context
	 * @param urlBuilder
	 * 		url builder to append
	 * @return
	 * 		<code>true</code> if parameter was successfully appended to url builder, <code>false</code> - otherwise
	 */
	public static boolean appendAdvertizingIdToUrlIfAvailable(Context context, StringBuilder urlBuilder) {
		// Catching Throwable also covers errors such as missing Play services classes. Any failure
		// returns false so the caller can use a fallback ID.
		try {
			AdvertisingIdClient.AdvertisingIdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			String advertisingId = adInfo.getId();
			
			Util.appendUrlParam(urlBuilder, "google_ad_id", advertisingId);
			return true;
		} catch (Throwable e) {
			Log.i(LOG_TAG, String.valueOf(e.getMessage()));
			return false;
		}
	}
}
