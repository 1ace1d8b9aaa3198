/*
 * Renders one search-result goods card. bindHolder sets the click hook, loads the picture with
 * Glide, and then picks one of five price layouts for the two price views from the stored is_daili
 * flag and the bean's isRedeem value. In each layout tv_regions holds the main price or points
 * text, and tv_shipping holds a second price or nothing. RecyclerView reuses holders, so every
 * branch sets tv_shipping's visibility and tv_regions' color and size, and every branch that shows
 * tv_shipping also sets its strike-through state; no row inherits styling from the row bound
 * before it.
 */
package com.it.nystore.adapter.search;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.it.nystore.R;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.wiget.amap.DensityUtil;

public class SearchGoodsHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView iv_photo;
    private TextView tv_name, tv_shipping, tv_regions;//产品名称、原价，积分、
    private LinearLayout lin_ck;

    public SearchGoodsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        iv_photo = itemView.findViewById(R.id.iv_photo);

        tv_name = itemView.findViewById(R.id.tv_name);

        tv_regions = itemView.findViewById(R.id.tv_regions);

        tv_shipping = itemView.findViewById(R.id.tv_shipping);

        lin_ck = itemView.findViewById(R.id.lin_ck);

    }

    public void bindHolder(final GoodsListDetailBean goodsListDetailBean, final int position, final SearchGoodsListAdapter.OnItemListener onItemListener) {
        if (goodsListDetailBean != null) {

            // The listener is captured at bind time, so one set on the adapter later reaches only
            // rows bound after that; a null listener turns the click into a no-op.
            lin_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, position);
                    }
                }
            });
            // Glide shows the placeholder while loading and the error drawable if the load fails;
            // the URL is a fixed static prefix with the bean's picture path appended.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.black_background)
                    .error(R.drawable.cart_menu_btn);
            Glide.with(context)
                    .load("https://www.goods-host.example/static" + goodsListDetailBean.getPicUrl())
                    .apply(options)
                    .into(iv_photo);

            // The result is cast to boolean, so the stored value must be a Boolean; false is
            // passed as the default.
            boolean is_daili = (boolean) AppSharePreferenceMgr.get(context,"is_daili",false);
            if(is_daili == true){

                // isRedeem 1 shows the member points as grey main text and the member points price
                // beside it in red, without strike-through.
                if(goodsListDetailBean.getIsRedeem() == 1){
                    tv_regions.setText("+" + goodsListDetailBean.getMemberNeedPoints() +"积分");
                    tv_regions.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                    tv_regions.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,6));
                    tv_shipping.setText("¥ " + goodsListDetailBean.getMemberPointsPrice() );
                    tv_shipping.setVisibility(View.VISIBLE);
                    tv_shipping.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                    tv_shipping.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,7));
                    // setFlags replaces every paint flag, so 0 clears a strike-through left by an
                    // earlier bind.
                    tv_shipping.getPaint().setFlags(0);
                }else{

                    // Both price strings are parsed as doubles; a null one throws
                    // NullPointerException and a non-numeric one NumberFormatException. Equal
                    // values such as "10" and "10.00" collapse to one red price with tv_shipping
                    // hidden; otherwise the retail price is shown grey and struck through next to
                    // the red member price.
                    if (Double.parseDouble(goodsListDetailBean.getRetailPrice()) == Double.parseDouble(goodsListDetailBean.getMemberPointsPrice())) {
                        tv_regions.setText("¥" + goodsListDetailBean.getMemberPointsPrice());
                        tv_shipping.setVisibility(View.GONE);
                        tv_regions.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                        tv_regions.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,7));
                    } else {
                        tv_shipping.setVisibility(View.VISIBLE);
                        tv_shipping.setText("¥" + goodsListDetailBean.getRetailPrice());
                        tv_regions.setText("¥" + goodsListDetailBean.getMemberPointsPrice());
                        tv_shipping.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                        tv_shipping.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,6));
                        tv_regions.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                        tv_regions.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,7));
                        tv_shipping.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 ，0是直接去除
                    }

                }


            }else{
                // Same points layout as the branch above, but filled from needIntegral and
                // pointsPrice.
                if(goodsListDetailBean.getIsRedeem() == 1){
                    tv_regions.setText("+" + goodsListDetailBean.getNeedIntegral() +"积分");
                    tv_shipping.setText("¥ " + goodsListDetailBean.getPointsPrice());
                    tv_shipping.setVisibility(View.VISIBLE);
                    tv_shipping.getPaint().setFlags(0);
                    tv_regions.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                    tv_regions.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,6));
                    tv_shipping.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                    tv_shipping.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,7));


                }else{
                    // Without isRedeem 1 only pointsPrice is shown; tv_shipping is hidden, so its
                    // paint flags are left as they were.
                    tv_regions.setText("¥ " + goodsListDetailBean.getPointsPrice());
                    tv_regions.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                    tv_regions.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context,7));
                    tv_shipping.setVisibility(View.GONE);
                }

            }


            tv_name.setText(goodsListDetailBean.getGoodsName());
            tv_name.setText(goodsListDetailBean.getGoodsName());
        }

    }
}
