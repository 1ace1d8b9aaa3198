/*
 * Shows a goods item's comments as RecyclerView rows, followed by one optional footer row built
 * from FooterData. Comment positions come first and the footer, when footerData is non-null, takes
 * the last position. The three refresh methods swap the list or the footer and notify the view. An
 * item listener set through setOnItemListener is handed to each comment holder at bind time.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list, so the list in use is always the caller's.
     */
    private List<GoodCommentListBean.CommentListBean> mDatas = new ArrayList<>();
    /**
     * null means there is no footer row, and both getItemCount and getItemViewType rely on this.
     */
    private FooterData footerData;
    private LayoutInflater mInflater;
    /**
     * The view type values used by onCreateViewHolder and onBindViewHolder to choose the comment
     * holder or the footer holder.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;
    private OnItemListener onItemListener;

    public ShopCommentListAdapter(Context context, List<GoodCommentListBean.CommentListBean> list, FooterData mfooterData) {
        mDatas = list;
        footerData = mfooterData;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     *
     * @param list 刷新后的数据
     * @param mfooterData 尾部数据
     */
    public void reflushData(List<GoodCommentListBean.CommentListBean> list,  FooterData mfooterData) {
        // Replaces both the list and the footer, so every row is redrawn.
        mDatas = list;
        footerData = mfooterData;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param list 刷新后的数据
     */
    public void reflushList(List<GoodCommentListBean.CommentListBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * 刷新尾部数据
     */
    public void reflushFooterData(FooterData mfooterData) {
        // Read before the footer is overwritten so the row count before and after the change can
        // be compared.
        boolean hadFooter = this.footerData != null;
        footerData = mfooterData;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            // With 10 comments and a footer the count is 11, so row 10, the footer, is redrawn.
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ShopCommentsHolder(mInflater.inflate(R.layout.item_shop_comment_list, parent, false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                ShopCommentsHolder productViewHolder = (ShopCommentsHolder) holder;
                // The listener may still be null if setOnItemListener has not been called.
                productViewHolder.bindHolder(mDatas.get(position), position,onItemListener);
                break;
            case TYPE_FOOT:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.bindHolder(footerData);
                break;

        }
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    @Override
    public int getItemCount() {
        // For example, 10 comments plus a footer gives 11 rows, and 10 comments with a null footer
        // gives 10.
        return mDatas.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the comments is the footer. The count adds at most one row, so only
        // the last position can be a footer.
        if (position < mDatas.size()) {
            return TYPE_ONE;
        }
        return TYPE_FOOT;
    }

    /**
     * Callback that receives the clicked view and its row position.
     */
    public interface OnItemListener {
        public void onClick(View v, int position);
    }

}
