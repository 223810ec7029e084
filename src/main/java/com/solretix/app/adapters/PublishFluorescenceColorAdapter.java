/*
 * Shows a grid of text tiles and keeps at most one selected, stored as selected_index, where -1
 * means none. Tapping the selected tile clears it, and tapping another tile moves the selection
 * there. Every row is then redrawn, and the listener receives a one-element list holding the new
 * index, which is -1 after a deselect. setSelection chooses a row by matching a value against the
 * p_fluorescence_color_value string array. clearSelection resets to none without notifying the
 * listener.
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
import java.util.Arrays;
import java.util.List;

public class PublishFluorescenceColorAdapter extends RecyclerView.Adapter<PublishFluorescenceColorAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    int row_index;
    GridListener gridListener;
    /**
     * Row position of the highlighted tile, or -1 when nothing is selected, including after
     * setSelection is given a value that is not in the resource array.
     */
    public int selected_index = -1;
    public List selecteditem = new ArrayList<>();

    public PublishFluorescenceColorAdapter(Context context, String[] textLit, GridListener gridListener) {
        this.context = context;
        this.textList = textLit;
        this.gridListener = gridListener;

    }

    // Create new views (invoked by the layout manager)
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
        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (doesExist(position)) {

                    notifyDataSetChanged();

                } else {
                    selected_index = position;
                    notifyDataSetChanged();
                }
                // Example: with row 2 selected, tapping row 2 sends [-1], and tapping row 0 sends
                // [0].
                gridListener.onFluColorClick(Arrays.asList(selected_index));
            }
        });

        // Both branches set the background, text colour and typeface, so every bind fully restyles
        // the row.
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

    public void clearSelection() {
        selecteditem.clear();
        selected_index = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    /**
     * The value's index in the resource array becomes the row position directly, so that array has
     * to be in the same order as textList. An unknown value gives -1 and clears the highlight.
     */
    public void setSelection(String value) {

        String[] values = context.getResources().getStringArray(R.array.p_fluorescence_color_value);
        List<String> valueList = Arrays.asList(values);

        int index = valueList.indexOf(value);
        selected_index = index;
        notifyDataSetChanged();
    }

    /**
     * A match also resets selected_index to -1, which makes a second tap on the same tile deselect
     * it.
     */
    public boolean doesExist(int position) {

        if (position == selected_index) {
            selected_index = -1;
            return true;
        }
        return false;
    }

    public interface GridListener {
        public void onFluColorClick(List selecteditems);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_make;
        public LinearLayout ll_square;

        public MyHolder(View view) {
            super(view);

            tv_make = (TextView) view.findViewById(R.id.tv_make);
            ll_square = (LinearLayout) view.findViewById(R.id.ll_square);

        }
    }
}
