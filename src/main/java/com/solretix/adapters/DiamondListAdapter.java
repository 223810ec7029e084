/*
 * Fills a ListView with one row per Diamond, showing shape, carat, color and clarity. getView
 * reuses convertView when one is given and alternates gray and light gray row backgrounds. It
 * picks which Diamond fields to show from the diamondType given to the constructor: single values
 * for TYPE_NORMAL, or from-to ranges for TYPE_BUY_REQUEST. Count and items come straight from the
 * list it was given.
 */
package com.solretix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.objects.Diamond;

import java.util.List;

public class DiamondListAdapter extends BaseAdapter {

    private List<Diamond> mDiamonds;
    private Context context;
    /**
     * Compared with Diamond.TYPE_NORMAL and Diamond.TYPE_BUY_REQUEST in getView; for any other
     * value the four text views are not written.
     */
    private int diamondType;

    public DiamondListAdapter(List<Diamond> mDiamonds, Context context, int diamondType) {
        this.mDiamonds = mDiamonds;
        this.context = context;
        this.diamondType = diamondType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        View row = convertView.findViewById(R.id.list_item_row);
        // Logs the row's form id at error level on every bind.
        Log.e("diamondsidlog","id = "+mDiamonds.get(position).getForm_id());

        // Odd positions get GRAY and even ones LTGRAY, so rows 0, 1 and 2 come out light, dark,
        // light.
        if (position % 2 == 1) {

            row.setBackgroundColor(Color.GRAY);
        } else {
            row.setBackgroundColor(Color.LTGRAY);
        }
        TextView shapeText = (TextView) convertView.findViewById(R.id.list_item_shape);
        TextView caratText = (TextView) convertView.findViewById(R.id.list_item_carat);
        TextView colorText = (TextView) convertView.findViewById(R.id.list_item_color);
        TextView clarityText = (TextView) convertView.findViewById(R.id.list_item_clarity);
        if (diamondType == Diamond.TYPE_NORMAL) {
            shapeText.setText(mDiamonds.get(position).getCut());
            caratText.setText(mDiamonds.get(position).getCarat());
            colorText.setText(mDiamonds.get(position).getColor());
            clarityText.setText(mDiamonds.get(position).getClarity());
        } else if (diamondType == Diamond.TYPE_BUY_REQUEST) {
            // The shape column shows the cut for both types.
            shapeText.setText(mDiamonds.get(position).getCut());

            // A range collapses to one value when both ends are equal: carat_from "1.0" with
            // carat_to "1.5" shows "1.0-1.5", while "1.0" with "1.0" shows "1.0". Color and
            // clarity below follow the same rule with the test inverted. The from getters must not
            // return null, since equals is called on them.
            if (mDiamonds.get(position).getCarat_from().equals(mDiamonds.get(position).getCarat_to()))
                caratText.setText(mDiamonds.get(position).getCarat_from());
            else
                caratText.setText(mDiamonds.get(position).getCarat_from() + "-" + mDiamonds.get(position).getCarat_to());

            if (!mDiamonds.get(position).getColor_from().equals(mDiamonds.get(position).getColor_to()))
                colorText.setText(mDiamonds.get(position).getColor_from() + "-" + mDiamonds.get(position).getColor_to());
            else
                colorText.setText(mDiamonds.get(position).getColor_from());
            if (!mDiamonds.get(position).getClarity_from().equals(mDiamonds.get(position).getClarity_to()))
                clarityText.setText(mDiamonds.get(position).getClarity_from() + "-" + mDiamonds.get(position).getClarity_to());
            else
                clarityText.setText(mDiamonds.get(position).getClarity_from());
        }
        return convertView;

    }

    @Override
    public int getCount() {
        return mDiamonds.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiamonds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
