/*
 * Shows the signed-in user's notification list in pages of 20. Pull-to-refresh replaces the list,
 * and scrolling to the end appends the next page. Both paths go through findNotifyPageList, whose
 * result handler reads isAbleLoading to decide between clearing and appending. setAdapter then
 * compares the held count with the server's totalCount to pick the footer state. The footer is one
 * FooterData object shared with the adapter and changed in place by reflashFooterView. Deleting a
 * row asks for confirmation, posts a status update for that message id and, on success, removes
 * the row locally.
 */
package com.it.nystore.ui.user;

import android.content.Context;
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

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.MessgeListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.PushMessageBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;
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
 * 消息中心
 */
public class MessageEmptyActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.loadrecylerview)
    LoadRecyclerView loadrecylerview;
    @BindView(R.id.autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    /**
     * Set to this activity in initView and used as the Context for the adapter, layout manager,
     * preferences and toasts.
     */
    private Context mContext;
    /**
     * One instance handed to the adapter. reflashFooterView changes its fields and then passes it
     * back to the adapter so the footer redraws.
     */
    private FooterData footerData;
    private MessgeListAdapter messgeListAdapter;
    /**
     * Only ever changed in place (clear, addAll, remove) after initData creates it, and each
     * change is followed by an adapter update.
     */
    private List<PushMessageBean.PushMessageDataBean> messageBeans;//消息的集合
    /**
     * currentPage is 1-based and is sent with every request. totalCount is the server's total
     * across all pages and stays 0 until the first successful response.
     */
    private int currentPage = 1, pageSize = 20, totalCount;//默认第一页开始，每页显示20条数据
    private boolean isAbleLoading = true;//true 时为下拉刷新，false 时为加载更多

    @Override
    protected int initLayout() {
        return R.layout.activity_message_empty;
    }

    @Override
    protected void initView() {
        mContext = this;
        ButterKnife.bind(this);

    }

    /**
     * Builds the list, footer and adapter before the first request goes out, so the response
     * handler finds them ready. The footer starts hidden.
     */
    @Override
    protected void initData() {
        messageBeans = new ArrayList<>();
        loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        loadrecylerview.setOnLoadListener(this);
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        messgeListAdapter = new MessgeListAdapter(mContext, messageBeans, footerData);
        loadrecylerview.setAdapter(messgeListAdapter);
        loadrecylerview.setOnLoadListener(this);
        autoSwipeRefreshLayout.setOnRefreshListener(this);
        findNotifyPageList();
    }

    /**
     * Maps a state code onto footerData: -1 hides the footer, 0 shows the idle prompt, 1 shows the
     * progress bar, and 2 shows the all-loaded text. Every case clears the list's loading flag.
     * Any other code leaves footerData unchanged but still pushes it to the adapter.
     */
    private void reflashFooterView(int indexStatus) {
        switch (indexStatus) {
            case -1:
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0:
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1:
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2:
                loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        if (null != messgeListAdapter) {
            //更新adapter底部信息
            messgeListAdapter.reflushFooterData(footerData);
        }

    }

    //设置适配器
    private void setAdapter() {
        // initData creates the adapter before the first request, so after each response the notify
        // branch is the one taken.
        if (null == messgeListAdapter) {
            messgeListAdapter = new MessgeListAdapter(mContext, messageBeans, footerData);
            loadrecylerview.setAdapter(messgeListAdapter);
        } else {
            messgeListAdapter.notifyDataSetChanged();
        }
        messgeListAdapter.setOnItemListener(new MessgeListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos) {

            }

            @Override
            public void onDeleteClick(View view, int pos) {
                // pos indexes messageBeans directly, and the message id is read now, before the
                // dialog opens.
                showDeleteDialog("温馨提示!", messageBeans.get(pos).getId(), pos);
            }
        });
        // Example with totalCount 45 and pageSize 20: after page 1 there are 20 items, giving
        // state 0. After page 3 there are 45 items, equal to totalCount, giving state 2. An empty
        // list hides the footer via -1.
        if (messageBeans != null && messageBeans.size() > 0) {
            if (messageBeans.size() == totalCount) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提示dialog
     */
    private void showDeleteDialog(String title, String card_id, int pos) {
        CommonDialog commonDialog = new CommonDialog(context);
        // Only the positive button sends the update; both buttons close the dialog.
        commonDialog.setMessage("是否删除当前消息?").setTitle(title).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String value) {
                updateOrderStatus(card_id, pos);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    /****
     *删除消息
     */

    private void updateOrderStatus(final String id, final int pos) {
        // The JSON body carries the message id and a status of "1" for updateNotify. The row is
        // removed only when the response code is "200".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", "1");
        String postion = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postion);
        BaseRequest.getInstance().getApiServise().updateNotify(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<String> reponse) {
                if (reponse.getCode().equals("200")) {
                    ToastUtil.makeText(mContext, "删除成功");
                    // Removes the row at the position captured when delete was tapped, then
                    // redraws the whole list.
                    messageBeans.remove(pos);
                    messgeListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /***
     * 消息
     *
     */
    private void findNotifyPageList() {
        // The body holds uid from preferences (an empty string when absent), pageSize and the
        // 1-based currentPage, serialized to JSON by Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        String postion = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postion);
        BaseRequest.getInstance().getApiServise().findNotifyPageList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<PushMessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<PushMessageBean> reponse) {
                if (reponse.getCode().equals("200")) {
                    // A refresh drops the held items so the page-1 result replaces them. A
                    // load-more keeps them and appends.
                    if (isAbleLoading) {
                        messageBeans.clear();
                        autoSwipeRefreshLayout.setRefreshing(false);
                        reflashFooterView(0);
                    } else {
                        // When data is present, setAdapter right after this sets the footer again,
                        // replacing this progress state.
                        reflashFooterView(1);
                        autoSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (reponse.getData() != null) {
                        // totalCount arrives as a string, and Integer.parseInt throws
                        // NumberFormatException if it is not a plain integer.
                        totalCount = Integer.parseInt(reponse.getData().getTotalCount());
                        messageBeans.addAll(reponse.getData().getNotifyList());
                        setAdapter();
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                autoSwipeRefreshLayout.setRefreshing(false);
                // A failed load-more undoes the page increment from onLoad, so the next scroll
                // asks for the same page again. A refresh always uses page 1, so it needs no
                // rollback.
                if (!isAbleLoading && currentPage > 1) {
                    currentPage--;
                    reflashFooterView(0);
                }
            }

            @Override
            public void onComplete() {
                // This also stops the spinner for responses whose code is not "200", since onNext
                // stops it only on success.
                autoSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 with the refresh flag makes the next response replace the list
        // instead of extending it.
        isAbleLoading = true;
        currentPage = 1;
        findNotifyPageList();
    }

    @Override
    public void onLoad() {
        isAbleLoading = false;
        // Fetches another page only while the server reports more items than are held. For
        // example, totalCount 45 with 40 held fetches page 3, while 45 held only shows the
        // all-loaded footer.
        if (totalCount > messageBeans.size()) {
            currentPage++;
            findNotifyPageList();
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * BaseActivity hook; this screen excludes no view.
     */
    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }
}
