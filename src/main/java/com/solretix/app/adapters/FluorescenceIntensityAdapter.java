/*
 * Backs a grid of intensity squares in which several rows can be selected; their positions are
 * kept in the public selecteditem list. A tap toggles a position, redraws all rows and passes the
 * list to onFluIntensityClick. Binding highlights rows whose position is in the list.
 * setSelectedPosition can instead fill the selection with a contiguous index range, found by
 * looking up two value strings in a resource array. clearSelection empties the selection and
 * reports it.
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

public class FluorescenceIntensityAdapter extends RecyclerView.Adapter<FluorescenceIntensityAdapter.MyHolder> {

    private String[] textList;
    private Context context;
    GridListener gridListener;
    /**
     * Public so callers can read or change the selected positions directly; it holds boxed Integer
     * row indices.
     */
    public List selecteditem = new ArrayList<>();

    public interface GridListener {
        void onFluIntensityClick(List list);
    }

    public FluorescenceIntensityAdapter(Context context, String[] textList, GridListener gridListener) {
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

        // The bind step never resets a row to the unselected style, so holders are kept out of the
        // recycled pool to stop an old highlight from showing on another row.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doesExist both tests for the position and removes it, so the else branch runs
                // only when the row was not selected. Either way the new list goes to the
                // listener.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onFluIntensityClick(selecteditem);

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
        // Removal is by index: remove(i) with an int argument removes the element at i, not the
        // value i.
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
        gridListener.onFluIntensityClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    // Selects every position from the min value through the max value.
    public void setSelectedPosition(String min_fluotext, String max_fluotext) {
        selecteditem.clear();
        // A value's index in this resource array is used directly as a row position, so the array
        // must list values in the same order as textList.
        List valueList = Arrays.asList(context.getResources().getStringArray(R.array.p_fluorescence_Intensity_value_edit));
        int maxIndex = valueList.indexOf(max_fluotext);
        int minIndex = valueList.indexOf(min_fluotext);
        // With min at index 2 and max at index 4, the selection becomes [2, 3, 4]. If max is not
        // found, maxIndex is -1 and nothing is added. If min comes after max, the selection stays
        // empty.
        for (int i = minIndex; i <= maxIndex; i++) {
            selecteditem.add(i);
        }
        // Only the rows are redrawn; the listener is not told about this programmatic selection.
        notifyDataSetChanged();
    }

}
