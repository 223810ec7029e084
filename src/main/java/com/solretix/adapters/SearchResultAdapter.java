/*
 * Shows diamond search results in a RecyclerView, one card per Diamond, or a single placeholder
 * card when the list is empty. getItemCount and getItemViewType both test the list size, so an
 * empty list gives one row of the empty type, and onCreateViewHolder inflates the layout that
 * matches that type. onBindViewHolder fills the card's text fields and shape icon from the Diamond
 * at its position, and wires three tap targets to the GridListener supplied by the host. The
 * adapter keeps the caller's list reference, so the host must call one of the notify methods after
 * changing the list.
 */
package com.solretix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.objects.Diamond;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * The two view-type codes must stay distinct, because onCreateViewHolder and onBindViewHolder
     * pick the holder class by comparing against VIEW_TYPE_DATA and treat any other value as the
     * empty type.
     */
    int VIEW_TYPE_EMPTY = 1;
    int VIEW_TYPE_DATA = 2;
    int type;
    GridListener gridListener;
    private List<Diamond> mDiamonds;
    private Context context;

    /**
     * The list must be non-null, because getItemCount and getItemViewType call size() on it
     * without a check; edits the caller makes to it later appear on the next rebind.
     */
    public SearchResultAdapter(List<Diamond> mDiamonds, Context context, int type, GridListener gridListener) {
        this.context = context;
        this.gridListener = gridListener;
        this.type = type;
        this.mDiamonds = mDiamonds;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_DATA gets the empty layout, so the empty type needs
        // no branch of its own.
        if (viewType == VIEW_TYPE_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_diamond, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);

            return new EmptyHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_DATA) {
            final MyHolder myHolder = (MyHolder) holder;
            // The holder is kept out of the recycle pool, so each bound card stays tied to the
            // position it was bound with; the click listeners below use that captured position.
            myHolder.setIsRecyclable(false);

            // The cut is lowercased before the lookup so it can match getImage's lowercase case
            // labels; for example, a cut of "Half Moon" becomes "half moon" and selects the
            // halfmoon drawable.
            myHolder.iv_diamond_icon.setImageResource(getImage(mDiamonds.get(position).getCut().toLowerCase()));


            myHolder.tv_shape_name.setText(mDiamonds.get(position).getCut());
            // The item ID and the price get fixed text prefixes; the price is the raw asking-price
            // text after a dollar sign, so a value of 5200 shows as $5200.
            myHolder.tv_itemid.setText("ITEM ID: " + mDiamonds.get(position).getId_Item());
            myHolder.tv_carat.setText(mDiamonds.get(position).getCarat());
            myHolder.tv_color.setText(mDiamonds.get(position).getColor());
            myHolder.tv_clarity.setText(mDiamonds.get(position).getClarity());
            myHolder.tv_cut_grade.setText(mDiamonds.get(position).getMake());
            myHolder.tv_asking_price_per_carat.setText("$" + mDiamonds.get(position).getAsking_Price());
            myHolder.tv_grading_report.setText(mDiamonds.get(position).getCertificate());
            myHolder.tv_grading_report_no.setText(mDiamonds.get(position).getCertificate_Number());
            myHolder.txt_location.setText(mDiamonds.get(position).getLocation());
            myHolder.tv_fluo.setText(mDiamonds.get(position).getFluorescence());
            myHolder.tv_polish.setText(mDiamonds.get(position).getPolish());
            myHolder.tv_symmetry.setText(mDiamonds.get(position).getSymmetry());

            // Each listener reads the Diamond at the bound position when the tap happens, not when
            // the card is bound, and passes it to the host, which decides what a card tap, share
            // or mail action does.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onSearchDiamondItemClick(mDiamonds.get(position));
                }
            });
            myHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onShare(mDiamonds.get(position));
                }
            });
            myHolder.tv_mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onmail(mDiamonds.get(position));
                }
            });

        } else {
            // The empty card keeps the layout exactly as it was inflated, because no data is bound
            // to it.
            EmptyHolder empty = (EmptyHolder) holder;
        }
    }

    // Unknown shapes fall back to the round icon
    private int getImage(String diamond_shape) {
        int img = R.drawable.round;
        // The match is exact on the whole lowercased string, so "taper baguette" maps to the
        // tapered_baguette drawable, while "tapered baguette" or a name with extra spaces matches
        // no label and keeps the default.
        switch (diamond_shape) {
            case "round":
                img = R.drawable.round;
                break;
            case "pear":
                img = R.drawable.pear;
                break;
            case "emerald":
                img = R.drawable.emerald;
                break;
            case "princess":
                img = R.drawable.princess;
                break;
            case "oval":
                img = R.drawable.oval;
                break;
            case "marquise":
                img = R.drawable.marquise;
                break;
            case "radiant":
                img = R.drawable.radiant;
                break;
            case "triangle":
                img = R.drawable.triangle;
                break;
            case "heart":
                img = R.drawable.heart;
                break;
            case "asscher":
                img = R.drawable.asscher;
                break;
            case "cushion":
                img = R.drawable.cushion;
                break;
            case "baguette":
                img = R.drawable.baguette;
                break;
            case "briolette":
                img = R.drawable.briollete;
                break;
            case "flanders":
                img = R.drawable.flanders;
                break;
            case "half moon":
                img = R.drawable.halfmoon;
                break;
            case "hexagon":
                img = R.drawable.hexagon;
                break;
            case "kite":
                img = R.drawable.kite;
                break;
            case "lozenge":
                img = R.drawable.lozenge;
                break;
            case "octagon":
                img = R.drawable.octagon;
                break;
            case "old european":
                img = R.drawable.old_european;
                break;
            case "old mine":
                img = R.drawable.old_mine;
                break;
            case "pentagon":
                img = R.drawable.pentagon;
                break;
            case "rose":
                img = R.drawable.rose;
                break;
            case "shield":
                img = R.drawable.shield;
                break;
            case "special":
                img = R.drawable.special;
                break;
            case "star":
                img = R.drawable.star;
                break;
            case "step":
                img = R.drawable.step;
                break;
            case "square":
                img = R.drawable.square;
                break;
            case "taper baguette":
                img = R.drawable.tapered_baguette;
                break;
            case "trapeze":
                img = R.drawable.trapeze;
                break;
            case "trilliant":
                img = R.drawable.trilliant;
                break;
        }

        return img;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder card appears. For example, 0
        // diamonds gives a count of 1, and 4 diamonds gives a count of 4.
        if (mDiamonds.size() == 0) {
            return 1;
        }
        return mDiamonds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type. With no diamonds, the single row is VIEW_TYPE_EMPTY; otherwise
        // every row is VIEW_TYPE_DATA, which agrees with the count from getItemCount.
        if (mDiamonds.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_DATA;
    }

    /**
     * Caches each view of item_search_diamond once, so binding does not search the view tree
     * again; an id missing from that layout leaves its field null.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_diamond_icon;
        private TextView tv_shape_name, tv_itemid, tv_carat, tv_color, tv_clarity, tv_cut_grade, tv_grading_report, tv_grading_report_no, tv_asking_price_per_carat, tv_mail, tv_share, txt_location, tv_fluo, tv_polish, tv_symmetry;

        public MyHolder(View itemView) {
            super(itemView);
            iv_diamond_icon = itemView.findViewById(R.id.iv_diamond_icon);
            tv_shape_name = itemView.findViewById(R.id.tv_shape_name);
            tv_itemid = itemView.findViewById(R.id.tv_itemid);
            tv_carat = itemView.findViewById(R.id.tv_carat);
            tv_color = itemView.findViewById(R.id.tv_color);
            tv_clarity = itemView.findViewById(R.id.tv_clarity);
            tv_cut_grade = itemView.findViewById(R.id.tv_cut_grade);
            tv_grading_report = itemView.findViewById(R.id.tv_grading_report);
            tv_grading_report_no = itemView.findViewById(R.id.tv_grading_report_no);
            tv_asking_price_per_carat = itemView.findViewById(R.id.tv_asking_price_per_carat);
            tv_mail = itemView.findViewById(R.id.tv_mail);
            tv_share = itemView.findViewById(R.id.tv_share);
            txt_location = itemView.findViewById(R.id.txt_location);
            tv_fluo = itemView.findViewById(R.id.tv_fluo);
            tv_polish = itemView.findViewById(R.id.tv_polish);
            tv_symmetry = itemView.findViewById(R.id.tv_symmetry);


        }
    }

    /**
     * Holds the item_empty layout. Its text view is looked up, but the adapter sets no text on it,
     * so the user sees the layout's own text.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty_text;

        public EmptyHolder(View itemView) {
            super(itemView);
            tv_empty_text = itemView.findViewById(R.id.tv_empty_text);
        }
    }

    /**
     * Callbacks the host implements. Each one receives the Diamond of the tapped card: the first
     * is for a tap on the whole card, the second for the share view and the third for the mail
     * view.
     */
    public interface GridListener {
        void onSearchDiamondItemClick(Diamond object);
        void onShare(Diamond object);
        void onmail(Diamond object);

    }
}
