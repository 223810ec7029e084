/*
 * Shows a grid of text squares from a string array and allows any number of them to be selected
 * together. Each tap goes through doesExist, which removes the position if it is already selected;
 * otherwise the position is appended. The tap then rebinds all rows and sends the full selection
 * list to the GridListener. onBindViewHolder highlights a square only if its position is in the
 * list, and clearSelection empties the list and redraws.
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

public class EnhancementAdapter extends RecyclerView.Adapter<EnhancementAdapter.MyHolder> {
    private Context context;
    private String[] textList;
    GridListener gridListener;
    int row_index;
    /**
     * Boxed Integer positions in tap order; this exact list is what the GridListener receives, so
     * it changes as the user keeps tapping.
     */
    List selecteditem = new ArrayList();


    public EnhancementAdapter(Context context, String[] textList, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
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
        // Holders are kept out of recycling, so an unselected square always shows the layout's
        // inflated style; binding only adds the selected look.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle on tap: a found position was already removed by doesExist, a new one is
                // appended. Example: [2, 0], tap 0 gives [2]; tap 1 gives [2, 1].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }


                gridListener.onEnhancementClick(selecteditem);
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

    // removes the position from the selection if it is already selected
    public boolean doesExist(int position) {
        // remove(i) removes by index because i is an int, and the method returns after the first
        // match.
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }


    /**
     * Empties the selection and redraws every row; the GridListener is not called, but it shares
     * this list and so sees it empty.
     */
    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    public interface GridListener {
        public void onEnhancementClick(List lstselectet);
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
}
