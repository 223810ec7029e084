/*
 * Shows textList as a grid of text squares and keeps a multi-selection of positions. A tap calls
 * doesExist, which removes the position if it is present; otherwise the position is appended. Then
 * every item is redrawn, and the list is passed to GridListener.onEnhancementClick. clearSelection
 * empties the list, reports it and redraws. The listener always holds the adapter's own list,
 * which keeps changing after it is reported.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

public class EnhancementAdapter extends RecyclerView.Adapter<EnhancementAdapter.MyHolder> {
    private Context context;
    GridListener gridListener;
    private String[] textList;
    /**
     * Tapped positions as boxed Integers, unique and in tap order. Taps on 0, 3, 0 leave [3].
     */
    List selecteditem = new ArrayList();
    int row_index;

    public interface GridListener {
        void onEnhancementClick(List list);
    }

    public EnhancementAdapter(Context context, String[] textList, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_text, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // The holder is kept out of recycling. The bind below sets only the highlighted look for
        // selected positions.
        myHolder.setIsRecyclable(false);
        myHolder.tv_make.setText(this.textList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (EnhancementAdapter.this.doesExist(position)) {
                    EnhancementAdapter.this.notifyDataSetChanged();
                } else {
                    EnhancementAdapter.this.selecteditem.add(position);
                    EnhancementAdapter.this.notifyDataSetChanged();
                }
                // This runs after either branch, so deselecting also reports, possibly with an
                // empty list.
                EnhancementAdapter.this.gridListener.onEnhancementClick(EnhancementAdapter.this.selecteditem);
            }
        });
        if (this.selecteditem.size() > 0) {
            for (int i = 0; i < this.selecteditem.size(); i++) {
                // Matches when an entry equals the autoboxed position, so only Integer entries can
                // highlight an item.
                if (this.selecteditem.get(i).equals(position)) {
                    myHolder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    myHolder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    myHolder.tv_make.setTypeface(myHolder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Returns true and drops the entry when the position was selected. For example, [5, 2] with
     * position 5 becomes [2]. Returns false, with no change, for a position not in the list.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < this.selecteditem.size(); i++) {
            if (this.selecteditem.get(i).equals(position)) {
                // remove(int) removes at index i, not by value.
                this.selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    public int getItemCount() {
        // One square per string in textList.
        return this.textList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_square;
        public TextView tv_make;

        public MyHolder(View view) {
            super(view);
            this.tv_make = (TextView) view.findViewById(R.id.tv_make);
            this.ll_square = (LinearLayout) view.findViewById(R.id.ll_square);
        }
    }

    public void clearSelection() {
        // The listener is called before the redraw and gets the same, now empty, list.
        this.selecteditem.clear();
        gridListener.onEnhancementClick(selecteditem);
        notifyDataSetChanged();
    }
}
