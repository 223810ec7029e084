/*
 * Shows shape choices as image-and-label cells and lets the user toggle several of them, reporting
 * each change to a GridListener. The selection is a list of Integer positions. A click removes its
 * position through doesExist or appends it, then redraws and passes the same list to onShapeClick.
 * The row count comes from the constructor's itemcount, not from the arrays, so itemcount must not
 * exceed the length of imgList or textList.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.MyHolder> {

    private Context context;

    private String[] textList;
    private int[] imgList;


    List selecteditem = new ArrayList();
    /**
     * Returned unchanged by getItemCount, and binding indexes both arrays with every position
     * below it.
     */
    private int itemcount;
    GridListener gridListener;

    public ShapeAdapter(Context context, int[] imgList, String[] textList, int itemcount, GridListener gridListener) {


        this.context = context;
        this.imgList = imgList;
        this.textList = textList;
this.itemcount=itemcount;
        this.gridListener = gridListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // shape_item holds both a square variant and a shape variant. This adapter always shows
        // the shape one and hides the square one.
        holder.ll_square.setVisibility(View.GONE);
        holder.ll_shape.setVisibility(View.VISIBLE);
        holder.img_shape.setImageResource(imgList[position]);
        holder.txt_shape.setText(textList[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means the position was already selected and has just been removed. False
                // leads to adding it, so each click flips one cell.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }

                gridListener.onShapeClick(selecteditem);
            }
        });

        // Selected cells get the highlight background on lin_shape and bold text. Nothing here
        // restyles unselected cells.
        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {

                    holder.lin_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    holder.txt_shape.setTextColor(Color.parseColor("#0076a3"));
                    holder.txt_shape.setTypeface(holder.txt_shape.getTypeface(), Typeface.BOLD);
                }
            }
        }


    }

    /**
     * Searches by value but removes by index i, so the check takes the boxed position out of the
     * list as a side effect.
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

    /**
     * Empties the selection, reports it to gridListener and redraws.
     */
    public void clearSelection() {

        selecteditem.clear();
        gridListener.onShapeClick(selecteditem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemcount;
    }

    public interface GridListener {
        void onShapeClick(List selecteditem);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout lin_shape;
        public LinearLayout ll_square;
        public LinearLayout ll_shape;
        public ImageView img_shape;
        public TextView txt_shape;

        private  TextView tv_txt;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            lin_shape = itemView.findViewById(R.id.lin_shape);
            ll_square = itemView.findViewById(R.id.ll_square);
            ll_shape = itemView.findViewById(R.id.ll_shape);
            img_shape = itemView.findViewById(R.id.img_shape);
            txt_shape = itemView.findViewById(R.id.txt_shape);
            tv_txt=itemView.findViewById(R.id.tv_txt);


        }
    }
}
