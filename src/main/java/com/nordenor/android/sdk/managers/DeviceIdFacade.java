package com.nordenor.android.sdk.managers;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nordenor.android.sdk.Util;

public class DeviceIdFacade {
	
	private static String LOG_TAG = "DeviceIdFacade";

	/**
	 * Appends device id parameters to url builder in a convenient way
	 * 
	 * @param context
	 * 		context
	 * @param urlBuilder
	 * 		url builder to be appended
	 */
	public static void appendDeviceIdToUrl(Context context, StringBuilder urlBuilder) {
		// sending Advertisement ID is preferable, device ID/android ID hashes are the fallback
		if (!AdvertizingIdFacade.appendAdvertizingIdToUrlIfAvailable(context, urlBuilder)) {
			// no Advertisement ID - send Device ID/Android ID
			String deviceId = getDeviceIdOrNull(context);
			// Only one pair is ever appended. The order is advertising ID, then device ID hashes,
			// then Android ID hashes, otherwise nothing.
			if (deviceId != null) {
				// Only SHA-1 and MD5 hex digests are sent, never the raw ID.
				Util.appendUrlParam(urlBuilder, "device_id_sha1", Util.getSha1Hex(deviceId));
				Util.appendUrlParam(urlBuilder, "device_id_md5", Util.getMd5Hex(deviceId));
			} else {
				String androidId = getAndroidIdOrNull(context);
				if (androidId != null) {
					Util.appendUrlParam(urlBuilder, "android_id_sha1", Util.getSha1Hex(androidId));
					Util.appendUrlParam(urlBuilder, "android_id_md5", Util.getMd5Hex(androidId));
				}
			}
		}	
	}
	
	private static String getDeviceIdOrNull(Context context) {
        try {
        	// Exceptions here, such as a missing phone-state permission or no telephony service,
        	// return null. The caller then falls back to the Android ID.
        	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return Util.emptyToNull(telephonyManager.getDeviceId());
        } catch (Exception e) {
        	Log.i(LOG_TAG, "Cannot get Device ID: " + e.getMessage());
            return null;
        }
    }
	
	private static String getAndroidIdOrNull(Context context) {
        try {
            return Util.emptyToNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
        	// Logged as an error because reading ANDROID_ID requires no permission.
        	Log.e(LOG_TAG, "Should never happen", e);
            return null;
        }
    }
}
