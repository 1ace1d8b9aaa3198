/*
 * Builds the order confirmation list with one row per shop taken from mCartBeanList. Each bind
 * shows the shop name, fixed delivery texts and the number of goods entries, hosts that shop's
 * goods in a nested list through OrderGoodsShowAdapter, and sums a subtotal. Per item the subtotal
 * adds quantity times price; the saved is_daili preference picks the member price fields or the
 * regular ones, and an item whose redeem flag is "1" also adds quantity times its points. The
 * result reads as a ¥ amount, plus points once any item has added some.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.OrderGoodsShowAdapter;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.util.AppSharePreferenceMgr;

import java.text.DecimalFormat;
import java.util.List;

public class OrderGoodsListAdapter extends RecyclerView.Adapter<OrderGoodsListAdapter.GoodListHolder> {

    private List<CartListBean.CartBean.CartListShopBean> mListGoodList;
    private Context mContext;
    /**
     * Both hold whatever the latest bind created; each bind overwrites them.
     */
    private OrderGoodsShowAdapter orderGoodsShowAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Double total_price;
    private List<CartListBean.CartBean> mCartBeanList;


    public OrderGoodsListAdapter(List<CartListBean.CartBean.CartListShopBean> listGoodList, Context context, Double price, List<CartListBean.CartBean> cartBeanList) {
        mListGoodList = listGoodList;
        mContext = context;
        total_price = price;
        mCartBeanList=cartBeanList;


    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_order_goods_list, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        // Always two decimals and at least one integer digit: 3.5 becomes "3.50" and 1234.5
        // becomes "1234.50".
        DecimalFormat df = new DecimalFormat("######0.00");

        // The row's shop and its own goods.
        List<CartListBean.CartBean.CartListShopBean> shopGoods = mCartBeanList.get(position).getList();
        // Concatenating "" turns a null shop name into the text "null".
        holder.tv_goods_shop_name.setText(mCartBeanList.get(position).getShopName() + "");

        // A new layout manager and adapter are built on every bind.
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        holder.good_show_list.setLayoutManager(mLinearLayoutManager);
        orderGoodsShowAdapter=new OrderGoodsShowAdapter(shopGoods, mContext);

        holder.good_show_list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        holder.good_show_list.setAdapter(orderGoodsShowAdapter);


        // Express and delivery texts are the same fixed strings for every shop.
        holder.tv_shop_express_value.setText("免邮费>");
        holder.tv_shop_distribution_mode_value.setText("普通配送");

        // Counts goods entries, not units: entries with quantities 3 and 1 show 共2件.
        holder.tv_shop_subtotal_num.setText("共"+shopGoods.size()+"件");

        // The member pair is used when the is_daili preference is true, the regular pair
        // otherwise; only one pair grows for each item.
        double totalCount = 0.0;
        double expertPant = 0.0;
        double memberTotalCount = 0.0;
        double memberExpertPant = 0.0;
        // Sums over the shop's goods; the text is rewritten each pass and the last pass leaves the
        // shop's subtotal.
        for (CartListBean.CartBean.CartListShopBean cartListBean : shopGoods) {
            // The quantity arrives as a string; a value Double.parseDouble cannot read throws and
            // stops the bind.
            double goodsNumber = Double.parseDouble(cartListBean.getGoodsNumber());
            // The preference is read again for each item and unboxed, so the stored value must be
            // a Boolean.
            boolean isDaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
            if (isDaili) {

                // In the member path the specification's redeem flag is checked first and the
                // item's own flag is the fallback; the regular path checks them in the opposite
                // order.
                if (cartListBean.getSpecifications().getIsRedeem() != null) {
                    if (cartListBean.getSpecifications().getIsRedeem().equals("1")) {
                        // Example: member points price " 12.5 " trims to 12.5; with quantity 2
                        // that adds 25, and member needed points 100 add 200, giving
                        // "¥25.00+200.00积分".
                        memberTotalCount = memberTotalCount + Double.parseDouble(cartListBean.getMemberPointsPrice().trim()) * goodsNumber;
                        memberExpertPant += Double.parseDouble(cartListBean.getMemberNeedPoints()) * goodsNumber;
                        // Once any item adds points the text includes them, and later items keep
                        // showing the points counted so far.
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(memberTotalCount) + "+" + df.format(memberExpertPant) + "积分");
                    } else {

                        memberTotalCount = memberTotalCount + goodsNumber * Double.parseDouble(cartListBean.getMemberPointsPrice().trim());

                        // Points appear only if an earlier item added some; with none so far a
                        // total of 25 shows as just "¥25.00".
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(memberTotalCount) + (memberExpertPant > 0 ? "+" + df.format(memberExpertPant) + "积分" : ""));


                    }
                } else {
                    // Reached only when the specification's flag is null, so the item's own flag
                    // must then be set.
                    if (cartListBean.getIsRedeem().equals("1")) {
                        memberTotalCount = memberTotalCount + Double.parseDouble(cartListBean.getMemberPointsPrice().trim()) * goodsNumber;
                        memberExpertPant += Double.parseDouble(cartListBean.getMemberNeedPoints()) * goodsNumber;
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(memberTotalCount) + "+" + df.format(memberExpertPant) + "积分");
                    } else {

                        memberTotalCount = memberTotalCount + goodsNumber * Double.parseDouble(cartListBean.getMemberPointsPrice().trim());

                        holder.tv_shop_subtotal_value.setText("¥" + df.format(memberTotalCount) + (memberExpertPant > 0 ? "+" + df.format(memberExpertPant) + "积分" : ""));


                    }
                }

            } else {
                // The regular path reads getPointsPrice and getNeedIntegral; unlike the member
                // price, the price string is not trimmed before parsing.
                if (cartListBean.getIsRedeem() != null) {

                    if (cartListBean.getIsRedeem().equals("1")) {
                        // Example: points price 8 and needed integral 50 with quantity 3 add 24
                        // and 150, giving "¥24.00+150.00积分".
                        totalCount = totalCount + Double.parseDouble(cartListBean.getPointsPrice()) * goodsNumber;
                        expertPant += Double.parseDouble(cartListBean.getNeedIntegral()) * goodsNumber;
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(totalCount) + "+" + df.format(expertPant) + "积分");
                    } else {


                        totalCount = totalCount + goodsNumber * Double.parseDouble(cartListBean.getPointsPrice());

                        holder.tv_shop_subtotal_value.setText("¥" + df.format(totalCount) + (expertPant > 0 ? "+" + df.format(expertPant) + "积分" : ""));
                    }
                } else {
                    // Reached only when the item's flag is null, so the specification and its flag
                    // must then be set.
                    if (cartListBean.getSpecifications().getIsRedeem().equals("1")) {
                        totalCount = totalCount + Double.parseDouble(cartListBean.getPointsPrice()) * goodsNumber;
                        expertPant += Double.parseDouble(cartListBean.getNeedIntegral()) * goodsNumber;
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(totalCount) + "+" + df.format(expertPant) + "积分");
                    } else {


                        totalCount = totalCount + goodsNumber * Double.parseDouble(cartListBean.getPointsPrice());

                        holder.tv_shop_subtotal_value.setText("¥" + df.format(totalCount) + (expertPant > 0 ? "+" + df.format(expertPant) + "积分" : ""));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per shop.
        return mCartBeanList.size();
    }

    class GoodListHolder extends RecyclerView.ViewHolder {

        TextView tv_goods_shop_name;
        TextView tv_shop_distribution_mode;
        TextView tv_shop_distribution_mode_value;
        TextView tv_shop_express;
        TextView tv_shop_subtotal;
        TextView tv_shop_subtotal_value;
        TextView tv_shop_express_value;
        TextView tv_shop_subtotal_num;

        /**
         * Nested list that shows the shop's goods.
         */
        RecyclerView good_show_list;

        public GoodListHolder(View view) {
            super(view);
            tv_goods_shop_name = view.findViewById(R.id.tv_goods_shop_name);

            tv_shop_distribution_mode = view.findViewById(R.id.tv_shop_distribution_mode);
            tv_shop_distribution_mode_value = view.findViewById(R.id.tv_shop_distribution_mode_value);

            tv_shop_express = view.findViewById(R.id.tv_shop_express);
            tv_shop_subtotal = view.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = view.findViewById(R.id.tv_shop_subtotal_value);

            tv_shop_express_value = view.findViewById(R.id.tv_shop_express_value);

            good_show_list = view.findViewById(R.id.good_show_list);

            tv_shop_subtotal_num=view.findViewById(R.id.tv_shop_subtotal_num);


        }
    }

    /**
     * Leaves a gap of the dp_1 dimension below each item and none on the other sides.
     */
    class MyDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getDimensionPixelOffset converts the dimension to whole pixels.
            outRect.set(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }
    }
}
