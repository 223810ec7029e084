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
 * Multi-select grid of polish grades. The selection is stored as adapter positions.
 */
public class PolishAdapter extends RecyclerView.Adapter<PolishAdapter.MyHolder> {

    private Context context;
    private String[] textList;
    int row_index;
    GridListener gridListener;
    List selecteditem = new ArrayList<>();

    public PolishAdapter(Context context, String[] textLit,List list, GridListener gridListener) {
        this.context = context;
        this.textList = textLit;
        this.gridListener = gridListener;
        // The caller's list becomes the selection store itself. Taps here add to and remove from
        // it, and clearSelection empties it for the caller too.
        this.selecteditem = list;

    }

    public void clearSelection() {
        selecteditem.clear();
        gridListener.onPolishClick(selecteditem);
        notifyDataSetChanged();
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


                // The first tap on a tile adds its position. A second tap removes it again through
                // doesExist.
                if (doesExist(position)) {

                    notifyDataSetChanged();

                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                // The listener receives the same shared list, not a snapshot.
                gridListener.onPolishClick(selecteditem);
            }
        });

        if(selecteditem.size()>0)
        {
            for (int i=0;i<selecteditem.size();i++)
            {
                if (selecteditem.get(i).equals(position))
                {
                    holder.ll_square.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_make.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_make.setTypeface(holder.tv_make.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Toggle helper, despite the name. When position is selected, it is deselected and true is
     * returned.
     */
    public boolean doesExist(int position) {

        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                // i is an int, so this removes by index. Passing the boxed position would remove
                // by value instead.
                selecteditem.remove(i);
                return true;
            }

        }
        return false;
    }

    @Override
    public int getItemCount() {
        return textList.length;
    }

    public interface GridListener {
        public void onPolishClick(List selecteditems);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_make;
        public LinearLayout ll_square;
        public MyHolder(View view) {
            super(view);

            tv_make = (TextView)view.findViewById(R.id.tv_make);
            ll_square = (LinearLayout)view.findViewById(R.id.ll_square);

        }
    }
}
