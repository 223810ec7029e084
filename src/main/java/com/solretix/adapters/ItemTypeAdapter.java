/*
 * Shows text squares with tap-to-toggle multi-selection, reports each tapped label to the
 * listener, and can preselect squares from a comma-separated string. A tap uses doesExist to
 * remove an already selected position, or appends the position otherwise. It then redraws
 * everything and passes textList[position] to onItemArrayClick. setSelectedPosition maps each
 * value to its index in a resource array and adds that index once, keeping what was already
 * selected. Binding paints listed positions with the blue background and bold white text, and the
 * public list can be changed by callers.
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
import java.util.Arrays;
import java.util.List;

public class ItemTypeAdapter extends RecyclerView.Adapter<ItemTypeAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;

    // positions of the selected items
    public List selecteditem = new ArrayList();

    public ItemTypeAdapter(Context mcontext, String[] textList, GridListener gridListener) {
        this.context = mcontext;
        this.textList = textList;
        this.gridListener = gridListener;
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

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The holder is kept out of the recycle pool.
        holder.setIsRecyclable(false);

        holder.tv_make.setText(textList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // condition for the already selected item
                boolean exists = doesExist(position);
                if(exists){
                    notifyDataSetChanged();
                }else{
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The same label is sent whether this tap selected or deselected the square, so
                // this call alone does not tell the listener which happened.
                gridListener.onItemArrayClick(textList[position]);
            }
        });


        // On an empty selection the loop is skipped.
        if (selecteditem.size() > 0)
        {
            for (int i = 0; i < selecteditem.size(); i++) {
                if(selecteditem.get(i).equals(position)){
                    holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        return textList.length;
    }

    /**
     * Removes the first entry equal to index and returns true; returns false with the list
     * unchanged if there is no match.
     */
    public boolean doesExist(int index) {
        boolean exists = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            // Matching is by value through autoboxing; remove(i) below removes by index.
            if (selecteditem.get(i).equals(index)) {
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }

    // adapter setting the value
    public void setSelectedPosition(String value) {
        // An empty value adds nothing but still redraws. The current selection is never cleared
        // here, so positions add to any already selected; one already there is not added again.
        if(!value.equals("")){
            if(value.contains(",")){
                // when multiple comes in string separated by ","
                String parts[] = value.split(",");

                // The indexes come from this resource array rather than textList, so both arrays
                // need the same order for the right squares to light up.
                List idList = Arrays.asList(context.getResources().getStringArray(R.array.p_item_type_value));

                for (int i = 0; i < parts.length; i++) {
                    // indexOf gives -1 for a part that is not found, and that -1 is added like any
                    // other index but never matches a bound position.
                    int selectedValue_id = idList.indexOf(parts[i]);
                    // The contains check stops duplicates, so the same value given twice adds its
                    // index once.
                    if (!selecteditem.contains(selectedValue_id)) selecteditem.add(selectedValue_id);
                }
            }else{
                // single value
                List idList = Arrays.asList(context.getResources().getStringArray(R.array.p_item_type_value));
                // A single value follows the same lookup and duplicate rules as each part above.
                int selectedValue_id = idList.indexOf(value);
                if (!selecteditem.contains(selectedValue_id)) selecteditem.add(selectedValue_id);
            }
        }

        // Redraws even when nothing was added.
        notifyDataSetChanged(); // Refresh the adapter
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onItemArrayClick(String value);
    }
}
