/*
 * Displays one transfer record in a RecyclerView row. The constructor caches the row's text views.
 * bindHolder fills them from a TransferListBean and forwards taps on the clickable area, with the
 * row position, to the adapter's listener.
 */
package com.it.nystore.adapter.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.TransferAccountListAdapter;
import com.it.nystore.bean.user.TransferListBean;

/**
 * 转账本类
 *
 */
public class TransferAccountHolder extends RecyclerView.ViewHolder {


    private TextView tv_flowing_water;
    private TextView tv_applicant_time;
    private TextView tv_actual_amount;
    private TextView tv_withdrawal_limit;
    private Context context;
    private LinearLayout lin_ck;


    public TransferAccountHolder(View itemView) {
        super(itemView);
        View view = itemView;
        context = itemView.getContext();
        tv_flowing_water = view.findViewById(R.id.tv_flowing_water);
        tv_applicant_time = view.findViewById(R.id.tv_applicant_time);
        tv_actual_amount = view.findViewById(R.id.tv_actual_amount);
        tv_withdrawal_limit = view.findViewById(R.id.tv_withdrawal_limit);
        lin_ck = view.findViewById(R.id.lin_ck);
    }

    public void bindHolder(TransferListBean bean, int position, TransferAccountListAdapter.OnItemListener onItemListener) {
        // A null bean binds nothing, leaving a reused row with its earlier content and listener.
        if (bean != null) {
            // Replaced at each bind; taps are ignored when no listener was given.
            lin_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, position);
                    }
                }
            });
            tv_flowing_water.setText("转账流水:"+bean.getBill_no());
            tv_applicant_time.setText("转账时间:"+bean.getCreatedTime());
            // The transferred amount comes from getConsumeIntegral and is shown with the unit, so
            // 50 shows as 转账额度:50元.
            tv_actual_amount.setText("转账额度:" + bean.getConsumeIntegral() + "元");
            // Without a recipient name only the label is shown, rather than the text "null" that
            // string concatenation would produce.
            if(bean.getToUserName()!=null){
                tv_withdrawal_limit.setText("转账给:" + bean.getToUserName());
            }else {
                tv_withdrawal_limit.setText("转账给:" );
            }
        }
    }
}
