/*
 * Offers the choice between a diamond search and a buy-request search, opening
 * FragmentSearchParams with the matching SearchTask type. Both choices replace the main container
 * under the tag FragmentSearchParams and go on the back stack, so back returns to this menu. The
 * home button refreshes the activity and the back button defers to MainActivity.backPressLogic.
 */
package com.solretix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.ServerTask.SearchTask;
import com.solretix.app.main.MainActivity;

public class FragmentSearch extends Fragment {

    private LinearLayout mBack;
    private Button mBuyRequest, mDiamondSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, so coming back here from the back stack runs it again.
        MainActivity.showWebView();
        //go to home page
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });

        mBack = view.findViewById(R.id.layout_main_back);
        //back to previous page
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.backPressLogic();
            }
        });

        mBuyRequest = view.findViewById(R.id.fragment_search_request);
        mDiamondSearch = view.findViewById(R.id.fragment_search_diamons);

        //open the buy request search parameters
        mBuyRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag lets other code look this fragment up by name. Both buttons use the same
                // tag, so it names the screen, not the search type.
                getFragmentManager().beginTransaction().replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_BUY_REQUEST), "FragmentSearchParams").addToBackStack(null).commit();
            }
        });

        //open the diamond search parameters
        mDiamondSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the type differs from the buy-request button; FragmentSearchParams receives
                // TYPE_NORMAL here.
                getFragmentManager().beginTransaction().replace(R.id.container, new FragmentSearchParams(SearchTask.TYPE_NORMAL), "FragmentSearchParams").addToBackStack(null).commit();
            }
        });
    }


}
