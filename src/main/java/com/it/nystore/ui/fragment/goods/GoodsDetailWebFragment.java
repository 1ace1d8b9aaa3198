/*
 * Shows one product's details. On view creation it binds the layout's views, sets up a WebView
 * that loads a fixed description page, and posts the "goodsid" argument as JSON to the
 * goods-details endpoint. The response arrives on the main thread and fills the picture and the
 * labelled text fields. The inflated root is cached in mViews and bound again on every
 * onCreateView. onDestroyView disposes the pending request before it unbinds, so a late response
 * never reaches view fields that have been cleared.
 */
package com.it.nystore.ui.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.goods.GoodsDetailShowBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsDetailWebFragment extends Fragment {
    /**
     * Filled by initWebView through findViewById on the same id as wvDetail, so both fields point
     * at one WebView; unbind clears only wvDetail.
     */
    public WebView wv_detail;
    @BindView(R.id.iv_detailsPicUrl)
    ImageView ivDetailsPicUrl;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_salePrice)
    TextView tvSalePrice;
    @BindView(R.id.tv_memberPrice)
    TextView tvMemberPrice;
    @BindView(R.id.createdTime)
    TextView createdTime;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.tv_goodsaddres)
    TextView tvGoodsaddres;
    private LayoutInflater inflater;
    /**
     * Set in onAttach and used as the Glide context when a details response arrives.
     */
    private Context mContext;
    /**
     * Inflated root kept across view destruction; a later onCreateView reuses it instead of
     * inflating again.
     */
    private View mViews;
    private Unbinder unbinder;
    /**
     * Held so GoodsDetailWebViewClient can lift the network-image block once the page has finished
     * loading.
     */
    private WebSettings webSettings;
    private String goodid;
    /**
     * Subscription of the latest details request, assigned in onSubscribe and disposed in
     * onDestroyView.
     */
    private Disposable mDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        if (mViews == null) {
            // attachToRoot is false because the view returned from onCreateView is added to the
            // container by the fragment manager.
            mViews = inflater.inflate(R.layout.fragment_item_detail_web, container, false);
        }
        // 视图重建时也需要重新绑定，onDestroyView 会清空绑定的控件
        unbinder = ButterKnife.bind(this, mViews);
        // Runs on every onCreateView, so the page is loaded again and the settings reapplied each
        // time the view is recreated.
        initWebView(mViews);

        // The argument key is "goodsid". getArguments() must be non-null, so the fragment has to
        // be created with a Bundle that holds it.
        goodid = getArguments().getString("goodsid");
        initData(goodid);

        return mViews;
    }

    private void initData(String goodsId) {
        // The body is a one-entry JSON object: goods id "42" becomes {"goodsId":"42"}. The key
        // here is "goodsId", which differs from the argument key.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The call runs on the io scheduler and is observed on the main thread, which lets onNext
        // write to the views directly.
        BaseRequest.getInstance()
                .getApiServise()
                .getGoodsDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsDetailShowBean>>() {
                    // Stored so that onDestroyView can dispose the request when the view is
                    // destroyed.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetailShowBean> reponse) {
                        // For a detailsPicUrl such as "/img/a.jpg", Glide loads the fixed static
                        // base followed by that path and center-crops it into ivDetailsPicUrl. If
                        // loading fails it shows the noshopping drawable instead.
                        if (reponse != null) {
                            //设置商品图片
                            Glide.with(mContext)
                                    .load("https://www.store.example/static" + reponse.getData().getDetailsPicUrl())
                                    .error(R.drawable.noshopping)
                                    .centerCrop()
                                    .into(ivDetailsPicUrl);
                            // Each field is its label text followed by the raw value from the data
                            // bean; both prices get a ￥ prefix.
                            tvShopName.setText("店铺名称: " + reponse.getData().getShopName());
                            tvGoodsName.setText("商品名称: " + reponse.getData().getGoodsName());
                            tvGoodsaddres.setText("商品地址: " + reponse.getData().getShippingAddress());
                            tvSalePrice.setText("商品价格: ￥ " + reponse.getData().getRetailPrice());
                            tvMemberPrice.setText("商品会员价: ￥ " + reponse.getData().getMemberPrice());
                            createdTime.setText("商品时间: " + reponse.getData().getCreatedTime());

                        }
                    }

                    // A failed request only ends the stream; the fields keep whatever the layout
                    // shows.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void initWebView(View view) {
        wv_detail = view.findViewById(R.id.wv_detail);
        // Keeps the WebView from taking focus.
        wv_detail.setFocusable(false);
        // The page loaded here is fixed and does not depend on goodid.
        wv_detail.loadUrl("http://m.okhqb.com/item/description/1000334264.html?fromApp=true");
        //WebView参数设置
        webSettings = wv_detail.getSettings();
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置显示缩放按钮
        webSettings.setBuiltInZoomControls(true);

        // Images load automatically, but the network-image block set below holds them back until
        // onPageFinished clears it.
        webSettings.setLoadsImagesAutomatically(true);
        //提升了WebView加载页面的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //页面加载完成前禁止加载网络图片,加快网页载入的速度
        webSettings.setBlockNetworkImage(true);
        //设置支持viewport属性，所以它的值为true
        webSettings.setUseWideViewPort(true);

        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Link navigation inside the page is handled by the client below.
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dispose before unbinding: a response delivered after unbind would write to fields that
        // unbind has set to null.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (unbinder != null) {
            // unbind clears the bound fields; the next onCreateView binds mViews again.
            unbinder.unbind();
        }


    }

    /**
     * Reads the outer webSettings, which initWebView assigns before it installs this client.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {
        /**
         * Returning true tells the WebView not to load the URL. Nothing else is done with it, so
         * tapping a link leaves the page unchanged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截页面内的跳转，不打开新链接
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is done, so the network images blocked in initWebView can now load.
            webSettings.setBlockNetworkImage(false);
        }


    }


    }
