/*
 * Shows a grid of labelled squares with a toggle multi-selection of row positions, and reports the
 * whole selection to onGradingLabClick after each tap. The number of rows comes from the
 * numberofcolum constructor argument, not from the length of the label array. Binding sets a row's
 * label and applies the blue, bold white style when its position is in the selection.
 * clearSelection resets the selection and reports an empty list.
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

public class GradingLabAdapter extends RecyclerView.Adapter<GradingLabAdapter.MyHolder> {

    private String[] colorList;
    private Context context;
    GridListener gridListener;
    List selecteditem = new ArrayList<>();
    /**
     * Row count taken from the constructor. It must not exceed colorList.length, because
     * onBindViewHolder reads colorList[position] for every position below it.
     */
    private int itemcount;

    public interface GridListener {
        void onGradingLabClick(List list);
    }

    public GradingLabAdapter(Context context, String[] colorList, int numberofcolum, GridListener gridListener) {
        this.context = context;
        this.colorList = colorList;
        this.itemcount = numberofcolum;
        this.gridListener = gridListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_inside_text;
        public LinearLayout ll_shape;

        public MyHolder(View itemView) {
            super(itemView);
            ll_shape = itemView.findViewById(R.id.ll_shape);
            tv_inside_text = itemView.findViewById(R.id.tv_inside_text);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_square_shape, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Since selected styling is only ever added, turning off recycling gives every rebind a
        // fresh view in its default, unselected look.
        holder.setIsRecyclable(false);

        holder.tv_inside_text.setText(colorList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected row deselects it, and a tap on any other row appends it. In
                // both cases every row is redrawn, so the change in highlight shows at once.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The listener receives the live selection list itself, not a snapshot.
                gridListener.onGradingLabClick(selecteditem);

            }
        });

        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                // The loop does not stop at the first match, so a duplicated position simply
                // applies the same style again.
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }

            }
        }
    }

    // Removes the position from the selection if it is there.
    public boolean doesExist(int position) {
        // Searches by value but removes by index; remove(i) with an int takes the element at slot
        // i.
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Clears first so the listener receives an empty list, then redraws so no row stays
     * highlighted.
     */
    public void clearSelection() {
        selecteditem.clear();
        gridListener.onGradingLabClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemcount;
    }
}
