/*
 * Shows a list of goods in a RecyclerView, with an optional footer row after the last good. The
 * row count is the list size, plus one when footer data is present. The view type follows from
 * position: indices below the list size are goods rows, and the next index is the footer. Callers
 * swap the list or the footer through the refresh methods, which notify the RecyclerView so rows
 * rebind. The item listener is handed to each goods row when it binds.
 */
package com.it.nystore.page.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.order.viewholder.GoodsListHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on when rows are created and bound.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodsListDetailBean> goodsListDetailBeans;
    /**
     * Null means no footer row, so getItemCount adds nothing for it.
     */
    private FooterData footerData;
    private List<GoodsListDetailBean> mDatas = new ArrayList<>();
    private OnItemClikListener mOnItemClikListener;
    private OnItemListener onItemListener;

    /**
     * The list must not be null, because getItemCount and getItemViewType call size on it.
     */
    public GoodsListAdapter(Context mContext, List<GoodsListDetailBean> goodsListDetailBeans, FooterData footerData) {
        this.mContext = mContext;
        this.goodsListDetailBeans = goodsListDetailBeans;
        this.footerData = footerData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces both the list and the footer and redraws every row, since either change can alter
     * the row count.
     */
    public void reflushData(List<GoodsListDetailBean> goodsListDetailBeans, FooterData footerData) {
        this.goodsListDetailBeans = goodsListDetailBeans;
        this.footerData = footerData;
        notifyDataSetChanged();
    }
//刷新数据
    public void reflushList(List<GoodsListDetailBean> goodsListDetailBeans) {
        this.goodsListDetailBeans = goodsListDetailBeans;
        notifyDataSetChanged();
    }

    public void reflushFooterData(FooterData footerData) {
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            // The footer index is computed after the new footer is stored; with 5 goods it is 5.
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown type, but getItemViewType only yields the two known types.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new GoodsListHolder(mInflater.inflate(R.layout.activity_home_goods_list, parent, false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast matches the holder created for the same type. Goods use the position directly
        // as the list index, which works because the footer always comes after every good.
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                ((GoodsListHolder) holder).bindHolder(goodsListDetailBeans.get(position), position, onItemListener);
                break;
            case TYPE_FOOT:
                ((FooterHolder) holder).bindHolder(footerData);
                break;
            default:
                break;

        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 goods plus a footer give 4 rows; without footer data, 3.
        return goodsListDetailBeans.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 to 2 are goods and position 3 is the footer.
        return position < goodsListDetailBeans.size() ? TYPE_ONE : TYPE_FOOT;
    }

    public interface OnItemClikListener {
        public void onItemClik(View view, int pos);

        void onItemLongClik(View view, int pos);
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    /**
     * Passed into each goods row at bind time; it receives the clicked view and that row's
     * position.
     */
    public interface OnItemListener {
        void onClick(View view, int pos);
    }
}
