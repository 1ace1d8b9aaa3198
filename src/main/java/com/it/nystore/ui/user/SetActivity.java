/*
 * Settings screen that routes each row tap to another activity, gating most rows on a login flag
 * read from shared preferences. onViewClicked is the single handler for every bound row: it checks
 * login first, then any extra precondition, then the fast-click guard, and only then starts the
 * target activity or opens a dialog. An absent flag reads as false, which shows the login prompt.
 * The cancellation row leads through a confirmation dialog to userSignOut, which posts the uid to
 * the server and, on a response or an error, clears local preferences, opens LoginActivity, posts
 * an EventBus event and closes this screen.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.set.BindingAlipayActivity;
import com.it.nystore.ui.set.BindingWechatActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.set.SetPayPswActivity;
import com.it.nystore.ui.set.UserAgreementActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.CommonDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {

    /**
     * Fields below are filled by ButterKnife.bind in initView; they are null before that call and
     * again after the binding is unbound.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_copyright_txt)
    TextView tv_copyright_txt;
    /**
     * Holds this activity; used as the Context for intents, dialogs and preference reads.
     */
    private Context mContext;
    /**
     * Taken from the "is_pwd" intent extra at launch, false when the extra is absent.
     */
    private boolean is_psw;
    @BindView(R.id.lin_user_service_agreement)
    LinearLayout lin_user_service_agreement;//用户服务协议
    @BindView(R.id.lin_privacy_policy)
    LinearLayout lin_privacy_policy;//隐私政策
    @BindView(R.id.lin_binding_wechat)
    LinearLayout lin_binding_wechat;//绑定微信
    @BindView(R.id.lin_binding_alipay)
    LinearLayout lin_binding_alipay;//绑定支付宝
    @BindView(R.id.lin_change_transaction_password)
    LinearLayout lin_change_transaction_password;//修改交易密码
    @BindView(R.id.lin_change_login_password)
    LinearLayout lin_change_login_password;//修改登录密码
    @BindView(R.id.lin_cancellation)
    LinearLayout lin_cancellation;//注销账号

    @Override
    protected int initLayout() {
        // This layout must contain every id that SetActivity_ViewBinding looks up, or binding
        // throws.
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
        // Reads the same key name, "is_pwd", that the transaction password row later reads from
        // preferences; this field keeps only the value passed at launch.
        is_psw = getIntent().getBooleanExtra("is_pwd", false);
        // Binding attaches the click listeners, so no row tap reaches onViewClicked before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean excludeView(@NonNull View excludeView) {
        return false;
    }

    /**
     * Bound to nine ids; the binding wraps this method in a debouncing listener, and most branches
     * add their own fast-click check on top.
     */
    @OnClick({R.id.iv_back, R.id.lin_user_service_agreement, R.id.lin_privacy_policy, R.id.lin_binding_wechat,
            R.id.lin_binding_alipay, R.id.lin_change_transaction_password, R.id.lin_change_login_password, R.id.lin_cancellation, R.id.lin_scan})
    public void onViewClicked(View view) {
        Intent intent;
        // Each gated branch checks login before the fast-click guard, so the login dialog appears
        // even for rapid taps; iv_back and lin_scan have neither guard.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_user_service_agreement://用户服务协议
                // Returns without opening anything when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Both agreement rows open the same activity and differ only in the "title" extra.
                intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.lin_privacy_policy://隐私政策
                if (ClickUtil.isFastClick()) {
                    return;
                }
                intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.lin_binding_wechat://绑定微信
                // A missing "is_login" value reads as false, so the user gets the login prompt
                // instead of the binding page.
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext, BindingWechatActivity.class));
                break;
            case R.id.lin_binding_alipay://绑定支付宝
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext, BindingAlipayActivity.class));
                break;
            case R.id.lin_change_transaction_password://修改交易密码
                //检查是否登录
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }

                // A logged-in user without the "is_pwd" flag gets a dialog offering payment
                // password setup; its title decides the positive button's destination in
                // showDialog.
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_pwd", false)) {
                    String title1 = "您暂未设置支付密码";
                    String msg1 = "是否前往设置密码";
                    showDialog(title1, msg1);
                    return;
                }

                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Reached only when both flags are true and the tap passes the fast-click guard.
                startActivity(new Intent(mContext, ChangeTransactionPasswordActivity.class));
                break;
            case R.id.lin_change_login_password://修改登录密码
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.lin_cancellation://注销账号
                if (!(boolean) AppSharePreferenceMgr.get(mContext, "is_login", false)) {
                    showNologinDialog();
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Only shows the confirmation; nothing is sent until its positive button is
                // pressed.
                initDialog();
                break;
            case R.id.lin_scan:
                // No login or fast-click guard applies to this row.
                startActivity(new Intent(mContext, MessageEmptyActivity.class));
                break;
        }
    }


    //跳转实名认证或设置支付密码
    private void showDialog(String title, String msg) {
        // The positive button picks its destination from the title text: a title containing "实名认证"
        // opens RealNameAuthenticationActivity, and any other title, such as "您暂未设置支付密码", opens
        // SetPayPswActivity.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(msg);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String str) {
                if (title.contains("实名认证")) {
                    //未实名认证
                    Intent intent = new Intent(mContext, RealNameAuthenticationActivity.class);
                    startActivity(intent);
                } else {
                    //未设置密码
                    startActivity(new Intent(mContext, SetPayPswActivity.class));
                }
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                // Declining closes this settings screen as well as the dialog.
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }

    //未登录提示框
    private void showNologinDialog() {
        // The positive button opens LoginActivity without finishing this screen, so going back
        // returns here; the negative button only dismisses.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage("是否前往登录界面").setTitle("该功能需要登录才能使用")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String str) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    private void initDialog() {
        // Confirming calls userSignOut before dismissing; the request runs asynchronously, so the
        // dialog is gone before any result arrives.
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage("是否确认退出账号？").setTitle("温馨提示").setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String str) {
                        userSignOut();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    //退出登录
    private void userSignOut() {
        // The request body is a JSON object with a single "uid" entry read from preferences, sent
        // as UTF-8 application/json.
        Map<String, Object> parma = new HashMap<>();
        parma.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        Gson gson = new Gson();
        String jsonString = gson.toJson(parma);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The call runs on the io scheduler and its results arrive on the main thread, where this
        // activity is touched and finished.
        BaseRequest.getInstance().getApiServise().userSignOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> stringBaseReponse) {
                        // A success code and a failure code run the same logout steps; failure
                        // only adds a toast with the server's message.
                        if (stringBaseReponse.getCode().equals("200")) {
                            // Preferences are cleared before LoginActivity starts and before the
                            // event is posted, so both see the state after logout.
                            AppSharePreferenceMgr.clear(mContext);
                            startActivity(new Intent(mContext, LoginActivity.class));
                            MessageIntEvent event = new MessageIntEvent();
                            // Every path that ends this screen posts an event of type 10009 on the
                            // default EventBus for its subscribers.
                            event.setType(10009);
                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + stringBaseReponse.getMsg());
                            AppSharePreferenceMgr.clear(mContext);
                            startActivity(new Intent(mContext, LoginActivity.class));
                            MessageIntEvent event = new MessageIntEvent();
                            event.setType(10009);
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the same local logout runs as on a response, so the user
                        // still leaves this screen.
                        AppSharePreferenceMgr.clear(mContext);
                        startActivity(new Intent(mContext, LoginActivity.class));
                        MessageIntEvent event = new MessageIntEvent();
                        event.setType(10009);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
