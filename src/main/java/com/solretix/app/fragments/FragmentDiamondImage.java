/*
 * Shows a diamond image by loading a given URL into a WebView, with a progress bar that disappears
 * once the page finishes loading. The constructor saves the URL in the fragment arguments,
 * onCreateView reads it back, and onViewCreated loads it after binding the back and home controls.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.main.MainActivity;

public class FragmentDiamondImage extends Fragment {



    private LinearLayout mBack;

    private String imageUrl;
    private WebView webView;
    public ProgressBar progressBar;


    /**
     * The framework uses this no-arg constructor on recreation; imageUrl then comes only from the
     * arguments.
     */
    public FragmentDiamondImage(){
    }

    /**
     * The URL is stored here and in the arguments, and loaded once the view exists.
     */
    public FragmentDiamondImage(String imageUrl){
        this.imageUrl = imageUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        setArguments(args);

        Log.e("urllog","url = "+imageUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments override the field, so a recreated fragment gets its URL back.
        if (getArguments() != null) imageUrl = getArguments().getString("imageUrl");


        return inflater.inflate(R.layout.diamond_image_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back row pops this fragment, and the home control asks MainActivity, which the cast
        // requires as host, to refresh.
        mBack = view.findViewById(R.id.layout_main_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).refreshActivity();
            }
        });
        progressBar = view.findViewById(R.id.pb);
        webView = view.findViewById(R.id.diamond_image_wv);
        // JavaScript, file access and plugins are switched on before loadUrl, so the first page
        // loads with these settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(imageUrl);
        // onPageFinished hides the progress bar, so the bar stays visible until a page load
        // completes.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
