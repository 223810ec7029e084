/*
 * Shows a screen with two buttons that open the buy-request publishing and editing screens, plus
 * back and home controls that hand control to the main activity. On view creation it first asks
 * the main activity to show its web view and then wires each control. Both buttons swap the
 * fragment in the container and push that change onto the back stack.
 */
package com.solretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.main.MainActivity;

public class FragmentPublish extends Fragment {

    Button mPublish;
    Button mEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publish, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called through the activity class itself rather than through this fragment's host, each
        // time this view is created.
        MainActivity.showWebView();
        view.findViewById(R.id.layout_main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.backPressLogic();
            }
        });
        // Home needs the host to be a MainActivity; any other host makes the cast fail when home
        // is tapped.
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).refreshActivity();
            }
        });
        mPublish = (Button)view.findViewById(R.id.fragment_publish_publish);
        mEdit = (Button)view.findViewById(R.id.fragment_publish_edit);
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding the replace to the back stack means a back press reverses it and brings
                // this screen back.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new FragmentPublishBuyReqest())
                        .addToBackStack(null)
                        .commit();
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as publish, so back from the edit screen also returns here.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new FragmentEditBuyReqest())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
