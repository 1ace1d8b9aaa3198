/*
 * Shows a paged, pull-to-refresh list of the orders fetched with showType "3" for the uid stored
 * in preferences, and lets the user confirm receipt of an order. onRefresh and onLoad set the mode
 * flag and page number, then call getOrderList, which posts uid, page and size as JSON. The
 * response either replaces (refresh) or extends (load-more) userOrderInfoLists, and setAdapter
 * pushes that list and the matching footer state to the adapter. Confirming receipt runs onSure,
 * then initDialogs, then confirmReceipt, and a success reloads from page 1. Both network calls
 * share one CompositeDisposable, and the EventBus registration lasts from setContentView until
 * onDestroyView.
 */
package com.it.nystore.ui.fragment.order;

import android.content.Context;
import android.content.Intent;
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
import com.it.nystore.adapter.order.AllOrderListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.ApplyForAfterSaleActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more, pull-to-refresh and item-action listener, so the recycler view, the
 * refresh layout and the adapter call straight into the methods below.
 */
public class GoodstobereceivedFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AllOrderListAdapter.OnItemListener {

    private String title;
    @BindView(R.id.btn_go_shopping_now)
    Button btnGoShoppingNow;
    @BindView(R.id.lin_go_shopping_now)
    LinearLayout linGoShoppingNow;
    private Button button;

    private Context context;

    private AllOrderListActivity allOrderListActivity;

    private AllOrderListAdapter allOrderListAdapter;

    @BindView(R.id.all_orderlist_loadrecylerview)
    LoadRecyclerView all_orderlist_loadrecylerview;
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_orderlist_autoSwipeRefreshLayout;
    private TextView textView;
    private ProgressBar progressBar;
    private FooterData footerData;
    private List<AllOrderInfoListBean.UserOrderInfoList> userOrderInfoLists;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 1-based page number sent to the server. onRefresh resets it to 1, onLoad advances it, and a
     * failed load-more steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 10;//每页展示多少条数据
    /**
     * True while the current request is a refresh, whose rows replace the list; false during
     * load-more, whose rows are appended. onNext and onError both branch on it.
     */
    private boolean isAbleLoading = true;
    /**
     * Page count taken from the last non-empty response. onLoad stops requesting once currentPage
     * reaches it.
     */
    private int totalPage = 1;
    /**
     * Collects both request subscriptions so onDestroyView can dispose them and stop callbacks
     * after the views are gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public GoodstobereceivedFragment() {
    }

    public GoodstobereceivedFragment(String title) {
        this.title = title;
    }


    @Override
    protected int setContentView() {
        // Registers with EventBus when the layout is chosen, paired with the unregister in
        // onDestroyView. refresh below receives events only while this registration lasts.
        EventBus.getDefault().register(this);
        return R.layout.fragment_all_orderlist;
    }


    @Override
    protected void finishCreateView(View view) {
        context = getActivity();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Disposes any request still in flight, so its onNext or onError no longer runs against
        // the destroyed views.
        compositeDisposable.clear();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be AllOrderListActivity, or this cast throws ClassCastException. The
        // empty-state button later finishes this activity.
        allOrderListActivity = (AllOrderListActivity) getActivity();
    }

    private void initData() {
        // The adapter receives this same list instance, and later responses clear and refill it in
        // place rather than replacing it.
        userOrderInfoLists = new ArrayList<>();
        all_orderlist_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(8);
        all_orderlist_loadrecylerview.addItemDecoration(itemDecoration);
        all_orderlist_loadrecylerview.setOnLoadListener(this);
        // The footer starts hidden, with the load-more hint text ready for when it is first shown.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
        allOrderListAdapter.setOnItemListener(this);
        all_orderlist_autoSwipeRefreshLayout.setOnRefreshListener(this);
        all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        btnGoShoppingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageIntEvent messageIntEvent = new MessageIntEvent();
                // Posts type 10007 on the default EventBus, then closes the host activity.
                messageIntEvent.setType(10007);
                EventBus.getDefault().post(messageIntEvent);
                allOrderListActivity.finish();
            }
        });
    }

    private void getOrderList() {
        Map<String, Object> paramsMap = new HashMap<>();
        // uid falls back to an empty string when none is stored. showType is sent as the string
        // "3", while the page fields go as numbers.
        paramsMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        paramsMap.put("currentPage", currentPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("showType", "3");
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        BaseRequest.getInstance().getApiServise().getOrderList(body)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<AllOrderInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<AllOrderInfoListBean> allOrderInfoListBeanBaseReponse) {
                        // In refresh mode the old rows are dropped before the new ones are added.
                        // In load-more mode the rows are kept and the footer first switches to its
                        // spinner state (type 1), which setAdapter then replaces.
                        if (isAbleLoading) {
                            userOrderInfoLists.clear();
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        // When data is null nothing below runs. The cleared list is not passed to
                        // setAdapter, and after a load-more the spinner footer stays.
                        if (allOrderInfoListBeanBaseReponse.getData() == null) {
                            return;
                        }
                        if (allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList() != null) {
                            if (allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList().size() > 0) {
                                linGoShoppingNow.setVisibility(View.GONE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                // totalPage changes only here, so empty or null responses keep the
                                // last known page count.
                                totalPage = allOrderInfoListBeanBaseReponse.getData().getTotalPage();
                                userOrderInfoLists.addAll(allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList());
                                setAdapter();
                            } else {
                                linGoShoppingNow.setVisibility(View.VISIBLE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                userOrderInfoLists.clear();
                                setAdapter();
                            }

                        } else {
                            linGoShoppingNow.setVisibility(View.VISIBLE);
                            all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                            userOrderInfoLists.clear();
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The login dialog is chosen only by "401" in the error message text.
                        // Other errors stop the spinner; a failed load-more steps the page back.
                        if (e.getMessage() != null && e.getMessage().contains("401")) {
                            showNologinDialog("登录失效，请重新登录");
                        }
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        if (!isAbleLoading) {
                            // Undoes the increment from onLoad so a retry asks for the same page.
                            // For example, if page 3 fails, currentPage drops to 2 and the next
                            // onLoad requests 3 again.
                            currentPage = currentPage - 1;
                            reflashFooterView(0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Asks whether to open the login screen. The positive button starts LoginActivity and posts
     * type 10009; both buttons dismiss the dialog.
     */
    private void showNologinDialog(String title) {

        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("是否前往登录界面").setTitle(title).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String editText) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                MessageIntEvent messageIntEvent = new MessageIntEvent();
                messageIntEvent.setType(10009);
                EventBus.getDefault().post(messageIntEvent);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }


    @Override
    protected void lazyLoad() {
        onRefresh();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    /**
     * Delivered on the main thread for every String posted on the default EventBus; other strings
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Reloads from page 1, replacing the list.
        if (event.equals("refreshappy")) {
            onRefresh();
        }

    }


    /**
     * 更新FooterView的显示
     *
     * @param type 0：显示加载更多提示  1：显示转圈ProgressBar  2、-1：隐藏底部，已全部加载
     */
    private void reflashFooterView(int type) {
        // Every case resets the recycler view's loading flag. Types 2 and -1 set the same footer
        // state. Any other type changes nothing but still re-sends footerData to the adapter.
        switch (type) {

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
            case -1:
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        // Guards the calls made before initData has built the adapter.
        if (allOrderListAdapter != null) {
            allOrderListAdapter.reflushFooterData(footerData);
        }

    }

    /**
     * Picks the footer with totalPage 3 as an example: currentPage 1 or 2 shows the load-more hint
     * (0), currentPage 3 hides it (2), and an empty list hides it (-1). Only exact equality counts
     * as the last page.
     */
    private void setAdapter() {
        // initData normally builds the adapter already, so this branch runs only if it is still
        // null, and then without the item listener.
        if (allOrderListAdapter == null) {
            allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
            all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        } else {
            allOrderListAdapter.reflushList(userOrderInfoLists);
        }
        if (userOrderInfoLists != null && userOrderInfoLists.size() > 0) {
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
        // Resets to page 1 in replace mode. It is reached from pull-to-refresh, lazyLoad, the
        // "refreshappy" event and a successful receipt confirmation.
        isAbleLoading = true;
        currentPage = 1;
        getOrderList();
    }

    @Override
    public void onLoad() {
        // Switches to append mode even when no request follows. With totalPage 3, currentPage 1
        // becomes 2 and that page is fetched; at 3 only the end-of-list footer is shown.
        isAbleLoading = false;
        if (totalPage > currentPage) {
            currentPage = currentPage + 1;
            getOrderList();
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onCancle(String orderNo) {

    }


    @Override
    public void onDel(String orderNo) {

    }

    @Override
    public void onSure(String orderNo) {
        // Confirmation goes through a yes/no dialog; only its positive button sends the request.
        initDialogs("是否确认收货？", orderNo);
    }

    private void initDialogs(String title, String orderNo) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(title).setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String editText) {
                // Sends the request before dismissing; the dialog does not wait for the result.
                confirmReceipt(orderNo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void OnReback(AllOrderInfoListBean.UserOrderInfoList userOrderInfoList) {
        // Opens the after-sale screen with the tapped order under the extra key
        // "UserOrderInfoList".
        Intent intent = new Intent(context, ApplyForAfterSaleActivity.class);
        intent.putExtra("UserOrderInfoList", userOrderInfoList);
        startActivity(intent);

    }

    /**
     * Posts uid and orderNo as JSON. The list is not edited locally; it changes only through the
     * reload that follows a success.
     */
    private void confirmReceipt(String orderNo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        paramsMap.put("orderNo", orderNo);
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        BaseRequest.getInstance().getApiServise().confirmReceipt(body)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<String> allOrderInfoListBeanBaseReponse) {
                        // Only code "200" counts as success. A success posts type 60006 and
                        // reloads the list from page 1.
                        if (allOrderInfoListBeanBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(context, "确认成功");
                            MessageIntEvent messageIntEvent=new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            onRefresh();
                        } else {
                            ToastUtil.makeText(context, "" + allOrderInfoListBeanBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message appears as the text "null" because of the string
                        // concatenation.
                        ToastUtil.makeText(context, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
