/*
 * Shows the delivery traces for one tracking number passed in the intent. initView finds the views
 * by hand, prints the number and attaches an adapter over tracesBeans. initData then posts uid and
 * trackNo as JSON and, on the main thread, replaces the list contents and toggles the empty text.
 * The adapter and the empty text are shared between the two methods, so initData depends on
 * initView having created them.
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
import com.it.nystore.adapter.order.LogisticsInfoAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.order.LogisticInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;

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

/**
 * 物流信息: the traces of the tracking number "trackno", newest first.
 */
public class LogisticsInformationActivity extends BaseActivity {
    private Context mContext;
    /**
     * Null when the extra is absent. The label then shows an empty number, and Gson's default
     * leaves the null trackNo key out of the body.
     */
    private String trackNo;
    private TextView tvTrackNo;
    private TextView tvEmpty;
    private RecyclerView recyclerLogistics;
    /**
     * Owned here and given to the adapter; it is only changed by clear and addAll, followed by
     * notifyDataSetChanged.
     */
    private List<LogisticInfoBean.TracesBean> tracesBeans = new ArrayList<>();
    private LogisticsInfoAdapter logisticsInfoAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void initView() {
        mContext = this;
        trackNo = getIntent().getStringExtra("trackno");
        tvTrackNo = findViewById(R.id.tv_track_no);
        tvEmpty = findViewById(R.id.tv_empty);
        recyclerLogistics = findViewById(R.id.recycler_logistics);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTrackNo.setText("运单编号:" + (trackNo == null ? "" : trackNo));
        logisticsInfoAdapter = new LogisticsInfoAdapter(mContext, R.layout.item_logistics_info, tracesBeans);
        recyclerLogistics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerLogistics.setAdapter(logisticsInfoAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("trackNo", trackNo);
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getLogisticsInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<LogisticInfoBean.TracesBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<LogisticInfoBean.TracesBean>> reponse) {
                // There are three outcomes. Code 200 with data replaces the list; code 200 with
                // null data keeps the current list without a message; any other code keeps the
                // list and shows the server's message.
                if (reponse.getCode().equals("200") && reponse.getData() != null) {
                    // Clearing and refilling keeps the same list object the adapter was given, so
                    // the adapter sees the new traces.
                    tracesBeans.clear();
                    tracesBeans.addAll(reponse.getData());
                    logisticsInfoAdapter.notifyDataSetChanged();
                } else if (!reponse.getCode().equals("200")) {
                    ToastUtil.makeText(mContext, "" + reponse.getMsg());
                }
                // Runs on every answer: code 200 with an empty list shows the empty text, and a
                // failing code shows it only if nothing was loaded before.
                tvEmpty.setVisibility(tracesBeans.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the empty text without a toast and leaves tracesBeans as
                // it was.
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
