package com.solretix.app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.app.objects.Diamond;

import java.util.List;

/**
 * ListView adapter. diamondType 1 shows single values and 5 shows from-to ranges.
 */
public class DiamondListAdapter extends BaseAdapter {
    private Context context;
    private int diamondType;
    private List<Diamond> mDiamonds;

    public long getItemId(int i) {
        return 0;
    }

    public DiamondListAdapter(List<Diamond> mDiamonds, Context context, int diamondType) {
        this.mDiamonds = mDiamonds;
        this.context = context;
        this.diamondType = diamondType;
    }

    public int getCount() {
        return this.mDiamonds.size();
    }

    public Object getItem(int i) {
        return this.mDiamonds.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no view is offered for reuse. All text and background below is
        // overwritten on reused rows.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.list_item, viewGroup, false);
        }
        View rowView = view.findViewById(R.id.list_item_row);
        Log.e("diamondsidlog", "id = " + this.mDiamonds.get(i).getForm_id());
        // Alternating stripes: odd positions get one colour, even another. Both branches set it,
        // so a reused row never keeps its old stripe.
        if (i % 2 == 1) {
            rowView.setBackgroundColor(-7829368);
        } else {
            rowView.setBackgroundColor(-3355444);
        }
        TextView textView = (TextView) view.findViewById(R.id.list_item_shape);
        TextView textView2 = (TextView) view.findViewById(R.id.list_item_carat);
        TextView textView3 = (TextView) view.findViewById(R.id.list_item_color);
        TextView textView4 = (TextView) view.findViewById(R.id.list_item_clarity);
        // Any type other than 1 or 5 sets no text, leaving a reused row showing its previous
        // values.
        int i2 = this.diamondType;
        if (i2 == 1) {
            textView.setText(this.mDiamonds.get(i).getCut());
            textView2.setText(this.mDiamonds.get(i).getCarat());
            textView3.setText(this.mDiamonds.get(i).getColor());
            textView4.setText(this.mDiamonds.get(i).getClarity());
        } else if (i2 == 5) {
            textView.setText(this.mDiamonds.get(i).getCut());
            // Equal ends collapse to one value, e.g. carat "1.0" to "1.5" shows "1.0-1.5", and
            // "1.0" to "1.0" shows "1.0". The from values must be non-null since equals is called
            // on them.
            if (this.mDiamonds.get(i).getCarat_from().equals(this.mDiamonds.get(i).getCarat_to())) {
                textView2.setText(this.mDiamonds.get(i).getCarat_from());
            } else {
                textView2.setText(this.mDiamonds.get(i).getCarat_from() + "-" + this.mDiamonds.get(i).getCarat_to());
            }
            if (this.mDiamonds.get(i).getColor_from().equals(this.mDiamonds.get(i).getColor_to())) {
                textView3.setText(this.mDiamonds.get(i).getColor_from());
            } else {
                textView3.setText(this.mDiamonds.get(i).getColor_from() + "-" + this.mDiamonds.get(i).getColor_to());
            }
            if (this.mDiamonds.get(i).getClarity_from().equals(this.mDiamonds.get(i).getClarity_to())) {
                textView4.setText(this.mDiamonds.get(i).getClarity_from());
            } else {
                textView4.setText(this.mDiamonds.get(i).getClarity_from() + "-" + this.mDiamonds.get(i).getClarity_to());
            }
        }
        return view;
    }
}
