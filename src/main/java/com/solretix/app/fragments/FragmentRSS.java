/*
 * Shows an RSS feed as a list and opens a tapped item's link in NewsDetailsFragment. The feed URL
 * travels in the fragment arguments and is read back in onCreateView. onViewCreated then wires the
 * back and home buttons and starts an RssTask on that URL. The task's callback fills the list and
 * sets the item click handler. The action bar is hidden while the fragment is resumed and shown
 * again when it stops.
 */
package com.solretix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solretix.app.R;
import com.solretix.app.ServerTask.RssTask;
import com.solretix.app.adapters.RssListAdapter;
import com.solretix.app.main.MainActivity;
import com.solretix.app.objects.Rss;

import java.util.List;

public class FragmentRSS extends Fragment {

    public ListView mListView;
    TextView main_title;
    private String mUrl;

    public FragmentRSS() {
    }

    /**
     * Puts the URL in the arguments as well as the field, because the framework rebuilds fragments
     * through the empty constructor and only the arguments Bundle survives that.
     */
    public FragmentRSS(String url) {
        mUrl = url;
        Bundle args = new Bundle();
        args.putString("mUrl", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) mUrl = getArguments().getString("mUrl");
        View view = inflater.inflate(R.layout.fragment_rss, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_title = view.findViewById(R.id.main_title);
        // The title comes from the tag this fragment was added with, not from the feed.
        main_title.setText(getTag());
        view.findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                MainActivity.backPressLogic();
            }
        });
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });
        mListView = view.findViewById(R.id.rss_listView);
        // The list stays empty until the task calls back. The adapter and the click handler are
        // both set inside the callback because they need the fetched list.
        new RssTask(getActivity(), new RssTask.RssCallBack() {
            @Override
            public void callback(final List<Rss> rssList) {
                RssListAdapter rssListAdapter = new RssListAdapter(rssList, getActivity());
                mListView.setAdapter(rssListAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Replaces the whole container and adds the change to the back stack, so
                        // back returns to this list. The position indexes the same list the
                        // adapter shows.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.container, new NewsDetailsFragment(rssList.get(position).getLink()))
                                .addToBackStack(null).commit();
                    }
                });
            }
        }).execute(mUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

}
