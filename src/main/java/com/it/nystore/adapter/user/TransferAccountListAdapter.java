/*
 * Lists TransferListBean entries as item_dialog_transferaccount rows, with one footer row appended
 * while footerData is non-null. Data positions map to TYPE_ONE and TransferAccountHolder, and the
 * extra last position maps to TYPE_FOOT and FooterHolder. The reflush methods replace the list or
 * the footer and notify the RecyclerView. setOnItemListener stores the click listener that
 * onBindViewHolder hands to each data row.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.viewholder.TransferAccountHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.TransferListBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class TransferAccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ONE     = 0;
    public static final int TYPE_FOOT    = 1;


    private LayoutInflater mInflater;
    private List<TransferListBean> mDatas = new ArrayList<>();
    private FooterData footerData;

    private OnItemListener onItemListener;

    /**
     * datas must be non-null because getItemCount reads its size; the adapter keeps this reference
     * in place of its initial empty list.
     */
    public TransferAccountListAdapter(Context ctx, List<TransferListBean> datas, FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(ctx);
        this.notifyDataSetChanged();
    }

    public void reflushData(List<TransferListBean> datas, FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }
    /**
     * Leaves the footer as it is; the full redraw places it after the new last data row.
     */
    public void reflushList(List<TransferListBean> datas)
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
            // Both the old and the new footer exist, so the row count is unchanged and only the
            // last row, the footer, is rebound.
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
                holder = new TransferAccountHolder(mInflater.inflate(
                        R.layout.item_dialog_transferaccount,parent,false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(
                        R.layout.layout_footer,parent,false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch(getItemViewType(position)) {
            // The listener passed here may be null until setOnItemListener is called; rows bound
            // earlier receive a later listener only on their next bind.
            case TYPE_ONE:
                ((TransferAccountHolder) holder).bindHolder(mDatas.get(position),position,onItemListener);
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
        // For example, 10 transfers and a footer give 11 rows; with footerData null, 10.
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
