package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.viewholder.TodoEventRVHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class TodoeventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ONE     = 0;
    public static final int TYPE_FOOT    = 1;

    private LayoutInflater mInflater;
    /**
     * The constructor overwrites this list; the list passed in must be non-null, since size()
     * feeds both the count and the view type.
     */
    private List<GoodsListDetailBean> mDatas = new ArrayList<>();
    private FooterData footerData;

    private OnItemListener onItemListener;

    public TodoeventsListAdapter(Context ctx, List<GoodsListDetailBean> datas, FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Swaps both the list and the footer; a full redraw is used because the row count can change.
     */
    public void reflushData(List<GoodsListDetailBean> datas, FooterData footerData)
    {
        this.mDatas = datas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }
    public void reflushList(List<GoodsListDetailBean> datas)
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
            // The footer is still present, so only its position, the last one, is rebound; 3 data
            // rows give a count of 4 and index 3.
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
                holder = new TodoEventRVHolder(mInflater.inflate(
                        R.layout.item_to_do_events,parent,false));
                break;
            case TYPE_FOOT:
                holder = new FooterHolder(mInflater.inflate(
                        R.layout.layout_footer,parent,false));
                break;
            // Not reached, since getItemViewType yields only the two declared types.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch(getItemViewType(position)) {
            case TYPE_ONE:
                ((TodoEventRVHolder) holder).bindHolder(mDatas.get(position),position,onItemListener);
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
        // Positions 0 to size-1 are data rows; the single position equal to size is the footer,
        // which exists only when footerData is non-null.
        return position<mDatas.size()
                ?TYPE_ONE:TYPE_FOOT;
    }


    public interface OnItemListener{
        void onClick(View view, int pos);
    }

}
