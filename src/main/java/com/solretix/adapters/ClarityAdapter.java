/*
 * Shows a grid of square-shaped text items and lets the user toggle any number of them; the number
 * of items is passed in separately from the labels. A click removes or appends the tapped position
 * in selecteditem through doesExist, redraws all rows with notifyDataSetChanged, and then passes
 * the whole selection list to the GridListener. Binding paints a square as selected only when its
 * position appears in the list; clearSelection empties the list and redraws.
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

public class ClarityAdapter extends RecyclerView.Adapter<ClarityAdapter.MyHolder> {
    private Context context;
    private String[] colorList;
    GridListener gridListener;
    /**
     * Returned by getItemCount instead of colorList.length. It must not exceed the array length,
     * or onBindViewHolder throws ArrayIndexOutOfBoundsException; a smaller value shows only the
     * first items.
     */
    private int itemcount;
    List selecteditem = new ArrayList();


    public ClarityAdapter(Context context, String[] colorList, int itemcount, GridListener gridListener) {
        this.context = context;
        this.colorList = colorList;
        this.itemcount = itemcount;

        this.gridListener = gridListener;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_square_shape, parent, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Holders are not reused, so each bind starts from the layout's default style and only the
        // selected look is applied below.
        holder.setIsRecyclable(false);

        holder.tv_inside_text.setText(colorList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle: if the position was selected, doesExist has already removed it;
                // otherwise it is added at the end. Example: with [1, 4], tapping 4 gives [1] and
                // tapping 0 gives [1, 0].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }


                gridListener.onClarityClick(selecteditem);
            }
        });

        if (selecteditem.size() > 0) {

            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }

            }

        }
    }

    // removes the position from the selection if it is already selected
    public boolean doesExist(int position) {
        // remove(i) is the index overload, so it drops the entry found at i, not the value i; the
        // early return stops after the first match.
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
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return itemcount;
    }

    public interface GridListener {
        public void onClarityClick(List lstselectet);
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
}
