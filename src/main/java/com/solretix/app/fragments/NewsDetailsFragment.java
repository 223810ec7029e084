/*
 * Shows a web page inside the app, such as an RSS item's link opened from FragmentRSS. The URL is
 * kept in the arguments under the key imageUrl, read back in onCreateView and loaded into a
 * WebView in onViewCreated. A progress bar stays visible until a page finishes loading. Back pops
 * this fragment and home refreshes the activity.
 */
package com.solretix.app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.main.MainActivity;

public class NewsDetailsFragment extends Fragment {

    private LinearLayout mBack;
    private WebView webView;
    public ProgressBar progressBar;
    /**
     * Holds whatever URL the caller passes, such as an RSS item link.
     */
    private String pageUrl;

    public NewsDetailsFragment() {
    }

    /**
     * The key is imageUrl whatever the page is. onCreateView must read the same key, or the URL is
     * lost when the fragment is recreated.
     */
    public NewsDetailsFragment(String url) {
        pageUrl = url;
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        setArguments(args);
        Log.e("urllog","url = "+url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) pageUrl = getArguments().getString("imageUrl");
        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBack = view.findViewById(R.id.main_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });

        progressBar = view.findViewById(R.id.pb);
        webView = view.findViewById(R.id.diamond_image_wv);
        // JavaScript, file access and plugins are enabled before loading, so the page runs with
        // these settings from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(pageUrl);
        // Setting a WebViewClient keeps followed links inside this WebView rather than handing
        // them to a browser. Its onPageFinished hides the progress bar, and nothing here shows the
        // bar again on later navigation.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
