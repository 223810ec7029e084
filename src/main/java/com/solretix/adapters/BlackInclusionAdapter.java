/*
 * Shows a grid of text squares from a string array and lets the user switch any number of them on
 * and off. The selection is kept as boxed positions in selecteditem. A click toggles the tapped
 * position through doesExist, redraws every row with notifyDataSetChanged, then hands the whole
 * selection list to the GridListener. onBindViewHolder paints a square as selected only when its
 * position is in that list, and clearSelection empties the list and redraws.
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

import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

public class BlackInclusionAdapter extends RecyclerView.Adapter<BlackInclusionAdapter.MyHolder> {
    private Context context;
    private String[] incList;
    /**
     * Raw list of Integer positions, kept in the order they were tapped; the listener receives
     * this same list object, so later clicks keep changing what it holds.
     */
    List selecteditem = new ArrayList();
    GridListener gridListener;


    public BlackInclusionAdapter(Context context, String[] incList, GridListener gridListener) {
        this.context = context;
        this.incList = incList;
        this.gridListener = gridListener;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Holders are not reused, so each bind starts from the freshly inflated layout style; the
        // code below only applies the selected look and never sets the plain one.
        holder.setIsRecyclable(false);
        holder.tv_inside_text.setText(incList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doesExist removes the position when it is present, so this branch is the
                // deselect case; otherwise the position is appended. Example: with selection [0,
                // 2], tapping 2 gives [0] and tapping 3 gives [0, 3].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }


                gridListener.onBlackIncClick(selecteditem);
            }
        });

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

    // removes the position from the selection if it is already selected
    public boolean doesExist(int position) {
        // equals compares the stored Integer with the autoboxed position; remove(i) uses the int
        // overload, so it drops the entry at index i rather than the value i.
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return incList.length;
    }

    public interface GridListener {
        public void onBlackIncClick(List lstselectet);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_shape;
        private TextView tv_inside_text;

        public MyHolder(View itemView) {
            super(itemView);

            ll_shape = itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);

        }
    }
}
