/*
 * Displays one withdrawal application in a RecyclerView row. The constructor looks up the row's
 * child views once and keeps them in fields. bindHolder must run after construction, and runs
 * again each time the row is reused; it fills those views from an ApplyList bean and sends taps on
 * the clickable area to the adapter's listener. The withdrawal status picks the status icon and
 * one accent color shared by the title text and the color strip.
 */
package com.it.nystore.adapter.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.CashFlowListAdapter;
import com.it.nystore.bean.user.WithdrawApplyListBean;

/**
 * 提现本类
 *
 */
public class CashFlowHolder extends RecyclerView.ViewHolder {


    private View view_color;
    private TextView tv_flowing_water;
    private TextView tv_applicant_time;
    private TextView tv_actual_amount;
    private TextView tv_withdrawal_limit;
    private TextView tv_applicant_name;
    private Context context;
    private ImageView iv_status;    // 提现状态
    private LinearLayout lin_ck;


    public CashFlowHolder(View itemView) {
        super(itemView);
        View view = itemView;
        context = itemView.getContext();
        tv_flowing_water = view.findViewById(R.id.tv_flowing_water);
        tv_applicant_time = view.findViewById(R.id.tv_applicant_time);
        tv_actual_amount = view.findViewById(R.id.tv_actual_amount);
        tv_withdrawal_limit = view.findViewById(R.id.tv_withdrawal_limit);
        tv_applicant_name = view.findViewById(R.id.tv_applicant_name);
        iv_status = view.findViewById(R.id.iv_status);
        view_color = view.findViewById(R.id.view_color);
        lin_ck = view.findViewById(R.id.lin_ck);
    }

    /**
     * When bean is null nothing is bound, so a reused row keeps the text, colors and click
     * listener from its earlier bind.
     */
    public void bindHolder(WithdrawApplyListBean.ApplyList bean, int position, CashFlowListAdapter.OnItemListener onItemListener) {
        if (bean != null) {
            // Each bind replaces the previous listener and captures the position passed to this
            // call; a tap hands the tapped view and that position to the adapter's listener, and
            // is ignored when the listener is null.
            lin_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, position);
                    }
                }
            });
            tv_flowing_water.setText("申请单号:"+bean.getApplyNo());
            tv_applicant_time.setText("申请时间:"+bean.getCreatedTime());
            // Both amounts are shown as the bean returns them, followed by the unit, so 100 shows
            // as 实际额度:100元.
            tv_actual_amount.setText("实际额度:" + bean.getActualMoney() + "元");
            tv_withdrawal_limit.setText("提现额度:" + bean.getMoney()+"元");
            tv_applicant_name.setText("提现申请");
            // 1 通过, 0 待审核, 2 未通过
            if(bean.getWithdrawalsStatus() == 1){
                iv_status.setBackgroundResource(R.mipmap.adopt_icon);
                // The color resource is resolved through the row's context, and the same color is
                // applied to the title text and to the color strip.
                tv_applicant_name.setTextColor(context.getResources().getColor(R.color.limegreen));
                view_color.setBackgroundColor(context.getResources().getColor(R.color.limegreen));
            }else if(bean.getWithdrawalsStatus() == 0){
                iv_status.setBackgroundResource(R.mipmap.to_be_reviewed_icon);
                tv_applicant_name.setTextColor(context.getResources().getColor(R.color.clolor_f1));
                view_color.setBackgroundColor(context.getResources().getColor(R.color.clolor_f1));
            }else if(bean.getWithdrawalsStatus() == 2){
                iv_status.setBackgroundResource(R.mipmap.no_pass);
                tv_applicant_name.setTextColor(context.getResources().getColor(R.color.clolor_ea));
                view_color.setBackgroundColor(context.getResources().getColor(R.color.clolor_ea));
            }
        }
    }
}
