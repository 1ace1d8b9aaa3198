/*
 * Shows one product's detail page and lets the user add it to the cart or buy it at once. initView
 * takes the goods id from the intent and starts three requests whose main-thread callbacks fill
 * the page: details with prices, pictures and the spec-picker model, the specification list, and
 * the first page of comments. Those callbacks write the shared fields that doMainLogic later reads
 * to open the spec picker. The picker's submit callbacks resolve the chosen Specifications entry,
 * then either post an add-to-cart request or build a one-item order and open checkout.
 */
package com.it.nystore.ui.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.it.nystore.R;
import com.it.nystore.adapter.DetailPicListAdapter;
import com.it.nystore.adapter.SpecificationsListAdapter;
import com.it.nystore.adapter.goods.ItemRecommendAdapter;
import com.it.nystore.adapter.goods.NetworkImageHolderView;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.AddCartUserBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.bean.goods.GoodsDetailListBean;
import com.it.nystore.bean.goods.GoodsDetailShowBean;
import com.it.nystore.bean.goods.RecommendGoodsBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.goods.GoodsConfigFragment;
import com.it.nystore.ui.fragment.goods.GoodsDetailWebFragment;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.ui.shop.ShoppingActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.TimeUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.AutoSplitTextView;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.amap.DensityUtil;
import com.it.nystore.wiget.crip.CircleImageView;
import com.it.nystore.wiget.goods.SlideDetailsLayout;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.SpacesItemDecoration;
import com.youth.banner.Banner;

import io.github.wongxd.skulibray.specSelect.SpecSelectFragment;
import io.github.wongxd.skulibray.specSelect.bean.SpecBean;
import io.github.wongxd.skulibray.specSelect.listener.ShowGoodImgListener;
import io.github.wongxd.skulibray.specSelect.listener.SubmitSpecCombListener;
import io.github.wongxd.skulibray.specSelect.sku.ProductModel;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * describe: 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    public FrameLayout fl_content;
    public GoodsDetailWebFragment goodsInfoWebFragment;//商品介绍
    public GoodsConfigFragment goodsConfigFragment;//一般常见问题和活动
    /**
     * Host whose vp_content, tv_title and psts_tabs are toggled by onStatucChanged when the
     * slide-details panel opens or closes.
     */
    public GoodsDetailActivity activity;
    public LinearLayout ll_activity;
    public TextView tv_goods_title, tv_new_price, tv_old_price, tv_current_goods;
    public TextView tv_good_detail_buy, tv_good_detail_shop_cart, tv_good_detail_shop;
    public LinearLayout ll_current_goods;
    public LinearLayout ll_comment, ll_empty_comment, ll_use2_comment, ll_use1_comment;
    /**
     * Gallery banner filled by setLoopView from the comma-separated gallery string of the product
     * details.
     */
    public ConvenientBanner vp_item_goods_img;//商品图片轮播
    //推荐
    public ConvenientBanner vp_recommend;
    public LinearLayout ll_pull_up;
    public TextView tv_good_comment, tv_comment_count, tv_comment_msg_one,
            tv_user_name_one, tv_create_time_one, tv_comment_msg_two, tv_user_name_two, tv_create_time_two;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.vp_recommend)
    ConvenientBanner vpRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_avatar_two)
    CircleImageView ivAvatarTwo;
    private TextView tv_current_express;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_current_goods)
    TextView tvCurrentGoods;
    @BindView(R.id.guigelist)
    RecyclerView guigelist;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_ensure)
    ImageView ivEnsure;
    @BindView(R.id.tv_show_spec_num)
    TextView tvShowSpecNum;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;
    @BindView(R.id.tv_current_express)
    TextView tvCurrentExpress;
    @BindView(R.id.tv_current_address)
    AutoSplitTextView tvCurrentAddress;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_good_comment)
    TextView tvGoodComment;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @BindView(R.id.tv_comment_msg_two)
    TextView tvCommentMsgTwo;
    @BindView(R.id.tv_user_name_two)
    TextView tvUserNameTwo;
    @BindView(R.id.tv_create_time_two)
    TextView tvCreateTimeTwo;
    @BindView(R.id.ll_empty_comment)
    LinearLayout llEmptyComment;
    @BindView(R.id.ll_use2_comment)
    LinearLayout llUse2Comment;
    @BindView(R.id.tv_comment_msg)
    TextView tvCommentMsg;
    @BindView(R.id.tv_user_name_one)
    TextView tvUserNameOne;
    @BindView(R.id.tv_create_time_one)
    TextView tvCreateTimeOne;
    @BindView(R.id.ll_use1_comment)
    LinearLayout llUse1Comment;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.ll_current_address)
    LinearLayout llCurrentAddress;
    @BindView(R.id.ll_current_goods)
    LinearLayout llCurrentGoods;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    RecyclerView recyListDetailPic;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    public TextView tv_shop;
    private FloatingActionButton fab_up_slide;
    private Context mContext;
    private ScrollView sv_goods_info;//商品介绍布局
    private LinearLayout ll_goods_detail;//商品介绍
    private LinearLayout ll_goods_config;//规格参数和售后问题(一般常见问题和活动)
    private PagerSlidingTabStrip psts_tabs;
    private TextView tv_goods_detail, tv_goods_config;
    private View v_tab_cursor;//商品介绍和规格参数的下划线
    /**
     * Index of the selected tab; scrollCursor moves the underline to nowIndex times the cursor
     * width and colours that tab red.
     */
    private int nowIndex;//当前项
    /**
     * Current x offset of the tab underline, kept so the next animation starts where the previous
     * one ended.
     */
    private float fromX;
    private AutoSplitTextView tv_current_address;
    private ImageView iv_back;
    private FragmentManager fragmentManager;
    private List<TextView> tabTextList;
    private FragmentTransaction fragmentTransaction;
    private Fragment nowFragment;
    private DetailPicListAdapter detailPicListAdapter;
    private LayoutInflater inflater;
    /**
     * Detail picture paths split from getDetailsPicUrl. The list is created in initView and shared
     * with detailPicListAdapter, so the details callback appends to it and notifies the adapter
     * instead of replacing it.
     */
    private List<String> mListPic;
    private CircleImageView iv_avatar_two, iv_avatar;
    private Banner banner;

    /**
     * Filled by the specification request; doMainLogic's submit callbacks search it for the entry
     * whose id matches the chosen combination.
     */
    private List<Specifications> specificationsList;
    private SpecificationsListAdapter specificationsListAdapter;
    /**
     * Goods id from the "goodsid" intent extra, sent with every request and with the comment
     * screen intent.
     */
    private String goodsId;
    /**
     * Starts as the "shop_id" intent extra and is overwritten with the shop id from the product
     * details once they arrive; tv_shop passes it to the shop screen.
     */
    private String shop_id;
    /**
     * Receives every comment of the first page fetched by findCommentList and is recreated on each
     * call.
     */
    private List<GoodCommentListBean.CommentListBean> commentListBeans;
    /**
     * Null until the details request returns. While it is null, doMainLogic returns without
     * opening the picker; addCart and GotoBuy read shop and goods data from it.
     */
    private GoodsDetailShowBean goodsDetailShowBean;
    /**
     * Built fresh by each GotoBuy call to pass a single shop and item to checkout in the same
     * nested shape as cart selections.
     */
    private List<CartListBean.CartBean.CartListShopBean> cartListShopBeans;
    private List<CartListBean.CartBean> mSelectCartListBean;
    /**
     * Currently chosen specification. It starts as the first entry of the specification list and
     * is replaced when a submitted combination id matches an entry; if none matches, the previous
     * value stays and is what addCart serialises and GotoBuy prices.
     */
    private Specifications specifications;
    /**
     * Holds the subscriptions of the details and comment requests so onDestroy can cancel them
     * before the views go away.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 初始化布局
     */
    @Override
    protected int initLayout() {

        // Layout inflated for this activity; all findViewById and @BindView lookups resolve
        // against it.
        return R.layout.fragment_goods_info;
    }

    /**
     * 逻辑实现代码
     */
    public void doMainLogic(int type) {

        // Opens the spec picker with the attributes and combinations built from the last details
        // response. type goes to the picker through showDialog and setType. Callers pass 1 from
        // the cart button, 2 from the buy button, and 3 from the current-goods row and from event
        // type 1001. Both submit callbacks first check login, then resolve the chosen
        // Specifications entry by id. They require a count above zero before calling GotoBuy or
        // addCart.
        SpecBean attrsBean = new SpecBean();
        attrsBean.setAttrs(attrsBeans);
        attrsBean.setCombs(combsBeans);

        Log.i("Api", combsBeans.size() + "");
        for (SpecBean.CombsBean combsBean : combsBeans
        ) {
            Log.i("Api", "combsBean" + combsBean.getId());
        }

        // Before the details response arrives the picker would have no picture or combinations, so
        // the call does nothing.
        if (goodsDetailShowBean == null) {
            return;
        }
        // The picture URL is the fixed image host prefix joined with the product's picUrl path;
        // the text argument is the message shown for a combination with no stock.
        SpecSelectFragment.showDialog((AppCompatActivity) mContext, "https://img.shop.example/static" + goodsDetailShowBean.getPicUrl(), null, attrsBean,
                "该规格已无库存！", 0, type)
                .setShowGoodImgListener(new ShowGoodImgListener() {
                    @Override
                    public void displayImg(ImageView imageView, String url) {
                        // Loads the picker's product picture, showing the launcher icon until the
                        // load finishes.
                        Glide.with(mContext).load(url).placeholder(R.drawable.ic_launcher).into(imageView);
                    }
                }).setCancleValueText("加入购物车").setShowValueText("立即购买").setType(type).setSubmitSpecCombListener(new SubmitSpecCombListener() {
            @Override
            public void onSubmit(SpecBean.CombsBean bean, int count, List<ProductModel.AttributesEntity.AttributeMembersEntity> checkValues) {

                // The "is_login" preference gates both actions; when it is false or missing, the
                // login prompt is shown and nothing else happens.
                if (!(Boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                // bean.getId() is turned into text before being compared with the String id of
                // each Specifications entry. For example, combination id 57 selects the entry
                // whose id is "57". The loop does not stop at the first match, so with duplicate
                // ids the last one wins.
                for (Specifications specification : specificationsList
                ) {
                    Log.i("Api", "ces:" + specification.getId() + bean.getId());
                    if (specification.getId().equals("" + bean.getId())) {
                        specifications = specification;

                    }
                }

                // A zero count from the picker only shows a toast; GotoBuy needs a positive count
                // because it multiplies the unit price by it.
                if (count > 0) {
                    // 立即购买
                    GotoBuy(count);
                } else {
                    ToastUtil.makeText(mContext, "商品数量不能为空");
                }

            }

            @Override
            public void onSubmitShoppingCart(SpecBean.CombsBean bean, int count, List<ProductModel.AttributesEntity.AttributeMembersEntity> checkValues) {
                if (!(Boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                //加入购物车
                for (Specifications specification : specificationsList
                ) {
                    Log.i("Api", "ces:" + specification.getId() + bean.getId());
                    if (specification.getId().equals("" + bean.getId())) {

                        specifications = specification;
                    }
                }
                if (count > 0) {
                    addCart(count, bean);
                } else {
                    ToastUtil.makeText(mContext, "商品数量不能为空");
                }

            }
        });
    }

    //弹出未登录弹窗
    private void showNologinDialog() {
        // Two-button prompt. The positive button opens LoginActivity; both buttons dismiss the
        // dialog and leave this screen open underneath.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage("是否前往登录界面")
                .setTitle("该功能需要登录才能使用")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String msg) {

                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        commonDialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                })
                .show();
    }

    //加入购物车
    private void addCart(int count, SpecBean.CombsBean bean) {
        // Sends the cart item to the server. The body carries the stored uid, the goods id, the
        // shop id from the details, the quantity, the chosen specifications as a JSON string, and
        // goodsPrice cut out of the combination's display price. Success shows a toast only; any
        // other code shows the server message, and a network failure is ignored.
        Gson gson = new Gson();
        // specifications is serialised on its own, so the server receives it as a string value
        // inside the outer JSON object rather than as a nested object.
        String specificationsJsonStr = gson.toJson(specifications);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        params.put("goodsId", goodsId);
        params.put("shopId", goodsDetailShowBean.getShopId());
        params.put("goodsNumber", count);
        params.put("specifications", specificationsJsonStr);
        // goodsPrice is cut from the display string the same way for both preference values. The
        // code takes the text after "¥" (or from the start when there is none), up to "+" if
        // present, then drops both yen signs and trims. "¥ 12.5+30积分" gives "12.5". "￥12.5" has no
        // half-width sign, so indexOf returns -1 and the cut starts at 0, which also gives "12.5".
        if (!(Boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {
            if (bean.getPrice().contains("+")) {
                params.put("goodsPrice", bean.getPrice().substring(bean.getPrice().indexOf("¥") + 1, bean.getPrice().indexOf("+")).replace("¥", "").replace("￥", "").trim());
            } else {
                params.put("goodsPrice", bean.getPrice().substring(bean.getPrice().indexOf("¥") + 1, bean.getPrice().length()).replace("¥", "").replace("￥", "").trim());
            }


        } else {
            if (bean.getPrice().contains("+")) {
                params.put("goodsPrice", bean.getPrice().substring(bean.getPrice().indexOf("¥") + 1, bean.getPrice().indexOf("+")).replace("¥", "").replace("￥", "").trim());
            } else {
                params.put("goodsPrice", bean.getPrice().substring(bean.getPrice().indexOf("¥") + 1, bean.getPrice().length()).replace("¥", "").replace("￥", "").trim());
            }

        }

        // The whole map, specifications string included, becomes one JSON object sent as
        // application/json.
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise()
                .addCart(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<AddCartUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<AddCartUserBean> response) {

                        // The server reports success with the string code "200"; any other code is
                        // treated as a failure and its message is shown.
                        if (response.getCode().equals("200")) {

                            ToastUtil.makeText(mContext, "添加购物车成功");

                        } else {
                            ToastUtil.makeText(mContext, "" + response.getMsg());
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
     * Fetches the goods' specification list, sending {"id": goodsId}. A non-empty result replaces
     * specificationsList and makes the first entry the current specifications. It also shows that
     * entry's name pair in tv_current_goods and lays the spec chips out in one row. Null or empty
     * data, and errors, leave everything as it was.
     */
    private void initDatas(String goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise()
                .getSpecificationInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<List<Specifications>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<List<Specifications>> response) {
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            // Clearing first keeps a repeated response from doubling the list. The
                            // adapter holds this same list object, so only notifyDataSetChanged is
                            // needed afterwards.
                            specificationsList.clear();
                            tv_current_goods.setText("请选择:" + response.getData().get(0).getSpecification() + "  " + response.getData().get(0).getChildSpecificatioName());
                            specifications = response.getData().get(0);
                            specificationsList.addAll(response.getData());

                            // The span count equals the number of specifications, so all of them
                            // sit in one row; 3 entries give 3 columns. GridLayoutManager rejects
                            // a span count below 1, which the non-empty check above rules out.
                            GridLayoutManager layoutManager = new GridLayoutManager(activity, specificationsList.size());
                            guigelist.setLayoutManager(layoutManager);

                            guigelist.setAdapter(specificationsListAdapter);

                            specificationsListAdapter.notifyDataSetChanged();
                            // Shows the total number of selectable specifications, e.g.
                            // "共有3个规格可选择" for three entries.
                            tv_show_spec_num.setText("共有" + specificationsList.size() + "个规格可选择");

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

    //立即购买

    private void GotoBuy(int count) {
        // Wraps the chosen specification in the nested cart shape (one shop holding one item) that
        // SubmitOrderActivity reads from the "goodsselect" extra. It then computes total_price and
        // opens checkout. specifications must be set and its price fields must parse as numbers,
        // or Double.parseDouble throws.
        mSelectCartListBean = new ArrayList<>();
        cartListShopBeans = new ArrayList<>();
        CartListBean.CartBean cartBean = new CartListBean.CartBean();
        cartBean.setShopName(goodsDetailShowBean.getShopName());
        cartBean.setShopId(goodsDetailShowBean.getShopId());
        CartListBean.CartBean.CartListShopBean cartListShopBean = new CartListBean.CartBean.CartListShopBean();
        cartListShopBean.setGoodsId("" + goodsId);
        cartListShopBean.setShopName(goodsDetailShowBean.getShopName());
        cartListShopBean.setGoodsName(goodsDetailShowBean.getGoodsName());
        cartListShopBean.setGoodsNumber("" + count);
        // The unit price stored in the item is the product's retail price from the details, while
        // total_price below comes from the chosen specification's price fields.
        cartListShopBean.setGoodsPrice("" + goodsDetailShowBean.getRetailPrice());
        cartListShopBean.setGoodsStatus("" + goodsDetailShowBean.getSTATUS());
        cartListShopBean.setPicUrl("" + specifications.getPicUrl());
        cartListShopBean.setIsRedeem("" + goodsDetailShowBean.getIsRedeem());
        cartListShopBean.setMemberNeedPoints("" + specifications.getMemberNeedPoints());
        cartListShopBean.setMemberPrice(specifications.getMemberPointsPrice());
        cartListShopBean.setMemberPointsPrice(specifications.getMemberPointsPrice());
        cartListShopBean.setNeedIntegral(specifications.getNeedIntegral());
        cartListShopBean.setPointsPrice(specifications.getPointsPrice());
        cartListShopBean.setSpecifications(specifications);
        cartListShopBean.setUpdatedTime(goodsDetailShowBean.getCreatedTime());
        cartListShopBeans.add(cartListShopBean);
        cartBean.setList(cartListShopBeans);
        mSelectCartListBean.add(cartBean);
        Intent intent = new Intent(mContext, SubmitOrderActivity.class);
        // The list travels as a Serializable extra, so every bean inside it has to be serialisable
        // for the intent to be delivered.
        intent.putExtra("goodsselect", (Serializable) mSelectCartListBean);
        // With "is_daili" set, the total is the member points price times count; "45.5" and 2 give
        // 91.0. Otherwise both branches below use the points price times count.
        if ((Boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {

            intent.putExtra("total_price", Double.parseDouble(specifications.getMemberPointsPrice()) * count);
        } else {
            if (goodsDetailShowBean.getNeedIntegral() != null) {
                intent.putExtra("total_price", Double.parseDouble(specifications.getPointsPrice()) * count);

            } else {
                intent.putExtra("total_price", Double.parseDouble(specifications.getPointsPrice()) * count);
            }
        }
        startActivity(intent);
    }

    /**
     * One-button variant used when the details request returns code "145". It tells the user the
     * goods are off the shelf, and its button closes this screen as well as the dialog.
     */
    private void showNologinDialog(String title) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage("商品已下架，请重新购买")
                .setTitle(title)
                .setSingle(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String msg) {
                        finish();
                        commonDialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fetches product details with {"goodsId": goodsId} and fills the top of the page. Code "145"
     * triggers the off-shelf dialog. Otherwise, when data is present, it sets the title, prices,
     * shipping text, address, gallery and detail pictures. It also rebuilds attrsBeans and
     * combsBeans from getCategoryList for the spec picker. A null response, null data and errors
     * change nothing.
     */
    private void initData(String goodsId) {

        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise()
                .getGoodsDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsDetailShowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetailShowBean> response) {
                        if (response != null) {
                            // goodsDetailShowBean is replaced before the code check, so even a
                            // "145" response overwrites earlier details with its data.
                            goodsDetailShowBean = response.getData();
                            if (response.getCode().equals("145")) {
                                showNologinDialog("温馨提示");
                            } else if (goodsDetailShowBean != null) {
                                tv_goods_title.setText(goodsDetailShowBean.getGoodsName());

                                // With the "is_daili" preference on, getIsRedeem() == 1 shows the
                                // retail price struck through above the member price plus grey
                                // points. Other goods show one red price if retail and member
                                // prices are equal, and otherwise both prices with the retail one
                                // struck through.
                                if ((Boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {
                                    if (goodsDetailShowBean.getIsRedeem() == 1) {

                                        tv_old_price.setText("¥ " + goodsDetailShowBean.getRetailPrice());
                                        tv_old_price.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                                        // Sizes are converted from sp to pixels and set in pixel
                                        // units; the struck price uses 6 and the current price
                                        // uses 7.
                                        tv_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 6));
                                        // Html.fromHtml lets the points part appear grey inside
                                        // the same text, so "¥ 45+200积分" shows "200积分" in grey.
                                        String s = "¥ " + goodsDetailShowBean.getMemberPointsPrice() + "+<font color= \"#8A8A8A\">" + goodsDetailShowBean.getMemberNeedPoints() + "积分</font>";
                                        tv_new_price.setText(Html.fromHtml(s));
                                        tv_new_price.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                                        tv_new_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 7));
                                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                    } else {
                                        // The prices are compared as numbers, so "10" and "10.00"
                                        // count as equal; both strings must parse or
                                        // Double.parseDouble throws.
                                        if (Double.parseDouble(goodsDetailShowBean.getRetailPrice()) == Double.parseDouble(goodsDetailShowBean.getMemberPointsPrice())) {

                                            tv_old_price.setText("¥" + goodsDetailShowBean.getMemberPointsPrice());
                                            tv_new_price.setVisibility(View.GONE);
                                            tv_old_price.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                                            tv_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 7));
                                        } else {

                                            tv_old_price.setText("¥" + goodsDetailShowBean.getRetailPrice());
                                            tv_new_price.setText("¥" + goodsDetailShowBean.getMemberPointsPrice());
                                            tv_old_price.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                                            tv_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 6));
                                            tv_new_price.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                                            tv_new_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 7));
                                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                        }
                                    }

                                } else {

                                    // Without the preference, redeemable goods show the points
                                    // price in red and the needed points as smaller grey text.
                                    // Other goods show only the points price, with the old price
                                    // hidden.
                                    if (goodsDetailShowBean.getIsRedeem() == 1) {

                                        tv_new_price.setText("+" + goodsDetailShowBean.getNeedIntegral() + "积分");
                                        tv_old_price.setText("¥ " + goodsDetailShowBean.getPointsPrice());
                                        tv_old_price.setVisibility(View.VISIBLE);
                                        tv_new_price.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
                                        tv_new_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 6));
                                        tv_old_price.setTextColor(context.getResources().getColor(R.color.red_DE5217));
                                        tv_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 7));
                                    } else {

                                        tv_new_price.setText("¥ " + goodsDetailShowBean.getPointsPrice());
                                        tv_new_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(context, 7));
                                        tv_old_price.setVisibility(View.GONE);
                                    }


                                }
                                // The details' shop id takes over from the intent's value for the
                                // shop button.
                                shop_id = "" + goodsDetailShowBean.getShopId();
                                // The shipping text is always the fixed free-shipping label and is
                                // not read from the response.
                                tv_current_express.setText("包邮");
                                tv_current_address.setText(goodsDetailShowBean.getShippingAddress());

                                setLoopView(goodsDetailShowBean.getGallery());
                                // Both lists are cleared so a repeated response rebuilds the
                                // picker model instead of appending to it; doMainLogic reads them
                                // by reference.
                                combsBeans.clear();
                                attrsBeans.clear();
                                // Detail pictures are appended to mListPic without clearing it,
                                // one entry per comma-separated path; getDetailsPicUrl must not be
                                // null.
                                String[] picList = goodsDetailShowBean.getDetailsPicUrl().split(",");
                                for (int i = 0; i < picList.length; i++) {

                                    mListPic.add(picList[i]);
                                }
                                detailPicListAdapter.notifyDataSetChanged();
                                // Builds the picker model from the category rows, processed in
                                // order with count as the row index. Rows with the same
                                // getSpecification as the row before share one AttrsBean. Each
                                // row's value gets id count and its child value gets id count +
                                // 100. Every row becomes a CombsBean whose comb "count,count+100"
                                // links its value to its child value; row 2 gives "2,102". objects
                                // collects the child values of every row and is shared by all
                                // child AttrsBeans.
                                SpecBean.AttrsBean attrsBean = new SpecBean.AttrsBean();
                                List<SpecBean.AttrsBean.ValueBean> valueBeans = new ArrayList<>();
                                List<SpecBean.AttrsBean.ValueBean> objects = new ArrayList<>();
                                List<String> secondList = new ArrayList<>();
                                // count is both the row index and the base of the value ids, and
                                // it is incremented only at the very end of each pass.
                                int count = 0;
                                for (GoodsDetailListBean categoryListBean : response.getData().getCategoryList()
                                ) {
                                    SpecBean.AttrsBean.ValueBean valueBean = new SpecBean.AttrsBean.ValueBean();

                                    // Row 0 has no predecessor, so it always starts the first
                                    // attribute; later rows are compared with row count - 1.
                                    if (count >= 1) {
                                        // When the specification matches the previous row's, the
                                        // value is added to the current attribute's list instead
                                        // of opening a new attribute.
                                        if (response.getData().getCategoryList().get(count - 1).getSpecification().equals(categoryListBean.getSpecification())) {


                                            valueBean.setId(count);
                                            attrsBean.setKey(categoryListBean.getSpecification());
                                            valueBean.setName(categoryListBean.getSpecificationValue());
                                            valueBeans.add(valueBean);
                                            // A non-blank value equal to the previous row's value
                                            // is merged. At count 1 with valueBeans [x(id 0), x(id
                                            // 1)], x(id 0) is dropped and x(id 1) kept. Row 0's
                                            // comb is then rewritten to "1,100", so both rows
                                            // point at value id 1 while keeping their own child
                                            // ids 100 and 101.
                                            if (response.getData().getCategoryList().get(count - 1).getSpecificationValue().trim().length() > 0 && response.getData().getCategoryList().get(count - 1).getSpecificationValue().equals(categoryListBean.getSpecificationValue())) {

                                                // count - (count - (size - 1) + 1) always reduces to
                                                // size - 2, the element added just before this row's
                                                // value.
                                                valueBeans.remove(count - (count - (valueBeans.size() - 1) + 1));

                                                // count + 99 equals (count - 1) + 100, the previous
                                                // row's child value id, so only the first part of
                                                // that comb changes.
                                                combsBeans.get(count - 1).setComb(count + "," + (count + 99));
                                            }
                                            attrsBean.setValue(valueBeans);
                                            // attrsBean is already in attrsBeans from the row that
                                            // opened this group, so adding and removing the last
                                            // element leaves the list unchanged; the new values
                                            // reach the picker through the shared object.
                                            attrsBeans.add(attrsBean);
                                            attrsBeans.remove(attrsBeans.size() - 1);

                                            // A child value is appended to the shared objects
                                            // list. The temporary attrsBean2 is added and removed
                                            // again, so the value reaches the picker only through
                                            // the child attribute added earlier that also holds
                                            // objects.
                                            if (categoryListBean.getChildSpecification() != null && categoryListBean.getChildSpecification().length() > 0) {

                                                SpecBean.AttrsBean attrsBean2 = new SpecBean.AttrsBean();
                                                attrsBean2.setKey(categoryListBean.getChildSpecificatioName());
                                                SpecBean.AttrsBean.ValueBean valueBean2 = new SpecBean.AttrsBean.ValueBean();
                                                valueBean2.setId(count + 100);
                                                valueBean2.setName(categoryListBean.getChildSpecification());
                                                objects.add(valueBean2);
                                                secondList.add(categoryListBean.getChildSpecification());
                                                attrsBean2.setValue(objects);
                                                attrsBeans.add(attrsBean2);

                                                attrsBeans.remove(attrsBeans.size() - 1);
                                            }

                                        } else {

                                            // A different specification opens a new attribute with
                                            // its own value list, starting with this row's value.
                                            attrsBean = new SpecBean.AttrsBean();
                                            attrsBean.setKey(categoryListBean.getSpecification());
                                            valueBeans = new ArrayList<>();
                                            valueBean.setId(count);
                                            valueBean.setName(categoryListBean.getSpecificationValue());
                                            valueBeans.add(valueBean);
                                            attrsBean.setValue(valueBeans);
                                            attrsBeans.add(attrsBean);
                                            if (categoryListBean.getChildSpecification() != null && categoryListBean.getChildSpecification().length() > 0) {

                                                SpecBean.AttrsBean attrsBean2 = new SpecBean.AttrsBean();
                                                attrsBean2.setKey(categoryListBean.getChildSpecificatioName());
                                                SpecBean.AttrsBean.ValueBean valueBean2 = new SpecBean.AttrsBean.ValueBean();
                                                valueBean2.setId(count + 100);
                                                valueBean2.setName(categoryListBean.getChildSpecification());
                                                objects.add(valueBean2);

                                                // If this row's child value equals the previous
                                                // row's, the earlier of the two is dropped from
                                                // objects, so [c(100), c(101)] becomes [c(101)].
                                                // This branch runs only for count >= 1, so count - 1
                                                // is a valid index.
                                                if (categoryListBean.getChildSpecification().equals(response.getData().getCategoryList().get(count - 1).getChildSpecification())) {

                                                    objects.remove(objects.size() - 1 - 1);
                                                }
                                                secondList.add(categoryListBean.getChildSpecification());
                                                attrsBean2.setValue(objects);

                                                attrsBeans.add(attrsBean2);
                                            }
                                        }
                                    } else {

                                        // Row 0 fills the initial attrsBean and valueBeans and
                                        // adds them. When the row has a child value, a second
                                        // attribute holding objects follows it.
                                        attrsBean.setKey(categoryListBean.getSpecification());
                                        valueBean.setId(count);
                                        valueBean.setName(categoryListBean.getSpecificationValue());
                                        valueBeans.add(valueBean);
                                        attrsBean.setValue(valueBeans);
                                        attrsBeans.add(attrsBean);
                                        if (categoryListBean.getChildSpecification() != null && categoryListBean.getChildSpecification().length() > 0) {

                                            SpecBean.AttrsBean attrsBean2 = new SpecBean.AttrsBean();
                                            // 子规格名与规格名相同时加空格区分
                                            if (categoryListBean.getSpecification().equals(categoryListBean.getChildSpecificatioName())) {
                                                // With specification and child name both "尺码", the
                                                // keys become "尺码" and "  尺码".
                                                attrsBean2.setKey("  " + categoryListBean.getChildSpecificatioName());
                                            } else {
                                                attrsBean2.setKey("" + categoryListBean.getChildSpecificatioName());
                                            }
                                            SpecBean.AttrsBean.ValueBean valueBean2 = new SpecBean.AttrsBean.ValueBean();
                                            valueBean2.setId(count + 100);
                                            valueBean2.setName("" + categoryListBean.getChildSpecification());
                                            objects.add(valueBean2);
                                            secondList.add(categoryListBean.getChildSpecification());
                                            attrsBean2.setValue(objects);

                                            attrsBeans.add(attrsBean2);
                                        }
                                    }
                                    // Each row becomes one selectable combination, carrying the
                                    // row id as both its id and its product id.
                                    SpecBean.CombsBean combsBean = new SpecBean.CombsBean();
                                    Log.i("Api", "cess" + categoryListBean.getId());
                                    combsBean.setId(categoryListBean.getId());


                                    // Price strings are computed twice. The second block below
                                    // always sets the price, so its value is the one kept, while a
                                    // sale price set only here survives where the second block
                                    // sets none. Formats are "¥ P+N积分" when points are added and
                                    // "¥ P" otherwise; parseDouble needs the points fields to be
                                    // numeric.
                                    if ((Boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {
                                        if (goodsDetailShowBean.getIsRedeem() == 1) {
                                            if (Double.parseDouble(categoryListBean.getMemberNeedPoints()) > 0) {

                                                combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice() + "+" + categoryListBean.getMemberNeedPoints() + "积分");
                                            } else {
                                                combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice());
                                            }
                                            combsBean.setSalePrice("¥ " + categoryListBean.getSalePrice());

                                        } else {
                                            combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice());
                                            combsBean.setSalePrice("¥ " + categoryListBean.getSalePrice());
                                        }


                                    } else {

                                        if (categoryListBean.getNeedIntegral() != null) {
                                            if (goodsDetailShowBean.getIsRedeem() == 1) {
                                                combsBean.setSalePrice("");
                                                if (Double.parseDouble(categoryListBean.getPointsPrice()) > 0) {

                                                    combsBean.setPrice("¥ " + categoryListBean.getPointsPrice() + "+" + categoryListBean.getNeedIntegral() + "积分");
                                                } else {
                                                    combsBean.setPrice("¥ " + categoryListBean.getPointsPrice());
                                                }
                                            } else {
                                                combsBean.setSalePrice("");
                                                combsBean.setPrice("¥ " + categoryListBean.getPointsPrice());
                                            }
                                        } else {
                                            combsBean.setSalePrice("");
                                            combsBean.setPrice("¥ " + categoryListBean.getPointsPrice());
                                        }

                                    }

                                    // Final price. With "is_daili", redeemable goods with member
                                    // points above 0 get "¥ member price+points积分". Without it,
                                    // redeemable goods with NeedIntegral above 0 get "¥ points
                                    // price+NeedIntegral积分". Other goods get "￥points price", with
                                    // the full-width sign and no space. addCart later cuts
                                    // goodsPrice out of this string.
                                    if ((Boolean) AppSharePreferenceMgr.get(context, "is_daili", false)) {
                                        if (goodsDetailShowBean.getIsRedeem() == 1) {
                                            if (Double.parseDouble(categoryListBean.getMemberNeedPoints()) > 0) {

                                                combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice() + "+" + categoryListBean.getMemberNeedPoints() + "积分");
                                                combsBean.setSalePrice("¥ " + categoryListBean.getSalePrice());
                                            } else {
                                                combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice());

                                            }

                                        } else {
                                            combsBean.setPrice("¥ " + categoryListBean.getMemberPointsPrice());
                                            combsBean.setSalePrice("¥ " + categoryListBean.getSalePrice());
                                        }


                                    } else {

                                        if (categoryListBean.getNeedIntegral() != null) {
                                            if (goodsDetailShowBean.getIsRedeem() == 1) {
                                                combsBean.setSalePrice("");
                                                if (Double.parseDouble(categoryListBean.getNeedIntegral()) > 0) {

                                                    combsBean.setPrice("¥ " + categoryListBean.getPointsPrice() + "+" + categoryListBean.getNeedIntegral() + "积分");
                                                } else {
                                                    combsBean.setPrice("¥ " + categoryListBean.getPointsPrice());
                                                }
                                            } else {
                                                combsBean.setSalePrice("");
                                                combsBean.setPrice("￥" + categoryListBean.getPointsPrice());
                                            }
                                        } else {
                                            combsBean.setSalePrice("");
                                            combsBean.setPrice("￥" + categoryListBean.getPointsPrice());
                                        }

                                    }

                                    // The spec image URL is the same image host prefix plus the
                                    // row's picUrl path.
                                    combsBean.setStock(categoryListBean.getStock());
                                    combsBean.setSpecImg("https://img.shop.example/static" + categoryListBean.getPicUrl());
                                    combsBean.setProductId(categoryListBean.getId());
                                    combsBean.setProductName(goodsDetailShowBean.getGoodsName());
                                    // This is set after any merge above, so the previous row may
                                    // have had its comb rewritten while this row still gets its
                                    // own "count,count+100".
                                    combsBean.setComb(count + "," + (count + 100));
                                    combsBeans.add(combsBean);


                                    // After the last of at least two rows, duplicate child names
                                    // are removed from objects, keeping the first occurrence, so
                                    // names [a, b, a, b] become [a, b]. The last attribute in
                                    // attrsBeans is then given the pruned list.
                                    if (response.getData().getCategoryList().size() >= 2) {
                                        if (count == response.getData().getCategoryList().size() - 1) {


                                            // j runs down from the end, so removing index j does
                                            // not shift the elements still to be compared with i.
                                            for (int i = 0; i < objects.size(); i++) {

                                                for (int j = objects.size() - 1; j > i; j--) {
                                                    if (objects.get(i).getName().equals(objects.get(j).getName())) {

                                                        objects.remove(j);
                                                        attrsBeans.get(attrsBeans.size() - 1).setValue(objects);

                                                    }
                                                }
                                            }

                                        }
                                    }


                                    count++;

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
     * Routes the remaining clickable rows to onClick. A view keeps only one click listener, so
     * whichever setOnClickListener call on ll_current_goods runs last decides its handler.
     */
    private void initListener() {

        fab_up_slide.setOnClickListener(this);
        ll_current_goods.setOnClickListener(this);
        ll_activity.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_pull_up.setOnClickListener(this);

    }
    /**
     * Attribute groups and combinations for the spec picker, rebuilt by the details callback and
     * read by doMainLogic. They have initialisers so they exist before any response arrives.
     */
    private List<SpecBean.AttrsBean> attrsBeans = new ArrayList<>();
    private List<SpecBean.CombsBean> combsBeans = new ArrayList<>();

    @Override
    protected void initView() {

        // mContext must be set first, because the requests and adapters below use it.
        mContext = this;
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra("goodsid");
        // The requests run on the io scheduler and deliver on the main thread, so their callbacks
        // cannot run until initView returns. That is why mListPic and the views found below are
        // ready in time even though the requests start first. The specification callback also
        // needs specificationsList and its adapter from initData().
        initData(goodsId);
        initDatas(goodsId);
        // Read after the requests start; the details callback later replaces it with the shop id
        // from the response.
        shop_id = getIntent().getStringExtra("shop_id");

        psts_tabs = findViewById(R.id.psts_tabs);
        fab_up_slide = findViewById(R.id.fab_up_slide);
        sv_goods_info = findViewById(R.id.sv_goods_info);
        v_tab_cursor = findViewById(R.id.v_tab_cursor);

        vp_item_goods_img = findViewById(R.id.vp_item_goods_img);
        vp_recommend = findViewById(R.id.vp_recommend);
        fl_content = findViewById(R.id.fl_content);
        ll_current_goods = findViewById(R.id.ll_current_goods);
        ll_activity = findViewById(R.id.ll_activity);
        ll_comment = findViewById(R.id.ll_comment);

        ll_recommend = findViewById(R.id.ll_recommend);
        ll_pull_up = findViewById(R.id.ll_pull_up);
        ll_goods_detail = findViewById(R.id.ll_goods_detail);
        ll_goods_config = findViewById(R.id.ll_goods_config);
        tv_goods_config = findViewById(R.id.tv_goods_config);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_new_price = findViewById(R.id.tv_new_price);
        tv_old_price = findViewById(R.id.tv_old_price);
        tv_current_goods = findViewById(R.id.tv_current_goods);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_good_comment = findViewById(R.id.tv_good_comment);
        tv_current_express = findViewById(R.id.tv_current_express);
        tv_current_address = findViewById(R.id.tv_current_address);

        ll_empty_comment = findViewById(R.id.ll_empty_comment);
        ll_use2_comment = findViewById(R.id.ll_use2_comment);
        ll_use1_comment = findViewById(R.id.ll_use1_comment);
        tv_comment_msg_two = findViewById(R.id.tv_comment_msg_two);
        tv_comment_msg_one = findViewById(R.id.tv_comment_msg);
        tv_create_time_two = findViewById(R.id.tv_create_time_two);
        tv_create_time_one = findViewById(R.id.tv_create_time_one);
        tv_user_name_two = findViewById(R.id.tv_user_name_two);
        tv_user_name_one = findViewById(R.id.tv_user_name_one);
        iv_avatar_two = findViewById(R.id.iv_avatar_two);
        iv_avatar = findViewById(R.id.iv_avatar);
        guigelist = findViewById(R.id.guigelist);
        tv_show_spec_num = findViewById(R.id.tv_show_spec_num);
        iv_back = findViewById(R.id.iv_back);
        tv_good_detail_buy = findViewById(R.id.tv_good_detail_buy);
        tv_good_detail_shop_cart = findViewById(R.id.tv_good_detail_shop_cart);
        tv_good_detail_shop = findViewById(R.id.tv_good_detail_shop);
        recyListDetailPic = findViewById(R.id.recy_list_detail_pic);
        banner = findViewById(R.id.banner);
        tv_shop = findViewById(R.id.tv_shop);
        tv_shop.setOnClickListener(this);
        tv_good_detail_shop.setOnClickListener(this);
        tv_good_detail_shop_cart.setOnClickListener(this);
        tv_good_detail_buy.setOnClickListener(this);

        // The back arrow only closes this screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
        setRecommendGoods();
        // The list is created here and handed to the adapter, and the details callback appends to
        // this same object.
        mListPic = new ArrayList<>();
        detailPicListAdapter = new DetailPicListAdapter(mListPic, mContext);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyListDetailPic.setLayoutManager(myLinearLayoutManager);
        recyListDetailPic.setAdapter(detailPicListAdapter);
        detailPicListAdapter.notifyDataSetChanged();

        // Hidden until the detail panel opens; onStatucChanged shows and hides it.
        fab_up_slide.hide();

        // Each banner gets a pair of indicator images, one for inactive pages and one for the
        // current page, centred horizontally.
        vp_item_goods_img.setPageIndicator(new int[]{R.mipmap.index_white, R.mipmap.index_red});
        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        vp_recommend.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        vp_recommend.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Comments are requested last, after the views they fill have been found.
        findCommentList(goodsId);
    }

    /**
     * 数据初始化调用的方法
     */
    @Override
    protected void initData() {

        // Creates the tab list, the specification list and its adapter, which the specification
        // callback depends on. It also makes ll_current_goods open the picker with type 3.
        fragmentList = new ArrayList<>();
        tabTextList = new ArrayList<>();
        specificationsList = new ArrayList<>();
        tabTextList.add(tv_goods_detail);
        tabTextList.add(tv_goods_config);
        specificationsListAdapter = new SpecificationsListAdapter(specificationsList, mContext);

        // Puts a spacing of 5 between specification chips.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(5);
        guigelist.addItemDecoration(spacesItemDecoration);
        ll_current_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMainLogic(3);

            }
        });
    }

    //获取评论
    private void findCommentList(String goodsId) {
        // Requests the first page of up to 10 comments for this goods and the stored uid. A
        // non-empty list shows its size as the count and fills the first one or two comment rows.
        // A null or empty result shows the empty-comment view, and errors are ignored.
        commentListBeans = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        params.put("goodsId", goodsId);
        params.put("pageSize", 10);
        params.put("currentPage", 1);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise()
                .findCommentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodCommentListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<GoodCommentListBean> response) {
                        if (response.getData() != null) {

                            if (response.getData().getCommentList().size() > 0) {


                                // The count is the size of the returned page, e.g. "(2)" for two
                                // comments, not a server-side total.
                                tv_comment_count.setText("(" + response.getData().getCommentList().size() + ")");
                                ll_empty_comment.setVisibility(View.GONE);
                                ll_use1_comment.setVisibility(View.VISIBLE);
                                // Avatars fall back to the ny_pay_icon image if loading fails.
                                Glide.with(mContext).load(response.getData().getCommentList().get(0).getAvatar()).error(R.mipmap.ny_pay_icon).centerCrop().into(iv_avatar);
                                tv_comment_msg_one.setText(response.getData().getCommentList().get(0).getContent());
                                tv_user_name_one.setText(response.getData().getCommentList().get(0).getUserName());
                                // The creation time is parsed by TimeUtil.dateStr15 and shown
                                // relative to today by TimeUtil.fromToday.
                                String commentday = TimeUtil.fromToday(TimeUtil.dateStr15(response.getData().getCommentList().get(0).getCreatedTime()));
                                tv_create_time_one.setText(commentday);
                                // The second row is shown only when a second comment exists;
                                // otherwise it keeps its layout visibility.
                                if (response.getData().getCommentList().size() > 1) {
                                    ll_use2_comment.setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(response.getData().getCommentList().get(1).getAvatar()).error(R.mipmap.ny_pay_icon).centerCrop().into(iv_avatar_two);
                                    tv_comment_msg_two.setText(response.getData().getCommentList().get(1).getContent());
                                    tv_user_name_two.setText(response.getData().getCommentList().get(1).getUserName());
                                    String commentday2 = TimeUtil.fromToday(TimeUtil.dateStr15(response.getData().getCommentList().get(1).getCreatedTime()));
                                    tv_create_time_two.setText(commentday2);
                                }


                                // All returned comments are kept in commentListBeans, although
                                // only two are displayed.
                                commentListBeans.addAll(response.getData().getCommentList());
                            } else {
                                ll_empty_comment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_empty_comment.setVisibility(View.VISIBLE);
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

    //设置推荐商品的最新视图
    public void setRecommendGoods() {
        //这里是原始推荐列表数据
        List<RecommendGoodsBean> recommendGoodslist = new ArrayList<>();
        // Recommendations come from a fixed in-code list of four items, each with a name, an image
        // URL, a price and a previous price, not from a request. handleRecommendGoods pages them
        // two per page, and ItemRecommendAdapter holders show them.
        recommendGoodslist.add(new RecommendGoodsBean("Letv/乐视 LETV体感-超级枪王 乐视TV超级电视产品玩具 体感游戏枪 电玩道具 黑色",
                "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg",
                new BigDecimal(599), "799"));
        recommendGoodslist.add(new RecommendGoodsBean("IPEGA/艾派格 幽灵之子 无线蓝牙游戏枪 游戏体感枪 苹果安卓智能游戏手柄 标配",
                "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg",
                new BigDecimal(299), "399"));
        recommendGoodslist.add(new RecommendGoodsBean("Letv/乐视 LETV体感-超级枪王 乐视TV超级电视产品玩具 体感游戏枪 电玩道具 黑色",
                "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg",
                new BigDecimal(599), "799"));
        recommendGoodslist.add(new RecommendGoodsBean("IPEGA/艾派格 幽灵之子 无线蓝牙游戏枪 游戏体感枪 苹果安卓智能游戏手柄 标配",
                "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg",
                new BigDecimal(299), "399"));
        // Four items give two pages of two.
        List<List<RecommendGoodsBean>> arrayList = handleRecommendGoods(recommendGoodslist);
        vp_recommend.setManualPageable(arrayList.size() != 1);//只有一页时禁止滑动
        vp_recommend.setCanLoop(arrayList.size() != 1);//只有一页时不循环
        vp_recommend.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ItemRecommendAdapter();
            }
        }, arrayList);

    }


    /**
     * Handles clicks on views set to this activity. The shop, cart and buy buttons and the shop
     * link ignore taps that ClickUtil.isFastClick reports as too fast, so a double tap does not
     * fire twice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going to the cart posts a MessageIntEvent of type 2 and closes this screen, leaving
            // whatever subscribes to that event type to react.
            case R.id.tv_good_detail_shop:
                //去购物车
                if (ClickUtil.isFastClick()) {
                    return;
                }
                MessageIntEvent messageIntEvent = new MessageIntEvent();
                messageIntEvent.setType(2);
                EventBus.getDefault().post(messageIntEvent);
                finish();
                break;
            case R.id.tv_good_detail_shop_cart:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The cart button opens the picker with type 1 and the buy button with type 2; the
                // picker receives that value through showDialog and setType.
                doMainLogic(1);
                break;
            case R.id.tv_good_detail_buy:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                doMainLogic(2);
                break;

            // Opens the full comment list for the same goods id; this branch has no fast-click
            // guard.
            case R.id.ll_comment:
                Intent intent = new Intent(mContext, GoodsCommentActivity.class);
                intent.putExtra("goodsid", goodsId);
                startActivity(intent);

                break;
            case R.id.tv_shop:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Opens the shop with the current shop_id and closes this screen.
                Intent intent2 = new Intent(mContext, ShoppingActivity.class);
                intent2.putExtra("shop_id", "" + shop_id);
                startActivity(intent2);
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, from initView
     * until onDestroy. Type 1001 opens the spec picker with type 3, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent event) {
        if (event.getType() == 1001) {
            doMainLogic(3);
        }
    }


    /**
     * Turns the comma-separated gallery paths into full URLs for the image banner by prefixing
     * each path with the image host. "a.jpg,b.jpg" gives two pages, and a string without a comma
     * becomes one page. mDatas must not be null.
     */
    public void setLoopView(String mDatas) {
        String[] imgList = mDatas.split(",");
        List<String> mBanners = new ArrayList<>();
        if (imgList.length > 1) {
            for (int i = 0, loop = imgList.length; i < loop; i++) {
                mBanners.add("https://img.shop.example/static" + imgList[i]);
            }
        } else {
            mBanners.add("https://img.shop.example/static" + mDatas);
        }
        vp_item_goods_img.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBanners);
    }

    /**
     * 滑动菜单
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Opening the detail panel shows the scroll-to-top button, stops the host pager from
        // swiping, and swaps the tab strip for the title; closing reverses all four steps.
        if (status == SlideDetailsLayout.Status.OPEN) {
            fab_up_slide.show();
            activity.vp_content.setNoScroll(true);
            activity.tv_title.setVisibility(View.VISIBLE);
            activity.psts_tabs.setVisibility(View.GONE);
        } else {
            fab_up_slide.hide();
            activity.vp_content.setNoScroll(false);
            activity.tv_title.setVisibility(View.GONE);
            activity.psts_tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 商品介绍和配置的下滑线
     */
    private void scrollCursor() {
        //开启动画
        TranslateAnimation anim = new TranslateAnimation(fromX, v_tab_cursor.getWidth() * nowIndex, 0, 0);
        // fillAfter keeps the underline at its end position after the 50 ms animation instead of
        // snapping back.
        anim.setFillAfter(true);
        anim.setDuration(50);
        // For a 200 px cursor and nowIndex 1, the animation runs from the old fromX to 200, and
        // fromX becomes 200 so the next switch starts there.
        fromX = v_tab_cursor.getWidth() * nowIndex;
        v_tab_cursor.startAnimation(anim);
        // The selected tab's text turns red and the others turn black.
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView mtvTextView = tabTextList.get(i);
            mtvTextView.setTextColor(getResources().getColor(i == nowIndex ? R.color.red : R.color.black));
        }

    }

    /**
     * 处理推荐的商品
     */
    public static List<List<RecommendGoodsBean>> handleRecommendGoods(List<RecommendGoodsBean> recommendGoodslist) {
        //每页2个商品，页数向上取整
        int Rows = 2;
        // Pages is the ceiling of size / 2: 4 items give 2 pages, 3 items give 1 + 1 = 2, and an
        // empty list gives 0 pages.
        int Pages = recommendGoodslist.size() / Rows;
        if (recommendGoodslist.size() % Rows != 0) {
            Pages = (recommendGoodslist.size() / Rows) + 1;
        }
        List<List<RecommendGoodsBean>> arrayList = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < Pages; i++) {
            List<RecommendGoodsBean> pagelist = new ArrayList<>();
            // The bound drops to 1 when index i*2+j reaches the list end. For 3 items, page 1 adds
            // item 2 at j = 0; at j = 1 the index 3 equals the size, so the bound becomes 1 and
            // the loop stops with one item. Full pages stop at j = 2.
            for (j = 0; j < (i * 2 + j == recommendGoodslist.size() ? 1 : 2); j++) {
                pagelist.add(recommendGoodslist.get(i * 2 + j));
            }
            arrayList.add(pagelist);
        }
        return arrayList;
    }

    /**
     * Set by initView and read by the specification callback for the count text.
     */
    private TextView tv_show_spec_num;
    public LinearLayout ll_recommend;


    @Override
    protected void onDestroy() {
        // Cancels the details and comment subscriptions so their callbacks do not touch views
        // after destruction.
        compositeDisposable.clear();
        super.onDestroy();
        // Matches the register call in initView, so no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields against the activity's content view, which must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

}
