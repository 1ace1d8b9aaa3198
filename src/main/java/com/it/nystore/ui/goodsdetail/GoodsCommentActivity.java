/*
 * Screen that lists the reviews of one product page by page, fed by a swipe-to-refresh layout and
 * a load-more recycler. initView reads the product id from the "goodsid" extra and registers on
 * the EventBus, initData wires the list and asks for page 1, and any String posted on the bus
 * re-queries for that id. Every request goes through findCommentList, whose onNext either replaces
 * or appends to commentListBeans depending on isAbleLoading; setAdapter then redraws and picks the
 * footer state from currentPage and totalPage. onRefresh and onLoad set the page counter and the
 * mode flag before each new request.
 */
package com.it.nystore.ui.goodsdetail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.ShopCommentListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;
import com.it.nystore.wiget.recyclerview.SpacesItemDecoration;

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

/**
 * Implementing both listener interfaces lets the recycler's end-of-list trigger call onLoad and
 * the pull gesture call onRefresh on this activity.
 */
public class GoodsCommentActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_backs)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    private Unbinder unbinder;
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
    /**
     * Cleared and refilled in place and never reassigned after initData, so the instance passed to
     * the adapter's constructor is the one later edited.
     */
    private List<GoodCommentListBean.CommentListBean> commentListBeans;
    /**
     * Footer state object, mutated by reflashFooterView, which hands it to the adapter after each
     * change.
     */
    private FooterData footerData;
    private String goodID;
    private Context mContext;
    private ShopCommentListAdapter shopCommentListAdapter;
    public TextView tv_comment_count;
    public TextView tv_good_comment;
    /**
     * 1-based page number sent as is in every request; for example, with totalPage 3, two
     * successful load-mores bring it from 1 to 3.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Taken from the last response that carried a non-empty page; empty pages and failures leave
     * it unchanged.
     */
    private int totalPage = 1;
    /**
     * True means the next response replaces the list (first load, refresh); false means it is
     * appended (load-more). Only onRefresh sets it back to true.
     */
    private boolean isAbleLoading = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }

    @Override
    protected void initView() {
        mContext = this;
        EventBus.getDefault().register(this);
        goodID = getIntent().getStringExtra("goodsid");
        // Each of these IDs is also bound through @BindView, so both paths point a field at the
        // same view; tv_comment_count and tv_good_comment are extra public handles on the
        // tvCommentCount and tvGoodComment views.
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_good_comment = findViewById(R.id.tv_good_comment);
        allShopLoadrecylerview = findViewById(R.id.all_shop_loadrecylerview);
        allShopAutoSwipeRefreshLayout = findViewById(R.id.all_shop_autoSwipeRefreshLayout);
        llEmptyComment = findViewById(R.id.ll_empty_comment);
        llComment = findViewById(R.id.ll_comment);
        ivCommentRight = findViewById(R.id.iv_comment_right);
    }

    @Override
    protected void initData() {
        commentListBeans = new ArrayList<>();
        allShopLoadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(20);
        allShopLoadrecylerview.addItemDecoration(itemDecoration);
        // After these two calls, scrolling to the end calls onLoad and pulling down calls
        // onRefresh.
        allShopLoadrecylerview.setOnLoadListener(this);
        allShopAutoSwipeRefreshLayout.setOnRefreshListener(this);
        shopCommentListAdapter = new ShopCommentListAdapter(mContext, commentListBeans, footerData);
        allShopLoadrecylerview.setAdapter(shopCommentListAdapter);
        // Starts with the footer hidden and the "before loading" wording; reflashFooterView later
        // shows it and hands this object to the adapter.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        // First request: currentPage is 1 and isAbleLoading is true, so the response replaces the
        // empty list.
        findCommentList(goodID);
    }

    /**
     * Bus subscriber for any posted String, run on the main thread: it adopts the string as the
     * product id and queries again. It leaves currentPage and isAbleLoading as they are, so the
     * request uses whatever page and mode the last refresh or load-more set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(String goodsid) {
        goodID = goodsid;
        findCommentList(goodsid);
    }

    /**
     * 查询商品的评论
     */
    private void findCommentList(String goodsid) {
        // The body is one JSON object, e.g. {"uid":..., "goodsId":"12", "pageSize":10,
        // "currentPage":2} for the second page; uid comes from shared preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("goodsId", goodsid);
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        Gson gson = new Gson();
        String info = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), info);
        BaseRequest.getInstance().getApiServise().findCommentList(requestBody)
                .subscribeOn(Schedulers.io())  //  请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //  请求完成后在主线程中执行
                .subscribe(new Observer<BaseReponse<GoodCommentListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodCommentListBean> goodCommentListBeanBaseReponse) {

                        // The mode is applied before the data is read: a refresh clears the list,
                        // a load-more keeps it and shows the progress footer; when data arrives,
                        // setAdapter then replaces either footer state.
                        if (isAbleLoading){
                            commentListBeans.clear();
                            allShopAutoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            allShopAutoSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (goodCommentListBeanBaseReponse.getData() != null) {
                            if (goodCommentListBeanBaseReponse.getData().getCommentList().size() > 0) {
                                totalPage = goodCommentListBeanBaseReponse.getData().getTotalPage();
                                llEmptyComment.setVisibility(View.GONE);
                                allShopAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                // The count shown is the size of this page, not of the whole list:
                                // a second page of 4 comments after a first of 10 shows "(4)".
                                tv_comment_count.setText("(" + goodCommentListBeanBaseReponse.getData().getCommentList().size() + ")");
                                commentListBeans.addAll(goodCommentListBeanBaseReponse.getData().getCommentList());
                                setAdapter();
                            } else {
                                llEmptyComment.setVisibility(View.VISIBLE);
                                commentListBeans.clear();
                                allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                                setAdapter();
                            }
                        } else {
                            llEmptyComment.setVisibility(View.VISIBLE);
                            allShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner and steps a failed load-more back to the page it
                        // advanced from.
                        if (!isAbleLoading && currentPage > 1) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                        ToastUtil.makeText(mContext, "加载出错");
                        allShopAutoSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        // The spinner is also stopped here, so it ends even when the stream
                        // completes without emitting.
                        allShopAutoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * -1: no footer, 0: before loading, 1: loading, 2: load complete
     */
    private void reflashFooterView(int status) {
        // Each listed status clears the recycler's loading flag, which lets the next scroll to the
        // end call onLoad again; only -1 hides the footer. Any other status leaves footerData
        // unchanged but still republishes it.
        switch (status) {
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
            case -1:
                allShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        if (shopCommentListAdapter != null) {
            // The adapter is handed the same FooterData instance each time, after its fields have
            // been changed.
            shopCommentListAdapter.reflushFooterData(footerData);
        }

    }

    /**
     * Creates the adapter only if none exists, otherwise notifies it that the whole list changed,
     * then picks the footer: a non-empty list on the last page gets status 2 (currentPage 3 of
     * totalPage 3), an earlier page gets 0 (page 1 of 3), and an empty list gets -1.
     */
    private void setAdapter() {
        if (shopCommentListAdapter == null) {
            shopCommentListAdapter = new ShopCommentListAdapter(mContext, commentListBeans, footerData);
            allShopLoadrecylerview.setAdapter(shopCommentListAdapter);
        } else {
            Log.i("Api", "test");
            shopCommentListAdapter.notifyDataSetChanged();
        }
        if (commentListBeans != null && commentListBeans.size() > 0) {
            if (currentPage == totalPage) {
                reflashFooterView(2);

            } else {
                reflashFooterView(0);

            }
        } else {
            reflashFooterView(-1);
        }

    }

    /**
     * Pull-to-refresh restarts from page 1 in replace mode; totalPage keeps its old value until
     * the response updates it.
     */
    @Override
    public void onRefresh() {
        isAbleLoading = true;
        currentPage = 1;
        findCommentList(goodID);

    }

    /**
     * Load-more only while pages remain: with totalPage 3 and currentPage 2 it requests page 3 in
     * append mode; at currentPage 3 it sends nothing and only shows the complete footer.
     */
    @Override
    public void onLoad() {
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            findCommentList(goodID);
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * Wired to the back icon by the view binding; closes this screen.
     */
    @OnClick({R.id.iv_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_backs:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the register call in initView, so the bus stops delivering Strings to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
