/*
 * Shows the return or refund progress of one order. The order number arrives in the "order_id"
 * extra and is sent with the uid to getBackStockDetail once, in initData. The first returned goods
 * decides the status text through getRetrunStatus. All returned goods fill the list through
 * RetrunBackShopListAdapter, and an empty reply shows the server message instead.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.RetrunBackShopListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.order.RetrunGoodsMoneyDetailBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;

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
 * 退款详情: the progress of the return or refund of the order "order_id" and its goods.
 */
public class RetrunBackMoneyActivity extends BaseActivity {
    private Context mContext;
    /**
     * Order number taken from the "order_id" extra; it is shown in the header and sent as orderNo.
     */
    private String orderNo;
    private TextView tvStatus;
    private RecyclerView recyclerGoods;

    @Override
    protected int initLayout() {
        return R.layout.activity_retrun_back_money;
    }

    @Override
    protected void initView() {
        mContext = this;
        orderNo = getIntent().getStringExtra("order_id");
        tvStatus = findViewById(R.id.tv_status);
        recyclerGoods = findViewById(R.id.recycler_goods);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号:" + orderNo);
        // A RecyclerView lays out nothing without a layout manager, so it is set before the
        // adapter that initData's reply installs.
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("orderNo", orderNo);
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getBackStockDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<RetrunGoodsMoneyDetailBean.GoodsMapBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<RetrunGoodsMoneyDetailBean.GoodsMapBean>> reponse) {
                // Both null data and an empty list count as no record. The status is read from
                // element 0, so this check is what keeps get(0) in range.
                if (reponse.getData() != null && reponse.getData().size() > 0) {
                    tvStatus.setText(getRetrunStatus(reponse.getData().get(0).getOrderStatus()));
                    recyclerGoods.setAdapter(new RetrunBackShopListAdapter(reponse.getData(), mContext));
                } else {
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of failing.
                    ToastUtil.makeText(mContext, "" + reponse.getMsg());
                }
            }

            // Network failures are ignored, so the status stays blank and the list stays empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // The order status of goods under return: 5 in progress, 9 done, 10 refused.
    private String getRetrunStatus(String orderStatus) {
        // Any other code gives an empty status, and orderStatus must not be null.
        String retrunStatus = "";
        if (orderStatus.equals("5")) {
            retrunStatus = "退款/退货处理中";
        } else if (orderStatus.equals("9")) {
            retrunStatus = "退款/退货完成";
        } else if (orderStatus.equals("10")) {
            retrunStatus = "退款/退货失败";
        }
        return retrunStatus;
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
