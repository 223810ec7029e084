/*
 * Shows a grid of text squares, one for each string in the array, and keeps a multi-selection of
 * row positions in selecteditem. A tap toggles that row's position in the list, redraws every row,
 * and hands the list to the GridListener. Binding gives a row the blue background and bold white
 * text only when its position is in the list. clearSelection empties the list, reports the empty
 * list through the same callback, and redraws.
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
import java.util.List;

public class FluorescenceColorAdapter extends RecyclerView.Adapter<FluorescenceColorAdapter.MyHolder> {

    private String[] textList;
    private Context context;
    GridListener gridListener;
    /**
     * Raw list of boxed Integer row positions in tap order. It is the same object passed to the
     * listener, so the listener's reference reflects later toggles.
     */
    List selecteditem = new ArrayList<>();
    int row_index;

    public interface GridListener {
        void onFluColorClick(List list);
    }

    public FluorescenceColorAdapter(Context context, String[] textList, GridListener gridListener) {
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

        // Binding only applies the selected style and never restores the plain one. Keeping the
        // holder out of the recycled pool means each rebind starts from a freshly inflated view,
        // not one that still carries an old highlight.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle example: with selection [1, 3], tapping row 3 removes it and leaves [1];
                // tapping row 2 instead appends it, giving [1, 3, 2].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onFluColorClick(selecteditem);

            }
        });

        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                // position is autoboxed to Integer, so equals compares values with the stored
                // Integers.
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
        // remove(int) deletes by index, which is why the loop index is passed and not the
        // position. The method returns at the first match, so each call drops at most one entry.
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
        gridListener.onFluColorClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }
}
