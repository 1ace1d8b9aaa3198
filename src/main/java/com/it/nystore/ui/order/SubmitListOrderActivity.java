/*
 * Runs checkout for cart goods grouped by shop: it loads the user's balance and points and a
 * delivery address, shows the shops through OrderPayListAdapter, and lets the user pay one shop at
 * a time. The adapter reports balance and points switches and field edits through callbacks that
 * all share one set of mutable totals (total_price, needmoney, deletepoint, yuermoney), tied to
 * the shop position held in oldpos. Opening the pay dialog through OnTextViewYuer and confirming
 * it calls orderGenerate, which creates the order and passes its number to payOrderByMoney. That
 * call either starts Alipay or WeChat payment or goes straight to getOrderList, which removes the
 * paid shop and reloads the list, or opens the order's details once the last shop is paid.
 */
package com.it.nystore.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.OrderPayListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.CreateOrderInfoBean;
import com.it.nystore.bean.order.OrderAddressListBean;
import com.it.nystore.bean.order.UserInfoDetailBean;
import com.it.nystore.bean.order.WxPayBean;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.CommonPayMoneyDialog;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.pay.sdk.AlipayHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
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
 * Implements both the adapter's item callbacks and the pay dialog's button callbacks, so one
 * instance holds the whole payment state for the shop currently being paid.
 */
public class SubmitListOrderActivity extends BaseActivity implements OrderPayListAdapter.OnItemOnClickRetrun, CommonPayMoneyDialog.OnClickBottomListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lin_bar)
    LinearLayout linBar;
    /**
     * Set to the activity itself in initView and used as the context for every request, toast,
     * dialog and intent below.
     */
    private Context mContext;
    /**
     * Rebuilt by orderGenerate and payOrderByMoney; orderGenerate fills it with exactly one entry,
     * the shop at oldpos.
     */
    private List<CreateOrderInfoBean> createOrderInfoBeans;
    @BindView(R.id.recycler_shop_order_list)
    RecyclerView recyclerShopOrderList;
    private OrderPayListAdapter orderPayListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * total_price is what is still due for the shop at oldpos, with required points counted in the
     * same unit as money, and it shrinks as balance and points are applied; nowMoney is the user's
     * balance read from integralNum and caps balance input.
     */
    private double total_price, nowMoney;
    /**
     * Current payment method code, or null when none is chosen; the switch, edit and dialog
     * callbacks move it between the codes listed above onNegtiveClick.
     */
    private String payType;
    /**
     * Delivery address for the order; null until getAddressList or editAddress supplies one, and
     * orderGenerate stops with a toast while it is null.
     */
    private OrderAddressListBean orderAddressListBean;
    @BindView(R.id.tv_address_username)
    TextView tvAddressUsername;
    @BindView(R.id.tv_address_username_phone)
    TextView tvAddressUsernamePhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_address_detail_small)
    TextView tvAddressDetailSmall;
    @BindView(R.id.tv_address_detail3)
    TextView tvAddressDetail3;
    @BindView(R.id.lin_set_address)
    LinearLayout linSetAddress;
    @BindView(R.id.lin_order_pic)
    LinearLayout linOrderPic;
    /**
     * Number of the most recent order, taken from orderGenerate's response or handed over by the
     * adapter through onOrderNo; getOrderList matches orders against it.
     */
    private String orderNo;
    /**
     * Only while this is false does confirming either dialog call orderGenerate; when it is true,
     * payOrderByMoney runs its own address and method checks.
     */
    private boolean is_order_pay;
    /**
     * Text of the amount left after balance; a change of shop position resets it to "0".
     */
    private String otherMoney = "0";
    private String data_from;
    private UserInfoDetailBean userInfoDetailBean;
    private String is_orderpayintgral;
    /**
     * Shops being checked out, taken from the goodsselect extra; getOrderList removes each one as
     * it is paid, and onPause reads its size, so the extra must be present.
     */
    private List<CartListBean.CartBean> cartBeanList;
    /**
     * Passed to CommonPayMoneyDialog; set true when balance covers the whole amount or nothing
     * remains to pay.
     */
    private boolean is_show_pay;
    private int clicknum = 0; //判断聚合支付被点击次数
    private int clicknum2 = 0; //判断支付宝被点击次数
    private int clicknum3 = 0; //判断微信支付被点击次数
    private CommonDialog commonDialog;
    /**
     * The actualMoney value sent by payOrderByMoney, formatted with two decimals and a leading
     * zero below one.
     */
    private String paymoney = "";
    /**
     * Balance switch state: 1 on, 0 off, -1 after a shop change resets it; sent to the server as
     * isUsedIntegral.
     */
    private int isDefault;
    /**
     * Points switch state: 1 on, 2 switched off, 0 after a shop change resets it; sent to the
     * server as isRedeem.
     */
    private int isPointDefault;
    /**
     * Created anew each time OnTextViewYuer opens the pay dialog; onDestroy clears its listener.
     */
    private CommonPayMoneyDialog commonPayMoneyDialog;
    private IWXAPI api;
    private String is_order_points;
    /**
     * Points shortfall, needmoney minus ponitmoney, recorded when the user holds fewer points than
     * the goods require.
     */
    private double payponintmoney;
    /**
     * Points required by the redeemable goods of the current shop, summed by initDataTotal.
     */
    private double needmoney;
    /**
     * The user's available points, parsed from giftPointsBalance.
     */
    private double ponitmoney;
    /**
     * Points amount sent as usedPointsNum; orderGenerate parses it only while the points switch is
     * on.
     */
    private String payPoint;
    /**
     * Copy of total_price refreshed by initDataTotal, the points callbacks and the balance switch,
     * but not by OnEditYuer; while it still equals isShowAllMoney with balance on, the points code
     * treats the balance as not yet settled.
     */
    private double iscanYuer;
    /**
     * Money part of the total before required points are added; zero means the shop can be paid
     * with points alone.
     */
    private double isRealMoney;
    /**
     * True right after the points switch turns on, meaning no points deduction has been applied
     * yet; OnEditPoint clears it on its first call.
     */
    private boolean isEditPoint;
    /**
     * Balance counterpart of isEditPoint: true right after the balance switch turns on, cleared by
     * the first OnEditYuer call.
     */
    private boolean isYuerEdit;
    /**
     * Points currently subtracted from total_price, kept so they can be added back before a new
     * value is applied or when the switch turns off.
     */
    private double deletepoint;
    /**
     * Balance field of the shop whose pay dialog was last opened, stored so onPositiveClick can
     * check it is not empty.
     */
    private EditText mYuer;
    /**
     * Balance amount currently subtracted from total_price.
     */
    private double yuermoney;
    /**
     * Points field of the shop whose pay dialog was last opened, stored for the same check in
     * onPositiveClick.
     */
    private EditText mPoint;
    /**
     * Full amount, money plus required points, shown as the 合计 figure; deductions do not change
     * it.
     */
    private double isShowAllMoney;
    /**
     * Position of the shop whose state the fields hold; -1 means none, so the first callback from
     * any position resets the state and recomputes totals.
     */
    private int oldpos = -1;



    @Override
    protected int initLayout() {
        return R.layout.activity_submit_list_order;
    }

    @Override
    protected void initView() {
       // Views are bound before any request returns, and registering here lets editAddress and
       // gotodetail receive bus events until onDestroy unregisters.
       ButterKnife.bind(this);
       EventBus.getDefault().register(this);
       mContext = this;
        Intent intent = getIntent();
        // The cart list comes only from this extra; nothing else in the class fills it.
        cartBeanList=  (List<CartListBean.CartBean>) intent.getSerializableExtra("goodsselect");

    }

    @Override
    protected void initData() {
        // The two requests run independently and may finish in either order; the adapter only
        // receives the address stored at the moment user info returns.
        getUserInfoDetail();
        getAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts the 1000109 event on each pause while any shop is still in the list.
        if (cartBeanList.size()>0){
            MessageIntEvent eventbus = new MessageIntEvent();
            eventbus.setType(1000109);
            EventBus.getDefault().post(eventbus);
        }
    }

    @Override
    public boolean excludeView(@NonNull View o) {
        return false;
    }

    private void setListItem() {
        // The adapter exists only after user info has loaded, so the listener is attached then.
        if (orderPayListAdapter!=null){
            orderPayListAdapter.setOnItemListener(this);
        }
    }

    private void getUserInfoDetail() {
        Map<String, Object> map = new HashMap<>();
        // uid is read from shared preferences, with an empty string as the default.
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getUserInfoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<UserInfoDetailBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<UserInfoDetailBean> reponse) {
                // A response without data, like an error, leaves the screen with no list.
                if (reponse.getData()!=null){
                    userInfoDetailBean=reponse.getData();
                    // integralNum becomes the spendable balance and giftPointsBalance the
                    // available points; both must parse as numbers.
                    nowMoney = Double.parseDouble(reponse.getData().getIntegralNum());
                    ponitmoney = Double.parseDouble(reponse.getData().getGiftPointsBalance());
                    // A new adapter replaces any earlier one, which is how getOrderList refreshes
                    // the list after a shop is paid.
                    orderPayListAdapter = new OrderPayListAdapter(cartBeanList,mContext,0.0,userInfoDetailBean);
                    setListItem();
                    // The address may still be null here if the address list has not returned yet.
                    orderPayListAdapter.setAddress(orderAddressListBean);
                    mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    recyclerShopOrderList.setLayoutManager(mLinearLayoutManager);
                    recyclerShopOrderList.setAdapter(orderPayListAdapter);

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

    @OnClick({R.id.iv_back, R.id.lin_set_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.lin_set_address:
                Intent intent=new Intent(mContext, ShoppingAddressListActivity.class);
                intent.putExtra("selectaddress",true);
                startActivityForResult(intent,11111);
                break;


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAddress(OrderAddressListBean event){
        tvAddressDetail3.setVisibility(View.GONE);
        linOrderPic.setVisibility(View.VISIBLE);
        orderAddressListBean=event;
        // Parts are joined with full-width spaces for display; orderGenerate joins the same parts
        // without separators.
        String addressinfo=event.getProvince()+"　"+event.getCity()+"　"+event.getArea()+"　"+event.getAddressDetail();
        tvAddressDetail.setText(addressinfo);
        tvAddressUsernamePhone.setText(event.getMobile());
        tvAddressUsername.setText(event.getName());
        // If the adapter does not exist yet, getUserInfoDetail applies the stored address when it
        // creates it.
        if (orderPayListAdapter!=null){
            orderPayListAdapter.setAddress(orderAddressListBean);
        }
    }

    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getAddressList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<OrderAddressListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<OrderAddressListBean>> reponse) {
                if (reponse.getData()!=null){
                    int dsize=reponse.getData().size();
                    // With several addresses the one flagged isDefault "1" is used; if several are
                    // flagged the last flagged one wins because the loop keeps going, and if none
                    // is flagged the last entry is used, so three unflagged addresses pick index
                    // 2.
                    if (dsize>1){
                        linOrderPic.setVisibility(View.VISIBLE);
                        tvAddressDetail3.setVisibility(View.GONE);
                        boolean issettrue=false;
                    for (int i=0;i<reponse.getData().size();i++){
                           if (reponse.getData().get(i).getIsDefault().equals("1")){
                            String address=reponse.getData().get(i).getProvince()+"　"+reponse.getData().get(i).getCity()+"　"+reponse.getData().get(i).getArea()+"　"+reponse.getData().get(i).getAddressDetail();
                            tvAddressDetail.setText(address);
                            tvAddressUsernamePhone.setText(reponse.getData().get(i).getMobile());
                            tvAddressUsername.setText(reponse.getData().get(i).getName());
                            orderAddressListBean=reponse.getData().get(i);
                            issettrue=true;
                        }
                        // True only on the final pass and only when no flagged address was seen
                        // earlier.
                        if (i==reponse.getData().size()-1&&!issettrue){
                            String address=reponse.getData().get(i).getProvince()+"　"+reponse.getData().get(i).getCity()+"　"+reponse.getData().get(i).getArea()+"　"+reponse.getData().get(i).getAddressDetail();
                            tvAddressDetail.setText(address);
                            tvAddressUsernamePhone.setText(reponse.getData().get(i).getMobile());
                            tvAddressUsername.setText(reponse.getData().get(i).getName());
                            orderAddressListBean=reponse.getData().get(i);
                        }
                        }
                    }else {
                        // A single address is used whatever its flag.
                        if (reponse.getData().size()>0){
                            linOrderPic.setVisibility(View.VISIBLE);
                            tvAddressDetail3.setVisibility(View.GONE);
                            orderAddressListBean=reponse.getData().get(0);
                            String address=orderAddressListBean.getProvince()+"　"+orderAddressListBean.getCity()+"　"+orderAddressListBean.getArea()+"　"+orderAddressListBean.getAddressDetail();
                            tvAddressDetail.setText(address);
                            tvAddressUsernamePhone.setText(orderAddressListBean.getMobile());
                            tvAddressUsername.setText(orderAddressListBean.getName());
                        }else {
                            // With no address the picture row keeps its space but is hidden, and
                            // the hint row is shown instead.
                            linOrderPic.setVisibility(View.INVISIBLE);
                            tvAddressDetail3.setVisibility(View.VISIBLE);
                            ToastUtil.makeText(mContext,"您还没有添加收货地址");
                        }

                    }
                }else {
                    return;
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




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotodetail(String event) {
        // Only these two strings start the delayed order lookup; any other String event is
        // ignored.
        if (event.equals("用户取消") || event.equals("支付错误")) {

            // ThreadMode.MAIN runs this on the main thread, so the handler posts to the main
            // looper and the lookup runs there one second later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderList();//查询最近一条订单
                }
            }, 1000);// 1000ms
        }
    }

    /**
     * Builds a confirm dialog whose confirm button generates the order as onPositiveClick does but
     * without its empty-field checks, and whose cancel button drops any external channel while
     * keeping balance-only payment.
     */
    private void showDialog(String title, String msg, EditText mYuer, List<CartListBean.CartBean> cartBeanList) {


        commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(msg);
        commonDialog.setMessageColor(mContext.getResources().getColor(R.color.red_DE5217));
        commonDialog.setPosColor(mContext.getResources().getColor(R.color.red_DE5217));
        commonDialog.setColors(true);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String result) {

                // Resetting all three tap counters makes the next tap on any payment option count
                // as a first tap.
                clicknum3 = 0;
                clicknum2 = 0;
                clicknum = 0;


                if (!is_order_pay) {
                    orderGenerate("2",cartBeanList,mYuer);//订单生成
                }

                commonDialog.dismiss();

            }

            @Override
            public void onNegtiveClick() {
                clicknum3 = 0;
                clicknum2 = 0;
                clicknum = 0;

                // Codes 5, 7 and 8 fall back to balance-only 1, 1 stays as it is, and any other
                // code clears the method.
                if (payType!=null){
                    if (payType.equals("5") || payType.equals("7") || payType.equals("8")) {
                        payType="1";
                    } else if (payType.equals("1")){
                        payType = "1";
                    }else {
                        payType=null;
                    }
                }

                commonDialog.dismiss();
            }
        });

        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
         // Matches the registration in initView; the two listener resets clear the references the
         // adapter and dialog hold to this activity.
         EventBus.getDefault().unregister(this);
        if (orderPayListAdapter!=null){
            orderPayListAdapter.setOnItemListener(null);
        }
         if (commonPayMoneyDialog!=null){
             commonPayMoneyDialog.setOnClickBottomListener(null);
         }
    }

    @Override
    public void onClick(View view, int position) {

    }

    /**
     * Recomputes the shop totals from scratch: price times quantity goes into isRealMoney,
     * required points times quantity of redeemable goods go into needmoney, and total_price,
     * isShowAllMoney and iscanYuer all start at their sum. For example, an item at 10.00 with
     * quantity 2 needing 5 points each plus an item at 3.50 with quantity 1 give isRealMoney 23.5,
     * needmoney 10 and total_price 33.5.
     */
    private void initDataTotal(List<CartListBean.CartBean.CartListShopBean> list) {//初始化应付总金额
        total_price=0;
        needmoney = 0;
       for (CartListBean.CartBean.CartListShopBean bean: list){
           double goodsCount = Double.parseDouble(bean.getGoodsNumber());
           // When the is_daili preference is true the member price and member points fields are
           // used instead of the plain ones.
           if ((boolean) AppSharePreferenceMgr.get(mContext,"is_daili",false)==true){
               // Redeemable and ordinary goods add the same price in this pass; the points part is
               // summed in the second pass below.
               if (bean.getSpecifications().getIsRedeem().equals("1")){
                   double ponitprice = Double.parseDouble(bean.getMemberPointsPrice().trim())*goodsCount;
                   Double needponint = Double.parseDouble(bean.getMemberNeedPoints());
                   total_price+=ponitprice;//计算应付金额
               }else {//普通商品
                   double ponitprice = Double.parseDouble(bean.getMemberPointsPrice().trim())*goodsCount;
                   total_price += ponitprice;
               }
           }else {
                   if (bean.getSpecifications().getIsRedeem().equals("1")){//是否有可兑换积分
                       double ponitprice = Double.parseDouble(bean.getPointsPrice())*goodsCount;
                       Double needponint = Double.parseDouble(bean.getNeedIntegral());
                       total_price+=ponitprice;//计算应付金额
                   }else {//普通商品
                       double ponitDprice = Double.parseDouble(bean.getPointsPrice())*goodsCount;
                       total_price=total_price+ponitDprice;
                   }
           }
       }

       if ((boolean) AppSharePreferenceMgr.get(mContext,"is_daili",false)!=true){
           for (CartListBean.CartBean.CartListShopBean bean: list) {
               if (bean.getSpecifications().getIsRedeem().equals("1")){
                   Double needponint = Double.parseDouble(bean.getNeedIntegral());
                   // Quantity is parsed as an integer in this pass, so it must be a whole-number
                   // string.
                   int goodsCount = Integer.parseInt(bean.getGoodsNumber());
                   needponint=needponint*(double) goodsCount;//needIntegral需求积分
                   needmoney+=needponint;
               }
           }
       } else {
           for (CartListBean.CartBean.CartListShopBean bean: list) {
               if (bean.getSpecifications().getIsRedeem().equals("1")){
                   Double needponint = Double.parseDouble(bean.getMemberNeedPoints());
                   int goodsCount = Integer.parseInt(bean.getGoodsNumber());
                   needponint=needponint*(double) goodsCount;//menberNeedPoints需求积分
                   needmoney+=needponint;
               }
           }
       }

       isRealMoney = total_price;
       // Points are added to money one to one, so total_price mixes both units.
       total_price = total_price+needmoney;//应该支付总金额

        isShowAllMoney=total_price;

        iscanYuer=total_price;

    }


    @Override
    public void onOrderNo(String mOrderNo) {
        // Lets the adapter hand over an order number directly.
        this.orderNo=mOrderNo;

    }

    /**
     * Called when a shop's balance switch changes. Switching on fills the balance field with the
     * smaller of balance and amount due and moves the method to its balance form; switching off
     * clears the field, returns the deducted balance to total_price and removes balance from the
     * method.
     */
    @Override
    public void OnSwitchButtonYuer(SwitchButton view, boolean isChecked, EditText mYuer, TextView mMoney, TextView mPayMoney1, LinearLayout lineyuer,
                                   List<CartListBean.CartBean.CartListShopBean> list,
                                   int pos, TextView mSucceedMoney,TextView payallmoney) {

        // A different position means another shop's switch was used, so all payment state is
        // discarded and that shop's totals are recomputed before anything else.
        if (oldpos!=pos){
            payType=null;
            isDefault=-1;
            payPoint="";
            yuermoney=0;
            isPointDefault=0;
            otherMoney="0";
            deletepoint=0;
            oldpos=pos;
            initDataTotal(list);
        }

        // Two decimals without grouping, so 33.5 is shown as 33.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        Log.i("Api","yuer:"+needmoney);
        if (isChecked) {//选中余额
            isYuerEdit=true;
            isDefault = 1;
            // Adding balance turns an external method into its balance combination (4 to 5, 3 to
            // 7, 6 to 8) unless nothing is left to pay, when balance alone (1) is enough;
            // points-only 2 is kept only while nothing is due.
            if (payType!=null) {
                if (payType.equals("4") ) {//支付宝+余额,组合
                    if (total_price <= 0) {
                        payType="1";
                    }else{
                        payType="5";
                    }
                }else if (payType.equals("3")){//微信+余额,组合
                    if (total_price <= 0) {
                      payType="1";
                    }else{
                      payType="7";
                    }
                }else  if (payType.equals("6")){//聚合+余额,组合
                    if (total_price <= 0) {
                       payType="1";
                    }else{
                       payType="8";
                    }
                }   else if (payType.equals("2") ){//有选积分状态
                    if (total_price<=0){
                        payType="2";
                    }else {
                        payType="1";
                    }
                }else {//单独使用余额
                    payType="1";
                }
            }else {//payType==null,单独选择了余额
                payType="1";
            }

            // With balance 100 and 33.5 due the field gets 33.50 and is_show_pay becomes true;
            // with balance 20 it gets 20.00 and is_show_pay stays false. A balance of zero or less
            // leaves the field untouched.
            if (nowMoney> 0){
                if (nowMoney>=total_price ){//判断余额是否足够支付
                    mYuer.setText(""+df.format(total_price));
                    is_show_pay = true;

                }else {
                    mYuer.setText(""+df.format(nowMoney));
                    is_show_pay = false;
                }

            }
            lineyuer.setVisibility(View.VISIBLE);

        } else {//未选中余额
            isYuerEdit=false;
            isDefault = 0;
            mYuer.setText("");//余额清空
            is_show_pay = false;
            // Removing balance turns each combination back into its plain method; balance-only and
            // every other code, the plain external methods included, clear the method.
            if (payType!=null){//有选择付款方式
                if (payType.equals("5") ) {//支付宝+余额
                    payType="4";
                }else  if (payType.equals("7")){//微信+余额
                    payType="3";
                }else if (payType.equals("8")) {//聚合+余额
                   payType="6";
                }else if (payType.equals("2") ){//有选积分状态
                    if (total_price<=0){
                        payType="2";
                    }else {
                        payType="1";
                    }
                }else {
                    payType=null;
                }}
                double needPayShow=total_price;//总共应该需要支付的钱
                // Adds the deducted balance back: with 50 due and 30 of balance applied,
                // total_price is 20 and becomes 50 again.
                total_price=needPayShow+yuermoney;//取消勾选了，反向操作之后应付金额
                yuermoney=0;
                iscanYuer=total_price;
             if (payponintmoney>0){
                 otherMoney=df.format(iscanYuer);
                 mMoney.setText("¥"+total_price);
                 payallmoney.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
             }else {
                 mMoney.setText("¥"+total_price);
                 payallmoney.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                 otherMoney=df.format(total_price);
             }

            otherMoney="0";//点击余额就就把otherMoney给置空为0，不拉其他支付窗
            lineyuer.setVisibility(View.GONE);

        }




    }

    /**
     * Called when a shop's points switch changes. Switching on prefills the points field but does
     * not touch total_price, since OnEditPoint applies the deduction; switching off adds the
     * current deduction back and zeroes the field.
     */
    @Override
    public void OnSwitchButtonPoint(SwitchButton view, boolean isChecked, EditText mPoint, TextView mSucceedMoney, TextView payallmoney, LinearLayout linPoint,
                                    List<CartListBean.CartBean.CartListShopBean> list,
                                    int pos, TextView payallmoney2) {

        if (oldpos!=pos){//判断改变商品，重新计算
            payType=null;
            isDefault=-1;
            payPoint="";
            yuermoney=0;
            isPointDefault=0;
            otherMoney="0";
            oldpos=pos;
            deletepoint=0;
            initDataTotal(list);
        }

        DecimalFormat df = new DecimalFormat("######0.00");
        if (isChecked) {//选中了积分
            isPointDefault=1;
            isEditPoint=true;
            linPoint.setVisibility(View.VISIBLE);
            if (!is_order_pay) {//订单未支付状态
                // Fewer points than required: the shortfall is recorded and all available points
                // are offered, or the amount due if smaller; needmoney 10 with ponitmoney 4 gives
                // a shortfall of 6 and a prefill of 4.00 when more than 4 is due.
                if (needmoney > ponitmoney){
                    payponintmoney = needmoney-ponitmoney;
                        if (total_price>ponitmoney){//判断是否还需要金额支付
                            deletepoint=ponitmoney;
                            payPoint=""+ponitmoney;
                            mPoint.setText(""+df.format(ponitmoney));
                            ToastUtil.makeText(mContext,"积分不足,需现金支付");
                        }else {
                            deletepoint=total_price;
                            payPoint=""+total_price;
                            mPoint.setText(""+df.format(total_price));

                        }
                        mSucceedMoney.setText("¥"+df.format(total_price));
                        payallmoney.setText("¥"+df.format(isShowAllMoney));
                        payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                    iscanYuer=total_price;
                    otherMoney=""+total_price;

                } else {
                    Log.i("Api","ces:::"+iscanYuer+":"+isRealMoney);
                    // The goods have no money part, so points alone pay the order and the method
                    // becomes 2.
                    if (isRealMoney==0) {//用户选择了积分，而金额为0
                        payType = "2";//单独使用积分支付
                        deletepoint=total_price;
                        payPoint=""+total_price;
                        mPoint.setText(""+df.format(total_price));
                        iscanYuer=total_price;
                        mSucceedMoney.setText("¥"+df.format(total_price));
                        payallmoney.setText("¥"+df.format(isShowAllMoney));
                        payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));

                    }else {
                        // Balance is on and iscanYuer still equals the full total, so points start
                        // at zero and OnEditPoint will ask for the balance to be changed first.
                        if (iscanYuer==isShowAllMoney&&isDefault==1){
                            mPoint.setText("0.00");
                            deletepoint=0;
                            payPoint="0";
                            iscanYuer=total_price;
                            mSucceedMoney.setText("¥"+df.format(total_price));
                            payallmoney.setText("¥"+df.format(isShowAllMoney));
                            payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                        }
                        else {
                            // Otherwise the required points are offered, capped by the amount due:
                            // needmoney 10 with 33.5 due gives 10.00.
                            if (total_price>needmoney){//判断是否大于需求积分
                                deletepoint=needmoney;
                                mPoint.setText(""+df.format(needmoney));
                                payPoint=""+needmoney;
                                iscanYuer=total_price;
                            }else{
                                deletepoint=total_price;
                                mPoint.setText(""+df.format(total_price));
                                payPoint=""+total_price;
                                iscanYuer=total_price;
                            }
                            mSucceedMoney.setText("¥"+df.format(total_price));
                            payallmoney.setText("¥"+df.format(isShowAllMoney));
                            payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));

                        }


                    }


                }
            }

        }else {//取消积分选中状态
            // 2 marks the switch as turned off, as opposed to 0 after a reset.
            isPointDefault=2;
            isEditPoint=false;
            // Puts the points deduction back: with 33.5 in full and 10 points applied, 23.5 is
            // due, which is not above the full total, so 10 is added back to give 33.5.
            if (total_price>isShowAllMoney){
                total_price=total_price-deletepoint;
            }else {
                if (oldpos==pos){
                    total_price=total_price+deletepoint;
                }
            }
            mPoint.setText("0.00");
            deletepoint=0;
            // payPoint takes the full required amount here, but orderGenerate does not send it
            // because isPointDefault is now 2.
            payPoint=""+needmoney;
            iscanYuer=total_price;
            mSucceedMoney.setText("¥"+df.format(total_price));
            payallmoney.setText("¥"+df.format(isShowAllMoney));
            payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
            linPoint.setVisibility(View.GONE);
        }

    }
    /**
     * Runs on each change to a points field: it first returns the previous deduction to
     * total_price, then checks the new text against available points, required points and the
     * amount due, and subtracts it when it fits.
     */
    @Override
    public void OnEditPoint(EditText mPoint, Editable s, TextView mSucceedMoney, TextView payallmoney, int pos, TextView payallmoney2) {
        DecimalFormat df = new DecimalFormat("######0.00");

        if (isPointDefault==1){//checkbox是选中状态
           // On edits after the first, the previous deduction is added back before the new value
           // is subtracted; on the first edit isEditPoint is still true and nothing has been
           // deducted. With 33.5 due, typing 5 leaves 28.5, then changing it to 8 restores 33.5
           // and leaves 25.5.
           if (deletepoint>0&&oldpos==pos){
            if (!isEditPoint) {//判断是否编辑过积分
                total_price = total_price+deletepoint;//初始化应付金额
                deletepoint=0;//重置抵扣积分数
                payPoint="";
            }
           }
            isEditPoint=false;
        }

        // A lone decimal point is removed so it is not parsed as a number below.
        if (s.toString().trim().equals(".")) {//检查首位
            s.delete(s.toString().length() - 1, s.toString().length());
        }
        // Empty text only refreshes the shown amount, which already includes any deduction
        // restored above.
        if (s.toString().length() == 0) {//检查长度

            mSucceedMoney.setText("¥" + df.format(total_price));
            payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
        } else {
            // Points entry is blocked while balance is on and iscanYuer still holds the full
            // total.
            if (iscanYuer==isShowAllMoney&&isDefault==1){
                ToastUtil.makeText(mContext,"请先修改余额");
            }
            else if(needmoney>ponitmoney){//所需积分大于可用积分
                // With too few points the input is capped first at the available points and then
                // at the amount due.
                if (Double.parseDouble(s.toString())>ponitmoney){//输入积分大于可有积分返回
                    ToastUtil.makeText(mContext,"输入积分不能大于所剩积分");
                    mPoint.setText(df.format(ponitmoney));
                }else {
                    if ((Double.parseDouble(s.toString()) > total_price)) {//输入积分大于总额
                        // The toast is skipped when nothing is due, so with 0 due an input of 3
                        // silently becomes 0.00.
                        if (total_price> 0) {//防止总额为0，提示文字
                            ToastUtil.makeText(mContext, "输入积分不能大于所需金额");
                        }
                        mPoint.setText(df.format(total_price));
                    } else {//输入积分不大于总额
                        payPoint=s.toString();
                        deletepoint = Double.parseDouble(payPoint);
                        total_price = total_price - Double.parseDouble(payPoint);
                        iscanYuer=total_price;
                        mSucceedMoney.setText("¥" + df.format(total_price));
                        payallmoney.setText("¥"+df.format(isShowAllMoney));
                        payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                    }
                }
            }else {//可用积分足够抵扣所需积分
                // With enough points the input is capped first at the required points and then at
                // the amount due.
                if ((Double.parseDouble(s.toString()) > needmoney)) {//输入积分大于所需积分
                    ToastUtil.makeText(mContext, "输入积分不能大于所抵扣积分");
                    mPoint.setText(df.format(needmoney));
                }else{//输入积分不大于所需积分
                    // Compares the deduction still recorded before this value is applied; it is
                    // nonzero only if the restore step above did not run.
                    if(isRealMoney==0&&deletepoint==needmoney){//金额为0并且抵扣积分等于所需积分
                        payType="2";//单独积分支付            
                    }
                    if ((Double.parseDouble(s.toString()) > total_price)) {//输入积分大于总额
                        if(total_price>0){
                            ToastUtil.makeText(mContext, "输入积分不能大于所需金额");
                        }

                        mPoint.setText(df.format(total_price));
                    }else{//输入积分不大于总额
                        payPoint=s.toString();
                        deletepoint = Double.parseDouble(payPoint);
                        total_price = total_price - Double.parseDouble(payPoint);
                        iscanYuer=total_price;
                        // Points-only payment is kept only while nothing is left to pay; otherwise
                        // the method is cleared so another must be chosen.
                        if(payType!=null){
                          if(payType.equals("2")){
                              if (total_price<=0){
                                  payType="2";
                              }else {
                                  payType=null;
                              }
                          }
                        }
                        mSucceedMoney.setText("¥" + df.format(total_price));
                        payallmoney.setText("¥"+df.format(isShowAllMoney));
                        payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                    }
                }
            }
        }

    }




    /**
     * Handles each change to a balance field as OnEditPoint handles points, using yuermoney and
     * isYuerEdit, and also caps input at the user's balance.
     */
    @Override
    public void OnEditYuer(EditText mYuer, Editable s, TextView mSucceedMoney, TextView payallmoney, int pos, TextView payallmoney2) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Empty text at entry skips all work, the restore step included.
        if (s.length() > 0) {
            if (isDefault==1){
            // With 33.5 due and 100 of balance, typing 20 leaves 13.5; changing it to 2 first
            // restores 33.5 and then leaves 31.5.
            if (yuermoney>0&&oldpos==pos){
                if (!isYuerEdit) {//判断是否编辑过余额
                    total_price = total_price+yuermoney;//初始化应付金额
                    yuermoney=0;

                }

            }
            isYuerEdit=false;
            }
           // Text with no digit, such as a lone point, loses its last character.
           if (!isContainsNum(s.toString())){//不含数字时删除末位字符
                s.delete(s.toString().length() - 1, s.toString().length());
            }
            if (s.toString().length() == 0) {
                mSucceedMoney.setText("¥" + df.format(total_price));
                payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
            } else {
                // Input is capped at the balance first, then at the amount due.
                if (Double.parseDouble(s.toString()) > nowMoney){
                      ToastUtil.makeText(mContext, "输入不能超出剩余金额");
                      mYuer.setText(df.format(nowMoney));
                 }else {
                    if ((Double.parseDouble(s.toString()) > total_price)) {
                       if (total_price> 0) {
                        ToastUtil.makeText(mContext, "输入超出所支付的金额");
                      }
                       mYuer.setText(df.format(total_price));//输入金额和展示后要支付的金额一样
                    } else {
                        total_price = total_price - Double.parseDouble(s.toString());
                        mSucceedMoney.setText("¥" + df.format(total_price));//界面要支付的金额
                        payallmoney2.setText(Html.fromHtml("合计:<font color='#E03313'>"+"¥"+df.format(isShowAllMoney)+"</font>　需支付:<font color='#E03313'>"+"¥"+df.format(total_price)+"</font>"));
                        yuermoney=Double.parseDouble(s.toString());
                        otherMoney=df.format(total_price);
                        if (payType!=null) {//余额支付时，需判断还剩多少金额需要支付，如果等余额，则不必选择其他支付方式,如果还选了某种支付方式，则取消其他支付方式，如果没选则自动跳过
                            if (payType.equals("2")) {//有选积分状况下，需重新计算自动选择支付方式
                                if (total_price <= 0) {
                                    payType="2";
                                }else {
                                    payType="1";
                                }
                            }else if (payType.equals("5")) {//支付宝+余额
                                if (total_price <= 0) {
                                    payType="1";
                                }
                            }else if (payType.equals("7")){//微信+余额
                                if (total_price <= 0) {
                                    payType="1";
                                }

                            }else if (payType.equals("8")) {//聚合+余额
                                if (total_price <= 0) {
                                    payType="1";
                                }
                            }

                        }
                        // With balance on, the dialog is told the order is covered only when
                        // exactly zero remains.
                        if (isDefault==1){
                            if(total_price==0){
                                is_show_pay=true;
                            }else {
                                is_show_pay=false;
                            }

                        }

                    }
                }

            }
        }
    }

   /**
    * Returns true as soon as any character is a digit; an empty string returns false.
    */
   public static boolean  isContainsNum(String fieldName) {//判断是否包含数字
        int length = fieldName.length();
        for (int i = 0; i < length; ++i) {
            char c = fieldName.charAt(i);
            if (Character.isDigit(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs to run after each new CommonPayMoneyDialog is created, because the listener is set on
     * that instance.
     */
    private void initBottomLister() {
        commonPayMoneyDialog.setOnClickBottomListener(SubmitListOrderActivity.this);
    }

    /**
     * Opens the pay dialog for the shop at pos with the current balance and points text and the
     * amount due, and stores both fields for onPositiveClick.
     */
    @Override
    public void OnTextViewYuer(TextView mTotal, EditText mYuer, List<CartListBean.CartBean> cartBeanList1, List<CartListBean.CartBean.CartListShopBean> list, int pos, EditText mPoint, TextView mAllMoney) {
        // A negative amount due stops here before any state changes.
        if (total_price<0){
            ToastUtil.makeText(mContext,"支付金额错误");
            return;
        }

        // Opening the dialog for another shop resets all payment state and recomputes that shop's
        // totals, as the switch callbacks do.
        if (oldpos!=pos){
            payType=null;
            isDefault=-1;
            payPoint="";
            yuermoney=0;
            isPointDefault=0;
            otherMoney="0";
            oldpos=pos;
            deletepoint=0;
            initDataTotal(list);
        }


        this.mYuer=mYuer;
        this.mPoint=mPoint;
        // Nothing left to pay tells the dialog the order is covered.
        if (total_price>0) {
            is_show_pay = false;
        }else {
            is_show_pay = true;
        }
        // total_price is passed unformatted, so 23.5 is sent as 23.5 rather than 23.50.
        commonPayMoneyDialog = new CommonPayMoneyDialog(mContext, "" + mYuer.getText(),mPoint.getText().toString(), "" + total_price, is_show_pay);
        initBottomLister();
        commonPayMoneyDialog.show();

    }


    /**
     * Creates the order for the shop at oldpos and, when the response carries data, goes straight
     * on to payOrderByMoney.
     */
    private void orderGenerate(String dataFrom, List<CartListBean.CartBean> cartBeanList1,  EditText mYuer) {
        createOrderInfoBeans = new ArrayList<>();
        if (orderAddressListBean==null){//默认没有添加收货地址
            ToastUtil.makeText(mContext,"还没有添加收货地址");
            return;
        }
        // oldpos must be a valid index here; OnTextViewYuer sets it before the dialog that leads
        // here is shown.
        CartListBean.CartBean cartBean =cartBeanList1.get(oldpos);
            CreateOrderInfoBean createOrderInfoBean = new CreateOrderInfoBean();
            createOrderInfoBean.setShopId(cartBean.getShopId());//新建订单添加商品
            createOrderInfoBean.setShopName(cartBean.getShopName());
            createOrderInfoBean.setReciveName(orderAddressListBean.getName());
            // Address parts are joined with no separator for the server.
            String addressDetail=orderAddressListBean.getProvince()+orderAddressListBean.getCity()+orderAddressListBean.getArea()+orderAddressListBean.getAddressDetail();
            createOrderInfoBean.setReciveAddress(addressDetail);
            createOrderInfoBean.setRecivePhone(orderAddressListBean.getMobile());
            createOrderInfoBean.setList(cartBean.getList());
            createOrderInfoBeans.add(createOrderInfoBean);//包涵加入商品形成订单
        Log.i("Api",""+createOrderInfoBeans.size());
        // The method check comes after the list is built, so a missing method returns without
        // sending anything.
        if (payType == null) {
            ToastUtil.makeText(mContext, "还没有选择支付方式");
           return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        map.put("dataSrc", "2");
        map.put("dataFrom", dataFrom);
        map.put("payType", payType);
        map.put("listData", createOrderInfoBeans);
        // Balance keys are sent only for a positive entered balance, so a balance of 0 sends
        // neither isUsedIntegral nor usedIntegralNum; with the switch off or reset, isUsedIntegral
        // carries 0 or -1.
        if (isDefault == 1) {//余额状况(isDefault == 1)勾选
            if (mYuer.getText().length()==0){
                ToastUtil.makeText(mContext, "还没输入支付余额");
                return;
            }
            if (Double.parseDouble(mYuer.getText().toString())<total_price){//余额不能支付所有
                if (!payType.equals("5") && !payType.equals("7")&& !payType.equals("8") ){//当没有选其他支付方式时
                }
            }

                if (Double.parseDouble(mYuer.getText().toString())>0) {
                map.put("isUsedIntegral", isDefault);
                map.put("usedIntegralNum", mYuer.getText().toString());
            }
        }else {
            map.put("isUsedIntegral", isDefault);
        }


            // Points follow the same rule: isRedeem and usedPointsNum only for a positive payPoint
            // while the switch is on, otherwise isRedeem carries 2 or 0.
            if (isPointDefault == 1) {//判断是否有使用积分
                if (Double.parseDouble(payPoint)>0) {
                    map.put("isRedeem", isPointDefault);
                    map.put("usedPointsNum", payPoint);
                }
            }
        else {
            map.put("isRedeem", isPointDefault);
       }

        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().orderGenerate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<String>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<String>> reponse) {
                if (reponse.getData() != null) {
                    // The order number is the first entry's text before its first underscore, so
                    // that entry must contain one; an entry A_B yields A.
                    orderNo = ""+reponse.getData().get(0).substring(0,reponse.getData().get(0).indexOf("_"));

                    // Every method goes on to payment; codes 6, 8 and 1 show the server's message
                    // first.
                    if (payType.equals("6")||payType.equals("8")||payType.equals("1")) {//组合和余额
                        ToastUtil.makeText(mContext,""+reponse.getMsg());
                        payOrderByMoney(cartBeanList1,mYuer);//支付
                    }else{
                        payOrderByMoney(cartBeanList1,mYuer);//支付
                    }

                } else {
                    ToastUtil.makeText(mContext, "" + reponse.getMsg());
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
     * Fetches the first ten orders and either moves on to the next unpaid shop or opens the paid
     * order's details.
     */
    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("showType", "0");
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getOrderList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<AllOrderInfoListBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<AllOrderInfoListBean> reponse) {
                // With more than one shop left, the paid shop is removed and user info is
                // reloaded, which rebuilds the list with the current balance and points; the
                // fetched orders are not used in this case.
                if (cartBeanList.size()>1){
                    cartBeanList.remove(oldpos);
                    getUserInfoDetail();
                    is_show_pay=false;//回到默认状态false
                   // oldpos -1 makes the next callback recompute totals for whichever shop it
                   // comes from.
                   oldpos=-1;

                }else {
                    // For the last shop, the order whose number equals orderNo is opened and this
                    // screen closes; if it is not among the ten fetched, nothing happens.
                    if (reponse.getData() == null) {
                        return;
                    }
                    if (reponse.getData().getUserOrderInfoList() != null) {
                        if (reponse.getData().getUserOrderInfoList().size() > 0) {
                            // Both branches search the orders the same way.
                            if (is_order_pay) {//是否为再次支付,是
                                for (AllOrderInfoListBean.UserOrderInfoList orderInfo :reponse.getData().getUserOrderInfoList()){
                                    if (orderInfo.getOrderNo().equals(orderNo)){
                                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                                        intent.putExtra("order_goods", orderInfo);
                                        mContext.startActivity(intent);
                                        finish();
                                        break;
                                    }
                                }


                            }else {
                                    for (AllOrderInfoListBean.UserOrderInfoList orderInfo :reponse.getData().getUserOrderInfoList()){
                                        if (orderInfo.getOrderNo().equals(orderNo)){
                                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                                            intent.putExtra("order_goods", orderInfo);
                                            mContext.startActivity(intent);
                                            finish();
                                            break;
                                        }
                                    }
                            }

                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged.
                Log.i("Api",""+e.getMessage());

            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Requests payment for orderNo with the amount still due, then dispatches on the response:
     * codes 4 and 5 start Alipay, 3 and 7 start WeChat pay, and all others go directly to the
     * order lookup.
     */
    private void payOrderByMoney(List<CartListBean.CartBean> cartBeanList1, EditText mYuer) {
        if (is_order_pay) {
            if (orderAddressListBean==null){
                ToastUtil.makeText(mContext,"还没有添加收货地址");
                return ;
            }
            if (payType == null) {
                ToastUtil.makeText(mContext, "还没有选择支付方式");
                return;
            }
        }


        createOrderInfoBeans = new ArrayList<>();
        CreateOrderInfoBean createOrderInfoBean = new CreateOrderInfoBean();
        for (CartListBean.CartBean cartBean:cartBeanList1) {
            createOrderInfoBean.setShopId(cartBean.getShopId());
            createOrderInfoBean.setShopName(cartBean.getShopName());
            createOrderInfoBean.setReciveName(orderAddressListBean.getName());
            createOrderInfoBean.setReciveAddress(orderAddressListBean.getAddressDetail());
            createOrderInfoBean.setRecivePhone(orderAddressListBean.getMobile());
            createOrderInfoBean.setList(cartBean.getList());
            createOrderInfoBeans.add(createOrderInfoBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        map.put("dataSrc", "2");
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        // #.00 drops the integer zero, so amounts under one get a 0 in front: 0.5 formats as .50
        // and is sent as 0.50, while 12.3 is sent as 12.30.
        DecimalFormat df = new DecimalFormat("#.00");
        // Every branch below formats total_price in the same way.
        if (payType.equals("7")||payType.equals("5")) {//选择了余额

           if (mYuer.getText().length()>0){
                   if ((total_price) < 1) {
                       paymoney = "0" + df.format(total_price);//保证小数点最后为00这个格式，其余格式非法
                   } else {
                       paymoney = "" + df.format(total_price);
                   }
           }else {
               if ((total_price) < 1) {
                   paymoney = "0" + df.format(total_price);//保证小数点最后为00这个格式，其余格式非法
               } else {
                   paymoney = "" + df.format(total_price);
               }
           }
        }
        else {
            if (!(boolean) AppSharePreferenceMgr.get(mContext,"is_daili",false)){

                if (mYuer.getText().length()>0){
                    if ((total_price) < 1) {
                        paymoney = "0" + df.format(total_price);//保证小数点最后为00这个格式，其余格式非法
                    } else {
                        paymoney = "" + df.format(total_price);
                    }
                }else {
                    if ((total_price) < 1) {
                        paymoney = "0" + df.format(total_price);//保证小数点最后为00这个格式，其余格式非法
                    } else {
                        paymoney = "" + df.format(total_price);
                    }
                }
            }else {
                if ((total_price) < 1) {
                    paymoney = "0" + df.format(total_price);//保证小数点最后为00这个格式，其余格式非法
                } else {
                    paymoney = "" + df.format(total_price);
                }
            }

        }


        // actualMoney is the amount left after balance and points were deducted.
        map.put("actualMoney", paymoney);

        // The first goods of the shop being paid names the payment.
        map.put("goodsName", cartBeanList1.get(oldpos).getList().get(0).getGoodsName());
        String jsonMap = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().payOrderByMoney(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<WxPayBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<WxPayBean> reponse) {
                if (reponse.getData() != null) {
                    // Each path posts the 1000100 event before it continues.
                    if (payType.equals("4")||payType.equals("5")) {//支付宝
                        MessageIntEvent eventbus = new MessageIntEvent();
                        eventbus.setType(1000100);
                        EventBus.getDefault().post(eventbus);
                            // The Alipay order string comes from the response's returnPayMap.
                            pay((Activity) mContext, reponse.getData().getReturnPayMap());//支付宝支付请求

                    } else if (payType.equals("3")||payType.equals("7")) {//微信支付
                        MessageIntEvent eventbus = new MessageIntEvent();
                        eventbus.setType(1000100);
                        EventBus.getDefault().post(eventbus);
                        startWechatPay(reponse.getData().getWxPayResultMap());


                    } else {

                                MessageIntEvent eventbus = new MessageIntEvent();
                                eventbus.setType(1000100);
                                EventBus.getDefault().post(eventbus);

                                getOrderList();//查询最近一条订单

                    }
                } else {
                            // A response without data still posts the event and looks up the
                            // order.
                            MessageIntEvent eventbus = new MessageIntEvent();
                            eventbus.setType(1000100);
                            EventBus.getDefault().post(eventbus);

                            getOrderList();//查询最近一条订单

                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows its message and still looks up the order.
                ToastUtil.makeText(mContext, "" + e.getMessage());
                getOrderList();//查询最近一条订单
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * Stores the app id in preferences under wx_api, then sends a WeChat PayReq built from the
     * fields the server returned; the result does not come back through this method.
     */
    private void startWechatPay(WxPayBean.WxPayResultMap getdata) {
        AppSharePreferenceMgr.put(mContext, "wx_api", getdata.getAppid());
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WX_APP_ID");

        PayReq req = new PayReq();
        req.appId = getdata.getAppid();

        //以下字段由后台返回
        req.partnerId = getdata.getPartnerid();
        req.prepayId = getdata.getPrepayid();
        // Sign=WXPay is the fixed package value the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = getdata.getNoncestr();
        req.timeStamp = getdata.getTimestamp();
        req.sign = getdata.getPaySign();

        api.sendReq(req);
    }

    /**
     * 支付宝支付
     *
     * @param activity
     * @param data     后台获取的信息
     */

    protected void pay(Activity activity, WxPayBean.WxPayResultMap data) {

        // The result listener is set after the payment starts; both outcomes look up the order one
        // second later, and only status 9000 shows the success toast.
        AlipayHelper.getInstance().Alipay(activity, data.getResponseStr());
        AlipayHelper.getInstance().setOnAlipayResult(new AlipayHelper.OnAlipayResult() {
            @Override
            public void onReSult(String status, String result) {
                if (TextUtils.equals(status, "9000")) {
                    ToastUtil.makeText(mContext, "支付成功");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOrderList();//查询最近一条订单
                        }
                    }, 1000);// 1000ms

                } else {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOrderList();//查询最近一条订单
                        }
                    }, 1000);

                }
            }
        });

    }

    /**
     * Confirms the pay dialog: it stops without a method, with balance alone while money is still
     * due, or with an empty balance or points field whose switch is on, and otherwise generates
     * the order and closes the dialog.
     */
    @Override
    public void onPositiveClick(String result) {
        if (payType==null){
            ToastUtil.makeText(mContext,"还没选择付款方式");
            return;
        }
            // Balance-only 1 with 5 still due asks for another payment method.
            if (payType.equals("1")){
              if (total_price>0){
                  ToastUtil.makeText(mContext,"请添加其他付款方式");
                  return;
              }

            }

            // mPoint and mYuer are the fields stored by OnTextViewYuer when the dialog was opened.
            if (isPointDefault==1) {//点击确定时检查，是否抵扣积分，输入内容是否合理
                if (mPoint.getText().length() == 0) {
                    ToastUtil.makeText(mContext, "积分不能为空");
                    return;
                }
            }
        if (isDefault==1) {//点击确定时检查，是否使用余额，输入内容是否合理
            if (mYuer.getText().length() == 0) {
                ToastUtil.makeText(mContext, "余额不能为空");
                return;
            }
        }

        // A confirmed dialog starts every payment option's tap count again from zero.
        clicknum3 = 0;
        clicknum2 = 0;
        clicknum = 0;

        if (!is_order_pay) {
            orderGenerate("2",cartBeanList,mYuer);//订单生成
        }

        commonPayMoneyDialog.dismiss();

    }

    /**
     * Selects WeChat, combined with balance when balance is already part of the method (1, 5 or 8
     * become 7), otherwise alone (3).
     */
    @Override
    public void onClickWx() {//微信
        clicknum=0;//聚合
        clicknum2=0;//支付宝

        if (payType!=null){
            if (payType.equals("1")) {//单独使用余额
                payType = "7";
            } else if (payType.equals("5")) {//有选选择余额
                payType = "7";
            }else if (payType.equals("8")){//有选选择余额
                    payType="7";
            }
            else {//没有选择余额
                payType = "3";
            }

        }else {
            payType="3";
        }
        // clicknum3 counts consecutive WeChat taps, and the other options reset it; a second tap
        // in a row deselects WeChat, so 7 falls back to 1 and 3 to null, and from null the first
        // tap gives 3 and the second null.
        clicknum3++;
        if(clicknum3>1){
            if (payType.equals("7")) {
                payType = "1";
            }else {
                payType=null;
            }
            clicknum3=0;
        }

    }

    /**
     * Selects Alipay: 1, 7 or 8 become 5 and any other code 4; a second tap in a row falls back
     * from 5 to 1 or clears the method.
     */
    @Override
    public void onClickAlipay() {
        clicknum=0;//聚合
        clicknum3=0;//微信
        if (payType!=null){
            if (payType.equals("1")) {
                payType = "5";
            } else if (payType.equals("7")) {
                payType = "5";
            }else if (payType.equals("8")){//有选选择余额
                    payType="5";
            }
            else {
                payType = "4";
            }
        }else {
            payType="4";
        }
        clicknum2++;
        if(clicknum2>1){
            if (payType.equals("5")) {
                payType = "1";
            }else {
                payType=null;
            }
            clicknum2=0;
        }
    }

    // payType: 3微信, 4支付宝, 7微信+余额, 5支付宝+余额, 6聚合, 8聚合+余额, 2单独积分, 1单独余额
    @Override
    public void onNegtiveClick() {
        // Cancelling the dialog keeps balance alone when balance was part of the method (1, 5, 7
        // and 8 all become 1) and clears any other method, points-only 2 included.
        clicknum3=0;
        clicknum2=0;
        clicknum=0;
        if (payType!=null){
            if (payType.equals("5") ) {//支付宝+余额
                payType="1";
            }else  if (payType.equals("7")){//微信+余额
                payType="1";
            }else if (payType.equals("8")){
                payType="1";
            }else if (payType.equals("1")){
                payType="1";
            }else {
                payType=null;
            }}else {
            payType=null;
        }

        commonPayMoneyDialog.dismiss();
    }
    /**
     * Selects aggregate payment: 1, 5 or 7 become 8 and any other code 6; a second tap in a row
     * falls back from 8 to 1 or clears the method.
     */
    @Override
    public void onPayOther() {
        Log.i("Apis","点击"+payType);
        // Only the WeChat and Alipay counters are reset here; clicknum is reset by those two
        // options.
        clicknum3=0;
        clicknum2=0;
        if (payType!=null){
            if (payType.equals("1")) {
                payType="8";
            } else if (payType.equals("5")) {
                payType="8";
            }else if (payType.equals("7")){
                payType="8";
            }else {
                payType="6";
            }
        }else {
            payType="6";
        }
       clicknum++;
        if(clicknum>1){
            if (payType.equals("8")) {
                payType="1";
            }else {
                payType=null;
            }
            clicknum=0;
        }

    }
}
