/*
 * Displays one product in a RecyclerView row. bindHolder fills the image, name and price views
 * cached by the constructor. It also forwards taps on the row area, with the row position, to the
 * adapter's listener, and the product image is loaded asynchronously through Glide.
 */
package com.it.nystore.adapter.user.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.adapter.user.TodoeventsListAdapter;
import com.it.nystore.bean.GoodsListDetailBean;

/**
 * 商品holder
 *
 */
public class TodoEventRVHolder extends RecyclerView.ViewHolder{


    private ImageView iv_show_pic;
    private TextView tv_des;
    private TextView tv_price;
    private Context context;
    private LinearLayout lin_ck;//整个条目的点击

    public TodoEventRVHolder(View itemView) {
        super(itemView);
        View view = itemView;
        context=itemView.getContext();
        tv_price=view.findViewById(R.id.tv_price);
        tv_des=view.findViewById(R.id.tv_des);
        iv_show_pic=view.findViewById(R.id.iv_show_pic);
        lin_ck=view.findViewById(R.id.lin_ck);

    }

    public void  bindHolder(GoodsListDetailBean bean, int position, TodoeventsListAdapter.OnItemListener onItemListener){
        if(bean!=null){
            // A new listener is set on each bind; when the listener passed in is null, taps do
            // nothing.
            lin_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null){
                        onItemListener.onClick(v,position);
                    }
                }
            });
            // The bean's picture path is appended to a fixed base address. The image is
            // center-cropped, and the noshopping drawable shows both while loading and when
            // loading fails.
            Glide.with(context)
                    .load("https://images.example/static"+bean.getPicUrl())
                    .centerCrop()
                    .placeholder(R.drawable.noshopping).error(R.drawable.noshopping)
                    .into(iv_show_pic);
            tv_des.setText(bean.getGoodsName());
            // The ¥ sign is prefixed to the price as returned, so 9.9 shows as ¥9.9.
            tv_price.setText("\u00A5"+bean.getRetailPrice());
        }
    }
}
