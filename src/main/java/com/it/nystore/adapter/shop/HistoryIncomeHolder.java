/*
 * Binds one income history row from a GroupNameListBean, taking the type, time and a signed
 * integral amount from the bean's score record; the constructor looks up the row's views once so
 * they can be reused across binds.
 */
package com.it.nystore.adapter.shop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.GroupNameListBean;

public class HistoryIncomeHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView tv_empty_show;
    RelativeLayout bill_list_item_content_ly;


    private TextView bill_list_item_name;
    private TextView bill_list_item_time;
    private TextView bill_list_item_money;

    private TextView tv_expenditure_income;

    //月份
    private TextView bill_list_month_item_month_tx;
    RelativeLayout bill_list_month_item_content_ly;

    public HistoryIncomeHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bill_list_item_name = itemView.findViewById(R.id.bill_list_item_name);
        bill_list_item_time = itemView.findViewById(R.id.bill_list_item_time);
        bill_list_item_money = itemView.findViewById(R.id.bill_list_item_money);
        tv_expenditure_income = itemView.findViewById(R.id.tv_expenditure_income);
        bill_list_month_item_month_tx = itemView.findViewById(R.id.bill_list_month_item_month_tx);
        bill_list_month_item_content_ly = itemView.findViewById(R.id.bill_list_month_item_content_ly);


        tv_empty_show = itemView.findViewById(R.id.tv_empty_show);
        bill_list_item_content_ly = itemView.findViewById(R.id.bill_list_item_content_ly);
    }

    public void bindHolder(final GroupNameListBean groupNameListBean , final int position, final ShopGoodsListAdapter.OnItemListener onItemListener) {
        // Each field reads getScoreRecordList(), which must be non-null; a null bean sets nothing
        // and leaves the recycled row's previous text in place.
        if (groupNameListBean != null) {

            bill_list_item_name.setText(groupNameListBean.getScoreRecordList().getType());
            bill_list_item_time.setText(groupNameListBean.getScoreRecordList().getCreatedTime());


            // Here payment 1 is the minus case and any other value the plus case: payment 1 with
            // 30 shows "-30", payment 2 shows "+30".
            if (groupNameListBean.getScoreRecordList().getPayment() == 1) {
                bill_list_item_money.setText("-" + groupNameListBean.getScoreRecordList().getConsumeIntegral());
            }else{
                bill_list_item_money.setText("+" + groupNameListBean.getScoreRecordList().getConsumeIntegral());
            }

        }
    }
}
