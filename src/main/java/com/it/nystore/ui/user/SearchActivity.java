/*
 * Combines a search history and a paged goods list on one screen. search trims the keyword, moves
 * it to the front of the history, saves the history as JSON in preferences, hides the history
 * panel and loads page 1. The paging state (currentPage, totalPage, isAbleLoading) is shared by
 * search, onRefresh, onLoad and the getGoodsList callbacks. A new search or a refresh replaces the
 * list when its reply arrives; a load-more appends, and steps currentPage back if it fails.
 * setAdapter redraws the footer and the empty tip from this state after each successful reply.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.nystore.R;
import com.it.nystore.adapter.search.SearchGoodsListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GoodsListBean;
import com.it.nystore.bean.GoodsListDetailBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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
 * 搜索: finds goods by name (getGoodsList with goodsName), paged. The last searches are kept in the
 * pref "search_history" and shown as tags; a tag searches again.
 */
public class SearchActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are filled by ButterKnife.bind in initView, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_backs)
    ImageView ivBacks;
    @BindView(R.id.all_search_shop_loadrecylerview)
    LoadRecyclerView allSearchShopLoadrecylerview;
    @BindView(R.id.all_search_shop_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout allSearchShopAutoSwipeRefreshLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_item_top)
    LinearLayout llItemTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_query)
    EditText editText;
    @BindView(R.id.iv_clear_search)
    ImageView clearSearch;
    @BindView(R.id.iv_search)
    TextView ivSearch;
    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R.id.tv_history_hint)
    TextView tvHistoryHint;
    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.iv_arrow)
    ImageView moreArrow;
    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;

    private Context mContext;
    private List<String> historyList = new ArrayList<>();//搜索历史，最近的在前
    private TagAdapter<String> tagAdapter;
    private List<GoodsListDetailBean> goodsListDetailBeans = new ArrayList<>();
    private SearchGoodsListAdapter searchGoodsListAdapter;
    private FooterData footerData;
    /**
     * currentPage is the 1-based page last requested. totalPage comes from the latest reply and
     * starts at 1, so onLoad asks for nothing more until a reply reports more pages.
     */
    private int currentPage = 1, pageSize = 20, totalPage = 1;
    private boolean isAbleLoading = true;//true 时为新的搜索或下拉刷新，false 时为加载更多
    /**
     * The keyword of the current search. Refresh and load-more reuse it instead of reading the
     * edit box again.
     */
    private String goodsName;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The history is stored as a JSON array of strings, and the stored value must be a String
        // for this cast. An empty preference leaves the list empty.
        String history = (String) AppSharePreferenceMgr.get(mContext, "search_history", "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new Gson().fromJson(history, new TypeToken<List<String>>() {
            }.getType());
            historyList.addAll(list);
        }
        // The adapter is built on historyList itself, so later changes to the list appear after
        // notifyDataChanged.
        tagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Putting the tag text into the box lets search treat it like typed input, which
                // also moves that tag to the front of the history.
                editText.setText(historyList.get(position));
                // Puts the cursor after the inserted text.
                editText.setSelection(editText.getText().length());
                search();
                return true;
            }
        });
        showHistory();

        allSearchShopLoadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer starts hidden. reflashFooterView changes this one shared object and hands it
        // back to the adapter.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        searchGoodsListAdapter = new SearchGoodsListAdapter(mContext, goodsListDetailBeans, footerData);
        allSearchShopLoadrecylerview.setAdapter(searchGoodsListAdapter);
        searchGoodsListAdapter.setOnItemListener(new SearchGoodsListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position) {
                // Both ids are passed to GoodsDetailsActivity as Strings by concatenation.
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", "" + goodsListDetailBeans.get(position).getId());
                intent.putExtra("shop_id", "" + goodsListDetailBeans.get(position).getShopId());
                startActivity(intent);
            }
        });
        allSearchShopLoadrecylerview.setOnLoadListener(this);
        allSearchShopAutoSwipeRefreshLayout.setOnRefreshListener(this);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false lets any
                // other action go through normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box hides the results and the empty tip and shows the history
                // again. The loaded list and goodsName are kept.
                editText.setText("");
                allSearchShopAutoSwipeRefreshLayout.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                showHistory();
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty JSON array is saved rather than removing the key, so the next start
                // parses an empty list.
                historyList.clear();
                AppSharePreferenceMgr.put(mContext, "search_history", new Gson().toJson(historyList));
                showHistory();
            }
        });
    }

    /**
     * The history shows only while it holds a search.
     */
    private void showHistory() {
        // The tags are refreshed before the visibility is chosen, so the panel never shows a stale
        // list.
        tagAdapter.notifyDataChanged();
        mHistoryContent.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Searches the typed name from page 1 and puts it first in the history (at most 10 kept).
     */
    private void search() {
        String keyword = editText.getText().toString().trim();
        if (keyword.length() == 0) {
            ToastUtil.makeText(mContext, "请输入搜索内容");
            return;
        }
        // Removing before inserting keeps each keyword once: searching "tea" with history [rice,
        // tea] gives [tea, rice].
        historyList.remove(keyword);
        historyList.add(0, keyword);
        // Entries are dropped from the end, so when the history is full a new keyword pushes out
        // the oldest one.
        while (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        AppSharePreferenceMgr.put(mContext, "search_history", new Gson().toJson(historyList));
        tagAdapter.notifyDataChanged();
        mHistoryContent.setVisibility(View.GONE);
        allSearchShopAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // goodsName is set before the request so the body carries the new keyword. isAbleLoading
        // true makes the reply replace the list instead of adding to it.
        goodsName = keyword;
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList();
    }

    /**
     * Maps a status to the footer: -1 hidden, 0 ready to load more, 1 loading with a progress bar,
     * 2 no more pages. Every branch clears the recycler's loading flag, and the shared footerData
     * is always handed to the adapter at the end. An unknown status only sends the current footer
     * again.
     */
    private void reflashFooterView(int indexStatus) {
        switch (indexStatus) {
            case -1://隐藏
                allSearchShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0://准备加载
                allSearchShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1://加载中
                allSearchShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2://加载完成
                allSearchShopLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        searchGoodsListAdapter.reflushFooterData(footerData);
    }

    /**
     * With items present and currentPage at or past totalPage (for example page 3 of 3) the footer
     * shows complete. With items and more pages left it shows ready. With no items it shows the
     * empty tip and hides the footer.
     */
    private void setAdapter() {
        searchGoodsListAdapter.notifyDataSetChanged();
        if (goodsListDetailBeans.size() > 0) {
            tvTip.setVisibility(View.GONE);
            if (currentPage >= totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            tvTip.setVisibility(View.VISIBLE);
            reflashFooterView(-1);
        }
    }

    private void getGoodsList() {
        // The body carries the page number, a fixed page size of 20 and the keyword.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("goodsName", goodsName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().getGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<GoodsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GoodsListBean> reponse) {
                        allSearchShopAutoSwipeRefreshLayout.setRefreshing(false);
                        // The list is cleared when the reply arrives, not when the search starts,
                        // so the old results stay visible while the new page loads.
                        if (isAbleLoading) {
                            goodsListDetailBeans.clear();
                        }
                        // With no data or no goods list, totalPage keeps its previous value and
                        // nothing is added. For a new search this leaves the list empty and shows
                        // the tip.
                        if (reponse.getData() != null && reponse.getData().getGoodsInfos() != null) {
                            totalPage = reponse.getData().getTotalPage();
                            goodsListDetailBeans.addAll(reponse.getData().getGoodsInfos());
                        }
                        setAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        allSearchShopAutoSwipeRefreshLayout.setRefreshing(false);
                        allSearchShopLoadrecylerview.setLoading(false);
                        // Only a failed load-more steps currentPage back, so the next onLoad asks
                        // for the same page again; for example, a failed page 3 returns
                        // currentPage to 2. A failed search or refresh leaves the previous list
                        // untouched.
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                        ToastUtil.makeText(mContext, "加载出错");
                    }

                    @Override
                    public void onComplete() {
                        // The refresh spinner is stopped here as well as in onNext.
                        allSearchShopAutoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 for the current goodsName; the reply replaces the list.
        isAbleLoading = true;
        currentPage = 1;
        getGoodsList();
    }

    @Override
    public void onLoad() {
        // Asks for the next page only while totalPage is greater than currentPage. With totalPage
        // 3 and currentPage 2 it requests page 3; at 3 of 3 it only shows complete. isAbleLoading
        // false makes the reply add to the list.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            reflashFooterView(1);
            getGoodsList();
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * Bound by ButterKnife; the back arrow closes the search screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
