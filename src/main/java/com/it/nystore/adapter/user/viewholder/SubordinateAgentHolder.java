/*
 * Displays one subordinate agent in a RecyclerView row. The constructor caches the row's child
 * views. bindHolder fills them from a ResultList bean and forwards taps on the clickable area,
 * with the row position, to the adapter's listener. Numeric level codes and string type codes from
 * the bean are mapped to a level label and a type icon.
 */
package com.it.nystore.adapter.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.SubordinateagentListAdapter;
import com.it.nystore.bean.user.DirectAndInterpositionUserInfoBean;

/**
 * 下属代理
 *
 */
public class SubordinateAgentHolder extends RecyclerView.ViewHolder{



    private Context context;

    private TextView tv_userLevel_list;
    private TextView tv_user_name;
    private TextView tv_user_moblie;
    private TextView tv_next_user_name;//下线代理
    private TextView tv_total_revenue;
    private TextView tv_current_quota;
    private TextView tv_user_level;
    private ImageView iv_type_show;
    private LinearLayout lin_ck;


    public SubordinateAgentHolder(View itemView) {
        super(itemView);
        View view = itemView;
        context=itemView.getContext();
        tv_user_level=view.findViewById(R.id.tv_user_level);
        tv_current_quota=view.findViewById(R.id.tv_current_quota);
        tv_total_revenue=view.findViewById(R.id.tv_total_revenue);
        tv_user_moblie=view.findViewById(R.id.tv_user_moblie);
        tv_user_name=view.findViewById(R.id.tv_user_name);
        tv_userLevel_list=view.findViewById(R.id.tv_userLevel_list);
        iv_type_show=view.findViewById(R.id.iv_type_show);
        lin_ck=view.findViewById(R.id.lin_ck);
        tv_next_user_name=view.findViewById(R.id.tv_next_user_name);
    }

    /**
     * 绑定数据
     * @param bean
     * @param position
     * @param onItemListener
     */
    public void  bindHolder(DirectAndInterpositionUserInfoBean.ResultList bean, int position, SubordinateagentListAdapter.OnItemListener onItemListener){
        // A null bean leaves the row as its last bind set it, including the old click listener.
        if(bean!=null){
            // Replaced on every bind, so a tap reports the position captured at the latest bind;
            // when the listener is null, taps do nothing.
            lin_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null){
                        onItemListener.onClick(v,position);
                    }
                }
            });
            // The row number is one-based, so position 0 shows 1. Appending "" makes the number
            // text, because setText with an int looks up a string resource instead.
            tv_userLevel_list.setText((position+1)+"");
            tv_user_name.setText("用户名: "+bean.getUserName());
            tv_user_moblie.setText("手机号: "+bean.getMobile());
            // A null joined user shows 无; any other value is shown converted to text.
            if(bean.getJoinUser()==null){
                tv_next_user_name.setText("无");
            }else {
                tv_next_user_name.setText(bean.getJoinUser()+"");
            }
            tv_total_revenue.setText(bean.getIncome()+"");
            tv_current_quota.setText(bean.getIntegralNum()+"");
            //代理
            if(bean.getUserLevel()==1){
                tv_user_level.setText("普通代理商");
            }else if(bean.getUserLevel()==2){
                tv_user_level.setText("区级代理商");
            }else if(bean.getUserLevel()==3){
                tv_user_level.setText("市级代理商");
            }else {
                // Any level other than 1, 2 or 3, including 0 and negative values, falls through
                // to the province-level label.
                tv_user_level.setText("省级代理商");
            }
            //会员类型
            if(bean.getType().equals("1")){
                iv_type_show.setBackgroundResource(R.mipmap.user_type_icon1);
            }else if(bean.getType().equals("2")){
                iv_type_show.setBackgroundResource(R.mipmap.user_type_icon2);
            }else {
                // Any type code other than "1" or "2" gets the third icon.
                iv_type_show.setBackgroundResource(R.mipmap.user_type_icon3);
            }
        }
    }
}
