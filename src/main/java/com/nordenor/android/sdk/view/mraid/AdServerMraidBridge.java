/*
 * Exposes ad-view operations to the page's JavaScript through @JavascriptInterface methods, which
 * the WebView calls off the UI thread. Calls that change the view, such as expand, close, open,
 * error reporting and native dialogs, are posted to the view so they run on its thread. Logging,
 * placement type, expansion properties and the download settings run on the calling thread. One
 * expansion metrics object per bridge is filled by setExpandProperties and returned by
 * getAdServerExpansionMetrics.
 */
package com.nordenor.android.sdk.view.mraid;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nordenor.android.sdk.view.AdClientView;

public class AdServerMraidBridge {
    private final AdClientView view;
    private AdServerExpansionMetrics adServerExpansionMetrics;

    public AdServerMraidBridge(AdClientView view) {
        this.view = view;
        this.adServerExpansionMetrics = new AdServerExpansionMetrics(view);
    }

    @JavascriptInterface
    public void sendJSErrorMessage(final String message) {
        Log.d("AdClientSDK", "JSErrorMessage : "+message);
        view.post(new Runnable() {

            @Override
            public void run() {
                view.sendJSErrorMessage(message);
            }
        });

    }

    @JavascriptInterface
    public void logEntry(String message){
        Log.d("AdClientSDK", message);
    }
	
	@JavascriptInterface
	public void setPlacementType(int placementType) {
        // A code other than 0 or 1 finds no placement type, so null is passed to the view.
        view.setPlacementType(AdServerMRAIDPlacementType.getPlacementTypeByCode(placementType));
	}
	
	@JavascriptInterface
	public void expand() {
		view.post(new Runnable() {

			@Override
			public void run() {
				view.resize();
			}
		});
	}
	
	@JavascriptInterface
	public void expand(final String url) {
		view.post(new Runnable() {

			@Override
			public void run() {
				view.resize(url);
			}
		});
	}
	
	@JavascriptInterface
	public void close() {
		view.post(new Runnable() {

			@Override
			public void run() {
				view.close();
			}
		});
	}
	
	@JavascriptInterface
	public void open(final String url) {
		view.post(new Runnable() {

			@Override
			public void run() {
				String urlValidated;
				if (url.startsWith("http://") || url.startsWith("https://")) {
					urlValidated = url;
				} else {
					urlValidated = "http://" + url;
				}

				if (!view.getWebViewClient_2().overrideUrlLoading(view, urlValidated)) {
					view.loadUrl(urlValidated);
				}
			}
		});
	}

    @JavascriptInterface
    public void setExpandProperties(final String jsonString){
        adServerExpansionMetrics.readJson(jsonString);
    }

    @JavascriptInterface
    public void showNativeMessageDialog(final String message, final String buttons) {
        Log.d("AdClientSDK", "showNativeMessageDialog : "+message +",   "+buttons);
        view.post(new Runnable() {

            @Override
            public void run() {
                new NativeMessageDialog(view).showDialog(message,buttons);
            }
        });
    }

    @JavascriptInterface
    public boolean getDirectFileDownload(){
        return view.getWebViewClient_2().isDirectFileDownload();
    }

    @JavascriptInterface
    public String getInstallActionSubId(){
        return view.getWebViewClient_2().getInstallActionSubId();
    }

    @JavascriptInterface
    public void setDirectFileDownload(boolean directFileDownload, String installActionSubId){
        // A null id keeps the id the WebView client already holds, so the page can change the flag
        // alone.
        if(installActionSubId==null) installActionSubId = getInstallActionSubId();
        view.setDirectFileDownload(directFileDownload, installActionSubId);
    }

    public AdServerExpansionMetrics getAdServerExpansionMetrics() {
        return adServerExpansionMetrics;
    }

}
