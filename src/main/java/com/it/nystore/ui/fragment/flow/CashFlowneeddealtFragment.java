/*
 * Shows a paged list of withdrawal applications fetched from the server, with pull-to-refresh and
 * scroll-to-load-more. lazyLoad and onRefresh request page one, and onLoad advances currentPage
 * and requests the next page, all through withdrawApplyList. Its response handler either replaces
 * or appends to applyLists, depending on isAbleLoading. setAdapter then redraws the list and
 * chooses the footer state by comparing currentPage with totalPage. reflashFooterView applies that
 * state by changing the shared footerData and handing it to the adapter. Subscriptions still
 * running are kept in a CompositeDisposable and disposed when the view is destroyed.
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

/**
 * 待办的提现记录
 */
public class CashFlowneeddealtFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.all_cash_flow_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_cash_flow_autoSwipeRefreshLayout;
    @BindView(R.id.all_cash_flow_loadrecylerview)
    LoadRecyclerView all_cash_flow_loadrecylerview;
    private Context mContext;
    /**
     * Footer state shared with the adapter; reflashFooterView changes this one object in place and
     * then passes it to the adapter through reflushFooterData.
     */
    private FooterData footerData;
    private LinearLayoutManager mLinearLayoutManager;
    private List<WithdrawApplyListBean.ApplyList> applyLists;
    private CashFlowListAdapter cashFlowListAdapter;
    private int currentPage = 1;//当前页
    private int pageSize = 10;//分页数量
    private boolean isAbleLoading = true;//true 时为刷新，false 时为加载更多
    /**
     * Set only from a non-empty response, so until the first such response it stays 1 and onLoad's
     * check (1 > 1) requests nothing more.
     */
    private int totalPage = 1;//总页数
    private String status;
    /**
     * Holds the subscription of each request so onDestroyView can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CashFlowneeddealtFragment() {
    }

    public CashFlowneeddealtFragment(String status) {
        this.status = status;
    }

    @Override
    protected void finishCreateView(View view) {
        mContext = getActivity();

        // Must run before any request, because the response handler writes into applyLists and the
        // adapter that initData creates.
        initData();

    }


    /**
     * Sets up the vertical list with 10-unit item spacing, registers this fragment for load-more
     * and pull-to-refresh, and binds an adapter over applyLists.
     */
    private void initData() {
        applyLists = new ArrayList<>();

        all_cash_flow_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        all_cash_flow_loadrecylerview.addItemDecoration(itemDecoration);
        all_cash_flow_loadrecylerview.setOnLoadListener(this);
        all_cash_flow_autoSwipeRefreshLayout.setOnRefreshListener(this);
        cashFlowListAdapter = new CashFlowListAdapter(mContext, applyLists, footerData);
        all_cash_flow_loadrecylerview.setAdapter(cashFlowListAdapter);
        // Each later footer change goes through this object.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));




    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_cashflowneeddealt;
    }

    @Override
    protected void lazyLoad() {
        // The first fetch runs with the initial currentPage 1 and isAbleLoading true, so it
        // behaves like a refresh.
        withdrawApplyList();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops responses that arrive after the view is gone from reaching
        // callbacks that touch the bound views.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Sends uid, currentPage, pageSize and type as a JSON body. The network call runs on the io
     * scheduler and results are delivered on the main thread, where the views are updated.
     */
    private void withdrawApplyList() {
        Map<String, Object> jsonmap = new HashMap<>();
        jsonmap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        jsonmap.put("currentPage", currentPage);
        jsonmap.put("pageSize", pageSize);
        jsonmap.put("type", "0");
        // Gson turns the map into a single JSON object whose keys are the map keys.
        String jsondata = new Gson().toJson(jsonmap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsondata);

        BaseRequest.getInstance().getApiServise().
                withdrawApplyList
                        (requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseReponse<WithdrawApplyListBean>>() {
                              @Override
                              public void onSubscribe(Disposable d) {
                                  // Registering each subscription is what lets onDestroyView
                                  // dispose it.
                                  disposables.add(d);
                              }

                              @Override
                              public void onNext(BaseReponse<WithdrawApplyListBean> reponse) {
                                  // true means a refresh or the first load, so the list is
                                  // replaced; false means load-more, so the new page is appended
                                  // and the footer shows a progress bar until setAdapter picks the
                                  // final state.
                                  if (isAbleLoading) {
                                      // Without this clear, a refresh would append page one again
                                      // after the rows already shown.
                                      applyLists.clear();
                                      all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                                      reflashFooterView(0);

                                  } else {
                                      reflashFooterView(1);
                                      all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                                  }
                                  // Three outcomes: rows present (show the list), an empty list
                                  // (show the empty view), or no list at all (also show a toast);
                                  // the last two both clear applyLists.
                                  if(reponse.getData().getApplyList() != null) {
                                      if (reponse.getData().getApplyList().size() > 0) {
                                          linEmpty.setVisibility(View.GONE);
                                          all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                          // totalPage is taken from every non-empty page, so
                                          // onLoad and setAdapter always compare against the
                                          // server's latest count.
                                          totalPage = reponse.getData().getTotalPage();
                                          applyLists.addAll(reponse.getData().getApplyList());
                                          setAdapter();
                                      } else {
                                          linEmpty.setVisibility(View.VISIBLE);
                                          all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                          applyLists.clear();
                                          tvNoData.setText("暂无待办提现流水");
                                          setAdapter();
                                      }
                                  } else {
                                      ToastUtil.makeText(mContext, "数据为空");
                                      linEmpty.setVisibility(View.VISIBLE);
                                      tvNoData.setText("暂无待办提现流水");
                                      all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                      applyLists.clear();
                                      setAdapter();
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  ToastUtil.makeText(mContext, "加载出错");
                                  all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                                  // Only load-more rolls the page back. If page 2 fails,
                                  // currentPage returns to 1, so the next onLoad asks for page 2
                                  // again. A failed refresh leaves the existing rows as they are.
                                  if (!isAbleLoading) {
                                      currentPage--;
                                      reflashFooterView(0);
                                  }
                              }

                              @Override
                              public void onComplete() {
                                  all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                              }
                          }
                );
    }

    /**
     * Footer states: 0 shows the footer idle with load_more_before, 1 shows it with a progress bar
     * and load_more, 2 shows it idle with load_more_complete, and -1 hides it. Any other value
     * leaves footerData unchanged but still pushes it to the adapter.
     */
    private void reflashFooterView(int state) {
        switch (state) {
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
            case -1:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            default:
                break;
        }
        // Guards calls made before initData has created the adapter.
        if (cashFlowListAdapter != null) {
            cashFlowListAdapter.reflushFooterData(footerData);
        }
    }


    /**
     * Builds the adapter on first use, otherwise redraws it after applyLists was changed in place,
     * then sets the footer from the paging position.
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
            public void onClick(View v, int potion) {
            }

        });

        // With totalPage 3, page 1 or 2 gives state 0 and page 3 gives state 2. An empty list
        // gives -1, so the footer is hidden behind the empty view.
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
        isAbleLoading = true;
        // A refresh always restarts at page one, whatever page load-more had reached.
        currentPage = 1;
        withdrawApplyList();

    }

    @Override
    public void onLoad() {
        // With totalPage 3 and currentPage 2, the page goes to 3 and is requested. At 3 the check
        // fails, so no request is made and the footer shows the complete state.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage++;
            withdrawApplyList();
        } else {
            reflashFooterView(2);
        }
    }
}
