/*
 * Binds each cart line of an order to a row of item_goods_shows, showing the picture,
 * specification text, name, price and quantity. onBindViewHolder picks the price layout from two
 * inputs. The stored is_daili flag selects the member fields (getMemberNeedPoints,
 * getMemberPointsPrice) over the plain ones (getNeedIntegral, getPointsPrice). The isRedeem value
 * then selects a points price or a cash price. Every bind reads the list and context that the
 * constructor received.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.DensityUtil;

import java.util.List;

public class OrderGoodsShowAdapter extends RecyclerView.Adapter<OrderGoodsShowAdapter.GoodListHolder> {

    /**
     * Caller's list, kept by reference; the row position indexes it directly, so it must be
     * non-null and the caller must notify the adapter after changing it.
     */
    private List<CartListBean.CartBean.CartListShopBean> mListGoodList;
    /**
     * Used for Glide, the is_daili preference read, color lookups and DensityUtil conversions;
     * inflation uses the parent's context instead.
     */
    private Context mContext;

    public OrderGoodsShowAdapter(List<CartListBean.CartBean.CartListShopBean> mListGoodList,
                                 Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's root params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_shows, parent, false);

        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        // The path from getPicUrl is appended to a fixed static host prefix; a failed load shows
        // the noshopping drawable, and the image is center-cropped to fill iv_show_shop_pic.
        Glide.with(mContext).load("https://www.shop.example/static" + mListGoodList.get(position).getPicUrl())
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(holder.iv_show_shop_pic);

        // getValue wins when present, otherwise getSpecificationValue is used; either is followed
        // by a space and getChildSpecification, so value "Red" and child "XL" give "Red XL".
        // getSpecifications must be non-null here.
        if(mListGoodList.get(position).getSpecifications().getValue() == null){
            holder.tv_shop_specifications.setText(mListGoodList.get(position).getSpecifications().getSpecificationValue() + " "
                            + mListGoodList.get(position).getSpecifications().getChildSpecification());
        } else {
            holder.tv_shop_specifications.setText(mListGoodList.get(position).getSpecifications().getValue() + " "
                    + mListGoodList.get(position).getSpecifications().getChildSpecification());
        }

        holder.tv_shop_name.setText(mListGoodList.get(position).getGoodsName());
        // is_daili is read through AppSharePreferenceMgr with false as the fallback and cast to
        // boolean; true uses the member fields in this branch, false the plain fields in the else
        // branch.
        if((boolean)AppSharePreferenceMgr.get(mContext,"is_daili",false)){
            // The redeem flag comes from the specification when it has one, otherwise from the
            // cart line, whose getIsRedeem must then be non-null for the equals call.
            if(mListGoodList.get(position).getSpecifications().getIsRedeem() != null){
                // Value "1" shows the points count with a unit suffix as the main price in black,
                // and the cash price beside it in red at the larger size.
                if (mListGoodList.get(position).getSpecifications().getIsRedeem().equals("1")) {
                    holder.tv_shop_price.setText(mListGoodList.get(position).getMemberNeedPoints() + "积分");
                    holder.tv_original_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                    holder.tv_original_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_original_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 28f));
                    holder.tv_original_price.setVisibility(View.VISIBLE);
                } else {
                    // Both prices are strings parsed as doubles, so both must be numeric;
                    // comparing numbers makes "99.00" and "99" equal, and in that case only the
                    // member price is shown.
                    if (Double.parseDouble(mListGoodList.get(position).getGoodsPrice()) == Double.parseDouble(mListGoodList.get(position).getMemberPointsPrice())) {
                        holder.tv_original_price.setVisibility(View.GONE);
                        holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                        //加删除线
                        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // Different prices, e.g. goods price "120" and member price "99": the old
                        // price shows as "￥120" struck through and the main price as "¥ 99".
                        holder.tv_original_price.setText("￥" + mListGoodList.get(position).getGoodsPrice());
                        holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                        //加中划线
                        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            } else {
                // Same layout as the specification-level branch above, with the redeem flag read
                // from the cart line instead.
                if (mListGoodList.get(position).getIsRedeem().equals("1")) {
                    holder.tv_shop_price.setText(mListGoodList.get(position).getMemberNeedPoints() + "积分");
                    holder.tv_original_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                    holder.tv_original_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_original_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 28f));
                    holder.tv_original_price.setVisibility(View.VISIBLE);
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getGoodsPrice()) == Double.parseDouble(mListGoodList.get(position).getMemberPointsPrice())) {
                        holder.tv_original_price.setVisibility(View.GONE);
                        holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                        //加删除线
                        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.tv_original_price.setText("￥" + mListGoodList.get(position).getGoodsPrice());
                        holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getMemberPointsPrice());
                        //加中划线
                        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }

        } else {
            // Without is_daili the plain fields are used: getNeedIntegral for points and
            // getPointsPrice for cash.
            if(mListGoodList.get(position).getSpecifications().getIsRedeem() != null){
                if (mListGoodList.get(position).getSpecifications().getIsRedeem().equals("1")) {
                    holder.tv_shop_price.setText(mListGoodList.get(position).getNeedIntegral() + "积分");
                    holder.tv_original_price.setText("¥ " + mListGoodList.get(position).getPointsPrice());
                    holder.tv_original_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_original_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 28f));
                    holder.tv_original_price.setVisibility(View.VISIBLE);
                } else {
                    // A flag other than "1" shows only the cash price, in red at the larger size,
                    // with no comparison against getGoodsPrice.
                    holder.tv_original_price.setVisibility(View.GONE);
                    holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getPointsPrice());
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                }
            } else {
                // Same as the specification-level branch above, with the flag taken from the cart
                // line; getIsRedeem must be non-null.
                if (mListGoodList.get(position).getIsRedeem().equals("1")) {
                    holder.tv_shop_price.setText(mListGoodList.get(position).getNeedIntegral() + "积分");
                    holder.tv_original_price.setText("¥ " + mListGoodList.get(position).getPointsPrice());
                    holder.tv_original_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_original_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 28f));
                    holder.tv_original_price.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_original_price.setVisibility(View.GONE);
                    holder.tv_shop_price.setText("¥ " + mListGoodList.get(position).getPointsPrice());
                    holder.tv_shop_price.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.tv_shop_price.setTextSize(DensityUtil.px2dip(mContext, 30f));
                }
            }

        }

        // Quantity is prefixed with a multiplication sign, e.g. 2 gives "×2".
        holder.tv_shop_num.setText("×" +  mListGoodList.get(position).getGoodsNumber());
    }


    @Override
    public int getItemCount() {
        // One row per cart line; an empty list shows no rows.
        return mListGoodList.size();
    }

    /**
     * Holds the six views of one row, looked up once when the row is created so that binding does
     * not repeat findViewById.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_specifications, tv_shop_name, tv_shop_price, tv_shop_num,
                tv_original_price;
        ImageView iv_show_shop_pic;

        public GoodListHolder(View view) {
            super(view);
            tv_shop_specifications = view.findViewById(R.id.tv_shop_specifications);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_shop_price = view.findViewById(R.id.tv_shop_price);
            tv_shop_num = view.findViewById(R.id.tv_shop_num);
            tv_original_price = view.findViewById(R.id.tv_original_price);
            iv_show_shop_pic = view.findViewById(R.id.iv_show_shop_pic);
        }
    }
}
