/*
 * Shows diamond shapes, each an image with a caption, as tappable cells that toggle a
 * multi-selection of positions. A tap removes its position through doesExist or appends it,
 * redraws every row and passes the updated selecteditem list to the host's GridListener.
 * onBindViewHolder highlights the positions in that list, and clearSelection empties it and
 * redraws.
 */
package com.solretix.adapters;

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
    GridListener gridListener;
    /**
     * Holds the selected positions as boxed Integers in tap order; the listener receives this same
     * list, not a copy.
     */
    List selecteditem = new ArrayList<>();
    private Context context;
    /**
     * The row count comes from this argument, not from the arrays, so it must not exceed the
     * length of imgList or textList, since both are indexed by position.
     */
    private int itemcount;
    private int[] imgList;
    private String[] textList;

    public ShapeAdapter(Context context, int[] imgList, String[] textList, int itemcount, GridListener gridListener) {
        this.context = context;
        this.imgList = imgList;
        this.textList = textList;
        this.itemcount = itemcount;
        this.gridListener = gridListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shape_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.setIsRecyclable(false);
        // The shared shape_item layout has a square part and a shape part; this adapter hides the
        // square part and shows the shape part in every row.
        myHolder.ll_square.setVisibility(View.GONE);
        myHolder.ll_shape.setVisibility(View.VISIBLE);
        myHolder.img_shape.setImageResource(imgList[position]);
        myHolder.txt_shape.setText(textList[position]);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doesExist removes a selected position as a side effect, so this branch deselects
                // and the else branch selects; for example, tapping 3 twice leaves the list as it
                // was before.
                if (doesExist(position)) {
                    notifyDataSetChanged();
                } else {
                    selecteditem.add(position);
                    notifyDataSetChanged();
                }
                gridListener.onShapeClick(selecteditem);
            }
        });
        // Selected positions get the blue background on lin_shape and bold text colored #0076a3;
        // this method sets no styling for unselected positions.
        if (selecteditem.size() > 0) {
            for (int i = 0; i < selecteditem.size(); i++) {
                if (selecteditem.get(i).equals(position)) {
                    myHolder.lin_shape.setBackgroundResource(R.drawable.blue_shape_rect);
                    myHolder.txt_shape.setTextColor(Color.parseColor("#0076a3"));
                    myHolder.txt_shape.setTypeface(myHolder.txt_shape.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }

    // Removes the position from the selection if present; returns whether it was selected
    public boolean doesExist(int position) {
        boolean result = false;
        for (int i = 0; i < selecteditem.size(); i++) {
            if (selecteditem.get(i).equals(position)) {
                selecteditem.remove(i);
                result = true;
                break;
            }
        }
        return result;

    }

    /**
     * Empties the selection and redraws all rows; unlike a tap, it does not call onShapeClick.
     */
    public void clearSelection() {
        selecteditem.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemcount;
    }


    /**
     * Caches the shape_item views once per holder; ll_square and ll_shape are the two parts that
     * onBindViewHolder hides and shows.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_shape, ll_square, ll_shape;
        private ImageView img_shape;
        private TextView txt_shape, tv_txt;


        public MyHolder(View itemView) {
            super(itemView);
            lin_shape = (LinearLayout) itemView.findViewById(R.id.lin_shape);
            ll_square = (LinearLayout) itemView.findViewById(R.id.ll_square);
            ll_shape = (LinearLayout) itemView.findViewById(R.id.ll_shape);
            img_shape = (ImageView) itemView.findViewById(R.id.img_shape);
            txt_shape = itemView.findViewById(R.id.txt_shape);
            tv_txt = itemView.findViewById(R.id.tv_txt);

        }
    }

    public interface GridListener {
        void onShapeClick(List item);

    }
}
