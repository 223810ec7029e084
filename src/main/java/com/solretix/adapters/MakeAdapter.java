/*
 * Shows text squares with tap-to-toggle multi-selection backed by a list supplied by the caller,
 * and can replace the selection with a contiguous range of values. Because the constructor keeps
 * the caller's list instead of the field's own new ArrayList, taps, clearSelection and
 * setSelectedPosition all change that caller's list. Each tap either deselects through doesExist
 * or appends, then redraws all squares and passes the list to onMakeClick. setSelectedPosition
 * looks up both ends in a resource array and selects every index between them.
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

public class MakeAdapter extends RecyclerView.Adapter<MakeAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    GridListener gridListener;

    // positions of the selected items
    public List selecteditem = new ArrayList();
    int row_index;

    public MakeAdapter(Context mcontext, String[] textList, List selecteditem, GridListener onMakeClick) {
        this.context = mcontext;
        this.textList = textList;
        this.gridListener = onMakeClick;
        // Replaces the list made by the field initialiser. A null list would fail on the first
        // bind, because onBindViewHolder calls size() on it.
        this .selecteditem = selecteditem;
    }

    public void clearSelection() {
        // Also empties the caller's list, since it is the same object.
        selecteditem.clear();
        notifyDataSetChanged(); // Refresh the adapter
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

                boolean exists = doesExist(position);
                if(exists){
                    notifyDataSetChanged();
                }else{
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // This is the same list object that was passed to the constructor.
                gridListener.onMakeClick(selecteditem);
            }
        });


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

    // checking for already added items; an item found is removed (deselected)
    public boolean doesExist(int index) {
        boolean exists = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            // Matching is by value; remove(i) removes at the loop index, and break stops after the
            // first match.
            if (selecteditem.get(i).equals(index)) {
                selecteditem.remove(i);
                exists = true;
                break;
            }
        }
        return exists;
    }


    // adapter setting the value that comes as list range
    public void setSelectedPosition(String from, String to) {
        selecteditem.clear();

        // The indexes come from this resource array, not textList, so both arrays need the same
        // order.
        List idList = Arrays.asList(context.getResources().getStringArray(R.array.publish_make_value));
        int fromIndex = idList.indexOf(from);
        int toIndex = idList.indexOf(to);
        // select every position from fromIndex to toIndex inclusive
        for (int k = fromIndex; k <= toIndex; k++) {
            selecteditem.add(k);
        }
        // Redraws all squares so the new range shows.
        notifyDataSetChanged(); // Refresh the adapter
    }


    @Override
    public int getItemCount() {
        return textList.length;
    }

    // making interface in order to create the method in activity
    public interface GridListener {
        void onMakeClick(List selectedItems);
    }

}
