/*
 * Shows each string of a fixed array as a tappable tile and keeps a multi-selection of tile
 * positions. Selected positions are kept as boxed Integers in a list the caller passes in, so the
 * caller and the adapter share it. Each tap toggles its position, rebinds every row, then reports
 * the whole list to GridListener, and binding paints highlighted tiles from that list.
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

public class SymmetryAdapter extends RecyclerView.Adapter<SymmetryAdapter.MyHolder> {
    private Context context;
    private String[] textList;
    int row_index;
    GridListener gridListener;
    /**
     * The constructor replaces this list with the caller's, so additions and removals made here
     * change the caller's list too.
     */
    List selecteditem = new ArrayList();


    public SymmetryAdapter(Context context, String[] textList, List selecteditem, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
        this.selecteditem = selecteditem;
    }

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Binding only ever applies the highlight and never resets it, so holders are kept from
        // reuse; otherwise a tile highlighted earlier could keep that look at an unselected
        // position.
        holder.setIsRecyclable(false);
        holder.tv_make.setText(textList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // doesExist also removes a match, so tapping a selected tile deselects it;
                // otherwise its position is added, which keeps each position in the list at most
                // once.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onSymmetryClick(selecteditem);
            }
        });

        // highlight the selected items
        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                // Matches only Integer entries equal to this position, as added by the click
                // handler.
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }

    // returns true and removes the position if it was already selected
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

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_make;
        private LinearLayout ll_square;

        public MyHolder(View itemView) {
            super(itemView);

            tv_make = (TextView) itemView.findViewById(R.id.tv_make);
            ll_square = (LinearLayout) itemView.findViewById(R.id.ll_square);
        }
    }

    public interface GridListener {
        public void onSymmetryClick(List selected);
    }
}
