/*
 * Fills a ListView with editable Diamond entries. Each row shows the buy request id, carat, shape,
 * color, cut grade, clarity, country, grading report and asking price, plus a shape icon and edit
 * and delete buttons. getView reuses convertView, writes every field from the Diamond at that
 * position, and wires the two buttons to onEditClicked and onDeleteClicked with that Diamond.
 * getImage turns the lowercased cut name into a drawable for the icon. Both click hooks are empty
 * here, so taps do nothing unless a subclass overrides them.
 */
package com.solretix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.app.R;
import com.solretix.objects.Diamond;

import java.util.List;

public class EditListAdapter extends BaseAdapter {
    private Context context;
    private List<Diamond> diamonds;

    public EditListAdapter(Context context, List<Diamond> diamonds) {
        this.context = context;
        this.diamonds = diamonds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_edit_diamond, parent, false);
        TextView buyReqId=convertView.findViewById(R.id.tv_itemid);
        TextView caratText = (TextView) convertView.findViewById(R.id.tv_carat);
        TextView shapeText = (TextView) convertView.findViewById(R.id.tv_shape_name);
        TextView colorText=convertView.findViewById(R.id.tv_color);
        TextView cutGrade=convertView.findViewById(R.id.tv_cut_grade);
        TextView clarity=convertView.findViewById(R.id.tv_clarity);
        TextView country=convertView.findViewById(R.id.tv_country);
        TextView askingPrice=convertView.findViewById(R.id.tv_asking_price_per_carat);
        // getAsking_Price must not return null, since equals is called on it.
        String price =diamonds.get(position).getAsking_Price();
        // An empty price shows blank instead of a lone "$"; "2500" shows "$2500".
        askingPrice.setText(!price.equals("")?"$"+diamonds.get(position).getAsking_Price():"");
        country.setText(diamonds.get(position).getCountry());
        buyReqId.setText("Buy Request ID: "+diamonds.get(position).getId_Item());
        caratText.setText(diamonds.get(position).getCarat());
        shapeText.setText(diamonds.get(position).getCut());
        colorText.setText(diamonds.get(position).getColor());
        // The cut grade view shows getMake, while the shape view above shows getCut.
        cutGrade.setText(diamonds.get(position).getMake());
        clarity.setText(diamonds.get(position).getClarity());
        TextView gradingReport=convertView.findViewById(R.id.tv_grading_report);
        gradingReport.setText(diamonds.get(position).getCertificate());
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_diamond_icon);
        LinearLayout editLinearLayout = convertView.findViewById(R.id.ll_edit);
        LinearLayout deleteLinearLayout = convertView.findViewById(R.id.ll_del);

        // The listeners are set again on every getView, so a reused row always acts on the Diamond
        // at its current position rather than the one it first showed.
        editLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClicked(diamonds.get(position));
            }
        });
        deleteLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(diamonds.get(position));
            }
        });
        // The cut is lowercased before the lookup, so "Half Moon" matches "half moon"; a null cut
        // throws NullPointerException here.
        iconView.setImageResource(getImage(diamonds.get(position).getCut().toLowerCase()));
        return convertView;

    }

    @Override
    public int getCount() {
        return diamonds.size();
    }

    @Override
    public Diamond getItem(int position) {
        return diamonds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; use getItem to reach the Diamond itself.
        return 0;
    }

    /**
     * Maps a lowercased cut name to its shape drawable by exact string match, so names must use
     * single spaces and the listed wording; for example "taper baguette" maps to tapered_baguette.
     */
    private int getImage(String imageName) {

        switch (imageName) {
            case "round":
                return R.drawable.round;

            case "marquise":
                return R.drawable.marquise;

            case "pear":
                return R.drawable.pear;

            case "oval":
                return R.drawable.oval;

            case "heart":
                return R.drawable.heart;

            case "emerald":
                return R.drawable.emerald;

            case "princess":
                return R.drawable.princess;

            case "radiant":
                return R.drawable.radiant;

            case "triangle":
                return R.drawable.triangle;

            case "asscher":
                return R.drawable.asscher;

            case "cushion":
                return R.drawable.cushion;

            case "baguette":
                return R.drawable.baguette;

            case "briolette":
                return R.drawable.briollete;

            case "flanders":
                return R.drawable.flanders;

            case "half moon":
                return R.drawable.halfmoon;
            case "hexagon":
                return R.drawable.hexagon;

            case "kite":
                return R.drawable.kite;
            case "lozenge":
                return R.drawable.lozenge;

            case "octagon":
                return R.drawable.octagon;

            case "old european":
                return R.drawable.old_european;

            case "old mine":
                return R.drawable.old_mine;

            case "pentagon":
                return R.drawable.pentagon;
            case "rose":
                return R.drawable.rose;

            case "shield":
                return R.drawable.shield;
            case "special":
                return R.drawable.special;
            case "star":
                return R.drawable.star;
            case "step":
                return R.drawable.step;
            case "square":
                return R.drawable.square;
            case "taper baguette":

                return R.drawable.tapered_baguette;
            case "trapeze":
                return R.drawable.trapeze;
            case "trilliant":
                return R.drawable.trilliant;

            // Any unlisted name, including an empty string or a different spelling, falls back to
            // the round icon.
            default:
                return R.drawable.round;
        }
    }

    /**
     * Called from the edit button with the row's Diamond; the body is empty, so an edit tap has an
     * effect only in a subclass that overrides this.
     */
    public void onEditClicked(Diamond diamond) {
    }
    /**
     * Called from the delete button with the row's Diamond; like onEditClicked it does nothing
     * unless overridden.
     */
    public void onDeleteClicked(Diamond diamond) {
    }

}
