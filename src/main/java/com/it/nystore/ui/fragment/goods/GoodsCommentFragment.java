/*
 * Shows the paged comment list for one product and keeps it in step with pull-to-refresh,
 * scroll-to-end loading and product changes posted on EventBus. onCreateView binds the views,
 * reads the product id, wires the list and fires the first request. onRefresh, onLoad and
 * Setfunction each set currentPage and isAbleLoading before calling findCommentList, whose onNext
 * reads isAbleLoading to choose between replacing and appending rows. setAdapter and
 * reflashFooterView then turn currentPage and totalPage into a footer state on the shared
 * footerData. onDestroyView cancels pending requests, releases the bound views and unregisters
 * from EventBus.
 */
package com.it.nystore.ui.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.ShopCommentListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.ui.goodsdetail.GoodsDetailActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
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

/**
 * 商品评价页
 */

public class GoodsCommentFragment extends Fragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is any other activity.
     */
    public GoodsDetailActivity activity;

    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_good_comment)
    TextView tvGoodComment;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.all_shop_loadrecylerview)
    LoadRecyclerView allShopLoadrecylerview;
    @BindView(R.id.all_shop_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout allShopAutoSwipeRefreshLayout;
    @BindView(R.id.ll_empty_comment)
    LinearLayout llEmptyComment;
    private Unbinder unbinder;
    private ShopCommentListAdapter shopCommentListAdapter;
    /**
     * Backing list shared with the adapter by reference, so clear and addAll on it followed by
     * notifyDataSetChanged change what the list shows.
     */
    private List<GoodCommentListBean.CommentListBean> commentListBeans;
    private String goodID;
    public TextView tv_comment_count, tv_good_comment;


    //第几页
    private int currentPage = 1;
    //一页多少数据
    private int pageSize = 10;
    /**
     * Footer state object that reflashFooterView changes in place and hands to the adapter after
     * every change.
     */
    private FooterData footerData;
    //一共几页
    private int totalPage = 1;
    //是否要刷新
    private boolean isAbleLoading = true;
    /**
     * Collects every request subscription from findCommentList so onDestroyView can cancel them
     * before the views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_comment, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // The arguments must carry a goodsid string; if no arguments were set, getArguments
        // returns null and this line throws.
        goodID = bundle.getString("goodsid");
        initView(rootView);
        initData();
        return rootView;
    }

    private void initData() {
        commentListBeans = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        allShopLoadrecylerview.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration space = new SpacesItemDecoration(20);
        allShopLoadrecylerview.addItemDecoration(space);
        allShopLoadrecylerview.setOnLoadListener(this);
        allShopAutoSwipeRefreshLayout.setOnRefreshListener(this);

        shopCommentListAdapter = new ShopCommentListAdapter(activity, commentListBeans, footerData);
        allShopLoadrecylerview.setAdapter(shopCommentListAdapter);

        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));

        // The first load runs with currentPage 1 and isAbleLoading true, so its result replaces
        // the still empty list.
        findCommentList(goodID);
    }

    private void initView(View v) {

        tv_comment_count = v.findViewById(R.id.tv_comment_count);
        tv_good_comment = v.findViewById(R.id.tv_good_comment);
        // Registration is paired with the unregister in onDestroyView; without that pair the bus
        // would keep delivering product ids to a fragment whose views are gone.
        EventBus.getDefault().register(this);
    }


    /**
     * Any String posted on the default EventBus lands here on the main thread. It switches the
     * product and reloads from page 1, replacing the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(String goodid) {
        goodID = goodid;
        isAbleLoading = true;
        currentPage = 1;
        findCommentList(goodid);
    }

    private void findCommentList(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from shared preferences and falls back to an empty string when none is
        // stored.
        map.put("uid", AppSharePreferenceMgr.get(activity, "uid", ""));//用户ID
        map.put("goodsId", goodsId);//商品ID
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        Gson gson = new Gson();
        String postjson = gson.toJson(map);
        // The map is sent as a JSON body, for example uid, goodsId, pageSize 10 and currentPage 2
        // when the second page is requested.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postjson);
        BaseRequest.getInstance().getApiServise().findCommentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodCommentListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(BaseReponse<GoodCommentListBean> goodCommentListBeanBaseReponse) {
                        // isAbleLoading true means a refresh or product switch, so old rows are
                        // dropped and the footer reset to the load-more prompt; false means a
                        // load-more, so rows are kept and the footer shows the loading state until
                        // setAdapter settles it.
                        if (isAbleLoading == true) {
                            commentListBeans.clear();
                            allShopAutoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            allShopAutoSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (goodCommentListBeanBaseReponse.getData() != null) {
                            if (goodCommentListBeanBaseReponse.getData().getCommentList().size() > 0) {
                                // totalPage is only taken from non-empty pages, so it keeps the
                                // last known value when a page comes back empty.
                                totalPage = goodCommentListBeanBaseReponse.getData().getTotalPage();
                                llEmptyComment.setVisibility(View.GONE);
                                allShopAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                // The count is the size of this response's page, not a running
                                // total: a second page of 4 rows shows (4) while 14 rows are
                                // listed.
                                tv_comment_count.setText("(" + goodCommentListBeanBaseReponse.getData().getCommentList().size() + ")");
                                commentListBeans.addAll(goodCommentListBeanBaseReponse.getData().getCommentList());
                                setAdapter();
                            } else {
                                // An empty page swaps the list for the empty view and clears all
                                // rows, whether it came from a refresh or a load-more.
                                llEmptyComment.setVisibility(View.VISIBLE);
                                commentListBeans.clear();
                                allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                                setAdapter();
                            }
                        } else {
                            // With no data object the rows stay in the list but the list is hidden
                            // behind the empty view.
                            llEmptyComment.setVisibility(View.VISIBLE);
                            allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stops, and a failed load-more steps the page back.
                        ToastUtil.makeText(activity, "加载出错");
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
     * 刷新底部view
     *
     * @param status -1 表示没有数据了 0 表示加载更多 1 表示正在加载 2 表示没有更多了
     */
    private void reflashFooterView(int status) {
        // Every case sets the loader idle so the scroll listener can trigger another onLoad; the
        // cases differ only in footer visibility, spinner and title. Case -1 hides the footer, 0
        // shows the idle load-more prompt, 1 shows the spinner, 2 shows the end-of-list text.
        switch (status) {
            case -1:
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0:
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
        }
        // Copies the current footerData into the adapter so the footer row redraws; the null check
        // covers calls made before an adapter exists.
        if (shopCommentListAdapter != null) {
            shopCommentListAdapter.reflushFooterData(footerData);
        }
    }

    private void setAdapter() {
        // Normally the adapter built in initData already exists and is only notified; the create
        // branch runs only when it is missing.
        if (shopCommentListAdapter == null) {
            shopCommentListAdapter = new ShopCommentListAdapter(activity, commentListBeans, footerData);
            allShopLoadrecylerview.setAdapter(shopCommentListAdapter);
        } else {
            Log.i("Api", "test");
            shopCommentListAdapter.notifyDataSetChanged();
        }

        if (commentListBeans != null && commentListBeans.size() > 0) {
            // Footer state follows the page counters: with totalPage 3, currentPage 3 gives the
            // end-of-list footer and currentPage 2 gives the load-more prompt; no rows give the
            // hidden footer.
            if (currentPage == totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 with isAbleLoading true makes onNext replace the list rather than
        // append to it.
        isAbleLoading = true;
        currentPage = 1;
        findCommentList(goodID);
    }

    @Override
    public void onLoad() {
        // The next page is requested only while pages remain: with totalPage 3 and currentPage 2
        // it moves to page 3; at page 3 it just shows the end-of-list footer. onError steps
        // currentPage back if that request fails.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage = currentPage + 1;
            findCommentList(goodID);
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending requests but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }
}
