/*
 * Shows textList as a grid of text squares with a single selection, kept as the chosen label
 * string rather than a position. A tap stores that label in selected_value, redraws every item and
 * reports the label through GridListener.onBuyerTyperClick. setSelection sets the same field from
 * code but does not report it. Binding compares each label with selected_value, ignoring case, and
 * styles the match as selected and all others as unselected.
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

public class BuyerTypeAdaper extends RecyclerView.Adapter<BuyerTypeAdaper.MyHolder> {
    private Context context;
    public String[] textList;
    GridListener gridListener;
    /**
     * The empty string matches no item unless some label is itself empty. Two labels that are
     * equal apart from case would both show as selected.
     */
    public String selected_value = "";

    public interface GridListener {
        void onBuyerTyperClick(String str);
    }

    public BuyerTypeAdaper(Context context, String[] textList, GridListener gridListener) {
        this.context = context;
        this.textList = textList;
        this.gridListener = gridListener;
    }

    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_text, viewGroup, false));
    }

    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Both branches below set the background, text color and typeface, so each bind fully
        // restyles the item whatever it showed before.
        myHolder.setIsRecyclable(false);
        myHolder.tv_make.setText(this.textList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The field is set before notifyDataSetChanged so that the rebind of every item
                // already sees the new choice, which also unstyles the previous one.
                BuyerTypeAdaper.this.selected_value = BuyerTypeAdaper.this.textList[position];
                BuyerTypeAdaper.this.notifyDataSetChanged();
                BuyerTypeAdaper.this.gridListener.onBuyerTyperClick(BuyerTypeAdaper.this.textList[position]);
            }
        });
        if (this.selected_value.equalsIgnoreCase(this.textList[position])) {
            myHolder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
            myHolder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
            myHolder.tv_make.setTypeface(myHolder.tv_make.getTypeface(), Typeface.BOLD);
            return;
        }
        myHolder.ll_square.setBackgroundResource(R.drawable.setting_rect);
        myHolder.tv_make.setTextColor(Color.parseColor("#0c6384"));
        myHolder.tv_make.setTypeface(myHolder.tv_make.getTypeface(), Typeface.BOLD);
    }

    public int getItemCount() {
        return this.textList.length;
    }

    /**
     * Selects by position without calling the listener. It must lie in 0..textList.length-1.
     */
    public void setSelection(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException before the field or
        // the view changes.
        this.selected_value = this.textList[position];
        notifyDataSetChanged();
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
}
