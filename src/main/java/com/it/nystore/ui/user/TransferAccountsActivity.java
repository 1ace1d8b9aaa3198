/*
 * Lets the user send part of their available balance to another account. The user enters a
 * recipient and an amount; the recipient is checked with the server when its field loses focus,
 * and the button turns blue only when the amount is non-empty and the recipient has been accepted.
 * Pressing the button opens a password dialog, and String events on EventBus then drive the rest:
 * password validation, then the verification-code dialog, then userIntegralTransfer. The fields
 * isOldInput, isnewInput, userNames, sandUid, msgId, validCode and payPwd carry state between
 * these asynchronous steps. Each resume first requires a stored payment-password flag and then a
 * real-name flag, and offers to set each one or leave.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.TransferMoneyBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.TransAccountSureUserBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.set.SetAgenPswActivity;
import com.it.nystore.ui.set.SetPayPswActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CashierInputFilter;
import com.it.nystore.wiget.ClearEditText;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.PasswordInputDialog;
import com.it.nystore.wiget.ShowTransferAccountDialog;
import com.it.nystore.wiget.code.CodeInputDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转账页面
 */
public class TransferAccountsActivity extends BaseActivity {
    @BindView(R.id.tv_transfer_records)
    TextView tv_transfer_records;
    @BindView(R.id.edit_transfer_limit)
    ClearEditText edit_transfer_limit;
    @BindView(R.id.edit_transfer_user)
    ClearEditText edit_transfer_user;
    @BindView(R.id.btn_transfer_now)
    Button btn_transfer_now;
    @BindView(R.id.iv_ivater)
    ImageView iv_ivater;
    @BindView(R.id.tv_transfer_username)
    TextView tv_transfer_username;
    @BindView(R.id.tv_now_money)
    TextView tv_now_money;
    /**
     * Holds the recipient's avatar and name; it is made visible when the server accepts the
     * recipient.
     */
    @BindView(R.id.lin_user_info)
    LinearLayout lin_user_info;

    /**
     * Assigned in onResume rather than initView; the listeners, dialogs and toasts below all use
     * it.
     */
    private Context mContext;
    /**
     * 当前可用额度
     */
    private String now_money;

    /**
     * True while the recipient text has been accepted by the server check. It is cleared when the
     * recipient field is emptied or the check rejects the name. Both the button colour and the
     * transfer itself depend on it.
     */
    private boolean isOldInput = false;
    /**
     * True while the amount field holds any text; it is paired with isOldInput to choose the
     * button background.
     */
    private boolean isnewInput = false;
    private PasswordInputDialog passwordInputDialog;
    private CodeInputDialog codeInputDialog;
    /**
     * Set from a "codeid" event; sent in the transfer body.
     */
    private String validCode;
    /**
     * Set from an earlier "msgid" event; sent in the transfer body next to validCode.
     */
    private String msgId;
    /**
     * Recipient name from the last accepted check. It is blanked on rejection and used in the
     * password dialog title and the transfer body.
     */
    private String userNames;
    /**
     * Phone number from the intent; shown in the code dialog and passed to the reset-password
     * screen.
     */
    private String userMoblie;
    /**
     * Id returned by the last accepted recipient check.
     */
    private String sandUid;
    /**
     * Password text from the last String event that was not a msgid or codeid event.
     */
    private String payPwd;
    private boolean is_realname;
    private boolean is_psw;
    /**
     * Subscription of the newest recipient check. It is replaced on each check and disposed in
     * onDestroy.
     */
    private Disposable userCheckDisposable;
    /**
     * Assigned in initView to the most recently created instance; it is public and static.
     */
    public static TransferAccountsActivity instance;

    @Override
    protected void initView() {
        instance = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initEvent();
        // now_money stays a String and is parsed with Double.parseDouble at every balance
        // comparison, so it must hold a plain decimal number.
        now_money = getIntent().getStringExtra("now_money");
        userMoblie = getIntent().getStringExtra("user_phone");
        // The extras are read under the keys "is_rename" and "is_pwd", as written.
        is_realname = getIntent().getBooleanExtra("is_rename", false);
        is_psw = getIntent().getBooleanExtra("is_pwd", false);
        tv_now_money.setText("当前可用额度:" + now_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both dialogs are rebuilt on every resume because onPause dismisses and drops them.
        mContext = this;
        passwordInputDialog = new PasswordInputDialog(this);
        codeInputDialog = new CodeInputDialog(this);
        //判断是否设置过支付密码
        boolean is_pwd = (boolean) AppSharePreferenceMgr.get(mContext, "is_pwd", false);
        // The password flag is checked first. The real-name prompt appears only once a password is
        // recorded, so at most one prompt shows per resume, and it shows again after returning
        // until the flag is stored.
        if (!is_pwd) {
            String title = "您暂未设置支付密码";
            String s = "是否前往设置密码";
            showDialog(title, s);
        } else {
            boolean is_realmes = (boolean) AppSharePreferenceMgr.get(mContext, "is_realname", false);
            if (!is_realmes) {
                String title = "您暂未实名认证";
                String s = "是否前往实名认证";
                showDialog(title, s);

            }
        }
    }

    /**
     * The positive button picks its target from the title text. A title containing the real-name
     * phrase opens RealNameAuthenticationActivity; any other title opens SetPayPswActivity.
     * Declining closes this screen as well.
     */
    private void showDialog(String title, String s) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(s);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String tag) {
                if (title.contains("实名认证")) {
                    startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                } else {
                    startActivity(new Intent(mContext, SetPayPswActivity.class));
                }
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }

    /**
     * Offered when password validation reports code 4101. Confirming opens SetAgenPswActivity with
     * the user's phone under "is_phone"; declining closes this screen.
     */
    private void showSetDialog(String title, String s) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(s);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String tag) {
                Intent intent = new Intent(mContext, SetAgenPswActivity.class);
                intent.putExtra("is_phone", userMoblie);
                startActivity(intent);
                commonDialog.dismiss();

            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }


    /**
     * Sets up both inputs. The recipient is validated on focus loss rather than on each keystroke,
     * and the amount is filtered and held at or below the balance.
     */
    private void initEvent() {
        edit_transfer_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the field resets acceptance. Editing a non-empty name keeps the
                // earlier acceptance until focus leaves and a new check answers.
                if (s.length() <= 0) {
                    isOldInput = false;
                    btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
        edit_transfer_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires when focus leaves the field; empty text starts no check.
                if (!hasFocus) {
                    if (edit_transfer_user.getText().toString().length() > 0) {
                        getValidUnderUmbrellaUser(edit_transfer_user.getText().toString());
                    }
                }
            }
        });
        // Typed characters pass through CashierInputFilter before this watcher sees the result.
        InputFilter[] filters = {new CashierInputFilter()};
        edit_transfer_limit.setFilters(filters);
        edit_transfer_limit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isnewInput = true;

                    // The button turns blue only when both flags hold; otherwise it stays grey.
                    if (isnewInput && isOldInput) {

                        btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {

                        btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }

                } else {
                    isnewInput = false;
                    btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
                if (s.length() > 0) {

                    // Example: with now_money "100", typing "1005" gives 1005 > 100, so the
                    // trailing 5 is removed and the field goes back to "100".
                    double amount = Double.parseDouble(s.toString());
                    if (amount > Double.parseDouble(now_money)) {
                        // 超出余额时删掉最后输入的字符
                        for (int i = 0; i < s.length(); i++) {
                            // The loop acts only at the last index, so one trailing character is
                            // removed per pass. Deleting from the Editable calls afterTextChanged
                            // again, which re-checks the shorter value.
                            if (i == s.length() - 1) {
                                s.delete(i, i + 1);
                            }
                        }
                        ToastUtil.makeText(mContext, "转账金额已经超出余额");
                    }
                }
            }
        });
    }

    /**
     * 校验是否存在当前用户
     */
    private void getValidUnderUmbrellaUser(String s) {
        // The JSON body pairs the stored uid with the typed recipient name.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("userName", s);
        String jsonStr = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Observable<BaseReponse<TransAccountSureUserBean>> map2Order = BaseRequest.getInstance().getApiServise().getValidUnderUmbrellaUser(requestBody);
        map2Order
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<TransAccountSureUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The previous check is disposed before the new one is kept. Only the
                        // newest recipient's reply then reaches onNext, so a slow earlier reply
                        // cannot overwrite the current one.
                        if (userCheckDisposable != null) {
                            userCheckDisposable.dispose();
                        }
                        userCheckDisposable = d;
                    }

                    @Override
                    public void onNext(BaseReponse<TransAccountSureUserBean> baseReponse) {
                        // There are three outcomes. Data with code 200 accepts the recipient. Data
                        // with any other code rejects it without a message. No data rejects it,
                        // shows the server message and hides the recipient panel.
                        if (baseReponse.getData() != null) {
                            if (baseReponse.getCode().equals("200")) {
                                isOldInput = true;
                                lin_user_info.setVisibility(View.VISIBLE);
                                // ny_pay_icon is shown if the avatar cannot be loaded.
                                Glide.with((Context) mContext).load(baseReponse.getData().getAvatar())
                                        .error(R.mipmap.ny_pay_icon)
                                        .centerCrop()
                                        .into(iv_ivater);
                                userNames = baseReponse.getData().getUserName();
                                tv_transfer_username.setText(baseReponse.getData().getUserName());
                                sandUid = baseReponse.getData().getId();

                                // The background is recomputed here because the amount may have
                                // been typed before this reply arrived.
                                if (isnewInput && isOldInput) {

                                    btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                                } else {

                                    btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                                }

                            } else {
                                userNames = "";
                                isOldInput = false;
                                btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                            }
                        } else {
                            userNames = "";
                            isOldInput = false;
                            btn_transfer_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                            ToastUtil.makeText(mContext, ""+baseReponse.getMsg());
                            lin_user_info.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast; the acceptance flag and recipient fields keep their
                        // earlier values.
                        ToastUtil.makeText(mContext, "加载出错");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 用户余额转账---验证码
     */
    private void userIntegralTransfer() {
        // The guard is repeated because this runs from a "codeid" event, not from the button.
        if (!isOldInput) {
            ToastUtil.makeText(mContext, "此用户不能转账");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("msgId", msgId);
        map.put("validCode", validCode);
        // The amount is sent as the raw text of the field, as the filter left it.
        map.put("transferIntegral", edit_transfer_limit.getText().toString());
        map.put("userName", userNames);//转账的用户
        map.put("sandUid", "" + AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("payPwd", payPwd);
        String jsonStr = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Observable<BaseReponse<TransferMoneyBean>> map2Order = BaseRequest.getInstance().getApiServise().userIntegralTransfer(requestBody);
        map2Order
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<TransferMoneyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<TransferMoneyBean> baseReponse) {
                        // On 200 dismissCodeDialog closes the screen; any other code keeps it open
                        // and shows the server message.
                        if (baseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "转账成功");
                            dismissCodeDialog();
                        } else {
                            ToastUtil.makeText(mContext, ""+baseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(mContext, "加载出错");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * If the activity is already finishing it only calls finish; otherwise it dismisses the code
     * dialog.
     */
    public void dissdialog(){
        if (isFinishing()){
            finish();
        }else {
            this.codeInputDialog.dismiss();
        }
    }


    /*
     *事件接收
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPassword(String str) {
        // The String event is dispatched by its marker text. "msgid" stores everything after its
        // five characters. "codeid" stores everything after its six and starts the transfer. Text
        // containing "transferpwd" is validated with the marker removed. Example: "codeid4821"
        // gives validCode "4821". The offsets assume the marker starts the string, and "msgid" is
        // tested first.
        if (str.contains("msgid")) {
            msgId = str.substring(5, str.length());
        } else if (str.contains("codeid")) {
            validCode = str.substring(6, str.length());
            userIntegralTransfer();
        } else {

            // payPwd is assigned before the marker test, then validated only when the marker was
            // present.
            payPwd = str.replace("transferpwd", "");
            if (str.contains("transferpwd")) {
                validPayPwd(payPwd);
            }
        }
    }





    /**
     * Scans backwards from the last character and returns false at the first non-digit, so "12.5"
     * and "-3" give false. An empty string gives true. Character.isDigit also accepts non-ASCII
     * digits.
     */
    public boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void dismissCodeDialog() {
        // Other EventBus subscribers receive a MessageIntEvent of type 60006 before this screen
        // closes.
        MessageIntEvent messageIntEvent = new MessageIntEvent();
        messageIntEvent.setType(60006);
        EventBus.getDefault().post(messageIntEvent);
        // finish() runs before the dialog calls, so isFinishing() is already true when they test
        // it.
        finish();
        dissdialog();
        if (isFinishing()){
            finish();
        }else {
            this.codeInputDialog.dismiss();
            codeInputDialog.dissmiss();

        }
    }

    /**
     * 验证支付密码
     */
    private void validPayPwd(String str) {

        // The body pairs the stored uid with the entered password under "inputPwd".
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        params.put("inputPwd", str);
        String jsonStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(json, jsonStr);

        Observable<BaseReponse<String>> validPayPwd = BaseRequest.getInstance().getApiServise().validPayPwd(requestBody);

        validPayPwd.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext) {

                    @Override
                    public void onSuccess(BaseReponse<String> t) {
                        // Code 200 drops the password dialog and moves on to the code step. Code
                        // 4101 drops the dialog and shows the message. Other codes keep the dialog
                        // open and only show the message.
                        if (t.getCode().equals("200")) {
                            if (passwordInputDialog != null) {
                                passwordInputDialog.dismiss();
                                // Nulling the field makes showPassWordDialog build a fresh dialog
                                // next time.
                                passwordInputDialog = null;
                            }
                            showCodeInputDialog();
                            Toast.makeText(mContext, "验证成功", Toast.LENGTH_LONG).show();

                        } else if (t.getCode().equals("4101")) {
                            if (passwordInputDialog != null) {
                                passwordInputDialog.dismiss();
                                passwordInputDialog = null;
                            }
                            Toast.makeText(mContext, t.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, t.getMsg(), Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onCodeError(BaseReponse t) {
                        // Code 4101 also offers a password reset through showSetDialog. The server
                        // message is shown for every code.
                        if (t.getCode().equals("4101")) {
                            if (passwordInputDialog != null) {
                                passwordInputDialog.dismiss();
                                passwordInputDialog = null;
                            }

                            String title = "是否重置密码";
                            String s = "去重置密码";
                            showSetDialog(title, s);
                        }
                        Toast.makeText(mContext, "" + t.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Shows the exception's own message text.
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * Reuses the current dialog, or builds one after validPayPwd or onPause has dropped it. The
     * title names the recipient from the last accepted check, and the message shows the amount
     * text.
     */
    private void showPassWordDialog() {
        if (passwordInputDialog != null) {
            passwordInputDialog.setTitle("转账到" + userNames);

            passwordInputDialog.setMessage(edit_transfer_limit.getText().toString());
            passwordInputDialog.show();
        } else {
            passwordInputDialog = new PasswordInputDialog(this);
            passwordInputDialog.setTitle("转账到" + userNames);

            passwordInputDialog.setMessage(edit_transfer_limit.getText().toString());
            passwordInputDialog.show();
        }
    }

    private void showCodeInputDialog() {
        // The title, phone and message all use the number from the intent.
        if (codeInputDialog != null) {
            codeInputDialog.setTitle("已发送到手机号:" + userMoblie);
            codeInputDialog.setPhone(userMoblie);
            codeInputDialog.setMessage(userMoblie);
            // Skipped while the activity is closing, so no dialog is attached to a window that is
            // going away.
            if (!isFinishing())
                codeInputDialog.show();
        } else {
            codeInputDialog = null;
            codeInputDialog = new CodeInputDialog(this);
            codeInputDialog.setTitle("已发送到手机号:" + userMoblie);
            codeInputDialog.setPhone(userMoblie);
            codeInputDialog.setMessage(userMoblie);
            if (!isFinishing())
                codeInputDialog.show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_transfer_accounts;
    }

    @OnClick({R.id.btn_transfer_now, R.id.iv_back, R.id.tv_transfer_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_transfer_now:
                // A rapid second tap is ignored before any check runs.
                if (ClickUtil.isFastClick()) return;
                //转账金额空
                if (edit_transfer_limit.getText().length() == 0) {
                    ToastUtil.makeText(mContext, "还没输入转账金额");
                    return;
                }
                //验证是否为空
                if (edit_transfer_user.getText().toString().length() == 0) {
                    ToastUtil.makeText(mContext, "还没输入转账用户");
                    return;
                }
                // The button colour is only a hint; these checks decide whether the password step
                // opens.
                if (!isOldInput) {
                    ToastUtil.makeText(mContext, "此用户不能转账");
                    return;
                }
                // Only checks that the balance is positive; the amount watcher has already held
                // the amount at or below it.
                if (Double.parseDouble(now_money)>0) {
                    showPassWordDialog();
                } else {
                    ToastUtil.makeText(mContext, "您的余额不足");

                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_transfer_records:
                if (ClickUtil.isFastClick()) return;
                // The dialog is shown first and then resized through its window attributes.
                ShowTransferAccountDialog showTransferAccountDialog = new ShowTransferAccountDialog(mContext);
                showTransferAccountDialog.show();
                Window window = showTransferAccountDialog.getWindow();
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
                // Example: a 1080 by 2340 display gives an 864 by 1872 dialog.
                lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
                lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                window.setAttributes(lp);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both dialogs are dismissed and dropped whenever the screen leaves the foreground;
        // onResume builds new ones.
        if (codeInputDialog!=null)
        codeInputDialog.dismiss();
        codeInputDialog=null;
        if (passwordInputDialog!=null) {
            passwordInputDialog.dismiss();
            passwordInputDialog=null;
        }
        passwordInputDialog=null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops String events from reaching a destroyed activity. Disposing the
        // check keeps its reply from touching released views.
        EventBus.getDefault().unregister(this);
        if (userCheckDisposable != null) {
            userCheckDisposable.dispose();
        }
    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }
}
