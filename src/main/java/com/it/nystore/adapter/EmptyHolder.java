/*
 * Holds the placeholder row for an empty list: the constructor looks up the tip text and the top
 * layout, and bindHolder makes a tap on that layout report the row's position to the caller's
 * listener.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.page.ui.home.GoodsListAdapter;

public class EmptyHolder extends RecyclerView.ViewHolder {
    private TextView tv_tip;
    private LinearLayout  ll_item_top;

    private Context context;

    public EmptyHolder(View view) {
        super(view);
        context = view.getContext();
        tv_tip = view.findViewById(R.id.tv_tip);
        ll_item_top= view.findViewById(R.id.ll_item_top);
    }

    public void bindHolder(GoodsListDetailBean pushMessageDataBean, int position,final GoodsListAdapter.OnItemListener onItemListener ) {
        // With a null bean no listener is set, so a recycled view keeps any listener from an
        // earlier bind.
        if (pushMessageDataBean != null) {


            ll_item_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener!=null)
                        onItemListener.onClick(v,position);
                }
            });


        }
    }
}
