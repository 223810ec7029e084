/*
 * Shows a grid of text tiles and keeps at most one of them selected, stored as selected_index,
 * where -1 means none. Tapping the selected tile clears it, and tapping any other tile moves the
 * selection there. Either way every row is redrawn, and the listener gets a one-element list
 * holding the new index, which is -1 after a deselect. setSelection picks a row by matching a
 * value against the p_enhancement_value string array. clearSelection resets to none without
 * calling the listener.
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

public class PublishEnhancementAdapter extends RecyclerView.Adapter<PublishEnhancementAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    int row_index;
    GridListener gridListener;
    /**
     * Row position of the highlighted tile, or -1 when none is selected. It is also -1 after
     * setSelection is given a value that is not in the resource array.
     */
    public int selected_index = -1;
    public List selecteditem = new ArrayList<>();

    public PublishEnhancementAdapter(Context context, String[] textLit, GridListener gridListener) {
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
                // Example: with row 3 selected, tapping row 3 sends [-1], and tapping row 5 sends
                // [5].
                gridListener.onEnhancementClick(Arrays.asList(selected_index));
            }
        });

        // Both branches set the background, text colour and typeface, so each bind fully restyles
        // the row, whatever it showed before.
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

    @Override
    public int getItemCount() {
        return textList.length;
    }

    public void clearSelection() {
        selecteditem.clear();
        selected_index = -1;
        notifyDataSetChanged();
    }

    /**
     * The value's index in the resource array is used directly as the row position, so that array
     * has to list its values in the same order as textList. indexOf gives -1 for an unknown value,
     * which leaves no tile highlighted.
     */
    public void setSelection(String value) {

        String[] values = context.getResources().getStringArray(R.array.p_enhancement_value);
        List<String> valueList = Arrays.asList(values);

        int index = valueList.indexOf(value);
        selected_index = index;
        notifyDataSetChanged();
    }

    /**
     * When the position is the selected one, this also clears the selection, and that is how a
     * second tap on a tile deselects it.
     */
    public boolean doesExist(int position) {

        if (position == selected_index) {
            selected_index = -1;
            return true;
        }
        return false;
    }

    public interface GridListener {
        public void onEnhancementClick(List selecteditems);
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
