/*
 * Shows shade names as square text cells the user can toggle on and off, reporting each change to
 * a GridListener. The selection is a list of Integer positions. A click either removes its
 * position (through doesExist) or appends it, then redraws every cell and passes that same list
 * object to onShadeClick. Binding highlights only the positions currently in the list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShadeAdapter extends RecyclerView.Adapter<ShadeAdapter.MyHolder>  {

    private Context context;
    private String[] shadeList;
    GridListener gridListener;

    /**
     * A raw list of boxed positions. Clicks never add a position twice, because a position that is
     * already present gets removed instead.
     */
    List selecteditem = new ArrayList();

    public ShadeAdapter(Context context, String[] shadeList, GridListener gridListener) {
        this.context = context;
        this.shadeList = shadeList;
this.gridListener=gridListener;
    }
/**
 * Empties the selection, reports it to gridListener and redraws.
 */
public void clearSelection(){
    selecteditem.clear();
    gridListener.onShadeClick(selecteditem);
    notifyDataSetChanged();
}
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_square_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final  int position) {
        holder.setIsRecyclable(false);
        holder.tv_inside_text.setText(shadeList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // doesExist also removes the position when it finds it, so this branch is the
                // deselect case: clicking position 3 twice leaves the list as it was.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onShadeClick(selecteditem);

            }
        });
        // Only selected cells are styled here. Nothing here resets a cell to the unselected look,
        // so that look comes from the layout as inflated.
        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {
                    holder.ll_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.tv_inside_text.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tv_inside_text.setTypeface(holder.tv_inside_text.getTypeface(), Typeface.BOLD);
                }
            }
        }

    }

    /**
     * Although it reads as a check, this changes the selection: the first matching entry is
     * removed by its index i, not by value.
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
        return shadeList.length;
    }

    public interface GridListener{
        void onShadeClick(List selecteditem);
    }

    public class MyHolder  extends RecyclerView.ViewHolder{
        public TextView tv_inside_text;
        public LinearLayout ll_shape;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ll_shape = itemView.findViewById(R.id.ll_square);
            tv_inside_text = itemView.findViewById(R.id.tv_make);
        }
    }
}
