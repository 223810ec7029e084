/*
 * Shows text squares from a string array with a single selection, stored as the chosen label
 * rather than as a position. A click stores the label in selected_value, redraws all rows, then
 * reports the label to the GridListener. setSelection picks an item by position without calling
 * the listener. Each bind styles its square as selected or plain by comparing the row's label with
 * selected_value.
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

public class BuyerTypeAdaper extends RecyclerView.Adapter<BuyerTypeAdaper.MyHolder> {
    private Context context;
    private String[] textList;
    GridListener gridListener;
    /**
     * Label of the chosen item; it is public, so callers can read it, or set it directly before a
     * redraw.
     */
    public String selected_value = "";


    public BuyerTypeAdaper(Context context, String[] textList, GridListener gridListener) {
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
        holder.setIsRecyclable(false);
        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_value = textList[position];
                notifyDataSetChanged();
                gridListener.onBuyerTyperClick(textList[position]);
            }
        });
        // The comparison ignores case, so all labels that match the chosen one case-insensitively,
        // such as "Dealer" and "dealer", are highlighted together.
        if (selected_value.equalsIgnoreCase(textList[position])) {

            holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
            holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
        } else {
            holder.ll_square.setBackgroundResource(R.drawable.setting_rect);
            holder.tv_make.setTextColor(Color.parseColor("#0c6384"));
            holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
        }
    }


    /**
     * position must lie within textList or the array access throws ArrayIndexOutOfBoundsException;
     * the GridListener is not told about this change.
     */
    public void setSelection(int position) {
        selected_value = textList[position];
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return textList.length;
    }

    public interface GridListener {
        public void onBuyerTyperClick(String text);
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
