/*
 * Shows textList as a grid of text squares and tracks the tapped positions in selecteditem. In the
 * click handler, doesExist removes an already selected position; otherwise the position is
 * appended. The grid is then redrawn, and the list is passed to GridListener.onEyeCleanClick.
 * clearSelection resets the list, reports it and redraws. The reported list is the adapter's own
 * field, so it keeps changing after the call.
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

/**
 * Multi-select grid. Every tap toggles one position and reports the whole selection.
 */
public class EyeCleanAdapter extends RecyclerView.Adapter<EyeCleanAdapter.MyHolder> {
    private Context context;
    GridListener gridListener;
    private String[] textList;
    /**
     * Boxed Integer positions in the order they were tapped. No duplicates, since a repeat tap
     * removes the entry.
     */
    List selecteditem = new ArrayList();

    public interface GridListener {
        void onEyeCleanClick(List selected);
    }

    public EyeCleanAdapter(Context context, String[] textList, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_text, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Holders are not recycled. The bind only sets the highlighted look and has no branch that
        // restores the plain one.
        myHolder.setIsRecyclable(false);
        myHolder.tv_make.setText(this.textList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (EyeCleanAdapter.this.doesExist(position)) {
                    EyeCleanAdapter.this.notifyDataSetChanged();
                } else {
                    EyeCleanAdapter.this.selecteditem.add(position);
                    EyeCleanAdapter.this.notifyDataSetChanged();
                }
                // Reached after both add and remove, so the listener is also told when the last
                // item is deselected and the list is empty.
                EyeCleanAdapter.this.gridListener.onEyeCleanClick(EyeCleanAdapter.this.selecteditem);
            }
        });
        if (this.selecteditem.size() > 0) {
            for (int i = 0; i < this.selecteditem.size(); i++) {
                // Integer.equals with the autoboxed position decides whether this item is
                // highlighted.
                if (this.selecteditem.get(i).equals(position)) {
                    myHolder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    myHolder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    myHolder.tv_make.setTypeface(myHolder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    /**
     * For [1, 4] and position 4, this removes index 1, leaves [1] and returns true. For position
     * 2, it returns false and leaves the list as it was.
     */
    public boolean doesExist(int position) {
        for (int i = 0; i < this.selecteditem.size(); i++) {
            if (this.selecteditem.get(i).equals(position)) {
                this.selecteditem.remove(i);
                return true;
            }
        }
        return false;
    }

    public int getItemCount() {
        // One square per label in textList.
        return this.textList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_square;
        public TextView tv_make;

        public MyHolder(View view) {
            super(view);
            this.tv_make = (TextView) view.findViewById(R.id.tv_make);
            this.ll_square = (LinearLayout) view.findViewById(R.id.ll_square);
        }
    }

    public void clearSelection() {
        this.selecteditem.clear();
        // Reports the emptied list before redrawing, so the listener sees no selection before the
        // grid updates.
        gridListener.onEyeCleanClick(selecteditem);
        notifyDataSetChanged();
    }
}
