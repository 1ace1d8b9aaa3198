/*
 * Renders the order payment screen as one row per shop in the cart. Each row lists that shop's
 * goods in a nested vertical list, shows the user's balance and point balance, and computes a
 * subtotal and a total from the goods' prices, point costs and quantities. The row's switches,
 * input fields and pay button do no work of their own: each passes the row's views and its
 * position to the single OnItemOnClickRetrun listener, which updates the totals and handles
 * payment. The "is_daili" flag in shared preferences chooses which price and point fields are
 * used. Several fields are rewritten on every bind, so they hold values from the most recently
 * bound row.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.OrderGoodsShowAdapter;
import com.it.nystore.bean.order.CreateOrderInfoBean;
import com.it.nystore.bean.order.OrderAddressListBean;
import com.it.nystore.bean.order.UserInfoDetailBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.wiget.CommonPayMoneyDialog;
import com.suke.widget.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cart beans by reference, and each bind reads the shop at its position, so changes to
 * the list show only after the adapter is notified.
 */
public class OrderPayListAdapter extends RecyclerView.Adapter<OrderPayListAdapter.GoodListHolder> {

    private CommonPayMoneyDialog commonPayMoneyDialog;
    /**
     * Point cost of the row's redeemable goods. It is reset to zero on each bind and then added
     * into total_price.
     */
    private double needmoney;
    private boolean is_show_pay;
    private OnItemOnClickRetrun mOnItemOnClickRetrun;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;
    private List<CreateOrderInfoBean> createOrderInfoBeans;
    private OrderGoodsShowAdapter orderGoodsShowAdapter;
    private List<CartListBean.CartBean.CartListShopBean> mListGoodList;
    private List<CartListBean.CartBean> mCartBeanList;
    private OrderAddressListBean orderAddressListBean;
    private UserInfoDetailBean mUserInfoDetailBean;
    private int isDefault;
    private int isPointDefault;
    private String payType, payPoint;
    private String orderNo;
    private double yuermoney;
    private double payponintmoney;
    private String otherMoney;
    private double isRealMoney;
    private String paymoney = "";
    private String is_orderpayintgral;
    private String is_order_points;
    private boolean is_order_pay;
    private int clicknum, clicknum2,clicknum3;
    /**
     * Balance parsed from the user's integralNum text on each bind. It is the same for every row
     * because it comes from the single user details object.
     */
    private double nowMoney;
    private double ponitmoney;
    private String data_from;
    private double iscanYuer;
    /**
     * Row total written by onBindViewHolder as the money subtotal plus needmoney. It is
     * overwritten on each bind, so after a scroll it belongs to whichever row was bound last.
     */
    private double total_price;
    private double deletepoint;

    /**
     * Keeps the cart list, context and user details that every bind reads. The user details must
     * be non-null because onBindViewHolder calls methods on them without a check.
     */
    public OrderPayListAdapter(List<CartListBean.CartBean> mCartBeanList, Context mContext,Double payponintmoney,UserInfoDetailBean mUserInfoDetailBean) {
        this.mCartBeanList = mCartBeanList;
        this.mContext = mContext;
        this.mUserInfoDetailBean=mUserInfoDetailBean;
    }

    public void setAddress(OrderAddressListBean addressBean) {
        this.orderAddressListBean = addressBean;
    }

    @NonNull
    @Override
    public OrderPayListAdapter.GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_pay, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPayListAdapter.GoodListHolder holder, int position) {
        //金额保留两位小数
        DecimalFormat df = new DecimalFormat("######0.00");
        // Shop name, shipping and delivery texts are set on every bind because a recycled holder
        // still shows the previous shop's values.
        holder.tv_goods_shop_name.setText("" + mCartBeanList.get(position).getShopName());
        holder.tv_shop_express_value.setText("免邮费>");
        holder.tv_shop_distribution_mode_value.setText("普通配送");
        // A fresh copy of the shop's goods, a new layout manager and a new nested adapter are made
        // on each bind, so the nested list never shares state with the row that last used this
        // holder.
        mListGoodList = new ArrayList<>();
        mListGoodList.addAll(mCartBeanList.get(position).getList());
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.good_show_list.setLayoutManager(mLinearLayoutManager);
        orderGoodsShowAdapter = new OrderGoodsShowAdapter(mListGoodList, mContext);
        holder.good_show_list.addItemDecoration(new MyDecoration());
        holder.good_show_list.setAdapter(orderGoodsShowAdapter);
        holder.tv_btn_pay.setText("立即支付");
        //计算商品数量
        holder.tv_shop_subtotal_num.setText("共" + mListGoodList.size() + "件");
        //余额
        if (mUserInfoDetailBean.getIntegralNum()!=null){
            //余额不是null
            holder.tv_show_balance.setText("当前余额:" + mUserInfoDetailBean.getIntegralNum());
            // parseDouble throws NumberFormatException for non-numeric text. The balance row is
            // shown only for a strictly positive balance. When integralNum is null, this whole
            // block is skipped and the balance and point rows keep whatever visibility the
            // recycled holder had.
            nowMoney = Double.parseDouble(mUserInfoDetailBean.getIntegralNum());
            if (nowMoney>0){
                //余额大于0
                holder.lin_show_yuer.setVisibility(View.VISIBLE);
            }else {
                //余额不大于0
                holder.lin_show_yuer.setVisibility(View.GONE);
            }
            //积分
            ponitmoney = Double.parseDouble(mUserInfoDetailBean.getGiftPointsBalance());
            // The point balance is parsed only inside the non-null balance branch. The loop stops
            // at the first item whose isRedeem is "1": items before it hide the point row, and
            // that item shows it when the point balance is positive. If no item is redeemable, the
            // point row ends up hidden. An empty goods list changes nothing.
            for (CartListBean.CartBean.CartListShopBean listBean : mCartBeanList.get(position).getList()) {
                if (listBean.getSpecifications().getIsRedeem().equals("1")){
                    //含有兑换积分商品
                    if (ponitmoney>0){
                        //显示积分
                        holder.lin_show_yuer.setVisibility(View.VISIBLE);
                        holder.lin_show_point.setVisibility(View.VISIBLE);
                        // A redeemable item with points makes the outer balance row visible even
                        // when the balance is zero. In that case the inner balance part and
                        // lin_showLeng are hidden instead.
                        if (nowMoney>0){
                            holder.lin_yuershow.setVisibility(View.VISIBLE);
                        }else {
                            holder.lin_yuershow.setVisibility(View.GONE);
                            holder.lin_showLeng.setVisibility(View.GONE);
                        }
                        holder.tv_show_balance_point.setText("当前积分:" + ponitmoney);
                    }else {
                        holder.lin_show_point.setVisibility(View.GONE);
                    }
                    break;
                }else {
                //隐藏积分
                holder.lin_show_point.setVisibility(View.GONE);
                }
            }
        }

        //计算当前合计
        total_price = 0;
        // Agent money subtotal. orderintegral and dailitotal hold the point totals for non-agent
        // and agent users.
        double sum_moneys = 0;//代理金额
        double orderintegral=0;//积分
        double dailitotal=0;//代理积分

        // The subtotal text is rewritten for every item, so the final text covers the whole list.
        // Non-agent example: item A is redeemable, with quantity 2, points price 10 and need
        // integral 5, giving a total of 20 with 10 points, shown as "¥20.00+10.00积分". Item B is
        // not redeemable, with quantity 1 and price 3; it raises the total to 23, and since points
        // are already above zero the text becomes "¥23.00+10.00积分". An empty list leaves the old
        // text in place.
        for (CartListBean.CartBean.CartListShopBean mCartBean :mCartBeanList.get(position).getList()){
            double bean_num=Double.parseDouble(mCartBean.getGoodsNumber());
            // The agent flag is read from shared preferences for each item. Agents are priced by
            // memberPointsPrice and memberNeedPoints; other users by pointsPrice and needIntegral.
            if ((boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false)){
                if (mCartBean.getSpecifications().getIsRedeem().equals("1")){
                    //小计等于数量*积分价格
                    double dailyMoney=Double.parseDouble(mCartBean.getMemberPointsPrice().trim());
                    sum_moneys += dailyMoney*bean_num;
                    dailitotal+= Double.parseDouble(mCartBean.getMemberNeedPoints())*bean_num;
                    holder.tv_shop_subtotal_value.setText("¥" + df.format(sum_moneys) + "+"+df.format(dailitotal)+"积分");
                    // In the agent branch, total_price is reassigned from the running sum_moneys
                    // instead of accumulated, which gives the same money sum.
                    total_price=sum_moneys;
                }else {
                    double dailyMoney=Double.parseDouble(mCartBean.getMemberPointsPrice().trim());
                    sum_moneys+= bean_num*dailyMoney;
                    if (dailitotal>0){
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(sum_moneys) + "+"+df.format(dailitotal)+"积分");
                    }else {
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(sum_moneys));
                    }
                    total_price=sum_moneys;
                }
            }else {
                if (mCartBean.getSpecifications().getIsRedeem().equals("1")){
                    //小计等于数量*积分价格
                    double ponite_money=Double.parseDouble(mCartBean.getPointsPrice());
                    orderintegral += Double.parseDouble(mCartBean.getNeedIntegral())*bean_num;
                    total_price += bean_num*ponite_money;
                    holder.tv_shop_subtotal_value.setText("¥" + df.format(total_price) + "+"+df.format(orderintegral)+"积分");
                }else {
                    double ponite_money=Double.parseDouble(mCartBean.getPointsPrice());
                    total_price += bean_num*ponite_money;
                    if (orderintegral>0){
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(total_price) + "+"+df.format(orderintegral)+"积分");
                    }else {
                        holder.tv_shop_subtotal_value.setText("¥" + df.format(total_price));
                    }
                }
            }

        }
        // Recomputes the point cost from zero using the same fields as the subtotal loop.
        // Quantities here go through Integer.parseInt, so a goods number such as "2.0", which the
        // first loop accepts, throws NumberFormatException here.
        needmoney = 0.0;
        //积分总计(如果是代理，展示折扣积分，如果不是展示积分
        if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false)){
            for (CartListBean.CartBean.CartListShopBean mCartBean : mCartBeanList.get(position).getList()) {
                if (mCartBean.getSpecifications().getIsRedeem().equals("1")) {

                    needmoney += Double.parseDouble(mCartBean.getNeedIntegral()) * Integer.parseInt(mCartBean.getGoodsNumber());
                }
            }
        }else {
            for (CartListBean.CartBean.CartListShopBean mCartBean : mCartBeanList.get(position).getList()) {
                Log.i("Api", "IsRedeem:" + mCartBean.getSpecifications().getIsRedeem() + mCartBean.getMemberNeedPoints());
                if (mCartBean.getSpecifications().getIsRedeem().equals("1")) {
                    //积分是根据数量累加的
                    needmoney += Double.parseDouble(mCartBean.getMemberNeedPoints()) * Integer.parseInt(mCartBean.getGoodsNumber());
                }
            }
        }
        // Adds the point count directly onto the money total. Continuing the example, 23 + 10
        // shows "¥33.00" in tv_total, need_tv_total and tv_show_pay.
        total_price += needmoney;
        //总计
        holder.tv_total.setText("¥" + df.format(total_price));
        holder.need_tv_total.setText("¥" + df.format(total_price));
        //支付
        String string = "合计:<font color='#E03313'>¥" + df.format(total_price) + "</font>\u3000需支付:<font color='#E03313'>¥" + df.format(total_price) + "</font>";
        holder.tv_show_pay.setText(Html.fromHtml(string));

        //积分开关
        holder.sb_default_point.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (null != mOnItemOnClickRetrun) {
                    mOnItemOnClickRetrun.OnSwitchButtonPoint(holder.sb_default_point, isChecked, holder.edit_point, holder.need_tv_total, holder.tv_total, holder.lin_edit_point, mCartBeanList.get(position).getList(), position, holder.tv_show_pay);
                }
            }
        });

        // Removing the watcher saved on the holder before adding a new one stops a recycled
        // EditText from reporting edits for a row it showed earlier. The new watcher is stored
        // back on the holder for the next bind.
        holder.edit_point.removeTextChangedListener(holder.pointWatcher);
        holder.edit_point.addTextChangedListener(holder.pointWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null != mOnItemOnClickRetrun) {
                    // Runs after every change to the point input, including clearing it, so the
                    // listener can receive empty text.
                    mOnItemOnClickRetrun.OnEditPoint(holder.edit_point, editable, holder.need_tv_total, holder.tv_total, position, holder.tv_show_pay);
                }
            }
        });
        //余额开关
        holder.sb_default_measure.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (null != mOnItemOnClickRetrun) {
                    // Works like the points switch, but also hands over the pay button so the
                    // listener can change it.
                    mOnItemOnClickRetrun.OnSwitchButtonYuer(holder.sb_default_measure, isChecked, holder.edit_num, holder.need_tv_total, holder.tv_total, holder.lin_edit_num, mCartBeanList.get(position).getList(), position,holder.tv_btn_pay, holder.tv_show_pay);
                }
            }
        });
        //输入余额
        holder.edit_num.removeTextChangedListener(holder.numWatcher);
        // Same detach-then-attach pattern as the point field, tied to the balance input.
        holder.edit_num.addTextChangedListener(holder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null != mOnItemOnClickRetrun) {
                    mOnItemOnClickRetrun.OnEditYuer(holder.edit_num, editable, holder.need_tv_total, holder.tv_total, position, holder.tv_show_pay);
                }

            }
        });
        //支付
        holder.tv_btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemOnClickRetrun) {
                    // The pay button gives the listener the full cart list as well as this shop's
                    // goods, both input fields and the captured position.
                    mOnItemOnClickRetrun.OnTextViewYuer(holder.tv_btn_pay, holder.edit_num, mCartBeanList,mCartBeanList.get(position).getList(),position,holder.edit_point,holder.tv_show_pay);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per shop bean in the cart list.
        return mCartBeanList.size();
    }

    /**
     * Only one listener is kept, and a later call replaces it. With no listener set, every control
     * in a row does nothing.
     */
    public void setOnItemListener(OnItemOnClickRetrun onItemRetuan) {
        mOnItemOnClickRetrun = onItemRetuan;
    }

    /**
     * Callbacks receive the row's views themselves, so implementations change the row directly
     * rather than through the adapter's data.
     */
    public interface OnItemOnClickRetrun {
        void onClick(View view, int position);

        void onOrderNo(String orderno);

        void OnSwitchButtonPoint(SwitchButton view, boolean isChecked, EditText edit_point, TextView need_tv_total,TextView tv_total,LinearLayout lin_show_point,List<CartListBean.CartBean.CartListShopBean> goodsBeans,int position,TextView tv_show_pay );
        void OnSwitchButtonYuer(SwitchButton view, boolean isChecked, EditText edit_num, TextView need_tv_total,TextView tv_total,LinearLayout lin_show_edit,List<CartListBean.CartBean.CartListShopBean> goodsBeans,int position,TextView tv_btn_pay,TextView tv_show_pay );
        void OnEditPoint(EditText edit_point, Editable s, TextView need_tv_total, TextView tv_total, int position,TextView tv_show_pay );
        void OnEditYuer(EditText edit_num,Editable s, TextView need_tv_total,TextView tv_total,int position,TextView tv_show_pay);
        void OnTextViewYuer(TextView tv_btn_pay, EditText edit_num,List<CartListBean.CartBean> goodsBeans,List<CartListBean.CartBean.CartListShopBean> goodsBeans2,int position,EditText edit_point,TextView tv_show_pay);

    }

    /**
     * Looks up the row's views once per inflated layout so that binds do not repeat findViewById
     * calls.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        RecyclerView good_show_list;
        TextView tv_goods_shop_name, tv_show_balance_point;
        TextView tv_show_balance, tv_total, need_tv_total,tv_btn_pay;
        SwitchButton sb_default_measure, sb_default_point;
        LinearLayout lin_show_point, lin_point, lin_edit_point, lin_show_yuer,lin_yuershow,lin_edit_num;
        EditText edit_num, edit_point;
        /**
         * The text watchers currently attached to edit_point and edit_num, kept so the next bind
         * can detach them.
         */
        TextWatcher pointWatcher, numWatcher;
        TextView tv_shop_distribution_mode, tv_shop_distribution_mode_value, tv_shop_express,
                tv_shop_subtotal, tv_shop_subtotal_value, tv_shop_express_value,
                tv_shop_subtotal_num,tv_show_pay;
        View lin_showLeng;
        ImageView iv_show_shop_pic;

        public GoodListHolder(View itemView) {
            super(itemView);
            good_show_list = itemView.findViewById(R.id.good_show_list);
            //商品店铺
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            //当前积分
            tv_show_balance_point = itemView.findViewById(R.id.tv_show_balance_point);
            //当前余额
            tv_show_balance = itemView.findViewById(R.id.tv_show_balance);
            //合计
            tv_total = itemView.findViewById(R.id.tv_total);
            //总计
            need_tv_total = itemView.findViewById(R.id.need_tv_total);
            //支付按钮
            tv_btn_pay = itemView.findViewById(R.id.tv_btn_pay);
            //余额开关
            sb_default_measure = itemView.findViewById(R.id.sb_default_measure);
            //积分开关
            sb_default_point = itemView.findViewById(R.id.sb_default_point);
            lin_show_point = itemView.findViewById(R.id.lin_show_point);
            lin_point = itemView.findViewById(R.id.lin_point);
            //输入积分
            lin_edit_point = itemView.findViewById(R.id.lin_edit_point);
            //需要支付
            tv_show_pay = itemView.findViewById(R.id.tv_show_pay);
            //余额展示布局
            lin_show_yuer = itemView.findViewById(R.id.lin_show_yuer);
            lin_yuershow = itemView.findViewById(R.id.lin_yuershow);
            //输入余额
            lin_edit_num = itemView.findViewById(R.id.lin_edit_num);
            edit_num = itemView.findViewById(R.id.edit_num);
            edit_point = itemView.findViewById(R.id.edit_point);
            //配送方式
            tv_shop_distribution_mode = itemView.findViewById(R.id.tv_shop_distribution_mode);
            tv_shop_distribution_mode_value = itemView.findViewById(R.id.tv_shop_distribution_mode_value);
            //快递
            tv_shop_express = itemView.findViewById(R.id.tv_shop_express);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            //小计
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            tv_shop_express_value = itemView.findViewById(R.id.tv_shop_express_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            lin_showLeng = itemView.findViewById(R.id.lin_showLeng);
            //商品件数
            tv_shop_subtotal_num = itemView.findViewById(R.id.tv_shop_subtotal_num);
        }
    }

    /**
     * Leaves a gap below each nested goods item equal to the dp_1 dimension.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }
    }
}
