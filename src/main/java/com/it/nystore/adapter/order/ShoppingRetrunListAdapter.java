/*
 * Shows each goods entry of a return record as one row, using its own item layout. The row holds
 * the name, the order money as its price, the quantity, the specification decoded from JSON, and a
 * picture loaded with Glide. Unlike the order list, the price does not depend on any stored flag
 * or redeem data.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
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
import com.it.nystore.bean.order.RetrunBackInfoBean;

import java.util.List;

public class ShoppingRetrunListAdapter extends RecyclerView.Adapter<ShoppingRetrunListAdapter.GoodListHolder> {

    /**
     * The caller's list is kept by reference, and both the row count and the binding read it
     * directly.
     */
    private List<RetrunBackInfoBean.ResultListBean.GoodsListBean> mListGoodList;
    private Context mContext;

    public ShoppingRetrunListAdapter(List<RetrunBackInfoBean.ResultListBean.GoodsListBean> list, Context context) {
        mListGoodList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_retrun_name, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        holder.tv_shop_name.setText(mListGoodList.get(position).getGoodsName());
        // The price comes straight from the entry's order money, with the currency sign and a
        // space in front.
        holder.tv_shop_price.setText("\u00A5 " + mListGoodList.get(position).getOrderMoney());
        holder.tv_shop_num.setText("×" + mListGoodList.get(position).getNumber());
        String Specifications = mListGoodList.get(position).getSpecifications();
        // The JSON is decoded into the order list's Specifications type, so both records share
        // that field layout.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = new Gson().fromJson(Specifications, AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        // Here the value and the child specification are separated by two spaces.
        holder.tv_shop_specifications.setText(specifications.getValue() + "  " + specifications.getChildSpecification());
        //加载显示商品图片
        String url = "https://www.shop.example/static" + mListGoodList.get(position).getPicUrl();
        RequestOptions options = new RequestOptions().error(R.drawable.noshopping);
        // No centerCrop is applied here, so the image is scaled by the ImageView's own settings,
        // and the noshopping drawable replaces a failed load.
        Glide.with(mContext).load(url).apply(options).into(holder.iv_show_shop_pic);
        //结束显示商品图片

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    /**
     * The views are found once per inflated row and reused on every bind.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_specifications;
        TextView tv_shop_price;
        TextView tv_shop_num;
        ImageView iv_show_shop_pic;

        public GoodListHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_shop_specifications = (TextView) itemView.findViewById(R.id.tv_shop_specifications);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_num = (TextView) itemView.findViewById(R.id.tv_shop_num);
            iv_show_shop_pic = (ImageView) itemView.findViewById(R.id.iv_show_shop_pic);
        }
    }
}
