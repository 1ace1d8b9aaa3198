/*
 * Shows a category menu beside a paged goods list for the selected category, loaded when the
 * lazy-loading base calls lazyLoad. lazyLoad takes any preselected category from HomeActivity,
 * then initData rebuilds the goods adapter, fetches the categories, picks the preselected one or
 * the first, and calls getGoodsListMethod. getGoodsListMethod posts currentPage, pageSize and
 * categoryId as JSON and, on the main thread, replaces the held goods when isAbleLoading is true
 * or appends to them when it is false. onRefresh and menu clicks set isAbleLoading and restart at
 * page 1, while onLoad clears it and moves to the next page. reflashFooterView rebuilds the footer
 * state shared with the goods adapter.
 */
package com.it.nystore.page.ui.goodsClassify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.GoodsClassifyItemMenuAdapter;
import com.it.nystore.page.ui.home.GoodsListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CategoryListBean;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.user.SearchActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsClassifyFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewScrollListener.OnLoadListener {

    /**
     * These three fields are filled by GoodsClassifyFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;
    @BindView(R.id.autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    @BindView(R.id.loadrecylerview)
    LoadRecyclerView loadRecyclerView;
    AdapterDashMenu mAdapterDashMenu;
    private GoodsClassifyViewModel dashboardViewModel;
    private GoodsClassifyItemMenuAdapter goodsClassifyItemMenuAdapter;
    GGetCategoryInfo mGGetCategoryInfo;
    View mRoot;
    private Unbinder unbinder;
    private Context mContext;
    /**
     * Categories from the last successful category fetch, cleared and refilled in place; the menu
     * adapter is constructed with this same instance.
     */
    private List<CategoryListBean> mListCategoryListBean;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsListAdapter rvGoodsListAdapter;
    /**
     * Name of a category preselected in HomeActivity; initData sets it to null after its match
     * loop, so a load with no preselection falls back to the first category.
     */
    private String selectName;
    private CategoryListBean categoryListBean;//选中的分类参数
    /**
     * Goods shown by rvGoodsListAdapter; initData replaces it with a new list, and the goods
     * request callbacks then edit it in place.
     */
    private List<GoodsListDetailBean> goodsListDetailBeans;

    /**
     * Paging starts at 1; each showing, refresh and a category click reset it, and onLoad
     * advances it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Total goods count for the current category from the last response that carried goods; onLoad
     * and setAdapter compare the held list size against it.
     */
    private int totalCount;
    /**
     * categoryId and goodsName remember the current category so that onRefresh and onLoad can
     * request it again.
     */
    private int categoryId;
    private String goodsName;
    /**
     * Footer status meaning more can be loaded; reflashFooterView also accepts 1, 2 and -1.
     */
    private static final int COMPLETED = 0;
    /**
     * True for a first-page load that replaces the list, false for a load-more that appends to it.
     */
    private boolean isAbleLoading = true;
    /**
     * Footer flags and title that reflashFooterView mutates and then hands back to the goods
     * adapter.
     */
    private FooterData footerData;

    private BGARefreshLayout mRefreshLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int setContentView() {
        // Registers with EventBus when the layout id is requested, and onDestroyView unregisters;
        // EventBus throws if the same subscriber is registered twice without unregistering in
        // between.
        EventBus.getDefault().register(this);
        return R.layout.fragment_goods_classify;
    }

    @Override
    protected void finishCreateView(View view) {

        dashboardViewModel =
                ViewModelProviders.of(this).get(GoodsClassifyViewModel.class);
        // Created once per view, so initData can clear and refill it and pass this instance to the
        // menu adapter.
        mListCategoryListBean = new ArrayList<>();
        autoSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The host is cast to HomeActivity, so any other host activity causes a
        // ClassCastException.
        HomeActivity mainActivity = (HomeActivity) getActivity();
        // categoryListBean may be null; selectName is set only when it is not, and initData reads
        // categoryListBean only when selectName is non-empty.
        categoryListBean = mainActivity.getCategoryListBean();
        if (mainActivity.getCategoryListBean() != null) {
            selectName = mainActivity.getCategoryListBean().getCategoryName();
        }
        // Each showing starts again from page 1.
        currentPage = 1;
        initData();
    }

    /**
     * Builds a JSON body with the keys currentPage, pageSize and categoryId (for example page 2 of
     * category 5 with 20 items), sends it on the io scheduler and handles the reply on the main
     * thread.
     */
    private void getGoodsListMethod(int categoryId, String categoryName) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("categoryId", categoryId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().getGoodsList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<GoodsListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<GoodsListBean> response) {
                // A first-page load clears the held goods before appending, so the response
                // replaces them, while a load-more only appends; setAdapter below sets the footer
                // again from the new size.
                if (isAbleLoading) {
                    Log.i("api", "cdd"
                    );
                    goodsListDetailBeans.clear();
                    autoSwipeRefreshLayout.setRefreshing(false);
                    reflashFooterView(COMPLETED);
                } else {
                    reflashFooterView(1);
                    autoSwipeRefreshLayout.setRefreshing(false);
                }
                // totalCount is updated only when the response carries goods; a missing payload
                // empties the list, even during a load-more.
                if (response.getData() != null && response.getData().getGoodsInfos() != null) {
                    totalCount = response.getData().getTotalCount();
                    goodsListDetailBeans.addAll(response.getData().getGoodsInfos());
                    setAdapter();
                } else {
                    goodsListDetailBeans.clear();
                    setAdapter();
                }

            }

            @Override
            public void onError(Throwable e) {
                // On error the spinner stops, and a failed load-more steps the page back.
                autoSwipeRefreshLayout.setRefreshing(false);
                if (!isAbleLoading) {
                    currentPage--;
                    // The footer returns to its load-more prompt after a failed page.
                    reflashFooterView(0);
                }

            }

            @Override
            public void onComplete() {
                autoSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Rebuilds the goods list and the menu, then fetches categories. The menu adapter is assigned
     * after the request is subscribed, which works because
     * observeOn(AndroidSchedulers.mainThread()) posts onNext to run after this method returns.
     */
    private void initData() {
        // A new list and a new adapter on every call, so goods from an earlier showing are
        // dropped.
        goodsListDetailBeans = new ArrayList<>();
        loadRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        loadRecyclerView.setOnLoadListener(this);
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        rvGoodsListAdapter = new GoodsListAdapter(mContext, goodsListDetailBeans, footerData);
        loadRecyclerView.setAdapter(rvGoodsListAdapter);
        Map<String, Object> params = new HashMap<>();
        // The category request carries only an empty type field.
        params.put("type", "");
        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().getCategoryInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<CategoryListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<CategoryListBean>> categoryListBeans) {
                if (categoryListBeans.getData() != null) {
                    mListCategoryListBean.clear();
                    mListCategoryListBean.addAll(categoryListBeans.getData());
                    // With no preselected name the first category is chosen; an empty category
                    // list makes get(0) throw, and a non-numeric id makes Integer.parseInt throw.
                    if (TextUtils.isEmpty(selectName)) {
                        goodsClassifyItemMenuAdapter.setDefSelect(0);
                        categoryId = Integer.parseInt(mListCategoryListBean.get(0).getId());
                        goodsName = mListCategoryListBean.get(0).getCategoryName();
                        getGoodsListMethod(Integer.parseInt(mListCategoryListBean.get(0).getId()), mListCategoryListBean.get(0).getCategoryName());
                    } else {
                        // Matching is by category name. Each matching row is selected and its
                        // goods requested; with no match, no goods request is made.
                        if (selectName.length() > 0) {
                            for (int i = 0; i < mListCategoryListBean.size(); i++) {
                                if (mListCategoryListBean.get(i).getCategoryName().equals(categoryListBean.getCategoryName())) {
                                    goodsClassifyItemMenuAdapter.setDefSelect(i);
                                    categoryId = Integer.parseInt(categoryListBean.getId());
                                    goodsName = categoryListBean.getCategoryName();
                                    getGoodsListMethod(Integer.parseInt(categoryListBean.getId()), categoryListBean.getCategoryName());
                                }
                            }
                            selectName = null;
                        }
                    }

                    goodsClassifyItemMenuAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        goodsClassifyItemMenuAdapter = new GoodsClassifyItemMenuAdapter(mListCategoryListBean, mContext);
        lv_menu.setLayoutManager(mLinearLayoutManager);
        lv_menu.setAdapter(goodsClassifyItemMenuAdapter);
        // A menu click loads the chosen category from page 1 in replace mode.
        goodsClassifyItemMenuAdapter.setOnItemListener(new GoodsClassifyItemMenuAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int postion, String s) {
                isAbleLoading = true;
                currentPage = 1;
                goodsClassifyItemMenuAdapter.setDefSelect(postion);
                categoryId = Integer.parseInt(mListCategoryListBean.get(postion).getId());
                goodsName = mListCategoryListBean.get(postion).getCategoryName();
                getGoodsListMethod(Integer.parseInt(mListCategoryListBean.get(postion).getId()), mListCategoryListBean.get(postion).getCategoryName());
            }
        });


    }

    /**
     * Wired by the view binding to the search field, and opens SearchActivity.
     */
    @OnClick({R.id.edt_searech})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_searech:
              startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    /**
     * Swipe-to-refresh reloads page 1 of the current category and replaces the list.
     */
    @Override
    public void onRefresh() {
        isAbleLoading = true;
        this.currentPage = 1;
        getGoodsListMethod(categoryId, goodsName);
    }

    /**
     * Fetches the next page only while fewer items are held than totalCount. For example, with 20
     * held and totalCount 45 it requests page 2; with 45 held it shows the complete footer
     * instead.
     */
    @Override
    public void onLoad() {
        isAbleLoading = false;
        if (totalCount > goodsListDetailBeans.size()) {
            currentPage++;
            getGoodsListMethod(categoryId, goodsName);
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * Maps a status code to footer flags and title: 2 shows the load_more_complete text, -1 hides
     * the footer, 1 shows a progress bar with load_more, and 0 shows load_more_before. Each of
     * these clears the RecyclerView's loading flag; any other code only pushes the unchanged
     * footer.
     */
    private void reflashFooterView(int actionStatus) {
        switch (actionStatus) {
            case 2:
                //加载完成
                loadRecyclerView.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case -1:
                loadRecyclerView.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 1:
                loadRecyclerView.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case COMPLETED:
                loadRecyclerView.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
        }
        // The footer is pushed only when the goods adapter exists.
        if (rvGoodsListAdapter != null) {
            rvGoodsListAdapter.reflushFooterData(footerData);
        }

    }

    /**
     * Creates the adapter on first use or notifies the existing one, attaches a new item click
     * listener, and sets the footer from the list size against totalCount. For example, 40 of 40
     * gives status 2, 20 of 40 gives 0, and an empty list gives -1.
     */
    private void setAdapter() {
        if (rvGoodsListAdapter == null) {
            rvGoodsListAdapter = new GoodsListAdapter(mContext, goodsListDetailBeans, footerData);
            loadRecyclerView.setAdapter(rvGoodsListAdapter);
        } else {
            rvGoodsListAdapter.notifyDataSetChanged();
        }
        rvGoodsListAdapter.setOnItemListener(new GoodsListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int postion) {
                Intent intent1 = new Intent(mContext, GoodsDetailsActivity.class);
                // Ids go into the intent as strings by being joined to an empty string.
                intent1.putExtra("goodsid", "" + goodsListDetailBeans.get(postion).getId());
                intent1.putExtra("shop_id", "" + goodsListDetailBeans.get(postion).getShopId());
                startActivity(intent1);
            }
        });
        if (goodsListDetailBeans != null && goodsListDetailBeans.size() > 0) {
            if (goodsListDetailBeans.size() == totalCount) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(CategoryListBean categoryListBean) {

    }
}
