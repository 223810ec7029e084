/*
 * Supplies rows for a list whose rows each show a label from strings, an optional image from
 * resoursess and a checkbox ticked from mSelection, all read at the same position. The adapter
 * reads the arrays it was given on every getView, so a caller that edits mSelection in place, or
 * swaps it with setmSelection, sees the change the next time the rows are drawn.
 */
package com.solretix.adapters;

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
    /**
     * Drawable resource IDs by position; when null, rows get no image at all.
     */
    int[] resoursess;
    String[] strings;
    Context context;
    /**
     * One tick flag per row, indexed like strings, so it needs at least strings.length entries.
     */
    boolean[] mSelection;

    public boolean[] getmSelection() {
        // Hands back the same array the rows read, not a copy.
        return mSelection;
    }

    public void setmSelection(boolean[] mSelection) {
        this.mSelection = mSelection;
    }

    public MultiSpinnerAdapter(String[] strings, int[] resoursess, boolean[] mSelection, Context context) {
        this.strings = strings;
        this.resoursess = resoursess;
        this.context = context;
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
        // Every row reports ID 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when no old row is offered for reuse; a reused row has its
        // checkbox and text overwritten below.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_spiner, viewGroup, false);
        }
        ImageView imageView = view.findViewById(R.id.list_item_spinner_image);
        TextView textView = view.findViewById(R.id.list_item_spinner_text);
        CheckBox checkBox = view.findViewById(R.id.list_item_spinner_check);

        checkBox.setChecked(mSelection[i]);
        textView.setText(strings[i]);

        if (resoursess != null) {
            // An exception while setting the image, such as an index past the end of resoursess,
            // is printed and the row is still returned with its text and checkbox set.
            try {
                imageView.setBackgroundResource(resoursess[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
