/*
 * Shows a user's income and spending records grouped into month sections in a sticky-header list,
 * with totals shown above it. initData builds the adapter over two shared lists, month beans and
 * their flattened records, adds a loading footer and requests the current month.
 * getUserTotalIncomeBill posts uid, month and payment filter, then on the main thread either
 * replaces the lists or appends one month section. Each pull-up steps datayear back one month,
 * while filter taps and the date dialog reset it. A sequence counter drops responses from
 * superseded requests, and loadingFinished ends the loading state after each accepted response or
 * failure.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.bill.AdapterWrapper;
import com.it.nystore.adapter.bill.StickyListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.user.UserTotalIncomeBillBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.wiget.bill.StickyListHeadersListView;
import com.it.nystore.wiget.dialog.DateTimeWheelDialog;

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
 * 用户中心总历史收益页面折叠列表
 */
public class TotalHistoricalRevenueActivity extends BaseActivity implements AdapterWrapper.OnHeaderClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, StickyListHeadersListView.OnHeaderClickListener {
    /**
     * Layout for this screen; its view ids must match the ones bound by the generated ViewBinding.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_total_historical_revenue;
    }

    private AnimationDrawable loadingAnimation;
    /**
     * True while a pull-up request is in flight; OnLoadingMore sends no new request while it is
     * set, and loadingFinished clears it.
     */
    private boolean isLoading = false;
    /**
     * Set by OnLoadingMore just before it calls getUserTotalIncomeBill, which reads and clears it
     * at once, so only that single request appends instead of replacing.
     */
    private boolean pullUpRequest = false;
    /**
     * Incremented by every request; a response or error is acted on only while its captured number
     * still equals this, so the newest request wins.
     */
    private int requestSeq;
    private LayoutInflater inflater;
    private View progressBarView;
    private TextView progressBarTextView;
    private RelativeLayout moredata;
    private boolean scrollFlag = false;
    /**
     * Last first-visible position seen during a touch scroll, used only to log the scroll
     * direction.
     */
    private int lastVisibleItemPosition;
    /**
     * Pull-ups since the last filter-tab tap; OnLoadingMore stops fetching once it passes 5.
     */
    private int addcount;
    /**
     * Month being shown or fetched, as "yyyy-MM" with a two-digit month, e.g. "2024-03";
     * OnLoadingMore reads the month from index 5 onward.
     */
    private  String datayear;
    /**
     * Payment filter sent with every request: "" from the all tab, "2" from the profit tab, "1"
     * from the expenditure tab.
     */
    private  String payType;
    private Context mContext;
    @BindView(R.id.list_bill)
    StickyListHeadersListView stickyListHeadersListView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_total_revenue)
    TextView tv_total_revenue;
    @BindView(R.id.tv_total_expenditure)
    TextView tv_total_expenditure;
    @BindView(R.id.tv_total_history)
    TextView tv_total_history;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_expenditure)
    TextView tv_expenditure;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    StickyListAdapter adapter;
    /**
     * One bean per month section, in the order fetched; the adapter holds this list and
     * scoreRecordLists, so both are cleared and filled in place rather than reassigned.
     */
    ArrayList<UserTotalIncomeBillBean> list;
    /**
     * Records of every section flattened in section order, kept in step with list.
     */
    ArrayList<UserTotalIncomeBillBean.ScoreRecordList> scoreRecordLists;
    DateTimeWheelDialog dateTimeWheelDialog = null;

    @Override
    protected void initView() {
        mContext = this;
        // The @BindView fields and click handlers stay null or unset until this runs.
        ButterKnife.bind(this);

    }
    @Override
    protected void initData() {
        tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));
        list = new ArrayList<>();
        scoreRecordLists = new ArrayList<>();
        adapter = new StickyListAdapter();
        adapter.init(this, list, scoreRecordLists);//传入集合数据包括对象
        inflater = LayoutInflater.from(this);
        // The footer holds a progress view whose background is an AnimationDrawable; it is cast
        // here and only started by a pull-up.
        moredata = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
        progressBarView = moredata.findViewById(R.id.loadmore_foot_progressbar);
        progressBarTextView = (TextView) moredata.findViewById(R.id.loadmore_foot_text);
        loadingAnimation = (AnimationDrawable) progressBarView.getBackground();
        stickyListHeadersListView.addFooterView(moredata);
        stickyListHeadersListView.setAdapter(adapter);
        stickyListHeadersListView.setOnItemClickListener(this);
        stickyListHeadersListView.setOnHeaderClickListener(this);
        stickyListHeadersListView.setLoadingMoreListener(this);
        stickyListHeadersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll sets the flag; flinging or idling clears it, so
                // onScroll stops tracking positions.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrollFlag = true;
                } else {
                    scrollFlag = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag) {
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        Log.d("dc", "上滑");
                    }
                    if (firstVisibleItem < lastVisibleItemPosition) {
                        Log.d("dc", "下滑");
                    }
                    if (firstVisibleItem == lastVisibleItemPosition) {
                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });
        // Calendar.MONTH is zero-based, so +1 and a leading zero below 10 give e.g. March 2024 as
        // "2024-03".
        Calendar ca1 = Calendar.getInstance();
        int year = ca1.get(Calendar.YEAR);
        int months = ca1.get(Calendar.MONTH) + 1;
        if (months < 10) {
            datayear = "" + year + "-0" + months;

        } else {
            datayear = "" + year + "-" + months;
        }

        // The first load covers all payment types.
        payType="";
        getUserTotalIncomeBill("",datayear);
    }


    /**
     * Stops the spinner and clears isLoading, so the next pull-up can load the month before.
     */
    private void loadingFinished() {
        // Guarded because the animation runs only after a pull-up has started it.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        progressBarView.setVisibility(View.INVISIBLE);
        progressBarTextView.setVisibility(View.GONE);
        isLoading = false;
        // Redraws the list from the shared lists, which onNext may have just changed.
        adapter.notifyDataSetChanged();
    }
    /**
     * 显示时间选择界面
     */
    private DateTimeWheelDialog showDialogs(int types) {
        // Selectable range runs from 1 January 2020 at midnight to the current date and time moved
        // to 2030, as calendar1 only has its year changed.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date date1 = calendar.getTime();//第一个时间
        final Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, 2030);
        Date date2 = calendar1.getTime();//第二个时间
        DateTimeWheelDialog dlgYDHMS = new DateTimeWheelDialog(mContext);
        dlgYDHMS.show();
        dlgYDHMS.setTitle("选择时间");
        // Maps types 1 to 5 onto 0 to 4 for configShowUI; any other value keeps 4. The tv_screen
        // tap passes 2, giving 1.
        int type = 4;
        switch (types) {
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
            case 5:
                type = 4;
                break;

        }
        dlgYDHMS.configShowUI(type);
        dlgYDHMS.setCancelButton("取消", null);
        dlgYDHMS.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {//监听点击事件
            public boolean callBack(View view, @NonNull Date date) {//date：获取到时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(              //simpleDateFormat：将获取的时间格式化
                                                                                       "yyyy-MM");//格式化设置
                //发送请求
                datayear = simpleDateFormat.format(date);
                getUserTotalIncomeBill(payType,datayear);
                return false;
            }
        });
        dlgYDHMS.setDateArea(date1, date2, true);//时间间隔
        // Pre-selects today.
        dlgYDHMS.updateSelectedDate(new Date());
        return dlgYDHMS;
    }
    /**
     * 获取用户总收益
     */
    private void getUserTotalIncomeBill(String payment, String data) {
        // Capture, then clear, the pull-up flag so only the request OnLoadingMore started appends;
        // every other caller gets a replacing request.
        final boolean append = pullUpRequest;
        pullUpRequest = false;
        // Captured per request; the observer compares it with requestSeq to ignore answers to
        // older requests, e.g. a pull-up still loading when a filter tab is tapped.
        final int seq = ++requestSeq;
        Map<String, Object> map = new HashMap<>();
        // Body is the JSON of uid from shared preferences (with "" passed as the default),
        // searchDate as "yyyy-MM" and payment.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("searchDate", data);
        map.put("payment", payment);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        // The call runs on the io scheduler and its callbacks on the main thread, so onNext may
        // touch views and the shared lists.
        BaseRequest.getInstance().getApiServise().getUserTotalIncomeBill(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<UserTotalIncomeBillBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseReponse<UserTotalIncomeBillBean> response) {
                // A stale response changes nothing, not even the loading state; the newer request
                // ends that.
                if (seq != requestSeq) {
                    return;
                }
                // A null data payload leaves the list untouched and only ends the loading state.
                if (response.getData() != null) {
                    // A non-pull-up response replaces the list. A pull-up response appends one
                    // more month section.
                    if (response.getData().getScoreRecordList().size() > 0) {
                        if (!append) {
                            list.clear();
                            scoreRecordLists.clear();
                        }
                        list.add(response.getData());
                        scoreRecordLists.addAll(response.getData().getScoreRecordList());
                        tvEmptyShow.setVisibility(View.GONE);
                    } else {
                        if (!append) {
                            list.clear();
                            scoreRecordLists.clear();
                        }
                        // An empty month still gets a section: a placeholder bean with the
                        // requested month in paySum, zero income and pay, and one record with uid
                        // -1 and createdTime set to that month.
                        UserTotalIncomeBillBean incomeBillBean = new UserTotalIncomeBillBean();

                        incomeBillBean.setPaySum(data);
                        incomeBillBean.setMonthIncome("0");
                        incomeBillBean.setMonthPay("0");
                        UserTotalIncomeBillBean.ScoreRecordList scoreRecordList = new UserTotalIncomeBillBean.ScoreRecordList();
                        scoreRecordList.setUid(-1);
                        scoreRecordList.setCreatedTime(data);
                        List<UserTotalIncomeBillBean.ScoreRecordList> mScoreRecordList = new ArrayList<>();
                        mScoreRecordList.add(scoreRecordList);
                        incomeBillBean.setScoreRecordList(mScoreRecordList);
                        list.add(incomeBillBean);
                        scoreRecordLists.addAll(mScoreRecordList);
                        tvEmptyShow.setVisibility(View.GONE);


                    }

                    loadingFinished();

                    // Totals are taken from every accepted response, empty month or not;
                    // tv_total_revenue and tv_total_history get the same value.
                    tv_total_revenue.setText(response.getData().getTotalIncome());
                    tv_total_history.setText(response.getData().getTotalIncome());
                    tv_total_expenditure.setText(response.getData().getTotalPayIntegral());
                } else {
                    loadingFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the latest request may end loading, so an old failure cannot stop the
                // spinner of a newer request.
                if (seq == requestSeq) {
                    loadingFinished();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上拉加载
    @Override
    public void OnLoadingMore() {
        // Counted before the check, so at most five pull-ups fetch per reset; the sixth and later
        // ones return before the spinner is shown.
        addcount++;
        if (addcount > 5) {
            return;
        }
        // The spinner is shown even when a load is already running; only the new request is
        // skipped then.
        progressBarView.setVisibility(View.VISIBLE);
        progressBarTextView.setVisibility(View.GONE);
        loadingAnimation.start();
        if (!isLoading) {
            isLoading = true;
            //对日期做减法  向前查询时减一个月
            String dataymonth = datayear.substring(5, datayear.length());  //获取到月的数据

            if (dataymonth.contains("0")) {
                if(dataymonth.equals("10")){
                    datayear=datayear.substring(0,4)+"-0"+(Integer.parseInt(dataymonth) - 1);
                }else {
                    String replace = dataymonth.replace("0", "");
                    if(replace.equals("1")){
                        int years = Integer.parseInt(datayear.substring(0, 4));
                        datayear=(years-1)+"-12";
                    }else {
                        datayear=datayear.substring(0,4)+"-0"+(Integer.parseInt(replace) - 1);
                    }
                }
            } else if(datayear.length()>0&&dataymonth.length()>0){
                datayear = datayear.substring(0, 4) + "-" + (Integer.parseInt(dataymonth) - 1);
            }

            // Marks the next request as an append, so the earlier month is added below the
            // sections already shown.
            pullUpRequest = true;
            getUserTotalIncomeBill(payType,datayear);


        }


    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onHeaderClick(View header, int itemPosition, long headerId) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Called through the generated ViewBinding's click listeners for these five views.
     */
    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_profit, R.id.tv_expenditure, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Taps that ClickUtil judges too fast are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // A filter tap restarts paging and returns to the current month. The response
                // replaces the list, and a pending pull-up response is dropped.
                addcount = 0;
                Calendar ca = Calendar.getInstance();
                int year = ca.get(Calendar.YEAR);
                int nMonth = (ca.get(Calendar.MONTH) + 1);
                if (nMonth < 10) {
                    datayear = "" + year + "-0" + nMonth;
                } else {
                    datayear = "" + year + "-" + nMonth;
                }
                // Jumps back to the top before the current month is reloaded.
                stickyListHeadersListView.setSelection(0);
                payType="";
                getUserTotalIncomeBill("",datayear);
                tv_all.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_profit.setTextColor(getResources().getColor(R.color.black));
                tv_expenditure.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_profit:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addcount = 0;
                // Scrolls to the top, then setSelection jumps there, before the profit filter
                // reloads the current month.
                stickyListHeadersListView.smoothScrollToPosition(0);
                stickyListHeadersListView.setSelection(0);
                Calendar calendars = Calendar.getInstance();
                int years = calendars.get(Calendar.YEAR);
                int ns = (calendars.get(Calendar.MONTH) + 1);
                if (ns < 10) {
                    datayear = "" + years + "-0" + ns;
                } else {
                    datayear = "" + years + "-" + ns;
                }
                // The profit tab sends payment "2"; the text colours mark it as the selected tab.
                payType="2";
                getUserTotalIncomeBill("2",datayear);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_profit.setTextColor(getResources().getColor(R.color.limegreen_65));
                tv_expenditure.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_expenditure:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addcount = 0;
                stickyListHeadersListView.smoothScrollToPosition(0);
                stickyListHeadersListView.setSelection(0);
                Calendar calendar1 = Calendar.getInstance();
                int year2 = calendar1.get(Calendar.YEAR);
                int month2 = (calendar1.get(Calendar.MONTH) + 1);
                if (month2 < 10) {
                    datayear = "" + year2 + "-0" + month2;
                } else {
                    datayear = "" + year2 + "-" + month2;
                }
                // The expenditure tab sends payment "1".
                payType="1";
                getUserTotalIncomeBill("1",datayear);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_profit.setTextColor(getResources().getColor(R.color.black));
                tv_expenditure.setTextColor(getResources().getColor(R.color.limegreen_65));
                break;
            case R.id.tv_screen:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Opens the month picker; its OK button starts a replacing request with the
                // current payType.
                dateTimeWheelDialog = showDialogs(2);
                dateTimeWheelDialog.show();
                break;

        }
    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }
}
