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

/**
 * ListView adapter for listed diamonds, with edit and delete buttons on every row. getCut must be
 * non-null for each diamond because it is lowercased for the icon.
 */
public class EditListAdapter extends BaseAdapter {
    private Context context;
    public List<Diamond> diamonds;

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Empty here. A delete tap has an effect only through an override.
     */
    public void onDeleteClicked(Diamond diamond) {
    }

    /**
     * Empty here. An edit tap has an effect only through an override.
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

    /**
     * Returns Diamond rather than Object, so callers need no cast.
     */
    public Diamond getItem(int i) {
        return this.diamonds.get(i);
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        View view2;
        if (view == null) {
            view2 = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_edit_diamond, viewGroup, false);
        } else {
            view2 = view;
        }
        TextView textView = (TextView) view2.findViewById(R.id.tv_itemid);
        TextView textView2 = (TextView) view2.findViewById(R.id.tv_carat);
        TextView textView3 = (TextView) view2.findViewById(R.id.tv_shape_name);
        TextView textView4 = (TextView) view2.findViewById(R.id.tv_color);
        TextView textView5 = (TextView) view2.findViewById(R.id.tv_cut_grade);
        TextView textView6 = (TextView) view2.findViewById(R.id.tv_clarity);
        TextView textView7 = (TextView) view2.findViewById(R.id.tv_country);
        TextView textView8 = (TextView) view2.findViewById(R.id.tv_asking_price_per_carat);
        // An empty price leaves the field blank; otherwise "$" is prefixed, e.g. "1200" shows
        // "$1200". Both branches set the text so a reused row loses its old price. getAsking_Price
        // must be non-null.
        if (!this.diamonds.get(i).getAsking_Price().equals("")) {
            textView8.setText("$" + this.diamonds.get(i).getAsking_Price());
        } else {
            textView8.setText("");
        }
        textView7.setText(this.diamonds.get(i).getCountry());
        textView.setText("Buy Request ID: " + this.diamonds.get(i).getId_Item());
        textView2.setText(this.diamonds.get(i).getCarat());
        textView3.setText(this.diamonds.get(i).getCut());
        textView4.setText(this.diamonds.get(i).getColor());
        textView5.setText(this.diamonds.get(i).getMake());
        textView6.setText(this.diamonds.get(i).getClarity());
        ((TextView) view2.findViewById(R.id.tv_grading_report)).setText(this.diamonds.get(i).getCertificate());
        ((LinearLayout) view2.findViewById(R.id.ll_edit)).setOnClickListener(new View.OnClickListener() {
            // Listeners are reattached on every getView, so a reused row acts on its current
            // position, not the one it was first built for.
            public void onClick(View view) {
                EditListAdapter editListAdapter = EditListAdapter.this;
                editListAdapter.onEditClicked(editListAdapter.diamonds.get(i));
            }
        });
        ((LinearLayout) view2.findViewById(R.id.ll_del)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditListAdapter editListAdapter = EditListAdapter.this;
                editListAdapter.onDeleteClicked(editListAdapter.diamonds.get(i));
            }
        });
        ((ImageView) view2.findViewById(R.id.iv_diamond_icon)).setImageResource(getImage(this.diamonds.get(i).getCut().toLowerCase()));
        return view2;
    }

    private int getImage(String str) {
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return context.getResources().getIdentifier(str.replace(' ', '_'), "drawable", context.getPackageName());
    }
}
