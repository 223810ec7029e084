/*
 * Shows a grid of text tiles from a string array and lets the user switch any number of them on
 * and off. The selection is a list of boxed row positions. Each tap either removes the tapped
 * position or appends it, redraws every row, then passes that same list object to the
 * GridListener. Rows found in the list are drawn with the blue background and white bold text.
 * clearSelection empties the list, reports the empty list to the listener and redraws.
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

public class NfcOvertoneAdapter extends RecyclerView.Adapter<NfcOvertoneAdapter.MyHolder> {

    private Context context;
    private String[] nfcList;
    GridListener gridListener;
    /**
     * Holds Integer row positions, with no duplicates, because a tap on a listed position removes
     * it rather than adding it twice. The listener is given this list itself, not a copy, so it
     * sees every later change.
     */
    List selecteditem = new ArrayList<>();

    public NfcOvertoneAdapter(Context context, String[] textLit, GridListener gridListener) {
        this.context = context;
        this.nfcList = textLit;
        this.gridListener = gridListener;

    }

    public void clearSelection() {
        selecteditem.clear();
        gridListener.onNFCOvertoneClick(selecteditem);
        notifyDataSetChanged();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.setIsRecyclable(false);
        holder.tv_inside_text.setText(nfcList[position]);
        // The handler keeps the position from this bind. Example: with [1] selected, tapping row 4
        // gives [1, 4], and tapping row 1 then gives [4].
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (doesExist(position)) {

                    notifyDataSetChanged();

                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onNFCOvertoneClick(selecteditem);
            }
        });

        if(selecteditem.size()>0)
        {
            for (int i=0;i<selecteditem.size();i++)
            {
                // position is autoboxed to Integer, so equals matches the Integer entries stored
                // by the click handler.
                if (selecteditem.get(i).equals(position))
                {
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Besides testing membership, this removes the first matching entry, so true means the tapped
     * position was just deselected.
     */
    public boolean doesExist(int position) {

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
        return nfcList.length;
    }

    public interface GridListener {
        public void onNFCOvertoneClick(List selecteditems);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_shape;
        public TextView tv_inside_text;

        public MyHolder(View view) {
            super(view);

            ll_shape = (LinearLayout)view.findViewById(R.id.ll_square);
            tv_inside_text = (TextView)view.findViewById(R.id.tv_make);

        }
    }
}
