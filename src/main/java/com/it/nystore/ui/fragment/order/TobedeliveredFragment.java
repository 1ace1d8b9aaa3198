/*
 * Shows one user's orders of showType "2" as a paged pull-to-refresh list, or a go-shopping panel
 * when the server returns none. onRefresh and onLoad set the shared paging state (currentPage,
 * isAbleLoading) and then call getOrderList, whose observer either replaces or appends to
 * userOrderInfoLists. setAdapter then picks the footer state by comparing currentPage with
 * totalPage. EventBus registration starts in setContentView and ends in onDestroyView, where
 * pending requests are also cleared. lazyLoad and a "refreshappy" event both reload from page 1.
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
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;
import com.it.nystore.wiget.recyclerview.SpacesItemDecoration;

import io.reactivex.Observable;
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
 * Serves as the list's load-more listener, the swipe layout's refresh listener and the adapter's
 * item listener; of the item callbacks only OnReback has a body.
 */
public class TobedeliveredFragment extends LazyLoadFragment
    implements RecyclerViewScrollListener.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener,
        AllOrderListAdapter.OnItemListener {
  private Context context;
  private AllOrderListAdapter allOrderListAdapter;
  @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
  AutoSwipeRefreshLayout all_orderlist_autoSwipeRefreshLayout;

  @BindView(R.id.all_orderlist_loadrecylerview)
  LoadRecyclerView all_orderlist_loadrecylerview;

  @BindView(R.id.btn_go_shopping_now)
  Button btnGoShoppingNow;

  @BindView(R.id.lin_go_shopping_now)
  LinearLayout linGoShoppingNow;

  /**
   * Collects each order request's subscription so onDestroyView can drop pending ones before the
   * views they would touch are gone.
   */
  private final CompositeDisposable orderListDisposables = new CompositeDisposable();
  /**
   * Page number is 1-based and is sent to the server as is.
   */
  private int currentPage = 1;
  private int pageSize = 10;
  /**
   * True means the next response replaces the list (refresh); false means it is appended (load
   * more).
   */
  private boolean isAbleLoading = true;
  /**
   * Updated only from a non-empty response; starting at 1 means an onLoad before any data arrives
   * requests nothing.
   */
  private int totalPage = 1;

  private LinearLayoutManager mLinearLayoutManager;
  private List<AllOrderInfoListBean.UserOrderInfoList> userOrderInfoLists;
  private FooterData footerData;
  private AllOrderListActivity allOrderListActivity;
  private String string;

  private ProgressBar progressBar;
  private TextView textView;
  private Button button;

  public TobedeliveredFragment() {}

  public TobedeliveredFragment(String string) {

    this.string = string;
  }

  @Override
  protected int setContentView() {
    // The matching unregister is in onDestroyView, so registration follows the view's lifetime
    // rather than the fragment's.
    EventBus.getDefault().register(this);
    return R.layout.fragment_all_orderlist;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear disposes the current requests but leaves the container usable for a view created
    // later, which dispose would not.
    orderListDisposables.clear();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void finishCreateView(View view) {
    context = getActivity();
    initData();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The cast fails with ClassCastException unless the host is AllOrderListActivity; the
    // go-shopping button later uses this reference to close it.
    allOrderListActivity = (AllOrderListActivity) getActivity();
  }

  private void initData() {
    // The adapter keeps this same list, and later code mutates it in place before
    // notifyDataSetChanged, so the reference must not be reassigned.
    userOrderInfoLists = new ArrayList<>();
    all_orderlist_loadrecylerview.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(8);
    all_orderlist_loadrecylerview.addItemDecoration(spacesItemDecoration);
    all_orderlist_loadrecylerview.setOnLoadListener(this);
    // The footer starts hidden, with the pre-load title.
    footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
    allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
    allOrderListAdapter.setOnItemListener(this);
    all_orderlist_autoSwipeRefreshLayout.setOnRefreshListener(this);
    all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
    btnGoShoppingNow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            MessageIntEvent messageIntEvent = new MessageIntEvent();
            // Posts an event of type 10007 to other subscribers, then closes the host activity.
            messageIntEvent.setType(10007);
            EventBus.getDefault().post(messageIntEvent);
            allOrderListActivity.finish();
          }
        });
  }

  private void getOrderList() {
    Map<String, Object> stringObjectMap = new HashMap<>();
    // The uid comes from shared preferences, defaulting to "" when absent; Gson turns the map into
    // a JSON object such as currentPage 2, pageSize 10, with key order not fixed because it is a
    // HashMap.
    stringObjectMap.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
    stringObjectMap.put("currentPage", currentPage);
    stringObjectMap.put("pageSize", pageSize);
    stringObjectMap.put("showType", "2");
    Gson gson = new Gson();
    String s = gson.toJson(stringObjectMap);
    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
    Observable<BaseReponse<AllOrderInfoListBean>> getorderListObservable =
        BaseRequest.getInstance().getApiServise().getOrderList(requestBody);
    // The request runs on the IO scheduler, and results come back on the main thread because the
    // observer touches views.
    getorderListObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<BaseReponse<AllOrderInfoListBean>>() {
              @Override
              public void onSubscribe(Disposable d) {
                orderListDisposables.add(d);
              }

              @Override
              public void onNext(BaseReponse<AllOrderInfoListBean> allOrderInfoListBean) {
                // The refresh or load-more branch runs before the data is checked, so the spinner
                // stops even for an empty or null body; setAdapter later overrides the footer
                // state chosen here.
                if (isAbleLoading) {
                  userOrderInfoLists.clear();
                  all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                  reflashFooterView(0);
                } else {
                  reflashFooterView(1);
                  all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
                }
                // With no data the method returns with no adapter update, even though a refresh
                // has already cleared the list.
                if (allOrderInfoListBean.getData()==null){
                  return;
                }
                if (allOrderInfoListBean.getData().getUserOrderInfoList() != null) {
                  if (allOrderInfoListBean.getData().getUserOrderInfoList().size() > 0) {
                    linGoShoppingNow.setVisibility(View.GONE);
                    all_orderlist_autoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    // totalPage is taken only from a non-empty page.
                    totalPage = allOrderInfoListBean.getData().getTotalPage();
                    userOrderInfoLists.addAll(allOrderInfoListBean.getData().getUserOrderInfoList());
                    setAdapter();

                  } else {
                    // An empty page, on refresh or load-more alike, clears every loaded order and
                    // swaps the list for the go-shopping panel.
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
                // Session expiry is detected only by "401" appearing in the exception message.
                // Other errors stop the refresh spinner; a failed load-more steps the page back.
                if (e.getMessage() != null && e.getMessage().contains("401")) {
                  showNologinDialog("登录失效，请重新登录");
                }
                // Example: a load-more for page 3 fails, so currentPage goes back to 2 and the
                // next onLoad asks for page 3 again.
                if (!isAbleLoading && currentPage > 1) {
                  --currentPage;
                  reflashFooterView(0);
                }
                all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
              }

              @Override
              public void onComplete() {
                all_orderlist_autoSwipeRefreshLayout.setRefreshing(false);
              }
            });
  }

  /** 提示登录的dialog */
  private void showNologinDialog(String strmsg) {
    // Both buttons dismiss the dialog; the positive one also opens LoginActivity and posts an
    // event of type 10009.
    CommonDialog commonDialog = new CommonDialog(context);
    commonDialog
        .setMessage("是否前往登录界面")
        .setTitle(strmsg)
        .setSingle(false)
        .setOnClickBottomListener(
            new CommonDialog.OnClickBottomListener() {

              @Override
              public void onPositiveClick(String str_input) {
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
            })
        .show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(String string) {
    // Only the exact string "refreshappy" triggers a reload, from page 1.
    if (string.equals("refreshappy")) {
      onRefresh();
    }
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
   * Footer codes: 0 is idle with the pre-load title, 1 shows the progress bar with the loading
   * title, and 2 and -1 both hide the footer with the complete title. Any other code leaves
   * footerData unchanged but still pushes it to the adapter.
   */
  private void reflashFooterView(int i) {
    switch (i) {
      case 0:
        all_orderlist_loadrecylerview.setLoading(false);
        footerData.setShowProgressBar(false);
        footerData.setShowFooter(true);
        footerData.setTitle(getResources().getString(R.string.load_more_before));
        break;
      case 2:
        all_orderlist_loadrecylerview.setLoading(false);
        footerData.setShowProgressBar(false);
        footerData.setShowFooter(false);
        footerData.setTitle(getResources().getString(R.string.load_more_complete));
        break;
      case 1:
        all_orderlist_loadrecylerview.setLoading(false);

        footerData.setShowProgressBar(true);
        footerData.setShowFooter(true);
        footerData.setTitle(getResources().getString(R.string.load_more));
        break;
      case -1:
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

  /**
   * Example with totalPage 3: at currentPage 3 the footer goes to state 2; at currentPage 2 it
   * goes to state 0; with an empty list it goes to -1.
   */
  private void setAdapter() {
    // The adapter is normally created in initData, so this branch only builds it if that has not
    // run.
    if (allOrderListAdapter == null) {
      allOrderListAdapter = new AllOrderListAdapter(context, userOrderInfoLists, footerData);
      all_orderlist_loadrecylerview.setAdapter(allOrderListAdapter);
    } else {
      allOrderListAdapter.notifyDataSetChanged();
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
    isAbleLoading = true;
    currentPage = 1;
    getOrderList();
  }

  @Override
  public void onLoad() {
    isAbleLoading = false;
    // Example: with totalPage 3 and currentPage 3 no request is sent, and the footer switches to
    // the complete state.
    if (totalPage > currentPage) {
      ++currentPage;
      getOrderList();
    } else {
      reflashFooterView(2);
    }
  }

  @Override
  public void onDel(String deleteId) {}

  @Override
  public void onSure(String sureId) {}

  @Override
  public void onCancle(String cancelId) {}

  @Override
  public void onClick(View view, int position) {}

  @Override
  public void OnReback(AllOrderInfoListBean.UserOrderInfoList item) {
    Intent intent = new Intent(context, ApplyForAfterSaleActivity.class);
    intent.putExtra("UserOrderInfoList", item);
    startActivity(intent);
  }
}
