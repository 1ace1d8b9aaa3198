/*
 * Binds one row of a points bill list: the constructor looks up the row's views once, and
 * bindHolder fills the name, time and a signed amount from a bean and sends the row's click to the
 * adapter's listener with the row position.
 */
package com.it.nystore.adapter.points;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.UserPointsListAdapter;
import com.it.nystore.bean.UserPointsBillListBean;

public class UserPointHolder extends  RecyclerView.ViewHolder {

    private Context context;
    public  TextView bill_list_item_name,bill_list_item_time,bill_list_item_money,bill_list_month_item_month_tx,tv_expenditure_income;
    RelativeLayout  bill_list_month_item_content_ly;

    public UserPointHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        // Views are looked up once here, so each rebind of a recycled holder only has to set text.
        bill_list_item_name = itemView.findViewById(R.id.bill_list_item_name);
        bill_list_item_time = itemView.findViewById(R.id.bill_list_item_time);
        bill_list_item_money = itemView.findViewById(R.id.bill_list_item_money);


        bill_list_month_item_month_tx = itemView.findViewById(R.id.bill_list_month_item_month_tx);
        tv_expenditure_income = itemView.findViewById(R.id.tv_expenditure_income);
        bill_list_month_item_content_ly = itemView.findViewById(R.id.bill_list_month_item_content_ly);

    }

    public void bindHolder(final UserPointsBillListBean.UserPointsBillListBeans umYearOrderBean, final int position, final UserPointsListAdapter.OnItemListener onItemListener) {
        // A null bean sets nothing, so a recycled holder keeps the previous row's text and click
        // handler.
        if (umYearOrderBean != null) {

            //条目点击监听事件
            bill_list_month_item_content_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the click do nothing; the reported position is the one
                    // captured when the row was bound.
                    if (onItemListener != null) {
                        onItemListener.onClick(v, position);
                    }
                }
            });

            bill_list_item_name.setText(umYearOrderBean.getType());
            bill_list_item_time.setText(umYearOrderBean.getCreatedTime());


            // Payment 2 gets a plus sign and any other value a minus: payment 2 with 50 points
            // shows "+50", payment 1 shows "-50".
            if(umYearOrderBean.getPayment() == 2 ){
                bill_list_item_money.setText("+"+umYearOrderBean.getConsumeIntegral());

            }else{
                bill_list_item_money.setText("-"+umYearOrderBean.getConsumeIntegral());

            }

        }
    }
}
