/*
 * Lists item-type labels as squares and lets several of them be toggled on. Unlike the other
 * grids, each tap reports only the tapped label's text to onItemArrayClick, not the list of
 * selected positions. setSelectedPosition rebuilds highlights from a comma-separated string by
 * looking up each part's index in a resource array. There is no method to clear the selection;
 * callers can reach the public selecteditem list directly.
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

public class ItemTypeAdapter extends RecyclerView.Adapter<ItemTypeAdapter.MyHolder> {

    public String[] textList;
    private Context context;
    GridListener gridListener;
    /**
     * Holds boxed Integer positions; setSelectedPosition and taps both write to it.
     */
    public List selecteditem = new ArrayList<>();

    public interface GridListener {
        void onItemArrayClick(String data);
    }

    public ItemTypeAdapter(Context context, String[] textList, GridListener
            gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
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

        // Rows never fall back to the unselected style during binding, so disabling recycling
        // ensures each rebind inflates a clean view.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle step: doesExist removes the position if it is present and returns true;
                // otherwise the position is appended.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The tapped text is sent whether the tap selected or deselected the row, so the
                // listener cannot tell which happened from this argument alone.
                gridListener.onItemArrayClick(textList[position]);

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

    @Override
    public int getItemCount() {
        return textList.length;
    }

    // Removes the position from the selection if it is there.
    public boolean doesExist(int position) {
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    // Selects the positions of the comma-separated item type values.
    public void setSelectedPosition(String text) {
        // An empty string adds nothing but still triggers the redraw below. A null text throws a
        // NullPointerException from equals.
        if (!text.equals("")) {
            // Appends to the current selection without clearing it, so calling this twice can
            // leave duplicate positions.
            if (text.contains(",")) {
                // For example, "a,b" splits into "a" and "b", and each is looked up separately.
                // Parts are not trimmed, so a space after a comma becomes part of the value
                // searched for.
                String[] separated = text.split(",");
                List valueList = Arrays.asList(context.getResources().getStringArray(R.array.p_item_type_value));
                for (String part : separated) {
                    // A part not found in the resource array gives -1, which no row position
                    // equals, so it adds an entry that highlights nothing.
                    int index = valueList.indexOf(part);
                    selecteditem.add(index);
                }
            } else {
                List valueList = Arrays.asList(context.getResources().getStringArray(R.array.p_item_type_value));
                int index = valueList.indexOf(text);
                selecteditem.add(index);
            }
        }
        // Redraws every row so the new selection is painted; no listener call is made.
        notifyDataSetChanged();
    }
}
