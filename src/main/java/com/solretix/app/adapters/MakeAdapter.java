/*
 * Displays make labels as squares with a toggle multi-selection of row positions, reporting the
 * selection list to onMakeClick on each tap. The selection list is the one passed into the
 * constructor, so the caller and this adapter share one list and see each other's changes.
 * setSelectedPosition replaces the selection with the positions between two values in a resource
 * array. clearSelection empties that shared list and reports it.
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
import java.util.Arrays;
import java.util.List;

public class MakeAdapter extends RecyclerView.Adapter<MakeAdapter.MyHolder> {

    private String[] textList;
    private Context context;
    GridListener gridListener;
    public List selecteditem = new ArrayList<>();
    int row_index;

    public interface GridListener {
        void onMakeClick(List list);
    }

    public MakeAdapter(Context context, String[] textList, List selected_make_list,GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
        // Replaces the empty list from the field initializer with the caller's list. Taps,
        // clearSelection and setSelectedPosition all mutate the caller's object in place, and a
        // null argument would fail at the size() call in onBindViewHolder.
        this.selecteditem = selected_make_list;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_make;
        public LinearLayout ll_square;

        public MyHolder(View itemView) {
            super(itemView);
            tv_make = itemView.findViewById(R.id.tv_make);
            ll_square = itemView.findViewById(R.id.ll_square);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Selected styling is applied but never undone when binding, so recycling is turned off to
        // give every rebind an unstyled view.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position already in the list is removed; any other position is added. Both
                // branches redraw the whole grid.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // Passes the shared list itself, the same one the constructor received.
                gridListener.onMakeClick(selecteditem);
            }
        });

        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    // Removes the position from the selection if it is there.
    public boolean doesExist(int position) {
        // Uses the index form of remove, so the entry at slot i is deleted and not the Integer
        // equal to i.
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Because the list is shared, clearing it here also empties the list the caller passed in.
     */
    public void clearSelection() {
        selecteditem.clear();
        gridListener.onMakeClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    // Selects every position from the min value through the max value.
    public void setSelectedPosition(String minValue, String maxValue) {
        // Clears first so the result is exactly the requested range, not added to an earlier
        // selection.
        selecteditem.clear();
        // Indices in publish_make_value are treated as row positions, so it must be ordered like
        // textList.
        List valueList = Arrays.asList(context.getResources().getStringArray(R.array.publish_make_value));
        int maxIndex =  valueList.indexOf(maxValue);
        int minIndex =  valueList.indexOf(minValue);
        // With minValue at index 1 and maxValue at index 3, the selection becomes [1, 2, 3]. If
        // maxValue is missing, maxIndex is -1 and the range adds nothing.
        for (int i=minIndex;i<=maxIndex;i++){
            selecteditem.add(i);
        }
        // Redraws without notifying the listener.
        notifyDataSetChanged();
    }
}
