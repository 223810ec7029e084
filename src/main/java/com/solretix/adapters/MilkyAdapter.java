/*
 * Shows labels from milkyList as text squares with tap-to-toggle multi-selection. Each tap either
 * deselects through doesExist or appends the position, then redraws all squares and passes the
 * live list to onMilkyClick. Binding paints listed positions with the blue background and bold
 * white text, and clearSelection empties the list and redraws. The adapter inflates
 * item_square_text, so the holder fields are looked up by that layout's ids.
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

public class MilkyAdapter extends RecyclerView.Adapter<MilkyAdapter.MyHolder> {
    private Context context;
    private String[] milkyList;
    GridListener gridListener;

    /**
     * Raw list of Integer positions read by binding and changed by taps and clearSelection.
     */
    List selecteditem = new ArrayList();

    public MilkyAdapter(Context mcontext, String[] milkyList, GridListener gridListener) {
        this.context = mcontext;
        this.milkyList = milkyList;
        this.gridListener = gridListener;
    }

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged(); // Refresh the adapter
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The holder is kept out of the recycle pool.
        holder.setIsRecyclable(false);

        holder.tv_inside_text.setText(milkyList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // doesExist has already removed a selected position, so only an unselected one is
                // appended.
                boolean exists = doesExist(position);
                if(exists){
                    notifyDataSetChanged();
                }else{
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The listener receives the live list, not a copy.
                gridListener.onMilkyClick(selecteditem);
            }
        });

        if (selecteditem.size() > 0)
        {
            for (int i = 0; i < selecteditem.size(); i++) {
                if(selecteditem.get(i).equals(position)){
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }

    // checking for already added items; an item found is removed (deselected)
    public boolean doesExist(int index) {
        boolean exists = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(index)) {
                // remove(i) removes at the loop index, not by value.
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }


    @Override
    public int getItemCount() {
        return milkyList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_shape;
        private TextView tv_inside_text;

        public MyHolder(View itemView) {
            super(itemView);
            // These ids belong to item_square_text, the layout inflated in onCreateViewHolder.
            ll_shape = itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);
        }
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onMilkyClick(List selectedItems);
    }
}
