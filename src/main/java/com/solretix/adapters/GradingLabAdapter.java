/*
 * Shows a fixed number of labelled square tiles with tap-to-toggle multi-selection, reported to
 * the listener as the whole position list. The tile count comes from the itemcount argument rather
 * than the array length, so colorList must hold at least itemcount entries; otherwise binding a
 * later position throws ArrayIndexOutOfBoundsException. A tap either deselects through doesExist
 * or appends the position, then redraws every tile and calls onGradingLabClick with the live list.
 * Binding paints listed positions with the blue shape and bold white text.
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

public class GradingLabAdapter extends RecyclerView.Adapter<GradingLabAdapter.MyHolder> {
    private Context context;
    private String[] colorList;
    /**
     * Number of tiles returned by getItemCount, independent of colorList.length.
     */
    private int itemcount;
    GridListener gridListener;

    public GradingLabAdapter(Context mcontext, String[] colorList, int itemcount, GridListener gridListener) {
        this.context = mcontext;
        this.colorList = colorList;
        this.itemcount = itemcount;
        this.gridListener = gridListener;
    }

    /**
     * The field initialiser runs before the constructor body, so the list exists before any bind
     * or click.
     */
    List selecteditem = new ArrayList();

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged(); // Refresh the adapter
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_shape, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.setIsRecyclable(false);

        // Indexed by position, so every position below itemcount must exist in colorList.
        holder.tv_inside_text.setText(colorList[position]);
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

                // Called after the list update, with the same list object the adapter keeps using.
                gridListener.onGradingLabClick(selecteditem);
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

    /**
     * Removes the first entry equal to index and returns true; returns false with the list
     * unchanged if there is no match.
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


    @Override
    public int getItemCount() {
        return itemcount;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_shape;
        private TextView tv_inside_text;


        public MyHolder(View itemView) {
            super(itemView);
            ll_shape = itemView.findViewById(R.id.ll_shape);
            tv_inside_text = itemView.findViewById(R.id.tv_inside_text);
        }
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onGradingLabClick(List selectedItems);
    }
}
