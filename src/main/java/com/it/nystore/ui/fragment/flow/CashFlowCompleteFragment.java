/*
 * Shows a paged list of withdrawal apply records fetched from the server, with pull-to-refresh and
 * load-more. finishCreateView sets up the list, adapter and listeners, and lazyLoad sends the
 * first request; onRefresh resets to page 1 while onLoad moves to the next page, and both go
 * through withdrawApplyList. The shared flag isAbleLoading tells the response handler whether to
 * replace the list (refresh) or append to it (load more). After each response, currentPage
 * compared with totalPage decides the footer state. Request subscriptions are collected in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.it.nystore.ui.fragment.flow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.CashFlowListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.WithdrawApplyListBean;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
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

public class CashFlowCompleteFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set from getActivity() once the view exists; used for the layout manager, adapter, toasts
     * and the stored uid lookup.
     */
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.all_cash_flow_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_cash_flow_autoSwipeRefreshLayout;
    @BindView(R.id.all_cash_flow_loadrecylerview)
    LoadRecyclerView all_cash_flow_loadrecylerview;

    /**
     * Page sent with the next request, starting at 1; raised by onLoad, reset by onRefresh and
     * lowered again when a load-more fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * True for the first load and for refreshes, false for load more; set before each request and
     * read in onNext and onError.
     */
    private boolean isAbleLoading = true;
    /**
     * Footer state shared with the adapter and rewritten in place by reflashFooterView.
     */
    private FooterData footerData;
    private String text;
    /**
     * Page count from the last non-empty response; onLoad stops requesting once currentPage
     * reaches it.
     */
    private int totalPage = 1;

    /**
     * The adapter is built around this same list, so clearing or adding to it and then notifying
     * the adapter changes what is shown.
     */
    private List<WithdrawApplyListBean.ApplyList> applyLists;
    private CashFlowListAdapter cashFlowListAdapter;
    /**
     * Collects each request's subscription so onDestroyView can cancel the ones still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public CashFlowCompleteFragment() {
    }

    public CashFlowCompleteFragment(String text) {
        this.text = text;
    }

    @Override
    protected void finishCreateView(View view) {
        this.mContext = getActivity();
        initData();
    }

    private void initData() {
        applyLists = new ArrayList<>();
        mLinearLayoutManager = new MyLinearLayoutManager(mContext, MyLinearLayoutManager.VERTICAL, false);
        all_cash_flow_loadrecylerview.setLayoutManager(mLinearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        all_cash_flow_loadrecylerview.addItemDecoration(spacesItemDecoration);
        // Load-more events from scrolling go to onLoad, pull-to-refresh goes to onRefresh.
        all_cash_flow_loadrecylerview.setOnLoadListener(this);
        all_cash_flow_autoSwipeRefreshLayout.setOnRefreshListener(this);
        cashFlowListAdapter = new CashFlowListAdapter(mContext, applyLists, footerData);
        all_cash_flow_loadrecylerview.setAdapter(cashFlowListAdapter);
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_cashflowneeddealt;
    }

    @Override
    protected void lazyLoad() {
        // The first request uses the field defaults: page 1 in refresh mode.
        withdrawApplyList();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();

    }

    @Override
    public void onDestroyView() {
        // clear() cancels pending requests so their callbacks do not touch views after they are
        // gone, while leaving the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    private void withdrawApplyList() {
        // The request is a map serialized to JSON by Gson and posted with a JSON content type; the
        // uid comes from shared preferences and is empty if none is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("type", "1");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The call runs on an I/O thread and delivers its callbacks on the main thread, so they
        // can update the views directly.
        BaseRequest.getInstance().getApiServise().withdrawApplyList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<WithdrawApplyListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<WithdrawApplyListBean> withdrawApplyListBeanBaseReponse) {
                        // On a refresh the old rows are dropped so page 1 replaces them; on a load
                        // more the footer shows progress and the new rows are appended below the
                        // existing ones.
                        if (isAbleLoading) {
                            applyLists.clear();

                            all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);

                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A response without data is treated like an empty list.
                        if (withdrawApplyListBeanBaseReponse.getData() != null && withdrawApplyListBeanBaseReponse.getData().getApplyList() != null) {
                            // A non-empty page hides the empty view and appends rows; for example
                            // with totalPage 3, loading page 2 leaves the footer idle and loading
                            // page 3 marks it all loaded, both decided in setAdapter.
                            if (withdrawApplyListBeanBaseReponse.getData().getApplyList().size() > 0) {
                                linEmpty.setVisibility(View.GONE);
                                all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                totalPage = withdrawApplyListBeanBaseReponse.getData().getTotalPage();
                                applyLists.addAll(withdrawApplyListBeanBaseReponse.getData().getApplyList());
                                setAdapter();
                            } else {
                                linEmpty.setVisibility(View.VISIBLE);
                                all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                tvNoData.setText("暂无已完成提现流水");
                                applyLists.clear();
                                setAdapter();
                            }
                        } else {
                            // A missing data object or list shows a toast first, then the same
                            // empty state.
                            ToastUtil.makeText(mContext, "数据为空");
                            linEmpty.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.VISIBLE);
                            all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                            tvNoData.setText("暂无已完成提现流水");
                            applyLists.clear();
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a load-more error, currentPage goes back so the failed page is
                        // requested again on the next load.
                        ToastUtil.makeText(mContext, "加载出错");
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }

                        // A failed refresh keeps the rows already shown and only stops the
                        // spinner.
                        all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 刷新FooterView
     * -1: no data, 0: idle, 1: loading more, 2: all loaded
     */
    private void reflashFooterView(int loadFlag) {
        // Each case sets the list's loading flag to false and changes only the footer's progress
        // bar, visibility and title.
        switch (loadFlag) {
            case -1:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        // The updated footer is pushed to the adapter only once the adapter exists.
        if (cashFlowListAdapter != null) {
            cashFlowListAdapter.reflushFooterData(footerData);
        }
    }


    /**
     * Creates the adapter if none exists, otherwise notifies it of the changed list, then picks
     * the footer: rows present with currentPage equal to totalPage gives all loaded (2), rows with
     * more pages left gives idle (0), and no rows hides the footer (-1).
     */
    private void setAdapter() {
        if (cashFlowListAdapter == null) {
            cashFlowListAdapter = new CashFlowListAdapter(mContext, applyLists, footerData);
            all_cash_flow_loadrecylerview.setAdapter(cashFlowListAdapter);
        } else {
            cashFlowListAdapter.notifyDataSetChanged();
        }
        cashFlowListAdapter.setOnItemListener(new CashFlowListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position) {
            }
        });
        if (applyLists != null && applyLists.size() > 0) {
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
        // Refresh mode with page 1 makes onNext replace the list instead of appending to it.
        isAbleLoading = true;
        currentPage = 1;
        withdrawApplyList();
    }

    @Override
    public void onLoad() {
        // Example: with totalPage 3, currentPage 2 leads to a request for page 3; at currentPage 3
        // no request is sent and the footer shows all loaded.
        if (totalPage > currentPage) {
            isAbleLoading = false;

            currentPage++;
            withdrawApplyList();
        } else {
            reflashFooterView(2);
        }

    }

}
