/*
 * Product page that hosts three tabbed fragments (product, details, reviews) in a view pager, each
 * given the same "goodsid" argument read from the intent. Three of the five bound buttons talk
 * through EventBus by posting MessageIntEvent objects, and this activity's own subscriber turns
 * small type values into tab switches. A GoodsDetailShowBean arriving on the bus is kept so the
 * shop button can open ShoppingActivity with its shop id. Bus registration happens in initView and
 * is undone in onDestroy.
 */
package com.it.nystore.ui.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.it.nystore.R;
import com.it.nystore.adapter.goods.ItemTitlePagerAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.goods.GoodsDetailShowBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.goods.GoodsCommentFragment;
import com.it.nystore.ui.fragment.goods.GoodsDetailFragment;
import com.it.nystore.ui.fragment.goods.GoodsInfoFragment;
import com.it.nystore.ui.shop.ShoppingActivity;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.wiget.goods.NoScrollViewPager;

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

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.psts_tabs)
    public PagerSlidingTabStrip psts_tabs;
    @BindView(R.id.vp_content)
    public NoScrollViewPager vp_content;
    @BindView(R.id.tv_good_detail_buy)
    TextView tv_good_detail_buy;
    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tv_good_detail_shop_cart;
    @BindView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    private Context mContext;
    public TextView tv_title;
    private List<Fragment> fragmentList = new ArrayList<>();
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDetailFragment goodsDetailFragment;
    private GoodsCommentFragment goodsCommentFragment;
    private String goodsId;
    /**
     * Null until a GoodsDetailShowBean is received; the shop button does nothing while it is null.
     */
    private GoodsDetailShowBean goodsDetailShowBean;

    @Override
    protected void initView() {
        mContext = this;
        // Binding comes first because vp_content and psts_tabs are used below and the click
        // handlers must be attached.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra("goodsid");
        // Same view as the bound tvTitle field, kept in a second public handle.
        tv_title = findViewById(R.id.tv_title);
        goodsInfoFragment = new GoodsInfoFragment();
        // One Bundle instance is set as the arguments of all three fragments, so each reads the
        // same "goodsid".
        Bundle bundleinfo = new Bundle();
        bundleinfo.putString("goodsid", goodsId);
        goodsInfoFragment.setArguments(bundleinfo);
        goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundleinfo);
        goodsCommentFragment = new GoodsCommentFragment();
        goodsCommentFragment.setArguments(bundleinfo);
        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsDetailFragment);
        fragmentList.add(goodsCommentFragment);
        // The tab order fixes the page indices used by Setfunction: 0 product, 1 details, 2
        // reviews.
        vp_content.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"}));
        // With three pages and a limit of 3, every page lies within the limit of any other, so all
        // three fragments are created up front and kept while swiping.
        vp_content.setOffscreenPageLimit(3);
        psts_tabs.setViewPager(vp_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_good_detail_shop, R.id.tv_good_detail_buy, R.id.tv_shop, R.id.tv_good_detail_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop:
                // Each button returns early when ClickUtil.isFastClick() reports true.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (goodsDetailShowBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ShoppingActivity.class);
                // goodsDetailShowBean is set only from a bus event or the unused initData(String);
                // until one has arrived, the click is ignored by the check above.
                intent.putExtra("shop_id", "" + goodsDetailShowBean.getShopId());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_good_detail_shop:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Posts type 2 before finishing; because this activity is still registered and the
                // post comes from the main thread, its own Setfunction runs at once and moves to
                // the reviews tab, and other subscribers receive the event too.
                MessageIntEvent event = new MessageIntEvent();
                event.setType(2);
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.tv_good_detail_buy:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Buy and cart both post type 1001 and keep the activity open; Setfunction here
                // ignores that type because it is not below 4, so only other subscribers act on
                // it.
                MessageIntEvent eventBuy = new MessageIntEvent();
                eventBuy.setType(1001);
                EventBus.getDefault().post(eventBuy);
                break;
            case R.id.tv_good_detail_shop_cart:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                MessageIntEvent eventShop = new MessageIntEvent();
                eventShop.setType(1001);
                EventBus.getDefault().post(eventShop);
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoodsDetailShowBean(GoodsDetailShowBean Event) {
        // Replaces any earlier bean; the latest one posted decides the shop id used by tv_shop.
        this.goodsDetailShowBean = Event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent event) {
        // Only types below 4 move the pager: 0 to 2 pick a tab, and ViewPager clamps 3 or a
        // negative value to the nearest valid page.
        if (event.getType() < 4) {
            vp_content.setCurrentItem(event.getType());
        }

    }


    /**
     * Posts {"goodsId": id} to getGoodsDetails and stores the response data on the main thread; a
     * null response keeps the old value, while a response with null data sets it to null. onError
     * and onComplete do nothing, so a failure leaves the field as it was.
     */
    private void initData(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getGoodsDetails(requestBody)
                .subscribeOn(Schedulers.io())  //  请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //  请求完成后在主线程中更新UI
                .subscribe(new Observer<BaseReponse<GoodsDetailShowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodsDetailShowBean> goodReponse) {
                        if(goodReponse!=null){
                            goodsDetailShowBean=goodReponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }


}
