/*
 * Runs a withdrawal: it loads the available amount and the bound accounts when the screen opens,
 * lets the user pick an account from an action sheet, checks the request, then asks for the pay
 * password. The password comes back through EventBus into getPassword, which sends the
 * application; the server's code decides between the success dialog, offering a password reset, or
 * letting the user retry. initView registers with EventBus and onDestroy unregisters. The fields
 * nowMoney, accountList and accountIndex are filled by the two loads and read at the button and in
 * withdrawApply.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.UserInfoDetailBean;
import com.it.nystore.bean.user.BindBankUserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.set.SetAgenPswActivity;
import com.it.nystore.ui.set.SetPayPswActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.HideDataUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.CashierInputFilter;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.PasswordInputDialog;
import com.it.nystore.wiget.WithdrawalDialog;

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
 * 提现: withdraws part of the balance to one of the bound accounts (Alipay, WeChat or a bank
 * card), confirmed with the pay password. The application then waits in the cash flow; event 60006
 * tells UserFragment to close this screen and reload the balance.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {

    /**
     * Set to the screen each time initView runs.
     */
    public static WithdrawalActivity instance;

    private Context mContext;
    private TextView tvNowMoney;
    private TextView tvWithdrawalAccount;
    private EditText editWithdrawalMoney;
    private PasswordInputDialog passwordInputDialog;
    private boolean isRename;
    /**
     * Parsed with Integer.parseInt at the button; null or "0" lets the request go on, any count
     * above zero blocks it.
     */
    private String isWithdrawal;//待处理的提现申请数
    private String phone;
    /**
     * Stays null until getUserInfoDetail succeeds, and a null balance makes every withdrawal stop
     * at the balance check.
     */
    private String nowMoney;//当前可用额度
    private List<BindBankUserInfoBean.AccountListBean> accountList = new ArrayList<>();
    /**
     * An index into accountList; it is reset to 0 on each successful account load and set by the
     * action sheet.
     */
    private int accountIndex;//选中的提现账号

    @Override
    protected int initLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        instance = this;
        mContext = this;
        // The three extras are read once here and stay as passed until the screen is opened again.
        isRename = getIntent().getBooleanExtra("is_rename", false);
        isWithdrawal = getIntent().getStringExtra("is_withdrawal");
        phone = getIntent().getStringExtra("is_phone");
        tvNowMoney = findViewById(R.id.tv_now_money);
        tvWithdrawalAccount = findViewById(R.id.tv_withdrawal_account);
        editWithdrawalMoney = findViewById(R.id.edit_withdrawal_money);
        editWithdrawalMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lin_withdrawal_account).setOnClickListener(this);
        findViewById(R.id.btn_withdrawal_now).setOnClickListener(this);
        // Registration must come before the password dialog can post, or getPassword would never
        // receive the password.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The two requests run independently and may finish in either order; both deliver results
        // on the main thread.
        getUserInfoDetail();
        findUserBindBankCard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_withdrawal_account:
                // accountList stays empty until findUserBindBankCard has loaded at least one
                // account.
                if (accountList.size() == 0) {
                    ToastUtil.makeText(mContext, "您还没有绑定提现账号");
                    return;
                }
                // Titles are built in list order, so the index the sheet returns in
                // onActionButtonClick points straight into accountList.
                String[] titles = new String[accountList.size()];
                for (int i = 0; i < accountList.size(); i++) {
                    titles[i] = accountName(accountList.get(i));
                }
                ActionSheet.createBuilder(mContext)
                        .setActionItemTitles(titles)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(this).show();
                break;
            case R.id.btn_withdrawal_now:
                // Checked first, so a second tap within a second opens no second password dialog;
                // the guard's clock is shared with every other caller of ClickUtil.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // SetPayPswActivity keeps is_pwd true once the pay password is set.
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_pwd", getIntent().getBooleanExtra("is_pwd", false))) {
                    showDialog("您暂未设置支付密码", "是否前往设置密码");
                    return;
                }
                if (!isRename) {
                    showDialog("您暂未实名认证", "是否前往实名认证");
                    return;
                }
                // Checks run in order: pay password, real name, pending application, bound
                // account, amount entered, amount above zero, balance. The first failing one shows
                // its message and ends the tap.
                if (isWithdrawal != null && Integer.parseInt(isWithdrawal) > 0) {
                    ToastUtil.makeText(mContext, "您有未处理的提现申请,请耐心等待处理");
                    return;
                }
                if (accountList.size() == 0) {
                    ToastUtil.makeText(mContext, "您还没有绑定提现账号");
                    return;
                }
                if (editWithdrawalMoney.getText().length() == 0) {
                    ToastUtil.makeText(mContext, "还没输入提现金额");
                    return;
                }
                // Example: "50" against a nowMoney of "30.00" passes the zero check, then 50 > 30
                // stops it at the balance check.
                double money = Double.parseDouble(editWithdrawalMoney.getText().toString());
                if (money <= 0) {
                    ToastUtil.makeText(mContext, "提现金额必须大于0");
                    return;
                }
                if (nowMoney == null || money > Double.parseDouble(nowMoney)) {
                    ToastUtil.makeText(mContext, "您的余额不足");
                    return;
                }
                passwordInputDialog = new PasswordInputDialog(this);
                // The title names the account selected now; withdrawApply reads accountIndex again
                // when the password arrives.
                passwordInputDialog.setTitle("提现到" + accountName(accountList.get(accountIndex)));
                passwordInputDialog.setMessage(editWithdrawalMoney.getText().toString());
                // The flow continues in getPassword once the password has been entered.
                passwordInputDialog.show();
                break;
        }
    }

    private String accountName(BindBankUserInfoBean.AccountListBean account) {
        // Type 0 shows the open_id, type 1 the nickname; any other type is treated as a bank card,
        // whose open_id is masked by HideDataUtils before it is shown.
        if (account.getAccount_type() == 0) {
            return "支付宝 " + account.getOpen_id();
        } else if (account.getAccount_type() == 1) {
            return "微信 " + account.getNickName();
        } else {
            return account.getBank_name() + " " + HideDataUtils.hideCardNo(account.getOpen_id());
        }
    }

    /**
     * Nothing is done here, so closing the sheet without a choice keeps the earlier account.
     */
    @Override
    public void onDismiss(boolean isCancel) {
    }

    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int index) {
        // The index is only valid while accountList is unchanged since the sheet was built.
        accountIndex = index;
        tvWithdrawalAccount.setText(accountName(accountList.get(index)));
    }

    //跳转实名认证或设置支付密码
    private void showDialog(final String title, String msg) {
        // The title chooses where the positive button leads: "实名认证" opens real-name
        // authentication, "重置" opens SetAgenPswActivity with the phone, and any other title opens
        // SetPayPswActivity. For example, "您暂未设置支付密码" contains neither word and goes to
        // SetPayPswActivity.
        final CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(msg);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String str) {
                if (title.contains("实名认证")) {
                    startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                } else if (title.contains("重置")) {
                    Intent intent = new Intent(mContext, SetAgenPswActivity.class);
                    intent.putExtra("is_phone", phone);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, SetPayPswActivity.class));
                }
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * The pay password typed in the dialog arrives as "transferpwd" + password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPassword(String str) {
        // Any String posted on the default bus reaches this method, and strings without the prefix
        // are ignored. replace removes every occurrence of the prefix, not only the leading one.
        if (str.startsWith("transferpwd")) {
            withdrawApply(str.replace("transferpwd", ""));
        }
    }

    /**
     * 当前可用额度
     */
    private void getUserInfoDetail() {
        Map<String, Object> map = new HashMap<>();
        // The uid saved at login is sent as JSON {"uid": ...}; it falls back to "" when none is
        // saved.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().getUserInfoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserInfoDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UserInfoDetailBean> reponse) {
                        if (reponse.getData() != null) {
                            // The amount is kept as the server's text and only parsed when the
                            // withdraw button is tapped.
                            nowMoney = reponse.getData().getIntegralNum();
                            tvNowMoney.setText("当前可用额度:" + nowMoney);
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed load nowMoney keeps its earlier value, which is null on the
                        // first load.
                        ToastUtil.makeText(mContext, "加载出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询用户绑定的提现账号
     */
    private void findUserBindBankCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().findUserBindBankCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<BindBankUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<BindBankUserInfoBean> reponse) {
                        // The list is replaced only when the response carries one, so a response
                        // without data keeps the accounts shown before.
                        if (reponse.getData() != null && reponse.getData().getAccountList() != null) {
                            accountList.clear();
                            accountList.addAll(reponse.getData().getAccountList());
                            if (accountList.size() > 0) {
                                // The first account becomes the default choice after every load.
                                accountIndex = 0;
                                tvWithdrawalAccount.setText(accountName(accountList.get(0)));
                            }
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

    /**
     * 申请提现
     */
    private void withdrawApply(String payPwd) {
        // The account is read at send time from accountIndex, the same one named in the password
        // dialog's title.
        BindBankUserInfoBean.AccountListBean account = accountList.get(accountIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        // The amount is sent as the typed text, not as the parsed double, so "50.50" goes to the
        // server unchanged.
        map.put("money", editWithdrawalMoney.getText().toString());
        map.put("payPwd", payPwd);
        // The numeric account type is sent as a string, for example 2 becomes "2".
        map.put("accountType", "" + account.getAccount_type());
        map.put("open_id", account.getOpen_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().withdrawApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        // Code "200" closes the password dialog and shows WithdrawalDialog. "4101"
                        // closes it and offers a reset, through a title containing "重置". Any other
                        // code keeps the dialog open after calling deletes, so the user can enter
                        // the password again.
                        if (reponse.getCode().equals("200")) {
                            passwordInputDialog.dismiss();
                            WithdrawalDialog withdrawalDialog = new WithdrawalDialog(mContext);
                            withdrawalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The event goes out before finish, so its subscriber receives
                                    // it while this screen is still open.
                                    MessageIntEvent messageIntEvent = new MessageIntEvent();
                                    messageIntEvent.setType(60006);
                                    EventBus.getDefault().post(messageIntEvent);
                                    finish();
                                }
                            });
                            withdrawalDialog.show();
                        } else if (reponse.getCode().equals("4101")) {
                            passwordInputDialog.dismiss();
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                            showDialog("是否重置密码", "去重置密码");
                        } else {
                            passwordInputDialog.deletes();
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error leaves the password dialog open.
                        ToastUtil.makeText(mContext, "加载出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView; without it the bus would keep
        // calling getPassword on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        // Returns false for every view, so no view is excluded.
        return false;
    }
}
