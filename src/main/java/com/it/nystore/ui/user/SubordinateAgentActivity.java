/*
 * Shows a paged list of the agent's subordinate users, fetched from the server. initData builds
 * the adapter over the shared resultLists and footerData, then requests page 1. Pull-to-refresh
 * resets to page 1 and sets isAbleLoading. Scrolling to the end calls onLoad, which clears that
 * flag and moves to the next page. Each response passes through onNext into setAdapter, which
 * picks the empty text and footer state from currentPage and totalPage.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.SubordinateagentListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.DirectAndInterpositionUserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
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
 * 下属代理: the users below this agent, paged, with pull-to-refresh and load-more.
 */
public class SubordinateAgentActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private LoadRecyclerView loadrecylerview;
    private AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    private TextView tvEmptyShow;
    private FooterData footerData;
    private SubordinateagentListAdapter subordinateagentListAdapter;
    /**
     * The adapter was built with this list object, so it is only ever cleared and refilled, never
     * replaced; otherwise notifyDataSetChanged would not show the new rows.
     */
    private List<DirectAndInterpositionUserInfoBean.ResultList> resultLists;
    /**
     * Pages are 1-based. Because totalPage starts at 1, onLoad fetches nothing before the first
     * response has set the real count.
     */
    private int currentPage = 1, pageSize = 20, totalPage = 1;
    /**
     * Read by onNext to decide whether to clear the list before appending, and by onError to
     * decide whether to roll back currentPage.
     */
    private boolean isAbleLoading = true;//true 时为下拉刷新，false 时为加载更多

    @Override
    protected int initLayout() {
        return R.layout.activity_subordinate_agent;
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
        resultLists = new ArrayList<>();
        loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The footer starts hidden with no progress bar; setAdapter shows it once the first page
        // arrives.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        subordinateagentListAdapter = new SubordinateagentListAdapter(mContext, resultLists, footerData);
        loadrecylerview.setAdapter(subordinateagentListAdapter);
        loadrecylerview.setOnLoadListener(this);
        autoSwipeRefreshLayout.setOnRefreshListener(this);
        // Listeners are attached before the first request, so a pull or scroll during that request
        // calls back into this activity.
        getDirectAndInterpositionUserInfo();
    }

    /**
     * Every status clears the recycler view's loading flag, so the next scroll to the end can fire
     * onLoad again. Status 1 shows the progress bar, 0 a ready footer, 2 a complete footer, and -1
     * hides it. The shared footerData is then pushed to the adapter.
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
        subordinateagentListAdapter.reflushFooterData(footerData);
    }

    /**
     * For example, 20 rows with currentPage 1 and totalPage 3 give status 0, so more can load.
     * With currentPage 3 of 3 the status is 2. An empty list shows tvEmptyShow and hides the
     * footer.
     */
    private void setAdapter() {
        subordinateagentListAdapter.notifyDataSetChanged();
        if (resultLists.size() > 0) {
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

    /**
     * 下属代理列表
     */
    private void getDirectAndInterpositionUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // uid is read from AppSharePreferenceMgr under the key "uid" and sent with the page number
        // and size as a JSON body.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The request runs on the io scheduler and results arrive on the main thread, because the
        // callbacks change views and the list.
        BaseRequest.getInstance().getApiServise().getDirectAndInterpositionUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<DirectAndInterpositionUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<DirectAndInterpositionUserInfoBean> reponse) {
                        autoSwipeRefreshLayout.setRefreshing(false);
                        // A refresh replaces the list, while a load-more appends the new page
                        // after the rows already shown.
                        if (isAbleLoading) {
                            resultLists.clear();
                        }
                        // When data or its list is null, both the list and totalPage stay as they
                        // were. After a refresh the list has already been cleared, so setAdapter
                        // shows the empty text.
                        if (reponse.getData() != null && reponse.getData().getResultList() != null) {
                            totalPage = reponse.getData().getTotalPage();
                            resultLists.addAll(reponse.getData().getResultList());
                        }
                        setAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        autoSwipeRefreshLayout.setRefreshing(false);
                        loadrecylerview.setLoading(false);
                        // A failed load-more steps the page back; for example, a failed fetch of
                        // page 3 returns currentPage to 2, so the next onLoad asks for page 3
                        // again. A failed refresh leaves the current rows and footer as they are.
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
        // Page 1 is fetched with the flag set, so onNext clears the old rows before adding the new
        // ones.
        isAbleLoading = true;
        currentPage = 1;
        getDirectAndInterpositionUserInfo();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request goes out. For example, with totalPage 3 and
        // currentPage 2, this requests page 3; at 3 of 3 it only shows the complete footer.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            reflashFooterView(1);
            getDirectAndInterpositionUserInfo();
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
