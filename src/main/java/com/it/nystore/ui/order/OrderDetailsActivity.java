/*
 * Shows one order received as the serializable "order_goods" extra, for instance from
 * SubmitOrderActivity after payment. initView fills the header from the order and its first goods,
 * and hides the money block for orders without an actual amount. Each onResume then posts the uid
 * and order number to getOrderDetail. The goods list and the returned detail rows go together into
 * ShoppingGoodsDetailListAdapter. getOrderDetail depends on orderInfo and recyclerGoods, which
 * initView sets.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.ShoppingGoodsDetailListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.OrderDetailBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 订单详情 of the "order_goods" order; its goods come with their comment state from getOrderDetail,
 * so a received goods can be evaluated.
 */
public class OrderDetailsActivity extends BaseActivity {
    private Context mContext;
    /**
     * The order as passed in. Its goods list drives both the header and the adapter, and its order
     * number keys the detail request.
     */
    private AllOrderInfoListBean.UserOrderInfoList orderInfo;
    private RecyclerView recyclerGoods;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        mContext = this;
        // The extra must be present and hold at least one goods item, since every later step reads
        // from it without a check.
        orderInfo = (AllOrderInfoListBean.UserOrderInfoList) getIntent().getSerializableExtra("order_goods");
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerGoods = findViewById(R.id.recycler_goods);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Status, shop name and creation time come from the first goods only, so an order whose
        // goods differ in these shows the first one's values.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList goods = orderInfo.getGoodsList().get(0);
        ((TextView) findViewById(R.id.tv_order_status)).setText(getOrderStatus(goods.getOrderStatus()));
        ((TextView) findViewById(R.id.tv_shop_name)).setText(goods.getShopName());
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号:" + orderInfo.getOrderNo());
        ((TextView) findViewById(R.id.tv_created_time)).setText("下单时间:" + goods.getCreatedTime());
        // An order rebuilt from a return record carries its goods only, without the amounts.
        if (orderInfo.getActualMoney() != null) {
            ((TextView) findViewById(R.id.tv_order_money)).setText("¥" + orderInfo.getOrderMoney());
            ((TextView) findViewById(R.id.tv_order_point)).setText("-" + orderInfo.getPointsPrice());
            ((TextView) findViewById(R.id.tv_order_integral)).setText("-¥" + orderInfo.getIntegralPrice());
            ((TextView) findViewById(R.id.tv_actual_money)).setText("¥" + orderInfo.getActualMoney());
        } else {
            ((LinearLayout) findViewById(R.id.lin_order_money)).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a goods just evaluated loses its evaluate button.
        getOrderDetail();
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * Maps the order status codes "1" to "10" to their labels. Any other code gives an empty
     * label, and the argument must not be null because equals is called on it.
     */
    private String getOrderStatus(String orderStatus) {
        String status = "";
        if (orderStatus.equals("1")) {
            status = "待付款";
        } else if (orderStatus.equals("2")) {
            status = "待发货";
        } else if (orderStatus.equals("3")) {
            status = "待收货";
        } else if (orderStatus.equals("4")) {
            status = "待评价";
        } else if (orderStatus.equals("5")) {
            status = "退款/退货";
        } else if (orderStatus.equals("6")) {
            status = "取消订单";
        } else if (orderStatus.equals("7")) {
            status = "交易完成";
        } else if (orderStatus.equals("8")) {
            status = "交易关闭";
        } else if (orderStatus.equals("9")) {
            status = "退款/退货完成";
        } else if (orderStatus.equals("10")) {
            status = "退款/退货失败";
        }
        return status;
    }

    /**
     * Sends the uid from preferences and the order number as a JSON body. The call runs on the io
     * scheduler and its result is handled on the main thread.
     */
    private void getOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("orderNo", orderInfo.getOrderNo());
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getOrderDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<OrderDetailBean.ResultList>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<OrderDetailBean.ResultList>> reponse) {
                // A response without data keeps the current adapter. Otherwise a new adapter is
                // built for each response, pairing the same goods list with the fresh comment
                // state.
                if (reponse.getData() != null) {
                    recyclerGoods.setAdapter(new ShoppingGoodsDetailListAdapter(orderInfo.getGoodsList(), mContext, reponse.getData()));
                }
            }

            // Failures are dropped without a message, so the list keeps what the last successful
            // load left, which is nothing on the first open.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
