/*
 * Shows one shop's goods as a paged list with pull-to-refresh and load-more. A MessageIntEvent
 * carrying the shop id, a swipe refresh or reaching the list end calls getGoodsList. That method
 * posts the page, page size, shop id and isNew 0 as JSON, runs the call on the io scheduler and
 * handles the reply on the main thread. The isAbleLoading flag tells the reply whether to replace
 * the list (first page) or append to it (next page). setAdapter then redraws the list, toggles the
 * empty message and picks the footer state.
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

public class ComprehensiveShopFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {


    private Context mContext;
    /**
     * Backing list handed to the adapter by reference, so clearing or adding here and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<GoodsListDetailBean> goodsListDetailBeans;
    private LinearLayoutManager mLinearLayoutManager;
    private ShopGoodsListAdapter shopGoodsListAdapter;
    /**
     * Filled by ComprehensiveShopFragment_ViewBinding from the view with this id; initData and
     * every later step use it and the other bound views.
     */
    @BindView(R.id.all_shop_loadrecylerview)
    LoadRecyclerView allShopLoadrecylerview;
    @BindView(R.id.all_shop_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout allShopAutoSwipeRefreshLayout;
    private FooterData footerData;
    /**
     * 1-based page sent with each request: reset to 1 by onEvent and onRefresh, raised by onLoad,
     * and lowered again when a next-page request fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * True while the pending request is a first-page load whose reply replaces the list; false for
     * a next-page load whose reply is appended.
     */
    private boolean isAbleLoading = false;
    /**
     * Page count from the last non-empty reply; onLoad asks for more only while it is above
     * currentPage.
     */
    private int totalPage = 1;
    private String text;
    @BindView(R.id.empty_msg)
    TextView emptyMsg;
    /**
     * Shop id from the last MessageIntEvent, reused by onRefresh and onLoad; it stays 0 until an
     * event arrives.
     */
    private int shopId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ComprehensiveShopFragment() {
    }

    public ComprehensiveShopFragment(String text) {
        this.text = text;
    }

    @Override
    protected int setContentView() {
        // Registration happens when the layout is requested and is undone when the view goes.
        EventBus.getDefault().register(this);
        return R.layout.fragment_comprehensive;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void finishCreateView(View view) {
        mContext = getActivity();

        initData();

    }


    /**
     * Runs on the main thread, so it may touch views, and reads event.getType() as the shop id.
     * Example: type 7 resets to page 1 in replace mode and requests shop "7".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageIntEvent event) {
        //事件处理
        shopId = event.getType();
        Log.i("Api", "shop" + shopId);
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList(shopId);
    }

    private void initData() {
        goodsListDetailBeans = new ArrayList<>();

        // Vertical list with a spacing decoration of 20, and this fragment as both the load-more
        // and the refresh listener.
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
    public void onDestroyView() {
        // Disposing first stops a late reply from reaching views that are being torn down; clear,
        // unlike dispose, leaves the container usable for a view made again.
        disposables.clear();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    private void getGoodsList(int index) {
        // Raw map serialized by Gson. Example for page 2 of shop 7: currentPage "2", pageSize "10"
        // and shopId "7" as strings, and isNew as the number 0.
        Map map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("shopId", index + "");
        map.put("isNew", 0);

        String gsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        // The call runs on the io scheduler and the Observer runs on the main thread, so every
        // callback below may change views.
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
                        // No data clears the list and lets setAdapter show the empty state; an
                        // empty page clears the list, shows the message and hides the list;
                        // otherwise the page is merged.
                        if (reponse.getData() != null) {
                            if (reponse.getData().getGoodsInfos().size() > 0) {

                                // Replace mode drops the old items before this page is added. The
                                // footer states set in both branches last only until setAdapter
                                // sets them again from the page counts.
                                if (isAbleLoading) {
                                    goodsListDetailBeans.clear();
                                    allShopAutoSwipeRefreshLayout.setRefreshing(false);
                                    reflashFooterView(0);
                                } else {
                                    reflashFooterView(1);
                                    allShopAutoSwipeRefreshLayout.setRefreshing(false);
                                }
                                // Posts the first item's shop name as a plain String event for any
                                // String subscriber.
                                EventBus.getDefault().post("" + reponse.getData().getGoodsInfos().get(0).getShopName());

                                totalPage = reponse.getData().getTotalPage();
                                goodsListDetailBeans.addAll(reponse.getData().getGoodsInfos());

                                setAdapter();
                            } else {
                                goodsListDetailBeans.clear();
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
                        // A failed next-page load puts the page number back, so the next onLoad
                        // asks for it again; for example, a failed request for page 3 sets
                        // currentPage to 2.
                        allShopAutoSwipeRefreshLayout.setRefreshing(false);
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
     * Footer state codes: -1 hides it, 0 shows the ready title, 1 adds a progress bar with the
     * loading title, and 2 shows the all-loaded title. Each code clears the list's loading flag;
     * any other code only re-sends the footer unchanged.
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
     * Creates the adapter only if there is none, otherwise redraws from the shared list, and sets
     * a fresh click listener on each call. A click opens GoodsDetailsActivity with the row's id
     * and shop id as string extras.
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
        if (goodsListDetailBeans.size() <= 0) {
            emptyMsg.setVisibility(View.VISIBLE);
            allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyMsg.setVisibility(View.GONE);
            allShopAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // No items hides the footer; the last page shows all loaded; any other page shows ready.
        // Example: totalPage 3 gives state 2 on page 3 and state 0 on pages 1 and 2.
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
        // Example: with totalPage 3, page 1 moves to page 2 in append mode and fetches; on page 3
        // no request is made and the footer shows all loaded.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            getGoodsList(shopId);
        } else {

            reflashFooterView(2);
        }
    }
}
