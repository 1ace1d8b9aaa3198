/*
 * Runs the store's home screen, which shows a banner carousel, a vertical notice scroller, a paged
 * category strip and a two-column goods grid with pull-to-refresh and load-more. lazyLoad sends
 * the banner/notice/category request and the first goods page at the same time. The goods paging
 * state lives in currentPage, isAbleLoading and totalCount. onRefresh and lazyLoad set replace
 * mode, onLoad sets append mode, and the response handler reads that mode to either clear or
 * extend goodsListDetailBeans. A Handler restarts the notice scroller a few seconds after the user
 * lets go of it. Category taps are posted as EventBus events.
 */
package com.it.nystore.page.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.HomeGoodListAdapter;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.BannerListBean;
import com.it.nystore.bean.BannerResult;
import com.it.nystore.bean.CategoryListBean;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.user.SearchActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.wiget.LoadProgressDialog;
import com.it.nystore.wiget.MyGridLayoutManager;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.GridSpacingItemDecoration;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.PageIndicatorView;
import com.it.nystore.wiget.recyclerview.PageRecyclerView;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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

/**
 * 首页_分页组件
 */
public class HomeFragment extends LazyLoadFragment implements OnBannerListener, RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_youxuan)
    ImageView ivYouxuan;
    private HomeViewModel homeViewModel;
    @BindView(R.id.autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    @BindView(R.id.rvGoodsList)
    LoadRecyclerView rvGoodsList;
    @BindView(R.id.cusom_swipe_view)
    PageRecyclerView pageRecyclerView;
    @BindView(R.id.indicator)
    PageIndicatorView pageIndicatorView;
    /**
     * Shown when getBanner starts; onSuccess, onCodeError and onFailure each dismiss it.
     */
    LoadProgressDialog loadProgressDialog;
    @BindView(R.id.edt_searech)
    RelativeLayout searchView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Notice scroller. It is filled from banner entries whose media type is not 1, and is stopped
     * and restarted around touches through the handler below.
     */
    @BindView(R.id.tv_6)
    VerticalTextview textView;
    /**
     * A touch release on this scroll view queues the restart message. The handler also scrolls the
     * view back to its start.
     */
    @BindView(R.id.hor_scrollview)
    HorizontalScrollView horScrollview;
    private String raceLampStr = null;
    /**
     * Categories from the banner response, cleared at the start of each successful response. The
     * category page adapter reads this same list by position.
     */
    private List<CategoryListBean> mListCategoryListBeanList;
    private int categoryId;
    /**
     * Total goods count from the latest goods response. onLoad and setAdapter compare it with the
     * loaded list size to decide whether more pages exist.
     */
    private int totalCount;
    private MyGridLayoutManager gridLayoutManager;
    private HomeGoodListAdapter homeGoodListAdapter;
    private Unbinder unbinder;
    /**
     * 1-based page number sent to the server. lazyLoad and onRefresh reset it to 1, onLoad
     * increments it, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * True means the next goods response replaces the list (first page or refresh). False means it
     * is appended (load more).
     */
    private boolean isAbleLoading = true;
    /**
     * Footer state object shared with the goods adapter. reflashFooterView mutates it and then
     * pushes it to the adapter.
     */
    private FooterData footerData;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Backing list handed to GoodsListAdapter. Both click listeners index it by adapter position,
     * so it has to match what the adapter shows.
     */
    private List<GoodsListDetailBean> goodsListDetailBeans;
    private List<BannerListBean> bannerListBeans;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    /**
     * Holds only image banners (media type 1), in the same order as the URLs given to the Banner
     * widget, so a banner click position indexes this list.
     */
    private List<BannerListBean> bannerListBeansTmep;
    @BindView(R.id.tv_no_datas)
    TextView tvNoDatas;
    private String goodsName;
    @BindView(R.id.home_title)
    TextView home_title;
    private Context mContext;
    /**
     * Category page adapter, rebuilt on every successful banner response in initData.
     */
    PageRecyclerView.PageAdapter myAdapter = null;
    /**
     * Notice texts for the scroller. It is cleared before each refill so repeated banner responses
     * do not stack texts.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Keeps the host context for dialogs, intents, Glide and preference reads in the rest of the
     * fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Reads the stored "is_login_frist" flag, which defaults to false. The cast requires the
     * stored value to be a Boolean. Only when the flag is true does it set a 5000 ms hold and 1000
     * ms animation on the notice scroller.
     */
    @Override
    protected void showText() {
        super.showText();
        boolean isCanShow = (boolean) AppSharePreferenceMgr.get(mContext, "is_login_frist", false);
        if (isCanShow) {
            textView.setTextStillTime(5000);
            textView.setAnimTime(1000);
            textView.setFocusable(true);
        }
    }

    /**
     * Wires views, listeners, adapters and the grid layout. No data is requested here; lazyLoad
     * does that.
     */
    @Override
    protected void finishCreateView(final View view) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        loadProgressDialog = new LoadProgressDialog(mContext, "加载中……");
        textView.setSelected(true);
        // Touch-down drops any queued restart and stops scrolling, so the text stays still while
        // it is held. Touch-up restarts the scroll directly.
        textView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onACTION_DOWN() {
                handler.removeMessages(UPDATE);
                textView.stopAutoScroll();
            }

            @Override
            public void onACTION_UP() {
                textView.setSelected(true);
                textView.setFocusable(true);
                Log.i("Api", "ACTION_UP");
                textView.startAutoScroll();
            }

            @Override
            public void onACTION_MOVE() {
                Log.i("Api", "onACTION_MOVE");
            }

            @Override
            public void onItemClick(int posi) {
            }
        });

        // Returns false so the scroll view still handles the gesture itself. Only the release is
        // acted on, by queuing a restart after 3000 ms.
        horScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        handler.sendEmptyMessageDelayed(UPDATE, 3000);
                        break;
                }

                return false;
            }
        });
        mListCategoryListBeanList = new ArrayList<>();
        goodsListDetailBeans = new ArrayList<>();
        bannerListBeans = new ArrayList<>();
        bannerListBeansTmep = new ArrayList<>();
        pageRecyclerView.setIndicator(pageIndicatorView);
        // The footer starts hidden, with no progress bar and the "before load more" text.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        rvGoodsList.setOnLoadListener(this);
        autoSwipeRefreshLayout.setOnRefreshListener(this);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(this);
        // The adapter is created here, so setAdapter normally only notifies it instead of creating
        // one.
        goodsListAdapter = new GoodsListAdapter(getActivity(), goodsListDetailBeans, footerData);
        rvGoodsList.setAdapter(goodsListAdapter);
        // Opens goods details with only the goods id, turned into a string by concatenating it
        // with an empty string.
        goodsListAdapter.setItemClikListener(new GoodsListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int posi) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", "" + goodsListDetailBeans.get(posi).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClik(View view, int posi) {
            }
        });
        // Two-column grid. The spacing decoration is given the same span count of 2.
        gridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setScrollEnabled(true);
        rvGoodsList.setLayoutManager(gridLayoutManager);
        rvGoodsList.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        // Registered once with the view. The next page is loaded by onLoad alone, which the list
        // calls once per arrival at the end.
        rvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last item is in view: for example, a first visible position of 18 with 2
                // visible children and 20 items gives 18 + 2 > 19.
                int firstItem = ((MyGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int visibleItemCount = ((MyGridLayoutManager) recyclerView.getLayoutManager()).getChildCount();
                int totalItemCount = ((MyGridLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                // This runs on every scroll callback, so the label follows the viewport both ways.
                // With no items the test is 0 + 0 > -1, which would show it.
                if (firstItem + visibleItemCount > totalItemCount - 1) {
                    tvNoDatas.setVisibility(View.VISIBLE);
                } else {
                    tvNoDatas.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts again from page 1 in replace mode and fires the banner and goods requests
     * independently, so their responses can arrive in either order. Nested scrolling is turned off
     * so the grid scrolls with its parent.
     */
    @Override
    protected void lazyLoad() {
        currentPage = 1;
        isAbleLoading = true;
        getBanner();
        getGoodsListMethod();
        rvGoodsList.setNestedScrollingEnabled(false);
    }

    /**
     * Only the search bar is handled; it opens the search screen.
     */
    @OnClick({R.id.edt_searech})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_searech:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    private static final int COMPLETED = 0;

    /**
     * Message code that restarts the vertical notice scroller. The touch-down callback removes
     * pending ones, so a restart does not fire while the user is still holding the text.
     */
    private static final int UPDATE = 1000000001;


    /**
     * Acts only on UPDATE. It resets the horizontal scroll position and restarts the notice
     * scroller.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                textView.setSelected(true);
                textView.setFocusable(true);
                horScrollview.scrollTo(0, 0);
                textView.startAutoScroll();
            }
        }
    };

    /**
     * Stops the scroller and clears every queued message, so a delayed UPDATE cannot reach views
     * that belong to the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (textView != null) {
            textView.stopAutoScroll();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示footerview
     *
     * @param pos 0：初始状态 1：正在加载 2：没有更多了
     */
    private void reflashFooterView(int pos) {
        // Every case clears the list's loading flag and keeps the footer hidden. The cases differ
        // only in the progress bar and the title; 2 and -1 give the same result. An unknown value
        // changes nothing, but the footer is still pushed below.
        switch (pos) {
            case 0:
                if (rvGoodsList != null) {
                    rvGoodsList.setLoading(false);
                    footerData.setShowProgressBar(false);
                    footerData.setShowFooter(false);
                    footerData.setTitle(getResources().getString(R.string.load_more_before));
                }
                break;
            case 1:
                if (rvGoodsList != null) {
                    rvGoodsList.setLoading(false);
                    footerData.setShowProgressBar(true);
                    footerData.setShowFooter(false);
                    footerData.setTitle(getResources().getString(R.string.load_more));
                }
                break;
            case 2:
                if (rvGoodsList != null) {
                    rvGoodsList.setLoading(false);
                    footerData.setShowProgressBar(false);
                    footerData.setShowFooter(false);
                    footerData.setTitle(getResources().getString(R.string.load_more_complete));
                }
                break;
            case -1:
                if (rvGoodsList != null) {
                    rvGoodsList.setLoading(false);
                    footerData.setShowProgressBar(false);
                    footerData.setShowFooter(false);
                    footerData.setTitle(getResources().getString(R.string.load_more_complete));
                }
                break;
        }
        // Pushes the shared footer object to the adapter after any case, so the adapter shows
        // whatever state the switch left.
        if (goodsListAdapter != null) {
            goodsListAdapter.reflushFooterData(footerData);
        }
    }

    /**
     * Creates the adapter if none exists, otherwise notifies it, then registers a click listener
     * on each call and picks the footer state. For example, with totalCount 45 and 40 items the
     * state is 0; with 45 items it is 2 (nothing more); with an empty list it is -1.
     */
    private void setAdapter() {
        if (goodsListAdapter == null) {
            goodsListAdapter = new GoodsListAdapter(mContext, goodsListDetailBeans, footerData);
            rvGoodsList.setAdapter(goodsListAdapter);
        } else {
            goodsListAdapter.notifyDataSetChanged();
        }
        // Unlike the item listener set in finishCreateView, this one also passes the item's shop
        // id.
        goodsListAdapter.setOnItemListener(new GoodsListAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", "" + goodsListDetailBeans.get(position).getId());
                intent.putExtra("shop_id", "" + goodsListDetailBeans.get(position).getShopId());
                startActivity(intent);
            }
        });
        if (goodsListDetailBeans != null && goodsListDetailBeans.size() > 0) {
            // The check is for exact equality, so a list larger than totalCount also falls to
            // state 0.
            if (goodsListDetailBeans.size() == totalCount) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }
    }

    /**
     * Returns to page 1 in replace mode. The scroller is stopped now, and the already-queued
     * UPDATE restarts it 3000 ms later.
     */
    @Override
    public void onRefresh() {
        isAbleLoading = true;
        currentPage = 1;
        getGoodsListMethod();
        handler.sendEmptyMessageDelayed(UPDATE, 3000);
        textView.stopAutoScroll();

    }

    /**
     * Switches to append mode before checking. For example, with totalCount 45 and 40 items loaded
     * at page 2, it requests page 3. When everything is loaded, it only shows the "complete"
     * footer and sends no request.
     */
    @Override
    public void onLoad() {
        isAbleLoading = false;
        if (totalCount > goodsListDetailBeans.size()) {
            currentPage++;
            getGoodsListMethod();
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * Serialises {"currentPage", "pageSize"} with Gson into a JSON body, posts it on the io
     * scheduler and handles the result on the main thread. The current values of currentPage and
     * isAbleLoading decide how the response is applied.
     */
    private void getGoodsListMethod() {
        Map map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<GoodsListBean> goodsListBeanBaseReponse) {
                        // In replace mode the old items are dropped before the new page is added.
                        // In append mode footer state 1 is set, but setAdapter below overwrites it
                        // with 0, 2 or -1.
                        if (isAbleLoading) {
                            goodsListDetailBeans.clear();
                            if (autoSwipeRefreshLayout != null) {
                                autoSwipeRefreshLayout.setRefreshing(false);
                            }
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            if (autoSwipeRefreshLayout != null) {
                                autoSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        // A response without data clears the list even in append mode, so
                        // setAdapter then shows state -1.
                        if (goodsListBeanBaseReponse.getData() != null) {
                            // Overwritten on every response, so onLoad always compares against the
                            // latest server total.
                            totalCount = goodsListBeanBaseReponse.getData().getTotalCount();
                            goodsListDetailBeans.addAll(goodsListBeanBaseReponse.getData().getGoodsInfos());
                            setAdapter();
                        } else {
                            goodsListDetailBeans.clear();
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (autoSwipeRefreshLayout != null) {
                            autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (!isAbleLoading && currentPage > 1) {
                            currentPage--;
                        }
                        reflashFooterView(0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the progress dialog and posts a fixed JSON body with mediaType, code and appEnv.
     * Success fills the categories, the notices and the banner; both error paths show a toast and
     * dismiss the dialog.
     */
    public void getBanner() {
        loadProgressDialog.show();
        Map map = new HashMap<>();
        map.put("mediaType", "1");
        map.put("code", "2");
        map.put("appEnv", "2");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().getBannerAndNoticeInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerResult>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<BannerResult> bannerResultBaseReponse) {
                        loadProgressDialog.dismiss();
                        mListCategoryListBeanList.clear();
                        if (bannerResultBaseReponse.getData() != null) {
                            List<String> list = new ArrayList<>();
                            StringBuffer stringBuffer = new StringBuffer();
                            mListCategoryListBeanList.addAll(bannerResultBaseReponse.getData().getResult().getCategoryList());
                            bannerListBeans.addAll(bannerResultBaseReponse.getData().getResult().getBannerList());
                            titleList.clear();
                            // Splits the entries by media type. Type 1 becomes an image URL (a
                            // fixed static prefix plus the image path) and is kept in
                            // bannerListBeansTmep in the same order. Every other entry becomes
                            // notice text, both in titleList and joined with tabs into
                            // raceLampStr.
                            for (BannerListBean bean : bannerResultBaseReponse.getData().getResult().getBannerList()) {
                                if (bean.getMediaType() == 1) {
                                    list.add("https://www.shop.example/static" + bean.getImgPath());
                                    bannerListBeansTmep.add(bean);
                                } else {
                                    stringBuffer.append(bean.getContent());
                                    stringBuffer.append("\t");
                                    titleList.add(bean.getContent());
                                }
                            }
                            // Rebuilds the category strip from the fresh categories before the
                            // notices and the banner are set.
                            initData();
                            homeGoodListAdapter.notifyDataSetChanged();
                            raceLampStr = stringBuffer.toString();
                            textView.setTextList(titleList);
                            textView.setText(18, 2, Color.GRAY);
                            if (textView != null) {
                                textView.startAutoScroll();
                            }
                            // The image loader, the images and the timing (3000 ms per slide,
                            // autoplay) must all be set before start is called.
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(list);
                            banner.setBannerAnimation(Transformer.Default);
                            banner.setDelayTime(3000);
                            banner.isAutoPlay(true);
                            banner.start();
                        }
                    }


                    @Override
                    public void onCodeError(BaseReponse bannerResultBaseReponse) {
                        Toast.makeText(getContext(), "访问出错。", Toast.LENGTH_SHORT).show();
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        loadProgressDialog.dismiss();
                        Toast.makeText(getContext(), "系统异常。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The second page-size argument is the category count capped at 5. For example, 3 categories
     * give (1, 3) and 8 give (1, 5).
     */
    private void initData() {
        if (mListCategoryListBeanList.size() < 5) {
            pageRecyclerView.setPageSize(1, mListCategoryListBeanList.size());
        } else {
            pageRecyclerView.setPageSize(1, 5);
        }
        pageRecyclerView.setPageMargin(30);// 设置Item间隔
        homeGoodListAdapter = new HomeGoodListAdapter(mListCategoryListBeanList, mContext);
        pageRecyclerView.setAdapter(myAdapter = pageRecyclerView.new PageAdapter(mListCategoryListBeanList,
                new PageRecyclerView.CallBack() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.item_home_goodlist, parent, false);
                        return new GoodListHolder(view);
                    }

                    // Loads the icon with Glide (center crop) and sets the name. A tap posts two
                    // EventBus events in order: a MessageIntEvent of type 1, then the tapped
                    // category bean.
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        Glide.with(mContext)
                                .load("https://www.shop.example/static" + mListCategoryListBeanList.get(position).getIcon())
                                .centerCrop()
                                .into(((GoodListHolder) holder).iv_good_icon);
                        ((GoodListHolder) holder).tv_good_name.setText(mListCategoryListBeanList.get(position).getCategoryName());
                        ((GoodListHolder) holder).lin_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MessageIntEvent event = new MessageIntEvent();
                                event.setType(1);
                                EventBus.getDefault().post(event);
                                EventBus.getDefault().post(mListCategoryListBeanList.get(position));
                            }
                        });
                    }
                }));
    }

    /**
     * The position indexes the image-only list, which matches the carousel order. Only skip type 1
     * does anything: it opens goods details with the skip URL as the goods id.
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerListBeansTmep.get(position).getSkipType() == 1) {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("goodsid", "" + bannerListBeansTmep.get(position).getSkipUrl());
            startActivity(intent);
        }

    }


    /**
     * Caches the name, icon and container views from the category item layout. It is an inner
     * class, so each holder keeps a reference to the fragment.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_good_name;
        ImageView iv_good_icon;
        LinearLayout lin_goods;

        public GoodListHolder(View itemView) {
            super(itemView);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            iv_good_icon = itemView.findViewById(R.id.iv_good_icons);
            lin_goods = itemView.findViewById(R.id.lin_goods);
        }
    }

}
