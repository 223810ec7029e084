/*
 * Lists buy requests in a RecyclerView, each drawn from a Diamond whose fields hold wanted ranges
 * rather than a single stone, with one placeholder row when the list is empty. getItemCount and
 * getItemViewType agree on the empty case, onCreateViewHolder inflates the layout for the chosen
 * type, and onBindViewHolder fills in the range text and forwards taps to the host's GridListener.
 * The adapter keeps the caller's list reference, so the host must notify it after any change.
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

public class SearchResultBuyRequestAdapter extends RecyclerView.Adapter {

    /**
     * These codes must differ, because the holder is chosen by comparing against VIEW_TYPE_DATA,
     * and any other value falls to the empty layout.
     */
    int VIEW_TYPE_EMPTY = 1;
    int VIEW_TYPE_DATA = 2;

    private Context context;
    GridListener gridListener;
    int type;
    private List<Diamond> mDiamonds;

    /**
     * The list must be non-null, because the count and view-type methods call size() on it
     * directly.
     */
    public SearchResultBuyRequestAdapter(List<Diamond> mDiamonds, Context context, int type, GridListener gridListener) {
        this.context = context;
        this.gridListener = gridListener;
        this.type = type;
        this.mDiamonds = mDiamonds;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.irem_search_buy_request, parent, false);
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
            // Keeping this holder out of the recycle pool keeps its listeners paired with the
            // position captured at bind time.
            myHolder.setIsRecyclable(false);
            // The comparison is case-sensitive against exact names, so "Pear" gets ic_diamond,
            // while "pear" or any other cut gets ic_quality.
            if (mDiamonds.get(position).getCut().equals("Pear") || mDiamonds.get(position).getCut().equals("Emerald") || mDiamonds.get(position).getCut().equals("Triangle")) {
                myHolder.iv_diamond_icon.setImageResource(R.drawable.ic_diamond);
            } else {
                myHolder.iv_diamond_icon.setImageResource(R.drawable.ic_quality);
            }
            myHolder.tv_shape_name.setText(mDiamonds.get(position).getCut());
            myHolder.tv_bur_request_id.setText("Buy request ID: " + mDiamonds.get(position).getForm_id());
            // Each range joins the from and to values with a hyphen and no spaces; for example,
            // carat from 1.00 to 2.00 shows as 1.00-2.00. Color, clarity and make follow the same
            // pattern.
            myHolder.tv_carat.setText(mDiamonds.get(position).getCarat_from() + "-" + mDiamonds.get(position).getCarat_to());
            myHolder.tv_color.setText(mDiamonds.get(position).getColor_from() + "-" + mDiamonds.get(position).getColor_to());
            myHolder.tv_clarity.setText(mDiamonds.get(position).getClarity_from() + "-" + mDiamonds.get(position).getClarity_to());
            myHolder.tv_cut_grade.setText(mDiamonds.get(position).getMake_from() + "-" + mDiamonds.get(position).getMake_to());
            myHolder.tv_country.setText(mDiamonds.get(position).getCountry());
            myHolder.tv_grading_report.setText(mDiamonds.get(position).getGradingLab());

            // The listeners look up the Diamond by the bound position when tapped and hand it to
            // the host for the card, share and mail actions.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onBuyRequestItemClick(mDiamonds.get(position));
                }
            });
            myHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onBuyRequestShare(mDiamonds.get(position));
                }
            });
            myHolder.tv_mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridListener.onBuyRequestmail(mDiamonds.get(position));
                }
            });

        } else {
            // The placeholder row binds no data and shows item_empty as inflated.
            EmptyHolder empty = (EmptyHolder) holder;
        }

    }

    @Override
    public int getItemCount() {
        // An empty list reports one row so that the placeholder appears: 0 requests gives 1, and 3
        // requests gives 3.
        if (mDiamonds.size() == 0) {
            return 1;
        }
        return mDiamonds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The single row of an empty list is the empty type, and every row of a non-empty list is
        // the data type.
        if (mDiamonds.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_DATA;
    }

    /**
     * Caches the views of the buy-request layout once per holder; an id that is not in that layout
     * leaves its field null.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_diamond_icon;
        private TextView tv_shape_name, tv_bur_request_id, tv_carat, tv_color, tv_clarity, tv_cut_grade, tv_grading_report, tv_country, tv_mail, tv_share;

        public MyHolder(View itemView) {
            super(itemView);
            iv_diamond_icon = itemView.findViewById(R.id.iv_diamond_icon);
            tv_shape_name = itemView.findViewById(R.id.tv_shape_name);
            tv_bur_request_id = itemView.findViewById(R.id.tv_bur_request_id);
            tv_carat = itemView.findViewById(R.id.tv_carat);
            tv_color = itemView.findViewById(R.id.tv_color);
            tv_clarity = itemView.findViewById(R.id.tv_clarity);
            tv_cut_grade = itemView.findViewById(R.id.tv_cut_grade);
            tv_grading_report = itemView.findViewById(R.id.tv_grading_report);
            tv_country = itemView.findViewById(R.id.tv_country);
            tv_mail = itemView.findViewById(R.id.tv_mail);
            tv_share = itemView.findViewById(R.id.tv_share);


        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty_text;

        public EmptyHolder(View itemView) {
            super(itemView);
            tv_empty_text = itemView.findViewById(R.id.tv_empty_text);
        }
    }

    /**
     * The host implements these to handle a tap on the card, the share view or the mail view, each
     * receiving the tapped request's Diamond.
     */
    public interface GridListener {
        void onBuyRequestItemClick(Diamond object);

        void onBuyRequestShare(Diamond object);

        void onBuyRequestmail(Diamond object);

    }
}
