/*
 * Backs a grid of NFC option squares with a toggle multi-selection of row positions held in
 * selecteditem. Each tap adds or removes the tapped position, redraws every row, and passes the
 * list to onNFCClick. Binding highlights selected rows with a blue background and bold white text.
 * clearSelection empties the list and reports the empty list the same way.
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

public class NfcAdapter extends RecyclerView.Adapter<NfcAdapter.MyHolder> {

    private String[] nfcList;
    private Context context;
    GridListener gridListener;
    /**
     * Boxed Integer row positions shared with the listener by reference.
     */
    List selecteditem = new ArrayList<>();

    public interface GridListener {
        void onNFCClick(List list);
    }

    /**
     * The nfcList argument fixes the row count.
     */
    public NfcAdapter(Context context, String[] nfcList, GridListener gridListener) {
        this.context = context;
        this.nfcList = nfcList;
        this.gridListener = gridListener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_inside_text;
        public LinearLayout ll_shape;

        public MyHolder(View itemView) {
            super(itemView);
            // Field names do not match the ids; these are the ll_square and tv_make views of
            // item_square_text.
            ll_shape = itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);
        }
    }

    @Override
    public NfcAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new NfcAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false));
    }

    @Override
    public void onBindViewHolder(NfcAdapter.MyHolder holder, int position) {

        // Holders are kept out of the recycled pool because binding sets the selected look but
        // never clears it.
        holder.setIsRecyclable(false);

        holder.tv_inside_text.setText(nfcList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With [1] selected, tapping row 1 leaves an empty list, and tapping row 4 instead
                // gives [1, 4].
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // Sends the live list, including when it has just become empty.
                gridListener.onNFCClick(selecteditem);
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

    // Removes the position from the selection if it is there.
    public boolean doesExist(int position) {
        // Matches by value but deletes the slot at index i, and stops at the first match.
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws after reporting, so every row loses its highlight.
     */
    public void clearSelection() {
        selecteditem.clear();
        gridListener.onNFCClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return nfcList.length;
    }
}
