/*
 * Shows a user's income and expenditure records one month at a time, with overall totals, in a
 * list grouped under a header per month. Every fetch goes through getUserTotalIncomeBill, which
 * posts the uid, a "yyyy-MM" month and a payment filter as JSON, then on the main thread turns the
 * reply into header-plus-record rows for RecyclerViewAdapter. The filter tabs and the month picker
 * reset paging and request a month afresh, while onLoad steps datayear back one month each time
 * the list reaches its end, up to five times, and appends each reply. The flags isLoading,
 * isselect and is_select are set before a request and read when its reply arrives, and they decide
 * whether rows are replaced or appended and whether paging is allowed.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.RecyclerViewAdapter;
import com.it.nystore.adapter.StickHeaderDecoration;
import com.it.nystore.adapter.bill.StickyListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.FooterData;
import com.it.nystore.bean.GroupNameListBean;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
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
 * Serves as both the end-of-list load listener and the pull-to-refresh listener for its own views;
 * ButterKnife fills the bound fields, and onViewClicked receives the back, tab and picker clicks.
 */
public class TotalNewHistoricalRevenueActivity extends BaseActivity implements RecyclerViewScrollListener.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.autoSwipeRefreshLayout)
    AutoSwipeRefreshLayout autoSwipeRefreshLayout;
    @BindView(R.id.tv_total_revenue)
    TextView tv_total_revenue;
    @BindView(R.id.tv_total_history)
    TextView tv_total_history;
    @BindView(R.id.tv_total_expenditure)
    TextView tv_total_expenditure;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_expenditure)
    TextView tv_expenditure;
    @BindView(R.id.loadrecylerview)
    LoadRecyclerView loadrecylerview;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    /**
     * One bill bean per month received, cleared on a fresh load and appended to while paging; an
     * empty month adds a synthesized bean with zero sums.
     */
    ArrayList<UserTotalIncomeBillBean> list;
    /**
     * Flat list of every record received, shared with StickyListAdapter together with list; each
     * reply adds to it.
     */
    ArrayList<UserTotalIncomeBillBean.ScoreRecordList> scoreRecordLists;
    StickyListAdapter adapter;
    /**
     * True from the moment onLoad starts a page request until loadingFinished runs; onNext reads
     * it to choose between replacing and appending.
     */
    private boolean isLoading = false;
    /**
     * Set by a tab click or a picked month so that the next reply clears groupNameListBeans before
     * adding its rows; onNext resets it once used.
     */
    private boolean isselect = false;
    private boolean ishauxuan = false;
    private FooterData footerData;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RelativeLayout moredata;
    private View progressBarView;
    private TextView progressBarTextView;
    private AnimationDrawable loadingAnimation;
    private LayoutInflater inflater;
    /**
     * Month being requested, kept as "yyyy-MM" with a two-digit month, because onLoad parses it by
     * character position.
     */
    private String datayear;
    /**
     * Counts onLoad calls since the last tab click or picked month; calls after the fifth return
     * without fetching.
     */
    private int addcount;
    /**
     * Payment filter sent with every request: empty for all, "2" for income and "1" for
     * expenditure; paging and the month picker reuse it.
     */
    private String payType;
    private boolean scrollFlag = false;
    private int totalCount;
    private int lastVisibleItemPosition;
    private Context mContext;
    DateTimeWheelDialog dateTimeWheelDialog = null;
    /**
     * Rows shown by RecyclerViewAdapter, one per record, each carrying the header text of its
     * month.
     */
    private List<GroupNameListBean> groupNameListBeans;
    /**
     * True after a month is picked in the dialog, which stops onLoad from paging; any tab click
     * sets it back to false.
     */
    private boolean is_select =false;

    /**
     * Every branch except back ignores a click that ClickUtil reports as too fast. Each tab
     * restarts at the current month with paging enabled and colours itself as selected; the picker
     * keeps the current payType.
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_profit, R.id.tv_expenditure, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_screen:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                dateTimeWheelDialog = showDialogs(2);
                dateTimeWheelDialog.show();
                break;
            case R.id.tv_all:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addcount = 0;
                // Calendar.MONTH is zero-based, so one is added; months below 10 get a leading
                // zero, for example month 3 yields "-03", keeping the "yyyy-MM" shape that onLoad
                // parses.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                if (month < 10) {
                    datayear = year + "-" + "0" + month;
                } else {
                    datayear = year + "-" + month;
                }
                // isselect makes the coming reply drop the old rows; is_select false lets
                // scrolling page back again.
                isselect = true;
                is_select =false;
                payType = "";
                getUserTotalIncomeBill("", datayear);
                tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_profit.setTextColor(getResources().getColor(R.color.black));
                tv_expenditure.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_profit:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addcount = 0;
                isselect = true;
                is_select =false;
                Calendar cal_1 = Calendar.getInstance();
                int year_1 = cal_1.get(Calendar.YEAR);
                int month_1 = cal_1.get(Calendar.MONTH) + 1;
                if (month_1 < 10) {
                    datayear = year_1 + "-" + "0" + month_1;
                } else {
                    datayear = year_1 + "-" + month_1;
                }
                // Stored in payType so that later pages and a picked month keep the income filter.
                payType = "2";
                getUserTotalIncomeBill("2", datayear);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_profit.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_expenditure.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_expenditure:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addcount = 0;
                isselect = true;
                is_select =false;
                Calendar cal_1_1 = Calendar.getInstance();
                int year_1_1 = cal_1_1.get(Calendar.YEAR);
                int month_1_1 = cal_1_1.get(Calendar.MONTH) + 1;
                if (month_1_1 < 10) {
                    datayear = year_1_1 + "-" + "0" + month_1_1;
                } else {
                    datayear = year_1_1 + "-" + month_1_1;
                }
                // Stored in payType so that later pages and a picked month keep the expenditure
                // filter.
                payType = "1";
                getUserTotalIncomeBill("1", datayear);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_profit.setTextColor(getResources().getColor(R.color.black));
                tv_expenditure.setTextColor(getResources().getColor(R.color.limegreen_65));
                break;
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_new_total_historical_revenue;
    }

    @Override
    protected void initView() {
        // The activity is kept as mContext for the adapters, the dialog and the preference lookup.
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));

        groupNameListBeans = new ArrayList<>();
        list = new ArrayList<>();
        scoreRecordLists = new ArrayList<>();
        // StickyListAdapter holds the same list and scoreRecordLists objects, so later changes to
        // them appear when loadingFinished calls notifyDataSetChanged.
        adapter = new StickyListAdapter();
        adapter.init(this, list, scoreRecordLists);
        loadrecylerview.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        loadrecylerview.setOnLoadListener(this);
        loadrecylerview.addItemDecoration(new StickHeaderDecoration(this));

        // A single FooterData object is reused; reflashFooterView changes its fields and pushes it
        // to RecyclerViewAdapter.
        footerData =
                new FooterData(false, false, getResources().getString(R.string.load_more_before));

        inflater = LayoutInflater.from(this);
        autoSwipeRefreshLayout.setOnRefreshListener(this);

        // The footer progress views come from a separately inflated layout; the cast requires its
        // progress bar background to be an AnimationDrawable, which onLoad starts and
        // loadingFinished stops.
        moredata = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
        progressBarView = (View) moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);
        loadingAnimation = (AnimationDrawable) progressBarView.getBackground();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        if (month < 10) {
            datayear = year + "-" + "0" + month;
        } else {
            datayear = year + "-" + month;
        }

        payType = "";
        getUserTotalIncomeBill("", datayear);
    }


    /**
     * Called after every response and after a failed request; it resets isLoading so the next
     * scroll can page again.
     */
    private void loadingFinished() {
        if (loadingAnimation != null) {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
        progressBarView.setVisibility(View.INVISIBLE);
        progressBarTextView.setVisibility(View.GONE);
        isLoading = false;

        // Refreshes StickyListAdapter, which reads list and scoreRecordLists.
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds the month picker: tags 1 to 4 select display modes 0 to 3 and any other tag selects
     * 4, so the tag 2 passed by onViewClicked gives mode 1. The dialog is shown here, before it is
     * configured.
     */
    private DateTimeWheelDialog showDialogs(int tag) {

        // The lower bound is midnight on the first of January of a fixed year; the upper bound is
        // the current moment moved into a fixed later year.
        Calendar calendar = Calendar.getInstance();  //minDate
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date minDate = calendar.getTime();

        Calendar calendar_type = Calendar.getInstance();
        calendar_type.set(Calendar.YEAR, 2030); //maxDate
        Date maxDate = calendar_type.getTime();

        final DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(mContext);
        dateTimeWheelDialog.show();
        dateTimeWheelDialog.setTitle("选择时间");

        //配置显示内容
        int showType = 4;
        switch (tag) {
            case 1:
                showType = 0;
                break;
            case 2:
                showType = 1;
                break;
            case 3:
                showType = 2;
                break;
            case 4:
                showType = 3;
                break;
        }
        dateTimeWheelDialog.configShowUI(showType);


        dateTimeWheelDialog.setCancelButton("取消", null);
        dateTimeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date date) {
                // The picked date is cut to "yyyy-MM" to match datayear. A new month also resets
                // addcount and sets is_select, so scrolling does not step back from a picked month
                // until a tab is clicked.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                datayear = sdf.format(date);
                addcount = 0;
                isselect = true;
                ishauxuan = true;
                is_select =true;
                getUserTotalIncomeBill(payType, datayear);

                return false;
            }
        });
        //配置日期范围
        dateTimeWheelDialog.setDateArea(minDate, maxDate, true);
        //配置默认选中
        dateTimeWheelDialog.updateSelectedDate(new Date());


        return dateTimeWheelDialog;
    }


    /**
     * Sends one request for one month and filter. The parameters shadow the fields, but the header
     * text in onNext reads the datayear field, which every caller sets to the same value first.
     * The call runs on the io scheduler and its reply is handled on the main thread, so the
     * observer may touch views.
     */
    private void getUserTotalIncomeBill(String payType, String datayear) {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences, with an empty string as the default.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("searchDate", datayear);
        map.put("payment", payType);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance()
                .getApiServise()
                .getUserTotalIncomeBill(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserTotalIncomeBillBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<UserTotalIncomeBillBean> o) {
                        // A response without data leaves the list and the totals as they were, but
                        // ends the loading state.
                        if (o.getData() == null) {
                            autoSwipeRefreshLayout.setRefreshing(false);
                            loadingFinished();
                            return;
                        }
                        // Non-empty month: every record becomes one row headed by the month with
                        // its income and expenditure sums.
                        if (o.getData().getScoreRecordList().size() > 0) {
                            // A fresh load drops earlier months from list; a page request keeps
                            // them.
                            if (!isLoading) {
                                list.clear();
                                autoSwipeRefreshLayout.setRefreshing(false);
                                reflashFooterView(0);
                            } else {
                                reflashFooterView(1);
                                autoSwipeRefreshLayout.setRefreshing(false);
                            }
                            // Clearing groupNameListBeans only when isselect is set is what
                            // replaces the rows after a tab or picked month; during paging the
                            // rows accumulate.
                            if (isselect) {
                                groupNameListBeans.clear();
                                autoSwipeRefreshLayout.setRefreshing(false);
                                isselect = false;
                            }
                            list.add(o.getData());
                            for (UserTotalIncomeBillBean.ScoreRecordList scoreRecordList : o.getData().getScoreRecordList()) {
                                GroupNameListBean groupNameListBean = new GroupNameListBean();
                                // For example, month "yyyy-05" with income 10 and pay 3 gives that
                                // month, then "收入: ¥10", then "支出: ¥3", separated by three spaces.
                                groupNameListBean.setGroupName(TotalNewHistoricalRevenueActivity.this.datayear + "   " + "收入: ¥" + o.getData().getMonthIncome() + "   " + "支出: ¥" + o.getData().getMonthPay());
                                groupNameListBean.setScoreRecordList(scoreRecordList);
                                groupNameListBeans.add(groupNameListBean);
                            }
                            setAdapter();

                            scoreRecordLists.addAll(o.getData().getScoreRecordList());
                            tvEmptyShow.setVisibility(View.GONE);
                        } else {
                            if (!isLoading) {
                                list.clear(); //清空数据
                            }
                            if (isselect) {
                                groupNameListBeans.clear();
                                isselect = false;
                            }
                            autoSwipeRefreshLayout.setRefreshing(false);
                            reflashFooterView(0);
                            GroupNameListBean groupNameListBean = new GroupNameListBean();
                            groupNameListBean.setGroupName(TotalNewHistoricalRevenueActivity.this.datayear + "   " + "收入: ¥0.00" + "    " + "支出: ¥0.00");
                            groupNameListBean.setScoreRecordList(null);
                            groupNameListBeans.add(groupNameListBean);
                            setAdapter();
                            // list and scoreRecordLists get a synthesized bean whose only record
                            // has uid -1 and the month as its time, paired with zero sums.
                            UserTotalIncomeBillBean userTotalIncomeBillBean = new UserTotalIncomeBillBean();
                            userTotalIncomeBillBean.setPaySum(datayear);
                            userTotalIncomeBillBean.setMonthIncome("0");
                            userTotalIncomeBillBean.setMonthPay("0");

                            UserTotalIncomeBillBean.ScoreRecordList scoreRecordList = new UserTotalIncomeBillBean.ScoreRecordList();
                            scoreRecordList.setUid(-1);
                            scoreRecordList.setCreatedTime(datayear);
                            List<UserTotalIncomeBillBean.ScoreRecordList> scoreRecordListList = new ArrayList<>();
                            scoreRecordListList.add(scoreRecordList);

                            userTotalIncomeBillBean.setScoreRecordList(scoreRecordListList);

                            list.add(userTotalIncomeBillBean);

                            scoreRecordLists.addAll(scoreRecordListList);
                            tvEmptyShow.setVisibility(View.GONE);
                        }

                        // loadingFinished runs only after the rows are built, so isLoading was
                        // still set while the branches above chose between clearing and appending.
                        // The totals are taken from each reply, so the latest reply sets them.
                        loadingFinished();
                        tv_total_revenue.setText(o.getData().getTotalIncome());
                        tv_total_history.setText(o.getData().getTotalIncome());
                        tv_total_expenditure.setText(o.getData().getTotalPayIntegral());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the spinners and resets isLoading so the next
                        // scroll can try again; rows stay as they were, and datayear keeps the
                        // month that failed, so the next onLoad steps back from it.
                        autoSwipeRefreshLayout.setRefreshing(false);
                        reflashFooterView(0);
                        loadingFinished();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Maps a status to a footer state: -1 hides the footer with the complete text, 0 shows the
     * idle text, 1 shows the progress bar with the loading text, and 2 shows the complete text;
     * other values leave the footer unchanged but still push it. Each case also clears the list's
     * loading flag, and the update reaches the screen only once RecyclerViewAdapter exists.
     */
    private void reflashFooterView(int status) {
        switch (status) {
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
            default:
                break;
        }
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.reflushFooterData(footerData);
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // The adapter is created on the first reply and reused afterwards with the current
        // groupNameListBeans.
        if (recyclerViewAdapter == null) {
            recyclerViewAdapter = new RecyclerViewAdapter(mContext, groupNameListBeans, footerData);
            loadrecylerview.setAdapter(recyclerViewAdapter);
        } else {
            recyclerViewAdapter.reflushList(groupNameListBeans);
        }
        // Ends with footer status 0, so during paging it replaces the status 1 that onNext set
        // just before.
        reflashFooterView(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views with ButterKnife after the superclass onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the indicator; it issues no request.
        autoSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // Paging is off after a month was picked in the dialog.
        if (is_select){
           return;
        }
        // addcount is raised before the isLoading check, so calls made during a pending request
        // also count; from the sixth call on, the method returns.
        addcount++;
        if (addcount > 5) {
            return;
        }
        progressBarView.setVisibility(View.VISIBLE);
        progressBarTextView.setVisibility(View.GONE);
        loadingAnimation.start();
        // isLoading is cleared only in loadingFinished, which runs when a response or an error
        // arrives.
        if (!isLoading) {
            isLoading = true;
            String data = datayear;
            // Characters from index 5 on are the two-digit month of "yyyy-MM".
            String substring = data.substring(5, data.length());
            // Traces: "10" becomes "09"; another month containing a zero, such as "05", loses its
            // zeros and becomes "04", while "01" rolls to "12" of the year before; "11" and "12"
            // contain no zero and go to "10" and "11".
            if (substring.contains("0")) { //月份 有0 含有0 月份判断
                if (substring.equals("10")) {
                    datayear = datayear.substring(0, 4) + "-" + "0" + (Integer.parseInt(substring) - 1);
                } else {
                    String substring_a = substring.replace("0", "");
                    if (substring_a.equals("1")) {
                        datayear = (Integer.parseInt(datayear.substring(0, 4)) - 1) + "-" + "12";//减一年 补上月份
                    } else {
                        datayear = datayear.substring(0, 4) + "-" + "0" + (Integer.parseInt(substring_a) - 1);
                    }
                }
            } else { //月份 无0
                if (datayear.length() > 0 && substring.length() > 0) {
                    datayear = datayear.substring(0, 4) + "-" + (Integer.parseInt(substring) - 1);
                }
            }
            // The earlier month is fetched with the current payType, and onNext appends it because
            // isLoading is set.
            getUserTotalIncomeBill(payType, datayear);
        }

    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }
}
