/*
 * Shows one product's detail page inside GoodsDetailActivity: an image banner, title and prices,
 * the specification list, the first two comments, a paged block of recommended goods, and a lower
 * panel that switches between a detail child fragment and a config child fragment. onCreateView
 * reads the "goodsid" argument and starts three requests: detail, specifications and comments.
 * Their observers fill the views on the main thread. The detail response also builds the attribute
 * and combination lists for the specification selector, and the specification response sets the
 * default specification. The selector opens from ll_current_goods or an EventBus event with type
 * 1001. After a login check, its callbacks either add the chosen combination to the cart or open
 * SubmitOrderActivity. The EventBus registration lasts from onCreateView to onDestroyView, and the
 * slide layout's open or closed state toggles the host activity's pager scrolling, title and tab
 * strip.
 */
package com.it.nystore.ui.fragment.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.it.nystore.R;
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
import com.it.nystore.ui.goodsdetail.GoodsDetailActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.TimeUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.AutoSplitTextView;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.crip.CircleImageView;
import com.it.nystore.wiget.goods.SlideDetailsLayout;
import com.it.nystore.wiget.recyclerview.SpacesItemDecoration;

import io.github.wongxd.skulibray.specSelect.SpecSelectFragment;
import io.github.wongxd.skulibray.specSelect.bean.SpecBean;
import io.github.wongxd.skulibray.specSelect.listener.ShowGoodImgListener;
import io.github.wongxd.skulibray.specSelect.listener.SubmitSpecCombListener;
import io.github.wongxd.skulibray.specSelect.sku.ProductModel;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class GoodsInfoFragment extends Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @BindView(R.id.iv_ensure)
    ImageView ivEnsure;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_good_comment)
    TextView tvGoodComment;
    @BindView(R.id.tv_current_express)
    TextView tvCurrentExpress;
    @BindView(R.id.tv_current_address)
    AutoSplitTextView tvCurrentAddress;
    @BindView(R.id.tv_current_goods)
    TextView tvCurrentGoods;
    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.vp_recommend)
    ConvenientBanner vpRecommend;
    @BindView(R.id.ll_empty_comment)
    LinearLayout llEmptyComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    @BindView(R.id.guigelist)
    RecyclerView guigelist;
    @BindView(R.id.ll_current_goods)
    LinearLayout llCurrentGoods;
    @BindView(R.id.ll_current_address)
    LinearLayout llCurrentAddress;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @BindView(R.id.ll_use2_comment)
    LinearLayout llUse2Comment;
    @BindView(R.id.ll_use1_comment)
    LinearLayout llUse1Comment;
    @BindView(R.id.tv_comment_msg_two)
    TextView tvCommentMsgTwo;
    @BindView(R.id.tv_comment_msg)
    TextView tvCommentMsg;
    @BindView(R.id.tv_create_time_two)
    TextView tvCreateTimeTwo;
    @BindView(R.id.tv_create_time_one)
    TextView tvCreateTimeOne;
    @BindView(R.id.tv_user_name_two)
    TextView tvUserNameTwo;
    @BindView(R.id.iv_avatar_two)
    CircleImageView ivAvatarTwo;
    @BindView(R.id.tv_user_name_one)
    TextView tvUserNameOne;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.v_tab_cursor)
    View vTabCursor;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;

    /**
     * View references assigned by findViewById in initView; the listeners, request observers and
     * switching logic below read only these fields.
     */
    private ScrollView sv_goods_info;
    private View v_tab_cursor;
    public ConvenientBanner vp_item_goods_img;
    public ConvenientBanner vp_recommend;
    public FrameLayout fl_content;
    public LinearLayout ll_activity;
    public LinearLayout ll_current_goods;
    public LinearLayout ll_pull_up;
    private LinearLayout ll_goods_detail;
    private LinearLayout ll_goods_config;
    public LinearLayout ll_use2_comment;
    public LinearLayout ll_use1_comment;
    public LinearLayout ll_comment;
    public LinearLayout ll_recommend;
    public LinearLayout ll_empty_comment;
    private PagerSlidingTabStrip psts_tabs;
    private TextView tv_goods_detail;
    private TextView tv_goods_config;
    public TextView tv_goods_title;
    public TextView tv_new_price;
    public TextView tv_old_price;
    public TextView tv_current_goods;
    public TextView tv_comment_count;
    public TextView tv_good_comment;
    private TextView tv_current_express;
    private AutoSplitTextView tv_current_address;
    private FloatingActionButton fab_up_slide;
    private SlideDetailsLayout sv_switch;
    public TextView tv_comment_msg_two;
    public TextView tv_comment_msg_one;
    public TextView tv_create_time_two;
    public TextView tv_create_time_one;
    public TextView tv_user_name_two;
    public TextView tv_user_name_one;
    private CircleImageView iv_avatar_two;
    private CircleImageView iv_avatar;
    private TextView tv_show_spec_num;

    /**
     * Host activity, cast in onAttach; onStatucChanged reaches into its vp_content, tv_title and
     * psts_tabs directly.
     */
    public GoodsDetailActivity activity;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> tabTextList;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsDetailWebFragment goodsInfoWebFragment;
    /**
     * The child fragment now shown in fl_content; switchFragment compares against it, so it must
     * be updated only after each switch.
     */
    private Fragment nowFragment;
    /**
     * Backing list of specificationsListAdapter; initDatas clears and refills this same list,
     * because the adapter was constructed with this reference.
     */
    private List<Specifications> specificationsList;
    private SpecificationsListAdapter specificationsListAdapter;
    /**
     * Index of the selected lower tab: 0 for the detail tab and 1 for the config tab. It drives
     * the cursor position and the tab text colours.
     */
    private int nowIndex;
    /**
     * Cursor x offset where the last TranslateAnimation ended, so the next animation starts from
     * there.
     */
    private float fromX;
    private String goodid;
    /**
     * Specification sent with the cart request and the order. initDatas sets it to the first
     * entry, and chooseSpecification replaces it with the chosen combination's.
     */
    private Specifications specifications;
    private List<GoodCommentListBean.CommentListBean> commentListBeans;
    private List<CartListBean.CartBean> mSelectCartListBean;
    private List<CartListBean.CartBean.CartListShopBean> cartListShopBeans;
    private LayoutInflater inflater;
    /**
     * Attribute keys with their value lists for the selector, rebuilt from the detail response's
     * category list.
     */
    private List<SpecBean.AttrsBean> attrsBeans = new ArrayList<>();
    /**
     * One selectable combination per category entry, also rebuilt from the detail response;
     * doMainLogic wraps both lists in a SpecBean.
     */
    private List<SpecBean.CombsBean> combsBeans = new ArrayList<>();


    /**
     * Product detail from the detail response; stays null until that response arrives, and
     * doMainLogic does nothing until then.
     */
    private GoodsDetailShowBean goodsDetailShowBean;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is hosted by any other activity; it
        // runs before onCreateView, so findCommentList and the adapters can use activity.
        activity = (GoodsDetailActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-advance every 4000 ms while resumed; onPause stops it, so the banner only turns
        // while the page is in the foreground.
        vp_item_goods_img.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        vp_item_goods_img.stopTurning();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Needed for the Setfunction subscriber; onDestroyView unregisters, so a recreated view
        // can register again without EventBus rejecting a second registration.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        // Read before initView because setDetailData puts goodid into the child fragments' bundle
        // and findCommentList sends it. getArguments() must be non-null here.
        goodid = getArguments().getString("goodsid");
        initView(view);
        initListener();
        // initData() must run before the async callbacks from the two requests below, because it
        // creates specificationsList and its adapter, which initDatas' observer fills.
        initData();
        initData(goodid);
        initDatas(goodid);
        return view;
    }


    /**
     * Opens the specification selector from the attribute and combination lists built in
     * initData(String); it returns silently if the detail response has not arrived yet.
     */
    public void doMainLogic() {
        if (goodsDetailShowBean == null) {
            return;
        }
        SpecBean specBean = new SpecBean();
        specBean.setAttrs(attrsBeans);
        specBean.setCombs(combsBeans);
        // The dialog image is the image host prefix joined to the product's picUrl path.
        SpecSelectFragment.showDialog(activity, "https://img.store.example/static" + goodsDetailShowBean.getPicUrl(), null, specBean, "该规格已无库存！", 0, 3)
                // 展示商品图片
                .setShowGoodImgListener(new ShowGoodImgListener() {
                    @Override
                    public void displayImg(ImageView imageView, String imgPath) {
                        Glide.with(activity).load(imgPath).placeholder(R.drawable.ic_launcher).into(imageView);
                    }
                })
                // 设置按钮文字
                .setCancleValueText("加入购物车")
                .setShowValueText("立即购买")
                .setSubmitSpecCombListener(new SubmitSpecCombListener() {

                    @Override
                    public void onSubmit(SpecBean.CombsBean combsBean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembers) {
                        // A missing "is_login" preference defaults to false, so a user who never
                        // logged in gets the login prompt.
                        boolean is_login = (boolean) AppSharePreferenceMgr.get(getActivity(), "is_login", false);
                        if (!is_login) {
                            showNologinDialog();
                        } else {
                            // The specification must be chosen before GotoBuy, which copies the
                            // specifications field into the order item.
                            chooseSpecification(combsBean);
                            GotoBuy(num);

                        }
                    }

                    /**
                     * 加入购物车回掉
                     *
                     * @param combsBean            规格bean
                     * @param num                  购买数量
                     * @param attributeMembersList 当前规格对应组合列表
                     */
                    @Override
                    public void onSubmitShoppingCart(SpecBean.CombsBean combsBean, int num, List<ProductModel.AttributesEntity.AttributeMembersEntity> attributeMembersList) {
                        boolean is_login = (boolean) AppSharePreferenceMgr.get(getActivity(), "is_login", false);
                        if (!is_login) {
                            showNologinDialog();
                        } else {
                            // Same order as the buy path: addCart serializes the specifications
                            // field, so it must already hold this combination's specification.
                            chooseSpecification(combsBean);
                            addCart(num, combsBean);
                        }
                    }

                });
    }

    /**
     * The chosen combination's specification replaces the default one, for the cart and the order.
     */
    private void chooseSpecification(SpecBean.CombsBean combsBean) {
        // Matches by string, turning the combination id into text and comparing it with each
        // Specifications id. If several match, the last one wins; if none does, the previous
        // default stays in place.
        for (Specifications specification : specificationsList) {
            // The combination ids come from the detail response's category entries, so this match
            // only works when the specification endpoint uses the same ids.
            if (specification.getId().equals("" + combsBean.getId())) {
                specifications = specification;
            }
        }
    }

    /**
     * Offers a jump to LoginActivity. Both buttons dismiss the dialog, and the positive button
     * starts the login screen first.
     */
    private void showNologinDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessage("是否前往登录界面")
                .setTitle("该功能需要登录才能使用").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String message) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /**
     * Adds the chosen quantity to the cart. The price comes from the selected combination, and
     * the specification sent is the specifications field, set to that combination's. That field is
     * serialized to a JSON string and nested as a string value inside the outer JSON.
     */
    private void addCart(int num, SpecBean.CombsBean combsBean) {
        Gson gson = new Gson();
        String jsontxt = gson.toJson(specifications);
        Map<String, Object> cartjson = new HashMap<>();
        // The uid is read from preferences and defaults to an empty string when absent.
        cartjson.put("uid", AppSharePreferenceMgr.get(activity, "uid", ""));
        cartjson.put("goodsId", goodid);
        // goodsDetailShowBean is non-null here because doMainLogic only opens the selector after
        // the detail response has been stored.
        cartjson.put("shopId", goodsDetailShowBean.getShopId());
        cartjson.put("goodsNumber", num);
        cartjson.put("specifications", jsontxt);
        // The price is the combination's price, which initData(String) copied from the category
        // entry's sale price.
        cartjson.put("goodsPrice", combsBean.getPrice());
        String cartStr = gson.toJson(cartjson);
        RequestBody cartBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cartStr);
        BaseRequest.getInstance().getApiServise().addCart(cartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<AddCartUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<AddCartUserBean> reponse) {
                        String code = reponse.getCode();
                        // Only the code "200" gives feedback; other codes and onError complete
                        // without any message.
                        if (code.equals("200")) {
                            ToastUtil.makeText(activity, "添加购物车成功");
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
     * Fetches the specification list for the product, posting its id under the key "id".
     */
    private void initDatas(String goodsid) {
        /**
         * 商品规格信息
         */
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", goodsid);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().getSpecificationInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<List<Specifications>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<List<Specifications>> listBaseReponse) {
                        // A null or empty list leaves the previous specification list, default and
                        // views unchanged.
                        if (listBaseReponse.getData() != null && !listBaseReponse.getData().isEmpty()) {
                            // The list is cleared before addAll, so a repeated response replaces
                            // entries instead of appending duplicates.
                            specificationsList.clear();
                            // The first specification is shown and kept as the default selection,
                            // until a combination is chosen in the selector.
                            tv_current_goods.setText("请选择:" + listBaseReponse.getData().get(0).getSpecification() + "  " + listBaseReponse.getData().get(0).getChildSpecification());
                            specifications = listBaseReponse.getData().get(0);//默认第一个属性
                            specificationsList.addAll(listBaseReponse.getData());
                            // The span count equals the number of specifications, so every
                            // specification sits in one row; for example, 3 specifications give 3
                            // columns. The non-empty check above keeps the span count at least 1,
                            // which GridLayoutManager requires.
                            GridLayoutManager layoutManager = new GridLayoutManager(activity, specificationsList.size());
                            guigelist.setLayoutManager(layoutManager);
                            guigelist.setAdapter(specificationsListAdapter);
                            specificationsListAdapter.notifyDataSetChanged();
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


    /**
     * Builds a one-shop, one-item selection in the same CartListBean shape the cart uses, then
     * opens SubmitOrderActivity with it under "goodsselect".
     */
    private void GotoBuy(int number) {
        mSelectCartListBean = new ArrayList<>();
        cartListShopBeans = new ArrayList<>();

        CartListBean.CartBean chooseInfoBean = new CartListBean.CartBean();
        chooseInfoBean.setShopName(goodsDetailShowBean.getShopName());
        chooseInfoBean.setShopId(goodsDetailShowBean.getShopId());


        CartListBean.CartBean.CartListShopBean chooseGoodsInfo = new CartListBean.CartBean.CartListShopBean();
        chooseGoodsInfo.setGoodsId(goodid + "");
        chooseGoodsInfo.setGoodsName(goodsDetailShowBean.getGoodsName());
        chooseGoodsInfo.setGoodsNumber(number + "");
        chooseGoodsInfo.setGoodsPrice(goodsDetailShowBean.getRetailPrice() + "");
        chooseGoodsInfo.setGoodsStatus(goodsDetailShowBean.getSTATUS() + "");
        chooseGoodsInfo.setPicUrl(goodsDetailShowBean.getPicUrl() + "");
        chooseGoodsInfo.setIsRedeem(goodsDetailShowBean.getIsRedeem() + "");
        // specifications is non-null here: initDatas sets a default, and chooseSpecification only
        // ever replaces it with a matching entry.
        chooseGoodsInfo.setSpecifications(specifications);
        // The order is priced from the chosen specification.
        chooseGoodsInfo.setMemberPointsPrice(specifications.getMemberPointsPrice());
        chooseGoodsInfo.setMemberNeedPoints(specifications.getMemberNeedPoints());
        chooseGoodsInfo.setPointsPrice(specifications.getPointsPrice());
        chooseGoodsInfo.setNeedIntegral(specifications.getNeedIntegral());
        // The item's updated time is filled from the product's created time.
        chooseGoodsInfo.setUpdatedTime(goodsDetailShowBean.getCreatedTime());
        cartListShopBeans.add(chooseGoodsInfo);
        chooseInfoBean.setList(cartListShopBeans);
        mSelectCartListBean.add(chooseInfoBean);
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        intent.putExtra("goodsselect", (Serializable) mSelectCartListBean);
        // The retail price string is parsed as a double; a non-numeric string throws
        // NumberFormatException. For example, "19.9" with number 3 gives 59.699999999999996, since
        // the result is a double product.
        double total_price = Double.parseDouble(goodsDetailShowBean.getRetailPrice());
        intent.putExtra("total_price", total_price * number);
        startActivity(intent);
    }

    /**
     * Fetches product details by "goodsId", fills the header views and banner, and builds
     * attrsBeans and combsBeans for the selector.
     */
    private void initData(String goodsId) {
        Map<String, Object> productids = new HashMap<>();
        productids.put("goodsId", goodsId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(productids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().getGoodsDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsDetailShowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetailShowBean> goodsDetailShowBeanBaseReponse) {

                        // The response wrapper and its data are both checked here.
                        if (goodsDetailShowBeanBaseReponse != null && goodsDetailShowBeanBaseReponse.getData() != null) {
                            goodsDetailShowBean = goodsDetailShowBeanBaseReponse.getData();
                            // Posts the detail bean to any other EventBus subscribers before this
                            // fragment's own views are filled.
                            EventBus.getDefault().post(goodsDetailShowBean);
                            tv_goods_title.setText(goodsDetailShowBean.getGoodsName());
                            // The retail price goes in the struck-through old-price view, and the
                            // member price goes in the new-price view.
                            tv_old_price.setText("￥" + goodsDetailShowBean.getRetailPrice());
                            tv_new_price.setText("￥" + goodsDetailShowBean.getMemberPrice());
                            tv_current_express.setText("包邮");
                            tv_current_address.setText(goodsDetailShowBean.getShippingAddress());
                            setLoopView(goodsDetailShowBean.getDetailsPicUrl());
                            // Both lists are cleared first, so a repeated response rebuilds them
                            // instead of appending to them.
                            combsBeans.clear();
                            attrsBeans.clear();
                            //规格的key
                            SpecBean.AttrsBean attrsBean = new SpecBean.AttrsBean();
                            List<SpecBean.AttrsBean.ValueBean> valueBeanList = new ArrayList<>();
                            int i = 0;
                            // Groups only adjacent entries: each run of equal specification names
                            // becomes one key. For example, [Color, Color, Size] gives Color with
                            // values 0 and 1 and Size with value 2, while [Color, Size, Color]
                            // would give Color twice. The server list must be ordered by
                            // specification for each key to appear once.
                            for (GoodsDetailListBean bean : goodsDetailShowBeanBaseReponse.getData().getCategoryList()) {
                                SpecBean.AttrsBean.ValueBean valueBean = new SpecBean.AttrsBean.ValueBean();
                                // Entry 0 takes the else branch and fills the first AttrsBean
                                // created above the loop; later entries compare their name with
                                // the previous entry's.
                                if (i >= 1) {
                                    if (goodsDetailShowBeanBaseReponse.getData().getCategoryList().get(i - 1).getSpecification().equals(bean.getSpecification())) {
                                        valueBean.setId(i);
                                        attrsBean.setKey(bean.getSpecification());
                                        valueBean.setName(bean.getSpecificationValue());
                                        // The value reaches the existing key because valueBeanList
                                        // is the same list object that attrsBean already holds.
                                        valueBeanList.add(valueBean);
                                        attrsBean.setValue(valueBeanList);
                                        // The add followed by remove leaves attrsBeans with the
                                        // same entries it had before this branch.
                                        attrsBeans.add(attrsBean);
                                        attrsBeans.remove(attrsBeans.size() - 1);
                                    } else {
                                        // A new name starts a fresh AttrsBean and a fresh value
                                        // list, so earlier keys keep their own values.
                                        attrsBean = new SpecBean.AttrsBean();
                                        attrsBean.setKey(bean.getSpecification());
                                        valueBeanList = new ArrayList<>();
                                        valueBean.setId(i);
                                        valueBean.setName(bean.getSpecificationValue());
                                        valueBeanList.add(valueBean);
                                        attrsBean.setValue(valueBeanList);
                                        attrsBeans.add(attrsBean);
                                    }

                                } else {
                                    attrsBean.setKey(bean.getSpecification());
                                    valueBean.setId(i);
                                    valueBean.setName(bean.getSpecificationValue());
                                    valueBeanList.add(valueBean);
                                    attrsBean.setValue(valueBeanList);
                                    attrsBeans.add(attrsBean);
                                }
                                //规格的value组合
                                SpecBean.CombsBean combsBean = new SpecBean.CombsBean();
                                // Each category entry yields exactly one combination, whose id is
                                // the entry id that chooseSpecification later matches.
                                combsBean.setId(bean.getId());
                                combsBean.setPrice(bean.getSalePrice());
                                combsBean.setStock(bean.getStock());
                                combsBean.setSpecImg("https://img.store.example/static" + bean.getPicUrl());
                                combsBean.setProductId(goodsDetailShowBean.getId());
                                combsBean.setProductName(goodsDetailShowBean.getGoodsName());
                                // The combination refers to one value by the entry index, which
                                // equals that value's id set above; for example, entry 2 has comb
                                // "2" and value id 2.
                                combsBean.setComb(i + "");
                                combsBeans.add(combsBean);
                                i++;
                                Log.i("Api", "i:" + i);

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


    private void initListener() {

        // This fragment receives all these clicks in onClick. For ll_current_goods, initData()
        // later replaces this listener with one that opens the selector, because a view keeps only
        // its last click listener.
        fab_up_slide.setOnClickListener(this);
        ll_current_goods.setOnClickListener(this);
        ll_activity.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_pull_up.setOnClickListener(this);
        ll_goods_detail.setOnClickListener(this);
        ll_goods_config.setOnClickListener(this);
        // Slide state changes arrive in onStatucChanged.
        sv_switch.setOnSlideDetailsListener(this);

    }

    /**
     * Looks up the views, sets up the child fragments and recommendation pages, and starts the
     * comment request. It runs before initData(), which reads tv_goods_detail, tv_goods_config and
     * guigelist found here.
     */
    private void initView(View view) {
        psts_tabs = view.findViewById(R.id.psts_tabs);
        fab_up_slide = view.findViewById(R.id.fab_up_slide);
        sv_switch = view.findViewById(R.id.sv_switch);
        sv_goods_info = view.findViewById(R.id.sv_goods_info);
        v_tab_cursor = view.findViewById(R.id.v_tab_cursor);
        vp_item_goods_img = view.findViewById(R.id.vp_item_goods_img);
        vp_recommend = view.findViewById(R.id.vp_recommend);
        fl_content = view.findViewById(R.id.fl_content);
        ll_current_goods = view.findViewById(R.id.ll_current_goods);
        ll_activity = view.findViewById(R.id.ll_activity);
        ll_comment = view.findViewById(R.id.ll_comment);
        ll_recommend = view.findViewById(R.id.ll_recommend);
        ll_pull_up = view.findViewById(R.id.ll_pull_up);
        ll_goods_detail = view.findViewById(R.id.ll_goods_detail);
        ll_goods_config = view.findViewById(R.id.ll_goods_config);
        tv_goods_detail = view.findViewById(R.id.tv_goods_detail);
        tv_goods_config = view.findViewById(R.id.tv_goods_config);
        tv_goods_title = view.findViewById(R.id.tv_goods_title);
        tv_new_price = view.findViewById(R.id.tv_new_price);
        tv_old_price = view.findViewById(R.id.tv_old_price);
        tv_current_goods = view.findViewById(R.id.tv_current_goods);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);
        tv_good_comment = view.findViewById(R.id.tv_good_comment);
        tv_current_express = view.findViewById(R.id.tv_current_express);
        tv_current_address = view.findViewById(R.id.tv_current_address);
        ll_empty_comment = view.findViewById(R.id.ll_empty_comment);
        ll_use2_comment = view.findViewById(R.id.ll_use2_comment);
        ll_use1_comment = view.findViewById(R.id.ll_use1_comment);
        tv_comment_msg_two = view.findViewById(R.id.tv_comment_msg_two);
        tv_comment_msg_one = view.findViewById(R.id.tv_comment_msg);
        tv_create_time_two = view.findViewById(R.id.tv_create_time_two);
        tv_create_time_one = view.findViewById(R.id.tv_create_time_one);
        tv_user_name_two = view.findViewById(R.id.tv_user_name_two);
        tv_user_name_one = view.findViewById(R.id.tv_user_name_one);
        iv_avatar_two = view.findViewById(R.id.iv_avatar_two);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        guigelist = view.findViewById(R.id.guigelist);
        tv_show_spec_num = view.findViewById(R.id.tv_show_spec_num);

        setDetailData();
        setRecommendGoods();
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // Hidden until the slide layout opens; onStatucChanged shows and hides it.
        fab_up_slide.hide();

        // Each array supplies two indicator images, white and red.
        vp_item_goods_img.setPageIndicator(new int[]{R.mipmap.index_white, R.mipmap.index_red});
        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        vp_recommend.setPageIndicator(new int[]{R.drawable.shape_item_index_white, R.drawable.shape_item_index_red});
        // Once the indicators are set, findCommentList is called with the goodid read in
        // onCreateView.
        vp_recommend.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        /**商品评论列表*/
        findCommentList(goodid);
    }

    private void initData() {
        // The two tab text views are stored in order, detail then config, so their positions match
        // nowIndex 0 and 1 in scrollCursor.
        fragmentList = new ArrayList<>();
        tabTextList = new ArrayList<>();
        specificationsList = new ArrayList<>();

        tabTextList.add(tv_goods_detail);
        tabTextList.add(tv_goods_config);

        // The adapter is attached to guigelist only when initDatas gets a non-empty response.
        specificationsListAdapter = new SpecificationsListAdapter(specificationsList, activity);
        SpacesItemDecoration decoration = new SpacesItemDecoration(5);
        guigelist.addItemDecoration(decoration);//设置间隔

        // Replaces the listener that initListener set on this view, so a tap opens the selector
        // rather than reaching onClick.
        ll_current_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出规格选择器
                doMainLogic();
            }
        });
    }

    /**
     * Requests the first comment page, up to 10 per page, and shows at most the first two
     * comments.
     */
    private void findCommentList(String goodsid) {
        commentListBeans = new ArrayList<>();
        Map<String, Object> commentsJosn = new HashMap<>();
        commentsJosn.put("uid", AppSharePreferenceMgr.get(activity, "uid", ""));
        commentsJosn.put("goodsId", goodsid);
        commentsJosn.put("pageSize", 10);
        commentsJosn.put("currentPage", 1);
        Gson gson = new Gson();
        String commentJsonStr = gson.toJson(commentsJosn);
        RequestBody commentBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), commentJsonStr);
        BaseRequest.getInstance().getApiServise().findCommentList(commentBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodCommentListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodCommentListBean> goodCommentListBeanBaseReponse) {
                        if (goodCommentListBeanBaseReponse.getData() != null) {
                            if (goodCommentListBeanBaseReponse.getData().getCommentList().size() > 0) {
                                // The count shown is the size of this returned page, not a total
                                // across pages.
                                tv_comment_count.setText("(" + goodCommentListBeanBaseReponse.getData().getCommentList().size() + ")");
                                ll_empty_comment.setVisibility(View.GONE);
                                ll_use1_comment.setVisibility(View.VISIBLE);
                                // If the avatar fails to load, the noshopping drawable is shown in
                                // its place.
                                Glide.with(activity).load(goodCommentListBeanBaseReponse.getData().getCommentList().get(0).getAvatar()).error(R.drawable.noshopping).centerCrop().into(iv_avatar);
                                tv_comment_msg_one.setText(goodCommentListBeanBaseReponse.getData().getCommentList().get(0).getContent());
                                tv_user_name_one.setText(goodCommentListBeanBaseReponse.getData().getCommentList().get(0).getUserName());
                                // The created time passes through TimeUtil.dateStr15 and then
                                // TimeUtil.fromToday before display.
                                String dateStr = TimeUtil.dateStr15(goodCommentListBeanBaseReponse.getData().getCommentList().get(0).getCreatedTime());
                                String timestr = TimeUtil.fromToday(dateStr);
                                tv_create_time_one.setText(timestr);
                                // The second comment slot is set only when at least two comments
                                // came back; otherwise ll_use2_comment keeps its visibility from
                                // the layout.
                                if (goodCommentListBeanBaseReponse.getData().getCommentList().size() > 1) {
                                    ll_use2_comment.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(goodCommentListBeanBaseReponse.getData().getCommentList().get(1).getAvatar()).error(R.drawable.noshopping).centerCrop().into(iv_avatar_two);

                                    tv_comment_msg_two.setText(goodCommentListBeanBaseReponse.getData().getCommentList().get(1).getContent());
                                    tv_user_name_two.setText(goodCommentListBeanBaseReponse.getData().getCommentList().get(1).getUserName());
                                    String dateStr2 = TimeUtil.dateStr15(goodCommentListBeanBaseReponse.getData().getCommentList().get(1).getCreatedTime());
                                    String timestr2 = TimeUtil.fromToday(dateStr2);
                                    tv_create_time_two.setText(timestr2);
                                }
                                // The returned comments are kept in commentListBeans, which this
                                // method reset at its start.
                                commentListBeans.addAll(goodCommentListBeanBaseReponse.getData().getCommentList());
                            } else {
                                // An empty comment list and a null data field both show the
                                // empty-comment view.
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

    /**
     * Creates the config and detail child fragments and gives both the same bundle holding
     * goodsid. The detail fragment is shown first and recorded as nowFragment.
     */
    public void setDetailData() {

        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsDetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodid);
        goodsConfigFragment.setArguments(bundle);
        goodsInfoWebFragment.setArguments(bundle);
        fragmentList.add(goodsConfigFragment);
        fragmentList.add(goodsInfoWebFragment);
        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();
        // replace adds the detail fragment, so switchFragment later finds it already added and
        // only shows it. commitAllowingStateLoss lets this commit proceed even if state has
        // already been saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();

    }

    /**
     * Fills the recommendation banner with four fixed items paired two per page.
     */
    public void setRecommendGoods() {

        List<RecommendGoodsBean> recommendGoodsBeanList = new ArrayList<>();

        recommendGoodsBeanList.add(new RecommendGoodsBean("Letv/乐视 LETV体感-超级枪王 乐视TV超级电视产品玩具 体感游戏枪 电玩道具 黑色", "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg", new BigDecimal(599), "799"));
        recommendGoodsBeanList.add(new RecommendGoodsBean("IPEGA/艾派格 幽灵之子 无线蓝牙游戏枪 游戏体感枪 苹果安卓智能游戏手柄 标配", "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg", new BigDecimal(299), "399"));
        recommendGoodsBeanList.add(new RecommendGoodsBean("Letv/乐视 LETV体感-超级枪王 乐视TV超级电视产品玩具 体感游戏枪 电玩道具 黑色", "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg", new BigDecimal(599), "799"));
        recommendGoodsBeanList.add(new RecommendGoodsBean("IPEGA/艾派格 幽灵之子 无线蓝牙游戏枪 游戏体感枪 苹果安卓智能游戏手柄 标配", "http://e.hiphotos.baidu.com/image/pic/item/a1ec08fa513d2697e542494057fbb2fb4316d81e.jpg", new BigDecimal(299), "399"));

        List<List<RecommendGoodsBean>> handleRecommendGoodsBeanList = handleRecommendGoods(recommendGoodsBeanList);

        // A single page disables both manual paging and looping. The four items here make two
        // pages, so both stay enabled.
        vp_recommend.setManualPageable(handleRecommendGoodsBeanList.size() != 1);
        vp_recommend.setCanLoop(handleRecommendGoodsBeanList.size() != 1);

        vp_recommend.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ItemRecommendAdapter();
            }
        }, handleRecommendGoodsBeanList);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_comment:
                // Type 2 is posted to whichever subscriber handles it; this fragment itself only
                // reacts to type 1001.
                MessageIntEvent mainIntEvent = new MessageIntEvent();
                mainIntEvent.setType(2);
                EventBus.getDefault().post(mainIntEvent);
                break;

            case R.id.fab_up_slide:
                // The upper scroll view returns to the top and the slide layout closes; the close
                // then hides this button through onStatucChanged.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;

            case R.id.ll_pull_up:
                sv_switch.smoothOpen(true);
                break;
            case R.id.ll_goods_detail:
                // nowIndex must be set before scrollCursor, which reads it for the target offset
                // and the tab colours.
                nowIndex = 0;
                scrollCursor();
                switchFragment(nowFragment, goodsInfoWebFragment);
                // nowFragment is updated only after switchFragment, which compares against the old
                // value.
                nowFragment = goodsInfoWebFragment;
                break;
            case R.id.ll_goods_config:
                nowIndex = 1;
                scrollCursor();
                switchFragment(nowFragment, goodsConfigFragment);
                nowFragment = goodsConfigFragment;
                break;
            default:
                break;

        }

    }

    /**
     * Runs on the main thread for every posted MessageIntEvent while registered; only type 1001
     * opens the selector.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent mainIntEvent) {
        if (mainIntEvent.getType() == 1001) {
            //弹出规格选择器
            doMainLogic();
        }
    }

    /**
     * Splits the comma-separated paths and prefixes each one with the image host. Pages are added
     * only when the field is not empty, so a single path gives the banner one page.
     */
    public void setLoopView(String detailsPicUrl) {
        // An empty string splits into one empty element, and the isEmpty check stops it from
        // becoming an image URL; the banner then gets an empty page list. A null argument throws
        // at split.
        String[] cycleUrl = detailsPicUrl.split(",");
        List<String> imgUrlList = new ArrayList<>();
        if (!detailsPicUrl.isEmpty()) {
            for (String s : cycleUrl) {
                imgUrlList.add("https://img.store.example/static" + s);
            }
        }

        vp_item_goods_img.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgUrlList);
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // When the lower details panel is open, the host pager stops swiping, the title replaces
        // the tab strip, and the back-to-top button appears. Any other status reverses all four.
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

    private void scrollCursor() {
        // It animates from the previous end to nowIndex times the cursor width. For example, with
        // a 200 px cursor, tapping config moves it from 0 to 200 and tapping detail moves it from
        // 200 to 0.
        TranslateAnimation animation = new TranslateAnimation(fromX, nowIndex * v_tab_cursor.getWidth(), 0f, 0f);
        // fillAfter keeps the cursor at the end position, because the animation does not change
        // the view's real layout position.
        animation.setFillAfter(true);
        animation.setDuration(50);
        // The end offset is stored so that the next tap animates from where this one stopped.
        fromX = nowIndex * v_tab_cursor.getWidth();
        v_tab_cursor.startAnimation(animation);

        for (int i = 0; i < tabTextList.size(); i++) {
            // The selected tab turns red and the other turns black; list positions follow the
            // order set in initData().
            tabTextList.get(i).setTextColor((i == nowIndex) ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black));
        }
    }

    private void switchFragment(Fragment fragmentFrom, Fragment fragmentTo) {
        // The check uses the nowFragment field rather than fragmentFrom, so callers must pass
        // nowFragment as fragmentFrom and update it afterwards. Tapping the tab already shown does
        // nothing.
        if (nowFragment != fragmentTo) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The config fragment is added the first time it is shown. After that, both fragments
            // are toggled with hide and show, so neither is recreated.
            if (!fragmentTo.isAdded()) {
                fragmentTransaction.hide(fragmentFrom).add(R.id.fl_content, fragmentTo).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fragmentFrom).show(fragmentTo).commitAllowingStateLoss();
            }
        }
    }

    public static List<List<RecommendGoodsBean>> handleRecommendGoods(List<RecommendGoodsBean> recommendGoodsBeanList) {
        List<List<RecommendGoodsBean>> handleRecommendGoodsList = new ArrayList<>();

        // The page count is the item count divided by two, rounded up. For example, 4 items give 2
        // pages and 3 items give 2 pages.
        int size = recommendGoodsBeanList.size() / 2;
        if (recommendGoodsBeanList.size() % 2 != 0) {
            size = recommendGoodsBeanList.size() / 2 + 1;
        }
        for (int i = 0; i < size; i++) {
            List<RecommendGoodsBean> list = new ArrayList<>();
            // The bound drops to 1 only when the next index equals the list size. For 3 items,
            // page 1 takes index 2 and then stops at j = 1, because 2 + 1 == 3; for 4 items, every
            // page takes two.
            for (int j = 0; j < (i * 2 + j == recommendGoodsBeanList.size() ? 1 : 2); j++) {
                list.add(recommendGoodsBeanList.get(i * 2 + j));
            }
            handleRecommendGoodsList.add(list);
        }
        return handleRecommendGoodsList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView, so no events are delivered once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }


}
