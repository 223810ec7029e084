/*
 * Supplies spinner rows, each a text label with an image, pairing strings and imagesResourcess by
 * position. getView reuses the row view passed in when there is one, and inflates spiner_list_item
 * only when it is null.
 */
package com.solretix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.app.R;

public class SpinerAdapter extends BaseAdapter {
    private Context context;
    private String[] strings;
    private int[] imagesResourcess;

    public SpinerAdapter(Context context, String[] strings, int[] imagesResourcess) {
        this.context = context;
        this.strings = strings;
        this.imagesResourcess = imagesResourcess;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.spiner_list_item, parent, false);
        }
        TextView country_name = (TextView) view.findViewById(R.id.spiner_list_item_text);
        ImageView country_img = (ImageView) view.findViewById(R.id.spiner_list_item_img);
        country_name.setText(strings[position]);
        // The count comes from strings alone, so imagesResourcess may be shorter. Any exception
        // while setting the image, such as an index past the end of the array, is printed, and the
        // row keeps its text while the image view's background stays as it was.
        try{
            country_img.setBackgroundResource(imagesResourcess[position]);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public int getCount() {
        // The row count and getItem both use strings, so the labels decide how many rows appear.
        return strings.length;
    }

    @Override
    public String getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers cannot tell rows apart by id and must use the
        // position.
        return 0;
    }
}
