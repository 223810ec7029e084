/*
 * Binds a list of Rss items to rows of list_item_rss and reuses recycled row views.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.app.objects.Rss;

import java.util.List;

/**
 * A feed's items: the title and the description's first sentence of each.
 */
public class RssListAdapter extends BaseAdapter {

    /**
     * The field holds the caller's list itself, so later changes to that list show after
     * notifyDataSetChanged.
     */
    private final List<Rss> items;
    private final Context context;

    public RssListAdapter(List<Rss> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Rss getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row is given new text but not re-inflated. Both TextViews are set on every
        // call, so no stale text remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_rss, parent, false);
        }
        ((TextView) view.findViewById(R.id.list_item_rss_title)).setText(items.get(i).getTitle());
        ((TextView) view.findViewById(R.id.list_item_rss_message)).setText(items.get(i).getMessage());
        return view;
    }
}
