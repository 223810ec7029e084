/*
 * Shows textList as a grid of cells in which at most one is selected, tracked by selected_index
 * with -1 meaning none. A tap on the selected cell clears it through doesExist; a tap on any other
 * cell moves the selection there, and both paths redraw every cell. setSelection picks the cell
 * whose index matches a string's place in the p_enhancement_value resource array. clearSelection
 * resets the index to -1 and empties selecteditem.
 */
package com.solretix.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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
import java.util.Arrays;
import java.util.List;

public class PublishEnhancementAdapter extends RecyclerView.Adapter<PublishEnhancementAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;
    /**
     * The one highlighted position, or -1 when none is; setSelection also stores -1 when its
     * string is not found.
     */
    public int selected_index = -1;
    public List selecteditem = new ArrayList<>();
    int row_index;

    public PublishEnhancementAdapter(Context context, String[] textList, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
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
        // This holder is kept out of reuse, and the branches below still set every style, so a
        // cell redrawn after the selection moves takes the correct look.
        holder.setIsRecyclable(false);
        holder.tv_make.setText(textList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with selected_index 3, tapping cell 3 resets it to -1, while tapping
                // cell 5 sets it to 5 and the redraw turns cell 3 back to the plain style.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selected_index = position;
                    notifyDataSetChanged();
                }
            }
        });

        // The selected and plain branches both set the background, text colour and typeface, so
        // each bind fully restyles the cell.
        if (selected_index == position) {
            holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
            holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
        } else {
            holder.ll_square.setBackgroundResource(R.drawable.setting_rect);
            holder.tv_make.setTextColor(Color.parseColor("#0c6384"));
            holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
        }
    }

    // Clears the single selection if it is at this position and reports whether it was
    public boolean doesExist(int position) {
        boolean exists = false;

        if (position == selected_index) {
            selected_index = -1;
            exists = true;
        }
        return exists;
    }


    @Override
    public int getItemCount() {
        return textList.length;
    }

    /**
     * Empties selecteditem and resets selected_index, so no cell stays highlighted.
     */
    public void clearSelection() {
        selecteditem.clear();
        selected_index = -1;
        notifyDataSetChanged();
    }

    /**
     * Finds s in the p_enhancement_value array with indexOf, an exact and case-sensitive equals
     * match, and highlights the grid cell at that index. A string that is not in the array gives
     * -1 and removes the highlight. Because the index is used directly as a grid position, the
     * resource array and textList must list items in the same order.
     */
    public void setSelection(String s) {
        Resources res = context.getResources();
        String[] itemsName = res.getStringArray(R.array.p_enhancement_value);
        List<String> suppTypeList = Arrays.asList(itemsName);
        selected_index = suppTypeList.indexOf(s);
        notifyDataSetChanged();
    }

    /**
     * Holds the label and the LinearLayout whose background marks the selection.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_make;
        private LinearLayout ll_square;

        public MyHolder(View itemView) {
            super(itemView);
            tv_make = itemView.findViewById(R.id.tv_make);
            ll_square = itemView.findViewById(R.id.ll_square);
        }
    }

    /**
     * Callback type passed to the constructor and kept in gridListener.
     */
    public interface GridListener {
        void onEnhancementClick(List selecteditem);
    }
}
