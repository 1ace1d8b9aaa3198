/*
 * Shows a user's income records in two lists that take turns on screen, switched by tab. The all,
 * extension and shares tabs page through points bills in a RecyclerView with pull-to-refresh and
 * load-more, and filter each returned page by payment kind on the device. The equity dividends tab
 * fills a sticky-header list with one month of dividend records and loads earlier months as the
 * user keeps scrolling. currentPage, totalCount and isAbleLoading drive paging and the footer for
 * the bills, and datayear holds the "yyyy-MM" month that the dividend requests use. Both requests
 * run on the IO scheduler and deliver their results on the main thread.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.UserPointsListAdapter;
import com.it.nystore.adapter.bill.AdapterWrapper;
import com.it.nystore.adapter.bill.StickyListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.DividendsUserBillListBean;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.UserPointsBillListBean;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.wiget.bill.StickyListHeadersListView;
import com.it.nystore.wiget.dialog.DateTimeWheelDialog;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.MyLinearLayoutManager;
import com.it.nystore.wiget.recyclerview.RecyclerViewScrollListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Listens to both lists: header clicks, item clicks and load-more for the sticky list, and
 * load-more and refresh for the RecyclerView.
 */
public class TotalIncomeDetailsActivity extends BaseActivity implements AdapterWrapper.OnHeaderClickListener,
        AdapterView.OnItemClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, StickyListHeadersListView.OnHeaderClickListener, RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout allOrderlistAutoSwipeRefreshLayout;
    @BindView(R.id.all_orderlist_loadrecylerview)
    LoadRecyclerView allOrderlistLoadrecylerview;
    @BindView(R.id.tv_promotion_income)
    TextView tv_promotion_income;
    @BindView(R.id.tv_equity_dividends)
    TextView tv_equity_dividends;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_extension)
    TextView tv_extension;
    @BindView(R.id.tv_shares)
    TextView tv_shares;
    @BindView(R.id.tv_benefit_sharing)
    TextView tvBenefitSharing;
    private Context mContext;
    /**
     * Set while a dividends request started by OnLoadingMore is pending, so further load-more
     * callbacks start no second request. loadingFinished clears it.
     */
    private boolean isLoading = false;
    private UserPointsListAdapter userPointsListAdapter;
    /**
     * Rows shown by userPointsListAdapter. They are cleared on refresh or tab change and added to
     * on load-more.
     */
    private List<UserPointsBillListBean.UserPointsBillListBeans> userPointsBillListBeans;
    /**
     * Single footer state object. reflashFooterView changes its flags and title and passes it back
     * to the adapter.
     */
    private FooterData footerData;
    @BindView(R.id.list_bill)
    StickyListHeadersListView stickyListHeadersListView;
    StickyListAdapter adapter;
    /**
     * Header beans for the sticky list. getDividendsUserBillList keeps exactly one entry here.
     */
    ArrayList<UserTotalIncomeBillBean> list;
    /**
     * Row records for the sticky list. The single header bean in list holds this same object.
     */
    ArrayList<UserTotalIncomeBillBean.ScoreRecordList> scoreRecordLists;
    private RelativeLayout moredata;
    private AnimationDrawable loadingAnimation;
    private View progressBarView;
    private LayoutInflater inflater;
    private TextView progressBarTextView;
    /**
     * Active tab code: "0" all, "2" extension, "12" shares, "24" equity dividends. Codes 2 and 12
     * choose which payment value passes the page filter, and 24 switches which list is visible.
     */
    private String types = "0";
    /**
     * Sent with every bills request. Together with currentPage and totalCount it decides whether
     * more pages remain.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1. Refresh, tab changes and a month pick reset it, onLoad raises it,
     * and onError lowers it again after a failed page.
     */
    private int currentPage = 1;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_available_credit)
    TextView tv_available_credit;
    /**
     * False marks a load-more request, whose page is added after the existing rows instead of
     * replacing them.
     */
    private boolean isAbleLoading = true;//是否是下拉刷新
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    @BindView(R.id.tv_total_equity_incomes)
    TextView tv_total_equity_incomes;

    @Override
    protected void initView() {
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    @Override
    protected void initData() {
        // The all tab starts highlighted, which matches the initial types "0".
        tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));

        // The empty-string prefix turns a missing extra into the text "null" rather than a null
        // argument.
        tv_available_credit.setText("" + getIntent().getStringExtra("is_jifen"));
        list = new ArrayList<>();
        scoreRecordLists = new ArrayList<>();
        adapter = new StickyListAdapter();
        // The adapter gets the list and scoreRecordLists objects that getDividendsUserBillList
        // later clears and refills before it calls notifyDataSetChanged.
        adapter.init(this, list, scoreRecordLists);
        inflater = LayoutInflater.from(this);
        // The inflated footer holds the progress view. OnLoadingMore starts its background
        // AnimationDrawable and loadingFinished stops it.
        moredata = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
        progressBarView = moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);
        loadingAnimation = (AnimationDrawable) progressBarView.getBackground();
        stickyListHeadersListView.addFooterView(moredata);
        stickyListHeadersListView.setAdapter(adapter);
        stickyListHeadersListView.setOnItemClickListener(this);
        stickyListHeadersListView.setOnHeaderClickListener(this);
        stickyListHeadersListView.setLoadingMoreListener(this);


        // Starts datayear at the current month with a zero pad. Calendar.MONTH counts from zero,
        // so index 2 gives m = "3" and datayear ends in "-03".
        Calendar calendar = Calendar.getInstance();
        String y = "" + calendar.get(Calendar.YEAR);
        String m = "" + (calendar.get(Calendar.MONTH) + 1);
        int mm = calendar.get(Calendar.MONTH) + 1;
        if (mm < 10) {
            datayear = y + "-0" + m;
        } else {
            datayear = y + "-" + m;
        }

        userPointsBillListBeans = new ArrayList<>();
        allOrderlistLoadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        allOrderlistLoadrecylerview.setOnLoadListener(this);
        // The footer starts hidden with the before-load title until the first response sets it.
        footerData = new FooterData(false, false, getResources().getString(R.string.load_more_before));
        userPointsListAdapter = new UserPointsListAdapter(mContext, userPointsBillListBeans, footerData);
        allOrderlistLoadrecylerview.setAdapter(userPointsListAdapter);
        allOrderlistLoadrecylerview.setOnLoadListener(this);
        allOrderlistLoadrecylerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        allOrderlistAutoSwipeRefreshLayout.setOnRefreshListener(this);
        // Loads the first page of all bills. Dividends load only when their tab is opened or a
        // month is picked.
        getUserScoreInfo();
    }

    /**
     * Maps a state code to the footer flags and title. Codes -1 to 2 also clear the RecyclerView
     * loading flag. -1 hides the footer, 0 shows the idle before-load title, 1 shows the progress
     * bar with the loading title, and 2 shows the complete title. Any other code leaves footerData
     * unchanged but still passes it to the adapter.
     */
    private void reflashFooterView(int code) {
        switch (code) {
            case -1:
                allOrderlistLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            case 0:
                allOrderlistLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_before));
                break;
            case 1:
                allOrderlistLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more));
                break;
            case 2:
                allOrderlistLoadrecylerview.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.load_more_complete));
                break;
            default:
                break;
        }
        if (userPointsListAdapter != null) {
            userPointsListAdapter.reflushFooterData(footerData);
        }
    }

    /**
     * Redraws the bills list and then picks the footer. An empty list gives -1; otherwise the rows
     * requested so far are compared with totalCount. With pageSize 20 on page 3, totalCount 45
     * gives 60 >= 45 and code 2, while totalCount 100 gives code 0.
     */
    private void setAdapter() {
        if (userPointsListAdapter == null) {
            userPointsListAdapter = new UserPointsListAdapter(mContext, userPointsBillListBeans, footerData);
            allOrderlistLoadrecylerview.setAdapter(userPointsListAdapter);
        } else {
            userPointsListAdapter.notifyDataSetChanged();
        }
        if (userPointsBillListBeans != null && userPointsBillListBeans.size() > 0) {
            if (currentPage * pageSize >= totalCount) {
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
        // Pull-to-refresh starts again from page 1 and marks the request as a replace, so onNext
        // clears the old rows first.
        isAbleLoading = true;
        currentPage = 1;
        getUserScoreInfo();
    }
/**
 * Zero until the first response that carries a list. Until then, onLoad only switches the footer
 * to complete.
 */
private int totalCount;
    @Override
    public void onLoad() {
        isAbleLoading = false;
        if (totalCount > currentPage * pageSize) {
            currentPage = currentPage +1;
            getUserScoreInfo();
        } else {
            reflashFooterView(2);
        }
    }

    /**
     * Ends a dividends load after either success or failure. It stops the footer animation, hides
     * the progress view and leaves the text shown, clears isLoading so OnLoadingMore can fetch
     * again, and redraws the sticky list.
     */
    private void loadingFinished() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        progressBarView.setVisibility(View.INVISIBLE);
        progressBarTextView.setVisibility(View.VISIBLE);

        isLoading = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds and shows the month picker. The range runs from midnight on the first day of a fixed
     * start year to today's month, day and time in a fixed later year. datetype 1 to 4 maps to
     * configShowUI values 0 to 3, and any other value keeps 4.
     */
    private DateTimeWheelDialog showDialogs(int datetype) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, 2020);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        Date startDate = startCalendar.getTime();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, 2030);
        Date endDate = endCalendar.getTime();
        DateTimeWheelDialog timeWheelDialog = new DateTimeWheelDialog(mContext);
        timeWheelDialog.show();
        timeWheelDialog.setTitle("选择时间");
        int type = 4;
        switch (datetype) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
        }
        timeWheelDialog.configShowUI(type);
        timeWheelDialog.setCancelButton("取消", null);
        timeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date selectedDate) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                datayear = format.format(selectedDate);
                isAbleLoading = true;
                currentPage = 1;
                getUserScoreInfo();
                getDividendsUserBillList(datayear);
                return false;
            }
        });
        timeWheelDialog.setDateArea(startDate, endDate, true);
        timeWheelDialog.updateSelectedDate(new Date());
        return timeWheelDialog;
    }

    /**
     * Requests one page of points bills. The body carries only uid, pageSize and currentPage.
     * Neither types nor datayear is sent, so the tab filter is applied to each returned page in
     * onNext.
     */
    private void getUserScoreInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        String toJson = new Gson().toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        BaseRequest.getInstance().getApiServise().getUserPointsBillList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserPointsBillListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UserPointsBillListBean> baseReponse) {
                        // Only a "200" code with non-null data changes anything. This observer
                        // ignores every other response.
                        if (baseReponse.getCode().equals("200")) {
                            if (baseReponse.getData() != null) {
                                // A refresh clears the old rows before the new page is added. A
                                // load-more keeps them and shows the progress footer until
                                // setAdapter replaces it.
                                if (isAbleLoading) {
                                    Log.i("api", "cdd");
                                    userPointsBillListBeans.clear();
                                    allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
                                    reflashFooterView(0);
                                } else {
                                    reflashFooterView(1);
                                    allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
                                }
                                // The totals are updated from every response with data, even when
                                // its list is null.
                                tv_promotion_income.setText(baseReponse.getData().getTotalCome());
                                tvBenefitSharing.setText(baseReponse.getData().getTotalOut());
                                if (baseReponse.getData().getUserPointsBillList() != null) {
                                    // totalCount is the server's count. setAdapter and onLoad
                                    // compare it with the number of rows requested so far to
                                    // decide whether more pages exist.
                                    totalCount = baseReponse.getData().getTotalCount();
                                    // The shares tab keeps rows with payment 1 and the extension
                                    // tab keeps rows with payment 2; other tabs keep every row. A
                                    // filtered page can therefore add fewer than pageSize rows
                                    // while paging still counts server rows.
                                    if (types.equals("12")) {

                                        for (UserPointsBillListBean.UserPointsBillListBeans bean : baseReponse.getData().getUserPointsBillList()) {
                                            if (bean.getPayment() == 1) {
                                                userPointsBillListBeans.add(bean);
                                            }
                                        }
                                    } else if (types.equals("2")) {
                                        for (UserPointsBillListBean.UserPointsBillListBeans bean : baseReponse.getData().getUserPointsBillList()) {
                                            if (bean.getPayment() == 2) {
                                                userPointsBillListBeans.add(bean);
                                            }
                                        }
                                    } else {
                                        userPointsBillListBeans.addAll(baseReponse.getData().getUserPointsBillList());
                                    }
                                    setAdapter();
                                } else {
                                    // A null list empties the bills, and setAdapter then hides the
                                    // footer with code -1.
                                    userPointsBillListBeans.clear();
                                    setAdapter();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the pull-to-refresh spinner. A failed page load
                        // also steps the page number back and resets the footer for a retry.
                        allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
                        if (!isAbleLoading && currentPage > 1) {
                            currentPage = currentPage - 1;
                            reflashFooterView(0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches dividend records for one "yyyy-MM" month with the fixed type "24". They replace the
     * rows of the sticky list, one row each, under a header with the month's income and spending.
     */
    private void getDividendsUserBillList(String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("searchDate", data);
        map.put("type", "24");
        String toJson = new Gson().toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        BaseRequest.getInstance().getApiServise().getDividendsUserBillList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<DividendsUserBillListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<DividendsUserBillListBean> baseReponse) {
                        // Null data leaves the current rows as they are. loadingFinished still
                        // runs below.
                        if (baseReponse.getData() != null) {
                            list.clear();
                            scoreRecordLists.clear();
                            tv_total_equity_incomes.setText(baseReponse.getData().getTotalDividends());
                            // One header bean per month carries the income and pay sums. Its
                            // record list is the shared scoreRecordLists, so the rows added after
                            // list.add still belong to it.
                            UserTotalIncomeBillBean bean = new UserTotalIncomeBillBean();
                            bean.setMonthIncome(baseReponse.getData().getIncomeSum());
                            bean.setMonthPay(baseReponse.getData().getPaySum());
                            bean.setScoreRecordList(scoreRecordLists);
                            list.add(bean);
                            List<DividendsUserBillListBean.ResultList> resultLists = baseReponse.getData().getResultList();
                            // A response with data but no result list adds no rows.
                            for (DividendsUserBillListBean.ResultList task : resultLists != null ? resultLists : new ArrayList<DividendsUserBillListBean.ResultList>()) {
                                // Each dividend record becomes one row with its created time, a
                                // fixed label and the dividend amount as the consumed value.
                                UserTotalIncomeBillBean.ScoreRecordList scoreRecordList = new UserTotalIncomeBillBean.ScoreRecordList();
                                scoreRecordList.setCreatedTime(task.getCreatedTime());
                                scoreRecordList.setType("今日股权分红额度");
                                scoreRecordList.setConsumeIntegral(task.getDividendsAmount());
                                scoreRecordLists.add(scoreRecordList);
                            }
                            adapter.notifyDataSetChanged();

                        }
                        // Runs for data and null data alike, and onError does the same, so
                        // isLoading is cleared after each response or failure.
                        loadingFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingFinished();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void OnLoadingMore() {
        progressBarView.setVisibility(View.VISIBLE);
        progressBarTextView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        if (!isLoading) {
            isLoading = true;
            // step datayear ("yyyy-MM") back by one month
            String substring = datayear.substring(5, datayear.length());
            Log.i("Api", "ces" + substring);
            if (substring.contains("0")) {
                if (substring.equals("10")) {
                    datayear = datayear.substring(0, 4) + "-0" + (Integer.parseInt(substring) - 1);
                } else {
                    String replace = substring.replace("0", "");
                    // Only 01 reduces to "1" once its zero is removed, so only January wraps to
                    // the previous year.
                    if (replace.equals("1")) {
                        datayear = (Integer.parseInt(datayear.substring(0, 4)) - 1) + "-" + "12";
                    } else {
                        datayear = datayear.substring(0, 4) + "-0" + (Integer.parseInt(replace) - 1);
                    }

                }
            } else {
                datayear = datayear.substring(0, 4) + "-" + (Integer.parseInt(substring) - 1);
            }
            getDividendsUserBillList(datayear);
        }
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View headerView, int itemPosition, long headerId, boolean currentlySticky) {
        Toast.makeText(this, "header-list" + headerId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the tapped position in a toast.
        Toast.makeText(this, "item" + position, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onHeaderClick(View v, int itemPosition, long headerId) {

        Toast.makeText(this, "header" + headerId, Toast.LENGTH_SHORT).show();

    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_screen, R.id.tv_shares, R.id.tv_extension, R.id.tv_equity_dividends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The bills tabs start again at page 1 with an empty list before the request, so
                // rows from the previous filter are not kept.
                types = "0";
                currentPage = 1;
                userPointsBillListBeans.clear();
                initDataTime();
                getUserScoreInfo();
                tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_extension.setTextColor(getResources().getColor(R.color.black));
                tv_shares.setTextColor(getResources().getColor(R.color.black));
                tv_equity_dividends.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_screen:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The screen button opens the picker with datetype 2, which showDialogs maps to
                // configShowUI(1).
                dateTimeWheelDialog = showDialogs(2);
                dateTimeWheelDialog.show();
                break;
            case R.id.tv_extension:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                currentPage = 1;
                userPointsBillListBeans.clear();
                types = "2";
                initDataTime();
                getUserScoreInfo();
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_extension.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_shares.setTextColor(getResources().getColor(R.color.black));
                tv_equity_dividends.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_shares:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                currentPage = 1;
                userPointsBillListBeans.clear();
                types = "12";
                initDataTime();
                getUserScoreInfo();
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_extension.setTextColor(getResources().getColor(R.color.black));
                tv_shares.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_equity_dividends.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_equity_dividends:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // This tab loads this month's dividend records into the sticky list and keeps
                // currentPage unchanged.
                initDataTime();
                // The visibility switch below reads this value, so setting it here is what brings
                // up the sticky list.
                types = "24";
                getDividendsUserBillList(datayear);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_extension.setTextColor(getResources().getColor(R.color.black));
                tv_shares.setTextColor(getResources().getColor(R.color.black));
                tv_equity_dividends.setTextColor(getResources().getColor(R.color.limegreen_65));
                break;
        }
        // The dividends tab shows the sticky list in place of the points bills.
        boolean dividends = types.equals("24");
        stickyListHeadersListView.setVisibility(dividends ? View.VISIBLE : View.GONE);
        allOrderlistAutoSwipeRefreshLayout.setVisibility(dividends ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets datayear to the current month with the same zero pad that initData uses.
     */
    private void initDataTime() {
        Calendar calendar = Calendar.getInstance();
        String y = "" + calendar.get(Calendar.YEAR);
        String m = "" + (calendar.get(Calendar.MONTH) + 1);
        int mm = calendar.get(Calendar.MONTH) + 1;
        if (mm < 10) {
            datayear = y + "-0" + m;
        } else {
            datayear = y + "-" + m;
        }
    }

    /**
     * The month sent as searchDate for dividends. It is set from today or from the picker and
     * stepped back by OnLoadingMore.
     */
    private String datayear;
    /**
     * Holds the picker last opened from the screen button. Each open replaces it.
     */
    DateTimeWheelDialog dateTimeWheelDialog = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the BindView fields and the OnClick handler of this activity.
        ButterKnife.bind(this);

    }

}
