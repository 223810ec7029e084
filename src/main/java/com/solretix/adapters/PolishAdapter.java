/*
 * Displays textList as a grid of toggleable cells whose chosen positions live in a list supplied
 * by the caller. A tap removes or appends that position, redraws every cell and passes the list to
 * GridListener.onPolishClick. Cells whose position is in the list are drawn blue with bold white
 * text. The list is shared with the caller, so a preset selection shows on the first bind, and
 * clearSelection also empties the caller's list.
 */
package com.solretix.adapters;

import android.annotation.SuppressLint;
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

public class PolishAdapter extends RecyclerView.Adapter<PolishAdapter.MyHolder> {
    /**
     * Replaced in the constructor by the caller's list, which must not be null because binding
     * calls size() on it.
     */
    List selecteditem = new ArrayList<>();
    private Context context;
    private String[] textList;
    GridListener gridListener;
    int row_index;

    public PolishAdapter(Context context, String[] textList, List selecteditem, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
        // The adapter keeps the caller's list, so positions the caller stored beforehand start out
        // highlighted, and the caller sees every toggle.
        this.selecteditem = selecteditem;
    }
    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Holders are excluded from reuse, so each view stays with its bound position.
        holder.setIsRecyclable(false);
        holder.tv_make.setText(textList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the position was present, doesExist has removed it and only a redraw remains.
                // Example: with [0, 2], tapping 2 leaves [0], and tapping 3 then makes [0, 3].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }

                // The same list object the caller passed in goes to the listener.
                gridListener.onPolishClick(selecteditem);
            }
        });


        // equals compares each stored element with the autoboxed position, so preset entries must
        // be Integer to match.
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

    // Removes the position from the selection if present and reports whether it was there
    public boolean doesExist(int position) {
        boolean exists = false;

        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                // remove(int) drops the element at index i, and the break ends the loop straight
                // after.
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }


    @Override
    public int getItemCount() {
        // Cell count follows textList; list entries are not range-checked against it.
        return textList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_make;
        private LinearLayout ll_square;

        public MyHolder(View itemView) {
            super(itemView);
            tv_make = itemView.findViewById(R.id.tv_make);
            ll_square = itemView.findViewById(R.id.ll_square);
        }
    }

    /**
     * Receives the shared selection list after every tap.
     */
    public interface GridListener {
        void onPolishClick(List selecteditem);
    }
}
