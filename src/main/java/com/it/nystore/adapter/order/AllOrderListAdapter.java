/*
 * Fills a RecyclerView with one card per user order, plus an optional footer row at the end.
 * getItemViewType picks each card's layout from the first good's order status, and for status "1"
 * from the goods statuses. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills the shop name, item count, money labels and a nested goods list, then
 * wires the card's buttons. Taps start activities directly, go to the OnItemListener set through
 * setOnItemListener, or both. The order list and footer data are shared state swapped by the
 * reflush methods, and getItemCount counts the footer only while footerData is non-null.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.ui.order.LogisticsInformationActivity;
import com.it.nystore.ui.order.OrderDetailsActivity;
import com.it.nystore.ui.order.RetrunBackMoneyActivity;
import com.it.nystore.ui.order.ShoppingAddressListActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.recyclerview.viewholder.FooterHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter works on the raw RecyclerView.ViewHolder type, so onBindViewHolder tells the five
 * card holders and FooterHolder apart with instanceof checks rather than by view-type code.
 */
public class AllOrderListAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes are returned by getItemViewType and tested in onCreateViewHolder. TYPE_END,
     * and any code outside 0 to 4, produces the footer row.
     */
    public static final int TYPE_ALL = 0;   //全部
    /**
     * FUKUAN maps to item_to_be_paid_list, SHOUHUO to item_goods_to_be_received_list, FAHUO to
     * item_to_be_delivered_list and TUIKUAN to item_reback_pay_list, as wired in
     * onCreateViewHolder.
     */
    public static final int TYPE_FUKUAN = 1;
    public static final int TYPE_SHOUHUO = 2;
    public static final int TYPE_FAHUO = 3;
    public static final int TYPE_TUIKUAN = 4;
    public static final int TYPE_END = 5;
    /**
     * Drives the last row. When null, no footer row is counted. When set, it is handed to
     * FooterHolder.bindHolder each time that row is bound.
     */
    private FooterData footerData;
    /**
     * One entry per order card. Positions below its size are cards, and the reflush methods
     * replace the reference itself.
     */
    private List<AllOrderInfoListBean.UserOrderInfoList> mListGoodList;
    private Context mContext;
    /**
     * Replaced by a new instance on each card bind, so every nested goods list gets its own layout
     * manager; the field holds only the most recent one.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Like the layout manager, a new nested adapter is made per bind and only the last one stays
     * in this field.
     */
    private ShoppingGoodsListAdapter shoppingGoodsListAdapter;
    /**
     * Every cancel, confirm, delete and after-sale tap checks this for null first, so those taps
     * do nothing until setOnItemListener is called. The to-be-paid address tap still posts and
     * navigates without it.
     */
    private OnItemListener onItemListener;
    /**
     * Rebuilt on each pay tap in the to-be-paid card, holding the order's goods converted to cart
     * entries.
     */
    private List<CartListBean.CartBean.CartListShopBean> cartListShopBeans;

    /**
     * Wraps the single CartBean built per pay tap; it is sent to SubmitOrderActivity under the
     * goodsselect key.
     */
    private List<CartListBean.CartBean> mSelectCartListBean;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after a notify call. A null footerData leaves the footer row out of the count.
     */
    public AllOrderListAdapter(Context context, List<AllOrderInfoListBean.UserOrderInfoList> listGoodList, FooterData footerData) {
        this.mListGoodList = listGoodList;
        this.mContext = context;
        this.footerData = footerData;
    }


    /**
     * Each view-type code maps to one layout and holder pair. Layouts are inflated with no parent,
     * so each card's root takes the layout parameters RecyclerView assigns rather than those
     * declared on the layout root.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ALL) {
            View view = View.inflate(parent.getContext(), R.layout.item_all_orderlist, null);
            return new GoodListAllHolder(view);
        } else if (viewType == TYPE_FUKUAN) {
            View view = View.inflate(parent.getContext(), R.layout.item_to_be_paid_list, null);
            return new GoodToBePaidHolder(view);
        } else if (viewType == TYPE_SHOUHUO) {
            View view = View.inflate(parent.getContext(), R.layout.item_goods_to_be_received_list, null);
            return new Goodstobereceived(view);
        } else if (viewType == TYPE_FAHUO) {
            View view = View.inflate(parent.getContext(), R.layout.item_to_be_delivered_list, null);
            return new GoodToBeDeliveredHolder(view);
        } else if (viewType == TYPE_TUIKUAN) {
            View view = View.inflate(parent.getContext(), R.layout.item_reback_pay_list, null);
            return new GoodRebackPayHolder(view);
        } else {
            // Footer rows come from positions past the order list and from orders whose goods list
            // is empty, as getItemViewType classes them.
            View view = View.inflate(parent.getContext(), R.layout.layout_footer, null);
            return new FooterHolder(view);
        }
    }

    /**
     * Replaces both the order list and the footer, then redraws every row. Use this when the
     * footer may appear or vanish together with the list.
     */
    public void reflushData(List<AllOrderInfoListBean.UserOrderInfoList> listGoodList, FooterData footerData) {
        this.mListGoodList = listGoodList;
        this.footerData = footerData;
        notifyDataSetChanged();
    }

    /**
     * Swaps only the order list and keeps the current footer, so any footer row stays last after
     * the full redraw.
     */
    public void reflushList(List<AllOrderInfoListBean.UserOrderInfoList> listGoodList) {
        this.mListGoodList = listGoodList;
        notifyDataSetChanged();
    }

    public void reflushFooterData(FooterData footerData) {
        // Captured before the assignment because the test below compares old and new footer
        // presence. With 10 orders and a footer both before and after, getItemCount returns 11 and
        // only row 10 is redrawn.
        boolean hadFooter = this.footerData != null;
        this.footerData = footerData;
        // The footer row is redrawn in place; one that comes or goes changes the row count, so
        // every row is redrawn.
        if (hadFooter && this.footerData != null) {
            notifyItemChanged(getItemCount() - 1); // 局部刷新尾部
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Each card block fills the same header fields, a points and balance label and a nested goods
     * list, then attaches its listeners; a holder matches only one of the instanceof tests. Every
     * card reads getGoodsList().get(0), which holds because getItemViewType sends orders with an
     * empty goods list to the footer type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodListAllHolder) {
            RequestBuilder<Drawable> requestBuilder;
            // Glide loads the bundled shop drawable into the icon, center-cropped, with the
            // noshopping drawable on error. Glide.with(mContext) scopes the request to that
            // context.
            requestBuilder = Glide.with(mContext).load(R.drawable.dianpu).error(R.drawable.noshopping).centerCrop();
            requestBuilder.into(((GoodListAllHolder) holder).iv_shop_icon);
            ((GoodListAllHolder) holder).tv_goods_shop_name.setText(mListGoodList.get(position).getGoodsList().get(0).getShopName());
            // When is_daili is false, sum_price gathers points price times quantity and
            // sum_price_jifen gathers needed integral times quantity.
            double sum_price_jifen = 0;
            double sum_price = 0;

            // When is_daili is true, the member prices go to sum_gold and the member points to
            // sum_price_gold instead.
            double sum_gold = 0;
            double sum_price_gold = 0;
            // Walks each good of the order, keeping running totals and rewriting the subtotal
            // label after each good. Right after the loop the label is set to the order's actual
            // money, and that text is what stays shown.
            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                // Concatenating with an empty string gives the quantity's text form for
                // Double.parseDouble. A null quantity becomes the text "null" and fails to parse.
                double number = Double.parseDouble("" + goods.getNumber());
                // The specification arrives as a JSON string and is parsed afresh for each good.
                // Gson returns null for a null string, so the getIsRedeem call below needs a
                // specification string on every good.
                Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);
                // The stored flag is read on each pass; false is the fallback passed for when
                // nothing is stored.
                boolean isdaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);

                // With is_daili true the member price and member points fields are summed;
                // otherwise the points price and needed integral fields are summed.
                if (isdaili) {
                    // The specification's redeem flag wins. The good's own flag is used only when
                    // the specification has none, and a good with neither adds nothing to any
                    // total.
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            // Example: quantity 2, member points price " 10.5 " and member need
                            // points "100" give sum_gold 21.0 and sum_price_gold 200.0, so the
                            // label reads ¥21.0+200.0积分. trim strips the spaces around the price
                            // before parsing.
                            sum_gold += Double.parseDouble(specifications.getMemberPointsPrice().trim()) * number;
                            sum_price_gold += Double.parseDouble(specifications.getMemberNeedPoints()) * number;
                            ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                        } else {
                            // A non-redeem good adds only its member price. The label keeps a
                            // points part only if an earlier redeem good already made
                            // sum_price_gold positive, so a redeem good of 200 points followed by
                            // a plain good still shows +200.0积分.
                            sum_gold += number * Double.parseDouble(specifications.getMemberPointsPrice().trim());
                            if (sum_price_gold > 0) {
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    } else {
                        // Fallback to the good's own redeem flag. Here a non-redeem good writes
                        // the money-only label even when points were summed for an earlier good.
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_gold += Double.parseDouble(goods.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(goods.getMemberNeedPoints()) * number;
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                sum_gold += number * Double.parseDouble(goods.getMemberPointsPrice().trim());
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    }
                } else {
                    // The same split for is_daili false, using the specification's points price
                    // and needed integral, or the good's own fields when the specification has no
                    // redeem flag.
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            // Example: 3 of a redeem good with points price "5" and needed
                            // integral "40" add 15.0 to sum_price and 120.0 to sum_price_jifen,
                            // showing ¥15.0+120.0积分.
                            sum_price += Double.parseDouble(specifications.getPointsPrice()) * number;
                            sum_price_jifen += Double.parseDouble(specifications.getNeedIntegral()) * number;
                            ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_price + "+" + sum_price_jifen + "积分");
                        } else {
                            sum_price += number * Double.parseDouble(specifications.getPointsPrice());
                            if (sum_price_jifen > 0) {
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_price + "+" + sum_price_jifen + "积分");
                            } else {
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_price);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_price += Double.parseDouble(goods.getPointsPrice()) * number;
                                sum_price_jifen += Double.parseDouble(goods.getNeedIntegral()) * number;
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_price + "+" + sum_price_jifen + "积分");
                            } else {
                                sum_price += number * Double.parseDouble(goods.getPointsPrice());
                                ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_price);
                            }
                        }
                    }
                }
            }
            ((GoodListAllHolder) holder).tv_shop_subtotal_value.setText("¥" + mListGoodList.get(position).getActualMoney());
            ((GoodListAllHolder) holder).tv_total_shop.setText("共" + mListGoodList.get(position).getGoodsList().size() + "件商品");
            // A new nested adapter and a vertical, non-reversed layout manager are built for each
            // bind over this order's goods list, so a recycled card shows only the goods of the
            // order now bound.
            shoppingGoodsListAdapter = new ShoppingGoodsListAdapter(mListGoodList.get(position).getGoodsList(), mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            // Points and balance label: both amounts positive shows both; only one positive shows
            // that one; neither positive hides the label. Example: points "20" and integral "5"
            // give 积分:20,余额:¥ 5. The integral price must parse as a number on every path.
            if (mListGoodList.get(position).getPointsPrice() != null) {
                if (Double.parseDouble(mListGoodList.get(position).getPointsPrice()) > 0) {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodListAllHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice() + ",余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodListAllHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice());
                    }
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodListAllHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodListAllHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                    }
                }
            } else {
                // Reached when the points price is null, so only the balance can show.
                if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                    ((GoodListAllHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                } else {
                    ((GoodListAllHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                }
            }


            ((GoodListAllHolder) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
            ((GoodListAllHolder) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
            // The logistics button shows only when a tracking number exists. Its tap opens
            // LogisticsInformationActivity with that number.
            if (mListGoodList.get(position).getTrackNo() != null) {
                ((GoodListAllHolder) holder).tv_edit_address_order.setVisibility(View.VISIBLE);
            } else {
                ((GoodListAllHolder) holder).tv_edit_address_order.setVisibility(View.GONE);
            }
            if (mListGoodList.get(position).getBackStockCheckStatus().equals("1")) {
                ((GoodListAllHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else {
                ((GoodListAllHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            }
            ((GoodListAllHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtil.isFastClick flags is dropped before anything else runs.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Passes the whole order object, not just its number, to OnReback.
                        onItemListener.OnReback(mListGoodList.get(position));
                    }
                }
            });
            ((GoodListAllHolder) holder).tv_edit_address_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
                    // The tracking number travels under the trackno key.
                    intent.putExtra("trackno", mListGoodList.get(position).getTrackNo());
                    mContext.startActivity(intent);
                }
            });
            ((GoodListAllHolder) holder).tv_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Only the order number goes to the listener. The adapter's data stays as
                        // it is until the owner calls one of the reflush methods.
                        onItemListener.onCancle(mListGoodList.get(position).getOrderNo());
                    }
                }
            });
            ((GoodListAllHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card body opens the order details through the private startActivity
                    // helper.
                    startActivity(mListGoodList.get(position));
                }
            });

        }

        // Card for orders typed TYPE_FUKUAN. It shares the header, subtotal and points and balance
        // logic with the all-orders card, and adds the pay-type status label and the pay button.
        if (holder instanceof GoodToBePaidHolder) {
            RequestBuilder<Drawable> requestBuilder;
            requestBuilder = Glide.with(mContext).load(R.drawable.dianpu).error(R.drawable.noshopping).centerCrop();
            requestBuilder.into(((GoodToBePaidHolder) holder).iv_shop_icon);
            ((GoodToBePaidHolder) holder).tv_goods_shop_name.setText(mListGoodList.get(position).getGoodsList().get(0).getShopName());
            // Here the points price side goes into sum_jifen, printed after ¥, and the needed
            // integral side goes into sum_shop_price, printed before 积分.
            double sum_shop_price = 0;
            double sum_jifen = 0;

            double sum_gold = 0;
            double sum_price_gold = 0;
            // The per-good totals work as in the all-orders card, and here too the label is
            // overwritten with the actual money right after the loop.
            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                double number = Double.parseDouble("" + goods.getNumber());
                Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);
                boolean isdaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
                // The is_daili branch is the same member price and member points split, with the
                // specification's redeem flag taking priority over the good's.
                if (isdaili) {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_gold += Double.parseDouble(specifications.getMemberPointsPrice().trim()) * number;
                            sum_price_gold += Double.parseDouble(specifications.getMemberNeedPoints()) * number;
                            ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                        } else {
                            sum_gold += number * Double.parseDouble(specifications.getMemberPointsPrice().trim());
                            if (sum_price_gold > 0) {
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_gold += Double.parseDouble(goods.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(goods.getMemberNeedPoints()) * number;
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                sum_gold += number * Double.parseDouble(goods.getMemberPointsPrice().trim());
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    }
                } else {
                    // Example: 2 of a redeem good with points price "8.5" and needed integral "30"
                    // add 17.0 to sum_jifen and 60.0 to sum_shop_price, giving ¥17.0+60.0积分.
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_jifen += Double.parseDouble(specifications.getPointsPrice()) * number;
                            sum_shop_price += Double.parseDouble(specifications.getNeedIntegral()) * number;
                            ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shop_price + "积分");
                        } else {
                            sum_jifen += number * Double.parseDouble(specifications.getPointsPrice());
                            if (sum_shop_price > 0) {
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shop_price + "积分");
                            } else {
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_jifen += Double.parseDouble(goods.getPointsPrice()) * number;
                                sum_shop_price += Double.parseDouble(goods.getNeedIntegral()) * number;
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shop_price + "积分");
                            } else {
                                sum_jifen += number * Double.parseDouble(goods.getPointsPrice());
                                ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    }
                }
            }
            ((GoodToBePaidHolder) holder).tv_shop_subtotal_value.setText("¥ " + mListGoodList.get(position).getActualMoney());
            ((GoodToBePaidHolder) holder).tv_total_shop.setText("共" + mListGoodList.get(position).getGoodsList().size() + "件商品");
            // A new nested adapter and layout manager per bind, so the goods list always matches
            // the order bound here.
            shoppingGoodsListAdapter = new ShoppingGoodsListAdapter(mListGoodList.get(position).getGoodsList(), mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((GoodToBePaidHolder) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
            ((GoodToBePaidHolder) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
            // Same points and balance label rule as the all-orders card; a null points price falls
            // through to the balance-only check.
            if (mListGoodList.get(position).getPointsPrice() != null) {
                if (Double.parseDouble(mListGoodList.get(position).getPointsPrice()) > 0) {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice() + ",余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice());
                    }
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                    }
                }
            } else {
                if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                    ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                } else {
                    ((GoodToBePaidHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                }
            }

            // Pay types "6" and "8" take their status text from getPayStatus, where codes 0 to 4
            // each set a fixed text, and hide the pay button. A pay status outside 0 to 4 leaves
            // the text unchanged. Other pay types show the pay button and leave the status text
            // alone. getPayType must be non-null because equals is called on it.
            if (mListGoodList.get(position).getPayType().equals("6") || mListGoodList.get(position).getPayType().equals("8")) {
                if (mListGoodList.get(position).getPayStatus() == 0) {
                    ((GoodToBePaidHolder) holder).tv_order_status.setText("已付款");
                } else if (mListGoodList.get(position).getPayStatus() == 1) {
                    ((GoodToBePaidHolder) holder).tv_order_status.setText("未付款");
                } else if (mListGoodList.get(position).getPayStatus() == 2) {
                    ((GoodToBePaidHolder) holder).tv_order_status.setText("失效");
                } else if (mListGoodList.get(position).getPayStatus() == 3) {
                    ((GoodToBePaidHolder) holder).tv_order_status.setText("待确认");
                } else if (mListGoodList.get(position).getPayStatus() == 4) {
                    ((GoodToBePaidHolder) holder).tv_order_status.setText("预付款");
                }
                ((GoodToBePaidHolder) holder).tv_payment.setVisibility(View.GONE);
            } else {
                ((GoodToBePaidHolder) holder).tv_payment.setVisibility(View.VISIBLE);
            }
            ((GoodToBePaidHolder) holder).tv_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each pay tap rebuilds the selection: one CartBean named after, and keyed by,
                    // the first good's shop, holding one cart entry per good of the order.
                    mSelectCartListBean = new ArrayList<>();
                    cartListShopBeans = new ArrayList<>();
                    CartListBean.CartBean cartBean = new CartListBean.CartBean();
                    cartBean.setShopName(mListGoodList.get(position).getGoodsList().get(0).getShopName());
                    Log.i("Api", "shop:" + mListGoodList.get(position).getGoodsList().get(0).getShopName());
                    cartBean.setShopId(mListGoodList.get(position).getGoodsList().get(0).getShopId());
                    for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                        // Each good is copied field by field into cart form. Numeric getters
                        // become text through string concatenation, which yields "null" for a null
                        // value.
                        CartListBean.CartBean.CartListShopBean goodsSelect = new CartListBean.CartBean.CartListShopBean();
                        goodsSelect.setShopName(goods.getShopName());
                        goodsSelect.setGoodsId("" + goods.getGoods_id());
                        goodsSelect.setGoodsName(goods.getGoodsName());
                        goodsSelect.setGoodsNumber("" + goods.getNumber());
                        goodsSelect.setGoodsPrice("" + goods.getTotalPrice());
                        goodsSelect.setGoodsStatus("" + goods.getOrderStatus());
                        goodsSelect.setPicUrl("" + goods.getPicUrl());
                        // The specification is parsed again here to fill the price fields, and the
                        // parsed object is also stored whole on the entry.
                        Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);

                        goodsSelect.setPointsPrice(specifications.getPointsPrice());
                        // Here the good's own redeem flag is preferred, the reverse of the
                        // bind-time totals, which look at the specification first.
                        if (goods.getIsRedeem() != null) {
                            goodsSelect.setIsRedeem("" + goods.getIsRedeem());
                        } else {
                            goodsSelect.setIsRedeem("" + specifications.getIsRedeem());
                        }

                        // The needed integral and the member fields always come from the
                        // specification, whichever redeem flag was used above.
                        goodsSelect.setNeedIntegral(specifications.getNeedIntegral());

                        // Both member price fields are filled from the specification's member
                        // points price.
                        goodsSelect.setMemberPrice(specifications.getMemberPointsPrice());
                        goodsSelect.setMemberPointsPrice(specifications.getMemberPointsPrice());
                        goodsSelect.setMemberNeedPoints("" + specifications.getMemberNeedPoints());

                        goodsSelect.setSpecifications(specifications);
                        // The order's creation time is stored as the entry's update time.
                        goodsSelect.setUpdatedTime(goods.getCreatedTime());
                        cartListShopBeans.add(goodsSelect);
                    }
                    cartBean.setList(cartListShopBeans);
                    mSelectCartListBean.add(cartBean);

                    Intent intent = new Intent(mContext, SubmitOrderActivity.class);
                    // The list goes in as a Serializable extra, so every bean inside it must be
                    // serializable for the extra to be written.
                    intent.putExtra("goodsselect", (Serializable) mSelectCartListBean);
                    // The amount still to pay is the order money minus the points deduction minus
                    // the balance deduction. Example: 100 − 20 − 5 = 75.0. A null points price
                    // counts as no deduction.
                    intent.putExtra("total_price", Double.parseDouble(mListGoodList.get(position).getOrderMoney()) - (mListGoodList.get(position).getPointsPrice() == null ? 0 : Double.parseDouble(mListGoodList.get(position).getPointsPrice())) - Double.parseDouble(mListGoodList.get(position).getIntegralPrice())); // 支付的金额
                    // The order's points price, its integral price as text and its order number
                    // travel under the is_order_ keys, the same keys the details helper uses for
                    // points and integral.
                    intent.putExtra("is_order_pay", true);
                    intent.putExtra("is_order_point", mListGoodList.get(position).getPointsPrice());
                    intent.putExtra("is_order_integral", mListGoodList.get(position).getIntegralPrice() + "");
                    intent.putExtra("is_order_pid", mListGoodList.get(position).getOrderNo());
                    mContext.startActivity(intent);
                }
            });

            ((GoodToBePaidHolder) holder).tv_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        onItemListener.onCancle(mListGoodList.get(position).getOrderNo());
                    }
                }
            });
            ((GoodToBePaidHolder) holder).tv_edit_address_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The listener, if set, gets the view and the bound position first; the post
                    // and navigation below run either way.
                    if (onItemListener != null) {
                        onItemListener.onClick(v, position);
                    }
                    // A plain EventBus post reaches only subscribers registered at this moment.
                    // The address screen also receives the order number through its order_id
                    // extra.
                    EventBus.getDefault().post(mListGoodList.get(position).getOrderNo());
                    Intent intent = new Intent(mContext, ShoppingAddressListActivity.class);
                    intent.putExtra("order_id", mListGoodList.get(position).getOrderNo());
                    mContext.startActivity(intent);
                }
            });
            ((GoodToBePaidHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card body opens order details, the same as in the other cards.
                    startActivity(mListGoodList.get(position));
                }
            });
        }
        // TYPE_SHOUHUO card. It uses the same totals and points and balance label rules, plus
        // logistics, confirm-receipt and after-sale buttons.
        if (holder instanceof Goodstobereceived) {
            RequestBuilder<Drawable> requestBuilder;
            requestBuilder = Glide.with(mContext).load(R.drawable.dianpu).error(R.drawable.noshopping).centerCrop();
            requestBuilder.into(((Goodstobereceived) holder).iv_shop_icon);
            ((Goodstobereceived) holder).tv_goods_shop_name.setText(mListGoodList.get(position).getGoodsList().get(0).getShopName());
            // As in the to-be-paid card, sum_jifen holds the points price side and sum_shup_price
            // the needed integral side.
            double sum_shup_price = 0;
            double sum_jifen = 0;

            double sum_gold = 0;
            double sum_price_gold = 0;
            // Same per-good loop, where the member or standard fields are chosen by is_daili and
            // the specification's redeem flag takes priority over the good's.
            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                double number = Double.parseDouble("" + goods.getNumber());
                Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);

                boolean isdaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);

                if (isdaili) {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_gold += Double.parseDouble(specifications.getMemberPointsPrice().trim()) * number;
                            sum_price_gold += Double.parseDouble(specifications.getMemberNeedPoints()) * number;
                            ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                        } else {
                            sum_gold += number * Double.parseDouble(specifications.getMemberPointsPrice().trim());
                            if (sum_price_gold > 0) {
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_gold += Double.parseDouble(goods.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(goods.getMemberNeedPoints()) * number;
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                sum_gold += number * Double.parseDouble(goods.getMemberPointsPrice().trim());
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    }
                } else {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_jifen += Double.parseDouble(specifications.getPointsPrice()) * number;
                            sum_shup_price += Double.parseDouble(specifications.getNeedIntegral()) * number;
                            ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                        } else {
                            sum_jifen += number * Double.parseDouble(specifications.getPointsPrice());
                            if (sum_shup_price > 0) {
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_jifen += Double.parseDouble(goods.getPointsPrice()) * number;
                                sum_shup_price += Double.parseDouble(goods.getNeedIntegral()) * number;
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                sum_jifen += number * Double.parseDouble(goods.getPointsPrice());
                                ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    }
                }
            }
            ((Goodstobereceived) holder).tv_shop_subtotal_value.setText("¥ " + mListGoodList.get(position).getActualMoney());

            ((Goodstobereceived) holder).tv_total_shop.setText("共" + mListGoodList.get(position).getGoodsList().size() + "件商品");
            // A new nested adapter and layout manager per bind over this order's goods.
            shoppingGoodsListAdapter = new ShoppingGoodsListAdapter(mListGoodList.get(position).getGoodsList(), mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((Goodstobereceived) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
            ((Goodstobereceived) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
            // After-sale is hidden whenever is_daili is true. Otherwise it shows only while
            // getBackStockCheckStatus has length zero, and any non-empty status hides it; a null
            // status throws on length().
            if ((boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false)) {
                ((Goodstobereceived) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else {
                if (mListGoodList.get(position).getBackStockCheckStatus().length() > 0) {
                    ((Goodstobereceived) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                } else {
                    ((Goodstobereceived) holder).tv_apply_for_after_sale.setVisibility(View.VISIBLE);
                }
            }
            // Same points and balance label rule as the other cards.
            if (mListGoodList.get(position).getPointsPrice() != null) {
                if (Double.parseDouble(mListGoodList.get(position).getPointsPrice()) > 0) {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((Goodstobereceived) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice() + ",余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((Goodstobereceived) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice());
                    }
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((Goodstobereceived) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((Goodstobereceived) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                    }
                }
            } else {
                if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                    ((Goodstobereceived) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                } else {
                    ((Goodstobereceived) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                }
            }

            ((Goodstobereceived) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // The whole order goes to OnReback, the same as from the all-orders card.
                        onItemListener.OnReback(mListGoodList.get(position));
                    }
                }
            });
            ((Goodstobereceived) holder).tv_view_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Opens the same logistics screen as the all-orders card, with the order's
                    // tracking number under trackno.
                    Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
                    intent.putExtra("trackno", mListGoodList.get(position).getTrackNo());
                    mContext.startActivity(intent);
                }
            });

            ((Goodstobereceived) holder).tv_confirm_receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Confirming receipt passes only the order number to onSure; the card
                        // changes only after the owner reloads the data.
                        onItemListener.onSure(mListGoodList.get(position).getOrderNo());
                    }
                }
            });
            ((Goodstobereceived) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The card body is guarded against fast taps here before opening the details.
                    startActivity(mListGoodList.get(position));
                }
            });

        }
        // TYPE_FAHUO card. In the specification branches its totals check the member points price
        // for null first, so a specification without one adds nothing instead of failing to parse.
        if (holder instanceof GoodToBeDeliveredHolder) {
            RequestBuilder<Drawable> requestBuilder;
            requestBuilder = Glide.with(mContext).load(R.drawable.dianpu).error(R.drawable.noshopping).centerCrop();
            requestBuilder.into(((GoodToBeDeliveredHolder) holder).iv_shop_icon);
            ((GoodToBeDeliveredHolder) holder).tv_goods_shop_name.setText(mListGoodList.get(position).getGoodsList().get(0).getShopName());
            double sum_shup_price = 0;
            double sum_jifen = 0;

            double sum_gold = 0;
            double sum_price_gold = 0;
            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                double number = Double.parseDouble("" + goods.getNumber());
                Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);
                boolean isdaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
                if (isdaili) {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            // The null check sits before the trim, since trim on a null price
                            // would throw.
                            if (specifications.getMemberPointsPrice() != null) {
                                sum_gold += Double.parseDouble(specifications.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(specifications.getMemberNeedPoints()) * number;
                                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            }
                        } else {
                            if (specifications.getMemberPointsPrice() != null) {
                                sum_gold += number * Double.parseDouble(specifications.getMemberPointsPrice().trim());
                                if (sum_price_gold > 0) {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                                } else {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                                }
                            }
                        }
                    } else {
                        // In the good's own flag branch, this card keeps the points part of the
                        // label for a later non-redeem good when points were already summed.
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_gold += Double.parseDouble(goods.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(goods.getMemberNeedPoints()) * number;
                                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                sum_gold += number * Double.parseDouble(goods.getMemberPointsPrice().trim());
                                if (sum_price_gold > 0) {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                                } else {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                                }
                            }
                        }
                    }
                } else {
                    // For is_daili false, the standard fields follow the same priority between the
                    // specification's flag and the good's flag.
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_jifen += Double.parseDouble(specifications.getPointsPrice()) * number;
                            sum_shup_price += Double.parseDouble(specifications.getNeedIntegral()) * number;
                            ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                        } else {
                            sum_jifen += number * Double.parseDouble(specifications.getPointsPrice());
                            if (sum_shup_price > 0) {
                                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_jifen += Double.parseDouble(goods.getPointsPrice()) * number;
                                sum_shup_price += Double.parseDouble(goods.getNeedIntegral()) * number;
                                ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                // Example: good A is redeem with points price "10", needed
                                // integral "50" and quantity 1; good B is plain with points price
                                // "4" and quantity 2. After A the label is ¥10.0+50.0积分, and after
                                // B sum_jifen is 18.0 and the label is ¥18.0+50.0积分.
                                sum_jifen += number * Double.parseDouble(goods.getPointsPrice());
                                if (sum_shup_price > 0) {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                                } else {
                                    ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                                }
                            }
                        }
                    }
                }
            }
            ((GoodToBeDeliveredHolder) holder).tv_shop_subtotal_value.setText("¥ " + mListGoodList.get(position).getActualMoney());

            ((GoodToBeDeliveredHolder) holder).tv_total_shop.setText("共" + mListGoodList.get(position).getGoodsList().size() + "件商品");
            // A new nested adapter and layout manager per bind over this order's goods.
            shoppingGoodsListAdapter = new ShoppingGoodsListAdapter(mListGoodList.get(position).getGoodsList(), mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((GoodToBeDeliveredHolder) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
            ((GoodToBeDeliveredHolder) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
            // Same points and balance label rule as the other cards.
            if (mListGoodList.get(position).getPointsPrice() != null) {
                if (Double.parseDouble(mListGoodList.get(position).getPointsPrice()) > 0) {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice() + ",余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice());
                    }
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                    }
                }
            } else {
                if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                    ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                } else {
                    ((GoodToBeDeliveredHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                }
            }

            // The after-sale text and its container are shown or hidden together, using the same
            // is_daili and back-stock length rule as the to-be-received card.
            if ((boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false)) {
                ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                ((GoodToBeDeliveredHolder) holder).lin_apply_for_after_sale.setVisibility(View.GONE);
            } else {
                if (mListGoodList.get(position).getBackStockCheckStatus().length() > 0) {
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                    ((GoodToBeDeliveredHolder) holder).lin_apply_for_after_sale.setVisibility(View.GONE);
                } else {
                    ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setVisibility(View.VISIBLE);
                    ((GoodToBeDeliveredHolder) holder).lin_apply_for_after_sale.setVisibility(View.VISIBLE);
                }
            }

            ((GoodToBeDeliveredHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Passes the whole order to OnReback when a listener is set.
                        onItemListener.OnReback(mListGoodList.get(position));
                    }
                }
            });
            ((GoodToBeDeliveredHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Opens order details after the fast-click guard.
                    startActivity(mListGoodList.get(position));
                }
            });
        }
        // TYPE_TUIKUAN card, used for the refund-type statuses and for status "1" orders that hold
        // a good whose goods status is not "2". It adds the status label, a delete button and an
        // after-sale button that can open refund progress.
        if (holder instanceof GoodRebackPayHolder) {
            RequestBuilder<Drawable> requestBuilder;
            requestBuilder = Glide.with(mContext).load(R.drawable.dianpu).error(R.drawable.noshopping).centerCrop();
            requestBuilder.into(((GoodRebackPayHolder) holder).iv_shop_icon);
            ((GoodRebackPayHolder) holder).tv_goods_shop_name.setText(mListGoodList.get(position).getGoodsList().get(0).getShopName());
            // sum_jifen holds the points price side and sum_shup_price the needed integral side,
            // as in the other non-all cards.
            double sum_shup_price = 0;
            double sum_jifen = 0;

            double sum_gold = 0;
            double sum_price_gold = 0;

            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                double number = Double.parseDouble("" + goods.getNumber());
                Specifications specifications = new Gson().fromJson(goods.getSpecifications(), Specifications.class);
                boolean isdaili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
                if (isdaili) {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_gold += Double.parseDouble(specifications.getMemberPointsPrice().trim()) * number;
                            sum_price_gold += Double.parseDouble(specifications.getMemberNeedPoints()) * number;
                            ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                        } else {
                            // Only the non-redeem specification branch checks the member points
                            // price for null before trimming and parsing it.
                            if (specifications.getMemberPointsPrice() != null) {
                                sum_gold += number * Double.parseDouble(specifications.getMemberPointsPrice().trim());
                                if (sum_price_gold > 0) {
                                    ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                                } else {
                                    ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                                }
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_gold += Double.parseDouble(goods.getMemberPointsPrice().trim()) * number;
                                sum_price_gold += Double.parseDouble(goods.getMemberNeedPoints()) * number;
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold + "+" + sum_price_gold + "积分");
                            } else {
                                sum_gold += number * Double.parseDouble(goods.getMemberPointsPrice().trim());
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_gold);
                            }
                        }
                    }
                } else {
                    if (specifications.getIsRedeem() != null) {
                        if (specifications.getIsRedeem().equals("1")) {
                            sum_jifen += Double.parseDouble(specifications.getPointsPrice()) * number;
                            sum_shup_price += Double.parseDouble(specifications.getNeedIntegral()) * number;
                            ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                        } else {
                            sum_jifen += number * Double.parseDouble(specifications.getPointsPrice());
                            if (sum_shup_price > 0) {
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    } else {
                        if (goods.getIsRedeem() != null) {
                            if (goods.getIsRedeem().equals("1")) {
                                sum_jifen += Double.parseDouble(goods.getPointsPrice()) * number;
                                sum_shup_price += Double.parseDouble(goods.getNeedIntegral()) * number;
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen + "+" + sum_shup_price + "积分");
                            } else {
                                sum_jifen += number * Double.parseDouble(goods.getPointsPrice());
                                ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥" + sum_jifen);
                            }
                        }
                    }
                }
            }
            ((GoodRebackPayHolder) holder).tv_shop_subtotal_value.setText("¥ " + mListGoodList.get(position).getActualMoney());

            ((GoodRebackPayHolder) holder).tv_total_shop.setText("共" + mListGoodList.get(position).getGoodsList().size() + "件商品");
            shoppingGoodsListAdapter = new ShoppingGoodsListAdapter(mListGoodList.get(position).getGoodsList(), mContext);
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((GoodRebackPayHolder) holder).item_shop_list.setLayoutManager(mLinearLayoutManager);
            ((GoodRebackPayHolder) holder).item_shop_list.setAdapter(shoppingGoodsListAdapter);
            if (mListGoodList.get(position).getPointsPrice() != null) {
                if (Double.parseDouble(mListGoodList.get(position).getPointsPrice()) > 0) {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice() + ",余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setText("积分:" + mListGoodList.get(position).getPointsPrice());
                    }
                } else {
                    if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                        ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                    } else {
                        ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                    }
                }
            } else {
                if (Double.parseDouble(mListGoodList.get(position).getIntegralPrice()) > 0) {
                    ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setText("余额:¥ " + mListGoodList.get(position).getIntegralPrice());
                } else {
                    ((GoodRebackPayHolder) holder).tv_shop_price_jifen.setVisibility(View.GONE);
                }
            }

            ((GoodRebackPayHolder) holder).tv_del_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Delete passes only the order number to onDel.
                        onItemListener.onDel(mListGoodList.get(position).getOrderNo());
                    }
                }
            });
            // With is_daili true the after-sale button is hidden here. The status switch below can
            // still make it visible for status "5", and the goods check after that can hide it
            // again.
            if ((boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false)) {
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else {
                if (mListGoodList.get(position).getBackStockCheckStatus().equals("1")) {
                    ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                } else {
                    ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                }
            }

            ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (onItemListener != null) {
                        // Status "5" opens RetrunBackMoneyActivity with the order number under
                        // order_id, and other statuses go to OnReback. Both happen only while a
                        // listener is set, because the null check wraps them.
                        if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("5")) {
                            Intent intent = new Intent(mContext, RetrunBackMoneyActivity.class);
                            intent.putExtra("order_id", mListGoodList.get(position).getOrderNo());
                            mContext.startActivity(intent);
                        } else {
                            onItemListener.OnReback(mListGoodList.get(position));
                        }
                    }
                }
            });

            // The first good's order status picks the label. "6", "8", "9", "5" and "10" each set
            // fixed text and adjust the buttons; "5" also shows the after-sale button, retitles it
            // and hides delete. Any other status leaves the label unchanged.
            if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("6")) {
                ((GoodRebackPayHolder) holder).tv_order_status.setText("取消订单");
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("8")) {
                ((GoodRebackPayHolder) holder).tv_order_status.setText("交易关闭");
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("9")) {
                ((GoodRebackPayHolder) holder).tv_order_status.setText("退款/退货完成");
                ((GoodRebackPayHolder) holder).tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey_text_color_normal));
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("5")) {
                ((GoodRebackPayHolder) holder).tv_order_status.setText("退款/退货");
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.VISIBLE);
                ((GoodRebackPayHolder) holder).tv_del_order.setVisibility(View.GONE);
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setText("查看进度");
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("10")) {
                ((GoodRebackPayHolder) holder).tv_order_status.setText("退款/退货失败");
                ((GoodRebackPayHolder) holder).tv_del_order.setVisibility(View.GONE);
                ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
            }

            // Runs after the status switch, so it overrides it. Any good whose goods status is not
            // "2" greys the label, replaces the item count text and hides after-sale. This is the
            // same test getItemViewType uses to route status "1" orders here.
            for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                if (!goods.getGoodsStatus().equals("2")) {
                    ((GoodRebackPayHolder) holder).tv_order_status.setText("订单已失效");
                    ((GoodRebackPayHolder) holder).tv_order_status.setTextColor(mContext.getResources().getColor(R.color.grey_text_color_normal));
                    ((GoodRebackPayHolder) holder).tv_total_shop.setText("商品已失效,请重新下单");
                    ((GoodRebackPayHolder) holder).tv_apply_for_after_sale.setVisibility(View.GONE);
                }
            }


            ((GoodRebackPayHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isshelf becomes true at the first good whose goods status is not "2". Such
                    // an order shows the notice dialog instead of opening details.
                    boolean isshelf = false;
                    for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                        if (!goods.getGoodsStatus().equals("2")) {
                            isshelf = true;
                            break;
                        }
                    }
                    if (isshelf) {
                        showNologinDialog("温馨提示");
                    } else {
                        startActivity(mListGoodList.get(position));
                    }
                }
            });
        }

        // Footer rows take no order data; the holder draws only from the current footerData.
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.bindHolder(footerData);
        }
    }

    /**
     * Shows a CommonDialog with the given title and a fixed message. Both the positive and the
     * negative handler only dismiss it.
     */
    private void showNologinDialog(String desc) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage("商品已下架，请重新购买")
                .setTitle(desc)
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String content) {
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * A private helper of the adapter, not the Context method, which it calls on mContext. It
     * passes the whole order under order_goods, plus its points price and its integral price as
     * text.
     */
    private void startActivity(AllOrderInfoListBean.UserOrderInfoList orderInfoList) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("order_goods", orderInfoList);
        intent.putExtra("is_order_point", orderInfoList.getPointsPrice());
        intent.putExtra("is_order_integral", orderInfoList.getIntegralPrice() + "");
        mContext.startActivity(intent);
    }

    /**
     * Positions inside the order list are classed by the first good's order status, and the
     * position past the list is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mListGoodList.size()) {
            // An order with no goods gets TYPE_END, so it is inflated and bound as a footer row,
            // and the cards never index into an empty goods list.
            if (mListGoodList.size() == 0 || mListGoodList.get(position).getGoodsList().size() == 0) {
                return TYPE_END;
            }
            // Status "7", and any status not listed below, shares the TYPE_ALL card.
            if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("7")) {
                return TYPE_ALL;
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("1")) {
                // any goods no longer on sale moves the order to the refund list
                int type = TYPE_ALL;
                // Example: goods statuses "2","2" end as TYPE_FUKUAN, while "2","4" switch to
                // TYPE_TUIKUAN at the second good. The goods list is non-empty here, so this
                // branch never returns TYPE_ALL.
                for (AllOrderInfoListBean.UserOrderInfoList.GoodsList goods : mListGoodList.get(position).getGoodsList()) {
                    if (!goods.getGoodsStatus().equals("2")) {
                        type = TYPE_TUIKUAN;
                        break;
                    }
                    type = TYPE_FUKUAN;
                }
                return type;
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("2")) {
                // Status "2" maps to TYPE_FAHUO and status "3" to TYPE_SHOUHUO.
                return TYPE_FAHUO;
            } else if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("3")) {
                return TYPE_SHOUHUO;
            } else {
                // Statuses "5", "6", "8", "9" and "10" use the refund card, where onBindViewHolder
                // gives each its own label.
                if (mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("5") || mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("6") ||
                        mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("8") || mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("9") ||
                        mListGoodList.get(position).getGoodsList().get(0).getOrderStatus().equals("10")) {
                    return TYPE_TUIKUAN;
                } else {
                    return TYPE_ALL;
                }
            }
        }
        // Reached only for the footer position, which exists while footerData is non-null.
        return TYPE_END;
    }

    @Override
    public int getItemCount() {
        // Example: 10 orders with a footer give 11 rows, the footer at position 10; without a
        // footer there are 10 rows.
        return mListGoodList.size() + (footerData == null ? 0 : 1);
    }

    /**
     * Can be set after binding, since every listener reads this field at tap time.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        /**
         * Called only from the to-be-paid card's address button, with the bound position, before
         * the order number is posted on EventBus.
         */
        void onClick(View v, int position);

        /**
         * Receives the whole order from every after-sale button, except in the refund card's
         * status "5" case, which opens the refund screen instead.
         */
        void OnReback(AllOrderInfoListBean.UserOrderInfoList goods);

        void onCancle(String orderno); //取消订单

        void onSure(String orderno); //确定

        void onDel(String orderno); //删除
    }

    /**
     * Looks up its child views once, when the holder is created, so every bind reuses these
     * references. This holder carries the cancel, logistics and after-sale views used by the
     * all-orders card.
     */
    class GoodListAllHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name, tv_shop_subtotal, tv_shop_subtotal_value, tv_edit_address_order;
        TextView tv_cancle_order, tv_total_shop, tv_order_status, tv_apply_for_after_sale, tv_shop_price_jifen;
        RecyclerView item_shop_list;
        ImageView iv_show_shop_pic, iv_shop_icon;

        public GoodListAllHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_edit_address_order = itemView.findViewById(R.id.tv_edit_address_order);
            tv_cancle_order = itemView.findViewById(R.id.tv_cancle_order);
            tv_total_shop = itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_apply_for_after_sale = itemView.findViewById(R.id.tv_apply_for_after_sale);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
        }
    }

    /**
     * Holds the pay, cancel and address buttons and the status label that the to-be-paid card
     * fills from the pay type and pay status.
     */
    class GoodToBePaidHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name, tv_shop_subtotal, tv_shop_subtotal_value;
        TextView tv_payment, tv_total_shop, tv_order_status, tv_cancle_order, tv_edit_address_order, tv_shop_price_jifen;
        RecyclerView item_shop_list;
        ImageView iv_show_shop_pic, iv_shop_icon;

        public GoodToBePaidHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_payment = itemView.findViewById(R.id.tv_payment);
            tv_total_shop = itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_cancle_order = itemView.findViewById(R.id.tv_cancle_order);
            tv_edit_address_order = itemView.findViewById(R.id.tv_edit_address_order);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
        }
    }

    /**
     * Holds the logistics, confirm-receipt and after-sale buttons of the to-be-received card.
     */
    class Goodstobereceived extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name, tv_shop_subtotal, tv_shop_subtotal_value;
        TextView tv_view_logistics, tv_apply_for_after_sale, tv_total_shop, tv_order_status, tv_confirm_receipt, tv_shop_price_jifen;
        RecyclerView item_shop_list;
        ImageView iv_show_shop_pic, iv_shop_icon;

        public Goodstobereceived(@NonNull View itemView) {
            super(itemView);
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_view_logistics = itemView.findViewById(R.id.tv_view_logistics);
            tv_apply_for_after_sale = itemView.findViewById(R.id.tv_apply_for_after_sale);
            tv_confirm_receipt = itemView.findViewById(R.id.tv_confirm_receipt);
            tv_total_shop = itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
        }
    }

    /**
     * Holds the after-sale button and its container, which the to-be-delivered card hides and
     * shows together.
     */
    class GoodToBeDeliveredHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name, tv_shop_subtotal, tv_shop_subtotal_value;
        TextView tv_total_shop, tv_order_status, tv_apply_for_after_sale, tv_shop_price_jifen;
        RecyclerView item_shop_list;
        ImageView iv_show_shop_pic, iv_shop_icon;
        /**
         * Container around the after-sale button; it is shown and hidden in step with the button.
         */
        LinearLayout lin_apply_for_after_sale;

        public GoodToBeDeliveredHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_total_shop = itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_apply_for_after_sale = itemView.findViewById(R.id.tv_apply_for_after_sale);
            lin_apply_for_after_sale = itemView.findViewById(R.id.lin_apply_for_after_sale);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
        }
    }

    /**
     * Holds the delete and after-sale buttons and the status label that the refund card sets from
     * the first good's order status.
     */
    class GoodRebackPayHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_shop_name, tv_shop_subtotal, tv_shop_subtotal_value;
        TextView tv_del_order, tv_total_shop, tv_order_status, tv_apply_for_after_sale, tv_shop_price_jifen;
        RecyclerView item_shop_list;
        ImageView iv_show_shop_pic, iv_shop_icon;

        public GoodRebackPayHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_shop_name = itemView.findViewById(R.id.tv_goods_shop_name);
            item_shop_list = itemView.findViewById(R.id.item_shop_list);
            tv_shop_subtotal = itemView.findViewById(R.id.tv_shop_subtotal);
            tv_shop_subtotal_value = itemView.findViewById(R.id.tv_shop_subtotal_value);
            iv_show_shop_pic = itemView.findViewById(R.id.iv_show_shop_pic);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_del_order = itemView.findViewById(R.id.tv_del_order);
            tv_total_shop = itemView.findViewById(R.id.tv_total_shop);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_apply_for_after_sale = itemView.findViewById(R.id.tv_apply_for_after_sale);
            tv_shop_price_jifen = itemView.findViewById(R.id.tv_shop_price_jifen);
        }
    }


}
