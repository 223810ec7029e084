/*
 * Shows a grid of square-shaped labels and keeps a multi-selection of their positions, with the
 * item count supplied separately from the label array. Tapping a square toggles its position in
 * selecteditem through doesExist. The tap then rebinds every row via notifyDataSetChanged and
 * passes the same selection list to the GridListener. Binding highlights a square only when its
 * boxed position is found in the list; clearSelection resets the list and redraws without
 * notifying the listener.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyHolder> {
    private Context context;
    private String[] colorList;
    GridListener gridListener;
    /**
     * getItemCount returns this value, so it must be at most colorList.length; a larger value
     * makes colorList[position] throw during binding.
     */
    private int itemcount;
    List selecteditem = new ArrayList();


    public ColorAdapter(Context context, String[] colorList, int itemcount, GridListener gridListener) {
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
        // The holder is not recycled, so the unselected look always comes from the inflated
        // layout; the loop below only adds the highlight.
        holder.setIsRecyclable(false);

        holder.tv_inside_text.setText(colorList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselect when doesExist found and removed the position, otherwise select it.
                // Example: selection [3], tapping 3 leaves [], tapping 5 gives [3, 5].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }


                gridListener.onColorClick(selecteditem);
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
        // Integer.equals matches the autoboxed position; remove(i) takes an int, so it removes by
        // index and leaves the other entries in order.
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
        return itemcount;
    }



    public interface GridListener {
        public void onColorClick(List lstselectet);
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

    /**
     * The GridListener is not called here, but it holds the same list object, so its list is now
     * empty too.
     */
    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }
}
