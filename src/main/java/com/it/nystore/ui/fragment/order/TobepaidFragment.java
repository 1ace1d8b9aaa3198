/*
 * Shows the user's orders with showType "1" in a paged list that supports pull-to-refresh and
 * load-more, and lets the user cancel an order, change its shipping address or start an after-sale
 * request. onRefresh and lazyLoad reset paging to page 1, and onLoad advances currentPage; both
 * then call getOrderList. Its onNext uses isAbleLoading to decide whether to replace or append
 * rows, and setAdapter then picks the footer state. Address edits and cancellations share the
 * orderNo field, which is set by an EventBus String event or by onCancle, and both reload page 1
 * after a "200" reply. The fragment registers with EventBus when its layout is requested and
 * unregisters in onDestroyView.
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

public class TobepaidFragment extends LazyLoadFragment
        implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AllOrderListAdapter.OnItemListener {

    /**
     * Page number sent as currentPage, starting at 1. onLoad raises it, refreshes and successful
     * edits reset it to 1, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * True for a refresh, which replaces the rows, and false for a load-more, which appends them.
     * It is read when the reply or error arrives, not when the request is sent.
     */
    private boolean isAbleLoading = true;
    /**
     * Page count from the last non-empty reply; onLoad only requests another page while this is
     * greater than currentPage.
     */
    private int totalPage = 1;
    /**
     * Collects the order-list subscriptions so that onDestroyView can dispose them and drop
     * replies that are still pending.
     */
    private final CompositeDisposable orderListDisposables = new CompositeDisposable();
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout all_orderlist_autoSwipeRefreshLayout;
    /**
     * Footer state handed to the adapter; reflashFooterView changes it and then pushes it back.
     */
    private FooterData footerData;
    private AllOrderListAdapter allOrderListAdapter;
    @BindView(R.id.all_orderlist_loadrecylerview)
    LoadRecyclerView all_orderlist_loadrecylerview;
    private Context context;
    private String text;
    private LinearLayoutManager mLinearLayoutManager;
    private Button button;
    private TextView textView;
    private ProgressBar progressBar;
    @BindView(R.id.btn_go_shopping_now)
    Button btnGoShoppingNow;
    @BindView(R.id.lin_go_shopping_now)
    LinearLayout linGoShoppingNow;
    /**
     * Rows handed to the adapter. onNext clears and fills this same list object, and setAdapter
     * then notifies the adapter.
     */
    private List<AllOrderInfoListBean.UserOrderInfoList> userOrderInfoLists;
    /**
     * Host activity, cast in onAttach; the empty-state button finishes it.
     */
    private AllOrderListActivity allOrderListActivity;

    public TobepaidFragment(String text) {
        this.text = text;
    }
    public TobepaidFragment() {

    }


    @Override
    protected int setContentView() {
        // Registering here, before the view exists, lets Setfunction and editAddress receive
        // events; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return R.layout.fragment_all_orderlist;
    }

    @Override
    protected void finishCreateView(View rootView) {

        // context must be set before initData, which uses it for the layout manager, the adapter
        // and the preference lookups.
        context = getActivity();
        initData();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This cast requires the host to be an AllOrderListActivity; any other host throws
        // ClassCastException here.
        allOrderListActivity = (AllOrderListActivity) getActivity();
    }
    /**
     * Sets up the list once per view: a vertical layout manager, spacing of 8 between items, the
     * load-more listener, an adapter with the initial footer, and pull-to-refresh. No request is
     * made here; lazyLoad starts the first load.
     */
    private void initData() {
        userOrderInfoLists = new ArrayList<>();
        all_orderlist_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SpacesItemDecoration mSpacesItemDecoration = new SpacesItemDecoration(8);
        all_orderlist_loadrecylerview.addItemDecoration(mSpacesItemDecoration);
        all_orderlist_loadrecylerview.setOnLoadListener(this);
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
        allOrderListAdapter.setOnItemListener(this);
        all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        all_orderlist_autoSwipeRefreshLayout.setOnRefreshListener(this);

        // The empty-state button posts event type 10007 and then closes the host activity.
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
     * Requests page currentPage of pageSize rows as a JSON body. The request runs on the io
     * scheduler and its callbacks run on the main thread. Callers set currentPage and
     * isAbleLoading first; the callbacks read isAbleLoading again when the reply arrives.
     */
    private void getOrderList() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        stringObjectMap.put("currentPage", currentPage);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("showType", "1");
        String json = new Gson().toJson(stringObjectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),//数据类型为json格式，
                json);
        // Subscribing on io keeps the network call off the main thread; observeOn lets the
        // callbacks touch views directly.
        BaseRequest.getInstance().getApiServise().getOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<AllOrderInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderListDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseReponse<AllOrderInfoListBean> allOrderInfoListBeanBaseReponse) {
                        // A refresh clears the old rows before the data is checked, so even a
                        // reply without data leaves an empty list. A load-more first shows the
                        // footer with its progress bar, and setAdapter later replaces that state.
                        if (isAbleLoading) {
                            userOrderInfoLists.clear();
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                        } else {
                            reflashFooterView(1);
                            all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                        }
                        // With no data object, the spinner is already off, but the rows and footer
                        // stay as just set.
                        if (allOrderInfoListBeanBaseReponse.getData() == null) {
                            return;
                        }
                        if (allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList() != null) {
                            // Example: with totalPage 3, a refresh of page 1 adds up to 10 rows
                            // and sets footer state 0. Two load-mores then reach page 3, where
                            // setAdapter switches to state 2.
                            if (allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList().size()>0){
                                linGoShoppingNow.setVisibility(View.GONE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                totalPage = allOrderInfoListBeanBaseReponse.getData().getTotalPage();
                                userOrderInfoLists.addAll(allOrderInfoListBeanBaseReponse.getData().getUserOrderInfoList());
                                setAdapter();
                            }else {
                                // An empty page, like a missing list below, clears all rows and
                                // swaps the list area for the go-shopping panel.
                                linGoShoppingNow.setVisibility(View.VISIBLE);
                                all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                                userOrderInfoLists.clear();
                                setAdapter();
                            }

                        }  else {
                            linGoShoppingNow.setVisibility(View.VISIBLE);
                            all_orderlist_autoSwipeRefreshLayout.setVisibility(View.GONE);
                            userOrderInfoLists.clear();
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 401 is detected only by that text appearing in the exception message.
                        // Other errors stop the spinner; a failed load-more steps the page back.
                        if (e.getMessage() != null && e.getMessage().contains("401")){
                            showNologinDialog("登录失效，请重新登录");
                        }
                        // Stepping back lets the next onLoad request the same page again. Example:
                        // a failed page 2 returns currentPage to 1, and the next scroll raises it
                        // to 2 again.
                        if (!isAbleLoading) {
                            currentPage--;
                            reflashFooterView(0);
                        }
                        // The spinner is stopped here because onComplete does not run after an
                        // error.
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Two-button dialog titled with s. Confirming opens LoginActivity, posts event type 10009 and
     * closes the dialog; cancelling only closes it.
     */
    private void showNologinDialog(String s) {
        CommonDialog mCommonDialog=new CommonDialog(context);
        mCommonDialog.setMessage("是否前往登录界面").setTitle(s).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String string) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                MessageIntEvent messageIntEvent=new MessageIntEvent();
                messageIntEvent.setType(10009);
                EventBus.getDefault().post(messageIntEvent);
                mCommonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                mCommonDialog.dismiss();
            }
        }).show();
    }

    /**
     * Order targeted by the next address edit or cancel confirmation; Setfunction and onCancle
     * both overwrite it, and the last write is the one used.
     */
    private String orderNo;

    /**
     * Any String posted on EventBus is stored as the order number. It must arrive before the
     * matching OrderAddressListBean for editAddress to update that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(String string) {
        orderNo = string;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAddress(OrderAddressListBean orderAddressListBean) {
        // Uses the orderNo held at the moment the address event arrives.
        updateShippingAddress(orderNo, orderAddressListBean);
    }

    /**
     * Sends the new recipient name, phone and address for orderNo. A "200" code reloads page 1 as
     * a refresh; any other code shows the server message in a toast, and an error shows its
     * message.
     */
    private void updateShippingAddress(String orderNo, OrderAddressListBean orderAddressListBean) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        stringObjectMap.put("orderNo", orderNo);
        stringObjectMap.put("reciveName", orderAddressListBean.getName());
        stringObjectMap.put("recivePhone", orderAddressListBean.getMobile());
        // The address is province, city, area and detail joined with no separator between them.
        stringObjectMap.put("reciveAddress", orderAddressListBean.getProvince() + orderAddressListBean.getCity() + orderAddressListBean.getArea() + orderAddressListBean.getAddressDetail());
        String json = new Gson().toJson(stringObjectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),//数据类型为json格式，
                json);
        BaseRequest.getInstance().getApiServise().updateShippingAddress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> addOrderCaptainsReponseBaseReponse) {
                        // The code is compared as text, so only the exact string "200" counts as
                        // success.
                        if (addOrderCaptainsReponseBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(context, "修改地址成功");
                            isAbleLoading = true;
                            currentPage = 1;
                            getOrderList();
                        } else {
                            ToastUtil.makeText(context, "" + addOrderCaptainsReponseBaseReponse.getMsg());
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


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        //在此方法中请求网络获取数据，更新数据列表
        Log.i("Api", "tobe");
       // Takes the same path as pull-to-refresh: page 1, with the returned rows replacing the
       // current ones.
       onRefresh();
    }

    /**
     * 停止请求网络或者获取数据
     */
    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    /**
     * 刷新footview的状态
     */
    private void reflashFooterView(int what) {
        switch (what) {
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
        }
        // The null check covers calls made before initData has built the adapter.
        if (allOrderListAdapter != null)
            allOrderListAdapter.reflushFooterData(footerData);
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        Log.i("Api", "tobe2");
        if (allOrderListAdapter == null) {
            allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
            all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
        } else {
            Log.i("Api", "tobe3");
            allOrderListAdapter.notifyDataSetChanged();
        }
        if (userOrderInfoLists != null && userOrderInfoLists.size() > 0) {
            // An exact comparison: for example, currentPage 2 of totalPage 3 keeps state 0 so that
            // onLoad can fetch page 3.
            if (currentPage == totalPage) {
                reflashFooterView(2);
            } else {
                reflashFooterView(0);
            }
        } else {
            reflashFooterView(-1);
        }
    }

    /**
     * Resets paging so that the next reply replaces every row.
     */
    @Override
    public void onRefresh() {
        isAbleLoading = true;
        currentPage = 1;
        getOrderList();
    }

    /**
     * Called by the list's load listener. isAbleLoading is cleared even when no request follows.
     * Example: with currentPage 3 and totalPage 3, no request is made and the footer goes to state
     * 2.
     */
    @Override
    public void onLoad() {
        isAbleLoading = false;
        if (totalPage > currentPage) {
            currentPage++;
            getOrderList();
        } else {
            reflashFooterView(2);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views are released stops a late order-list reply from using them;
        // unregistering stops event delivery to this instance.
        orderListDisposables.clear();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels orderNo. On a "200" code it shows a toast, posts event type 60006 and reloads page 1
     * as a refresh. Otherwise, or on an error, it shows the message in a toast.
     */
    private void userCancelOrder(String orderNo) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        stringObjectMap.put("orderNo", orderNo);
        String json = new Gson().toJson(stringObjectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),//数据类型为json格式，
                json);
        BaseRequest.getInstance().getApiServise().userCancelOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> addOrderCaptainsReponseBaseReponse) {
                        if (addOrderCaptainsReponseBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(context, "取消订单成功");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            isAbleLoading = true;
                            currentPage = 1;
                            getOrderList();
                        } else {
                            ToastUtil.makeText(context, "" + addOrderCaptainsReponseBaseReponse.getMsg());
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

    /**
     * Confirmation dialog whose positive button reads the orderNo field at click time, not when
     * the dialog was opened.
     */
    private void initDialog(String text) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(text).setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String string) {
                userCancelOrder(orderNo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Adapter callback for cancelling: it stores the order number and asks for confirmation.
     * Nothing is sent until the positive button is pressed.
     */
    @Override
    public void onCancle(String s) {
        orderNo = s;
        initDialog("是否取消当前订单");
    }

    @Override
    public void onDel(String s) {

    }

    @Override
    public void onSure(String s) {

    }

    /**
     * Passes the whole order row to the after-sale screen under the extra key UserOrderInfoList.
     * putExtra accepts it only as a Serializable or Parcelable.
     */
    @Override
    public void OnReback(AllOrderInfoListBean.UserOrderInfoList noMLoderDetail) {
        Intent intent = new Intent(context, ApplyForAfterSaleActivity.class);
        intent.putExtra("UserOrderInfoList",noMLoderDetail);
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int round) {

    }
}
