/*
 * Loads an RSS feed from a URL and lists its items; tapping an item opens a details screen for
 * that item's link. The URL travels in the fragment's arguments, is read back when the view is
 * inflated, and is passed to a background task whose callback fills the list and wires the item
 * clicks. The action bar is hidden while the screen is resumed and shown again when it stops.
 */
package com.solretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solretix.ServerTask.RssTask;
import com.solretix.app.adapters.RssListAdapter;
import com.solretix.app.R;
import com.solretix.app.fragments.NewsDetailsFragment;
import com.solretix.main.MainActivity;
import com.solretix.app.objects.Rss;

import java.util.List;

public class FragmentRSS extends Fragment {

    private ListView mListView;
    private String mUrl;
    TextView main_title;

    /**
     * Lets the framework recreate the fragment; the URL then comes back from the arguments rather
     * than the field.
     */
    public FragmentRSS() {
    }

    /**
     * Stores the URL both in the field and in the arguments under "mUrl", so the value survives
     * recreation through the no-argument constructor.
     */
    public FragmentRSS(String url) {
        mUrl = url;
        Bundle args = new Bundle();
        args.putString("mUrl", url);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reread here because after recreation the field is empty and only the arguments still
        // hold the URL.
        if (getArguments() != null) mUrl = getArguments().getString("mUrl");
        return inflater.inflate(R.layout.fragment_rss, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_title = (TextView) view.findViewById(R.id.main_title);
        // The title is the tag the fragment was added under; with no tag the title shows empty.
        main_title.setText(getTag());

        view.findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.backPressLogic();
            }
        });
        view.findViewById(R.id.main_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).refreshActivity();
            }
        });
        mListView = (ListView) view.findViewById(R.id.rss_listView);
        // The callback gets the parsed items and builds the adapter from them; the click listener
        // indexes into that same list, so a tapped position matches the row shown.
        new RssTask(getActivity(), new RssTask.RssCallBack() {
            @Override
            public void callback(List<Rss> list) {
                RssListAdapter adapter = new RssListAdapter(list, getActivity());
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String link = list.get(position).getLink();
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, new NewsDetailsFragment(link))
                                .addToBackStack(null)
                                .commit();
                    }
                });
            }
        }).execute(mUrl);
    }

    /**
     * Hidden on every resume, so the action bar stays hidden even after returning to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }

    /**
     * Shows the action bar again so the screens after this one are not left without it.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }
}
