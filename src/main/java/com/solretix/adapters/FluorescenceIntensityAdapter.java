/*
 * Shows text squares with tap-to-toggle multi-selection, and can also preselect a contiguous range
 * by value. Taps go through doesExist, which removes a selected position; otherwise the position
 * is appended. Each tap then redraws all squares and passes the whole list to the listener.
 * setSelectedPosition replaces the selection with every index between two values looked up in a
 * resource array, and those indexes are used as adapter positions. The selection list is public,
 * so callers can read or change it directly.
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
import java.util.Arrays;
import java.util.List;

public class FluorescenceIntensityAdapter extends RecyclerView.Adapter<FluorescenceIntensityAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;

    /**
     * Raw list of Integer positions, shared by click handling, binding and the range setter.
     */
    public List selecteditem = new ArrayList();

    public FluorescenceIntensityAdapter(Context mcontext, String[] textList, GridListener gridListener) {
        this.context = mcontext;
        this.textList = textList;
        this.gridListener = gridListener;
    }

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged(); // Refresh the adapter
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
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The holder is kept out of the recycle pool.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean exists = doesExist(position);
                if(exists){
                    notifyDataSetChanged();
                }else{
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The listener receives the live list, not a copy.
                gridListener.onFluIntensityClick(selecteditem);
            }
        });

        if (selecteditem.size() > 0)
        {
            for (int i = 0; i < selecteditem.size(); i++) {
                if(selecteditem.get(i).equals(position)){
                    holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }

    // checking for already added items; an item found is removed (deselected)
    public boolean doesExist(int index) {
        boolean exists = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(index)) {
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    // in adapter setting the value that comes as list range
    public void setSelectedPosition(String from, String to) {
        selecteditem.clear();

        // The indexes come from this resource array, not from textList, so the two arrays need the
        // same order for the highlighted squares to match the values.
        List idList = Arrays.asList(context.getResources().getStringArray(R.array.p_fluorescence_Intensity_value_edit));
        // indexOf returns -1 for a value that is not in the array.
        int fromIndex = idList.indexOf(from);
        int toIndex = idList.indexOf(to);
        // select every position from fromIndex to toIndex inclusive
        for (int k = fromIndex; k <= toIndex; k++) {
            selecteditem.add(k);
        }
        notifyDataSetChanged(); // Refresh the adapter
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onFluIntensityClick(List selectedItems);
    }
}
