/*
 * Publish menu with two buttons: one opens FragmentPublishBuyReqest to create a new request, the
 * other opens FragmentEditBuyReqest to list existing ones. Both replace the container and go on
 * the back stack. The back row goes through MainActivity.backPressLogic instead of popping
 * directly, and Home refreshes the hosting activity.
 */
package com.solretix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.main.MainActivity;

public class FragmentPublish extends Fragment {

	Button mPublish;
	Button mEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_publish, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Calls the same showWebView step that the home screen runs.
		MainActivity.showWebView();

		view.findViewById(R.id.layout_main_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MainActivity.backPressLogic();
					}
				});

		view.findViewById(R.id.main_home).setOnClickListener(
				new View.OnClickListener() {

					// The cast requires MainActivity to be the hosting activity.
					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).refreshActivity();

					}
				});

		mPublish = (Button) view.findViewById(R.id.fragment_publish_publish);
		mEdit = (Button) view.findViewById(R.id.fragment_publish_edit);

		mPublish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.container, new FragmentPublishBuyReqest())
						.addToBackStack(null).commit();
			}
		});

		mEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.container, new FragmentEditBuyReqest())
						.addToBackStack(null).commit();
			}
		});
	}
}
