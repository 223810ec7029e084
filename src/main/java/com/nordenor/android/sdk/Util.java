/*
 * Static helpers for an ad SDK: they build the ad server URL and query fragments, read HTTP
 * responses into strings, and wrap ad HTML for a WebView. Others parse cookies and JSON, compute
 * hex digests, and run Android checks on permissions, storage, installed packages and the soft
 * keyboard. No mutable state is shared; the constants are the only fields.
 * getConnectionParamsIfOnline and isExternalStorageWritable both gate on getOwnPermissions, which
 * reads the permissions requested in the app manifest rather than their runtime grant state.
 */
package com.nordenor.android.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Browser;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public final static String DEBUG_MESSAGE = "debugMessage";
    public static final String AD_CLIENT_LOG_TAG = "AdClientSDK";
    /**
     * Default server base, used by getBaseUrl when it is given null or a whitespace-only value.
     */
    private static final String BASE_SERVER_URL = "http://api.adnetwork.example";
    /**
     * Placeholders in order: text-align, div height, ad markup, body zoom factor;
     * boilerplateHtmlData fills them when the ad is not laid out full size.
     */
    private static final String HTML_NO_STRETCH_BOILERPLATE_TEMPLATE = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/></head>" +
            "<body style='margin:0;padding:0;text-align:%s;'>" +
            "<div style=\"display:table-cell;height:%s;vertical-align:middle;\">%s</div></table><script>document.body.style.zoom = %s;</script></body></html>";
    /**
     * Placeholders in order: text-align, ad markup.
     */
    private static final String HTML_BOILERPLATE_TEMPLATE = "<html><head></head><body style='margin:0;padding:0;text-align:%s'>%s</body></html>";

    /**
     * With appendAdsApiPath the result ends in "ads-api?" plus the version parameter and a
     * trailing '&', so callers can append further "name=value" pairs directly.
     */
    public static String getBaseUrl(final Object o, boolean appendAdsApiPath){
        StringBuilder sb = new StringBuilder();
        if (o == null) {
            sb.append(BASE_SERVER_URL);
        }else{
            String invokerBaseServerUrl = String.valueOf(o);
            // Removing all whitespace makes a value such as "  " count as blank, so the default
            // base is used instead.
            if (invokerBaseServerUrl != null && !invokerBaseServerUrl.replaceAll("\\s*", "").equals("")) {
                sb.append(invokerBaseServerUrl);
            }else{
                sb.append(BASE_SERVER_URL);
            }
        }
        if (!appendAdsApiPath) return sb.toString();
        // The slash check avoids a doubled separator: base "host/" and base "host" both become
        // "host/ads-api?<field>=1.42&"; sb is never empty here because one branch above always
        // appended a base.
        if (sb.charAt(sb.length()-1) == '/')
            sb.append("ads-api?").
                    append(ParamsType.CP_VERSION.getUrlField()).append("=").append("1.42").append("&");
        else
            sb.append("/ads-api?").
                    append(ParamsType.CP_VERSION.getUrlField()).append("=").append("1.42").append("&");

        return sb.toString();
    }

    /**
     * Reads in chunks of up to 1024 chars using the platform default charset; on IOException it
     * logs and returns whatever was read so far, and the stream is left open for the caller to
     * close.
     */
    public static String inputStreamToString(final InputStream inputStream) {
        final char[] buffer = new char[1024];
        final StringBuilder out = new StringBuilder();
        Reader in = new InputStreamReader(inputStream);
        try {
            for (; ; ) {
                int rsz = in.read(buffer);
                // Reader.read returns -1 at end of stream, which ends the loop.
                if (rsz < 0)
                    break;
                out.append(buffer, 0, rsz);
            }
        } catch (IOException ex) {
            Log.e(AD_CLIENT_LOG_TAG, "Error while reading response.");
        }
        return out.toString();
    }

    /**
     * Returns a query fragment starting "net_access=": "wifi" for Wi-Fi-like links, "wwan" plus
     * carrier fields for mobile, "na" for other types. Returns null when the permission is not
     * declared or no network is connected or connecting.
     */
    public static String getConnectionParamsIfOnline(final Context context) {
        // Checked first so getActiveNetworkInfo is not called without the declared permission.
        if(!getOwnPermissions(context).contains(Manifest.permission.ACCESS_NETWORK_STATE)) {
            Log.e(AD_CLIENT_LOG_TAG, "Permission to access network state missing...");
            return null;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            switch(activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_ETHERNET:
                    return getNetTypeParamBuilder("wifi").toString();
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return getMobileConnectionParams(context);
                default:
                    return getNetTypeParamBuilder("na").toString();
            }
        }
        return null;
    }

    /**
     * Example: operator name "Net One" and operator code "310260" give
     * "net_access=wwan&carrier_name=Net+One&carrier_cc=310&carrier_nc=260".
     */
    private static String getMobileConnectionParams(final Context context) {
        StringBuilder connectionParams = getNetTypeParamBuilder("wwan");
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            String carrierName = telephonyManager.getNetworkOperatorName();
            if(carrierName != null) {
                connectionParams.append("&carrier_name=").append(urlEncode(carrierName));
            }

            String carrierCodes = telephonyManager.getNetworkOperator();
            // The first three characters are the country code and the rest the network code; codes
            // shorter than three characters add neither field.
            if(carrierCodes != null && carrierCodes.length() >= 3) {
                connectionParams.append("&carrier_cc=").append(urlEncode(carrierCodes.substring(0, 3))).
                        append("&carrier_nc=").append(urlEncode(carrierCodes.substring(3)));
            }
        }
        return connectionParams.toString();
    }

    private static StringBuilder getNetTypeParamBuilder(final String type) {
        return new StringBuilder("net_access=").append(type);
    }

    /**
     * Any failure, including malformed or null input, returns null instead of throwing, so callers
     * can use this as a parse-or-null test.
     */
    public static JSONObject testJSON(final String value) {
        try {
            return new JSONObject(value);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * data must not be null. Markup already containing "<html>" is returned unchanged; null
     * textAlign becomes "center". In the non-full-size case the height goes in as a bare number
     * and the zoom is inverted: adHeight 50 and zoom 2.0 give height 50 and body zoom 0.5.
     */
    public static String boilerplateHtmlData(String data, boolean useFullSizeLayout, int adHeight, float zoom, String textAlign) {
        if (textAlign == null)
            textAlign = "center";
        if (!data.contains("<html>")) {
            if (!useFullSizeLayout)
                data = String.format(HTML_NO_STRETCH_BOILERPLATE_TEMPLATE, textAlign, String.valueOf(adHeight), data, String.valueOf(1.0 / zoom));
            else
                data = String.format(HTML_BOILERPLATE_TEMPLATE, textAlign, data);
        }
        return data;
    }

    /**
     * A null script is ignored; otherwise it runs as a "javascript:" URL in the given WebView.
     */
    public static void evalJsCode(final String _jsCode, final WebView webView) {
        String jsCode = _jsCode;
        if (jsCode != null) {
            jsCode = "javascript:" + jsCode;
            webView.loadUrl(jsCode);
        }
    }

    /**
     * getBoolean throws when the key is missing or not boolean, and a null object throws too;
     * every such exception is swallowed, so any of these cases yields false.
     */
    public static boolean isDpiOptimized(final JSONObject jsonObject) {
        boolean dpiOptimized = false;
        try {
            final Boolean value = jsonObject.getBoolean("DPI_OPTIMIZED");
            if (value != null) {
                dpiOptimized = value;
            }
        } catch (Exception e) {
        }
        return dpiOptimized;
    }

    /**
     * Example: header "a=1; sid=abc" with name "sid" gives "abc". Returns null when either
     * argument is null or the name does not occur anywhere in the header.
     */
    public static String extractCookie(final String headerField, final String cookieName) {
        String cookie = null;
        if (cookieName != null && headerField != null) {
            if (!headerField.contains(cookieName))
                return null;
            final String[] items = headerField.split(";");
            for (String item : items) {
                String trimItem = item.trim();
                if (trimItem.startsWith(cookieName)) {
                    // The limit of 2 splits at the first '=' only, so a value that itself contains
                    // '=' is kept whole.
                    final String[] cookieData = item.split("=", 2);
                    cookie = cookieData[1].trim();
                    break;
                }
            }
        }
        return cookie;
    }

    /**
     * True for null, empty, or whitespace-only strings.
     */
    public static boolean isBlank(String s) {
        if (s == null) return true;
        return s.replaceAll("\\s", "").length() == 0;
    }

    /**
     * Returns true unconditionally, regardless of the device's API level.
     */
    public static boolean isHoneycombPlus() {
        return true;
    }

    /**
     * Returns true unconditionally, regardless of the device's API level.
     */
    public static boolean isIceCreamSandwichPlus() {
        return true;
    }

    /**
     * The separator follows every element, including the last: concatenate(",", "a", 1) gives
     * "a,1,". Null elements appear as "null", and a null array gives "".
     */
    public static String concatenate(String separator, Object... e) {
        StringBuilder sb = new StringBuilder("");
        if (e != null)
            for (Object x : e) sb.append(x).append(separator);
        return sb.toString();
    }

    /**
     * Returns the permissions requested in the manifest; on a missing package manager, no
     * requested permissions, or an unknown package name it returns an empty immutable list, so
     * callers can always call contains.
     */
    public static List<String> getOwnPermissions(Context context){
        List<String> permissions = Collections.emptyList();
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                int flags = PackageManager.GET_PERMISSIONS;
                String packageName = context.getPackageName();
                PackageInfo appPackageInfo = pm.getPackageInfo(packageName, flags);
                String[] requestedPermissions = appPackageInfo.requestedPermissions;

                if (requestedPermissions != null)
                    permissions = Arrays.asList(requestedPermissions);
                else
                    Log.e(AD_CLIENT_LOG_TAG, "Application has been given no permissions.");

            }else{
                Log.e(AD_CLIENT_LOG_TAG, "Cannot obtain package manager.");
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e(AD_CLIENT_LOG_TAG, ex.getMessage());
        }
        return permissions;
    }

    /**
     * Parses url as an intent URI, so both plain links and "intent:" URIs work. Component and
     * selector are cleared and the browsable category is added. NEW_TASK lets a non-Activity
     * context start it. Any failure, such as a bad URI or no matching activity, is only logged.
     */
    public static void openBrowsableIfPossible(Context context, String url){
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null){
                // Drop any selector so the intent cannot be redirected to a non-browsable component
                intent.setSelector(null);
                context.startActivity(intent.
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK).
                        addCategory(Intent.CATEGORY_BROWSABLE).
                        setComponent(null).
                        // Pass this application's package name to the browser
                        putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName()));
            }
        } catch (Exception ex) {
            Log.e(Util.AD_CLIENT_LOG_TAG, "Cannot open browsable", ex);
        }
    }

    /**
     * Each key must parse as a long, or NumberFormatException propagates; entries keep the
     * JSONObject's iteration order, so {"12":"a"} gives 12 → "a".
     */
    public static Map<Long, String> toSubIdMap(JSONObject jsonObject) throws JSONException {
        Map<Long, String> result = new LinkedHashMap<Long, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(Long.parseLong(key), jsonObject.getString(key));
        }
        return result;
    }

    /**
     * A null map gives an empty object. Keys are stringified with toString, and a null value makes
     * org.json's put drop that key rather than store it. The returned Object is always a
     * JSONObject.
     */
    public static Object mapToJSON(Map dataMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (dataMap == null)
            return jsonObject;
        for (Object key: dataMap.keySet()) {
            jsonObject.put(key.toString(), dataMap.get(key));
        }
        return jsonObject;
    }

    /**
     * Both conditions must hold: the permission is declared in the manifest and the external
     * storage state is mounted.
     */
    public static boolean isExternalStorageWritable(Context context) {
        List<String> permissions = Util.getOwnPermissions(context);
        if (!permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.w(AD_CLIENT_LOG_TAG, "There is no permission to write external storage granted to application.");
            return false;
        }
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * URL-encodes the given string using UTF-8
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Cannot happen
            throw new RuntimeException(e);
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first; masking with 0xF keeps
     * negative bytes correct, so (byte) 0xAF gives "af". A null array throws.
     */
    public static String hexEncode(final byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (final byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16))
                    .append(Character.forDigit((b & 0xF), 16));
        }

        return sb.toString();
    }

    public static String getSha1Hex(final String input) {
        return getDigestHex("SHA-1", input);
    }

    public static String getMd5Hex(final String input) {
        return getDigestHex("MD5", input);
    }

    /**
     * The input is encoded with the platform default charset before hashing; SHA-1 yields 40 hex
     * chars and MD5 32. An unavailable algorithm yields "" instead of throwing.
     */
    private static String getDigestHex(final String digestName, final String input) {
        try {
            MessageDigest md = MessageDigest.getInstance(digestName);
            return hexEncode(md.digest(input.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            Log.e(AD_CLIENT_LOG_TAG, "No such algorithm: " + digestName, e);
            return "";
        }
    }

    /**
     * Helper method to easy append url params
     */
    public static void appendUrlParam(StringBuilder urlBuilder, String paramName, String paramValue) {
        // The first parameter gets '?', later ones '&'; only the value is encoded, so "u" with
        // ("a", "x y") becomes "u?a=x+y".
        urlBuilder.append(urlBuilder.indexOf("?") < 0 ? '?' : '&')
                .append(paramName)
                .append('=')
                .append(Util.urlEncode(paramValue));
    }

    /**
     * Only null and "" map to null; whitespace-only strings are returned unchanged.
     */
    public static String emptyToNull(String nullable) {
        return nullable == null || nullable.length() == 0 ? null : nullable;
    }

    /**
     * True only when the package is installed with versionCode at least packageVersion; an unknown
     * package gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageFullName, int packageVersion) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageFullName, 0);
            return packageInfo.versionCode >= packageVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The message is formatted only on failure; returning the argument allows inline use, as in
     * field = checkNotNull(arg, ...).
     */
    public static <T> T checkNotNull(T notNull, String message, Object... args){
        if ( notNull == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return notNull;
    }

    /**
     * Acts only for interstitial views, whose context must be an Activity for the cast to succeed.
     * Focus is cleared first, and the keyboard is then hidden via the focused view's window token.
     */
    public static void hideKeyboard(final AbstractAdClientView adClientView) {
        if (adClientView.isInterstitial()) {
            Activity activity = (Activity) adClientView.getContext();
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
                InputMethodManager imm = (InputMethodManager) adClientView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
