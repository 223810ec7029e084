/*
 * Shows labels from colorList as a grid of square shapes and keeps a multi-selection of tapped
 * positions. In the click handler, doesExist removes a position that is already selected;
 * otherwise the position is appended. Every item is then redrawn, and selecteditem is reported
 * through GridListener.onColorClick. How many squares are shown is fixed by the itemcount passed
 * to the constructor, independently of the array length.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyHolder> {
    private Context context;
    private String[] colorList;
    /**
     * Returned by getItemCount. It must be no larger than colorList.length, or onBindViewHolder
     * throws ArrayIndexOutOfBoundsException. With 10 labels and itemcount 6, only the first six
     * appear.
     */
    private int itemcount;
    GridListener gridListener;
    /**
     * Selected positions as boxed Integers, in tap order. Tapping 2, 8, then 2 again leaves [8].
     */
    List selecteditem = new ArrayList();

    public interface GridListener {
        void onColorClick(List list);
    }

    public ColorAdapter(Context context, String[] colorList, int itemcount, GridListener gridListener) {
        this.context = context;
        this.colorList = colorList;
        this.itemcount = itemcount;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_shape, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Holders are not put back in the recycle pool. Binding sets the highlighted style for
        // selected items and leaves the others as first inflated.
        myHolder.setIsRecyclable(false);
        myHolder.tv_inside_text.setText(this.colorList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ColorAdapter.this.doesExist(position)) {
                    ColorAdapter.this.notifyDataSetChanged();
                } else {
                    ColorAdapter.this.selecteditem.add(position);
                    ColorAdapter.this.notifyDataSetChanged();
                }
                // The adapter's live list is handed over, so any later tap or clearSelection
                // changes what the listener already received.
                ColorAdapter.this.gridListener.onColorClick(ColorAdapter.this.selecteditem);
            }
        });
        if (this.selecteditem.size() > 0) {
            for (int i = 0; i < this.selecteditem.size(); i++) {
                // Integer.equals against the autoboxed position, so the stored entries must stay
                // Integers for a match.
                if (this.selecteditem.get(i).equals(position)) {
                    myHolder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    myHolder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    myHolder.tv_inside_text.setTypeface(myHolder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    public int getItemCount() {
        return this.itemcount;
    }

    /**
     * Combines the lookup with the removal: a true result means the position was selected and now
     * is not. A false result leaves the list untouched.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < this.selecteditem.size(); i++) {
            if (this.selecteditem.get(i).equals(position)) {
                // Removes by index i, not by the Integer value.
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
            this.ll_shape = (LinearLayout) view.findViewById(R.id.ll_shape);
            this.tv_inside_text = (TextView) view.findViewById(R.id.tv_inside_text);
        }
    }

    public void clearSelection() {
        this.selecteditem.clear();
        // The listener sees the empty list before notifyDataSetChanged redraws the grid.
        gridListener.onColorClick(selecteditem);
        notifyDataSetChanged();
    }
}
