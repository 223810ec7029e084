/*
 * Shows text squares that act as a toggle multi-selection of positions, and hands the whole
 * selection to the listener after each tap. A tap calls doesExist, which deselects a present
 * position by removing it; an absent position is appended, so the list keeps tap order. For
 * example, tapping 4, 1 and then 4 again leaves [1]. Every tap redraws all squares, and binding
 * paints each listed position with the blue background and bold white text. clearSelection empties
 * the list and redraws.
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

public class FluorescenceColorAdapter extends RecyclerView.Adapter<FluorescenceColorAdapter.MyHolder> {
    private Context context;
    private String[] textList;
    GridListener gridListener;

    List selecteditem = new ArrayList();
    int row_index;

    public FluorescenceColorAdapter(Context mcontext, String[] textList, GridListener gridListener) {
        this.context = mcontext;
        this.textList = textList;
        this.gridListener = gridListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The holder is not returned to the pool for reuse by other positions.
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

                // Passes the adapter's own list object, so the listener sees later taps and
                // clearSelection through the same reference.
                gridListener.onFluColorClick(selecteditem);
            }
        });

        // On an empty selection the loop is skipped and no square gets the selected style.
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

    /**
     * Returns true after removing the first entry equal to index, and returns false with the list
     * unchanged otherwise; the click handler relies on this removal to deselect.
     */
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

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged(); // Refresh the adapter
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
            tv_make = itemView.findViewById(R.id.tv_make);
            ll_square = itemView.findViewById(R.id.ll_square);
        }
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onFluColorClick(List selectedItems);
    }
}
