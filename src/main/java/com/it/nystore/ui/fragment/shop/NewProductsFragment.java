/*
 * Lists one shop's goods page by page, with pull-to-refresh and load-more, using requests that
 * send isNew 1. A MessageIntEvent with the shop id, a swipe refresh or reaching the list end calls
 * getGoodsList. That method posts the paging data as JSON off the main thread and merges the reply
 * on it. isAbleLoading picks between replacing the list with page 1 and appending a later page.
 * setAdapter redraws, switches between list and empty message, and sets the footer from
 * currentPage against totalPage.
 */
package com.it.nystore.ui.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.shop.ShopGoodsListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;
import com.it.nystore.wiget.recyclerview.SpacesItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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

public class NewProductsFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    /**
     * Shared by reference with the adapter; updates reach the screen through notifyDataSetChanged,
     * not through a new adapter.
     */
    private List<GoodsListDetailBean> goodsListDetailBeans;
    private LinearLayoutManager mLinearLayoutManager;
    private ShopGoodsListAdapter shopGoodsListAdapter;
    /**
     * Set by NewProductsFragment_ViewBinding from the layout view with this id; initData needs it
     * and the other bound views.
     */
    @BindView(R.id.all_shop_loadrecylerview)
    LoadRecyclerView allShopLoadrecylerview;
    @BindView(R.id.all_shop_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout allShopAutoSwipeRefreshLayout;
    private FooterData footerData;
    /**
     * 1-based page number: reset to 1 on each event and refresh, raised by onLoad, and stepped
     * back after a failed next-page request.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Chooses how the pending reply is merged: true replaces the list with a first page, false
     * appends a later page. Every fetch path sets it first.
     */
    private boolean isAbleLoading = true;
    private int totalPage = 1;
    @BindView(R.id.empty_msg)
    TextView emptyMsg;
    private String text;
    /**
     * Last shop id from an event; refresh and load-more reuse it, and it is 0 before any event.
     */
    private int shopId;
    private final CompositeDisposable disposables = new CompositeDisposable();


    public NewProductsFragment() {
    }

    public NewProductsFragment(String text) {
        this.text = text;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_comprehensive;
    }


    @Override
    protected void finishCreateView(View view) {
        mContext = getActivity();
        initData();
        // Registered after initData, so an event can only fetch once the views and list exist; the
        // view's end unregisters it, so a view made again registers anew.
        EventBus.getDefault().register(this);

    }

    /**
     * Main-thread handler that takes event.getType() as the shop id and restarts paging at page 1
     * in replace mode. Example: type 5 requests page 1 of shop "5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getfunction(MessageIntEvent event) {
        //事件处理
        shopId = event.getType();
        Log.i("Api", "shop" + shopId);
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList(shopId);
    }

    @Override
    public void onDestroyView() {
        // Pending calls are disposed before teardown so no reply touches views that are going
        // away; clear keeps the container usable for a later view.
        disposables.clear();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        goodsListDetailBeans = new ArrayList<>();

        // Vertical layout, item spacing of 20, and this fragment as the load-more and refresh
        // listener.
        allShopLoadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
        allShopLoadrecylerview.addItemDecoration(decoration);
        allShopLoadrecylerview.setOnLoadListener(this);
        allShopAutoSwipeRefreshLayout.setOnRefreshListener(this);
        shopGoodsListAdapter = new ShopGoodsListAdapter(mContext, goodsListDetailBeans, footerData);
        allShopLoadrecylerview.setAdapter(shopGoodsListAdapter);
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    private void getGoodsList(int index) {

        // Unlike the shop id, page and size go in as numbers. Example for page 2 of shop 5:
        // currentPage 2, pageSize 10, shopId "5", isNew 1.
        Map map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("shopId", index + "");
        map.put("isNew", 1);

        String gsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        // Network work runs on the io scheduler and the callbacks run on the main thread, so the
        // callbacks may touch views.
        BaseRequest.getInstance().getApiServise().getGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsListBean> reponse) {
                        // A null data field empties the list and shows the empty state; an empty
                        // page shows the message and hides the list but leaves the items as they
                        // were; otherwise the page is merged.
                        if (reponse.getData() != null) {
                            if (reponse.getData().getGoodsInfos().size() > 0) {

                                // The first page clears old items before adding; a later page
                                // appends. setAdapter sets the footer again afterwards from the
                                // page counts.
                                if (isAbleLoading) {
                                    goodsListDetailBeans.clear();
                                    allShopAutoSwipeRefreshLayout.setRefreshing(false);
                                    reflashFooterView(0);
                                } else {
                                    reflashFooterView(1);
                                    allShopAutoSwipeRefreshLayout.setRefreshing(false);
                                }

                                totalPage = reponse.getData().getTotalPage();
                                goodsListDetailBeans.addAll(reponse.getData().getGoodsInfos());
                                setAdapter();
                            } else {
                                emptyMsg.setVisibility(View.VISIBLE);
                                allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                            }

                        } else {
                            goodsListDetailBeans.clear();
                            setAdapter();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        allShopAutoSwipeRefreshLayout.setRefreshing(false);
                        // Only a next-page failure steps the page back, so the next scroll to the
                        // end asks for the same page; example: a failed page 4 leaves currentPage
                        // at 3.
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        allShopAutoSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Maps a state code to the footer: -1 hidden, 0 ready, 1 progress bar with loading text, 2 all
     * loaded. Each code clears the loading flag, then the adapter gets the changed footer if it
     * exists.
     */
    private void reflashFooterView(int reflashWhat) {
        switch (reflashWhat) {
            case -1://隐藏
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0://准备加载
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1:
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2:
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            default:
                break;
        }
        if (shopGoodsListAdapter != null) {
            shopGoodsListAdapter.reflushFooterData(footerData);
        }
    }

    /**
     * Builds the adapter only when none exists, otherwise notifies it, and sets the click listener
     * again on every call; a click opens GoodsDetailsActivity with the item's id and shop id as
     * strings.
     */
    private void setAdapter() {
        if (shopGoodsListAdapter == null) {
            shopGoodsListAdapter = new ShopGoodsListAdapter(mContext, goodsListDetailBeans, footerData);
            allShopLoadrecylerview.setAdapter(shopGoodsListAdapter);
        } else {
            shopGoodsListAdapter.notifyDataSetChanged();
        }
        shopGoodsListAdapter.setOnItemListener(new ShopGoodsListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", "" + goodsListDetailBeans.get(position).getId());
                intent.putExtra("shop_id", "" + goodsListDetailBeans.get(position).getShopId());
                startActivity(intent);
            }

        });

        // With no items the whole refresh layout is hidden and the empty message takes its place.
        if (goodsListDetailBeans.size() <= 0) {
            emptyMsg.setVisibility(View.VISIBLE);
            allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyMsg.setVisibility(View.GONE);
            allShopAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Example with totalPage 4: page 4 gives state 2 (all loaded) and pages 1 to 3 give state
        // 0; an empty list gives -1.
        if (goodsListDetailBeans == null || goodsListDetailBeans.size() <= 0) {
            reflashFooterView(-1);
        } else {
            if (currentPage == totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        }
    }

    @Override
    public void onRefresh() {
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList(shopId);
    }

    @Override
    public void onLoad() {
        // Fetches only while pages remain: totalPage 4 on page 2 moves to page 3 in append mode;
        // on page 4 it just shows all loaded.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            getGoodsList(shopId);
        } else {

            reflashFooterView(2);
        }
    }
}
