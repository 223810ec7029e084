/*
 * Shows labels from colorList as a grid of square shapes and keeps a multi-selection of positions
 * in selecteditem. A tap first asks doesExist, which removes an already selected position. A new
 * position is appended instead, and then all items are redrawn and the list is passed to
 * GridListener.onClarityClick. The item count comes from the constructor argument, not from the
 * array. clearSelection empties the list, reports it and redraws.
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

public class ClarityAdapter extends RecyclerView.Adapter<ClarityAdapter.MyHolder> {
    private Context context;
    private String[] colorList;
    /**
     * getItemCount returns this value, not colorList.length. If it is larger than the array,
     * binding a position past its end throws ArrayIndexOutOfBoundsException. If it is smaller,
     * only the first itemcount labels are shown.
     */
    private int itemcount;
    GridListener gridListener;
    /**
     * Boxed Integer positions in the order they were tapped, with no duplicates, because tapping a
     * selected position removes it.
     */
    List selecteditem = new ArrayList();

    public interface GridListener {
        void onClarityClick(List list);
    }

    public ClarityAdapter(Context context, String[] colorList, int itemcount, GridListener gridListener) {
        this.context = context;
        this.colorList = colorList;
        this.itemcount = itemcount;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_shape, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // The holder is kept from being recycled. The bind below only ever applies the selected
        // style and never restores the plain one.
        myHolder.setIsRecyclable(false);
        myHolder.tv_inside_text.setText(this.colorList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClarityAdapter.this.doesExist(position)) {
                    ClarityAdapter.this.notifyDataSetChanged();
                } else {
                    ClarityAdapter.this.selecteditem.add(position);
                    ClarityAdapter.this.notifyDataSetChanged();
                }
                // The listener gets the adapter's own list, not a snapshot, so it changes with
                // every later tap.
                ClarityAdapter.this.gridListener.onClarityClick(ClarityAdapter.this.selecteditem);
            }
        });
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
        return this.itemcount;
    }

    /**
     * Returns whether the position was selected and removes it as a side effect. For example, [3,
     * 0, 5] with position 0 becomes [3, 5] and returns true.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < this.selecteditem.size(); i++) {
            if (this.selecteditem.get(i).equals(position)) {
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
        // The listener is notified with the emptied list before the grid is redrawn.
        this.selecteditem.clear();
        gridListener.onClarityClick(selecteditem);
        notifyDataSetChanged();
    }
}
