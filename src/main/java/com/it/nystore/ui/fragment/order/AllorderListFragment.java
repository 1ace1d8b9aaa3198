/*
 * Shows the user's full order list as a paged, pull-to-refresh list and runs order actions
 * (delete, cancel, confirm receipt, change address, after-sale) from its rows. lazyLoad and every
 * pull-to-refresh go through onRefresh, which resets to page 1 and calls getOrderList. onLoad asks
 * for the next page while currentPage is below totalPage. The isAbleLoading flag set by those two
 * entry points tells the shared response handler whether to replace or append rows, and setAdapter
 * then picks the footer state from currentPage and totalPage. Each action confirms in a dialog,
 * posts a request, and on a "200" code posts a bus event and reloads from page 1.
 */
package com.it.nystore.ui.fragment.order;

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
import androidx.recyclerview.widget.RecyclerView;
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
import com.it.nystore.bean.order.OrderAddressListBean;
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
 * 全部订单列表
 */
public class AllorderListFragment extends LazyLoadFragment implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AllOrderListAdapter.OnItemListener {
    /**
     * 1-based page number sent as "currentPage"; onRefresh resets it to 1, onLoad raises it before
     * the request, and a failed load-more lowers it again.
     */
    private int currentPage = 1;//当前列表数据所处页数
    /**
     * Number of rows asked for per request, sent as "pageSize".
     */
    private int pageSize = 10;//每页条目个数
    /**
     * True while the request in flight is a refresh, so its rows replace the list; false for
     * load-more, so rows are appended. It is set before each getOrderList call and only read when
     * the response arrives.
     */
    private boolean isAbleLoading = true;
    private String text;
    @BindView(R.id.btn_go_shopping_now)
    Button btnGoShoppingNow;
    @BindView(R.id.lin_go_shopping_now)
    LinearLayout linGoShoppingNow;
    /**
     * Wraps the list; it is hidden and the empty-state panel shown whenever a response has no
     * rows.
     */
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_orderlist_autoSwipeRefreshLayout;
    @BindView(R.id.all_orderlist_loadrecylerview)
    LoadRecyclerView all_orderlist_loadrecylerview;

    private LinearLayoutManager mLinearLayoutManager;
    private AllOrderListAdapter allOrderListAdapter;
    /**
     * The adapter is built on this same list instance, so rows change by clearing and adding to it
     * and then notifying the adapter; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<AllOrderInfoListBean.UserOrderInfoList> userOrderInfoLists;
    /**
     * Footer state shared with the adapter; reflashFooterView edits it and passes it on through
     * reflushFooterData.
     */
    private FooterData footerData;
    private Context context;
    private Button button;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Last page number the server reported; starts at 1 and is only updated by responses that
     * contain rows, so onLoad fetches nothing more until such a response arrives.
     */
    private int totalPage = 1;
    /**
     * Host activity, cast in onAttach and closed by the go-shopping button.
     */
    private AllOrderListActivity allOrderListActivity;
    /**
     * Holds only the order-list subscriptions, so onDestroyView can drop pending list responses
     * before the views go away; the action requests below are not added to it.
     */
    private final CompositeDisposable orderListDisposables = new CompositeDisposable();
    /**
     * Order targeted by the next delete, cancel or address change; written by onDel, onCancle and
     * the String bus subscriber, and read only when the request is built.
     */
    private String orderNo;

    //需要一个无参数构造函数
    public AllorderListFragment() {
    }

    /**
     * Keeps the given text; the no-argument constructor leaves it null.
     */
    public AllorderListFragment(String text) {
        this.text = text;
    }


    /**
     * The cast throws ClassCastException if the fragment is attached to any other activity type.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        allOrderListActivity=(AllOrderListActivity)getActivity();
    }

    @Override
    protected int setContentView() {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same object
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        return R.layout.fragment_all_orderlist;
    }

    @Override
    protected void finishCreateView(View view) {
        // context must be set before initData, which passes it to the layout manager and adapter.
        context = getActivity();
        initData();
    }

    private void initData() {
        // The list is created before the adapter so both refer to the same instance for the
        // fragment's whole life.
        userOrderInfoLists = new ArrayList<>();
        all_orderlist_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        SpacesItemDecoration decoration = new SpacesItemDecoration(8);
        all_orderlist_loadrecylerview.addItemDecoration(decoration);
        // The fragment itself handles load-more (onLoad) and pull-to-refresh (onRefresh).
        all_orderlist_loadrecylerview.setOnLoadListener(this);
        all_orderlist_autoSwipeRefreshLayout.setOnRefreshListener(this);

        allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
        allOrderListAdapter.setOnItemListener(this);
        all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        // The footer starts hidden, without a progress bar, and with the "before load more" title.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));

        // Posts a type-10007 message event on the bus and then closes the host activity.
        btnGoShoppingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageIntEvent messageIntEvent=new MessageIntEvent();
                messageIntEvent.setType(10007);
                EventBus.getDefault().post(messageIntEvent);
                allOrderListActivity.finish();
            }
        });
    }

    /**
     * Builds a JSON body from the stored uid (empty string if none is saved), the current page,
     * the page size and showType "0", sends it on an IO thread and handles the answer on the main
     * thread.
     */
    private void getOrderList() {
        Map<String, Object> mapUp = new HashMap<String, Object>();
        mapUp.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));//用户id
        mapUp.put("currentPage", currentPage);
        mapUp.put("pageSize", pageSize);
        mapUp.put("showType", "0");//0全部订单
        String strEntity = new Gson().toJson(mapUp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strEntity);
        BaseRequest.getInstance().getApiServise().getOrderList(body)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<BaseReponse<AllOrderInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroyView can cancel a response that would otherwise
                        // touch released views.
                        orderListDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<AllOrderInfoListBean> value) {
                        // Refresh clears the old rows before the new page is added, so page 1
                        // replaces everything. Load-more shows the progress footer, which
                        // setAdapter later replaces with the final state.
                        if (isAbleLoading) {//刷新
                            userOrderInfoLists.clear();
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {//上拉加载
                            reflashFooterView(1);
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        // With no data the method stops here: the spinner is already off, but
                        // setAdapter is not called, so the adapter is not told that a refresh
                        // cleared the list.
                        if (value.getData() == null) {
                            return;
                        }
                        if (value.getData().getUserOrderInfoList() != null) {
                            // Example: a refresh returns 10 rows with totalPage 3, so the list
                            // holds 10 rows, currentPage 1 differs from 3, and setAdapter shows
                            // footer state 0.
                            if (value.getData().getUserOrderInfoList().size() > 0) {
                                linGoShoppingNow.setVisibility(View.GONE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                totalPage = value.getData().getTotalPage();
                                Log.i("Api", value.getData().getUserOrderInfoList().size() + "");
                                userOrderInfoLists.addAll(value.getData().getUserOrderInfoList());
                                setAdapter();
                            } else {
                                linGoShoppingNow.setVisibility(View.VISIBLE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                userOrderInfoLists.clear();
                                setAdapter();
                            }
                        } else {
                            // A null row list is treated the same as an empty one.
                            linGoShoppingNow.setVisibility(View.VISIBLE);
                            all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                            userOrderInfoLists.clear();
                            setAdapter();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 401 is detected only by searching the exception message text. All
                        // errors stop the refresh spinner; a failed load-more steps the page back.
                        if (e.getMessage() != null && e.getMessage().contains("401")) {
                            showNologinDialog("登录失效，请重新登录");
                        }
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        if (!isAbleLoading) {
                            // Example: loading page 3 fails, currentPage returns to 2, and the
                            // next onLoad asks for page 3 again.
                            currentPage = currentPage - 1;
                            reflashFooterView(0);
                        }
                        Log.i("Api", e.getMessage() + "");

                    }

                    @Override
                    public void onComplete() {
                        // onNext has already stopped the spinner; stopping it here again covers a
                        // completion that comes without a value.
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * remind becomes the dialog title. Confirming opens LoginActivity and posts a type-10009
     * message event; either button closes the dialog.
     */
    private void showNologinDialog(String remind) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("是否前往登录界面").setTitle(remind).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String remind) {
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

    /**
     * Runs on the main thread for every String posted on the default bus and keeps it as the
     * current order number; refresh receives the same Strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The confirm button reads the orderNo field when it is pressed, not when the dialog opened,
     * so a later write to orderNo changes which order gets deleted.
     */
    private void initDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(msg).setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String title) {
                delOrder(orderNo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A posted address bean is applied to whatever order number orderNo holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAddress(OrderAddressListBean orderAddressListBean) {
        updateShippingAddress(orderNo, orderAddressListBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String action) {
        // Only this exact string reloads the list, from page 1.
        if (action.equals("refreshappy"))
            onRefresh();
    }

    /**
     * 修改收货地址
     */

    private void updateShippingAddress(String orderNo, OrderAddressListBean addressListBean) {
        // The receiver address is the province, city, area and detail strings joined with no
        // separator, for example "A", "B", "C", "D" gives "ABCD". A "200" code shows the server
        // message, posts a type-60006 event and reloads page 1; other codes only show the message,
        // and a failure shows the exception text.
        Map<String, Object> mapUp = new HashMap<String, Object>();
        mapUp.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));//用户id
        mapUp.put("orderNo", orderNo);
        mapUp.put("reciveName", addressListBean.getName());
        mapUp.put("recivePhone", addressListBean.getMobile());
        mapUp.put("reciveAddress", addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getArea() + addressListBean.getAddressDetail());
        String strEntity = new Gson().toJson(mapUp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().updateShippingAddress(body)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(context, value.getMsg() + "");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            onRefresh();
                        } else {
                            ToastUtil.makeText(context, value.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(context, e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends uid and order number; on a "200" code it shows a fixed success text, posts a
     * type-60006 event and reloads from page 1, otherwise it shows the server message.
     */
    private void delOrder(String orderNo) {
        Map<String, Object> mapUp = new HashMap<String, Object>();
        mapUp.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));//用户id
        mapUp.put("orderNo", orderNo);
        String strEntity = new Gson().toJson(mapUp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().delOrder(body)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(context, "删除成功");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            onRefresh();
                        } else {
                            ToastUtil.makeText(context, value.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(context, e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // The first load goes through onRefresh, so it always starts at page 1 with the
        // replace-rows flag set.
        onRefresh();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    /**
     * Maps a state code to the footer: -1 for no rows and 2 for all pages loaded both hide it with
     * the "complete" title, 0 shows it idle with the "before" title, and 1 shows it with a
     * progress bar and the loading title. Every listed case calls setLoading(false) on the list,
     * and the footer is then pushed to the adapter if one exists.
     */
    private void reflashFooterView(int i) {
        switch (i) {
            case -1://列表无数据
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0://上拉加载
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1://正在加载
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2://加载结束
                all_orderlist_loadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
        }
        if (allOrderListAdapter != null) {
            allOrderListAdapter.reflushFooterData(footerData);
        }
    }

    private void setAdapter() {
        // Creates the adapter only if none exists yet; normally initData has already made it, so
        // only the notify branch runs.
        if (allOrderListAdapter == null) {//list第一次初始化显示
            allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
            all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);

        } else {//上拉加载后更新数据
            Log.i("Api", "test");
            allOrderListAdapter.notifyDataSetChanged();
        }
        // Footer choice: no rows gives -1; otherwise the last page gives 2 and any earlier page 0.
        // Example: with totalPage 3, after page 2 the state is 0, after page 3 it is 2.
        if (userOrderInfoLists == null || userOrderInfoLists.size() <= 0) {
            reflashFooterView(-1);
        } else {
            if (currentPage == totalPage)
                reflashFooterView(2);
            else
                reflashFooterView(0);
        }
    }

    @Override
    public void onRefresh() {
        // Both fields are set before the request because onNext reads isAbleLoading only when the
        // response arrives.
        isAbleLoading = true;
        currentPage = 1;//控制分页加载
        getOrderList();
    }

    @Override
    public void onLoad() {
        // Example: with totalPage 3 and currentPage 2, page 3 is requested; with currentPage 3 no
        // request is sent and the footer shows state 2. The page is raised before the request, and
        // onError lowers it again.
        if (totalPage > currentPage) {
            isAbleLoading = false;
            currentPage = currentPage + 1;//控制分页加载
            getOrderList();
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending list responses are dropped before the views are released; the EventBus
        // unregister pairs with the register in setContentView.
        orderListDisposables.clear();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    public void onDel(String orderNo) {
        // Stored before the dialog opens because the dialog's confirm button reads the field.
        this.orderNo = orderNo;
        initDialog("是否删除当前订单");
    }

    @Override
    public void onCancle(String orderNo) {
        // The single-argument initDialogs confirms through userCancelOrder, which receives the
        // field's value when the button is pressed.
        this.orderNo = orderNo;
        initDialogs("是否取消当前订单");

    }

    @Override
    public void onSure(String orderNo) {
        // The order number goes straight to the dialog, so the orderNo field is left unchanged.
        initDialogs("是否确认收货？", orderNo);
    }

    /**
     * Unlike the one-argument version, the confirm button uses the order number captured when the
     * dialog was opened.
     */
    private void initDialogs(String msg, String orderNo) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(msg).setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String title) {
                confirmReceipt(orderNo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 确定收货
     */
    private void confirmReceipt(String orderNo) {
        // Sends uid and order number; on a "200" code it shows a fixed confirmation text, posts a
        // type-60006 event and reloads page 1, otherwise it shows the server message.
        Map<String, Object> mapUp = new HashMap<String, Object>();
        mapUp.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));//用户id
       mapUp.put("orderNo", orderNo);
        String strEntity = new Gson().toJson(mapUp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strEntity);
        BaseRequest.getInstance().getApiServise().confirmReceipt(body)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(context, "确认成功");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            onRefresh();
                        } else {
                            ToastUtil.makeText(context, value.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(context, e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the orderNo field when confirm is pressed and passes it to userCancelOrder.
     */
    private void initDialogs(String msg) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(msg).setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String title) {
                userCancelOrder(orderNo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    private void userCancelOrder(String orderNo) {
        // Same request and response handling as delOrder, but against the cancel endpoint and with
        // its own success text.
        Map<String, Object> mapUp = new HashMap<String, Object>();
        mapUp.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));//用户id
        mapUp.put("orderNo", orderNo);
        String strEntity = new Gson().toJson(mapUp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        BaseRequest.getInstance().getApiServise().userCancelOrder(body)
                .subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(context, "取消订单成功");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            onRefresh();
                        } else {
                            ToastUtil.makeText(context, value.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(context, e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnReback(AllOrderInfoListBean.UserOrderInfoList userOrderInfoList) {
        // The row is passed under the extra key "UserOrderInfoList", which the receiving activity
        // must read with the same key.
        Intent intent = new Intent(context, ApplyForAfterSaleActivity.class);
        intent.putExtra("UserOrderInfoList",userOrderInfoList);
        startActivity(intent);
    }
}
