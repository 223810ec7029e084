/*
 * Builds editable rows for a list of Diamond records. Each row shows the item id, carat, shape,
 * color, make, clarity, country, asking price and certificate, plus a shape icon and edit and
 * delete buttons. The buttons call onEditClicked and onDeleteClicked, which are empty here, so a
 * caller receives the taps by subclassing and overriding them. The icon is resolved by name at
 * bind time through getImage.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.app.objects.Diamond;

import java.util.List;

public class EditListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public, and read at click time by the button listeners, so the diamond a tap reports is
     * whatever sits at that index when the tap happens.
     */
    public List<Diamond> diamonds;

    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    /**
     * Override point for the delete button. The base version ignores the tap.
     */
    public void onDeleteClicked(Diamond diamond) {
    }

    /**
     * Override point for the edit button. The base version ignores the tap.
     */
    public void onEditClicked(Diamond diamond) {
    }

    public EditListAdapter(Context context, List<Diamond> diamonds) {
        this.context = context;
        this.diamonds = diamonds;
    }

    public int getCount() {
        return this.diamonds.size();
    }

    public Diamond getItem(int i) {
        return this.diamonds.get(i);
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        View rowView;
        // A recycled row is reused. Every text, listener and icon is set again below, so nothing
        // from the previous diamond stays.
        if (view == null) {
            rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_edit_diamond, viewGroup, false);
        } else {
            rowView = view;
        }
        TextView buyReqId = (TextView) rowView.findViewById(R.id.tv_itemid);
        TextView caratText = (TextView) rowView.findViewById(R.id.tv_carat);
        TextView shapeText = (TextView) rowView.findViewById(R.id.tv_shape_name);
        TextView colorText = (TextView) rowView.findViewById(R.id.tv_color);
        TextView cutGrade = (TextView) rowView.findViewById(R.id.tv_cut_grade);
        TextView clarity = (TextView) rowView.findViewById(R.id.tv_clarity);
        TextView country = (TextView) rowView.findViewById(R.id.tv_country);
        TextView askingPrice = (TextView) rowView.findViewById(R.id.tv_asking_price_per_carat);
        // An empty price leaves the field blank instead of showing a lone "$", while "1200" shows
        // "$1200". A null price throws NullPointerException.
        if (!this.diamonds.get(position).getAsking_Price().equals("")) {
            askingPrice.setText("$" + this.diamonds.get(position).getAsking_Price());
        } else {
            askingPrice.setText("");
        }
        country.setText(this.diamonds.get(position).getCountry());
        buyReqId.setText("Buy Request ID: " + this.diamonds.get(position).getId_Item());
        caratText.setText(this.diamonds.get(position).getCarat());
        shapeText.setText(this.diamonds.get(position).getCut());
        colorText.setText(this.diamonds.get(position).getColor());
        cutGrade.setText(this.diamonds.get(position).getMake());
        clarity.setText(this.diamonds.get(position).getClarity());
        ((TextView) rowView.findViewById(R.id.tv_grading_report)).setText(this.diamonds.get(position).getCertificate());
        ((LinearLayout) rowView.findViewById(R.id.ll_edit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener captures the position, not the Diamond, so it looks the item up
                // again when tapped.
                onEditClicked(diamonds.get(position));
            }
        });
        ((LinearLayout) rowView.findViewById(R.id.ll_del)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onDeleteClicked(diamonds.get(position));
            }
        });
        ((ImageView) rowView.findViewById(R.id.iv_diamond_icon)).setImageResource(getImage(this.diamonds.get(position).getCut().toLowerCase()));
        // The same row view is returned whether it was inflated or reused.
        return rowView;
    }

    private int getImage(String imageName) {
        // Turns the lowercased cut name into a drawable name by replacing spaces with underscores,
        // so "princess cut" becomes "princess_cut". getIdentifier returns 0 when no drawable of
        // that name exists.
        return context.getResources().getIdentifier(imageName.replace(' ', '_'), "drawable", context.getPackageName());
    }
}
