/*
 * Supplies an AdapterView with one row per Diamond, showing shape, carat, color and clarity.
 * getView reuses a passed-in row or inflates list_item, alternates the row shading and fills the
 * four texts according to the diamondType fixed at construction. TYPE_NORMAL shows single values.
 * TYPE_BUY_REQUEST shows from–to ranges, collapsed to one value when both ends are equal. For any
 * other type the texts are not set, so a reused row keeps the values it showed before.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.app.objects.Diamond;

import java.util.List;

public class DiamondListAdapter extends BaseAdapter {
    private Context context;
    private int diamondType;
    private List<Diamond> mDiamonds;

    public long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    public DiamondListAdapter(List<Diamond> mDiamonds, Context context, int diamondType) {
        this.mDiamonds = mDiamonds;
        this.context = context;
        this.diamondType = diamondType;
    }

    public int getCount() {
        // The list is held by reference, so the row count follows changes made to it by the owner
        // once the view is refreshed.
        return this.mDiamonds.size();
    }

    public Object getItem(int i) {
        return this.mDiamonds.get(i);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row handed back by the AdapterView is reused without inflating again. Only the views
        // set below are updated.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item, viewGroup, false);
        }
        View rowView = view.findViewById(R.id.list_item_row);
        // Logs the form id of every row at error level each time the row is drawn.
        Log.e("diamondsidlog", "id = " + this.mDiamonds.get(position).getForm_id());
        // Rows alternate by position: row 0 is light gray, row 1 gray, row 2 light gray again.
        if (position % 2 == 1) {
            rowView.setBackgroundColor(Color.GRAY);
        } else {
            rowView.setBackgroundColor(Color.LTGRAY);
        }
        TextView shapeText = (TextView) view.findViewById(R.id.list_item_shape);
        TextView caratText = (TextView) view.findViewById(R.id.list_item_carat);
        TextView colorText = (TextView) view.findViewById(R.id.list_item_color);
        TextView clarityText = (TextView) view.findViewById(R.id.list_item_clarity);
        if (this.diamondType == Diamond.TYPE_NORMAL) {
            shapeText.setText(this.mDiamonds.get(position).getCut());
            caratText.setText(this.mDiamonds.get(position).getCarat());
            colorText.setText(this.mDiamonds.get(position).getColor());
            clarityText.setText(this.mDiamonds.get(position).getClarity());
        } else if (this.diamondType == Diamond.TYPE_BUY_REQUEST) {
            shapeText.setText(this.mDiamonds.get(position).getCut());
            // The format is chosen by string equality. A carat_from of "1.0" with a carat_to of
            // "1.0" shows "1.0", while "1.0" and "1.5" show "1.0-1.5". A null carat_from throws
            // NullPointerException here.
            if (this.mDiamonds.get(position).getCarat_from().equals(this.mDiamonds.get(position).getCarat_to())) {
                caratText.setText(this.mDiamonds.get(position).getCarat_from());
            } else {
                caratText.setText(this.mDiamonds.get(position).getCarat_from() + "-" + this.mDiamonds.get(position).getCarat_to());
            }
            // Same rule for color: "D" to "D" shows "D", and "D" to "F" shows "D-F".
            if (this.mDiamonds.get(position).getColor_from().equals(this.mDiamonds.get(position).getColor_to())) {
                colorText.setText(this.mDiamonds.get(position).getColor_from());
            } else {
                colorText.setText(this.mDiamonds.get(position).getColor_from() + "-" + this.mDiamonds.get(position).getColor_to());
            }
            // Same rule for clarity: "VS1" to "VS2" shows "VS1-VS2".
            if (this.mDiamonds.get(position).getClarity_from().equals(this.mDiamonds.get(position).getClarity_to())) {
                clarityText.setText(this.mDiamonds.get(position).getClarity_from());
            } else {
                clarityText.setText(this.mDiamonds.get(position).getClarity_from() + "-" + this.mDiamonds.get(position).getClarity_to());
            }
        }
        return view;
    }
}
