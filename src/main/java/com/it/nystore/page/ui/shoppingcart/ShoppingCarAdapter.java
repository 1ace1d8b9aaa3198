/*
 * Drives a two-level shopping cart list in which each group is a store from data and each child is
 * one cart line. The same group and child indices also address the parallel mCartListBean list, so
 * the two lists must stay aligned. Every group bind recomputes the footer: it sums the quantities
 * and prices of selected, status "2", in-stock items into orderNum and total_price. Row controls
 * change the shared beans, send quantity changes through updateCart (whose success reruns the sums
 * in notifichange) and call notifyDataSetChanged to rebind. The order button gathers the selected
 * lines per store and opens one of two order screens.
 */
package com.it.nystore.page.ui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.bean.updateCardBean;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.order.SubmitListOrderActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.RollTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * Footer views belong to the hosting screen. The adapter only sets their text, icons and click
     * listeners, and it sets those listeners again on every group bind.
     */
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    private final Button btnDelete;
    private final RollTextView tvTotalPrice;
    private final RelativeLayout rlTotalPrice;
    /**
     * Shared by the bind-time scan and both select-all click handlers. A click flips it, and the
     * next group bind recomputes it from the items.
     */
    private boolean isSelectAll = false;
    private Button btnOrder;
    /**
     * Store groups with their goods. Group i here and group i in mCartListBean must describe the
     * same store, and child j the same cart line, because both lists are indexed with the same
     * positions.
     */
    private List<ShoppingCarDataBean.DatasBean> data;
    private List<CartListBean.CartBean> mCartListBean;
    /**
     * Reused on every order click: it is cleared, then filled with one CartBean per store that has
     * selected lines, and this same list object is put into the Intent.
     */
    private List<CartListBean.CartBean> mSelectCartListBean;
    private Context context;
    /**
     * Sum of selected quantities shown on the order button. Click handlers adjust it step by step,
     * but every group bind and notifichange reset it to zero and sum it again.
     */
    private int orderNum = 0;
    private boolean is_edit = false;
    private OnClickListenerEditOrDelete onClickListenerEditOrDelete;
    private OnDeleteListener mDeleteListener;
    private OnChangeCountListener mChangeCountListener;
    /**
     * Last computed total, with needmoney already added, passed to the order screen as the
     * total_price extra.
     */
    private double total_price;
    /**
     * Redeem amount summed during one computation, reset to zero at its start and then added into
     * total_price.
     */
    private double needmoney;


    public ShoppingCarAdapter(Context context, LinearLayout llSelectAll, ImageView ivSelectAll, Button
            btnOrder, Button btnDelete, RelativeLayout
                                      rlTotalPrice, RollTextView tvTotalPrice) {
        this.context = context;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.btnDelete = btnDelete;
        this.rlTotalPrice = rlTotalPrice;
        this.tvTotalPrice = tvTotalPrice;
        // data and mCartListBean stay null until setData. getChildrenCount dereferences
        // mCartListBean directly, so setData must come before the list asks for children.
        mSelectCartListBean = new ArrayList<>();
    }

    /**
     * Both lists are replaced by reference, not copied, so later edits here change the caller's
     * objects. In edit mode the selected count is reset.
     */
    public void setData(List<ShoppingCarDataBean.DatasBean> data, List<CartListBean.CartBean> mCartListBean, boolean
            is_edit) {
        this.data = null;
        this.mCartListBean = null;
        this.mCartListBean = mCartListBean;
        this.data = data;
        this.is_edit = is_edit;
        if (this.is_edit) {
            orderNum = 0;
        }
    }

    /**
     * Only clears the counter. The order button text is not updated until the next group bind
     * recalculates.
     */
    public void setOrderNum() {
        orderNum = 0;
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty list both give zero groups, so the adapter can be attached
        // before setData runs.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from mCartListBean, while getChildView reads the goods in data at the
        // same indices. Both lists must therefore hold the same number of entries per group. For
        // example, a store with 3 cart lines here but only 2 goods in data raises an index
        // exception when the third child binds.
        if (mCartListBean.size() > 0) {
            if (mCartListBean.get(groupPosition).getList() != null && mCartListBean.get(groupPosition).getList().size
                    () > 0) {
                return mCartListBean.get(groupPosition).getList().size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the store bean from data, not the CartBean at the same index in mCartListBean.
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Reads the cart line from mCartListBean, whereas getChildView binds its display from the
        // goods in data.
        return mCartListBean.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds reports false to match, since the ids shift
        // whenever items are removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View converView, ViewGroup
            parent) {
        GroupViewHolder groupViewHolder = null;
        if (converView == null) {
            // Inflates with a null parent, so the item root's layout params are not applied during
            // inflation. The holder is stored in the tag so that recycled views can reuse it.
            converView = View.inflate(context, R.layout.item_shopping_car_group, null);
            groupViewHolder = new GroupViewHolder(converView);
            converView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) converView.getTag();
        }

        // Group views read the store name and selection only from data. The cart-side list is used
        // only when binding children and when building the order.
        final ShoppingCarDataBean.DatasBean datasBean = data.get(groupPosition);
        final String shopid = datasBean.getStore_id();
        final String shop_name = datasBean.getStore_name();
        if (shop_name != null) {
            groupViewHolder.tvStoreName.setText(shop_name);
        } else {
            groupViewHolder.tvStoreName.setText("");
        }
        // Derives the store checkbox from its goods, which ends true only if every item is
        // selected. For example, goods selected [true, false] set it to false at the second item
        // and stop the loop. With no goods the loop never runs, and the stored flag is kept.
        for (int i = 0; i < datasBean.getGoods().size(); i++) {
            if (!datasBean.getGoods().get(i).getIsSelect()) {
                datasBean.setIsSelect_shop(false);
                break;
            } else {
                datasBean.setIsSelect_shop(true);
            }
        }
        // Captured as final so that the click handler below toggles from the state shown at bind
        // time, not from the bean's current value.
        final boolean isSelect_shop = datasBean.getIsSelect_shop();
        if (isSelect_shop) {
            groupViewHolder.ivSelect.setImageResource(R.drawable.single_choiced);
        } else {
            groupViewHolder.ivSelect.setImageResource(R.drawable.single_choice);
        }

        groupViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a store adds every item's quantity to orderNum and marks all of its
                // goods, whatever their status or stock. Deselecting subtracts those quantities
                // only while orderNum is still positive. For example, orderNum 2 with item
                // quantities 3 and 4 first becomes -1, and then the guard skips the second item.
                // The rebind triggered below replaces this value with the recomputed sum.
                datasBean.setIsSelect_shop(!isSelect_shop);
                List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBean = datasBean.getGoods();
                for (int i = 0; i < goodsBean.size(); i++) {
                    if (!isSelect_shop) {
                        orderNum += Integer.parseInt(goodsBean.get(i).getGoods_num());
                    } else {
                        if (orderNum > 0) {
                            orderNum = orderNum - Integer.parseInt(goodsBean.get(i).getGoods_num());
                        }
                    }
                    goodsBean.get(i).setIsSelect(!isSelect_shop);
                }
                btnOrder.setText("结算(" + orderNum + ")");
                notifyDataSetChanged();
            }
        });
        // Scans all stores, not just this one, and stops at the first unselected item. isSelectAll
        // ends true only when at least one item exists and every item is selected. When no store
        // has goods, the previous value stays.
        outer:
        for (int group = 0; group < data.size(); group++) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = data.get(group).getGoods();
            for (int position = 0; position < goods.size(); position++) {
                if (!goods.get(position).getIsSelect()) {
                    isSelectAll = false;
                    break outer;
                } else {
                    isSelectAll = true;
                }
            }

        }
        if (isSelectAll) {
            ivSelectAll.setBackgroundResource(R.drawable.single_choiced);
        } else {
            ivSelectAll.setBackgroundResource(R.drawable.single_choice);
        }
        // The select-all icon and its row share the same toggle logic. Selecting adds quantities
        // only for items whose status is "2" and whose quantity fits the stock, but it marks every
        // item selected. The recalculation at the end of the next group bind then overwrites the
        // count with a sum over the selected items that meet those same conditions.
        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < data.get(i).getGoods().size(); j++) {
                            // An item counts only if its quantity is at most its stock and its
                            // status is "2". orderNum is added to here, not reset, so any count
                            // from earlier selections is included in the result.
                            if (Integer.parseInt(data.get(i).getGoods().get(j).getGoods_num()) <= Integer.parseInt(data.get(i).getGoods().get(j).getSpecifications().getStock()) && data.get(i).getGoods().get(j).getGoodsStatus().equals("2")) {
                                orderNum += Integer.parseInt(data.get(i).getGoods().get(j).getGoods_num());
                            }
                        }
                    }
                    btnOrder.setText("结算(" + orderNum + ")");
                    for (int i = 0; i < data.size(); i++) {
                        List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBean = data.get(i).getGoods();
                        for (int j = 0; j < goodsBean.size(); j++) {
                            goodsBean.get(j).setIsSelect(true);
                        }
                    }

                } else {
                    // Deselecting all resets the count to zero directly, because no item stays
                    // selected.
                    orderNum = 0;
                    btnOrder.setText("结算(" + orderNum + ")");
                    for (int i = 0; i < data.size(); i++) {
                        List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBean = data.get
                                (i).getGoods();
                        for (int j = 0; j < goodsBean.size(); j++) {
                            goodsBean.get(j).setIsSelect(false);
                        }
                    }
                }
                notifyDataSetChanged();

            }
        });
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < data.get(i).getGoods().size(); j++) {
                            if (Integer.parseInt(data.get(i).getGoods().get(j).getGoods_num()) <= Integer.parseInt(data.get(i).getGoods().get(j).getSpecifications().getStock()) && data.get(i).getGoods().get(j).getGoodsStatus().equals("2")) {
                                orderNum += Integer.parseInt(data.get(i).getGoods().get(j).getGoods_num());
                            }
                        }
                    }
                    btnOrder.setText("结算(" + orderNum + ")");
                    for (int i = 0; i < data.size(); i++) {
                        List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBean = data.get(i).getGoods();
                        for (int j = 0; j < goodsBean.size(); j++) {
                            goodsBean.get(j).setIsSelect(true);
                        }
                    }

                } else {
                    orderNum = 0;
                    btnOrder.setText("结算(" + orderNum + ")");
                    for (int i = 0; i < data.size(); i++) {
                        List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBean = data.get
                                (i).getGoods();
                        for (int j = 0; j < goodsBean.size(); j++) {
                            goodsBean.get(j).setIsSelect(false);
                        }
                    }

                }
                notifyDataSetChanged();

            }
        });

        // The total and the count are rebuilt from scratch on every group bind. This recalculation
        // is what makes the footer consistent after any of the toggles above set a partial count.
        total_price = 0.00;
        tvTotalPrice.setText("¥0.00");

        orderNum = 0;
        needmoney = 0.00;

        // Only items that are selected, have status "2" and have a quantity within stock are
        // counted. Example without the is_daili flag: quantity 2, PointsPrice "10.5", isRedeem "1"
        // and NeedIntegral "3" give 21 plus needmoney 6, shown as ¥27.00 with orderNum 2.
        for (int group = 0; group < data.size(); group++) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = data.get(group).getGoods();
            for (int position = 0; position < goods.size(); position++) {
                ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(position);
                if (goods.get(position).getIsSelect() && goodsBean.getGoodsStatus().equals("2") && Integer.parseInt(goodsBean.getGoods_num()) <= Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                    Log.i("Api", "测试：选择" + data.size());
                    String goodsnum = data.get(group).getGoods().get(position).getGoods_num();
                    String goodsprice = data.get(group).getGoods().get(position).getGoods_price();
                    orderNum += Integer.parseInt(goods.get(position).getGoods_num());
                    double goodsnumd = Double.parseDouble(goodsnum);
                    // With the is_daili preference set, the unit price is MemberPointsPrice and
                    // the redeem flag comes from the specifications first, using MemberNeedPoints.
                    // A null flag there falls back to the item's own flag with NeedIntegral.
                    // Without the preference the order is reversed: the item's flag is read first,
                    // the specifications flag is the fallback, and both use NeedIntegral.
                    if ((boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {//代理商
                        double goodspricedaili = Double.parseDouble(goodsBean.getMemberPointsPrice());
                        total_price += goodsnumd * goodspricedaili;
                        if (goodsBean.getSpecifications().getIsRedeem() != null) {
                            if (goodsBean.getSpecifications().getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getMemberNeedPoints()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        } else {
                            if (goodsBean.getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        }
                    } else {
                        double goodspricecustomer = Double.parseDouble(data.get(group).getGoods().get(position).getPointsPrice());
                        total_price += goodsnumd * goodspricecustomer;
                        if (goodsBean.getIsRedeem() != null) {
                            if (goodsBean.getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        } else {
                            if (goodsBean.getSpecifications().getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        }
                    }
                }
            }
        }
        total_price += needmoney;
        // The "0.00" pattern always shows two decimals, so 27.0 is shown as 27.00.
        DecimalFormat df2 = new DecimalFormat("0.00");
        tvTotalPrice.setText("¥" + df2.format(total_price));
        btnOrder.setText("结算(" + orderNum + ")");

        // This listener is replaced on every group bind, so the one from the latest bind is the
        // one that runs. It reads data at click time, not at bind time.
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first because the same list instance is refilled and sent on every
                // click.
                mSelectCartListBean.clear();

                List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBeanList = new ArrayList<>();
                for (int group = 0; group < data.size(); group++) {
                    List<CartListBean.CartBean.CartListShopBean> cartListShopBeanList = new ArrayList<>();

                    List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = data.get(group).getGoods();


                    for (int position = 0; position < goods.size(); position++) {
                        ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(position);
                        boolean is_sel = goodsBean.getIsSelect();
                        Log.i("Api", "num:" + goodsBean.getGoods_num());
                        // Uses the same eligibility rule as the total, namely in stock and status
                        // "2". A selected item that fails this rule still shows as checked but is
                        // left out of the order.
                        if (Integer.parseInt(goodsBean.getGoods_num()) <= Integer.parseInt(goodsBean.getSpecifications().getStock()) && goodsBean.getGoodsStatus().equals("2")) {
                            if (is_sel) {
                                // Matches the goods item to its cart line by trimmed cartId within
                                // the same group. A goods bean without a matching line adds
                                // nothing to cartListShopBeanList but is still added to
                                // goodsBeanList.
                                for (int index = 0; index < mCartListBean.get(group).getList().size(); index++) {
                                    if (goodsBean.getCartId().trim().equals(mCartListBean.get(group).getList
                                            ().get(index).getCartId().trim())) {
                                        cartListShopBeanList.add(mCartListBean.get(group).getList().get(index));
                                    }
                                }
                                goodsBeanList.add(goodsBean);
                            }

                        }
                        // On the store's last item, wraps the collected lines into a new CartBean
                        // carrying that store's id and name. Stores with no collected lines are
                        // skipped, and a store with no goods never reaches this check.
                        if (position == goods.size() - 1) {
                            if (cartListShopBeanList.size() > 0) {
                                CartListBean.CartBean cartBean = new CartListBean.CartBean();
                                cartBean.setShopId(mCartListBean.get(group).getShopId());
                                cartBean.setShopName(mCartListBean.get(group).getShopName());
                                cartBean.setList(cartListShopBeanList);
                                mSelectCartListBean.add(cartBean);
                            }
                        }
                    }
                }
                // goodsBeanList decides whether anything was chosen, and the size of
                // mSelectCartListBean picks the screen. More than one store opens
                // SubmitListOrderActivity, while one store, or zero when no cart line matched,
                // opens SubmitOrderActivity.
                if (goodsBeanList.size() > 0) {

                    if (mSelectCartListBean.size() > 1) {
                        Intent ordersubmit = new Intent(context, SubmitListOrderActivity.class);
                        // The list goes in as one Serializable extra, so its CartBean elements
                        // must themselves be serializable when the Intent is parcelled.
                        ordersubmit.putExtra("goodsselect", (Serializable) mSelectCartListBean);
                        ordersubmit.putExtra("total_price", total_price);
                        ordersubmit.putExtra("data_from", "2");
                        context.startActivity(ordersubmit);
                    } else {
                        Intent ordersubmit = new Intent(context, SubmitOrderActivity.class);
                        ordersubmit.putExtra("goodsselect", (Serializable) mSelectCartListBean);
                        ordersubmit.putExtra("total_price", total_price);
                        ordersubmit.putExtra("data_from", "2");
                        context.startActivity(ordersubmit);

                    }

                } else {
                    Toast.makeText(context, "请选择要购买的商品", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Delete only forwards the click to the registered listener. The adapter itself removes
        // nothing.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete();
                }

            }
        });


        return converView;
    }

    /**
     * Same total and count computation as in getGroupView. It runs after a successful quantity
     * update.
     */
    private void notifichange() {

        // Called only from a successful updateCart reply, which is observed on the main thread, so
        // it runs on the UI thread and reads data as it stands at that moment.
        orderNum = 0;
        total_price = 0.00;

        needmoney = 0.00;

        for (int group = 0; group < data.size(); group++) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = data.get(group).getGoods();
            for (int position = 0; position < goods.size(); position++) {
                ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(position);
                if (goods.get(position).getIsSelect() && goodsBean.getGoodsStatus().equals("2") && Integer.parseInt(goodsBean.getGoods_num()) <= Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                    Log.i("Api", "测试：选择" + data.size());
                    String goodsnum = data.get(group).getGoods().get(position).getGoods_num();
                    String goodsprice = data.get(group).getGoods().get(position).getGoods_price();
                    orderNum += Integer.parseInt(goods.get(position).getGoods_num());
                    double goodsnumd = Double.parseDouble(goodsnum);
                    if ((boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {//代理商
                        double goodspricedaili = Double.parseDouble(goodsBean.getMemberPointsPrice());
                        total_price += goodsnumd * goodspricedaili;
                        if (goodsBean.getSpecifications().getIsRedeem() != null) {
                            if (goodsBean.getSpecifications().getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getMemberNeedPoints()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        } else {
                            if (goodsBean.getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        }
                    } else {
                        double goodspricecustomer = Double.parseDouble(data.get(group).getGoods().get(position).getPointsPrice());
                        total_price += goodsnumd * goodspricecustomer;
                        if (goodsBean.getIsRedeem() != null) {
                            Log.i("Api", "积分:" + goodsBean.getNeedIntegral());
                            if (goodsBean.getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        } else {
                            if (goodsBean.getSpecifications().getIsRedeem().equals("1")) {
                                needmoney += Double.parseDouble(goodsBean.getNeedIntegral()) * (Integer.parseInt(goodsBean.getGoods_num()));
                            }
                        }
                    }
                }
            }
        }
        total_price += needmoney;
        DecimalFormat df2 = new DecimalFormat("0.00");
        tvTotalPrice.setText("¥" + df2.format(total_price));
        btnOrder.setText("结算(" + orderNum + ")");
    }

    /**
     * Posts {"id": goods_id} as JSON, subscribes on the io scheduler and observes on the main
     * thread, so the view changes in onNext run on the UI thread. Errors are ignored and leave the
     * row as it was bound.
     */
    private void getSpecificationInfo(String goods_id, final RelativeLayout rel_nodata, final
    RelativeLayout rel_price, final int goods_num, final ImageView iv_select, final String specificationValue,
                                      final String childSpecification, final String good_status, final TextView
                                              tv_showdata, final int pos, final int group, final TextView tv_shixiaobang) {
        Map<String, String> map = new HashMap();
        map.put("id", goods_id);
        Gson gson = new Gson();
        String string = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        BaseRequest.getInstance().getApiServise().getSpecificationInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<Specifications>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<Specifications>> listBaseReponse) {
                // A status other than "2" marks the row as invalid whatever the specifications
                // say. After that, each specification whose value and child value both match this
                // item is checked against the quantity.
                if (listBaseReponse.getData() != null) {
                    if (!good_status.equals("2")) {
                        rel_nodata.setVisibility(View.VISIBLE);
                        rel_price.setVisibility(View.INVISIBLE);
                        iv_select.setVisibility(View.GONE);
                        tv_shixiaobang.setVisibility(View.VISIBLE);
                        tv_showdata.setText("商品已失效，请重新购买");
                    }
                    for (Specifications specifications : listBaseReponse.getData()) {
                        if (specifications.getSpecificationValue().equals(specificationValue) && childSpecification.equals(specifications.getChildSpecification())) {
                            // When the server's stock is below the cart quantity, for example
                            // stock "1" against quantity 3, the bean's stored stock is overwritten
                            // with "1" and the row shows the no-data panel. From then on the
                            // totals skip this item, because its quantity exceeds its stock.
                            if (Integer.parseInt(specifications.getStock()) < goods_num) {
                                data.get(group).getGoods().get(pos).getSpecifications().setStock(specifications.getStock());
                                rel_nodata.setVisibility(View.VISIBLE);
                                rel_price.setVisibility(View.INVISIBLE);
                                iv_select.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false so that taps do not select children. Each row handles its own clicks
        // through the listeners set in getChildView.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
            isLastChild, View converView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (converView == null) {
            converView = View.inflate(context, R.layout.item_shoppingcart, null);
            childViewHolder = new ChildViewHolder(converView);
            converView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) converView.getTag();
        }

        final ShoppingCarDataBean.DatasBean datasBean = data.get(groupPosition);
        final String shopid = datasBean.getStore_id();
        final String shop_name = datasBean.getStore_name();
        final boolean isSelect_shop = datasBean.getIsSelect_shop();


        // The goods bean drives the display and the edits, and the matching cart line below
        // receives the same quantity writes.
        final ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = datasBean.getGoods().get(childPosition);

        Log.i("Api", groupPosition + ":" + childPosition + mCartListBean.toString());
        // Taken from mCartListBean at the same indices as goodsBean, so the two refer to the same
        // cart line only while the lists are aligned.
        final CartListBean.CartBean.CartListShopBean cartListShopBean = mCartListBean.get(groupPosition).getList()
                .get(childPosition);

        final String photourl = goodsBean.getGoods_image();
        final String goods_id = goodsBean.getGoods_id();
        final String goods_name = goodsBean.getGoods_name();
        final String goods_price = goodsBean.getGoods_price();

        // A network request starts on every child bind, including each rebind caused by
        // notifyDataSetChanged.
        getSpecificationInfo(goods_id, childViewHolder.rel_nodata, childViewHolder.rel_price, Integer.parseInt(goodsBean
                .getGoods_num()), childViewHolder.ivSelect, goodsBean.getSpecifications().getSpecificationValue(),
                goodsBean.getSpecifications().getChildSpecification(), goodsBean.getGoodsStatus(), childViewHolder
                        .tv_showdata, childPosition, groupPosition, childViewHolder.tv_shixiaobang);

        final String goods_num = goodsBean.getGoods_num();
        final boolean isSelect = goodsBean.getIsSelect();

        // Glide shows the icon_gwc drawable when loading the photo fails.
        Glide.with(context).load(photourl).error(R.drawable
                .icon_gwc).into(childViewHolder.ivPhoto);
        if (goods_name != null) {
            childViewHolder.tvName.setText(goods_name);
        } else {
            childViewHolder.tvName.setText("");
        }


        // Passes the group and child positions to the listener. The adapter's lists are not
        // changed here.
        childViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerEditOrDelete != null) {
                    onClickListenerEditOrDelete.OnClickListenerDelete(groupPosition, childPosition);
                }
            }
        });

        // Resets the horizontal scroll so that a recycled row starts unscrolled instead of keeping
        // the previous item's scroll offset.
        childViewHolder.scrollView_item.scrollTo(0, 0);
        // With is_daili set and isRedeem "1", the price line is an HTML string: MemberPointsPrice
        // on top, with the MemberNeedPoints amount in a smaller grey font below it. The separate
        // original-price view is hidden in that case.
        if ((boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {//代理商
            if ("1".equals(goodsBean.getIsRedeem())) {
                if (goodsBean.getMemberPointsPrice() != null) {
                    String ss = "¥" + goodsBean.getMemberPointsPrice() + " <br/><font size=\"6\" color=\"#8A8A8A\">+" + goodsBean.getMemberNeedPoints() + "积分</font><br/>   ";
                    childViewHolder.tvPriceValue.setText(Html.fromHtml(ss));
                } else {
                    childViewHolder.tvPriceValue.setText("");
                }
                childViewHolder.tv_original_price.setText("+ " + goodsBean.getMemberNeedPoints() + "积分");
                childViewHolder.tv_original_price.getPaint().setFlags(0);
                childViewHolder.tv_original_price.setVisibility(View.GONE);
            } else {
                if (goodsBean.getMemberPointsPrice() != null) {
                    childViewHolder.tvPriceValue.setText(goodsBean.getMemberPointsPrice());
                } else {
                    childViewHolder.tvPriceValue.setText("");
                }
                // A null MemberPointsPrice hides the original price, as does one equal to
                // goods_price. Otherwise the original price is shown with a strike-through.
                if (goodsBean.getMemberPointsPrice() == null || Double.parseDouble(goods_price) == Double.parseDouble(goodsBean.getMemberPointsPrice())) {
                    childViewHolder.tv_original_price.setVisibility(View.GONE);
                } else {
                    childViewHolder.tv_original_price.setText("¥ " + goods_price);
                    childViewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } else {//非代理商
            // Without is_daili, a redeemable item has any "¥" stripped from NeedIntegral before it
            // is shown, and both sides of the > 0 test produce the same price layout. A
            // NeedIntegral that does not parse as a number throws NumberFormatException here.
            if ("1".equals(goodsBean.getIsRedeem())) {
                if (Double.parseDouble(goodsBean.getNeedIntegral().replace("¥", "").trim()) > 0) {
                    childViewHolder.tv_original_price.setText(goodsBean.getNeedIntegral().trim().replace("¥", "").trim() + " 积分");
                    childViewHolder.tv_original_price.getPaint().setFlags(0);
                    childViewHolder.tv_original_price.setVisibility(View.GONE);
                    String ss = "¥" + goodsBean.getPointsPrice() + "<br/><font size=\"6\" color=\"#8A8A8A\">+" + goodsBean.getNeedIntegral().trim().replace("¥", "").trim() + " 积分</font><br/>   ";

                    childViewHolder.tvPriceValue.setText(Html.fromHtml(ss));
                } else {
                    childViewHolder.tv_original_price.setText(goodsBean.getNeedIntegral().trim().replace("¥", "").trim() + " 积分");
                    childViewHolder.tv_original_price.getPaint().setFlags(0);
                    childViewHolder.tv_original_price.setVisibility(View.GONE);
                    String ss = "¥" + goodsBean.getPointsPrice() + "<br/><font size=\"6\" color=\"#8A8A8A\">+" + goodsBean.getNeedIntegral().trim().replace("¥", "").trim() + " 积分</font><br/>  ";
                    childViewHolder.tvPriceValue.setText(Html.fromHtml(ss));
                }
            } else {
                // Non-redeemable items show PointsPrice as plain text. Through string
                // concatenation, a null value appears as "null".
                childViewHolder.tvPriceValue.setText("" + goodsBean.getPointsPrice());
            }

        }


        // Removed before setText so that filling in the bound quantity does not fire the previous
        // row's watcher and send an update.
        if (childViewHolder.textWatcher != null) {
            childViewHolder.tvEditBuyNumber.removeTextChangedListener(childViewHolder.textWatcher);
        }
        if (goods_num != null) {
            childViewHolder.tvEditBuyNumber.setText(goods_num);
            // Places the cursor after the number so that further typing appends to it.
            childViewHolder.tvEditBuyNumber.setSelection(childViewHolder.tvEditBuyNumber.getText().length());
        } else {
            childViewHolder.tvEditBuyNumber.setText("");
        }

        // The subtract control's background is white above quantity 1 and grey at 1, in line with
        // the subtract handler, which refuses to go below 1.
        if (Integer.valueOf(goodsBean.getGoods_num()) > 1) {
            childViewHolder.rel_del_bg.setBackgroundResource(R.color.white);
        } else {
            childViewHolder.rel_del_bg.setBackgroundResource(R.color.grey_line_bg);
        }

        int count = Integer.parseInt(goods_num);

        // A new watcher is added on every bind, after the previous bind's watcher was removed
        // above, so a recycled EditText keeps only the current row's watcher.
        childViewHolder.tvEditBuyNumber.addTextChangedListener(childViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text, for example after the user clears the field, is ignored, and nothing
                // is stored or sent until a number is entered.
                if (s.length() > 0) {
                    Gson gson = new Gson();
                    String specifications = gson.toJson(goodsBean.getSpecifications());

                    // Text longer than 10 characters is ignored entirely, so nothing is stored or
                    // sent for it.
                    if (s.toString().length() > 10) {
                        return;
                    } else if (Integer.parseInt(s.toString()) > Integer.parseInt(goodsBean.getSpecifications()
                            .getStock())) {
                        // drop the last typed digit, which pushed the amount over the stock
                        s.delete(s.toString().length() - 1, s.toString().length());
                        ToastUtil.makeText(context, "输入的数量已经大于库存数量");
                        if (mChangeCountListener != null) {
                            mChangeCountListener.onChangeCount(goods_id);
                        }
                        // s.delete re-enters afterTextChanged with the shorter text. The write
                        // below stores what remains, and only if it is within stock.
                        if (s.length() > 0 && Integer.parseInt(s.toString()) <= Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                            // Writes only while groupPosition and childPosition still index into
                            // mCartListBean.
                            if (mCartListBean.size() > 0 && groupPosition <= mCartListBean.size() - 1 && mCartListBean
                                    .get(groupPosition).getList().size() >= 1 && mCartListBean.get(groupPosition)
                                    .getList().size() - 1 >= childPosition) {
                                // The same count goes into the goods bean, the cart line and the
                                // data entry, and then updateCart sends it. The footer totals
                                // change only after the server replies with code "200".
                                goodsBean.setGoods_num("" + Integer.parseInt(s.toString()));
                                cartListShopBean.setGoodsNumber("" + Integer.parseInt(s.toString()));
                                data.get(groupPosition).getGoods().get(childPosition).setGoods_num("" + Integer
                                        .parseInt(s.toString()));
                                datasBean.setGoods(datasBean.getGoods());
                                data.set(groupPosition, datasBean);
                                updateCart(mCartListBean.get(groupPosition).getList().get(childPosition).getCartId()
                                        , "" + Integer.parseInt(s.toString()),
                                        specifications);
                            }

                        }
                    } else {


                        // In-range input notifies the listener first, then stores and sends the
                        // new count. For example, with stock "5", typing "3" stores and sends 3,
                        // while typing "7" goes to the over-stock branch above.
                        if (mChangeCountListener != null) {
                            mChangeCountListener.onChangeCount(goods_id);
                        }
                        if (Integer.parseInt(s.toString()) <= Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                            if (mCartListBean.size() > 0 && groupPosition <= mCartListBean.size() - 1 && mCartListBean
                                    .get(groupPosition).getList().size() >= 1 && mCartListBean.get(groupPosition)
                                    .getList().size() - 1 >= childPosition) {
                                goodsBean.setGoods_num("" + Integer.parseInt(s.toString()));
                                cartListShopBean.setGoodsNumber("" + Integer.parseInt(s.toString()));
                                data.get(groupPosition).getGoods().get(childPosition).setGoods_num("" + Integer
                                        .parseInt(s.toString()));
                                datasBean.setGoods(datasBean.getGoods());
                                data.set(groupPosition, datasBean);
                                updateCart(mCartListBean.get(groupPosition).getList().get(childPosition).getCartId()
                                        , "" + Integer.parseInt(s.toString()), specifications);
                            }
                        }

                    }
                }
            }
        });

        childViewHolder.tv_specifications.setText(goodsBean.getSpecifications().getSpecificationValue() + " " +
                goodsBean.getSpecifications().getChildSpecification());
        childViewHolder.tv_specifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarDataBean.DatasBean.GoodsBean goodsBean1 = datasBean.getGoods().get(childPosition);
                // A specification change is offered only for status "2" items within stock. The
                // listener receives the goods id, the cart id and the cart line's current quantity
                // string.
                if (goodsBean1.getGoodsStatus().equals("2") && Integer.parseInt(goodsBean.getGoods_num()) <=
                        Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onSpecifications(goods_id, mCartListBean.get(groupPosition)
                                .getList()
                                .get
                                        (childPosition).getCartId(), mCartListBean
                                .get(groupPosition)
                                .getList().get
                                        (childPosition).getGoodsNumber());

                    }
                }

            }
        });

        if (isSelect) {
            childViewHolder.ivSelect.setImageResource(R.drawable.single_choiced);
        } else {
            childViewHolder.ivSelect.setImageResource(R.drawable.single_choice);
        }
        childViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarDataBean.DatasBean.GoodsBean goodsBean1 = datasBean.getGoods().get(childPosition);
                if (goodsBean1.getGoodsStatus().equals("2") && Integer.parseInt(goodsBean.getGoods_num()) <=
                        Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                    // Opening the detail page follows the same eligibility rule, and a tap on any
                    // other row does nothing.
                    Intent goods_item = new Intent(context, GoodsDetailsActivity.class);
                    goods_item.putExtra("goodsid", "" + goods_id);
                    goods_item.putExtra("shop_id", "" + mCartListBean.get(groupPosition).getShopId());
                    context.startActivity(goods_item);
                }

            }
        });
        childViewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the bind-time isSelect value. Deselecting subtracts this item's
                // quantity while orderNum is positive and clears the store flag. Selecting leaves
                // orderNum alone and relies on the rebind from notifyDataSetChanged to recount.
                goodsBean.setIsSelect(!isSelect);
                datasBean.getGoods().get(childPosition).setGoods_num("" + goodsBean.getGoods_num());
                datasBean.setGoods(datasBean.getGoods());
                data.set(groupPosition, datasBean);
                if (isSelect) {
                    if (orderNum > 0) {
                        orderNum = orderNum - Integer.parseInt(goodsBean.getGoods_num());
                    }
                    datasBean.setIsSelect_shop(false);
                }
                notifyDataSetChanged();
            }
        });

        childViewHolder.ivEditAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one only if the result stays within stock, so quantity 5 with stock "5"
                // shows a toast and stores nothing. notifyDataSetChanged runs before updateCart,
                // so the row shows the new number before the server answers. onChangeCount fires
                // in both cases.
                Integer num = Integer.valueOf(goodsBean.getGoods_num()) + 1;
                if (num > Integer.parseInt(goodsBean.getSpecifications().getStock())) {
                    ToastUtil.makeText(context, "库存没有这么多");
                } else {
                    goodsBean.setGoods_num("" + num);
                    cartListShopBean.setGoodsNumber("" + num);
                    notifyDataSetChanged();
                    Gson gson = new Gson();
                    String specifications = gson.toJson(goodsBean.getSpecifications());
                    updateCart(mCartListBean.get(groupPosition).getList().get(childPosition).getCartId(), "" + num,
                            specifications);
                }
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goods_id);
                }

            }
        });
        childViewHolder.ivEditSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts only down to 1. At 1 a toast appears and nothing is sent, but the list
                // still rebinds.
                Integer num = Integer.valueOf(goodsBean.getGoods_num());
                if (num > 1) {
                    num = num - 1;
                    goodsBean.setGoods_num("" + num);
                    cartListShopBean.setGoodsNumber("" + num);
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(goods_id);
                    }
                    Gson gson = new Gson();
                    String specifications = gson.toJson(goodsBean.getSpecifications());
                    updateCart(mCartListBean.get(groupPosition).getList().get(childPosition).getCartId(), "" + num,
                            specifications);
                } else {
                    Toast.makeText(context, "商品不能再减少了", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            }
        });

        // The last item of a store shows viewLast instead of the regular divider view. Both
        // visibilities are set because the row may be recycled from another position.
        if (childPosition == data.get(groupPosition).getGoods().size() - 1) {
            childViewHolder.view.setVisibility(View.GONE);
            childViewHolder.viewLast.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.view.setVisibility(View.VISIBLE);
            childViewHolder.viewLast.setVisibility(View.GONE);
        }
        return converView;
    }


    private void setInput(EditText editText, String text) {
        editText.setText(text);
    }

    //---------------提示对话框---------------
    private void showNologinDialog(String title) {

        // Builds a dialog with a fixed message and the given title, and both of its buttons only
        // dismiss it.
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("商品已下架，请重新购买").setTitle(title).setSingle(false).setOnClickBottomListener(new CommonDialog
                .OnClickBottomListener() {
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
     * Posts the uid from preferences, goodsNumber, the cart id and the specifications JSON. Code
     * "200" reruns notifichange to refresh the footer, other codes show the server message in a
     * toast, and network errors are ignored.
     */
    private void updateCart(String cart_id, String good_sum, String specifications) {
        Map<String, Object> map = new HashMap();
        map.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        map.put("goodsNumber", good_sum);
        map.put("id", cart_id);
        map.put("specifications", specifications);
        Gson gson = new Gson();
        String string = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
        BaseRequest.getInstance().getApiServise().updateCart(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<updateCardBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<updateCardBean> number) {
                Log.i("Api", "cesssssss");
                if (number.getCode().equals("200")) {
                    Log.i("Api", "cesssssss");
                    notifichange();
                } else {
                    ToastUtil.makeText(context, "" + number.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each listener is optional, and every call site checks it for null before invoking it.
     */
    public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete
                                                       onClickListenerEditOrDelete) {
        this.onClickListenerEditOrDelete = onClickListenerEditOrDelete;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.mChangeCountListener = changeCountListener;
    }

    public interface OnClickListenerEditOrDelete {
        public void OnClickListenerDelete(int groupPosition, int childPosition);
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * onChangeCount fires after add, subtract and typed-quantity edits, even when add is refused
     * for lack of stock. onSpecifications fires when an eligible row's specification text is
     * tapped.
     */
    public interface OnChangeCountListener {
        void onChangeCount(String goods_id);

        void onSpecifications(String goodsid, String cartid, String num);
    }


    /**
     * Fields are filled by ButterKnife through the generated ViewBinding, so they must stay
     * non-private and keep these ids.
     */
    static class GroupViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_shop_icon)
        ImageView iv_shop_icon;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll)
        LinearLayout ll;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views are looked up by hand. textWatcher holds the watcher added on the latest bind so that
     * the next bind can remove it.
     */
    static class ChildViewHolder {
        ImageView ivSelect;
        ImageView ivPhoto;
        TextView delete;
        TextView tvName;
        TextView tvPriceKey;
        TextView tvPriceValue;
        EditText tvEditBuyNumber;
        ImageView ivEditAdd;
        ImageView ivEditSubtract;
        View view;
        View viewLast;
        TextView tv_specifications;
        RelativeLayout rel_del_bg;
        RelativeLayout rel_nodata;
        RelativeLayout rel_price;
        LinearLayout ll_item;
        TextView tv_original_price;
        TextView tv_shixiaobang;
        TextView tv_showdata;
        HorizontalScrollView scrollView_item;
        TextWatcher textWatcher;

        ChildViewHolder(View view) {
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPriceKey = (TextView) view.findViewById(R.id.tv_price_key);
            tvPriceValue = (TextView) view.findViewById(R.id.tv_price_value);
            tvEditBuyNumber = (EditText) view.findViewById(R.id.tv_edit_buy_number);
            ivEditAdd = (ImageView) view.findViewById(R.id.iv_edit_add);
            ivEditSubtract = (ImageView) view.findViewById(R.id.iv_edit_subtract);
            this.view = view.findViewById(R.id.view);
            viewLast = view.findViewById(R.id.view_last);
            tv_specifications = (TextView) view.findViewById(R.id.tv_specifications);
            rel_del_bg = (RelativeLayout) view.findViewById(R.id.rel_del_bg);
            delete = (TextView) view.findViewById(R.id.delete);
            rel_nodata = (RelativeLayout) view.findViewById(R.id.rel_nodata);
            rel_price = (RelativeLayout) view.findViewById(R.id.rel_price);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            scrollView_item = (HorizontalScrollView) view.findViewById(R.id.scrollView_item);
            tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
            tv_shixiaobang = (TextView) view.findViewById(R.id.tv_shixiaobang);
            tv_showdata = (TextView) view.findViewById(R.id.tv_showdata);
        }
    }

}
