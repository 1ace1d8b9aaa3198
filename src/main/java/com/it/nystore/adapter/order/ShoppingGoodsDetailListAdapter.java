/*
 * Lists the goods of one order in an order detail screen, one row each, with name, quantity,
 * specification, picture and price. The price text depends on the stored is_daili flag, the
 * specification's isRedeem value and the points field. The evaluate button's visibility comes from
 * resultLists, which is read at the same position as the goods list. Tapping the evaluate button
 * opens EvaluateActivity with the goods entry, and tapping the row body opens
 * GoodsDetailsActivity.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.OrderDetailBean;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.order.EvaluateActivity;
import com.it.nystore.util.AppSharePreferenceMgr;

import java.io.Serializable;
import java.util.List;

public class ShoppingGoodsDetailListAdapter extends RecyclerView.Adapter<ShoppingGoodsDetailListAdapter.GoodListHolder> {

    private List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> mListGoodList;
    private Context mContext;
    /**
     * Read at the same index as mListGoodList whenever it is non-empty, so it must then be at
     * least as long as the goods list.
     */
    private List<OrderDetailBean.ResultList> resultLists;

    public ShoppingGoodsDetailListAdapter(List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> mData, Context context,List<OrderDetailBean.ResultList> results) {
        this.mListGoodList = mData;
        this.mContext = context;
        this.resultLists = results;

    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_name_detail, parent, false);
        GoodListHolder goodListHolder = new GoodListHolder(v);
        return goodListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, final int position) {
        holder.tv_shop_name.setText(mListGoodList.get(position).getGoodsName());
        // The quantity gets a multiplication-sign prefix, e.g. 3 is shown as "×3".
        holder.tv_shop_num.setText("×" + mListGoodList.get(position).getNumber());
        // The specifications field is a JSON string parsed with Gson, and the row shows only its
        // value.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = new Gson().fromJson(mListGoodList.get(position).getSpecifications(), AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        holder.tv_shop_specifications.setText(specifications.getValue());

        // Read from shared preferences with a default of false when the key is unset. The result
        // is cast to boolean, so the stored value must be a Boolean.
        boolean is_daili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
        if (is_daili == true){
            // Only an isRedeem of exactly "1" can show points. A null value and any other value
            // both fall through to the member price.
            if (specifications.getIsRedeem()!= null) {
                if (specifications.getIsRedeem().equals("1")) {

                    // A null memberNeedPoints shows the plain member price; a value above zero
                    // shows points plus the member cash price, and non-numeric text throws.
                    if (specifications.getMemberNeedPoints() != null && Double.parseDouble(specifications.getMemberNeedPoints())>0){
                        //代理可用积分
                        holder.tv_shop_price_jifen.setText(specifications.getMemberNeedPoints() + "积分");
                        // For example, memberNeedPoints "200" and memberPointsPrice "15" show
                        // "200" with the points label on the secondary view and "¥ 15" as the main
                        // price.
                        holder.tv_shop_price.setText("¥ " + specifications.getMemberPointsPrice());
                        holder.tv_shop_price_jifen.setVisibility(View.VISIBLE);
                        // setFlags(0) removes the strike-through that another branch may have left
                        // on this recycled view.
                        holder.tv_shop_price_jifen.getPaint().setFlags(0);
                    }else{
                        // The sale price is set and struck through, but the view is then hidden,
                        // so only the member points price is visible.
                        holder.tv_shop_price_jifen.setText("¥ " + specifications.getSalePrice());
                        holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_shop_price_jifen.setVisibility(View.GONE);
                        //代理不可用积分
                        holder.tv_shop_price.setText("¥ " + specifications.getMemberPointsPrice());
                    }

                } else {
                    // Same display as the branch above: the secondary view is hidden and only the
                    // member points price shows.
                    holder.tv_shop_price_jifen.setText("¥ " + specifications.getSalePrice());
                    holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_shop_price_jifen.setVisibility(View.GONE);
                    //代理不可用积分
                    holder.tv_shop_price.setText("¥ " + specifications.getMemberPointsPrice());
                }
            }else{
                // A null isRedeem gives the same display: hidden secondary view and member points
                // price.
                holder.tv_shop_price_jifen.setText("¥ " + specifications.getSalePrice());
                holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_shop_price_jifen.setVisibility(View.GONE);
                //代理不可用积分
                holder.tv_shop_price.setText("¥ " + specifications.getMemberPointsPrice());
            }
        }else{
            // When the flag is false, pointsPrice is used in place of the member prices.
            if (specifications.getIsRedeem()!= null) {
                if (specifications.getIsRedeem().equals("1")) {
                    //用户可用积分
                    if (mListGoodList.get(position).getNeedIntegral()!= null){

                        // Reads needIntegral from the goods entry, not the specifications, and
                        // throws if it is not numeric; a null one shows the plain points price.
                        if (Double.parseDouble(mListGoodList.get(position).getNeedIntegral())>0){
                            // For example, needIntegral "50" and pointsPrice "9.9" show "50" with
                            // the points label and "¥ 9.9" as the main price.
                            holder.tv_shop_price_jifen.setText(mListGoodList.get(position).getNeedIntegral() + "积分");
                            holder.tv_shop_price.setText("¥ " + specifications.getPointsPrice());
                            holder.tv_shop_price_jifen.setVisibility(View.VISIBLE);
                            holder.tv_shop_price_jifen.getPaint().setFlags(0);
                        }else{
                            // A needIntegral of zero or less hides the secondary view, leaving
                            // only "¥ " plus pointsPrice.
                            holder.tv_shop_price_jifen.setText("¥ " + specifications.getPointsPrice());
                            holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_shop_price_jifen.setVisibility(View.GONE);
                            holder.tv_shop_price.setText("¥ " + specifications.getPointsPrice());
                        }

                    } else {
                        // A null needIntegral gives the same display: hidden secondary view and
                        // pointsPrice.
                        holder.tv_shop_price_jifen.setText("¥ " + specifications.getPointsPrice());
                        holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_shop_price_jifen.setVisibility(View.GONE);
                        holder.tv_shop_price.setText("¥ " + specifications.getPointsPrice());
                    }
                } else {
                    // Without redemption, both text views are set from pointsPrice and only the
                    // main one is visible.
                    holder.tv_shop_price_jifen.setText("¥ " + specifications.getPointsPrice());
                    holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_shop_price_jifen.setVisibility(View.GONE);
                    holder.tv_shop_price.setText("¥ " + specifications.getPointsPrice());
                }
            }else{
                holder.tv_shop_price_jifen.setText("¥ " + specifications.getPointsPrice());
                holder.tv_shop_price_jifen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_shop_price_jifen.setVisibility(View.GONE);
                holder.tv_shop_price.setText("¥ " + specifications.getPointsPrice());
            }
        }

        // The picture address is the fixed static host plus picUrl, and a failed load shows the
        // noshopping drawable.
        Glide.with(mContext).load("https://www.shop.example/static" + mListGoodList.get(position).getPicUrl()).error(R.drawable.noshopping).centerCrop().into(holder.iv_show_shop_pic);
        // With an empty resultLists the evaluate view keeps whatever visibility the layout or an
        // earlier bind left it.
        if(resultLists.size()>0){

            // The button is hidden when hasComment is "true" or the order status is one of 1, 2,
            // 3, 5, 6, 9 or 10. Any other status, e.g. "4", with no comment shows it.
            if (resultLists.get(position).getHasComment().equals("true")
                    || mListGoodList.get(position).getOrderStatus().equals("1")
                    || mListGoodList.get(position).getOrderStatus().equals("2")
                    || mListGoodList.get(position).getOrderStatus().equals("5")
                    || mListGoodList.get(position).getOrderStatus().equals("9")
                    || mListGoodList.get(position).getOrderStatus().equals("10")
                    || mListGoodList.get(position).getOrderStatus().equals("6")
                    || mListGoodList.get(position).getOrderStatus().equals("3")) {

                // INVISIBLE keeps the button's space in the row, unlike GONE.
                holder.tv_evaluate.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_evaluate.setVisibility(View.VISIBLE);
            }

        }

        holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, EvaluateActivity.class);
                // The cast needs the goods entry type to implement Serializable; otherwise it
                // throws ClassCastException at click time.
                mIntent.putExtra("goodlist", (Serializable) mListGoodList.get(position));
                mContext.startActivity(mIntent);
            }
        });



        holder.lin_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // Both ids have "" appended, so the extras are strings rather than their original
                // types.
                intent.putExtra("goodsid", mListGoodList.get(position).getGoods_id() + "");
                intent.putExtra("shop_id", mListGoodList.get(position).getShopId() + "");

                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Exactly one row per goods entry; resultLists does not affect the count.
        return mListGoodList.size();
    }

    /**
     * The views are looked up once per inflated row and reused on every bind.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_specifications;  //商品规格
        TextView tv_shop_price;
        TextView tv_shop_num;
        TextView tv_evaluate;
        ImageView iv_show_shop_pic;
        TextView tv_shop_price_jifen;

        LinearLayout lin_show_detail;

        public GoodListHolder(View itemView) {
            super(itemView);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_shop_specifications = itemView.findViewById(R.id.tv_shop_specifications);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
            tv_shop_num = itemView.findViewById(R.id.tv_shop_num);
            tv_evaluate = itemView.findViewById(R.id.tv_evaluate);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
            lin_show_detail = itemView.findViewById(R.id.lin_show_detail);

        }

    }
}
