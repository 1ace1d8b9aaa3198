package com.it.nystore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GroupNameListBean;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.util.List;

/**
 * 收支记录: the income records list, one row per record, grouped by month (StickHeaderDecoration
 * draws the group name above a group's first row), with a footer row last.
 * A group whose record is null is a month without records and shows the empty text.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;

    private LayoutInflater mInflater;
    private List<GroupNameListBean> groupNameListBeans;
    private FooterData footerData;

    public RecyclerViewAdapter(Context mContext, List<GroupNameListBean> groupNameListBeans, FooterData footerData) {
        this.groupNameListBeans = groupNameListBeans;
        this.footerData = footerData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    //刷新数据
    public void reflushList(List<GroupNameListBean> groupNameListBeans) {
        this.groupNameListBeans = groupNameListBeans;
        notifyDataSetChanged();
    }

    public void reflushFooterData(FooterData footerData) {
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The group name of a record row, or null for the footer row.
     */
    public String getGroupName(int position) {
        if (position < 0 || position >= groupNameListBeans.size()) {
            return null;
        }
        return groupNameListBeans.get(position).getGroupName();
    }

    /**
     * True for the first row of a group, where the decoration leaves room for the group name.
     */
    public boolean isItemHeader(int position) {
        String groupName = getGroupName(position);
        if (groupName == null) {
            return false;
        }
        return position == 0 || !groupName.equals(getGroupName(position - 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
        }
        return new BillHolder(mInflater.inflate(R.layout.item_ly, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            ((FooterHolder) holder).bindHolder(footerData);
        } else {
            ((BillHolder) holder).bindHolder(groupNameListBeans.get(position).getScoreRecordList());
        }
    }

    @Override
    public int getItemCount() {
        return groupNameListBeans.size() + (footerData == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < groupNameListBeans.size() ? TYPE_ONE : TYPE_FOOT;
    }

    class BillHolder extends RecyclerView.ViewHolder {
        TextView bill_list_item_name;
        TextView bill_list_item_time;
        TextView bill_list_item_money;
        TextView tv_empty_show;
        RelativeLayout bill_list_item_content_ly;
        RelativeLayout bill_list_month_item_content_ly;

        public BillHolder(View itemView) {
            super(itemView);
            bill_list_item_name = itemView.findViewById(R.id.bill_list_item_name);
            bill_list_item_time = itemView.findViewById(R.id.bill_list_item_time);
            bill_list_item_money = itemView.findViewById(R.id.bill_list_item_money);
            tv_empty_show = itemView.findViewById(R.id.tv_empty_show);
            bill_list_item_content_ly = itemView.findViewById(R.id.bill_list_item_content_ly);
            bill_list_month_item_content_ly = itemView.findViewById(R.id.bill_list_month_item_content_ly);
        }

        void bindHolder(UserTotalIncomeBillBean.ScoreRecordList scoreRecordList) {
            // 月份标题由 StickHeaderDecoration 绘制
            bill_list_month_item_content_ly.setVisibility(View.GONE);
            if (scoreRecordList == null) {
                // 无记录的月份
                bill_list_item_content_ly.setVisibility(View.GONE);
                tv_empty_show.setVisibility(View.VISIBLE);
                return;
            }
            tv_empty_show.setVisibility(View.GONE);
            bill_list_item_content_ly.setVisibility(View.VISIBLE);
            bill_list_item_name.setText(scoreRecordList.getType());
            bill_list_item_time.setText(scoreRecordList.getCreatedTime());
            // payment 1 为支出
            if (scoreRecordList.getPayment() == 1) {
                bill_list_item_money.setText("-" + scoreRecordList.getConsumeIntegral());
            } else {
                bill_list_item_money.setText("+" + scoreRecordList.getConsumeIntegral());
            }
        }
    }
}
