/*
 * Shows a grid of text squares where each tap toggles that square in or out of a multi-selection
 * kept as a list of boxed positions. The click handler calls doesExist, which removes a position
 * that is already there, and adds the position only when it was absent. Every tap then redraws all
 * squares and reports just the tapped position to the listener, not the whole selection. Binding
 * reads the same list to paint selected squares with the blue background and bold white text, and
 * clearSelection empties the list and redraws.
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

public class EyeCleanAdapter extends RecyclerView.Adapter<EyeCleanAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;

    /**
     * Raw list of Integer positions. The position is autoboxed on add, and equals compares by
     * value, so a tap on position 3 matches a stored 3.
     */
    List selecteditem = new ArrayList();

    public EyeCleanAdapter(Context mcontext, String[] textList, GridListener gridListener) {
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
        // Keeps this holder out of the recycle pool, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // doesExist has already removed a selected position, so only an unselected one
                // needs adding here; either way the full redraw refreshes the styling.
                boolean exists = doesExist(position);
                if(exists){
                    notifyDataSetChanged();
                }else{
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // Runs after the list has changed, with the tapped position whether the tap
                // selected or deselected it.
                gridListener.onEyeCleanClick(position);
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
        // remove(i) takes the int loop index, so it removes by index rather than by value; break
        // stops after the first match.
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
        void onEyeCleanClick(int position);
    }
}
