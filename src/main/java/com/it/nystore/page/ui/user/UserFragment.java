/*
 * Shows the signed-in user's profile, balances, order badges and agent-level menu, and routes taps
 * on its entries to other screens. The base class calls lazyLoad, which runs initData. initData
 * wires listeners and calls findUserInfo, which posts the stored uid to the server. A response
 * with data fills userInfoBean and the isLogin, is_daili, isRealName and isPSD flags, writes
 * matching shared-preference keys and shows or hides entries. A failure clears isLogin and
 * switches to the signed-out layout. onViewClicked reads those flags before opening a screen.
 * Scrolling to either end, an upgrade reply with code "3201" and a type-60006 event each start
 * another findUserInfo.
 */
package com.it.nystore.page.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.AffiliationUserBean;
import com.it.nystore.bean.user.UserInfoBean;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.fragment.order.LazyLoadFragment;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.ReturnMoneyActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.user.CashflowActivity;
import com.it.nystore.ui.user.MyOwnStoreActivity;
import com.it.nystore.ui.user.MyUserBankActivity;
import com.it.nystore.ui.user.SetActivity;
import com.it.nystore.ui.user.SubordinateAgentActivity;
import com.it.nystore.ui.user.TodoeventsActivity;
import com.it.nystore.ui.user.TotalIncomeDetailsActivity;
import com.it.nystore.ui.user.TotalNewHistoricalRevenueActivity;
import com.it.nystore.ui.user.TransferAccountsActivity;
import com.it.nystore.ui.user.UserInfoActivity;
import com.it.nystore.ui.user.WithdrawalActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.DateUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.AffiliationDialog;
import com.it.nystore.wiget.AffiliationNoDialog;
import com.it.nystore.wiget.BadgeView;
import com.it.nystore.wiget.CircleImageView;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.ScanDownDialog;
import com.it.nystore.wiget.SubordinateAgentDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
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
 * Implements ActionSheetListener so the call-or-copy sheet opened from the customer-service line
 * reports its choice back to onActionButtonClick.
 */
public class UserFragment extends LazyLoadFragment implements ActionSheet.ActionSheetListener {
    private UserViewModel notificationsViewModel;

    private Unbinder unbinder;
    private View mViews;
    /**
     * Set in onAttach and used for every intent, dialog, toast and preference access, so none of
     * those calls work before the fragment is attached.
     */
    private Context mContext;
    @BindView(R.id.lin_withdrawal)
    LinearLayout lin_withdrawal;
    @BindView(R.id.lin_transfer_accounts)
    LinearLayout lin_transfer_accounts;
    @BindView(R.id.lin_subordinate_agent)
    LinearLayout lin_subordinate_agent;
    @BindView(R.id.lin_benefit_sharing)
    LinearLayout lin_benefit_sharing;
    @BindView(R.id.lin_upgrade_to_district)
    LinearLayout lin_upgrade_to_district;
    @BindView(R.id.lin_affiliation)
    LinearLayout lin_affiliation;
    @BindView(R.id.lin_hostory_income)
    LinearLayout lin_hostory_income;
    @BindView(R.id.lin_my_to_do)
    LinearLayout lin_my_to_do;
    @BindView(R.id.lin_self_run_shop)
    LinearLayout lin_self_run_shop;
    @BindView(R.id.lin_total_equity_income)
    LinearLayout lin_total_equity_income;
    @BindView(R.id.lin_my_bank_card)
    LinearLayout lin_my_bank_card;
    @BindView(R.id.lin_cash_flow)
    LinearLayout lin_cash_flow;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.iv_user)
    CircleImageView iv_user;
    /**
     * The badge views are also tap targets: the order-list badge and the first three status badges
     * open AllOrderListActivity with select_type 0 to 3, and the refund badge opens the refund
     * screen.
     */
    @BindView(R.id.badge_order_list)
    BadgeView badge_order_list;
    @BindView(R.id.badge_be_paid)
    BadgeView badge_be_paid; //待付款
    @BindView(R.id.badge_be_received)
    BadgeView badge_be_received;
    @BindView(R.id.badge_goods_to_be_received)
    BadgeView badge_goods_to_be_received; //待收货
    @BindView(R.id.badge_reback_money_icon)
    BadgeView badge_reback_money_icon; //退款
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.lin_level_bg)
    LinearLayout linLevelBg;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;
    @BindView(R.id.tv_level_name_child)
    TextView tv_level_name_child;

    @BindView(R.id.tv_now_income)
    TextView tv_now_income;//当前收益
    @BindView(R.id.tv_history_income)
    TextView tv_history_income;//收益
    @BindView(R.id.tv_promotion_income)
    TextView tv_promotion_income;//积分
    @BindView(R.id.tv_benefit_sharing)
    TextView tv_benefit_sharing;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.textView25)
    TextView textView25;//customer_service_phone
    @BindView(R.id.tv_shiming)
    TextView tv_shiming;//实名认证
    @BindView(R.id.iv_upgrade_to_district)
    ImageView ivUpgradeToDistrict;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.lin_upgrade_to_district2)
    LinearLayout lin_upgrade_to_district2;//业务推广
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_upgrade_to_district)
    TextView tv_upgrade_to_district;
    @BindView(R.id.net_scrollview)
    NestedScrollView netScrollview;
    @BindView(R.id.tv_show_endtime)
    TextView tvShowEndtime; //到截止时间
    @BindView(R.id.card_1)
    CardView card1;
    @BindView(R.id.card_2)
    CardView card2;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.lin_three)
    LinearLayout linThree;
    @BindView(R.id.lin_promotion_income)
    LinearLayout linPromotionIncome;//推广积分
    @BindView(R.id.lin_now_income)
    LinearLayout lin_now_income;
    @BindView(R.id.rel_heads)
    RelativeLayout relHeads;
    @BindView(R.id.lin_scan_uplate)
    LinearLayout linScanUplate; //扫描
    @BindView(R.id.tv_uplate_scan)
    TextView tvUplateScan;
    @BindView(R.id.iv_uplate_scan)
    ImageView ivUplateScan;
    @BindView(R.id.lin_affiliation2)
    LinearLayout linAffiliation2;//企业归属
    @BindView(R.id.lin_tips)
    LinearLayout linTips;

    /**
     * Null until the first response with data. isLogin becomes true in the same callback that sets
     * it, and the handlers that read it check isLogin first. It keeps its last value after a later
     * failed load.
     */
    private UserInfoBean userInfoBean;
    /**
     * Set only by a response with data, true when the user flag is not "0". The signed-out paths
     * leave it unchanged, so a user who was an agent before a failed reload still passes the agent
     * checks.
     */
    private boolean is_daili = false;
    /**
     * True when the returned idcard is non-empty. Passed as "is_rename" to the withdrawal and
     * transfer screens.
     */
    private boolean isRealName =false;//是否实名
    /**
     * True only when getSetPwd() returns exactly 1. Passed as "is_pwd" to the withdrawal, transfer
     * and settings screens.
     */
    private boolean isPSD =false;//是否设置密码
    /**
     * Label mirrored into tv_shiming. A tap on that view opens real-name authentication only while
     * the label equals "未实名", which is also its value before any load.
     */
    private String isRealname = "未实名";
    /**
     * Name and avatar passed to ScanDownDialog. These defaults stay until a response with data
     * replaces them.
     */
    private String mUserName = "示例";
    private String mUserUrl = "示例";
    /**
     * Mobile number from the last load, sent to the transfer screen as "user_phone".
     */
    private String userMoblie;
    /**
     * Built in initData, so it is null before lazyLoad has run. Its negative button reloads the
     * user info.
     */
    private AffiliationNoDialog affiliationNoDialog; //归属无

    /**
     * Keeps the attached context in mContext for all later calls.
     */
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
    /**
     * Needs the bound views, because it writes to tvShowEndtime, textView25 and netScrollview. It
     * ends with the first findUserInfo request.
     */
    private void initData(){
        affiliationNoDialog = new AffiliationNoDialog(mContext);
        affiliationNoDialog.setOnClickBottomListener(new AffiliationNoDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String text) {

            }
            @Override
            public void onNegtiveClick() {
                findUserInfo();
            }
        });
        // Drops the last three characters of DateUtils.getStringDate(). A string shorter than
        // three characters would make substring throw.
        tvShowEndtime.setText("截止 "+DateUtils.getStringDate().substring(0,DateUtils.getStringDate().length()-3));
        // The clickable and coloured ranges are fixed offsets. The first 3 characters are the
        // prefix, and offsets 3 to 15 cover the 12-character number "400-000-0000". If the text
        // changes, these indices must change with it, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("请致电400-000-0000");
        // A tap on the number opens the action sheet that offers to call or copy it.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                initPic();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);   //去掉下划线
            }
        };
        spannableString.setSpan(clickableSpan,3,15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置前景
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#E09C6B"));
        // The prefix (0 to 3) is drawn black and the number (3 to 15) in the accent colour. Both
        // spans are exclusive, so text appended later takes neither style.
        spannableString.setSpan(foregroundColorSpan2,0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan3,3,15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // number could not be tapped.
        textView25.setMovementMethod(LinkMovementMethod.getInstance());
        textView25.setText(spannableString);
        // Reloads the user info when the scroll view reaches its top or its bottom. There is no
        // de-duplication, so each scroll event that lands on an edge sends another request.
        netScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               if (scrollY==0){
                   findUserInfo();
               }
               // The bottom is the child's height minus the viewport's. For example, a 2400 px
               // child in a 1600 px viewport reloads at scrollY 800. If the content is shorter
               // than the viewport, the target is negative and only the top check can fire.
               if (scrollY==(v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                   findUserInfo();
               }
            }
        });
        findUserInfo();
    }

    //拨打电话（直接拨打电话）
    public void callPhone(String phoneNum) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission at runtime; without it
        // the dialer opens with the number.
        boolean canCall = mContext.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // The number is passed into the tel: URI exactly as given, dashes included.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
    /*
     * 显示拨打电话/复制号码选项
     */
    private void initPic(){
        // Item order matters: index 0 ("拨打电话") and index 1 ("复制号码") are the indices
        // onActionButtonClick switches on. This fragment is the listener.
        ActionSheet.createBuilder(mContext)
                .setActionItemTitles("拨打电话","复制号码")
                .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消").setListener(this).show();
    }
    /**
     * Only the ids in this list reach onViewClicked. A case whose id is missing here is never run.
     */
    @OnClick({R.id.lin_withdrawal,R.id.lin_transfer_accounts,R.id.lin_my_bank_card,R.id.lin_cash_flow,R.id.lin_affiliation2,
            R.id.lin_subordinate_agent,R.id.lin_upgrade_to_district2,R.id.lin_affiliation, R.id.lin_benefit_sharing,R.id.tv_shiming,
            R.id.lin_scan_uplate,R.id.lin_promotion_income,R.id.lin_total_equity_income,R.id.lin_hostory_income,R.id.lin_upgrade_to_district,
            R.id.iv_user,R.id.iv_setting,R.id.lin_my_to_do,R.id.lin_self_run_shop,R.id.tv_login,R.id.badge_order_list,R.id.badge_be_paid,
            R.id.badge_be_received,R.id.badge_goods_to_be_received,R.id.badge_reback_money_icon})
    public void onViewClicked(View view) {
        // Most cases check isLogin and show the login prompt before anything else. The bank-card
        // and subordinate-agent cases check is_daili first, so a signed-out user whose is_daili is
        // false sees the agent toast instead of the login prompt.
        switch (view.getId()) {
            // The order-list badge and the first three status badges pass select_type 0, 1, 2 and
            // 3 to startAllOrder.
            case R.id.badge_order_list:
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startAllOrder(0);
                break;
            case R.id.badge_be_paid:
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startAllOrder(1);
                break;
            case R.id.badge_be_received:
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startAllOrder(2);
                break;
            case R.id.badge_goods_to_be_received:
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startAllOrder(3);
                break;
            case R.id.badge_reback_money_icon:
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startActivity(new Intent(mContext, ReturnMoneyActivity.class));
                break;
            // Has no login check, so it works even before any load has finished.
            case R.id.tv_shiming: //实名认证
                if (isRealname.equals("未实名")){
                    startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                }
                break;
            // Checks run in a set order: signed in, then direct user info present, then no pending
            // withdrawal. The pending flag "is_notixxian" is written by findUserInfo from
            // withdrawalsCount.
            case R.id.lin_withdrawal: //提现
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (userInfoBean.getDirectUserInfo()==null){
                    ToastUtil.makeText(mContext,"您还未绑定推荐人和接点人,无法使用提现功能");
                    break;
                }
                if ((boolean) AppSharePreferenceMgr.get(mContext,"is_notixxian",false)){
                    showDialog("温馨提示","您有未处理的提现申请,请耐心等待处理");
                    break;
                }
                Intent intent6 = new Intent(mContext, WithdrawalActivity.class);
                intent6.putExtra("is_rename",isRealName);
                intent6.putExtra("is_pwd",isPSD);
                // The count is sent as a string. For example, a count of 0 becomes "0".
                intent6.putExtra("is_withdrawal",""+userInfoBean.getWithdrawalsCount());
                intent6.putExtra("is_phone",userInfoBean.getUserInfo().getMobile());
                startActivity(intent6);
                break;
            case R.id.lin_my_bank_card: //我的银行卡
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startActivity(new Intent(mContext, MyUserBankActivity.class));
                break;
            // Uses the same three checks as withdrawal, including the shared "is_notixxian" flag.
            case R.id.lin_transfer_accounts: //转账
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (userInfoBean.getDirectUserInfo()==null){
                    ToastUtil.makeText(mContext,"您还未绑定推荐人和接点人,无法使用转账功能");
                    break;
                }
                if ((boolean) AppSharePreferenceMgr.get(mContext,"is_notixxian",false)){
                    showDialog("温馨提示","您有未处理的提现申请,请耐心等待处理");
                    break;
                }
                Intent intent5 = new Intent(mContext, TransferAccountsActivity.class);
                intent5.putExtra("is_rename",isRealName);
                intent5.putExtra("is_pwd",isPSD);
                // The current integral balance is sent as a string under "now_money".
                intent5.putExtra("now_money",""+userInfoBean.getUserInfo().getIntegralNum());
                intent5.putExtra("user_phone",userMoblie);
                startActivity(intent5);
                break;
            case R.id.lin_cash_flow: //现金流
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startActivity(new Intent(mContext, CashflowActivity.class));
                break;
            // Every findUserInfo outcome sets this entry GONE. Once a load has finished, the
            // tappable entry is lin_affiliation2, which gives the same result.
            case R.id.lin_affiliation://归属
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (userInfoBean.getDirectUserInfo()!=null){
                    // The list always has two entries: the "推荐人" entry first, then the "接点人"
                    // entry, both built from the direct user info.
                    List<AffiliationUserBean> mlist = new ArrayList<>();
                    AffiliationUserBean affiliationUserBean = new AffiliationUserBean();
                    affiliationUserBean.setPhone(userInfoBean.getDirectUserInfo().getJiedianMobile());
                    affiliationUserBean.setUserName(userInfoBean.getDirectUserInfo().getJiedianUserName());
                    affiliationUserBean.setAvater(userInfoBean.getDirectUserInfo().getJiedianAvatar());
                    affiliationUserBean.setType("接点人");
                    AffiliationUserBean affiliationUserBean1 = new AffiliationUserBean();
                    affiliationUserBean1.setPhone(userInfoBean.getDirectUserInfo().getTuijianMobile());
                    affiliationUserBean1.setUserName(userInfoBean.getDirectUserInfo().getTuijianUserName());
                    affiliationUserBean1.setAvater(userInfoBean.getDirectUserInfo().getTuijianAvatar());
                    affiliationUserBean1.setType("推荐人");
                    mlist.add(affiliationUserBean1);
                    mlist.add(affiliationUserBean);
                    new AffiliationDialog(mContext,mlist).show();
                    Log.i("Api", "ce1");
                }else {
                    // The null check covers a tap that arrives before initData has created the
                    // dialog.
                    if (affiliationNoDialog!=null){
                        affiliationNoDialog.show();
                    }
                }
                break;
            case R.id.lin_affiliation2://企业归属
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                // With no direct user info, the dialog for adding an affiliation opens. Its
                // negative button reloads the data.
                if (userInfoBean.getDirectUserInfo()==null){//为空直接显示添加归属
                    if (affiliationNoDialog!=null){
                        affiliationNoDialog.show();
                    }
                    break;
                }
                //不为空直接显示
                List<AffiliationUserBean> mlist = new ArrayList<>();
                AffiliationUserBean affiliationUserBean = new AffiliationUserBean();
                affiliationUserBean.setPhone(userInfoBean.getDirectUserInfo().getJiedianMobile());
                affiliationUserBean.setUserName(userInfoBean.getDirectUserInfo().getJiedianUserName());
                affiliationUserBean.setAvater(userInfoBean.getDirectUserInfo().getJiedianAvatar());
                affiliationUserBean.setType("接点人");
                AffiliationUserBean affiliationUserBean1 = new AffiliationUserBean();
                affiliationUserBean1.setPhone(userInfoBean.getDirectUserInfo().getTuijianMobile());
                affiliationUserBean1.setUserName(userInfoBean.getDirectUserInfo().getTuijianUserName());
                affiliationUserBean1.setAvater(userInfoBean.getDirectUserInfo().getTuijianAvatar());
                affiliationUserBean1.setType("推荐人");
                mlist.add(affiliationUserBean1);
                mlist.add(affiliationUserBean);
                new AffiliationDialog(mContext,mlist).show();
                break;
            // Checks agent status before login, like the bank-card case.
            case R.id.lin_subordinate_agent://下属代理
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startActivity(new Intent(mContext, SubordinateAgentActivity.class));
                break;
            // Checks login before agent status, the reverse of the bank-card and subordinate-agent
            // cases.
            case R.id.lin_benefit_sharing://利润分享

                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                new SubordinateAgentDialog(mContext).show();
                break;
            // The upgrade request is sent only when agentApply equals "3199". Then levels "1",
            // "2", "3" or a null level call updateUserLevel, and any other level only shows a
            // toast. For example, level "2" with "3199" sends the request, and level "4" shows
            // "已是最高等级".
            case R.id.lin_upgrade_to_district: //升级代理商
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (userInfoBean.getAgentApply().equals("3199")){//可升级
                    if (userInfoBean.getUserInfo().getUserLevel()!=null){
                        if (userInfoBean.getUserInfo().getUserLevel().equals("1")){//普通升级区代
                            updateUserLevel();
                        }else if (userInfoBean.getUserInfo().getUserLevel().equals("2")){ //区代升级市代
                            updateUserLevel();
                        }else if (userInfoBean.getUserInfo().getUserLevel().equals("3")){//市代升级省代
                            updateUserLevel();
                        }else {
                            ToastUtil.makeText(mContext,"已是最高等级");
                        }
                    }else {
                        updateUserLevel();
                    }
                }else {
                    ToastUtil.makeText(mContext,"未达到升级条件");
                }
                break;
            // Needs both login and agent status before it opens MyOwnStoreActivity.
            case R.id.lin_upgrade_to_district2://业务推广
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                startActivity(new Intent(mContext, MyOwnStoreActivity.class));
                break;
            case R.id.lin_hostory_income://历史收益
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                startActivity(new Intent(mContext, TotalNewHistoricalRevenueActivity.class));
                break;
            // Sends the whole user bean to the income details screen under "user_info".
            case R.id.lin_total_equity_income://总权及收益
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                Intent intent2 = new Intent(mContext, TotalIncomeDetailsActivity.class);
                intent2.putExtra("user_info",userInfoBean);
                startActivity(intent2);
                break;
            // Opens the same details screen as the total-equity entry, but with only the
            // gift-points balance under "is_jifen".
            case R.id.lin_promotion_income: //推广积分
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                Intent intent3 = new Intent(mContext, TotalIncomeDetailsActivity.class);
                intent3.putExtra("is_jifen",userInfoBean.getUserInfo().getGiftPointsBalance());
                startActivity(intent3);
                break;
            // A signed-out tap on the avatar does nothing; no login prompt is shown.
            case R.id.iv_user: //头像
                if (!isLogin) {
                    break;
                }
                Intent intent1 = new Intent(mContext, UserInfoActivity.class);
                intent1.putExtra("user_info",userInfoBean.getUserInfo());
                startActivity(intent1);
                break;
            // Has no login check. It sends the current isPSD value, which is false until a load
            // sets it.
            case R.id.iv_setting: //设置
                Intent intent = new Intent(mContext, SetActivity.class);
                intent.putExtra("is_pwd",isPSD);
                startActivity(intent);
                break;
            // Uses the same dialog as the self-run shop entry. Before the first successful load it
            // shows the default name and URL.
            case R.id.lin_scan_uplate: //升级
                ScanDownDialog scanDownDialog = new ScanDownDialog(mContext,mUserName,mUserUrl);
                scanDownDialog.show();
                break;
            case R.id.lin_my_to_do: //我的代办
                if (!isLogin) {
                    showNologinDialog("该功能需要登录才能使用");
                    break;
                }
                if (!is_daili) {
                    showDailiDialog();
                    break;
                }
                startActivity(new Intent(mContext, TodoeventsActivity.class));
                break;
            case R.id.lin_self_run_shop: //自营门店
                ScanDownDialog scanDownDialog1 = new ScanDownDialog(mContext,mUserName,mUserUrl);
                scanDownDialog1.show();
                break;
            // Posts a type-10009 event before opening the login screen, the same order the login
            // prompt's positive button uses.
            case R.id.tv_login://登录
                //直接登录
                MessageIntEvent event = new MessageIntEvent();
                event.setType(10009);
                EventBus.getDefault().post(event);
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }

    }
    /**
     * Opens the income details screen with the whole user bean, as the total-equity case does.
     */
    private void startDetailActivity(){
        //收益
        Intent intent2 = new Intent(mContext, TotalIncomeDetailsActivity.class);
        intent2.putExtra("user_info",userInfoBean);
        startActivity(intent2);
    }

    /**
     * select_type tells AllOrderListActivity which order-status tab to show, 0 to 3 as sent by the
     * badge taps.
     */
    private void startAllOrder(int type){
        Intent intent = new Intent(mContext, AllOrderListActivity.class);
        intent.putExtra("select_type",type);
        startActivity(intent);
    }

    /**
     * Unregistering here balances the register call in finishCreateView. Registering a subscriber
     * that is already registered makes EventBus throw, so each recreated view needs this pair.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Becomes true only when a response carries data. A null-data response or an error resets it
     * to false. Most tap handlers check it before they open a screen.
     */
    private boolean isLogin=false;

    /**
     * Registers for events here, so Setfunction receives events from the time the view is created
     * until onDestroyView.
     */
    @Override
    protected void finishCreateView(View rootView) {
        EventBus.getDefault().register(this);
        notificationsViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

    }

    /**
     * Runs on the main thread, so it can finish activities and touch views. It ignores every event
     * type except 60006.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent messageIntEvent) {
        // Finishes any open transfer or withdrawal screen through its static instance, then
        // reloads. The reload refreshes the balance and the "is_notixxian" flag.
        if (messageIntEvent.getType()==60006){
            //关闭转账和提现界面
            if (TransferAccountsActivity.instance != null && !TransferAccountsActivity.instance.isFinishing()) {
                TransferAccountsActivity.instance.finish();
            }
            if (WithdrawalActivity.instance != null && !WithdrawalActivity.instance.isFinishing()) {
                WithdrawalActivity.instance.finish();
            }
            findUserInfo();
        }

    }
    /**
     * The message argument becomes the title, and the body is always the question about going to
     * the login screen. The positive button opens login, posts a type-10009 event and dismisses;
     * the negative button only dismisses.
     */
    private void showNologinDialog(String message) {
        CommonDialog  commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage("是否前往登录界面").setTitle(message).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String text) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                MessageIntEvent event = new MessageIntEvent();
                event.setType(10009);
                EventBus.getDefault().post(event);
                commonDialog.dismiss();
            }
            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }
    /**
     * Single-button notice, and both callbacks just dismiss it.
     */
    private void showDialog(String title,String message) {
        CommonDialog  commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage(message).setTitle(title).setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String text) {
                commonDialog.dismiss();
            }
            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }
    /**
     * The confirm button dials the fixed service number through callPhone.
     */
    private void showDialogPhone(String title,String message) {
        CommonDialog  commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage(message).setTitle(title).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String text) {
                callPhone("400-000-0000");
                commonDialog.dismiss();
            }
            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }
    /**
     * The same toast is shown by every agent-only entry when is_daili is false.
     */
    private void showDailiDialog() {
        ToastUtil.makeText(mContext,"请先激活成为代理商");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    /**
     * The base class calls this hook. It runs initData, which wires the listeners and sends the
     * first request.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Builds a JSON body holding only the uid and posts it. The outcome drives the whole screen:
     * data means signed in, null data or an error means signed out. The Disposable is not kept.
     */
    private void findUserInfo(){
        Map<String, Object> map = new HashMap<>();
        // When no uid is stored, the default "" is sent as the uid.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid",""));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // which all the view updates in the callbacks need.
        BaseRequest.getInstance().getApiServise().findUserInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(final BaseReponse<UserInfoBean> bean) {
                Log.i("Api", "ces");
                if (bean.getData()!=null){
                    isLogin = true;
                    tvLogin.setVisibility(View.GONE);
                    // Shown again after a failed load hid them.
                    userName.setVisibility(View.VISIBLE);
                    userPhone.setVisibility(View.VISIBLE);
                    tv_shiming.setVisibility(View.VISIBLE);
                    // "###.00" always prints two decimals, but no integer digit below 1. For
                    // example, 12.3 gives "12.30" and 0.5 gives ".50".
                    DecimalFormat formatter = new DecimalFormat("###.00");
                    AppSharePreferenceMgr.put(mContext,"is_login",true);
                    userInfoBean = bean.getData();
                    // The pay icon is both placeholder and error image, so a missing or failed
                    // avatar URL still shows an icon.
                    Glide.with(mContext).load(userInfoBean.getUserInfo().getAvatar()).error(R.mipmap.ny_pay_icon).placeholder(R.mipmap.ny_pay_icon).dontAnimate().centerCrop().into(iv_user);
                    mUserUrl = userInfoBean.getUserInfo().getAvatar();
                    AppSharePreferenceMgr.put(mContext,"user_name",userInfoBean.getUserInfo().getUserName());
                    mUserName = userInfoBean.getUserInfo().getUserName();

                    userName.setText(userInfoBean.getUserInfo().getUserName());
                    userPhone.setText(userInfoBean.getUserInfo().getMobile());
                    // The "is_notixxian" flag is true exactly when withdrawalsCount is above 0.
                    // The withdrawal and transfer taps read it.
                    if (userInfoBean.getWithdrawalsCount()>0){
                        AppSharePreferenceMgr.put(mContext, "is_notixxian",true); //是否有申请提现
                    }else {
                        AppSharePreferenceMgr.put(mContext, "is_notixxian",false); //是否有申请提现
                    }
                    userMoblie = userInfoBean.getUserInfo().getMobile();
                    // An empty or null idcard counts as not verified. That branch clears the saved
                    // user under "is_realname"; the other branch saves it.
                    if (TextUtils.isEmpty(userInfoBean.getUserInfo().getIdcard())){
                        isRealname = "未实名";
                        tv_shiming.setText("未实名");
                        isRealName = false;
                        AppSharePreferenceMgr.put(mContext, "is_realname",false);
                        // Any exception from the preference helper is printed and ignored, so the
                        // rest of the screen still updates.
                        try {
                            AppSharePreferenceMgr.remove(mContext,"is_realname","is_realname");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        isRealname = "已实名";
                        tv_shiming.setText("已实名");
                        isRealName = true;
                        AppSharePreferenceMgr.put(mContext, "is_realname",true);
                        try {
                            AppSharePreferenceMgr.saveUser(mContext,"is_realname","is_realname",userInfoBean.getUserInfo());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Only the value 1 counts as having a password; any other value sets both the
                    // field and "is_pwd" to false.
                    if (userInfoBean.getSetPwd()!=1){
                        AppSharePreferenceMgr.put(mContext, "is_pwd",false);
                        isPSD = false;
                    }else {
                        isPSD = true;
                        AppSharePreferenceMgr.put(mContext, "is_pwd",true);
                    }
                    // Statuses 1–3 fill the three order badges. Any other status is ignored, and a
                    // badge with no matching entry shows none.
                    badge_be_paid.setBadgeNum(0);
                    badge_be_paid.redraw();
                    badge_be_received.setBadgeNum(0);
                    badge_be_received.redraw();
                    badge_goods_to_be_received.setBadgeNum(0);
                    badge_goods_to_be_received.redraw();
                    // If a status appears more than once, the later entry overwrites the earlier
                    // badge count.
                    for (UserInfoBean.OrderCountMap orderCountMap:userInfoBean.getOrderCountMap()){
                        if (orderCountMap.getOrder_status().equals("1")){
                            badge_be_paid.setBadgeNum(orderCountMap.getNum());
                            badge_be_paid.redraw();
                        }
                        if (orderCountMap.getOrder_status().equals("2")){
                            badge_be_received.setBadgeNum(orderCountMap.getNum());
                            badge_be_received.redraw();
                        }
                        if (orderCountMap.getOrder_status().equals("3")){
                            badge_goods_to_be_received.setBadgeNum(orderCountMap.getNum());
                            badge_goods_to_be_received.redraw();
                        }
                    }
                    // A count of zero shows no refund badge.
                    badge_reback_money_icon.setBadgeNum(userInfoBean.getBackCount());
                    badge_reback_money_icon.redraw();
                    // A null value leaves whatever text tv_income already showed.
                    if (userInfoBean.getTodaySumIntegral()!=null){
                       tv_income.setText(userInfoBean.getTodaySumIntegral());
                    }
                    tv_history_income.setText(userInfoBean.getHistoryTotalIntegral());
                    // The balance goes through string concatenation and parseDouble before the
                    // comparison. Zero and negative values both show "0.00".
                    if (Double.parseDouble(""+userInfoBean.getUserInfo().getIntegralNum())>0){
                        tv_now_income.setText(""+formatter.format(userInfoBean.getUserInfo().getIntegralNum()));
                    }else {
                        tv_now_income.setText("0.00");
                    }
                    tv_promotion_income.setText(userInfoBean.getUserInfo().getGiftPointsBalance());
                    tv_benefit_sharing.setText(userInfoBean.getAgentNum());
                    // Sets the base visibility for every user. The flag branch below then
                    // overrides some of these entries.
                    lin_total_equity_income.setVisibility(View.GONE); //总权益收益隐藏
                    lin_affiliation.setVisibility(View.GONE);
                    linAffiliation2.setVisibility(View.VISIBLE); //企业归属
                    linScanUplate.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.GONE); //我的门店取消


                    //按代理等级设置显示
                    if (userInfoBean.getUserInfo().getFlag().equals("0")){ //不是代理人
                        is_daili = false;
                        linLevelBg.setVisibility(View.INVISIBLE); //等级图片
                        tv_level_name.setVisibility(View.INVISIBLE);
                        tv_level_name_child.setVisibility(View.INVISIBLE);
                        lin_total_equity_income.setVisibility(View.GONE); //总权益收益
                        lin_upgrade_to_district2.setVisibility(View.GONE);//业务推广
                        linThree.setVisibility(View.GONE);
                        lin_affiliation.setVisibility(View.GONE);
                        linAffiliation2.setVisibility(View.VISIBLE); //企业归属
                        lin_self_run_shop.setVisibility(View.GONE); //业务功能
                        linScanUplate.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.VISIBLE); //我的门店取消
                        lin_upgrade_to_district.setVisibility(View.GONE); // 升级
                    }else {
                        is_daili =true;
                        lin_total_equity_income.setVisibility(View.GONE); // 总权益
                        linLevelBg.setVisibility(View.VISIBLE);
                        tv_level_name.setVisibility(View.VISIBLE);
                        tv_level_name_child.setVisibility(View.VISIBLE);
                        lin_affiliation.setVisibility(View.GONE);
                        linAffiliation2.setVisibility(View.VISIBLE); //企业归属
                        lin_upgrade_to_district2.setVisibility(View.GONE);//业务推广
                        lin_self_run_shop.setVisibility(View.VISIBLE); //业务功能
                        lin_upgrade_to_district.setVisibility(View.VISIBLE); // 升级
                        lin_self_run_shop.setVisibility(View.VISIBLE);
                        if (userInfoBean.getUserInfo().getUserLevel()!=null){
                            // Level "1": the two branches differ only in the upgrade icon, which
                            // depends on whether agentApply equals "3199".
                            if (userInfoBean.getUserInfo().getUserLevel().equals("1")){ //升级省级隐藏  升级业务推广显示
                                if (userInfoBean.getAgentApply().equals("3199")){ //可升级
                                    tv_level_name.setText("普通代理商");
                                    tv_upgrade_to_district.setText("升级为区代");
                                    lin_self_run_shop.setVisibility(View.VISIBLE);
                                    lin_upgrade_to_district2.setVisibility(View.VISIBLE);//业务推广
                                    linThree.setVisibility(View.VISIBLE);
                                    ivUpgradeToDistrict.setImageResource(R.mipmap.ivupgradetodistrict);
                                }else {
                                    tv_level_name.setText("普通代理商");
                                    tv_upgrade_to_district.setText("升级为区代");
                                    lin_self_run_shop.setVisibility(View.VISIBLE);
                                    lin_upgrade_to_district2.setVisibility(View.VISIBLE);//业务推广
                                    linThree.setVisibility(View.VISIBLE);
                                    ivUpgradeToDistrict.setImageResource(R.drawable.no_level);
                                }
                            }else if (userInfoBean.getUserInfo().getUserLevel().equals("2")){ //区代
                                //可升级方法图标
                                if (userInfoBean.getAgentApply().equals("3199")){ //可升级
                                    ivUpgradeToDistrict.setImageResource(R.mipmap.ivupgradetodistrict);
                                }else {
                                    ivUpgradeToDistrict.setImageResource(R.drawable.no_level);
                                }
                                tv_level_name.setText("区级代理商");
                                tv_upgrade_to_district.setText("升级为市代");
                                lin_self_run_shop.setVisibility(View.VISIBLE);
                                lin_upgrade_to_district2.setVisibility(View.VISIBLE);//业务推广
                                linThree.setVisibility(View.VISIBLE);
                            }else if (userInfoBean.getUserInfo().getUserLevel().equals("3")){
                                if (userInfoBean.getAgentApply().equals("3199")){ //可升级
                                    ivUpgradeToDistrict.setImageResource(R.mipmap.ivupgradetodistrict);
                                }else {
                                    ivUpgradeToDistrict.setImageResource(R.drawable.no_level);
                                }
                                tv_level_name.setText("市级代理商");
                                tv_upgrade_to_district.setText("升级为省代");
                                lin_self_run_shop.setVisibility(View.VISIBLE);
                                lin_upgrade_to_district2.setVisibility(View.VISIBLE);//业务推广
                                linThree.setVisibility(View.VISIBLE);
                            }
                            else{//省级代理商
                                //最高等级隐藏
                                tv_level_name.setText("省级代理商");
                                // Any level string other than "1", "2" or "3" reaches here and is
                                // shown as the top level. The upgrade and shop entries are hidden
                                // and the scan entry is shown.
                                tv_upgrade_to_district.setText("已是最高等级");
                                lin_upgrade_to_district.setVisibility(View.GONE);
                                lin_self_run_shop.setVisibility(View.GONE);
                                linEmpty.setVisibility(View.GONE); //我的门店取消
                                lin_upgrade_to_district2.setVisibility(View.VISIBLE);//业务推广
                                linScanUplate.setVisibility(View.VISIBLE);
                                linThree.setVisibility(View.GONE);
                                ivUpgradeToDistrict.setImageResource(R.drawable.no_level);
                            }
                        }

                    }
                    // Saves the agent status for other screens. This runs only on a response with
                    // data.
                    AppSharePreferenceMgr.put(mContext, "is_daili", is_daili); //会员价
                }else {
                    // A code of "106" also shows the login prompt, with an empty title.
                    if (bean.getCode().equals("106")){
                        showNologinDialog("");
                    }
                    // A null-data response shows the signed-out layout. userInfoBean and is_daili
                    // keep their previous values.
                    isLogin = false;
                    AppSharePreferenceMgr.put(mContext,"is_login",false);
                    if (tvLogin!=null){
                        tvLogin.setVisibility(View.VISIBLE);
                    }


                    userName.setVisibility(View.GONE);
                    userPhone.setVisibility(View.GONE);
                    tv_shiming.setVisibility(View.GONE);
                    linLevelBg.setVisibility(View.GONE);
                    linThree.setVisibility(View.GONE);
                    lin_total_equity_income.setVisibility(View.GONE); //总权益收益隐藏
                    // Set INVISIBLE here, so the entry keeps its space; onError sets it GONE
                    // instead.
                    lin_upgrade_to_district.setVisibility(View.INVISIBLE); //升级 不可见
                    lin_affiliation.setVisibility(View.GONE);
                    linAffiliation2.setVisibility(View.VISIBLE); // 显示 归属
                    lin_self_run_shop.setVisibility(View.GONE); //自营门店代理使用
                    Glide.with(mContext).load(R.mipmap.ny_pay_icon).error(R.mipmap.ny_pay_icon).centerCrop().into(iv_user);
                }

            }

            // Network or HTTP failure: applies the signed-out layout. It also shows the scan entry
            // and empty placeholder, and hides promotion and the child level label.
            @Override
            public void onError(Throwable e) {
                Log.i("lohin", "" + e.getMessage());
                // Relies on the HTTP status appearing in the exception message. The "is_skip"
                // preference suppresses the prompt.
                if (e.getMessage() != null && e.getMessage().contains("401")) {
                    if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_skip", false)) {
                        showNologinDialog("登录失效，请重新登录");
                    }
                }
                // After an error, every login-gated tap shows the login prompt until a later load
                // succeeds.
                isLogin = false;
                AppSharePreferenceMgr.put(mContext,"is_login",false);
                tvLogin.setVisibility(View.VISIBLE);
                userName.setVisibility(View.GONE);
                userPhone.setVisibility(View.GONE);
                tv_shiming.setVisibility(View.GONE);
                linLevelBg.setVisibility(View.GONE);
                tv_level_name_child.setVisibility(View.GONE);
                lin_total_equity_income.setVisibility(View.GONE); //总权益收益隐藏
                lin_upgrade_to_district.setVisibility(View.GONE); //升级 不可见
                lin_affiliation.setVisibility(View.GONE);
                linScanUplate.setVisibility(View.VISIBLE);
                linEmpty.setVisibility(View.VISIBLE); //我的门店取消
                lin_upgrade_to_district2.setVisibility(View.GONE); // 隐藏  业务推广
                linAffiliation2.setVisibility(View.VISIBLE); // 显示 归属
                lin_self_run_shop.setVisibility(View.GONE); //自营门店代理使用
                linThree.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.ny_pay_icon).error(R.mipmap.ny_pay_icon).centerCrop().into(iv_user);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Shows a notice that dismisses itself after 500 ms. The Handler uses the current thread's
     * looper, which is the main thread when this is called from onNext.
     */
    private void showLevel(final String message) {
        CommonDialog  commonDialog1 = new CommonDialog(mContext);
        commonDialog1.setTitle("温馨提示").setMessage(message).setSingle(true).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commonDialog1.dismiss();
            }
        }, 500);
    }
    /**
     * Posts the uid to the upgrade endpoint. The reply's message is always toasted. Errors are
     * ignored without any feedback.
     */
    private void updateUserLevel(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid",""));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().updateUserLevel(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final BaseReponse<String> bean) {
                ToastUtil.makeText(mContext, "" + bean.getMsg());
                // Only code "3201" shows the short notice and reloads the user info, so the level
                // label and upgrade icon update. The message is then toasted a second time.
                if (bean.getCode().equals("3201")){
                    ToastUtil.makeText(mContext, "" + bean.getMsg());
                    showLevel(bean.getMsg());
                    findUserInfo();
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
    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 asks for confirmation before dialling and index 1 copies the number. Any other
        // index does nothing.
        switch (index) {
            case 0:
                showDialogPhone("温馨提示","是否拨打400-000-0000");
                break;
            case 1:
                setClipboard("400-000-0000");
                break;
        }
    }
    // 复制到剪贴板
    public void setClipboard(String msg) {
        // Replaces the current primary clip with a plain-text clip of msg, then confirms with a
        // toast.
        ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        copy.setPrimaryClip(ClipData.newPlainText("Label", msg));
        ToastUtil.makeText(mContext,"复制成功");
    }

    /**
     * Dismissing the sheet, whether by cancel or by an outside tap, needs no action.
     */
    @Override
    public void onDismiss(boolean isCancelTap) {

    }
}
