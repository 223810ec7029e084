/*
 * Offers a multi-select grid of labels from nfcList in which each tap toggles that position in
 * selecteditem. The tap redraws every cell and hands the updated list to
 * GridListener.onNFCIntensityClick. During binding, any cell whose position is stored gets the
 * blue, bold, white-text look. clearSelection resets the list and redraws but does not notify the
 * listener.
 */
package com.solretix.adapters;

import android.annotation.SuppressLint;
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

public class NfcIntensityAdapter extends RecyclerView.Adapter<NfcIntensityAdapter.MyHolder> {
    /**
     * Boxed positions of the chosen cells, in tap order, with no position held twice.
     */
    List selecteditem = new ArrayList<>();
    private Context context;
    private String[] nfcList;
    GridListener gridListener;

    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    public NfcIntensityAdapter(Context context, String[] nfcList, GridListener gridListener) {
        this.context = context;
        this.nfcList = nfcList;
        this.gridListener = gridListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // This holder is never recycled, so the view stays tied to the position it was bound to.
        holder.setIsRecyclable(false);
        holder.tv_inside_text.setText(nfcList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On true the position was just removed, so only a redraw is needed. Example: with
                // [0, 3], tapping 3 leaves [0], and tapping 4 then yields [0, 4].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }

                // Passes the live list itself, so any later toggle also changes what the listener
                // holds.
                gridListener.onNFCIntensityClick(selecteditem);
            }
        });

        // Matches the Integer entries against the autoboxed position; only matching cells are
        // restyled here.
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

    // Removes the position from the selection if present and reports whether it was there
    public boolean doesExist(int position) {
        boolean exists = false;

        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                // The argument is the loop index, so this is removal by index, and the break stops
                // the scan right after it.
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    public int getItemCount() {
        // The number of cells is set by nfcList alone; stored positions are not checked against
        // it.
        return nfcList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_inside_text;
        private LinearLayout ll_shape;

        public MyHolder(View itemView) {
            super(itemView);
            ll_shape = itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);
        }
    }

    /**
     * Implemented by the owner to receive the selection after each tap.
     */
    public interface GridListener {
        void onNFCIntensityClick(List selecteditem);
    }
}
