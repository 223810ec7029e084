/*
 * Shows the strings of incList as a grid of text squares and keeps a multi-selection of their
 * positions. On each tap, doesExist removes the position if it is already selected; otherwise the
 * click handler appends it. The adapter then redraws every item and hands selecteditem to
 * GridListener.onBlackIncClick. The listener receives the same list object that the adapter keeps
 * changing, so later taps or clearSelection change what it holds.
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

public class BlackInclusionAdapter extends RecyclerView.Adapter<BlackInclusionAdapter.MyHolder> {
    private Context context;
    private String[] incList;
    /**
     * Holds boxed Integer positions in tap order: taps on 4 then 1 give [4, 1]. A position never
     * appears twice, because a second tap on it removes it instead of adding it.
     */
    List selecteditem = new ArrayList();
    GridListener gridListener;

    public interface GridListener {
        void onBlackIncClick(List list);
    }

    public BlackInclusionAdapter(Context context, String[] incList, GridListener gridListener) {
        this.context = context;
        this.incList = incList;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_text, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Holders are kept out of the recycle pool. The bind below only applies the selected look
        // and has no branch that sets the unselected look.
        myHolder.setIsRecyclable(false);
        myHolder.tv_inside_text.setText(this.incList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BlackInclusionAdapter.this.doesExist(position)) {
                    BlackInclusionAdapter.this.notifyDataSetChanged();
                } else {
                    BlackInclusionAdapter.this.selecteditem.add(position);
                    BlackInclusionAdapter.this.notifyDataSetChanged();
                }
                BlackInclusionAdapter.this.gridListener.onBlackIncClick(BlackInclusionAdapter.this.selecteditem);
            }
        });
        // An item is drawn selected when any entry equals its position. Integer.equals matches
        // here because position is autoboxed to Integer.
        if (this.selecteditem.size() > 0) {
            for (int i = 0; i < this.selecteditem.size(); i++) {
                if (this.selecteditem.get(i).equals(position)) {
                    myHolder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    myHolder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    myHolder.tv_inside_text.setTypeface(myHolder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    public int getItemCount() {
        return this.incList.length;
    }

    /**
     * This is the toggle-off half of a tap. With [4, 1] and position 1, it removes index 1, leaves
     * [4] and returns true. With position 7, it returns false and leaves the list unchanged.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < this.selecteditem.size(); i++) {
            if (this.selecteditem.get(i).equals(position)) {
                // remove(int) drops the entry at index i, not by value.
                this.selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_shape;
        public TextView tv_inside_text;

        public MyHolder(View view) {
            super(view);
            this.ll_shape = (LinearLayout) view.findViewById(R.id.ll_square);
            this.tv_inside_text = (TextView) view.findViewById(R.id.tv_make);
        }
    }

    public void clearSelection() {
        // The listener is called before the redraw, so it sees the now empty list first.
        this.selecteditem.clear();
        gridListener.onBlackIncClick(selecteditem);
        notifyDataSetChanged();
    }
}
