/*
 * Lets the signed-in user set a six-character payment password, confirmed by an SMS code sent to
 * the mobile number on their account. When the screen starts, initData calls findUserInfo, which
 * fills the phone field and shows it. The get-code button uses phone to call postSendDynamicCode,
 * which stores the server's msgId. The submit button calls updatePayPwd, which checks the inputs
 * locally and then posts uid, password, msgId and code together. Calls must happen in that order:
 * with no phone the code request is refused, and with no successful send msgId is still null when
 * submitting.
 */
package com.it.nystore.ui.set;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.bean.user.UserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.CodeCountDownTimerUtils;
import com.it.nystore.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设置交易密码: the six-digit pay password twice and an SMS code sent to the user's own phone.
 */
public class SetPayPswActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private EditText editPayPsw;
    private EditText editPayPswAgain;
    private TextView tvPhoneNumber;
    private EditText editGetAuthCode;
    private TextView btGetAuthCode;
    /**
     * Empty until findUserInfo gets a response with data, so the get-code button refuses to act
     * before then.
     */
    private String phone;
    /**
     * Set only by a successful send response and read by updatePayPwd; a later successful send
     * replaces it with the newest id.
     */
    private String msgId;

    @Override
    protected int initLayout() {
        return R.layout.activity_set_pay_psw;
    }

    @Override
    protected void initView() {
        mContext = this;
        editPayPsw = findViewById(R.id.edit_pay_psw);
        editPayPswAgain = findViewById(R.id.edit_pay_psw_again);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        editGetAuthCode = findViewById(R.id.edit_getAuthCode);
        btGetAuthCode = findViewById(R.id.bt_getAuthCode);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btGetAuthCode.setOnClickListener(this);
        findViewById(R.id.btn_set_pay_psw).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        findUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Three clickable views share this listener, and each one is told apart by its view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                // Guards against a tap before the profile request has returned or after it failed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.makeText(mContext, "未获取到手机号");
                    return;
                }
                postSendDynamicCode(phone);
                break;
            case R.id.btn_set_pay_psw:
                // When ClickUtil reports a fast click, the tap is dropped before any validation or
                // request happens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                updatePayPwd();
                break;
        }
    }

    /**
     * 查询用户的手机号
     */
    private void findUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // The uid is read from shared preferences with "" as the default, so a missing uid is sent
        // as an empty string rather than left out.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().findUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UserInfoBean> reponse) {
                        // Success is judged by the presence of data here, not by the response
                        // code; with no data the server's message is shown and phone stays empty.
                        if (reponse.getData() != null) {
                            phone = reponse.getData().getUserInfo().getMobile();
                            tvPhoneNumber.setText(phone);
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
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

    private void postSendDynamicCode(String mobile) {
        // The countdown starts before the request and regardless of its result, 60000 ms in 1000
        // ms steps, which gives 60 ticks. Each tap creates a new timer.
        CodeCountDownTimerUtils timerUtils = new CodeCountDownTimerUtils(btGetAuthCode, 60000L, 1000L);
        timerUtils.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().postSendDynamicCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<CodeMsgId>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<CodeMsgId> reponse) {
                        // The code is compared as the string "200". Any other value shows the
                        // server's message and leaves msgId unchanged.
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "发送成功");
                            msgId = reponse.getData().getMsgId();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show the throwable's own message, unlike
                        // the other two requests, which show a fixed text.
                        ToastUtil.makeText(mContext, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交交易密码
     */
    private void updatePayPwd() {
        String payPwd = editPayPsw.getText().toString();
        // Only the length is checked, so any six characters pass, for example "abc123". "12345" or
        // "1234567" is rejected.
        if (payPwd.length() != 6) {
            ToastUtil.makeText(mContext, "请输入6位交易密码");
            return;
        }
        // The confirmation field must match exactly, case included. Otherwise the method stops
        // before any request is made.
        if (!payPwd.equals(editPayPswAgain.getText().toString())) {
            ToastUtil.makeText(mContext, "输入交易密码不一致");
            return;
        }
        // The SMS code is only checked for being non-empty. Its correctness is left to the server,
        // together with msgId.
        if (editGetAuthCode.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("payPwd", payPwd);
        // If no send has succeeded yet, msgId is null at this point.
        map.put("msgId", msgId);
        map.put("validCode", editGetAuthCode.getText().toString());
        map.put("type", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().updatePayPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "设置成功");
                            // The "is_pwd" preference is set to true only after the server returns
                            // "200", and the screen then closes. A failed response keeps the
                            // screen open so the user can try again.
                            AppSharePreferenceMgr.put(mContext, "is_pwd", true);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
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

    @Override
    public boolean excludeView(@NonNull View v) {
        // Returns false for every view passed in.
        return false;
    }
}
