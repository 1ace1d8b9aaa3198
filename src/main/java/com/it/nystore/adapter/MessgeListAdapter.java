/*
 * Lists push messages with an optional footer row after them. The row count is the message count
 * plus one when footerData is set; getItemViewType maps positions to message, footer or
 * empty-placeholder types, and onCreateViewHolder and onBindViewHolder switch on those types. The
 * reflush methods swap in new data by reference and tell the view what to redraw.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.PushMessageBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class MessgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The empty list here is replaced by the constructor's argument.
     */
    private List<PushMessageBean.PushMessageDataBean> mDatas = new ArrayList<>();
    private FooterData footerData;

    private OnItemListener onItemListener;
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_EMPTY=2;

    public MessgeListAdapter(Context context, List<PushMessageBean.PushMessageDataBean> datas, FooterData data) {
        mDatas = datas;
        footerData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void reflushData(List<PushMessageBean.PushMessageDataBean> datas, FooterData data) {
        mDatas = datas;
        footerData = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current footer and replaces only the messages.
     */
    public void reflushList(List<PushMessageBean.PushMessageDataBean> datas){

        mDatas = datas;
        notifyDataSetChanged();
    }

    public void reflushFooterData(FooterData data) {
        boolean hadFooter = this.footerData != null;
        footerData = data;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            // Example: with 3 messages the footer sits at index 3, which is getItemCount() - 1 = 4
            // - 1.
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
                holder = new PushMessageHolder(mInflater.inflate(R.layout.item_push_message, parent, false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
                break;
            case TYPE_EMPTY:
                holder = new EmptyHolder(mInflater.inflate(R.layout.rv_empty, parent, false));
                break;
        }
        // A view type outside the three constants leaves this null.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty-placeholder rows match no case here, so they are not bound.
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                ((PushMessageHolder) holder).bindHolder(mDatas.get(position), position,onItemListener);
                break;
            case TYPE_FOOT:
                ((FooterHolder) holder).bindHolder(footerData);
                break;
        }
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        // With no messages and a footer the count is 1 and that one row takes the empty type; with
        // no messages and no footer the count is 0, so no placeholder shows.
        return mDatas.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so while the list is empty even the footer position is
        // drawn as the placeholder.
        if ( mDatas.size() == 0){
            return TYPE_EMPTY;
        }else if (position < mDatas.size()) {

            return TYPE_ONE;


        } else {
            return TYPE_FOOT;
        }
    }


    public interface OnItemListener {

        void onClick(View view, int position);

        void onDeleteClick(View view, int position);


    }
}
