/*
 * Shows the signed-in user's cart as an expandable list of shops and their goods, and lets the
 * user delete lines or change a line's specification and count. initData posts the stored uid to
 * the cart endpoint, turns each shop into a ShoppingCarDataBean group while keeping the raw
 * CartListBean groups in a parallel list, and hands both to ShoppingCarAdapter, whose callbacks
 * lead back into this class. Deletes end in delCart, and spec changes run through
 * getSpecificationInfo, doMainLogic and updateSpecifications; a successful server change calls
 * initData again to reload. Group index i in datas must match index i in mCartBeanList, and goods
 * index j must match raw line j of that group.
 */
package com.it.nystore.page.ui.shoppingcart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.UplacateSpecificationsBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.util.ApiPathUtil;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.RollTextView;
import com.it.nystore.wiget.RoundCornerDialog;

import io.github.wongxd.skulibray.specSelect.SpecSelectFragment;
import io.github.wongxd.skulibray.specSelect.bean.SpecBean;
import io.github.wongxd.skulibray.specSelect.listener.ShowGoodImgListener;
import io.github.wongxd.skulibray.specSelect.listener.SubmitSpecCombListener;
import io.github.wongxd.skulibray.specSelect.sku.ProductModel;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle hooks come from LazyLoadFragment: setContentView supplies the layout and registers
 * for EventBus, finishCreateView runs once the view exists, and lazyLoad starts the cart load. The
 * annotated view fields are filled by ButterKnife.
 */
public class ShoppingCartFragment extends LazyLoadFragment {

    @BindView(R.id.refresh_head)
    RelativeLayout refreshHead;
    @BindView(R.id.elv_shopping_car)
    ExpandableListView lvShoppingCar;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_no_contant)
    LinearLayout llNoContant;
    @BindView(R.id.iv_no_contant)
    ImageView ivNoContant;
    @BindView(R.id.btn_go_shopping)
    Button btnGoShopping;
    @BindView(R.id.rl_no_contant)
    RelativeLayout rl_no_contant;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_tips_cart)
    TextView tvTipsCart;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.rl_bot_all)
    RelativeLayout rlBotAll;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.tv_total_price)
    RollTextView tvTotalPrice;
    @BindView(R.id.btn_go_buy_new)
    Button btnGoBuyNew;

    private Unbinder unbinder;

    private Context context;
    /**
     * Adapter-facing groups, one per shop. They are rebuilt on each cart response, and after a
     * multi-delete confirm they are swapped for the kept groups. Index i pairs with mCartBeanList
     * index i.
     */
    private List<ShoppingCarDataBean.DatasBean> datas = new ArrayList<>();
    /**
     * Recreated by initExpandableListView on every initData call, so its listeners are bound again
     * on each reload.
     */
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Set in onAttach from the host context and passed to the spec dialog and to Glide.
     */
    public HomeActivity activity;
    private ShoppingCartViewModel notificationsViewModel;
    private int loadCount = 0;
    /**
     * The cart line chosen for a spec change. The adapter's onSpecifications callback writes it,
     * and the spec response reads it, so a second tap before that response arrives replaces it.
     */
    private String cart_id;

    /**
     * Cleared and refilled by each getSpecificationInfo response, then wrapped into the SpecBean
     * that doMainLogic shows. The comb strings refer to attribute value ids i and child ids i +
     * 100.
     */
    private List<SpecBean.AttrsBean> attrsBeans = new ArrayList<>();//规格数据
    private List<SpecBean.CombsBean> combsBeans = new ArrayList<>();//规格组合数据
    /**
     * Default image for the spec dialog. It is set for every spec item, so the last item's picture
     * wins.
     */
    private String defeauntpic;
    ApiPathUtil mApiPathUtil = new ApiPathUtil();
    private boolean isPull = false;
    /**
     * Raw server groups in the same order as datas. initDelete and the delete-all path read cart
     * lines from it by the same indexes.
     */
    private List<CartListBean.CartBean> mCartBeanList;
    /**
     * The spec entry whose id matched the submitted comb. It is kept across submits, so it still
     * holds the earlier match when no entry matches.
     */
    private Specifications specifications;
    /**
     * Full spec list from the last response, searched by id in onSubmit. initData creates it just
     * after the adapter whose callback leads to the spec query, so it exists by the time that
     * query's response clears it.
     */
    private List<Specifications> specificationsList;
    /**
     * Passed to the adapter with each setData. It is set true when edit mode is entered and false
     * after a successful delete.
     */
    private boolean is_edit = false;
    private List<CartListBean.CartBean> mCartBeanListDel;
    /**
     * Every cart id the server returned when edit mode was entered. The multi-delete confirm
     * deletes the ones that are not kept.
     */
    private List<String> mListDelet;

    /**
     * Loads the cart for the stored uid and rebuilds the list. The adapter is created first
     * because the response handler calls setData on it.
     */
    private void initData() {
        initExpandableListView();
        // A fresh list replaces any kept list that a multi-delete confirm stored in mCartBeanList.
        mCartBeanList = new ArrayList<>();
        specificationsList = new ArrayList<>();
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        String json = new Gson().toJson(maps);
        // The map becomes a JSON body holding the uid, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getCartList(body)
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Observer<BaseReponse<CartListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<CartListBean> response) {
                        // A response without data leaves the list and both backing lists as they
                        // were.
                        if (response.getData() != null) {
                            // Clearing before refilling keeps repeated loads from stacking groups.
                            // mCartBeanList gets the raw groups in the same order as the loop
                            // below.
                            datas.clear();
                            mCartBeanList.clear();
                            mCartBeanList.addAll(response.getData().getCartList());
                            // Each server shop becomes one group, and the inner loop copies its
                            // lines in order, so goods j of group i is raw line j of mCartBeanList
                            // group i.
                            for (CartListBean.CartBean cartListBean : response.getData().getCartList()) {
                                ShoppingCarDataBean.DatasBean datasBean = new ShoppingCarDataBean.DatasBean();
                                List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsBeanList = new ArrayList<>();
                                datasBean.setStore_name(cartListBean.getShopName());
                                // The numeric shop id is turned into a string by concatenation.
                                datasBean.setStore_id(cartListBean.getShopId() + "");
                                for (CartListBean.CartBean.CartListShopBean cartListShopBean : cartListBean.getList()) {
                                    ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = new ShoppingCarDataBean.DatasBean.GoodsBean();
                                    goodsBean.setGoods_id(cartListShopBean.getGoodsId());
                                    // Image paths from the server are relative, so they get the
                                    // static prefix.
                                    goodsBean.setGoods_image("https://www.shop.example/static" + cartListShopBean.getPicUrl());
                                    goodsBean.setGoods_name(cartListShopBean.getGoodsName());
                                    goodsBean.setGoods_num(cartListShopBean.getGoodsNumber());
                                    goodsBean.setGoods_price(cartListShopBean.getGoodsPrice());
                                    goodsBean.setMemberPrice(cartListShopBean.getMemberPointsPrice());
                                    goodsBean.setMemberPointsPrice(cartListShopBean.getMemberPointsPrice());
                                    goodsBean.setMemberNeedPoints(cartListShopBean.getMemberNeedPoints());
                                    goodsBean.setPointsPrice(cartListShopBean.getPointsPrice());
                                    Log.i("Api", "积分2:" + cartListShopBean.getNeedIntegral());
                                    goodsBean.setNeedIntegral(cartListShopBean.getNeedIntegral());
                                    goodsBean.setGoodsStatus(cartListShopBean.getGoodsStatus());
                                    // This is read from the line's specifications object without a
                                    // null check, so every line must carry one.
                                    goodsBean.setIsRedeem(cartListShopBean.getSpecifications().getIsRedeem());
                                    goodsBean.setCartId(cartListShopBean.getCartId());
                                    goodsBean.setSpecifications(cartListShopBean.getSpecifications());
                                    goodsBeanList.add(goodsBean);
                                }
                                datasBean.setGoods(goodsBeanList);
                                datas.add(datasBean);
                            }
                            // Both lists go to the adapter. It shows datas and keeps the raw
                            // groups alongside.
                            initExpandableListViewData(datas, mCartBeanList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error message containing 401, with the is_skip preference off, counts
                        // as an expired login, and the user is asked to log in again. Any other
                        // failure only shows the empty state. Both branches hide the list and the
                        // bottom bar.
                        if (e.getMessage() != null && e.getMessage().contains("401") && !(boolean) AppSharePreferenceMgr.get(context, "is_skip", false)) {
                            showNologinDialog("登录失效，请重新登录!");
                            rl_no_contant.setVisibility(View.VISIBLE);
                            lvShoppingCar.setVisibility(View.GONE);
                            rlBotAll.setVisibility(View.GONE);
                        } else {
                            rl_no_contant.setVisibility(View.VISIBLE);
                            lvShoppingCar.setVisibility(View.GONE);
                            rlBotAll.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reloads the cart only to record every cart id in mListDelet, which the multi-delete confirm
     * later compares with the kept items. Both lists are recreated here, so entering edit mode
     * again does not stack ids. A failed request leaves mListDelet empty.
     */
    private void initDelData() {

        mCartBeanListDel = new ArrayList<>();
        mListDelet = new ArrayList<>();
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getCartList(body)
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new io.reactivex.Observer<BaseReponse<CartListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<CartListBean> response) {
                        if (response.getData() != null) {
                            mCartBeanListDel.addAll(response.getData().getCartList());
                            for (CartListBean.CartBean cartListBean : response.getData().getCartList()) {
                                for (CartListBean.CartBean.CartListShopBean cartListShopBean : cartListBean.getList()) {
                                    // Collects one id per line across every shop.
                                    mListDelet.add(cartListShopBean.getCartId());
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


    /**
     * Builds the adapter with the bottom-bar views it updates, then wires its three callbacks:
     * single delete, multi delete and spec change.
     */
    private void initExpandableListView() {
        shoppingCarAdapter = new ShoppingCarAdapter(context, llSelectAll, ivSelectAll, btnOrder, btnDelete, rlTotalPrice, tvTotalPrice);
        shoppingCarAdapter.setOnClickListenerEditOrDelete(new ShoppingCarAdapter.OnClickListenerEditOrDelete() {
            @Override
            public void OnClickListenerDelete(int groupPosition, int childPosition) {
                // Both branches open the same confirmation for the cart id at childPosition. Only
                // the last argument changes, depending on whether the shop has one item left.
                if (datas.get(groupPosition).getGoods().size() <= 1) {
                    showDeleteDialog("温馨提示", datas.get(groupPosition).getGoods().get(childPosition).getCartId(), groupPosition);

                } else {
                    showDeleteDialog("温馨提示", datas.get(groupPosition).getGoods().get(childPosition).getCartId(), -1);

                }
            }
        });
        lvShoppingCar.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // The adapter's delete action leads to initDelete, which works out what is kept
                // before asking for confirmation.
                initDelete();
            }
        });

        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String num) {

            }

            @Override
            public void onSpecifications(String goods_id, String id, String goodsNumber) {
                // Stored in the field because the spec response handler opens the dialog, not this
                // callback.
                cart_id = id;
                Log.i("Api", "num:" + goodsNumber);
                // goodsNumber goes through as the initial count that the spec dialog shows.
                getSpecificationInfo(goods_id, goodsNumber);
            }
        });
    }


    /**
     * Shows the list for a non-empty cart and the empty state otherwise. A null list counts as
     * empty.
     */
    private void initExpandableListViewData(List<ShoppingCarDataBean.DatasBean> datas, List<CartListBean.CartBean> cartBeans) {
        if (datas != null && datas.size() > 0) {
            shoppingCarAdapter.setData(datas, cartBeans, is_edit);
            for (int i = 0; i < datas.size(); i++) {
                // Every group is expanded. The click listener below returns true, so taps on a
                // shop header are consumed and the groups never collapse.
                lvShoppingCar.expandGroup(i);
            }
            lvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            //设置底部的编辑布局
            tvEdit.setVisibility(View.VISIBLE);
            // Each non-empty load puts the bar back in normal mode: the edit label reads "编辑", the
            // delete button is hidden, and the total and the order button show.
            tvEdit.setText("编辑");
            rl_no_contant.setVisibility(View.GONE);
            lvShoppingCar.setVisibility(View.VISIBLE);
            rlBotAll.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        } else {
            // With no groups, the edit action is hidden and only the empty view shows.
            tvEdit.setVisibility(View.GONE);
            rl_no_contant.setVisibility(View.VISIBLE);
            lvShoppingCar.setVisibility(View.GONE);
            rlBotAll.setVisibility(View.GONE);
        }
    }


    /**
     * Splits the cart into the items to keep. A whole selected shop is skipped, and in other shops
     * only the unselected goods are kept. The kept groups are new beans, so datas and
     * mCartBeanList stay as they are if the dialog is cancelled.
     */
    private void initDelete() {

        // datasTemp and cartBeanTemp receive the kept shops in step with each other. datasBeanTem
        // stays empty and is only passed on.
        List<ShoppingCarDataBean.DatasBean> datasTemp = new ArrayList<>();
        List<CartListBean.CartBean> cartBeanTemp = new ArrayList<>();
        List<ShoppingCarDataBean.DatasBean> datasBeanTem = new ArrayList<>();
        boolean isHaveSelected = false;
        for (int i = 0; i < datas.size(); i++) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = datas.get(i).getGoods();
            // Assumes mCartBeanList has a group at index i, as initData builds it in step with
            // datas.
            List<CartListBean.CartBean.CartListShopBean> cartListShopBeanList = mCartBeanList.get(i).getList();
            // A selected shop counts as a selection and is left out whole.
            if (datas.get(i).getIsSelect_shop()) {
                isHaveSelected = true;
            } else {
                // An unselected shop gets a new, empty group in both lists, so a shop whose goods
                // are all selected ends up as an empty kept group.
                ShoppingCarDataBean.DatasBean datasBean = new ShoppingCarDataBean.DatasBean();
                datasBean.setStore_id(datas.get(i).getStore_id());
                datasBean.setStore_name(datas.get(i).getStore_name());
                datasBean.setGoods(new ArrayList<ShoppingCarDataBean.DatasBean.GoodsBean>());
                datasTemp.add(datasBean);
                CartListBean.CartBean cartBean = new CartListBean.CartBean();
                cartBean.setShopId(mCartBeanList.get(i).getShopId());
                cartBean.setShopName(mCartBeanList.get(i).getShopName());
                cartBean.setList(new ArrayList<CartListBean.CartBean.CartListShopBean>());
                cartBeanTemp.add(cartBean);
                for (int j = 0; j < goods.size(); j++) {
                    CartListBean.CartBean.CartListShopBean cartListShopBean = cartListShopBeanList.get(j);
                    ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(j);
                    if (goodsBean.getIsSelect()) {
                        isHaveSelected = true;
                    } else {
                        // The last group in each temp list is the one created above for shop i.
                        // Example: shop A is selected, and shop B has b1 selected and b2 not.
                        // datasTemp ends as [B with b2], and isHaveSelected is true.
                        cartBeanTemp.get(datasTemp.size() - 1).getList().add(cartListShopBean);
                        datasTemp.get(datasTemp.size() - 1).getGoods().add(goodsBean);
                    }
                }
            }
        }
        if (isHaveSelected) {//弹框确定，并删除
            showDeleteDialog(datasTemp, cartBeanTemp, datasBeanTem);
        } else {//toast
            // With nothing selected, only a toast is shown and nothing changes.
            ToastUtil.makeText(context, "请选择要删除的商品");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be HomeActivity; any other host makes this cast throw ClassCastException.
        this.activity = ((HomeActivity) context);
    }


    /**
     * 商品规格查询
     */
    private void getSpecificationInfo(String goods_id, String num) {
        // Only the goods id is sent. The response becomes attrsBeans and combsBeans. attrsBeans
        // holds one first-level attribute per run of equal specification names, plus child
        // attributes. combsBeans holds one entry per item, in response order. Attribute value ids
        // follow the item index i, and child value ids use i + 100.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", goods_id);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getSpecificationInfo(body)
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Observer<BaseReponse<List<Specifications>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<List<Specifications>> response) {
                        if (response.getData() != null) {
                            // Lists left over from a previous query are emptied first, so only
                            // this goods' specs reach the dialog.
                            combsBeans.clear();
                            attrsBeans.clear();
                            specificationsList.clear();
                            // The response is kept whole so that onSubmit can find the chosen
                            // entry by id.
                            specificationsList.addAll(response.getData());

                            // attrsBean, values, childValues and childValuesStr live across loop
                            // turns. childValues and childValuesStr stay index-aligned, which the
                            // final de-duplication depends on.
                            SpecBean.AttrsBean attrsBean = new SpecBean.AttrsBean();

                            List<SpecBean.AttrsBean.ValueBean> values = new ArrayList<>();
                            List<SpecBean.AttrsBean.ValueBean> childValues = new ArrayList<>();
                            List<String> childValuesStr = new ArrayList<>();
                            // The item index, used for value ids and comb strings.
                            int i = 0;
                            for (Specifications infoItem : response.getData()) {//遍历一级、二级数据
                                SpecBean.AttrsBean.ValueBean itemValue = new SpecBean.AttrsBean.ValueBean();//规格属性值名称（对应的是商品当前的规格属性）
                                if (i >= 1) {//有重复属性key，不需要初始化规格名称
                                    // A run of the same first-level name goes on: the value is
                                    // appended to the shared attrsBean, which is then added again
                                    // and one of the two copies is removed, so the list
                                    // keeps one entry for the attribute.
                                    if (response.getData().get(i - 1).getSpecification().equals(infoItem.getSpecification())) {
                                        // Example with specification 颜色 on two items, 红 and 蓝,
                                        // neither with a child. Item 0 makes 颜色 with value 红, id
                                        // 0, and comb "0,100". Item 1 appends 蓝 with id 1 here.
                                        // After the add and remove below, attrsBeans still holds a
                                        // single 颜色 with both values, and item 1's comb is
                                        // "1,101".
                                        itemValue.setId(i);//规格属性值id
                                        attrsBean.setKey(infoItem.getSpecification());//规格属性名称
                                        itemValue.setName(infoItem.getSpecificationValue());//渲染属性值名称
                                        values.add(itemValue);

                                        if (response.getData().get(i - 1).getSpecificationValue().equals(infoItem.getSpecificationValue())) {
                                            // When the value also equals the previous item's
                                            // value, the earlier value is dropped and the current
                                            // one (id i) is kept. The previous comb is repointed
                                            // to "i,(i-1)+100", so for i = 1 it becomes "1,100":
                                            // the kept value id with its own child id.
                                            values.remove(values.size() - 1 - 1);//遍历到重复数据，删除
                                            combsBeans.get(i - 1).setComb(i + "," + (i + 99));//更新规格属性的item_id
                                        }
                                        attrsBean.setValue(values);//渲染次级规格属性值的名称

                                        attrsBeans.add(attrsBean);

                                        // The copy just added is removed again, so the attribute
                                        // keeps its place in attrsBeans.
                                        attrsBeans.remove(attrsBeans.lastIndexOf(attrsBean));//删除上一个相同的重复数据（已添加完毕,一级规格属性名称）

                                        if (null != infoItem.getChildSpecification() && infoItem.getChildSpecification().length() > 0) {//属性名称二级
                                            SpecBean.AttrsBean childattrsKey = new SpecBean.AttrsBean();
                                            childattrsKey.setKey((infoItem.getChildSpecificatioName()));//二级规格属性名称
                                            SpecBean.AttrsBean.ValueBean childItemValue = new SpecBean.AttrsBean.ValueBean();//规格属性值名称（对应的是商品当前的规格属性）
                                            childItemValue.setId(i + 100);//赋值二级规格属性值id
                                            childItemValue.setName(infoItem.getChildSpecification());//赋值二级规格属性值名称
                                            childValues.add(childItemValue);
                                            childValuesStr.add(infoItem.getChildSpecification());
                                            childattrsKey.setValue(childValues);//渲染二级规格属性值的名称
                                            // The child key is appended and the entry before it is
                                            // dropped. That entry is the previous item's child
                                            // attribute when that item had a child, so one child
                                            // attribute stays at the end, sharing childValues.
                                            attrsBeans.add(childattrsKey);

                                            attrsBeans.remove(attrsBeans.size() - 1 - 1);//删除上一个相同的重复数据(已添加完毕，二级规格属性名称)
                                        }
                                    } else {//不相同需要从新初始化
                                        // A new specification name starts a fresh first-level
                                        // attribute and a fresh values list. childValues and
                                        // childValuesStr are not reset and keep collecting across
                                        // names.
                                        attrsBean = new SpecBean.AttrsBean();
                                        attrsBean.setKey(infoItem.getSpecification());//规格属性名称
                                        values = new ArrayList<>();
                                        itemValue.setId(i);//规格属性值id
                                        itemValue.setName(infoItem.getSpecificationValue());//渲染属性值名称
                                        values.add(itemValue);
                                        attrsBean.setValue(values);//渲染属性值名称
                                        attrsBeans.add(attrsBean);//添加到attrsBeans

                                        if (null != infoItem.getChildSpecification() && infoItem.getChildSpecification().length() > 0) {//属性名称二级
                                            SpecBean.AttrsBean childattrsKey = new SpecBean.AttrsBean();
                                            childattrsKey.setKey((infoItem.getChildSpecificatioName()));//二级规格属性名称
                                            SpecBean.AttrsBean.ValueBean childItemValue = new SpecBean.AttrsBean.ValueBean();//规格属性值名称（对应的是商品当前的规格属性）
                                            childItemValue.setId(i + 100);//赋值二级规格属性值id
                                            childItemValue.setName(infoItem.getChildSpecification());//赋值二级规格属性值名称
                                            childValues.add(childItemValue);
                                            // childValues.remove takes an index here, not a value.
                                            // The previous item's value sits just before the one
                                            // added now, and childValuesStr drops it too.
                                            if (infoItem.getChildSpecification().equals(response.getData().get(i - 1).getChildSpecification())) {
                                                childValues.remove(childValues.size() - 1 - 1);//遍历到重复数据，删除
                                                childValuesStr.remove(childValuesStr.size() - 1);
                                            }
                                            childValuesStr.add(infoItem.getChildSpecification());
                                            childattrsKey.setValue(childValues);//渲染二级规格属性值的名称
                                            // This branch appends a new child attribute without
                                            // dropping the previous one.
                                            attrsBeans.add(childattrsKey);
                                        }
                                    }
                                } else {//第一次不需要判断
                                    // The first item needs no comparison; it fills the attrsBean
                                    // created before the loop.
                                    attrsBean.setKey(infoItem.getSpecification());//规格属性名称
                                    itemValue.setId(i);//规格属性值id
                                    itemValue.setName(infoItem.getSpecificationValue());//渲染属性值名称
                                    values.add(itemValue);
                                    attrsBean.setValue(values);//渲染属性值名称
                                    attrsBeans.add(attrsBean);//添加到attrsBeans

                                    if (null != infoItem.getChildSpecification() && infoItem.getChildSpecification().length() > 0) {//属性名称二级
                                        SpecBean.AttrsBean childattrsKey = new SpecBean.AttrsBean();
                                        // When the child name equals the first-level name, two
                                        // leading spaces keep the two keys from being equal
                                        // strings.
                                        if( infoItem.getSpecification().equals(infoItem.getChildSpecificatioName())){
                                            childattrsKey.setKey(("  "+infoItem.getChildSpecificatioName()));//二级规格属性名称
                                        }else{
                                            // Concatenating with "" turns a null child name into
                                            // the text "null" instead of passing null.
                                            childattrsKey.setKey((""+infoItem.getChildSpecificatioName()));//二级规格属性名称
                                        }
                                        SpecBean.AttrsBean.ValueBean childItemValue = new SpecBean.AttrsBean.ValueBean();//规格属性值名称（对应的是商品当前的规格属性）
                                        childItemValue.setId(i + 100);//赋值二级规格属性值id
                                        childItemValue.setName((""+infoItem.getChildSpecification()));//赋值二级规格属性值名称
                                        childValues.add(childItemValue);
                                        childValuesStr.add(infoItem.getChildSpecification());

                                        childattrsKey.setValue(childValues);//渲染二级规格属性值的名称
                                        attrsBeans.add(childattrsKey);
                                    }
                                }

                                SpecBean.CombsBean combsBean = new SpecBean.CombsBean();
                                // The item id must be numeric, or Long.parseLong throws
                                // NumberFormatException. The same id is used as the product id
                                // below and is matched against specificationsList in onSubmit.
                                combsBean.setId(Long.parseLong(infoItem.getId()));

                                // With is_daili on, member pricing is used. For memberPointsPrice
                                // "9.9" and memberNeedPoints "100", the price reads "¥ 9.9+100积分",
                                // and the old sale price is shown as well. memberPointsPrice must
                                // parse as a number.
                                if ((boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {
                                    //判断是否会员
                                    if (Double.parseDouble(infoItem.getMemberPointsPrice()) > 0) {
                                        combsBean.setPrice("¥ " + infoItem.getMemberPointsPrice() + "+" + infoItem.getMemberNeedPoints() + "积分");
                                    } else {
                                        combsBean.setPrice("¥ " + infoItem.getMemberPointsPrice());
                                    }
                                    combsBean.setSalePrice("¥ " + infoItem.getSalePrice());//赋值商品规格旧销售价
                                } else {
                                    // Otherwise the sale price is blank. With pointsPrice "5",
                                    // needIntegral "50" gives "¥ 5+50积分" and needIntegral "0"
                                    // gives "¥ 5". A null needIntegral gives the plain price.
                                    if (infoItem.getNeedIntegral() != null) {
                                        combsBean.setSalePrice("");
                                        if (Double.parseDouble(infoItem.getNeedIntegral()) > 0) {
                                            combsBean.setPrice("¥ " + infoItem.getPointsPrice() + "+" + infoItem.getNeedIntegral() + "积分");
                                        } else {
                                            combsBean.setPrice("¥ " + infoItem.getPointsPrice());
                                        }
                                    } else {//非会员、非积分商品
                                        combsBean.setSalePrice("");
                                        combsBean.setPrice("¥ " + infoItem.getPointsPrice());
                                    }

                                }
                                defeauntpic="https://www.shop.example/static" + infoItem.getPicUrl();
                                // The stock string must parse as an int.
                                combsBean.setStock(Integer.parseInt(infoItem.getStock()));
                                combsBean.setSpecImg("https://www.shop.example/static" + infoItem.getPicUrl());

                                combsBean.setProductId(Long.parseLong(infoItem.getId()));
                                combsBean.setProductName(infoItem.getChildSpecificatioName());
                                // Links the comb to value id i and child value id i + 100; item 2,
                                // for example, gives "2,102".
                                combsBean.setComb(i + "," + (i + 100));//赋值属性名称id
                                combsBeans.add(combsBean);

                                // Runs once, on the last item of a list with at least two items.
                                // Later duplicates in childValuesStr are removed from the end,
                                // keeping the first of each, and the trimmed childValues becomes
                                // the value list of the last attribute. Example: [S, M, S] loses
                                // index 2 and becomes [S, M].
                                if (response.getData().size() >= 2 && i == response.getData().size() - 1) {//当前是数据集合最后一组，多余属性值删除

                                    for (int temp1 = 0; temp1 < childValuesStr.size(); temp1++) {
                                        for (int temp2 = (childValuesStr.size() - 1); temp2 > temp1; temp2--) {
                                            if (childValuesStr.get(temp1).equals(childValuesStr.get(temp2))) {

                                                childValues.remove(temp2);//遍历到重复数据，删除
                                                childValuesStr.remove(temp2);
                                                attrsBeans.get(attrsBeans.size() - 1).setValue(childValues);//渲染二级规格属性值的名称
                                            }
                                        }
                                    }
                                }
                                i++;//属性id
                            }
                            // The dialog opens only after every item has been turned into attrs
                            // and combs.
                            doMainLogic(cart_id, num);
                        } else {
                            // A response without data shows the empty cart view instead of a
                            // dialog.
                            rl_no_contant.setVisibility(View.VISIBLE);
                            lvShoppingCar.setVisibility(View.GONE);
                            rlBotAll.setVisibility(View.GONE);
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

    //更新当前购物车列表信息
    private void updateSpecifications(String cart_id, String num, String specifications) {
        // Sends the new count and the chosen spec entry, serialised as a JSON string, for the
        // given cart line. Code "200" reloads the cart; any other code only shows the server
        // message.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        maps.put("goodsNumber", num);
        maps.put("id", cart_id);
        maps.put("specifications", specifications);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().updateSpecifications(body)
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Observer<BaseReponse<UplacateSpecificationsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UplacateSpecificationsBean> response) {
                        if (response.getCode().equals("200")) {
                            ToastUtil.makeText(context, "" + response.getMsg());
                            initData();
                        } else {
                            ToastUtil.makeText(context, "" + response.getMsg());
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
     * 删除商品显示弹窗
     */
    private void showDeleteDialog(String msg, String card_id, int position) {
        // Confirms before deleting one cart line. card_id is captured by the listener and deleted
        // only on the positive button.
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("是否删除当前商品?")
                .setTitle(msg)
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String type) {
                delCart(card_id);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * 未登录提示显示弹窗
     */
    private void showNologinDialog(String msg) {
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("是否前往登录界面").setTitle(msg)
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String type) {
                // Opens the login screen and posts a MessageIntEvent of type 10009 on EventBus for
                // other subscribers.
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                MessageIntEvent event = new MessageIntEvent();
                event.setType(10009);
                EventBus.getDefault().post(event);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }


    /**
     * Shows the spec picker built from attrsBeans and combsBeans, starting at count num, which
     * must parse as an int. On submit, the chosen comb's id finds the matching Specifications
     * entry, which is sent as JSON with the chosen count to updateSpecifications for cart_id.
     */
    public void doMainLogic(String cart_id, String num) {
        //显示属性选择对话框
        SpecBean specBean = new SpecBean();
        specBean.setAttrs(attrsBeans);
        specBean.setCombs(combsBeans);
        SpecSelectFragment fragment = SpecSelectFragment.showDialog(
                activity, defeauntpic,
                null,
                specBean, "该规格已无库存！", Integer.parseInt(num),
                3);
        fragment.setShowGoodImgListener(new ShowGoodImgListener() {
            @Override
            public void displayImg(ImageView iv_img, String imgPath) {
                // Glide fills the dialog's image and shows the launcher icon while it loads.
                Glide.with(activity).load(imgPath).placeholder(R.drawable.ic_launcher).into(iv_img);
            }
        }).setCancleValueText("取消").setShowValueText("确定")
                .setSubmitSpecCombListener(new SubmitSpecCombListener() {
                    @Override
                    public void onSubmit(SpecBean.CombsBean bean, int selectedCount, List<ProductModel.AttributesEntity.AttributeMembersEntity> list) {
                        // Scans the whole list, and the last entry whose id string equals the comb
                        // id wins. With no match, the field keeps its earlier value; if that value
                        // is null, Gson serialises it as "null".
                        for (Specifications specifications1 : specificationsList) {
                            if (specifications1.getId().equals("" + bean.getId())) {
                                specifications = specifications1;
                            }
                        }
                        String specName = new Gson().toJson(specifications);
                        // A count of zero is refused with a toast, and nothing is sent.
                        if (selectedCount > 0) {
                            updateSpecifications(cart_id, selectedCount + "", specName);
                        } else {
                            ToastUtil.makeText(context, "商品数量不能为空");
                        }
                    }

                    @Override
                    public void onSubmitShoppingCart(SpecBean.CombsBean bean, int selectedCount, List<ProductModel.AttributesEntity.AttributeMembersEntity> list) {
                    }
                });


    }

    /**
     * Confirms a multi-delete worked out by initDelete. Outside taps are ignored and keylistener
     * consumes the first Back press, so the dialog closes only through its two buttons.
     */
    private void showDeleteDialog(List<ShoppingCarDataBean.DatasBean> datasTemp, List<CartListBean.CartBean> cartBeanTemp, List<ShoppingCarDataBean.DatasBean> datasBeanTem) {
        View view_dialog = View.inflate(context, R.layout.dialog_two_btn, null);
        TextView tv_message = view_dialog.findViewById(R.id.tv_message);
        TextView tv_confirm = view_dialog.findViewById(R.id.tv_logout_confirm);
        TextView tv_cancel = view_dialog.findViewById(R.id.tv_logout_cancel);
        final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(context, 0, 0, view_dialog, R.style.RoundCornerDialog);
        roundCornerDialog.show();
        roundCornerDialog.setCanceledOnTouchOutside(false);
        roundCornerDialog.setOnKeyListener(keylistener);
        tv_message.setText("确定要删除商品吗？");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            List<String> mtemp = new ArrayList<>();

            @Override
            public void onClick(View v) {
                roundCornerDialog.dismiss();
                // When items are kept, the delete set is every id in mListDelet minus the kept
                // ids. Server ids [a, b, c] with b kept give deletes of a and c, each its own
                // request, and each success reloads the cart.
                if (datasTemp.size() > 0) {
                    for (int i = 0; i < datasTemp.size(); i++) {
                        for (int j = 0; j < datasTemp.get(i).getGoods().size(); j++) {
                            mtemp.add(datasTemp.get(i).getGoods().get(j).getCartId());
                        }
                    }
                    // Every server cart id that is not kept is deleted. It depends on initDelData
                    // having finished loading mListDelet.
                    List<String> list = new ArrayList<>(mListDelet);
                    list.removeAll(mtemp);
                    if (list.size() > 0) {
                        for (String cartId : list) {
                            delCart(cartId);
                        }
                    }
                } else {
                    // Nothing kept means everything was selected, so every line in mCartBeanList
                    // is deleted, using the same indexes as datas.
                    for (int i = 0; i < datas.size(); i++) {
                        for (int j = 0; j < datas.get(i).getGoods().size(); j++) {
                            delCart(mCartBeanList.get(i).getList().get(j).getCartId());
                        }
                    }
                }
                // The kept groups replace the backing lists at once; the reload after a successful
                // delete replaces them again.
                datas = datasTemp;
                mCartBeanList = cartBeanTemp;
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                roundCornerDialog.dismiss();
            }

        });

    }

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true for a Back press that is not a repeat, which consumes it; other keys
            // pass through.
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * Deletes one cart line by id for the stored uid. On code "200" it leaves edit mode, resets
     * the order button label and reloads the cart; on any other code it shows the server message.
     * Transport errors are ignored.
     */
    private void delCart(String id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        maps.put("id", id);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().delCart(body)
                .subscribeOn(Schedulers.io())               // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 回到主线程去处理请求结果
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> response) {
                        if (response.getCode().equals("200")) {
                            ToastUtil.makeText(context, "删除成功");
                            is_edit = false;
                            // The handler already runs on the main thread because of observeOn, so
                            // runOnUiThread runs the update at once.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    btnOrder.setText("去结算(0)");
                                }
                            });
                            initData();
                        } else {
                            ToastUtil.makeText(context, "" + response.getMsg());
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


    @OnClick({R.id.btn_go_buy_new,R.id.btn_order, R.id.btn_go_shopping, R.id.tv_edit,
            R.id.btn_delete, R.id.ll_no_contant, R.id.ll_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Posts a MessageIntEvent of type 10007 for other EventBus subscribers.
            case R.id.btn_go_buy_new:
                MessageIntEvent event = new MessageIntEvent();
                event.setType(10007);
                EventBus.getDefault().post(event);
                break;
            case R.id.btn_order:
                Intent intent = new Intent(context, SubmitOrderActivity.class);
                intent.putExtra("data_from", "2");
                startActivity(intent);
                break;
            case R.id.tv_edit://编辑  1、删除所有；2、重新编辑
                // The label text serves as the mode flag, and "编辑" means normal mode. Entering
                // edit mode shows the delete button and reloads the cart ids through initDelData;
                // leaving it only hides the button again.
                if (tvEdit.getText().toString().equals("编辑")) {//编辑到删除
                    btnDelete.setVisibility(View.VISIBLE);
                    tvEdit.setText("取消");
                    initDelData();
                    is_edit = true;
                } else {
                    btnDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    is_edit = false;
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription made in setContentView, so Setfunction stops receiving events once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(final MessageIntEvent type) {
        // Event 1000100 (an order was paid or sent to pay) reloads the cart, whose ordered lines the
        // server has taken out.
        if (type.getType() == 1000100) {
            // The header is asked to redraw, and then the cart is reloaded.
            refreshHead.postInvalidate();
            initData();
        }
    }


    @Override
    protected int setContentView() {
        // Registers for EventBus here; onDestroyView holds the matching unregister.
        EventBus.getDefault().register(this);
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void finishCreateView(View view) {
        notificationsViewModel =
                ViewModelProviders.of(this).get(ShoppingCartViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // On the first load the adapter does not exist yet. On later loads it resets its order
        // count and the button label before the reload.
        if (shoppingCarAdapter != null) {
            shoppingCarAdapter.setOrderNum();
            btnOrder.setText("结算");
        }
        initData();
    }

}
