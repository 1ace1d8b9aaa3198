/*
 * Shows a user's transfer records in a dialog as a pull-to-refresh list with a load-more footer.
 * initView wires the list and refresh listeners and fires the first request. getTransferList posts
 * the stored uid as JSON; its main-thread callback clears or keeps the shared transferListBeans
 * list, switches between the list and the empty-state text, and calls setAdapter. onRefresh and
 * onLoad set isAbleLoading and currentPage before each request, so the callback knows whether it
 * serves a refresh or a next-page load. reflashFooterView maps a status code to the footer's text
 * and visibility.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.TransferAccountListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.user.TransferListBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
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

public class ShowTransferAccountDialog extends Dialog implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {


    private Context mContext;
    private LoadRecyclerView all_cash_flow_loadrecylerview;
    private AutoSwipeRefreshLayout all_cash_flow_autoSwipeRefreshLayout;
    /**
     * True while the pending request is a refresh, whose success clears the list first; false for
     * a next-page load, whose results are appended.
     */
    private boolean isAbleLoading = true;
    /**
     * Every non-empty response sets this to 1.
     */
    private int totalPage = 1;
    /**
     * One-based page counter: onRefresh resets it, onLoad increments it and a failed load-more
     * decrements it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * A single instance shared with the adapter; reflashFooterView changes it in place and then
     * hands it back to the adapter.
     */
    private FooterData footerData;
    private TransferAccountListAdapter transferAccountListAdapter;
    /**
     * The same list object is given to the adapter when it is created, so clear and addAll here
     * change what the adapter shows. It is built in initView before any setAdapter call and is
     * never reassigned.
     */
    private List<TransferListBean> transferListBeans;
    private TextView tv_show_empty;


    public ShowTransferAccountDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_showtransferaccount);
        initView();
        refreshView();
    }

    private void initEvent() {

    }

    private void initView() {
        all_cash_flow_loadrecylerview = findViewById(R.id.all_cash_flow_loadrecylerview);
        all_cash_flow_autoSwipeRefreshLayout = findViewById(R.id.all_cash_flow_autoSwipeRefreshLayout);
        tv_show_empty = findViewById(R.id.tv_show_empty);
        all_cash_flow_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        transferListBeans = new ArrayList<>();
        // Both listeners are registered before the first request, so a swipe or scroll during that
        // load already reaches onRefresh or onLoad.
        all_cash_flow_loadrecylerview.setOnLoadListener(this);
        all_cash_flow_autoSwipeRefreshLayout.setOnRefreshListener(this);
        // The footer starts hidden with the pre-load text and stays that way until the first
        // response picks a status.
        footerData = new FooterData(false, false, mContext.getResources().getString(R.string.load_more_before));
        // The first load runs with isAbleLoading still true, so its response is handled like a
        // refresh.
        getTransferList();
    }

    private void getTransferList() {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences, with the given default when none is stored, and
        // it is the only field sent.
        map.put("uid",AppSharePreferenceMgr.get(mContext,"uid",""));
        String jsonStr = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),jsonStr);
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets them touch the views directly.
        BaseRequest.getInstance().getApiServise().getTransferList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<List<TransferListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<List<TransferListBean>> value) {
                        // A refresh drops the old rows before new data is added; a load-more keeps
                        // them. Both branches stop the refresh spinner.
                        if (isAbleLoading) {
                            transferListBeans.clear();
                            all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                            // On the first response the adapter is still null, so only footerData
                            // changes here; the adapter then receives it through its constructor.
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A null data field and an empty list both lead to the empty state: the
                        // list area is hidden and the empty text is shown.
                        if (value.getData()!=null){
                            if (value.getData().size()>0){
                                 tv_show_empty.setVisibility(View.GONE);
                                 all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                totalPage = 1;
                                transferListBeans.addAll(value.getData());
                                // setAdapter then recomputes the footer. With currentPage 1 and
                                // totalPage 1 it picks status 2, the "complete" footer.
                                setAdapter();
                            }
                            else {
                                all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                tv_show_empty.setVisibility(View.VISIBLE);
                                // This clear also discards earlier rows when a load-more comes
                                // back empty.
                                transferListBeans.clear();
                                setAdapter();
                                transferAccountListAdapter.notifyDataSetChanged();
                            }
                        }
                        else {
                              all_cash_flow_autoSwipeRefreshLayout.setVisibility(View.GONE);
                              tv_show_empty.setVisibility(View.VISIBLE);
                            transferListBeans.clear();
                              setAdapter();
                            transferAccountListAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list and visibility keep their previous state; the
                        // refresh spinner stops, and a failed load-more steps the page back.
                        ToastUtil.makeText(mContext,"加载出错");
                        all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        all_cash_flow_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Status codes: -1 hides the footer; 0 shows the idle pre-load text; 1 shows a spinner with
     * the loading text; 2 shows the complete text. Each case calls setLoading(false) on the list.
     * Any other value leaves footerData unchanged but still pushes it to the adapter.
     */
    private void reflashFooterView(int status) {
        switch (status) {
            case -1:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(mContext.getResources().getString(R.string.load_more_complete));
                break;
            case 0:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(mContext.getResources().getString(R.string.load_more_before));
                break;
            case 1:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(mContext.getResources().getString(R.string.load_more));
                break;
            case 2:
                all_cash_flow_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(mContext.getResources().getString(R.string.load_more_complete));
                break;

        }
        // Until the adapter exists, only footerData is updated.
        if (transferAccountListAdapter != null) {
            transferAccountListAdapter.reflushFooterData(footerData);
        }
    }

    private void setAdapter()
    {
        // The adapter is created once, bound to the shared list and footer. Later calls only
        // notify it that the data changed.
        if (transferAccountListAdapter == null) {
            transferAccountListAdapter = new TransferAccountListAdapter(mContext, transferListBeans, footerData);
            all_cash_flow_loadrecylerview.setAdapter(transferAccountListAdapter);
        } else {
            transferAccountListAdapter.notifyDataSetChanged();
        }
        transferAccountListAdapter.setOnItemListener(new TransferAccountListAdapter.OnItemListener() {
                                                         @Override
                                                         public void onClick(View v, int postion) {
                                                          //点击事件

                                                         }
                                                     }
        );

        // The footer is chosen from the list size and the page. For example, 3 rows with
        // currentPage 1 and totalPage 1 give status 2; 3 rows on page 1 of 2 give status 0; an
        // empty list gives -1.
        if (transferListBeans != null && transferListBeans.size() > 0) {
            if ((currentPage) == totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }
    }

    private void refreshView() {


    }

    @Override
    public void onRefresh() {
        // A pull resets paging to the first page and marks the next response as a replace.
        isAbleLoading = true;
        currentPage = 1;
        getTransferList();
    }

    @Override
    public void onLoad() {
        // A request is made only while pages remain, and the request body carries no page number.
        // For example, with totalPage 1 and currentPage 1 no request is sent, and the footer
        // switches to the complete state.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage = currentPage + 1;
            getTransferList();
        } else {
            reflashFooterView(2);
        }
    }
}
