/*
 * Shows the settings screen, sets the toolbar title through MainActivity.toolText and routes three
 * rows to a single click handler. Share and rate both use the store link built from the
 * application id. The log-out row does not log out by itself: it clicks the activity's R.id.logout
 * view, so the drawer's log-out flow runs.
 */
package com.solretix.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solretix.app.BuildConfig;
import com.solretix.app.R;
import com.solretix.app.main.MainActivity;

/**
 * Settings: the app's version, sharing and rating the app, and log-out (the drawer's log-out).
 */
public class FragmentSettings extends Fragment implements View.OnClickListener {

    private static final String STORE_PAGE = "market://details?id=" + BuildConfig.APPLICATION_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.toolText("Settings");
        ((TextView) view.findViewById(R.id.settings_version)).setText("Version " + BuildConfig.VERSION_NAME);
        view.findViewById(R.id.settings_share).setOnClickListener(this);
        view.findViewById(R.id.settings_rate).setOnClickListener(this);
        view.findViewById(R.id.settings_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settings_share) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, STORE_PAGE);
            // The chooser asks the user to pick the app to share with each time.
            startActivity(Intent.createChooser(share, "Share via"));
        } else if (v.getId() == R.id.settings_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
        } else if (v.getId() == R.id.settings_logout) {
            // Requires the hosting activity's layout to contain R.id.logout; the confirmation and
            // the log-out itself happen in that view's handler.
            getActivity().findViewById(R.id.logout).performClick();
        }
    }
}
