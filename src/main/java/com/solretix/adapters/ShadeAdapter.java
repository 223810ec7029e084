/*
 * Shows shade labels as tappable squares that toggle a multi-selection of positions. A tap either
 * removes its position from selecteditem through doesExist or appends it, then redraws every row
 * and passes the updated list to the host's GridListener. onBindViewHolder styles each position it
 * finds in that list, and clearSelection empties the list and redraws.
 */
package com.solretix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShadeAdapter extends RecyclerView.Adapter<ShadeAdapter.MyHolder> {

    private Context context;
    private String[] shadeList;
    GridListener gridListener;
    /**
     * Holds the selected positions as boxed Integers in tap order. For example, tapping 2, then 5,
     * then 2 again leaves [5]. The listener receives this same list object.
     */
    List selecteditem = new ArrayList<>();

    public ShadeAdapter(Context context, String[] shadeList, GridListener gridListener) {
        this.context = context;
        this.shadeList = shadeList;
        this.gridListener = gridListener;
    }
    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Keeping the holder out of the recycle pool keeps its click listener paired with the
        // final position captured here.
        holder.setIsRecyclable(false);
        holder.tv_inside_text.setText(shadeList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doesExist both tests and removes, so this branch is the deselect path and the
                // else branch is the select path; both end by redrawing all rows.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onShadeClick(selecteditem);
            }
        });
        // Only selected positions are styled here, with the blue background and white bold text.
        // This method sets no styling for other positions. The equals call compares a boxed
        // Integer with the autoboxed position, so it matches by value.
        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }

    // Removes the position from the selection if present; returns whether it was selected
    public boolean doesExist(int position) {
        boolean result = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // There is one square per shade label, and onBindViewHolder indexes shadeList by position.
        return shadeList.length;
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_inside_text;
        private LinearLayout ll_shape;

        public MyHolder(View itemView) {
            super(itemView);

            ll_shape = (LinearLayout) itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);


        }
    }

    public interface GridListener {
        void onShadeClick(List item);

    }
}
