/*
 * Lists Diamond search results as cards, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both look only at whether mDiamonds is empty, so
 * onCreateViewHolder inflates either the result card or the empty layout, and onBindViewHolder
 * casts to the matching holder. Each card is filled from the Diamond at its position, with an icon
 * found by drawable name from the cut. The card's row, share and mail views forward that Diamond
 * to the GridListener. The list is held by reference, so the caller must call a notify method
 * after changing it.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.objects.Diamond;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Context context;
    GridListener gridListener;
    /**
     * Read at bind time and again at click time, and never copied. A click looks up the Diamond
     * again using the position from its bind.
     */
    public List<Diamond> mDiamonds;
    int type;
    /**
     * View type codes returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    int VIEW_TYPE_EMPTY = 1;
    int VIEW_TYPE_DATA = 2;

    public SearchResultAdapter(List<Diamond> mDiamonds, Context context, int type, GridListener gridListener) {
        this.context = context;
        this.gridListener = gridListener;
        this.type = type;
        this.mDiamonds = mDiamonds;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Any view type other than VIEW_TYPE_DATA falls through to the empty placeholder
            // layout.
            if(viewType == VIEW_TYPE_DATA)
            {
                View v = LayoutInflater.from(context).inflate(R.layout.item_search_diamond, parent, false);
                SearchResultAdapter.MyHolder vh = new SearchResultAdapter.MyHolder(v);
                return vh;
            }
            else
            {
                View v = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                SearchResultAdapter.EmptyHolder vh = new SearchResultAdapter.EmptyHolder(v);
                return vh;
            }

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if(viewHolder.getItemViewType() == VIEW_TYPE_DATA) {
            final MyHolder holder = (MyHolder) viewHolder;
            // Marks this holder as not recyclable, so RecyclerView does not reuse it for a
            // different position.
            holder.setIsRecyclable(false);

            // The icon is found by the lowercased cut name, spaces as "_". For example, cut "Old
            // European" looks up the drawable "old_european". getCut() must not be null here.
            holder.iv_diamond_icon.setImageResource(getImage(mDiamonds.get(position).getCut().toLowerCase().replace(' ', '_')));
             holder.tv_shape_name.setText(mDiamonds.get(position).getCut());

             // The item ID and the price get fixed text prefixes, and the other fields are shown
             // exactly as the Diamond getters return them. Example: an asking price of "5200" is
             // shown as "$5200".
             holder.tv_itemid.setText("ITEM ID: "+mDiamonds.get(position).getId_Item());
            holder.tv_carat.setText(mDiamonds.get(position).getCarat());
            holder.tv_color.setText(mDiamonds.get(position).getColor());
            holder.tv_clarity.setText(mDiamonds.get(position).getClarity());
            // The cut-grade view shows getMake, while the cut itself goes to the shape name view
            // and the icon lookup.
            holder.tv_cut_grade.setText(mDiamonds.get(position).getMake());
            holder.tv_asking_price_per_carat.setText("$" + mDiamonds.get(position).getAsking_Price());
            holder.tv_grading_report.setText(mDiamonds.get(position).getCertificate());
            holder.tv_grading_report_no.setText(mDiamonds.get(position).getCertificate_Number());
            holder.txt_location.setText(mDiamonds.get(position).getLocation());
            holder.tv_fluo.setText(mDiamonds.get(position).getFluorescence());
            holder.tv_polish.setText(mDiamonds.get(position).getPolish());
            holder.tv_symmetry.setText(mDiamonds.get(position).getSymmetry());

            // Each of the three listeners keeps the position from this bind and passes the Diamond
            // at that position to the GridListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onSearchDiamondItemClick(mDiamonds.get(position));
                }
            });

            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onShare(mDiamonds.get(position));
                }
            });

            holder.tv_mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onmail(mDiamonds.get(position));
                }
            });
        }
       else {
            // Nothing is bound to the placeholder row, so tv_empty_text keeps whatever the
            // inflated layout holds.
            EmptyHolder holder = (EmptyHolder) viewHolder;
        }

    }
    /**
     * Callbacks for a tap on the card, on its share view and on its mail view, each given the
     * Diamond of that card.
     */
    public interface GridListener {
        public void onSearchDiamondItemClick(Diamond diamond);
        public void onShare(Diamond diamond);
        public void onmail(Diamond diamond);
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder appears. For example, 0
        // diamonds gives a count of 1, and 3 diamonds gives 3.
        if (mDiamonds.size() == 0) {
            return 1;
        } else {
            return mDiamonds.size();
        }

    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position, so with no results
        // the single row at position 0 is VIEW_TYPE_EMPTY.
        if (mDiamonds.size() == 0) {
            return VIEW_TYPE_EMPTY;

        } else {
            return VIEW_TYPE_DATA;
        }

    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_diamond_icon;
        public TextView tv_shape_name, tv_itemid,tv_carat, tv_color, tv_clarity, tv_cut_grade, tv_grading_report, tv_grading_report_no, tv_asking_price_per_carat, tv_mail, tv_share,txt_location,tv_fluo,tv_polish,tv_symmetry;



        /**
         * Looks up each view once, by id, in the inflated item_search_diamond layout, so binding
         * does no further lookups.
         */
        public MyHolder(View view) {
            super(view);

            iv_diamond_icon = (ImageView) view.findViewById(R.id.iv_diamond_icon);
            tv_shape_name = (TextView) view.findViewById(R.id.tv_shape_name);
            tv_itemid= (TextView) view.findViewById(R.id.tv_itemid);
            tv_carat= (TextView) view.findViewById(R.id.tv_carat);
            tv_color = (TextView) view.findViewById(R.id.tv_color);
            tv_clarity = (TextView) view.findViewById(R.id.tv_clarity);
            tv_cut_grade= (TextView) view.findViewById(R.id.tv_cut_grade);
            tv_grading_report= (TextView) view.findViewById(R.id.tv_grading_report);
            tv_grading_report_no= (TextView) view.findViewById(R.id.tv_grading_report_no);
            tv_asking_price_per_carat = (TextView) view.findViewById(R.id.tv_asking_price_per_carat);
            tv_mail= (TextView) view.findViewById(R.id.tv_mail);
            tv_share= (TextView) view.findViewById(R.id.tv_share);
            txt_location = (TextView) view.findViewById(R.id.txt_location);
            tv_fluo= (TextView) view.findViewById(R.id.tv_fluo);
            tv_polish = (TextView) view.findViewById(R.id.tv_polish);
            tv_symmetry= (TextView) view.findViewById(R.id.tv_symmetry);


        }
    }

    /**
     * Resolves a drawable by name at runtime inside this app's package. getIdentifier returns 0
     * when no drawable has that name.
     */
    private int getImage(String imageName) {

        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        return drawableResourceId;
    }

    /**
     * Holder for the item_empty layout, shown as the only row when there are no results.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty_text;
        public EmptyHolder(View itemView) {
            super(itemView);

            tv_empty_text = (TextView)itemView.findViewById(R.id.tv_empty_text);

        }
    }

}
