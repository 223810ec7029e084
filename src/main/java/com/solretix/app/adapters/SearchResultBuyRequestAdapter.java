/*
 * Shows buy-request diamonds as rows in a RecyclerView, or one placeholder row when the list is
 * empty. getItemCount and getItemViewType both decide from mDiamonds.size(): an empty list gives a
 * count of 1 and type VIEW_TYPE_EMPTY, which onCreateViewHolder turns into an EmptyHolder. A data
 * row gets a MyHolder, which onBindViewHolder fills from the Diamond at that position. Its clicks
 * go to the GridListener passed to the constructor.
 */
package com.solretix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.R;
import com.solretix.app.objects.Diamond;

import java.util.List;

public class SearchResultBuyRequestAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    int VIEW_TYPE_EMPTY = 1;
    int VIEW_TYPE_DATA = 2;
    /**
     * Public and held by reference, and getItemCount reads its size on every call, so a caller's
     * changes show after the next notify call.
     */
    public List<Diamond> mDiamonds;
    private Context context;
    GridListener gridListener;
    int type;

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
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.irem_search_buy_request, parent, false));
        }
        return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_DATA) {
            MyHolder myHolder = (MyHolder) holder;
            // The holder is flagged as not recyclable, so RecyclerView drops it instead of putting
            // it in its pool for other positions.
            myHolder.setIsRecyclable(false);
            // Pear, Emerald and Triangle cuts get ic_diamond and every other cut gets ic_quality.
            // The match is case-sensitive, so "pear" takes the else branch. getCut() must not
            // return null here.
            if (mDiamonds.get(position).getCut().equals("Pear") ||
                    mDiamonds.get(position).getCut().equals("Emerald") ||
                    mDiamonds.get(position).getCut().equals("Triangle")) {
                myHolder.iv_diamond_icon.setImageResource(R.drawable.ic_diamond);
            } else {
                myHolder.iv_diamond_icon.setImageResource(R.drawable.ic_quality);
            }
            myHolder.tv_shape_name.setText(mDiamonds.get(position).getCut());
            myHolder.tv_bur_request_id.setText("Buy request ID: " + mDiamonds.get(position).getForm_id());
            // Each range is the from and to values joined by a hyphen, so "0.50" and "1.00" become
            // "0.50-1.00".
            myHolder.tv_carat.setText(mDiamonds.get(position).getCarat_from() + "-" + mDiamonds.get(position).getCarat_to());
            myHolder.tv_color.setText(mDiamonds.get(position).getColor_from() + "-" + mDiamonds.get(position).getColor_to());
            myHolder.tv_clarity.setText(mDiamonds.get(position).getClarity_from() + "-" + mDiamonds.get(position).getClarity_to());
            myHolder.tv_cut_grade.setText(mDiamonds.get(position).getMake_from() + "-" + mDiamonds.get(position).getMake_to());
            myHolder.tv_country.setText(mDiamonds.get(position).getCountry());
            myHolder.tv_grading_report.setText(mDiamonds.get(position).getGradingLab());


            // The listeners capture the position at bind time and look up the Diamond only when
            // clicked, so the list must still have an item at that index then.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    gridListener.onBuyRequestItemClick(mDiamonds.get(position));
                }
            });
            myHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    gridListener.onBuyRequestShare(mDiamonds.get(position));
                }
            });
            myHolder.tv_mail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    gridListener.onBuyRequestmail(mDiamonds.get(position));
                }
            });



        } else {
                // The placeholder takes no data and is shown as inflated.
                EmptyHolder emptyHolder = (EmptyHolder) holder;
            }
    }

    @Override public int getItemCount() {
        // An empty list reports one row so the placeholder has a slot.
        if (mDiamonds.size() == 0) {
            return 1;
        }
        return mDiamonds.size();
    }

    /**
     * Position is ignored: only whether the list is empty decides the type.
     */
    @Override public int getItemViewType(int position) {
        if (mDiamonds.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_DATA;
    }

    /**
     * Callbacks for a data row's three click targets, each given that row's Diamond.
     */
    public interface GridListener {
        void onBuyRequestItemClick(Diamond diamond);

        void onBuyRequestShare(Diamond diamond);

        void onBuyRequestmail(Diamond diamond);
    }

    /**
     * Finds the row's views once, at construction, so binding doesn't search the view hierarchy
     * again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_shape_name, tv_bur_request_id, tv_carat, tv_color, tv_clarity,
                tv_cut_grade, tv_grading_report, tv_country;
        public TextView tv_mail, tv_share;
        ImageView iv_diamond_icon;


        public MyHolder(@NonNull View itemView) {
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

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty_text = itemView.findViewById(R.id.tv_empty_text);
        }
    }
}
