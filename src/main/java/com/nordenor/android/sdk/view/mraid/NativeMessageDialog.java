package com.nordenor.android.sdk.view.mraid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a native alert whose buttons come from a JSON object. It reports the tapped button's name
 * back through mraid.nativeDialogCallback.
 */
public class NativeMessageDialog {

    WebView webView;
    /**
     * The slots map to the positive, negative and neutral buttons in that order. A null slot adds
     * no button.
     */
    String[] buttonsName = {null,null,null};

    public NativeMessageDialog(WebView webView){
        this.webView = webView;
    }

    public void showDialog(String message, String buttonsJson) {
        Log.d("AdClientSDK", "showDialog : "+message +",   "+buttonsJson);

        try {
            // The first three of the object's values, in names() order, become the button labels;
            // the keys are never shown. An empty object has no names. Malformed JSON is only
            // logged, which leaves every slot null and the dialog without buttons.
            JSONObject json = new JSONObject(buttonsJson);
            JSONArray names = json.names();
            for (int i = 0; names != null && i < names.length() && i < buttonsName.length; i++) {
                buttonsName[i] = getName(json, names.getString(i));
            }
        } catch (JSONException e) {
            Log.d("AdClientSDK", e.getMessage());
        }

        AlertDialog dialog = new AlertDialog.Builder(webView.getContext()).setTitle(null).create();
        if(message!=null) {
            dialog.setMessage(message);
        }

        if(buttonsName[0]!=null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonsName[0], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendJsResult(buttonsName[0]);
                    dialog.dismiss();
                }
            });
        }

        if(buttonsName[1]!=null) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, buttonsName[1], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendJsResult(buttonsName[1]);
                    dialog.dismiss();
                }
            });
        }

        if(buttonsName[2]!=null) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, buttonsName[2], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendJsResult(buttonsName[2]);
                    dialog.dismiss();
                }
            });
        }

        // Outside taps are disabled. Back presses are too while the dialog has a button, so it
        // then closes only through one of its buttons; without any button, a back press cancels it.
        dialog.setCancelable(buttonsName[0] == null && buttonsName[1] == null && buttonsName[2] == null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    private String getName(JSONObject json, String key) {
        try {
            // The key comes from names(), so it is present. Any failure, such as a value that is not
            // a string, is logged and yields null, which adds no button.
            return (String) json.get(key);
        } catch (JSONException | ClassCastException e) {
            Log.d("AdClientSDK", e.getMessage());
            return null;
        }
    }

    /**
     * Posted to the web view because evaluateJavascript has to run on the UI thread.
     */
    private void sendJsResult(final String result) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // quote() escapes the button name so it stays a single JS string literal
                    webView.evaluateJavascript("mraid.nativeDialogCallback("+JSONObject.quote(result)+");", null);
                }
            });
    }
}
