/*
 * Shows the goods of an order as rows for an after-sale request, one row per entry of the list it
 * is given. The holder looks up a row's views once, and onBindViewHolder fills them from the entry
 * at that position, parsing the entry's specifications JSON for its text and sale price. The row
 * count is the list's size, so the list must not be null.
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
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.order.AllOrderInfoListBean;

import java.util.List;

public class ApplyForAfterSaleListAdapter extends RecyclerView.Adapter<ApplyForAfterSaleListAdapter.AffilicationListHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    private List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> mListGoodList;

    private Context mContext;

    public ApplyForAfterSaleListAdapter(List<AllOrderInfoListBean.UserOrderInfoList.GoodsList> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    class AffilicationListHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_specifications;
        ImageView iv_show_pic_shop;
        TextView tv_goods_name;
        TextView tv_shop_price;
        TextView tv_shop_num;

        public AffilicationListHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_shop_specifications = (TextView) itemView.findViewById(R.id.tv_shop_specifications);
            iv_show_pic_shop = (ImageView) itemView.findViewById(R.id.iv_show_pic_shop);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_num = (TextView) itemView.findViewById(R.id.tv_shop_num);

        }
    }

    @NonNull
    @Override
    public AffilicationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        return new ApplyForAfterSaleListAdapter.AffilicationListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_for_aftersale_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AffilicationListHolder holder, int position) {
        // The image address is a fixed base plus the entry's picUrl path; if the load fails, Glide
        // shows the noshopping drawable, and centerCrop fills the view.
        Glide.with(mContext).load("https://www.store.example/static" + mListGoodList.get(position).getPicUrl())
                .error(R.drawable.noshopping).
                centerCrop().into(holder.iv_show_pic_shop);
        holder.tv_shop_name.setText(mListGoodList.get(position).getShopName());

        holder.tv_goods_name.setText(mListGoodList.get(position).getGoodsName());
        Gson gsonSpecifications = new Gson();
        // Specifications arrive as a JSON string and are parsed on each bind; Gson returns null
        // for a null or empty string, and the next line then throws.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = gsonSpecifications.fromJson(mListGoodList.get(position).getSpecifications(), AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        holder.tv_shop_specifications.setText(specifications.getValue());


        // The price comes from the parsed specifications, not the goods entry, so a salePrice of
        // 12.50 shows as "¥ 12.50".
        holder.tv_shop_price.setText("¥ " + specifications.getSalePrice());
        holder.tv_shop_num.setText("×" + mListGoodList.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }
}
