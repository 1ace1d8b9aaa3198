/*
 * Shows each goods entry of an order as one row. The row holds its name, its quantity, its
 * specification decoded from a JSON string with Gson, a price pair and a picture loaded with
 * Glide. The price pair depends on the stored is_daili flag, the entry's isfirst value and the
 * specification's redeem data. The adapter keeps the list and Context handed to the constructor
 * and reads the list by position. The holder finds its six views once per inflated row, so each
 * bind only sets text, visibility, paint flags and the image.
 */
package com.it.nystore.adapter.order;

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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.util.AppSharePreferenceMgr;

import java.util.List;

public class ShoppingGoodsListAdapter extends RecyclerView.Adapter<ShoppingGoodsListAdapter.GoodListHolder> {

    /**
     * The caller's list is kept by reference, not copied, so later changes to it must be reported
     * to the adapter before the rows reflect them.
     */
    private List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> mListGoodList;
    private Context mContext;

    public ShoppingGoodsListAdapter(List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> list, Context context) {
        mListGoodList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, while attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_name, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        holder.tv_shop_name.setText(mListGoodList.get(position).getGoodsName());
        // The quantity gets a multiplication-sign prefix, for example a number of 2 shows as "×2".
        holder.tv_shop_num.setText("×" + mListGoodList.get(position).getNumber());
        // The specifications are stored as a JSON string
        String Specifications = mListGoodList.get(position).getSpecifications();
        // One decoded Specifications object supplies the specification text and every price used
        // below.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = new Gson().fromJson(Specifications, AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        // The value and the child specification are joined by a single space.
        holder.tv_shop_specifications.setText(specifications.getValue() + " " + specifications.getChildSpecification());

        // The flag is read again on every bind and is false when it was never stored. When true,
        // the sale or member points prices are used, and when false the plain points prices are
        // used.
        boolean is_daili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);

        if (is_daili) {
            // Only the exact string "1" takes this branch, which shows the sale price alone with
            // the jifen view hidden.
            if (mListGoodList.get(position).getIsfirst().equals("1")) {
                holder.tv_shop_price.setText("\u00A5 " + specifications.getSalePrice());
                holder.tv_shop_price_jifen.setVisibility(View.GONE);
            } else {

                // A null isRedeem, any value other than "1", a null points count and a count that
                // is not above zero all give the same result: the member points price is shown and
                // the jifen view is hidden.
                if (specifications.getIsRedeem() != null) {
                    if (specifications.getIsRedeem().equals("1")) {
                        // If getMemberNeedPoints() is null, the plain member price is shown.
                        if (specifications.getMemberNeedPoints() != null){
                            // The count is parsed as a double, so "0" or "-5" take the else
                            // branch, and text that is not a number throws NumberFormatException.
                            // For example "200" shows "200积分" beside the member points price.
                            if (Double.parseDouble(specifications.getMemberNeedPoints()) > 0) {
                                holder.tv_shop_price_jifen.setText(specifications.getMemberNeedPoints() + "积分");
                                holder.tv_shop_price.setText("\u00A5 " + specifications.getMemberPointsPrice());
                                holder.tv_shop_price_jifen.setVisibility(View.VISIBLE);
                                // Rows are recycled, so clearing the paint flags removes a
                                // strike-through left by an earlier bind of this holder.
                                holder.tv_shop_price_jifen.getPaint().setFlags(0);
                            } else {
                                // The jifen view is filled and struck through but left GONE, so
                                // only the member points price is visible.
                                holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getSalePrice());
                                holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.tv_shop_price_jifen.setVisibility(View.GONE);
                                holder.tv_shop_price.setText("\u00A5 " + specifications.getMemberPointsPrice());
                            }
                        } else {
                            holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getSalePrice());
                            holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_shop_price_jifen.setVisibility(View.GONE);
                            holder.tv_shop_price.setText("\u00A5 " + specifications.getMemberPointsPrice());
                        }

                    } else {
                        holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getSalePrice());
                        holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_shop_price_jifen.setVisibility(View.GONE);
                        holder.tv_shop_price.setText("\u00A5 " + specifications.getMemberPointsPrice());
                    }
                } else {
                    holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getSalePrice());
                    holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_shop_price_jifen.setVisibility(View.GONE);
                    holder.tv_shop_price.setText("\u00A5 " + specifications.getMemberPointsPrice());
                }
            }
        } else {

            // This branch mirrors the one above but takes the points count from the goods entry
            // rather than the specification and uses the plain points price on every path.
            if (specifications.getIsRedeem() != null) {
                if (specifications.getIsRedeem().equals("1")) {
                    // A null getNeedIntegral() shows the plain points price instead of being parsed.
                    if (mListGoodList.get(position).getNeedIntegral() != null) {
                        // For example a needIntegral of "50" shows "50积分" and the points price,
                        // while "0" falls to the single-price layout.
                        if (Double.parseDouble(mListGoodList.get(position).getNeedIntegral()) > 0) {
                            holder.tv_shop_price_jifen.setText(mListGoodList.get(position).getNeedIntegral() + "积分");
                            holder.tv_shop_price.setText("\u00A5 " + specifications.getPointsPrice());
                            holder.tv_shop_price_jifen.setVisibility(View.VISIBLE);
                            holder.tv_shop_price_jifen.getPaint().setFlags(0);
                        } else {
                            // Both views receive the same points price, but only tv_shop_price
                            // stays visible.
                            holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getPointsPrice());
                            holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_shop_price_jifen.setVisibility(View.GONE);
                            holder.tv_shop_price.setText("\u00A5 " + specifications.getPointsPrice());
                        }
                    } else {
                        holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getPointsPrice());
                        holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_shop_price_jifen.setVisibility(View.GONE);
                        holder.tv_shop_price.setText("\u00A5 " + specifications.getPointsPrice());
                    }

                } else {
                    holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getPointsPrice());
                    holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_shop_price_jifen.setVisibility(View.GONE);
                    holder.tv_shop_price.setText("\u00A5 " + specifications.getPointsPrice());
                }
            } else {
                holder.tv_shop_price_jifen.setText("\u00A5 " + specifications.getPointsPrice());
                holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_shop_price_jifen.setVisibility(View.GONE);
                holder.tv_shop_price.setText("\u00A5 " + specifications.getPointsPrice());
            }

        }
        // The picture path is appended straight to the fixed static prefix, with no separator
        // added.
        String url = "https://www.shop.example/static" + mListGoodList.get(position).getPicUrl();
        // The noshopping drawable is shown when the load fails, and the picture is center-cropped
        // to fill the view.
        RequestOptions options = new RequestOptions().error(R.drawable.noshopping);
        Glide.with(mContext).load(url).apply(options).centerCrop().into(holder.iv_show_shop_pic);
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mListGoodList.size();
    }

    /**
     * The holder looks up each view once when the row is inflated, and onBindViewHolder then
     * writes to these fields directly.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_specifications;
        TextView tv_shop_price;
        TextView tv_shop_num;
        TextView  tv_shop_price_jifen;
        ImageView iv_show_shop_pic;

        public GoodListHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_shop_specifications = (TextView) itemView.findViewById(R.id.tv_shop_specifications);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_num = (TextView) itemView.findViewById(R.id.tv_shop_num);
            tv_shop_price_jifen = (TextView) itemView.findViewById(R.id.tv_shop_price_jifen);
            iv_show_shop_pic = (ImageView) itemView.findViewById(R.id.iv_show_shop_pic);
        }
    }
}
