/*
 * Supplies the rows of a checkbox list for multi-select, where row i shows strings[i], an optional
 * image, and a checkbox ticked from mSelection[i]. Rows reuse the convertView passed in and look
 * up their child views each time. The selection array is only read here; getmSelection and
 * setmSelection give callers access to it.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.app.R;

public class MultiSpinnerAdapter extends BaseAdapter {

    String[] strings;
    int[] resoursess;
    /**
     * One flag per row, read by index, so it must be at least as long as strings.
     */
    boolean[] mSelection;
    Context context;

    public MultiSpinnerAdapter(String[] strings, int[] resoursess, boolean[] mSelection, Context applicationContext) {
        this.strings = strings;
        this.resoursess = resoursess;
        this.context = applicationContext;
        this.mSelection = mSelection;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public String getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when there is no view to reuse, so child values are always reset below to
        // avoid showing another row's data.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_spiner, viewGroup,false);
        }

        ImageView iv = (ImageView) view.findViewById(R.id.list_item_spinner_image);

        CheckBox cb = (CheckBox) view.findViewById(R.id.list_item_spinner_check);
        // Sets the checkbox from the array on each bind; nothing here writes the checkbox state
        // back to the array.
        cb.setChecked(mSelection[i]);

        TextView tv = (TextView) view.findViewById(R.id.list_item_spinner_text);
        tv.setText(strings[i]);

        // Images are optional. A missing array skips them, and an exception from the lookup, such
        // as an index past the array's end, is caught and printed so the row still renders.
        if (resoursess != null) {
            try {
                iv.setBackgroundResource(resoursess[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    public boolean[] getmSelection() {

        // Returns the array field itself, so changes made through it affect what later rows show.
        return mSelection;
    }

    public void setmSelection(boolean[] mSelection) {

        // Swaps in the array without redrawing; rows show it only after the list is refreshed.
        this.mSelection = mSelection;

    }
}
