/*
 * Lists a product's specifications as key and value rows. onCreateView reads the goodsid argument,
 * attaches an adapter over an empty list and then posts the id as JSON to the specification
 * endpoint. onNext rebuilds that same list from the response, notifies the adapter and keeps the
 * first specification in a field.
 */
package com.it.nystore.ui.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.goods.GoodsConfigAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.goods.GoodsConfigBean;
import com.it.nystore.bean.shoppingcart.Specifications;
import com.it.nystore.ui.goodsdetail.GoodsDetailActivity;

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
 * 商品详情参数Fragment
 */

public class GoodsConfigFragment extends Fragment {
    public ListView lv_config;
    private List<GoodsConfigBean> data;
    private GoodsConfigAdapter goodsConfigAdapter;
    private String goodid;
    public GoodsDetailActivity activity;
    /**
     * Holds the first entry of the latest response whose data is non-null and non-empty.
     */
    private Specifications specifications;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_config, null);
        lv_config = rootView.findViewById(R.id.lv_config);
        lv_config.setFocusable(false);
        Bundle bundle = getArguments();
        // As in the other goods fragments, the arguments must hold a goodsid string.
        goodid = bundle.getString("goodsid");
        data = new ArrayList<>();
        // The adapter keeps this list instance, so onNext refills it in place rather than
        // replacing it.
        goodsConfigAdapter = new GoodsConfigAdapter(activity, data);
        lv_config.setAdapter(goodsConfigAdapter);
        initDatas(goodid);
        return rootView;
    }


    private void initDatas(String goodid) {
        Map<String, Object> map = new HashMap<>();
        // The body is a single-key JSON object mapping id to the goods id.
        map.put("id", goodid);
        Gson gson = new Gson();
        String postjson = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postjson);
        BaseRequest.getInstance().getApiServise().getSpecificationInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<List<Specifications>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<List<Specifications>> listBaseReponse) {
                        // A null data field leaves the existing rows untouched; an empty list
                        // clears them and shows no rows.
                        if (listBaseReponse.getData() != null) {
                            data.clear();
                            for (Specifications s : listBaseReponse.getData()) {
                                GoodsConfigBean bean = new GoodsConfigBean();
                                // Each Specifications becomes one row, with its specification name
                                // as the key and its value as the value, in response order.
                                bean.setValue(s.getSpecificationValue());
                                bean.setKeyProp(s.getSpecification());
                                data.add(bean);
                            }
                            goodsConfigAdapter.notifyDataSetChanged();
                            if (!listBaseReponse.getData().isEmpty()) {
                                specifications = listBaseReponse.getData().get(0);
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
}
