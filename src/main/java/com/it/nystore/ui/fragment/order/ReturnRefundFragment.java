/*
 * Fetches the signed-in user's return and refund records from the backend one page at a time and
 * shows them in a list that can be pulled to refresh and scrolled to load more. When a response
 * has no data, a go-shopping panel replaces the list. onRefresh and onLoad set the page number and
 * the isAbleLoading flag, and then getOrderList posts uid, page and page size as JSON. Its
 * observer fills the list that the adapter shares, and setAdapter then picks the footer state from
 * currentPage and totalPage. An EventBus event triggers the same refresh, and item callbacks
 * either open the after-sale screen or post a confirm-receipt request.
 */
package com.it.nystore.ui.fragment.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.RetrunBackListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.bean.order.RetrunBackInfoBean;
import com.it.nystore.ui.order.ApplyForAfterSaleActivity;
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
 * Fragment that lists the user's return and refund records in pages. Pull-to-refresh reloads from
 * page 1 and scrolling to the bottom appends the next page. The shared footer object tells the
 * adapter how the load-more row looks.
 */
public class ReturnRefundFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener, RetrunBackListAdapter.OnItemListener{
    private Context context;
    @BindView(R.id.btn_go_shopping_now)
    Button btnGoShoppingNow;
    @BindView(R.id.lin_go_shopping_now)
    LinearLayout linGoShoppingNow;
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_orderlist_autoSwipeRefreshLayout;
    @BindView(R.id.all_orderlist_loadrecylerview)
    LoadRecyclerView all_orderlist_loadrecylerview;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * A single FooterData instance is created in initData and handed to the adapter;
     * reflashFooterView changes it in place and passes it back to the adapter.
     */
    private FooterData footerData;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged then redraws it.
     */
    private List<RetrunBackInfoBean.ResultListBean> resultListBeans;
    private RetrunBackListAdapter allOrderListAdapter;
    private ProgressBar progressBar;
    private TextView textView;
    private Button button;
    /**
     * Paging state: currentPage starts at 1 and moves up by one per load-more call. totalPage is
     * replaced by each response, and until the first response arrives it is 1, so no load-more is
     * sent.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * True means the next response replaces the list, as on a refresh; false means it is appended,
     * as on load-more. onRefresh and onLoad set it before each request, and the first lazyLoad
     * request runs with the default true.
     */
    private boolean isAbleLoading = true;
    private int totalPage = 1;
    /**
     * Holds the subscription of the latest list request so that onDestroyView can dispose it; each
     * newer request overwrites it.
     */
    private Disposable orderListDisposable;
    private Activity allOrderListActivity;
    private String text;
    public ReturnRefundFragment() {
    }

    public ReturnRefundFragment(String text) {
        this.text=text;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The go-shopping button relies on this reference to finish the host (ReturnMoneyActivity).
        allOrderListActivity = getActivity();

    }

    @Override
    protected int setContentView() {
        // Registers on EventBus when the layout is requested and unregisters in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_all_orderlist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending list request keeps a late response from reaching views that have
        // already been destroyed.
        if (orderListDisposable != null) {
            orderListDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageIntEvent event) {
        // A tracking number was added (CommonInWuliutDialog): the records reload from page 1.
        if (event.getType() == 11111110) {
            onRefresh();
        }
    }


    @Override
    protected void finishCreateView(View view) {
        // context is the host activity, and the adapter, the requests and the toasts all use it,
        // so it must be set before initData runs.
        context = getActivity();
        initData();

    }

    private void initData() {
        resultListBeans = new ArrayList<>();
        all_orderlist_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration space = new SpacesItemDecoration(10);
        all_orderlist_loadrecylerview.addItemDecoration(space);
        all_orderlist_loadrecylerview.setOnLoadListener(this);
        // The footer starts hidden and shows the before-loading text until the first response sets
        // its state.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        allOrderListAdapter = new RetrunBackListAdapter(context, resultListBeans, footerData);
        allOrderListAdapter.setOnItemListener(this);
        all_orderlist_autoSwipeRefreshLayout.setOnRefreshListener(this);
        all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        // Posts an event of type 10007 to other subscribers and then closes the host activity
        // captured in onAttach.
        btnGoShoppingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageIntEvent messageIntEvent = new MessageIntEvent();
                messageIntEvent.setType(10007);
                EventBus.getDefault().post(messageIntEvent);
                allOrderListActivity.finish();
            }
        });
    }

    private void getOrderList() {
        // uid falls back to an empty string when none is stored; Gson turns the map into a JSON
        // object with uid, currentPage and pageSize.
        Object uid = AppSharePreferenceMgr.get(context, "uid", "");
        Map<String, Object> stringObjectMap = new HashMap<>();

        stringObjectMap.put("uid", uid);
        stringObjectMap.put("currentPage", currentPage);
        stringObjectMap.put("pageSize", pageSize);

        String values = new Gson().toJson(stringObjectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), values);
        // The call runs on an io thread and delivers its results on the main thread, so the
        // observer can update views directly.
        BaseRequest.getInstance().getApiServise().getUserBackStockList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<RetrunBackInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderListDisposable = d;
                    }

                    @Override
                    public void onNext(BaseReponse<RetrunBackInfoBean> homeIndexInfoBeanBaseReponse) {
                        // On a refresh the old rows are dropped before the new page is added; on a
                        // load-more they are kept and the new page is appended. Both branches of
                        // the data check below call setAdapter, so the footer state set here is
                        // always replaced by the one setAdapter picks.
                        if (isAbleLoading) {
                            resultListBeans.clear();
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);

                        }

                        if (homeIndexInfoBeanBaseReponse.getData() != null) {
                            linGoShoppingNow.setVisibility(View.GONE);
                            all_orderlist_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);

                            // totalPage comes from each response, so onLoad always compares
                            // against the latest count. Example: with totalPage 3 and currentPage
                            // 1, two load-more calls fetch pages 2 and 3, and a third call falls
                            // into onLoad's else branch.
                            totalPage = homeIndexInfoBeanBaseReponse.getData().getTotalPage();
                            resultListBeans.addAll(homeIndexInfoBeanBaseReponse.getData().getResultList());
                            Log.i("Api", "" + homeIndexInfoBeanBaseReponse.getData().getResultList().size());
                            setAdapter();
                        } else {
                            // A null data field counts as no records: the list is emptied, the
                            // go-shopping panel takes the list's place, and setAdapter chooses
                            // footer state -1.
                            ToastUtil.makeText(context, "数据为空");
                            linGoShoppingNow.setVisibility(View.VISIBLE);
                            all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                            resultListBeans.clear();
                            setAdapter();

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        // A failed load-more moves currentPage back so that the same page is asked
                        // for again next time; for example, if page 2 fails, currentPage returns
                        // to 1. A failed refresh only stops the spinner.
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }

                    }

                    @Override
                    public void onComplete() {
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }
    @Override
    protected void lazyLoad() {
        // On the first lazy load isAbleLoading is still true and currentPage is 1, so page 1 fills
        // the empty list.
        getOrderList();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    // -1: empty list, 0: idle, 1: loading more, 2: all pages loaded
    private void reflashFooterView(int pageStatus) {
        // Each known state clears the recycler's loading flag so that the next scroll to the
        // bottom can call onLoad again. Any other value leaves footerData unchanged but still
        // sends it to the adapter.
        switch (pageStatus) {
            case -1:
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0:
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1:
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2:
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        // Guards against a call made before initData has created the adapter.
        if (allOrderListAdapter != null) {
            allOrderListAdapter.reflushFooterData(footerData);
        }
    }

    private void setAdapter() {
        // The adapter is normally created in initData, so the usual path only tells it that the
        // shared list has changed.
        if (allOrderListAdapter == null) {
            allOrderListAdapter = new RetrunBackListAdapter(context, resultListBeans, footerData);
            all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        } else {
            allOrderListAdapter.notifyDataSetChanged();

        }
        // A non-empty list on the last page gives state 2, which hides the footer; a non-empty
        // list before the last page gives state 0; an empty list gives -1. Example: currentPage 2
        // and totalPage 2 give 2, while currentPage 1 and totalPage 3 give 0.
        if (resultListBeans != null && resultListBeans.size() > 0) {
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
        // Resets to page 1 and marks the next response as a replacement rather than an append.
        isAbleLoading = true;
        currentPage = 1;
        getOrderList();
    }

    @Override
    public void onLoad() {
        isAbleLoading = false;
        // currentPage is raised before the request, so the request asks for the next page.
        // Example: currentPage 2 and totalPage 3 request page 3, while currentPage 3 shows footer
        // state 2 and sends nothing. isAbleLoading is set to false even when no request is sent.
        if (totalPage > currentPage) {
            currentPage++;
            getOrderList();

        } else {
            reflashFooterView(2);
        }

    }

    @Override
    public void onClick(View view, int position) {
    }

    @Override
    public void onCancle(String orderNumber) {

    }

    @Override
    public void onSure(String orderNumber) {
        // Confirms receipt of the tapped order; the list is not reloaded afterwards.
        confirmReceipt(orderNumber);

    }

    @Override
    public void OnReback(AllOrderInfoListBean.UserOrderInfoList userOrderInfoList) {
        // The order travels to the after-sale screen as the UserOrderInfoList extra, so its type
        // must be Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(context,ApplyForAfterSaleActivity.class);
        intent.putExtra("UserOrderInfoList",userOrderInfoList);
    startActivity(intent);

    }

    @Override
    public void onDel(String orderNumber) {

    }

    private void confirmReceipt(String orderNumber) {
        // Sends uid and orderNo as JSON. The server's message is shown as a toast whether or not
        // the code is "200", and a network error shows the exception's message.
        Object uid = AppSharePreferenceMgr.get(context, "uid", "");
        Map<String, Object> stringObjectMap = new HashMap<>();

        stringObjectMap.put("uid", uid);
        stringObjectMap.put("orderNo", orderNumber);
        String da = new Gson().toJson(stringObjectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), da);
        BaseRequest.getInstance().getApiServise().confirmReceipt(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<String> stringBaseReponse) {

                        if (stringBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(context, "" + stringBaseReponse.getMsg());
                        } else {
                            ToastUtil.makeText(context, "" + stringBaseReponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(context, "" + e.getMessage());


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
