/*
 * Binds one goods item of GoodsListAdapter into a row. The constructor keeps the row's Context and
 * finds its views once. bindHolder, called per position, wires the top layout's click to the
 * listener, loads the picture, and sets the price texts, visibility, strike-through and tv_regions
 * top margin. Those settings depend on the stored is_daili flag and the item's isRedeem value. A
 * null item leaves the row exactly as it was last bound.
 */
package com.it.nystore.adapter.order.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.it.nystore.R;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.page.ui.home.GoodsListAdapter;
import com.it.nystore.util.AppSharePreferenceMgr;

public class GoodsListHolder extends RecyclerView.ViewHolder {

    private TextView tv_original_price2;
    private Context context;
    private ImageView  iv_photo;
    private TextView tv_name;
    private TextView tv_regions;
    private TextView tv_original_price;
    private LinearLayout ll_item_top;

    public GoodsListHolder(View itemView) {
        super(itemView);

        // The row's Context is used later both for the Glide request and for reading the stored
        // flag.
        context = itemView.getContext();

        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_regions = itemView.findViewById(R.id.tv_regions);
        tv_original_price = itemView.findViewById(R.id.tv_original_price);
        tv_original_price2 = itemView.findViewById(R.id.tv_original_price2);
        ll_item_top = itemView.findViewById(R.id.ll_item_top);
    }

    /**
     * The position is captured at bind time, so a click reports that value until the row is bound
     * again.
     */
    public void bindHolder(GoodsListDetailBean itemValue, final int position,GoodsListAdapter.OnItemListener onItemListener) {
        if (itemValue != null) {

            ll_item_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, clicks on the top layout do nothing.
                    if(onItemListener!=null){
                        onItemListener.onClick(v,position);
                    }
                }
            });
            //加载图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.black_background)
                    .error(R.drawable.cart_menu_btn);

            // The black background shows while the image loads, and cart_menu_btn replaces it if
            // the load fails.
            Glide.with(context).load("https://www.shop.example/static" +itemValue.getPicUrl()).apply(options).into(iv_photo);
            //结束加载图片
            boolean is_daili = (boolean) AppSharePreferenceMgr.get(context, "is_daili", false);
            if (is_daili) {
                // 该商品可积分兑换
                if (itemValue.getIsRedeem() == 1) {
                    // 需要的积分
                    tv_original_price.setText("+" + itemValue.getMemberNeedPoints() + "积分");
                    // 积分价格
                    tv_regions.setText("¥ " + itemValue.getMemberPointsPrice());
                    tv_original_price.setVisibility(View.VISIBLE);
                    tv_original_price2.setVisibility(View.GONE);
                    // Clearing the paint flags removes any strike-through left on a recycled row.
                    tv_original_price2.getPaint().setFlags(0);
                    // The cast requires tv_regions to sit in a LinearLayout. Every path sets the
                    // top margin in pixels, 0 when another price line is shown and 25 when
                    // tv_regions is alone, so a recycled row never keeps the wrong spacing.
                    LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)tv_regions.getLayoutParams();
                    layoutParams.topMargin=0;
                    tv_regions.setLayoutParams(layoutParams);
                }else{
                    // Both strings are parsed and compared as doubles, so "10" and "10.00" match
                    // and show one price. By contrast "12" against "10" shows the retail price
                    // struck through in tv_original_price2.
                    if (Double.parseDouble(itemValue.getRetailPrice()) == Double.parseDouble(itemValue.getMemberPointsPrice())) {
                        tv_regions.setText("¥" + itemValue.getMemberPointsPrice());
                        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)tv_regions.getLayoutParams();
                        layoutParams.topMargin=25;
                        tv_regions.setLayoutParams(layoutParams);

                        tv_original_price.setVisibility(View.GONE);
                        tv_original_price2.setVisibility(View.GONE);
                    } else {
                        // 原价
                        tv_original_price.setText("¥" + itemValue.getRetailPrice());
                        // 我的价格
                        tv_regions.setText("¥" + itemValue.getMemberPointsPrice());
                        // tv_original_price keeps the retail text but is hidden, since the
                        // struck-through copy in tv_original_price2 is the visible one.
                        tv_original_price.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)tv_regions.getLayoutParams();
                        layoutParams.topMargin=0;
                        tv_regions.setLayoutParams(layoutParams);

                        tv_original_price2.setVisibility(View.VISIBLE);
                        tv_original_price2.setText("¥" + itemValue.getRetailPrice());
                        tv_original_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                }

            } else {
                // 该商品可积分兑换
                if (itemValue.getIsRedeem() == 1) {
                    // 需要的积分
                    tv_original_price.setText("+" + itemValue.getNeedIntegral() + "积分");
                    // 积分价格
                    tv_regions.setText("¥ " + itemValue.getPointsPrice());
                    // The points count line is shown and the struck-through line hidden, so only
                    // the points price and its count appear.
                    tv_original_price.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)tv_regions.getLayoutParams();
                    layoutParams.topMargin=0;
                    tv_regions.setLayoutParams(layoutParams);

                    tv_original_price2.setVisibility(View.GONE);
                } else {
                    // 我的价格
                    tv_regions.setText("¥ " + itemValue.getPointsPrice());
                    // Only the points price is visible here, which is why the margin below is 25.
                    tv_original_price.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams)tv_regions.getLayoutParams();
                    layoutParams.topMargin=25;
                    tv_regions.setLayoutParams(layoutParams);

                    tv_original_price2.setVisibility(View.GONE);
                }
            }
            // The name is set on every non-null bind, after all price handling.
            tv_name.setText(itemValue.getGoodsName());
        }
    }
}
