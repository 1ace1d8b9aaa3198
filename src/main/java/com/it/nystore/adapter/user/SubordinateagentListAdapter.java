/*
 * Lists DirectAndInterpositionUserInfoBean.ResultList rows followed by an optional footer row. The
 * footer exists only while footerData is non-null. getItemCount adds one row for it, and
 * getItemViewType marks the position past the data as TYPE_FOOT. onCreateViewHolder and
 * onBindViewHolder use that type to pick SubordinateAgentHolder or FooterHolder. The reflush
 * methods swap the list or the footer and notify the RecyclerView, and onBindViewHolder passes the
 * listener from setOnItemListener to each data row.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.viewholder.SubordinateAgentHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.DirectAndInterpositionUserInfoBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class SubordinateagentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ONE     = 0;
    public static final int TYPE_FOOT    = 1;

    private LayoutInflater mInflater;
    /**
     * The constructor replaces this initial list with its argument, which must be non-null because
     * getItemCount reads its size.
     */
    private List<DirectAndInterpositionUserInfoBean.ResultList> mDatas = new ArrayList<>();
    private FooterData footerData;

    private OnItemListener onItemListener;

    public SubordinateagentListAdapter(Context ctx,
                                       List<DirectAndInterpositionUserInfoBean.ResultList> datas,
                                       FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces both the list and the footer, then redraws every row, since either change can alter
     * the count.
     */
    public void reflushData(List<DirectAndInterpositionUserInfoBean.ResultList> datas,
                            FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }
    /**
     * Keeps the current footer; the full redraw moves it to the new end of the list.
     */
    public void reflushList(List<DirectAndInterpositionUserInfoBean.ResultList> datas)
    {
        this.mDatas = datas;
        notifyDataSetChanged();
    }
    /**
     * Redraws the footer, the last row; a footer that comes or goes changes the row count, so
     * every row is redrawn.
     */
    public void reflushFooterData(FooterData footerData)
    {
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        if (hadFooter && this.footerData != null) {
            // With a footer both before and after, it sits at the last position: 4 data rows give
            // a count of 5 and index 4.
            notifyItemChanged(getItemCount()-1);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case TYPE_ONE:
                holder = new SubordinateAgentHolder(mInflater.inflate(
                        R.layout.item_subordinate_agent,parent,false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(
                        R.layout.layout_footer,parent,false));
                break;
            // Not reached, because getItemViewType returns only TYPE_ONE or TYPE_FOOT.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch(getItemViewType(position)) {
            // The listener reaches a row only through this call, so rows bound before
            // setOnItemListener receive it on their next bind; until then it may be null.
            case TYPE_ONE:
                ((SubordinateAgentHolder) holder).bindHolder(mDatas.get(position),position,onItemListener);
                break;
            case TYPE_FOOT:
                ((FooterHolder) holder).bindHolder(footerData);
                break;
            default:
                break;
        }
    }


    public void setOnItemListener(OnItemListener l)
    {
        this.onItemListener = l;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (null==footerData?0:1);
    }


    @Override
    public int getItemViewType(int position) {
        return position<mDatas.size()
                ?TYPE_ONE:TYPE_FOOT;
    }


    public interface OnItemListener{
        void onClick(View view, int pos);
    }

}
