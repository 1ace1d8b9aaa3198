/*
 * Drives a sticky-header bill list from two lists: a flat list of score records shown as rows, and
 * a list of monthly beans that supply header text and income and pay totals. init must run before
 * the list asks for counts or views, because it sets both lists and the shared inflater. Each row
 * compares the first seven characters of its creation time with the row above. When they differ,
 * the row shows an inline month bar filled from the monthly bean whose first record has the same
 * prefix. Records whose uid is -1 stand for a month with no entries and show an empty notice with
 * zero totals.
 */
package com.it.nystore.adapter.bill;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.nystore.R;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;

import java.util.ArrayList;

public class StickyListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private ArrayList<UserTotalIncomeBillBean.ScoreRecordList> lists;// 消费金额集合
    private Context mContext;
    /**
     * Static, so every instance uses the inflater set by the most recent init call on any
     * instance.
     */
    private static LayoutInflater inflater;
    private int groupPosition;
    private ArrayList<UserTotalIncomeBillBean> userTotalIncomeBillBeans;// 月份集合

    /**
     * Keeps references to both lists rather than copies. It must be called before getCount,
     * getItem or getView, which read the lists without a null check.
     */
    public void init(Context context, ArrayList<UserTotalIncomeBillBean> userTotalIncomeBillBeans, ArrayList<UserTotalIncomeBillBean.ScoreRecordList> lists) {
        this.lists = lists;
        this.mContext = context;
        this.userTotalIncomeBillBeans = userTotalIncomeBillBeans;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag and skips the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = StickyListAdapter.inflater.inflate(R.layout.item_ly, null);
            holder.bill_list_item_name = (TextView) convertView.findViewById(R.id.bill_list_item_name);
            holder.bill_list_item_time = (TextView) convertView.findViewById(R.id.bill_list_item_time);
            holder.bill_list_item_money = (TextView) convertView.findViewById(R.id.bill_list_item_money);
            holder.tv_expenditure_income = (TextView) convertView.findViewById(R.id.tv_expenditure_income);
            holder.bill_list_month_item_month_tx = (TextView) convertView.findViewById(R.id.bill_list_month_item_month_tx);

            holder.bill_list_month_item_content_ly = (RelativeLayout) convertView.findViewById(R.id.bill_list_month_item_content_ly);

            holder.tv_empty_show = (TextView) convertView.findViewById(R.id.tv_empty_show);
            holder.bill_list_item_content_ly=(RelativeLayout) convertView.findViewById(R.id.bill_list_item_content_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A uid of -1 marks a placeholder record for a month that has no entries.
        if (lists.get(position).getUid() == -1) {
            // 无记录的月份：显示空提示
            if (position == 0) {
                holder.bill_list_month_item_content_ly.setVisibility(View.GONE);
                Log.i("Ap1","cessssssss");
            } else {
                holder.bill_list_month_item_content_ly.setVisibility(View.VISIBLE);
            }
            holder.bill_list_month_item_month_tx.setText(lists.get(position).getCreatedTime() + "  收入: ¥0.00   支出: ¥0.00");
            holder.bill_list_item_content_ly.setVisibility(View.GONE);
            holder.tv_empty_show.setVisibility(View.VISIBLE);
        } else {
            holder.tv_empty_show.setVisibility(View.GONE);
            holder.bill_list_item_content_ly.setVisibility(View.VISIBLE);

            // Rows after the first compare month prefixes (the first seven characters of
            // createdTime) with the previous row. createdTime must have at least seven characters,
            // or substring throws.
            if (position > 0) {// 判断月份
                String nowsTime = lists.get(position).getCreatedTime().substring(0, 7);
                String upTime = lists.get((position - 1)).getCreatedTime().substring(0, 7);
                if (!(nowsTime.equals(upTime))) {//判读月份，相等为true
                    holder.bill_list_month_item_content_ly.setVisibility(View.VISIBLE);
                    Log.i("Api","cesjinru");
                    // Scans every monthly bean and keys each one by its first record's prefix, so
                    // each bean's record list must be non-empty. If several beans match, the last
                    // match's totals remain on screen.
                    for (int j = 0; j < userTotalIncomeBillBeans.size(); j++) {
                        UserTotalIncomeBillBean.ScoreRecordList scoreRecordLists = userTotalIncomeBillBeans.get(j).getScoreRecordList().get(0);
                        String listMonth = scoreRecordLists.getCreatedTime().substring(0, 7);
                        if (listMonth.equals(lists.get(position).getCreatedTime().substring(0, 7))) {
                            holder.bill_list_month_item_month_tx.setText(lists.get(position).getCreatedTime().substring(0, 7) + "    收入: ¥" + userTotalIncomeBillBeans.get(j).getMonthIncome() + "    支出: ¥" + userTotalIncomeBillBeans.get(j).getMonthPay());
                        }
                    }
                    // The record body is filled the same way in all three non-placeholder
                    // branches.
                    holder.bill_list_item_name.setText(lists.get(position).getType());
                    holder.bill_list_item_time.setText(lists.get(position).getCreatedTime());

                    // A payment of 1 is shown as a deduction with a minus sign; any other value
                    // gets a plus sign.
                    if (lists.get(position).getPayment() == 1) {
                        holder.bill_list_item_money.setText("-" + lists.get(position).getConsumeIntegral());
                    } else {
                        holder.bill_list_item_money.setText("+" + lists.get(position).getConsumeIntegral());
                    }
                } else {
                    holder.bill_list_item_name.setText(lists.get(position).getType());
                    holder.bill_list_item_time.setText(lists.get(position).getCreatedTime());

                    if (lists.get(position).getPayment() == 1) {
                        holder.bill_list_item_money.setText("-" + lists.get(position).getConsumeIntegral());
                    } else {
                        holder.bill_list_item_money.setText("+" + lists.get(position).getConsumeIntegral());
                    }
                    // Same month as the row above, so the bar stays hidden and only the first row
                    // of each run of equal prefixes shows it.
                    holder.bill_list_month_item_content_ly.setVisibility(View.GONE);
                }
            } else {
                // The first non-placeholder row at position 0 never shows the inline bar.
                holder.bill_list_month_item_content_ly.setVisibility(View.GONE);

                holder.bill_list_item_name.setText(lists.get(position).getType());
                holder.bill_list_item_time.setText(lists.get(position).getCreatedTime());

                if (lists.get(position).getPayment() == 1) {
                    holder.bill_list_item_money.setText("-" + lists.get(position).getConsumeIntegral());
                } else {
                    holder.bill_list_item_money.setText("+" + lists.get(position).getConsumeIntegral());
                }
            }
        }
        return convertView;
    }

    /**
     * Cached child views of a record row, kept in the row's tag across recycling.
     */
    private static class ViewHolder {
        public TextView bill_list_item_name;
        public TextView bill_list_item_time;
        public TextView bill_list_item_money;
        public TextView tv_expenditure_income;
        RelativeLayout bill_list_month_item_content_ly;
        public TextView bill_list_month_item_month_tx;
        RelativeLayout bill_list_item_content_ly;
        public TextView tv_empty_show;
    }

    @Override
    public View getHeaderView(int position, View convertview, ViewGroup parent) {
        this.groupPosition = position;
        ViewheadHolder holder;
        if (convertview == null) {
            holder = new ViewheadHolder();
            convertview = StickyListAdapter.inflater.inflate(
                    R.layout.header_ly, null);

            holder.bill_list_month_item_month_tx = (TextView) convertview.findViewById(R.id.bill_list_month_item_month_tx);
            holder.tv_expenditure_income = (TextView) convertview.findViewById(R.id.tv_expenditure_income);
            convertview.setTag(holder);
        } else {
            holder = (ViewheadHolder) convertview.getTag();
        }
        // The row position is used directly as an index into the monthly list. Positions past its
        // end leave the header as freshly inflated or as last recycled.
        if (position <= userTotalIncomeBillBeans.size() - 1) {
            // Title rule: a non-empty month whose pay is the string 0 shows paySum, other
            // non-empty months show the first record's seven-character prefix, and a month with no
            // records shows paySum.
            if (userTotalIncomeBillBeans.get(position).getScoreRecordList().size() > 0) {
                if ("0".equals(userTotalIncomeBillBeans.get(position).getMonthPay())) {

                    Log.i("Api", "ces是否隐藏4:" + userTotalIncomeBillBeans.get(position).toString());

                    holder.bill_list_month_item_month_tx.setText(userTotalIncomeBillBeans.get(position).getPaySum());

                } else {

                    holder.bill_list_month_item_month_tx.setText(userTotalIncomeBillBeans.get(position).getScoreRecordList().get(0).getCreatedTime().substring(0, 7));

                }
            } else {
                holder.bill_list_month_item_month_tx.setText(userTotalIncomeBillBeans.get(position).getPaySum());
            }
            // A null monthPay gets zero totals. Visibility is forced to VISIBLE only on the branch
            // where pay is the string 0.
            if (userTotalIncomeBillBeans.get(position).getMonthPay() == null) {
                holder.tv_expenditure_income.setText("收入: ¥0.00    支出: ¥0.00");

            } else {
                Log.i("Api", "ces是否隐藏:" + userTotalIncomeBillBeans.get(position).toString());
                if (userTotalIncomeBillBeans.get(position).getMonthPay().equals("0")) {
                    holder.tv_expenditure_income.setVisibility(View.VISIBLE);
                    holder.tv_expenditure_income.setText("收入: ¥0.00    支出: ¥0.00");
                    Log.i("Api", "ces是否隐藏3:" + userTotalIncomeBillBeans.get(position).getScoreRecordList());
                    // An empty record list or a placeholder first record keeps the zero totals even
                    // though the month has data in the bean.
                    if (userTotalIncomeBillBeans.get(position).getScoreRecordList().isEmpty() || userTotalIncomeBillBeans.get(position).getScoreRecordList().get(0).getUid()==(-1)) {

                        Log.i("Api", "ces是否隐藏:" + userTotalIncomeBillBeans.get(position).getScoreRecordList());
                        holder.tv_expenditure_income.setText("收入: ¥0.00    支出: ¥0.00");
                    }else{
                        holder.tv_expenditure_income.setText("收入: ¥" + userTotalIncomeBillBeans.get(position).getMonthIncome() + "   支出: ¥" + userTotalIncomeBillBeans.get(position).getMonthPay());
                    }
                } else {
                    // Any other pay value prints income and pay exactly as the bean holds them,
                    // with no number formatting.
                    holder.tv_expenditure_income.setText("收入: ¥" + userTotalIncomeBillBeans.get(position).getMonthIncome() + "   支出: ¥" + userTotalIncomeBillBeans.get(position).getMonthPay());
                }
            }

        }

        return convertview;
    }

    /**
     * Cached views of a header row, kept in its tag.
     */
    private static class ViewheadHolder {
        public TextView bill_list_month_item_month_tx;
        public TextView tv_expenditure_income;
    }

    @Override
    public long getHeaderId(int position) {
        // Every position reports header id 0, so all rows share the same header id.
        return Long.valueOf(0);

    }

}
