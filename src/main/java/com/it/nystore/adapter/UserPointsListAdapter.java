/*
 * Feeds a RecyclerView with points bill rows followed by an optional footer row, choosing one of
 * three row kinds by position. Data rows come first. The footer takes the last position when
 * footerData is non-null. An empty data list makes every position report the empty kind. The
 * refresh methods swap the list or footer reference and notify the view, and the listener set here
 * is handed to each data row when it is bound.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.points.UserPointHolder;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.UserPointsBillListBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.ArrayList;
import java.util.List;

public class UserPointsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_EMPTY = 2;
    /**
     * The constructor replaces this initial list with the caller's list by reference, so the
     * adapter shares that list rather than holding a copy.
     */
    private List<UserPointsBillListBean.UserPointsBillListBeans> mDatas=new ArrayList<>();
    private FooterData footerData;
    private LayoutInflater mInflater;
    private OnItemListener onItemListener;

    public UserPointsListAdapter(Context context, List<UserPointsBillListBean.UserPointsBillListBeans> oneDati, FooterData footerData) {
        this.mDatas = oneDati;
        this.footerData=footerData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_ONE:
                holder=new UserPointHolder(mInflater.inflate(R.layout.item_point,parent,false));
                break;
            case TYPE_FOOT:
                holder=new FooterHolder(mInflater.inflate(R.layout.layout_footer,parent,false));
                break;
            case TYPE_EMPTY:
                holder= new EmptyHolder(mInflater.inflate(R.layout.rv_empty,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows get no binding; only data and footer rows are filled here.
        switch (getItemViewType(position)){
            case TYPE_ONE:
                ((UserPointHolder)holder).bindHolder(mDatas.get(position),position,onItemListener);
                break;
            case TYPE_FOOT:
                ((FooterHolder)holder).bindHolder(footerData);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        // Example: three records plus a footer give four rows, with the footer at position 3. An
        // empty list with no footer gives zero rows, so the empty layout appears only when a
        // footer is present, and it takes that footer's slot.
        return mDatas.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes first, so with no records even the last position reports the empty kind
        // rather than the footer.
        if (mDatas.size()==0) {
            return TYPE_EMPTY;
        } else if (position < mDatas.size()) {
            return TYPE_ONE;
        } else {
            return TYPE_FOOT;
        }
    }

    public void reflushData(List<UserPointsBillListBean.UserPointsBillListBeans> datas, FooterData footerData) {
        this.mDatas = datas;
        this.footerData = footerData;

        this.notifyDataSetChanged();
    }

    public void reflushList(List<UserPointsBillListBean.UserPointsBillListBeans> datas) {
        this.mDatas = datas;

        this.notifyDataSetChanged();
    }

    public void reflushFooterData(FooterData footerData) {
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            // The footer is always last, so its position is the row count minus one.
            this.notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }
    /**
     * Callback handed to UserPointHolder on each bind; nothing in this adapter calls it itself.
     */
    public interface OnItemListener {
        void onClick(View view, int id);
    }
}
