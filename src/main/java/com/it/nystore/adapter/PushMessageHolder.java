/*
 * Binds one push notification into a list row: title, content and time text, an icon chosen by the
 * notification type, and click handlers that report the row position to the list's item listener
 * for opening or deleting. Views are looked up once in the constructor and reused on each
 * bindHolder call.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.PushMessageBean;

public class PushMessageHolder extends RecyclerView.ViewHolder {

    private Context context;
    private LinearLayout lin_ck;
    private TextView tv_push_type, tv_push_message, tv_push_time,delete;
    private ImageView iv_show_push_type;
    private HorizontalScrollView scrollView_item;

    public PushMessageHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        tv_push_type=itemView.findViewById(R.id.tv_push_type);
        tv_push_message=itemView.findViewById(R.id.tv_push_message);
        tv_push_time=itemView.findViewById(R.id.tv_push_time);
        lin_ck=itemView.findViewById(R.id.lin_ck);
        iv_show_push_type=itemView.findViewById(R.id.iv_show_push_type);
        delete=itemView.findViewById(R.id.delete);
        scrollView_item=itemView.findViewById(R.id.scrollView_item);
    }

    /**
     * A null bean leaves the row exactly as the previous bind left it, including its click
     * handlers.
     */
    public void bindHolder(PushMessageBean.PushMessageDataBean pushMessageDataBean,int position,MessgeListAdapter.OnItemListener onItemListener) {
        if (pushMessageDataBean != null) {
            // Both handlers capture the position passed in. With a null listener, taps do nothing.
            lin_ck.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (null != onItemListener) {
                        onItemListener.onClick(v, position);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (null != onItemListener) {
                        onItemListener.onDeleteClick(v, position);
                    }
                }
            });
            tv_push_type.setText(pushMessageDataBean.getNotifyTitle());
            tv_push_message.setText(pushMessageDataBean.getNotifyContent());
            tv_push_time.setText(pushMessageDataBean.getCreatedTime());
            // Resets the horizontal scroll so a recycled row does not open at an offset left by a
            // previous row.
            scrollView_item.scrollTo(0,0);
            //按消息类型显示图标
            if (pushMessageDataBean.getNotifyType().equals("1")){
                // Only types "1" to "4" set an icon. Any other type keeps the icon from the
                // previous bind, and a null type throws NullPointerException at the first equals.
                iv_show_push_type.setImageResource(R.mipmap.jianli_icon);
            }else if (pushMessageDataBean.getNotifyType().equals("2")){
                iv_show_push_type.setImageResource(R.mipmap.fahuo_ps_icon);
            }else if (pushMessageDataBean.getNotifyType().equals("3")){
                iv_show_push_type.setImageResource(R.mipmap.yuer_icon);
            }else if (pushMessageDataBean.getNotifyType().equals("4")){
                iv_show_push_type.setImageResource(R.mipmap.pay_ms_icon);
            }
        }
    }
}
