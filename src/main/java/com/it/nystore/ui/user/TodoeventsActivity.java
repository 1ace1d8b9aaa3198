/*
 * Lists goods from getGoodsList one page at a time, with pull-to-refresh and scroll-to-end
 * loading; tapping a row opens GoodsDetailsActivity for it. goodsListDetailBeans is one list
 * shared with the adapter. Every response goes through onNext and setAdapter, which set the empty
 * text and footer from currentPage and totalPage. onRefresh and onLoad move the page and set
 * isAbleLoading before each request. onError undoes a failed load-more's page step.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.TodoeventsListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;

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
 * 我的待办: the goods list (getGoodsList), paged, with pull-to-refresh and load-more; a goods opens
 * its detail.
 */
public class TodoeventsActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private LoadRecyclerView loadrecylerview;
    private AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    private TextView tvEmptyShow;
    private FooterData footerData;
    private TodoeventsListAdapter todoeventsListAdapter;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll and
     * never reassigned. The click handler also indexes into it by adapter position.
     */
    private List<GoodsListDetailBean> goodsListDetailBeans;
    /**
     * currentPage is 1-based. totalPage is 1 until a response arrives, so onLoad will not request
     * page 2 before the real total is known.
     */
    private int currentPage = 1, pageSize = 20, totalPage = 1;
    /**
     * Chooses between clearing the list and appending to it in onNext, and whether onError rolls
     * the page back.
     */
    private boolean isAbleLoading = true;//true 时为下拉刷新，false 时为加载更多

    @Override
    protected int initLayout() {
        return R.layout.activity_todoevents;
    }

    @Override
    protected void initView() {
        mContext = this;
        loadrecylerview = findViewById(R.id.loadrecylerview);
        autoSwipeRefreshLayout = findViewById(R.id.autoSwipeRefreshLayout);
        tvEmptyShow = findViewById(R.id.tv_empty_show);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        goodsListDetailBeans = new ArrayList<>();
        loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer starts hidden; the first setAdapter call decides whether it appears.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        todoeventsListAdapter = new TodoeventsListAdapter(mContext, goodsListDetailBeans, footerData);
        loadrecylerview.setAdapter(todoeventsListAdapter);
        // pos indexes the same list the adapter draws, so it matches the tapped row. The id and
        // shop id are turned into strings with "" before they go into the "goodsid" and "shop_id"
        // extras.
        todoeventsListAdapter.setOnItemListener(new TodoeventsListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", "" + goodsListDetailBeans.get(pos).getId());
                intent.putExtra("shop_id", "" + goodsListDetailBeans.get(pos).getShopId());
                startActivity(intent);
            }
        });
        loadrecylerview.setOnLoadListener(this);
        autoSwipeRefreshLayout.setOnRefreshListener(this);
        // The listeners are in place before the first request, so refresh and load-more gestures
        // work while page 1 is still loading.
        getGoodsList();
    }

    /**
     * Maps a status to footer flags: -1 hides the footer, 0 shows it ready, 1 adds the progress
     * bar, and 2 shows the complete text. Every branch clears the recycler view's loading flag so
     * that onLoad can fire again. The updated footerData goes back to the adapter.
     */
    private void reflashFooterView(int indexStatus) {
        switch (indexStatus) {
            case -1://隐藏
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0://准备加载
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1://加载中
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2://加载完成
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        todoeventsListAdapter.reflushFooterData(footerData);
    }

    /**
     * Must run after the list changes, since it both redraws and derives the footer. For example,
     * 40 rows with currentPage 2 and totalPage 2 give status 2 (complete). currentPage 1 of 2
     * gives status 0. No rows show tvEmptyShow and status -1.
     */
    private void setAdapter() {
        todoeventsListAdapter.notifyDataSetChanged();
        if (goodsListDetailBeans.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            if (currentPage >= totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            tvEmptyShow.setVisibility(View.VISIBLE);
            reflashFooterView(-1);
        }
    }

    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        // Only the page number and page size are sent, as a JSON body; no user id is added here.
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The network call runs on the io scheduler, and the observer runs on the main thread,
        // where it changes views and the list.
        BaseRequest.getInstance().getApiServise().getGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodsListBean> reponse) {
                        autoSwipeRefreshLayout.setRefreshing(false);
                        // With the flag set, the list is cleared; otherwise the new page is added
                        // below the existing rows.
                        if (isAbleLoading) {
                            goodsListDetailBeans.clear();
                        }
                        // A null data or goods list leaves both the rows and totalPage as they
                        // were. After a refresh the rows are already cleared, so the empty text
                        // appears.
                        if (reponse.getData() != null && reponse.getData().getGoodsInfos() != null) {
                            totalPage = reponse.getData().getTotalPage();
                            goodsListDetailBeans.addAll(reponse.getData().getGoodsInfos());
                        }
                        setAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        autoSwipeRefreshLayout.setRefreshing(false);
                        loadrecylerview.setLoading(false);
                        // Only a failed load-more is undone. For example, a failed page 2 puts
                        // currentPage back to 1, and the ready footer lets the next scroll retry
                        // page 2. A failed refresh keeps the rows on screen.
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The flag must be set before the request so that onNext replaces the rows rather than
        // appending page 1 to them.
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList();
    }

    @Override
    public void onLoad() {
        // The page is incremented before the fetch. For example, with totalPage 4 and currentPage
        // 2, page 3 is requested; with currentPage 4 of 4 the footer only changes to complete.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            reflashFooterView(1);
            getGoodsList();
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
