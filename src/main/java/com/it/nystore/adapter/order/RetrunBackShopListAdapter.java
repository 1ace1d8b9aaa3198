/*
 * Shows the goods of a return or refund record as RecyclerView rows, each with a picture, a name
 * and a specification line parsed from JSON. Its "view order" button rebuilds a one-item order
 * from that row's goods entry and opens OrderDetailsActivity with it as an extra. The goods list
 * is kept as the caller passed it, so its size at layout time sets the row count.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.RetrunGoodsMoneyDetailBean;
import com.it.nystore.ui.order.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RetrunBackShopListAdapter extends RecyclerView.Adapter<RetrunBackShopListAdapter.AffilicationListHolder> {

    /**
     * Kept as given, not copied; the bind, click and count methods all read this same list.
     */
    private List<RetrunGoodsMoneyDetailBean.GoodsMapBean> mListGoodList;
    private Context mContext;


    public RetrunBackShopListAdapter(List<RetrunGoodsMoneyDetailBean.GoodsMapBean> mData, Context context) {
        this.mListGoodList = mData;
        this.mContext = context;

    }

    @NonNull
    @Override
    public AffilicationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets that parent's layout params, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retrun_shop_list, parent, false);
        AffilicationListHolder affilicationListHolder = new AffilicationListHolder(v);
        return affilicationListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AffilicationListHolder holder, final int position) {

        // The picture address is a fixed static host plus the entry's picUrl. A failed load shows
        // the noshopping drawable, and centerCrop fills the image view.
        Glide.with(mContext).load("https://www.shop.example/static" + mListGoodList.get(position).getPicUrl()).error(R.drawable.noshopping).centerCrop().into(holder.iv_show_pic_shop);
        holder.tv_shop_name.setText(mListGoodList.get(position).getGoodsName());
        // The specifications field holds a JSON string, parsed with Gson into the order-list
        // Specifications type. Its value and child specification are then joined with two spaces,
        // e.g. "Red" and "XL" give "Red  XL".
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = new Gson().fromJson(mListGoodList.get(position).getSpecifications(), AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        holder.tv_shop_specifications.setText(specifications.getValue() + "  " + specifications.getChildSpecification());
        // position is final and captured at bind time, so the click reads the list entry at that
        // index when the button is pressed.
        holder.btn_view_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flat goods entry is split into an order object: order number, creation time
                // and shop id go on the order itself.
                AllOrderInfoListBean.UserOrderInfoList userOrderInfoList = new AllOrderInfoListBean.UserOrderInfoList();

                userOrderInfoList.setOrderNo(mListGoodList.get(position).getOrderNo());
                userOrderInfoList.setCreatedTime(mListGoodList.get(position).getCreatedTime());
                userOrderInfoList.setShopId(mListGoodList.get(position).getShopId());

                // The order carries a list with a single goods entry, which copies the remaining
                // fields of this row.
                List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> order_goods = new ArrayList<>();

                AllOrderInfoListBean.UserOrderInfoList.GoodsList goodsList = new AllOrderInfoListBean.UserOrderInfoList.GoodsList();

                goodsList.setOrderStatus(mListGoodList.get(position).getOrderStatus());
                goodsList.setGoods_id(mListGoodList.get(position).getGoods_id());
                goodsList.setShopId(mListGoodList.get(position).getShopId());
                goodsList.setShopName(mListGoodList.get(position).getShopName());
                goodsList.setUid(mListGoodList.get(position).getUid());
                goodsList.setCreatedTime(mListGoodList.get(position).getCreatedTime());
                goodsList.setNumber(mListGoodList.get(position).getNumber());
                goodsList.setGoodsName(mListGoodList.get(position).getGoodsName());
                goodsList.setOrderMoney(mListGoodList.get(position).getOrderMoney());
                goodsList.setOrderNo(mListGoodList.get(position).getOrderNo());
                goodsList.setPicUrl(mListGoodList.get(position).getPicUrl());
                goodsList.setShopCover(mListGoodList.get(position).getShopCover());
                goodsList.setSpecifications(mListGoodList.get(position).getSpecifications());
                goodsList.setTotalPrice(mListGoodList.get(position).getTotalPrice());
                order_goods.add(goodsList);


                userOrderInfoList.setGoodsList(order_goods);

                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // Storing a custom object with putExtra requires its type to be Serializable or
                // Parcelable, so the UserOrderInfoList bean is one of those.
                intent.putExtra("order_goods", userOrderInfoList);
                mContext.startActivity(intent);


            }
        });
    }



    @Override
    public int getItemCount() {
        // Exactly one row per goods entry, with no header or footer.
        return mListGoodList.size();
    }


    /**
     * Each row's views are looked up once when the row is inflated. The bind step then only sets
     * their contents.
     */
    class AffilicationListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_specifications;
        ImageView iv_show_pic_shop;
        Button btn_view_order;


        public AffilicationListHolder(View itemView) {
            super(itemView);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_shop_specifications = itemView.findViewById(R.id.tv_shop_specifications);
            iv_show_pic_shop = itemView.findViewById(R.id.iv_show_pic_shop);
            btn_view_order = itemView.findViewById(R.id.btn_view_order);

        }

    }
}
