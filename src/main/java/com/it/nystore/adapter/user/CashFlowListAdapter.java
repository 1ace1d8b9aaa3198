/*
 * Lists withdrawal application entries in a RecyclerView, followed by an optional footer row, or
 * shows an empty-state row when there are no entries. getItemCount and getItemViewType together
 * map each position to one of three view types, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the entry or the footer data to its holder, while the reflush methods
 * swap in new data and trigger a redraw.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.EmptyHolder;
import com.it.nystore.adapter.user.viewholder.CashFlowHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.WithdrawApplyListBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class CashFlowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument, kept by reference; a
     * null list would make getItemCount fail.
     */
    private List<WithdrawApplyListBean.ApplyList> mDatas = new ArrayList<WithdrawApplyListBean.ApplyList>();
    private LayoutInflater mInflater;
    private OnItemListener onItemListener;
    private FooterData footerData;
    public final static int TYPE_ONE = 0;
    public final static int TYPE_FOOT = 1;
    public final static int TYPE_EMPTY = 2;

    public CashFlowListAdapter(Context context, List<WithdrawApplyListBean.ApplyList> datas, FooterData footerData) {
        mDatas = datas;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(context);
    }

    public void reflushData(List<WithdrawApplyListBean.ApplyList> datas, FooterData footerData) {
        this.mDatas = datas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }

    public void reflushList(List<WithdrawApplyListBean.ApplyList> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Redraws the footer, the last row; a footer that comes or goes changes the row count, so
     * every row is redrawn.
     */
    public void reflushFooterData(FooterData data) {
        // Example: with 5 entries and a footer both before and after, the count stays 6, so only
        // position 5 is redrawn.
        boolean hadFooter = this.footerData != null;
        this.footerData = data;
        if (hadFooter && this.footerData != null) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only these three values, so holder is never left null.
        switch (i) {

            case TYPE_ONE:
                holder = new CashFlowHolder(mInflater.inflate(R.layout.item_cash_flow, viewGroup, false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(R.layout.layout_footer, viewGroup, false));
                break;
            case TYPE_EMPTY:
                holder = new EmptyHolder(mInflater.inflate(R.layout.rv_empty, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // TYPE_EMPTY rows carry no data, so they are left as inflated.
        switch (getItemViewType(i)) {
            case TYPE_ONE:
                CashFlowHolder holder = (CashFlowHolder) viewHolder;
                // The listener is passed as stored, so it is null until setOnItemListener is
                // called.
                holder.bindHolder(mDatas.get(i), i, onItemListener);
                break;
            case TYPE_FOOT:
                FooterHolder fHolder = (FooterHolder) viewHolder;
                fHolder.bindHolder(footerData);
                break;
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only when footerData is non-null; with no entries and no footer
        // the count is 0, so not even the empty row appears.
        return mDatas.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes every position TYPE_EMPTY, so with no entries and a footer the
        // single row shows rv_empty instead of the footer. With 3 entries and a footer, positions
        // 0 to 2 are TYPE_ONE and position 3 is TYPE_FOOT.
        if (mDatas.size() == 0) {
            return TYPE_EMPTY;
        } else if (position < mDatas.size()) {
            return TYPE_ONE;
        } else {
            return TYPE_FOOT;
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position);
    }
}
