/*
 * Checks out the first shop of the "goodsselect" cart list and pays for it. initView computes the
 * amounts with initDataTotal, or for a re-payment takes the amount due from "total_price";
 * initData loads balance, points and addresses. The balance and points switches and fields all
 * move the shared total_price, while isShowAllMoney keeps the grand total, and every change ends
 * in showTotal and showPayType. onPay checks the inputs and either calls orderGenerate, whose
 * order number feeds payOrderByMoney, or pays the existing order directly. The reply opens Alipay
 * or WeChat, or calls getOrderList, which opens OrderDetailsActivity.
 */
package com.it.nystore.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.OrderGoodsShowAdapter;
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
 * 确认订单: one shop's checkout, the same flow as one row of SubmitListOrderActivity (address,
 * balance and points switches, pay type, orderGenerate then payOrderByMoney). With "is_order_pay"
 * an unpaid order ("is_order_pid") is paid again for "total_price".
 */
public class SubmitOrderActivity extends BaseActivity {
    TextView tvTitle;
    LinearLayout llBack;
    TextView tvAddressDetailSmall;
    TextView tvShowBalance;
    EditText editNum;
    LinearLayout mainLinearLayout;
    CoordinatorLayout scrollView;
    SwitchButton sbDefaultMeasure;
    CardView cardYuer;
    LinearLayout linEditNum;
    LinearLayout linOrderPic;
    TextView tvAddressDetail3;
    TextView needTvTotal;
    TextView tvYuer;
    CardView linYuer;
    TextView tvJifen;
    CardView linJifen;
    TextView tvShowBalancePoint;
    LinearLayout linPoint;
    CardView cardPayType;
    LinearLayout linYuershow;
    View linShowLeng;
    SwitchButton sbDefaultPoint;
    EditText editPoint;
    LinearLayout linEditPoint;
    CardView cardPont;
    TextView tvTitles;
    TextView tvShowPay;
    NestedScrollView myMainScrollView;
    LinearLayout lin_bar;
    RecyclerView recycler_shop_order_list;
    LinearLayout lin_man_shop_pay;
    LinearLayout lin_alipay_pay;
    LinearLayout lin_wx_pay;
    LinearLayout lin_set_address;
    ImageView iv_back;
    TextView tv_total;
    TextView tv_btn_pay;
    ImageView tv_select_wx;
    ImageView tv_select_alipay_payment;
    ImageView tv_select_man_pay;
    TextView tv_address_username;
    TextView tv_address_username_phone;
    TextView tv_address_detail;

    private Context mContext;
    /**
     * Only element 0 is ever used: its shop name, goods list and shop id make up both the page and
     * the order.
     */
    private List<CartListBean.CartBean> cartBeanList;
    /**
     * Passed through unchanged as "dataFrom" when the order is generated.
     */
    private String data_from;
    private boolean is_order_pay;
    /**
     * Set from "is_order_pid" for a re-payment, or cut from the orderGenerate reply otherwise.
     * getOrderList matches orders against it.
     */
    private String orderNo;
    private OrderAddressListBean orderAddressListBean;
    /**
     * total_price is what is still to pay after balance and points, and isShowAllMoney is the
     * grand total. isRealMoney is the cash part and needmoney the points the redeem goods need,
     * counted as money. nowMoney and ponitmoney are the balance and points held. iscanYuer is the
     * amount left after points; it is compared with isShowAllMoney to tell whether anything has
     * been taken off yet. Example: cash 50 plus 20 points make total_price, isShowAllMoney and
     * iscanYuer all 70 before any switch is used.
     */
    private double total_price, nowMoney, ponitmoney, needmoney, isRealMoney, isShowAllMoney, iscanYuer;
    /**
     * Pay method code, null until a method or the balance is chosen. The switches, the pay rows
     * and both edit watchers rewrite it, and it is sent as is to both server calls.
     */
    private String payType;
    /**
     * Balance switch state: -1 untouched, 1 on, 0 off. orderGenerate sends it as isUsedIntegral.
     */
    private int isDefault = -1;
    /**
     * Points switch state: 0 untouched, 1 on, 2 off. orderGenerate sends it as isRedeem.
     */
    private int isPointDefault = 0;
    /**
     * Points amount as text. It is sent as usedPointsNum only while points are on and it parses
     * above 0.
     */
    private String payPoint = "";
    /**
     * Balance currently taken off total_price. It is added back when the field is edited again or
     * the switch is turned off.
     */
    private double yuermoney;
    /**
     * Points currently taken off total_price, with the same give-back role as yuermoney.
     */
    private double deletepoint;
    /**
     * Set when a switch is turned on, so the watcher call caused by the prefill keeps its
     * deduction instead of giving it back. The first watcher call clears it.
     */
    private boolean isEditPoint;
    private boolean isYuerEdit;
    private int clicknum = 0; //判断聚合支付被点击次数
    private int clicknum2 = 0; //判断支付宝被点击次数
    private int clicknum3 = 0; //判断微信支付被点击次数
    private IWXAPI api;

    @Override
    protected int initLayout() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        Intent intent = getIntent();
        // The extra must hold a non-empty list, since get(0) follows without a check.
        cartBeanList = (List<CartListBean.CartBean>) intent.getSerializableExtra("goodsselect");
        data_from = intent.getStringExtra("data_from");
        is_order_pay = intent.getBooleanExtra("is_order_pay", false);
        tvTitle.setText("确认订单");
        tvTitles.setText(cartBeanList.get(0).getShopName());
        recycler_shop_order_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_shop_order_list.setAdapter(new OrderGoodsShowAdapter(cartBeanList.get(0).getList(), mContext));
        DecimalFormat df = new DecimalFormat("######0.00");
        if (is_order_pay) {//再次支付:余额和积分已在下单时抵扣
            // For a re-payment only the amount due is known. needmoney and isRealMoney stay 0 and
            // both switch cards are hidden, so balance and points never change these totals.
            orderNo = intent.getStringExtra("is_order_pid");
            total_price = intent.getDoubleExtra("total_price", 0);
            isShowAllMoney = total_price;
            cardYuer.setVisibility(View.GONE);
            cardPont.setVisibility(View.GONE);
            String integral = intent.getStringExtra("is_order_integral");
            String point = intent.getStringExtra("is_order_point");
            // Each amount already taken off is shown only when it parses above 0. An integral
            // extra holding the text "null" is skipped.
            if (integral != null && !integral.equals("null") && Double.parseDouble(integral) > 0) {
                linYuer.setVisibility(View.VISIBLE);
                tvYuer.setText("已抵扣余额:¥" + df.format(Double.parseDouble(integral)));
            }
            if (point != null && Double.parseDouble(point) > 0) {
                linJifen.setVisibility(View.VISIBLE);
                tvJifen.setText("已抵扣积分:" + df.format(Double.parseDouble(point)));
            }
        } else {
            initDataTotal(cartBeanList.get(0).getList());
        }
        // Runs after either branch, so the first display matches the amounts just set.
        showTotal();
        initListener();
    }

    @Override
    protected void initData() {
        // For a re-payment the balance and points cards stay hidden, so their data is not fetched.
        if (!is_order_pay) {
            getUserInfoDetail();
        }
        getAddressList();
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * Each switch and each text field is routed to one handler. The text watchers act only in
     * afterTextChanged.
     */
    private void initListener() {
        sbDefaultMeasure.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                onSwitchButtonYuer(isChecked);
            }
        });
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onEditYuer(editable);
            }
        });
        sbDefaultPoint.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                onSwitchButtonPoint(isChecked);
            }
        });
        editPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onEditPoint(editable);
            }
        });
    }

    /**
     * Dispatches taps by view id. The address row opens the address list in pick mode, and the
     * chosen bean comes back through editAddress.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_set_address:
                Intent intent = new Intent(mContext, ShoppingAddressListActivity.class);
                intent.putExtra("selectaddress", true);
                startActivity(intent);
                break;
            case R.id.lin_wx_pay:
                onClickWx();
                break;
            case R.id.lin_alipay_pay:
                onClickAlipay();
                break;
            case R.id.lin_man_shop_pay:
                onPayOther();
                break;
            case R.id.tv_btn_pay:
                onPay();
                break;
        }
    }

    private void getUserInfoDetail() {
        // Follows the same JSON-body pattern as the other calls. The reply sets the caps used by
        // the balance and points fields.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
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
                if (reponse.getData() != null) {
                    // Both values arrive as numeric text and are parsed into nowMoney and
                    // ponitmoney.
                    nowMoney = Double.parseDouble(reponse.getData().getIntegralNum());
                    ponitmoney = Double.parseDouble(reponse.getData().getGiftPointsBalance());
                    tvShowBalance.setText("当前余额:" + reponse.getData().getIntegralNum());
                    tvShowBalancePoint.setText("当前积分:" + ponitmoney);
                    cardYuer.setVisibility(nowMoney > 0 ? View.VISIBLE : View.GONE);
                    //含有兑换积分商品且有积分时才可抵扣积分
                    boolean isRedeem = false;
                    // Only the first shop's goods are scanned, and one redeem item is enough to
                    // offer points.
                    for (CartListBean.CartBean.CartListShopBean bean : cartBeanList.get(0).getList()) {
                        if (bean.getSpecifications().getIsRedeem().equals("1")) {
                            isRedeem = true;
                            break;
                        }
                    }
                    cardPont.setVisibility(isRedeem && ponitmoney > 0 ? View.VISIBLE : View.GONE);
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

    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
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
                if (reponse.getData() == null) {
                    return;
                }
                if (reponse.getData().size() > 0) {
                    // The default address wins; without one the last address is shown.
                    OrderAddressListBean address = reponse.getData().get(reponse.getData().size() - 1);
                    for (OrderAddressListBean bean : reponse.getData()) {
                        if ("1".equals(bean.getIsDefault())) {
                            address = bean;
                            break;
                        }
                    }
                    // editAddress is called directly here as well as from EventBus, so the initial
                    // address and a later pick share the same display and the same update of
                    // orderAddressListBean.
                    editAddress(address);
                } else {
                    // With no address, orderAddressListBean stays null and onPay refuses to go on
                    // until one is picked.
                    linOrderPic.setVisibility(View.INVISIBLE);
                    tvAddressDetail3.setVisibility(View.VISIBLE);
                    ToastUtil.makeText(mContext, "您还没有添加收货地址");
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
     * Receives the bean posted by ShoppingAddressListActivity on a tap in pick mode. The last
     * address received is the one sent with the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAddress(OrderAddressListBean event) {
        tvAddressDetail3.setVisibility(View.GONE);
        linOrderPic.setVisibility(View.VISIBLE);
        orderAddressListBean = event;
        String addressinfo = event.getProvince() + "　" + event.getCity() + "　" + event.getArea() + "　" + event.getAddressDetail();
        tv_address_detail.setText(addressinfo);
        tv_address_username_phone.setText(event.getMobile());
        tv_address_username.setText(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotodetail(String event) {
        // WeChat's cancel or error result leads to the same order lookup as a finished payment.
        if (event.equals("用户取消") || event.equals("支付错误")) {
            // The lookup is delayed by 1000 ms, as on the Alipay path. The Handler binds to the
            // main looper because a MAIN subscriber runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderList();//查询最近一条订单
                }
            }, 1000);
        }
    }

    /**
     * The amount due is the cash price of the goods plus the points they need, counted as money;
     * isRealMoney keeps the cash part alone (0 means the order can be paid by points only).
     */
    private void initDataTotal(List<CartListBean.CartBean.CartListShopBean> list) {//初始化应付总金额
        // Both sums are reset first, so a second call does not double them.
        total_price = 0;
        needmoney = 0;
        // The is_daili preference chooses member prices and member points instead of the normal
        // ones.
        boolean is_daili = (boolean) AppSharePreferenceMgr.get(mContext, "is_daili", false);
        for (CartListBean.CartBean.CartListShopBean bean : list) {
            // The goods count is parsed from text and multiplies the per-unit price and points.
            double goodsCount = Double.parseDouble(bean.getGoodsNumber());
            if (is_daili) {
                total_price += Double.parseDouble(bean.getMemberPointsPrice().trim()) * goodsCount;
                if (bean.getSpecifications().getIsRedeem().equals("1")) {
                    needmoney += Double.parseDouble(bean.getMemberNeedPoints()) * goodsCount;//menberNeedPoints需求积分
                }
            } else {
                total_price += Double.parseDouble(bean.getPointsPrice()) * goodsCount;
                if (bean.getSpecifications().getIsRedeem().equals("1")) {
                    needmoney += Double.parseDouble(bean.getNeedIntegral()) * goodsCount;//needIntegral需求积分
                }
            }
        }
        // Example: one item priced 10 bought twice, plus one redeem item priced 0 needing 5
        // points, gives isRealMoney 20, needmoney 5 and total_price 25.
        isRealMoney = total_price;
        total_price = total_price + needmoney;//应该支付总金额
        isShowAllMoney = total_price;
        iscanYuer = total_price;
    }

    /**
     * tv_total and the 合计 part always show the grand total; needTvTotal and the 需支付 part show what
     * is still due after deductions.
     */
    private void showTotal() {
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_total.setText("¥" + df.format(isShowAllMoney));
        needTvTotal.setText("¥" + df.format(total_price));
        tvShowPay.setText(Html.fromHtml("合计:<font color='#E03313'>" + "¥" + df.format(isShowAllMoney) + "</font>　需支付:<font color='#E03313'>" + "¥" + df.format(total_price) + "</font>"));
    }

    /**
     * Marks the pay row that payType names: 3/7 WeChat, 4/5 Alipay, 6/8 other.
     */
    private void showPayType() {
        tv_select_wx.setBackgroundResource("3".equals(payType) || "7".equals(payType) ? R.drawable.single_choiced : R.drawable.single_choice);
        tv_select_alipay_payment.setBackgroundResource("4".equals(payType) || "5".equals(payType) ? R.drawable.single_choiced : R.drawable.single_choice);
        tv_select_man_pay.setBackgroundResource("6".equals(payType) || "8".equals(payType) ? R.drawable.single_choiced : R.drawable.single_choice);
    }

    private void onSwitchButtonYuer(boolean isChecked) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Turning balance on upgrades a chosen external method to its combined code (4→5, 3→7,
        // 6→8) while money is still owed; with nothing owed it becomes balance-only "1".
        if (isChecked) {//选中余额
            // Set before the prefill, so the watcher call that the prefill triggers keeps its
            // deduction.
            isYuerEdit = true;
            isDefault = 1;
            if (payType != null) {
                if (payType.equals("4")) {//支付宝+余额,组合
                    // Example: Alipay chosen with 70 due becomes 5. If points have already brought
                    // the total to 0, it becomes 1.
                    payType = total_price <= 0 ? "1" : "5";
                } else if (payType.equals("3")) {//微信+余额,组合
                    payType = total_price <= 0 ? "1" : "7";
                } else if (payType.equals("6")) {//聚合+余额,组合
                    payType = total_price <= 0 ? "1" : "8";
                } else if (payType.equals("2")) {//有选积分状态
                    // Points-only stays 2 only when nothing is owed; otherwise it becomes
                    // balance-only 1.
                    payType = total_price <= 0 ? "2" : "1";
                } else {//单独使用余额
                    payType = "1";
                }
            } else {//payType==null,单独选择了余额
                payType = "1";
            }
            // The balance field is prefilled with the smaller of the balance and the amount due;
            // its watcher then takes the amount off.
            if (nowMoney > 0) {
                // Example: 70 due with a balance of 30 prefills 30.00, and with a balance of 100
                // prefills 70.00. With no balance the field opens empty and onPay blocks until
                // something is typed.
                if (nowMoney >= total_price) {//判断余额是否足够支付
                    editNum.setText("" + df.format(total_price));
                } else {
                    editNum.setText("" + df.format(nowMoney));
                }
            }
            linEditNum.setVisibility(View.VISIBLE);
        } else {//未选中余额
            isYuerEdit = false;
            isDefault = 0;
            // isDefault is already 0, so the watcher call caused by clearing does nothing, and the
            // give-back happens below instead.
            editNum.setText("");//余额清空
            if (payType != null) {
                // Turning balance off reverses the combined codes (5→4, 7→3, 8→6).
                if (payType.equals("5")) {//支付宝+余额
                    payType = "4";
                } else if (payType.equals("7")) {//微信+余额
                    payType = "3";
                } else if (payType.equals("8")) {//聚合+余额
                    payType = "6";
                } else if (payType.equals("2")) {//有选积分状态
                    payType = total_price <= 0 ? "2" : "1";
                } else {
                    payType = null;
                }
            }
            // Example: 30 taken off 100 leaves 70, and turning the balance off restores 100 and
            // resets yuermoney.
            total_price = total_price + yuermoney;//取消勾选了，反向操作之后应付金额
            yuermoney = 0;
            iscanYuer = total_price;
            linEditNum.setVisibility(View.GONE);
        }
        showTotal();
        showPayType();
    }

    /**
     * Called by the balance field's watcher for every change, including the changes this class
     * makes with setText and delete.
     */
    private void onEditYuer(Editable s) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Only non-empty input is handled; clearing the field leaves the amounts as they were.
        if (s.length() > 0) {
            if (isDefault == 1) {
                // The prefilled balance goes back to the amount due once, before the typed amount
                // is taken off.
                if (yuermoney > 0) {
                    if (!isYuerEdit) {//判断是否编辑过余额
                        // Each later keystroke adds the last deduction back, then takes off the
                        // new value. Example: with 100 due and 30 prefilled (70 left), changing
                        // the field to 20 adds 30 back and takes 20 off, leaving 80.
                        total_price = total_price + yuermoney;//初始化应付金额
                        yuermoney = 0;
                    }
                }
                // Cleared after the first call, so only the prefill's own watcher call skips the
                // give-back.
                isYuerEdit = false;
            }
            if (!SubmitListOrderActivity.isContainsNum(s.toString())) {//不含数字时删除末位字符
                s.delete(s.toString().length() - 1, s.toString().length());
            }
            if (s.toString().length() > 0) {
                // The clamping setText runs this watcher again with the capped value. That nested
                // call makes the deduction, since this call has already given the old one back.
                if (Double.parseDouble(s.toString()) > nowMoney) {
                    ToastUtil.makeText(mContext, "输入不能超出剩余金额");
                    editNum.setText(df.format(nowMoney));
                } else if (Double.parseDouble(s.toString()) > total_price) {
                    // With nothing due, any positive input is reset to 0.00 without a message.
                    if (total_price > 0) {
                        ToastUtil.makeText(mContext, "输入超出所支付的金额");
                    }
                    editNum.setText(df.format(total_price));//输入金额和展示后要支付的金额一样
                } else {
                    total_price = total_price - Double.parseDouble(s.toString());
                    yuermoney = Double.parseDouble(s.toString());
                    // When the balance now covers the rest, combined codes fall back to
                    // balance-only 1. Points-only 2 is kept only if nothing is owed.
                    if (payType != null) {//余额已付清时不必再选其他支付方式
                        if (payType.equals("2")) {
                            payType = total_price <= 0 ? "2" : "1";
                        } else if (payType.equals("5") || payType.equals("7") || payType.equals("8")) {
                            if (total_price <= 0) {
                                payType = "1";
                            }
                        }
                    }
                }
            }
            showTotal();
            showPayType();
        }
    }

    /**
     * Turning points on only prefills editPoint. onEditPoint makes the actual deduction when that
     * setText fires the watcher.
     */
    private void onSwitchButtonPoint(boolean isChecked) {
        DecimalFormat df = new DecimalFormat("######0.00");
        if (isChecked) {//选中了积分
            isPointDefault = 1;
            // Set before the prefill, so its watcher call keeps deletepoint as the deduction to
            // make rather than giving it back.
            isEditPoint = true;
            linEditPoint.setVisibility(View.VISIBLE);
            // With fewer points than needed, only the points held (or the amount due, if smaller)
            // are prefilled and the rest is paid with money.
            if (needmoney > ponitmoney) {
                // Example: with 20 points needed, 15 held and 70 due, 15 is prefilled and a
                // message says cash covers the rest. If only 10 were due, 10 would be prefilled.
                if (total_price > ponitmoney) {//判断是否还需要金额支付
                    deletepoint = ponitmoney;
                    payPoint = "" + ponitmoney;
                    editPoint.setText("" + df.format(ponitmoney));
                    ToastUtil.makeText(mContext, "积分不足,需现金支付");
                } else {
                    deletepoint = total_price;
                    payPoint = "" + total_price;
                    editPoint.setText("" + df.format(total_price));
                }
            } else if (isRealMoney == 0) {//用户选择了积分，而金额为0
                // With no cash part, the whole amount due is prefilled as points.
                payType = "2";//单独使用积分支付
                deletepoint = total_price;
                payPoint = "" + total_price;
                editPoint.setText("" + df.format(total_price));
            } else if (iscanYuer == isShowAllMoney && isDefault == 1) {
                // With balance on and not yet reduced, points start at 0 so that balance and points
                // do not both claim the whole amount.
                editPoint.setText("0.00");
                deletepoint = 0;
                payPoint = "0";
            } else {
                // Example: 70 due and 20 points needed prefills 20.00; the watcher takes that off,
                // leaving 50.
                if (total_price > needmoney) {//判断是否大于需求积分
                    deletepoint = needmoney;
                    editPoint.setText("" + df.format(needmoney));
                    payPoint = "" + needmoney;
                } else {
                    deletepoint = total_price;
                    editPoint.setText("" + df.format(total_price));
                    payPoint = "" + total_price;
                }
            }
        } else {//取消积分选中状态
            // isPointDefault 2 makes the watcher skip its give-back. The deduction is restored
            // here before the 0.00 reset lets the watcher clear deletepoint.
            isPointDefault = 2;
            isEditPoint = false;
            // Gives back the points deduction before the field is reset.
            if (total_price > isShowAllMoney) {
                total_price = total_price - deletepoint;
            } else {
                total_price = total_price + deletepoint;
            }
            editPoint.setText("0.00");
            deletepoint = 0;
            // payPoint is left at needmoney, but while the switch is off orderGenerate sends only
            // isRedeem.
            payPoint = "" + needmoney;
            linEditPoint.setVisibility(View.GONE);
        }
        iscanYuer = total_price;//每种情况下都是抵扣后的应付金额
        showTotal();
        showPayType();
    }

    /**
     * Called for every change of the points field. Like onEditYuer, it first gives back the last
     * deduction and then applies the new value, so total_price follows the current text.
     */
    private void onEditPoint(Editable s) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // On the first edit after points were switched on, the prefilled deduction goes back to
        // the amount due once, so the typed value replaces it.
        if (isPointDefault == 1) {//checkbox是选中状态
            if (deletepoint > 0) {
                if (!isEditPoint) {//判断是否编辑过积分
                    total_price = total_price + deletepoint;//初始化应付金额
                    deletepoint = 0;//重置抵扣积分数
                    payPoint = "";
                }
            }
            isEditPoint = false;
        }
        // A lone "." is removed before parsing. The removal runs the watcher again on the
        // shortened text.
        if (s.toString().trim().equals(".")) {//检查首位
            s.delete(s.toString().length() - 1, s.toString().length());
        }
        if (s.toString().length() > 0) {
            // While the balance is on and iscanYuer still equals the grand total, typed points are
            // not applied, and a message asks for the balance to be changed first.
            if (iscanYuer == isShowAllMoney && isDefault == 1) {
                ToastUtil.makeText(mContext, "请先修改余额");
            } else if (needmoney > ponitmoney) {//所需积分大于可用积分
                // With fewer points held than needed, input is capped first by the points held and
                // then by the amount due. The capping setText re-enters the watcher, which applies
                // the capped value.
                if (Double.parseDouble(s.toString()) > ponitmoney) {//输入积分大于所剩积分
                    ToastUtil.makeText(mContext, "输入积分不能大于所剩积分");
                    editPoint.setText(df.format(ponitmoney));
                } else if (Double.parseDouble(s.toString()) > total_price) {//输入积分大于总额
                    if (total_price > 0) {
                        ToastUtil.makeText(mContext, "输入积分不能大于所需金额");
                    }
                    editPoint.setText(df.format(total_price));
                } else {
                    payPoint = s.toString();
                    deletepoint = Double.parseDouble(payPoint);
                    total_price = total_price - deletepoint;
                    iscanYuer = total_price;
                }
            } else {//可用积分足够抵扣所需积分
                // With enough points held, input is capped first by the points the goods need and
                // then by the amount due.
                if (Double.parseDouble(s.toString()) > needmoney) {//输入积分大于所需积分
                    ToastUtil.makeText(mContext, "输入积分不能大于所抵扣积分");
                    editPoint.setText(df.format(needmoney));
                } else {
                    // deletepoint still holds its value from before this edit: the prefill on the
                    // call that turning points on triggers, or 0 after a give-back.
                    if (isRealMoney == 0 && deletepoint == needmoney) {//金额为0并且抵扣积分等于所需积分
                        payType = "2";//单独积分支付
                    }
                    if (Double.parseDouble(s.toString()) > total_price) {//输入积分大于总额
                        if (total_price > 0) {
                            ToastUtil.makeText(mContext, "输入积分不能大于所需金额");
                        }
                        editPoint.setText(df.format(total_price));
                    } else {
                        payPoint = s.toString();
                        deletepoint = Double.parseDouble(payPoint);
                        total_price = total_price - deletepoint;
                        iscanYuer = total_price;
                        // Points-only is dropped again once money is still owed after the
                        // deduction.
                        if ("2".equals(payType) && total_price > 0) {
                            payType = null;
                        }
                    }
                }
            }
        }
        showTotal();
        showPayType();
    }

    private void onClickWx() {//微信
        // A second tap on the same row clears it; balance stays chosen as balance-only.
        clicknum = 0;//聚合
        clicknum2 = 0;//支付宝
        if (payType != null && (payType.equals("1") || payType.equals("5") || payType.equals("8"))) {//有选择余额
            payType = "7";
        } else {
            payType = "3";
        }
        // The other rows zero this counter, so only consecutive taps on this row count toward
        // clearing.
        clicknum3++;
        if (clicknum3 > 1) {
            payType = payType.equals("7") ? "1" : null;
            clicknum3 = 0;
        }
        showPayType();
    }

    /**
     * Chooses Alipay: combined code 5 when balance-only or another combined code is active, else
     * 4. The tap counter works as in onClickWx.
     */
    private void onClickAlipay() {
        clicknum = 0;//聚合
        clicknum3 = 0;//微信
        if (payType != null && (payType.equals("1") || payType.equals("7") || payType.equals("8"))) {//有选择余额
            payType = "5";
        } else {
            payType = "4";
        }
        clicknum2++;
        if (clicknum2 > 1) {
            payType = payType.equals("5") ? "1" : null;
            clicknum2 = 0;
        }
        showPayType();
    }

    // payType: 3微信, 4支付宝, 7微信+余额, 5支付宝+余额, 6聚合, 8聚合+余额, 2单独积分, 1单独余额
    private void onPayOther() {
        clicknum3 = 0;
        clicknum2 = 0;
        // Aggregate payment becomes combined 8 when balance-only or another combined code is
        // active, else 6.
        if (payType != null && (payType.equals("1") || payType.equals("5") || payType.equals("7"))) {//有选择余额
            payType = "8";
        } else {
            payType = "6";
        }
        clicknum++;
        if (clicknum > 1) {
            payType = payType.equals("8") ? "1" : null;
            clicknum = 0;
        }
        showPayType();
    }

    private void onPay() {
        // A negative amount means the deductions exceed what is due.
        if (total_price < 0) {
            ToastUtil.makeText(mContext, "支付金额错误");
            return;
        }
        if (payType == null) {
            ToastUtil.makeText(mContext, "还没选择付款方式");
            return;
        }
        // Balance-only payment is refused while money is still owed.
        if (payType.equals("1") && total_price > 0) {
            ToastUtil.makeText(mContext, "请添加其他付款方式");
            return;
        }
        // Each switch that is on needs a typed amount, since orderGenerate parses the balance
        // text.
        if (isPointDefault == 1 && editPoint.getText().length() == 0) {//是否抵扣积分，输入内容是否合理
            ToastUtil.makeText(mContext, "积分不能为空");
            return;
        }
        if (isDefault == 1 && editNum.getText().length() == 0) {//是否使用余额，输入内容是否合理
            ToastUtil.makeText(mContext, "余额不能为空");
            return;
        }
        // The counters reset once the input checks pass, so the next tap on a pay row starts a
        // fresh toggle count.
        clicknum3 = 0;
        clicknum2 = 0;
        clicknum = 0;
        if (orderAddressListBean == null) {//默认没有添加收货地址
            ToastUtil.makeText(mContext, "还没有添加收货地址");
            return;
        }
        // A re-payment skips order creation and pays the order number taken from is_order_pid.
        if (is_order_pay) {//再次支付,订单已生成
            payOrderByMoney();
        } else {
            orderGenerate();//订单生成
        }
    }

    private void orderGenerate() {
        // Only the first shop is wrapped into the single-element listData. The address parts are
        // joined without separators, unlike the display.
        CartListBean.CartBean cartBean = cartBeanList.get(0);
        CreateOrderInfoBean createOrderInfoBean = new CreateOrderInfoBean();
        createOrderInfoBean.setShopId(cartBean.getShopId());//新建订单添加商品
        createOrderInfoBean.setShopName(cartBean.getShopName());
        createOrderInfoBean.setReciveName(orderAddressListBean.getName());
        createOrderInfoBean.setReciveAddress(orderAddressListBean.getProvince() + orderAddressListBean.getCity() + orderAddressListBean.getArea() + orderAddressListBean.getAddressDetail());
        createOrderInfoBean.setRecivePhone(orderAddressListBean.getMobile());
        createOrderInfoBean.setList(cartBean.getList());
        List<CreateOrderInfoBean> createOrderInfoBeans = new ArrayList<>();
        createOrderInfoBeans.add(createOrderInfoBean);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        // dataSrc carries the same fixed "2" here and in payOrderByMoney.
        map.put("dataSrc", "2");
        map.put("dataFrom", data_from);
        map.put("payType", payType);
        map.put("listData", createOrderInfoBeans);
        // Balance and points are sent only for a positive amount.
        if (isDefault == 1) {//余额状况勾选
            // Example: balance on with "0.00" typed sends neither isUsedIntegral nor
            // usedIntegralNum, while a balance never touched sends isUsedIntegral -1.
            if (Double.parseDouble(editNum.getText().toString()) > 0) {
                map.put("isUsedIntegral", isDefault);
                map.put("usedIntegralNum", editNum.getText().toString());
            }
        } else {
            map.put("isUsedIntegral", isDefault);
        }
        if (isPointDefault == 1) {//判断是否有使用积分
            // The length check keeps parseDouble away from an empty payPoint. With points
            // untouched, isRedeem goes out as 0.
            if (payPoint.length() > 0 && Double.parseDouble(payPoint) > 0) {
                map.put("isRedeem", isPointDefault);
                map.put("usedPointsNum", payPoint);
            }
        } else {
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
                    // The order number is the part of the first string before "_".
                    orderNo = reponse.getData().get(0).substring(0, reponse.getData().get(0).indexOf("_"));
                    // Payment starts only after the order exists, since payOrderByMoney sends
                    // orderNo.
                    payOrderByMoney();//支付
                } else {
                    // A reply without data ends the flow with the server message, and nothing is
                    // paid.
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
     * Sends the order number, the pay code and the remaining total_price as actualMoney. For those
     * methods, the reply carries the Alipay or WeChat data.
     */
    private void payOrderByMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("dataSrc", "2");
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        // "#.00" prints no leading zero below 1, so "0" is prefixed: 0.5 is sent as "0.50".
        DecimalFormat df = new DecimalFormat("#.00");
        String paymoney = total_price < 1 ? "0" + df.format(total_price) : "" + df.format(total_price);
        map.put("actualMoney", paymoney);
        // goodsName is the first goods' name, whatever the number of goods.
        map.put("goodsName", cartBeanList.get(0).getList().get(0).getGoodsName());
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
                // This event goes out for every reply, before the payment branch is chosen.
                MessageIntEvent eventbus = new MessageIntEvent();
                eventbus.setType(1000100);
                EventBus.getDefault().post(eventbus);
                // Only Alipay and WeChat open an outside payment; the others are settled by the
                // server and go straight to the order.
                if (reponse.getData() != null && (payType.equals("4") || payType.equals("5"))) {//支付宝
                    pay((Activity) mContext, reponse.getData().getReturnPayMap());
                } else if (reponse.getData() != null && (payType.equals("3") || payType.equals("7"))) {//微信支付
                    startWechatPay(reponse.getData().getWxPayResultMap());
                } else {
                    // Only a non-200 code shows its message; either way, the order lookup follows.
                    if (!reponse.getCode().equals("200")) {
                        ToastUtil.makeText(mContext, "" + reponse.getMsg());
                    }
                    getOrderList();//查询最近一条订单
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed pay request still looks the order up, because by this point the order
                // number belongs to an order already created.
                ToastUtil.makeText(mContext, "" + e.getMessage());
                getOrderList();//查询最近一条订单
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a PayReq from the server's prepay fields and sends it through a newly created IWXAPI,
     * and also stores the app id under "wx_api" in preferences. The outcome does not come back
     * here; gotodetail handles the String events for cancel and error.
     */
    private void startWechatPay(WxPayBean.WxPayResultMap getdata) {
        AppSharePreferenceMgr.put(mContext, "wx_api", getdata.getAppid());
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(getdata.getAppid());
        PayReq req = new PayReq();
        req.appId = getdata.getAppid();
        //以下字段由后台返回
        req.partnerId = getdata.getPartnerid();
        req.prepayId = getdata.getPrepayid();
        // packageValue is the fixed value that the WeChat pay request expects.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = getdata.getNoncestr();
        req.timeStamp = getdata.getTimestamp();
        req.sign = getdata.getPaySign();
        api.sendReq(req);
    }

    /**
     * 支付宝支付; whatever the result, the order is looked up a second later.
     */
    protected void pay(Activity activity, WxPayBean.WxPayResultMap data) {
        // The result listener is set after the Alipay call starts. Only status "9000" shows the
        // success message, and every status leads to the delayed lookup.
        AlipayHelper.getInstance().Alipay(activity, data.getResponseStr());
        AlipayHelper.getInstance().setOnAlipayResult(new AlipayHelper.OnAlipayResult() {
            @Override
            public void onReSult(String status, String result) {
                if (TextUtils.equals(status, "9000")) {
                    ToastUtil.makeText(mContext, "支付成功");
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderList();//查询最近一条订单
                    }
                }, 1000);
            }
        });
    }

    /**
     * Looks the order up among the latest ten and opens its details.
     */
    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        // The lookup sees only the first page of ten. An order not among them leaves this screen
        // open without a message.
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
                if (reponse.getData() == null || reponse.getData().getUserOrderInfoList() == null) {
                    return;
                }
                for (AllOrderInfoListBean.UserOrderInfoList orderInfo : reponse.getData().getUserOrderInfoList()) {
                    // Matches by orderNo. The first match opens in OrderDetailsActivity as
                    // "order_goods", which that screen reads in initView, and this screen closes.
                    if (orderInfo.getOrderNo().equals(orderNo)) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("order_goods", orderInfo);
                        startActivity(intent);
                        finish();
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Api", "" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView, so EventBus stops delivering addresses and pay
        // results to this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
