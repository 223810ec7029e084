/*
 * Shows symmetry grades as toggleable square text cells, keeping the selection in a
 * caller-supplied list of Integer positions. Each click removes its position (through doesExist)
 * or appends it, redraws every cell, and passes that same list to onSymmetryClick. The list is
 * shared by reference, so the caller sees each change directly. Positions it already held are
 * highlighted on the first bind.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.List;

public class SymmetryAdapter extends RecyclerView.Adapter<SymmetryAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;
    /**
     * This is the caller's own list, not a copy. It must not be null, because binding reads its
     * size.
     */
    List selecteditem;
    int row_index;

    public SymmetryAdapter(Context context, String[] textList, List  selecteditem, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
        this.selecteditem=selecteditem;
    }
    /**
     * This also empties the caller's list, and reports the empty selection to gridListener.
     */
    public void clearSelection(){
        selecteditem.clear();
        gridListener.onSymmetryClick(selecteditem);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the position was found and removed, so the click deselects;
                // otherwise the position is appended.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }

                gridListener.onSymmetryClick(selecteditem);
            }
        });

        // Only selected cells are restyled here. Unselected cells keep the look of
        // item_square_text as inflated, since nothing here resets them.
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

    /**
     * Checks and removes in one pass: the first entry equal to the boxed position is removed by
     * its index and true is returned.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < selecteditem.size(); i++) {

            if (selecteditem.get(i).equals(position)) {

                selecteditem.remove(i);

                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    public interface GridListener {
        void onSymmetryClick(List selecteditem);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_make;
        public LinearLayout ll_square;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_make = itemView.findViewById(R.id.tv_make);
            ll_square = itemView.findViewById(R.id.ll_square);


        }
    }
}
