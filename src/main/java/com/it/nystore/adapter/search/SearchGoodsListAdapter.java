/*
 * Feeds a RecyclerView with search goods rows followed by an optional footer row. Positions below
 * the list size are goods rows bound by SearchGoodsHolder, and one extra position at the end
 * exists only while footerData is non-null and is bound by FooterHolder. The refresh methods swap
 * the list or footer reference and notify RecyclerView, and the item click listener is handed to
 * each goods row as it binds.
 */
package com.it.nystore.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's, which must be non-null because
     * getItemCount calls size on it.
     */
    private List<GoodsListDetailBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private FooterData footerData;

    public static final int TYPE_ONE = 0X000;
    public static final int TYPE_FOOT = 0X001;

    private OnItemListener onItemListener;


    public SearchGoodsListAdapter(Context context, List<GoodsListDetailBean> mDatas, FooterData footerData) {
        this.mDatas = mDatas;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(context);
    }


    public void reflushData(List<GoodsListDetailBean> mDatas, FooterData footerData) {
        this.mDatas = mDatas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }

    public void reflushList(List<GoodsListDetailBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Redraws the footer, the last row; a footer that comes or goes changes the row count, so
     * every row is redrawn.
     */
    public void reflushFooterData(FooterData footerData) {
        // Whether a footer existed has to be read before the field is overwritten. With 10 goods
        // and a footer both before and after, only row 10 is redrawn.
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        if (hadFooter && this.footerData != null) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the two types below, so this null is never returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ONE:
                viewHolder = new SearchGoodsHolder(mInflater.inflate(R.layout.item_search_goods_list, parent, false));
                break;
            case TYPE_FOOT:
                viewHolder = new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same position split as getItemViewType, so each cast matches the holder created
        // for that type.
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                SearchGoodsHolder  viewHolder = (SearchGoodsHolder) holder;
                viewHolder.bindHolder(mDatas.get(position), position, onItemListener);
                break;
            case TYPE_FOOT:
                FooterHolder viewHolderFoot = (FooterHolder) holder;
                viewHolderFoot.bindHolder(footerData);
                break;
        }
    }

    /**
     * Holders capture the listener when they bind, so rows already on screen keep the old one
     * until they are rebound.
     */
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods plus a footer give 11 rows: positions 0 to 9 are goods and 10 is
        // the footer.
        int count = (footerData == null ? 0 : 1);
        return mDatas.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mDatas.size()) {
            return TYPE_ONE;
        } else {
            return TYPE_FOOT;
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position);
    }
}
