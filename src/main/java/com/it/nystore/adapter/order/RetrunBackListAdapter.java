/*
 * Lists refund and return requests as rows, followed by one footer row whenever footerData is
 * non-null. Each request row shows the first goods entry's cover, the request time, the amount,
 * the goods count and the status text. It also nests a vertical list of its goods and adds the
 * goods' balance amounts into the refund line. Its button opens a logistics dialog when status is
 * "2" and otherwise starts RetrunBackMoneyActivity with the order number. Callers swap data
 * through the reflush methods, each of which notifies the view so rows are rebound.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.RetrunBackInfoBean;
import com.it.nystore.ui.order.RetrunBackMoneyActivity;
import com.it.nystore.wiget.CommonInWuliutDialog;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RetrunBackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; TYPE_FOOT only occurs for the position after the
     * last request, which exists only when footerData is set.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_FOOT = 1;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list without copying; it must not be null, as getItemCount
     * reads its size.
     */
    private List<RetrunBackInfoBean.ResultListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private FooterData footerData;
    /**
     * These hold only the nested adapter and layout manager made for the most recently bound row,
     * since each bind builds new ones.
     */
    private ShoppingRetrunListAdapter shoppingGoodsListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    public RetrunBackListAdapter(Context mContext, List<RetrunBackInfoBean.ResultListBean> mDatas, FooterData footerData) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.footerData = footerData;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces both the rows and the footer and redraws every row; a null footerData removes the
     * footer row.
     */
    public void reflushData(List<RetrunBackInfoBean.ResultListBean> mDatas, FooterData footerData) {
        this.mDatas = mDatas;
        this.footerData = footerData;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the rows, keeps the current footer, and redraws every row.
     */
    public void reflushList(List<RetrunBackInfoBean.ResultListBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Redraws the footer, the last row; a footer that comes or goes changes the row count, so
     * every row is redrawn.
     */
    public void reflushFooterData(FooterData footerData) {
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        // Only when a footer exists both before and after does the count stay the same, so
        // getItemCount() - 1 is its index: 3 requests plus a footer give a count of 4 and an index
        // of 3.
        if (hadFooter && this.footerData != null) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions below the request count are request rows and the next one is the footer, so
        // with 3 requests, position 3 is TYPE_FOOT.
        if (position < mDatas.size()) {
            return TYPE_ONE;
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderSome = null;
        // Any other viewType leaves the holder null, but getItemViewType yields only these two.
        switch (viewType) {
            case TYPE_ONE:
                holderSome = new GoodToBeDeliveredHolder(mInflater.inflate(R.layout.item_to_retrun_back_list, parent, false));
                break;
            case TYPE_FOOT:
                holderSome = new FooterHolder(mInflater.inflate(R.layout.layout_footer, parent, false));
                break;
        }
        return holderSome;
    }

    private OnItemListener onItemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                // The cover comes from the first goods entry, so every request needs at least one;
                // its path is appended to a fixed base address, and noshopping shows if loading
                // fails.
                Glide.with(mContext).load("https://www.store.example/static" + mDatas.get(position).getGoodsList().get(0).getShopCover())
                        .error(R.drawable.noshopping).
                        centerCrop().into(((GoodToBeDeliveredHolder) holder).iv_shop_icon);


                ((GoodToBeDeliveredHolder) holder).tv_goods_shop_name.setText("申请时间:" + mDatas.get(position).getCreatedTime());
                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥ " + mDatas.get(position).getPaymentAmount());
                ((GoodToBeDeliveredHolder) holder).tv_total_shop.setText("共" + mDatas.get(position).getGoodsList().size() + "件商品");
                ((GoodToBeDeliveredHolder) holder).tv_apply_time.setText("申请状态:" + getRetrunStatus(mDatas.get(position).getCheckStatus()));
                // A new nested adapter is built per bind for this request's goods, and a new
                // layout manager too, since a LayoutManager can belong to only one RecyclerView at
                // a time.
                shoppingGoodsListAdapter = new ShoppingRetrunListAdapter(mDatas.get(position).getGoodsList(), mContext);
                mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                ((GoodToBeDeliveredHolder) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
                ((GoodToBeDeliveredHolder) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
                // The balance of all the goods: 2.00 and 3.50 give 5.50. A null or non-numeric
                // string throws.
                double integralPrice = 0;
                for (RetrunBackInfoBean.ResultListBean.GoodsListBean bean : mDatas.get(position).getGoodsList()) {
                    integralPrice += Double.parseDouble(bean.getIntegralPrice());
                }
                // The balance is added to the text only when the sum is above zero, with two
                // decimals and at least one integer digit: a sum of 5.5 shows "5.50" and 0.5 shows
                // "0.50".
                if (integralPrice > 0) {
                    DecimalFormat df = new DecimalFormat("######0.00");
                    ((GoodToBeDeliveredHolder) holder).tv_reback_money_counts.setText("退款金额:现金:" + "¥ " + mDatas.get(position).getPaymentAmount() + ",余额:" + df.format(integralPrice));
                } else {
                    ((GoodToBeDeliveredHolder) holder).tv_reback_money_counts.setText("退款金额:现金:" + "¥ " + mDatas.get(position).getPaymentAmount());
                }

                ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RetrunBackMoneyActivity.class);
                        // The order number is passed under the key "order_id", using the position
                        // captured when the row was bound.
                        intent.putExtra("order_id", mDatas.get(position).getOrderNo());
                        mContext.startActivity(intent);
                    }
                });

                // This reads status, not checkStatus. Status "2" makes the button a red logistics
                // entry that opens CommonInWuliutDialog for the order number, while any other
                // value gives a gray details button leading to RetrunBackMoneyActivity. Either
                // branch sets the click listener anew, and a null status throws.
                if (mDatas.get(position).getStatus().equals("2")) {
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setText("填写物流信息");
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setTextColor(mContext.getResources().getColor(R.color.red_DE5217));
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setBackgroundResource(R.drawable.corners_btn_bg_white_reds);
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new CommonInWuliutDialog(mContext, mDatas.get(position).getOrderNo()).show();
                        }
                    });

                } else {
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setText("查看详情");
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setTextColor(mContext.getResources().getColor(R.color.grey_text_color_normal));
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setBackgroundResource(R.drawable.corners_btn_bg_white_20);
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, RetrunBackMoneyActivity.class);
                            intent.putExtra("order_id", mDatas.get(position).getOrderNo());
                            mContext.startActivity(intent);
                        }
                    });
                }


                ((GoodToBeDeliveredHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
            case TYPE_FOOT:
                ((FooterHolder) holder).bindHolder(footerData);
                break;
        }
    }

    // Maps the check status code to its display text
    private String getRetrunStatus(String checkStatus) {

        // Codes "0" to "10" map to submitted, in progress ("1", "3", "7", "8", "9"), refused ("2",
        // "4", "6") or completed ("5", "10"); any other code gives an empty string, and a null
        // code throws.
        String retrunStatus = "";
        if (checkStatus.equals("0")) {
            retrunStatus = "提交申请";
        } else if (checkStatus.equals("1")) {
            retrunStatus = "退款/退货处理中";
        } else if (checkStatus.equals("2")) {
            retrunStatus = "拒绝退款/退货";
        } else if (checkStatus.equals("3")) {
            retrunStatus = "退款/退货处理中";
        } else if (checkStatus.equals("4")) {
            retrunStatus = "拒绝退款/退货";
        } else if (checkStatus.equals("5")) {
            retrunStatus = "退款/退货完成";
        } else if (checkStatus.equals("6")) {
            retrunStatus = "拒绝退款/退货";
        } else if (checkStatus.equals("7")) {
            retrunStatus = "退款/退货处理中";
        } else if (checkStatus.equals("8")) {
            retrunStatus = "退款/退货处理中";
        } else if (checkStatus.equals("9")) {
            retrunStatus = "退款/退货处理中";
        } else if (checkStatus.equals("10")) {
            retrunStatus = "退款/退货完成";
        }
        return retrunStatus;
    }

    public void setOnItemListener(OnItemListener l) {
        onItemListener = l;
    }

    @Override
    public int getItemCount() {
        // Requests plus one for the footer: 3 requests give 4 rows with a footer and 3 without.
        return mDatas.size() + (footerData == null ? 0 : 1);
    }

    /**
     * Looks up the row's views once so that each bind reuses them.
     */
    class GoodToBeDeliveredHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name;
        RecyclerView item_shop_list;
        TextView tv_shop_subtotal;
        TextView tv_shop_subtotal_value;
        ImageView iv_shop_icon;
        TextView tv_apply_for_after_sale;
        TextView tv_total_shop;
        TextView tv_order_status;
        TextView tv_apply_time;
        TextView tv_reback_money_counts;

        public GoodToBeDeliveredHolder(View itemView) {
            super(itemView);
            tv_goods_shop_name = (TextView) itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = (RecyclerView) itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = (TextView) itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = (TextView) itemView.findViewById(R.id.tv_shop_subtotal_value);
            this.iv_shop_icon = (ImageView) itemView.findViewById(R.id.iv_shop_icon);
            tv_apply_for_after_sale = (TextView) itemView.findViewById(R.id.tv_apply_for_after_sale);
            this.tv_total_shop = (TextView) itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_apply_time = (TextView) itemView.findViewById(R.id.tv_apply_time);
            tv_reback_money_counts = (TextView) itemView.findViewById(R.id.tv_reback_money_counts);
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position);

        void onDel(String position);

        void OnReback(AllOrderInfoListBean.UserOrderInfoList item);

        void onSure(String position);

        void onCancle(String id);
    }
}
