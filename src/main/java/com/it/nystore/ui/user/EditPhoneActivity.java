/*
 * Changes the account phone number with two requests linked by msgId. postSendDynamicCode asks for
 * an SMS code for the typed number and keeps the msgId from the reply. updateUserMobileByUid then
 * sends the uid, the new number, that msgId and the typed code. The current number is only
 * displayed, read from the extra "is_phone_num". Both requests run on an IO thread and report
 * through toasts on the main thread.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.CodeCountDownTimerUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.ValidationUtils;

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
 * 修改手机号: the new phone and an SMS code sent to it. The new phone goes out on EventBus as
 * "dian" + phone, which UserInfoActivity shows.
 */
public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tvOldPhone;
    private EditText editPhoneNumber;
    private EditText editGetAuthCode;
    private TextView btGetAuthCode;
    /**
     * Set only by a successful code request and replaced by each later one, so the update sends
     * the id of the newest code. It stays null until the first success.
     */
    private String msgId;

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void initView() {
        mContext = this;
        tvOldPhone = findViewById(R.id.tv_old_phone);
        editPhoneNumber = findViewById(R.id.edit_phone_number);
        editGetAuthCode = findViewById(R.id.edit_getAuthCode);
        btGetAuthCode = findViewById(R.id.bt_getAuthCode);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btGetAuthCode.setOnClickListener(this);
        findViewById(R.id.btn_edit_phone).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvOldPhone.setText(getIntent().getStringExtra("is_phone_num"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                // The number is checked before the timer or the request starts, so a bad number
                // sends no code and starts no countdown.
                if (!ValidationUtils.isMobileNew(editPhoneNumber.getText().toString())) {
                    ToastUtil.makeText(mContext, "您输入的手机号有误");
                    return;
                }
                postSendDynamicCode(editPhoneNumber.getText().toString());
                break;
            case R.id.btn_edit_phone:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                updateUserMobileByUid();
                break;
        }
    }

    private void postSendDynamicCode(String mobile) {
        // The countdown on btGetAuthCode starts before the request goes out, with 60000 ms in
        // total and 1000 ms ticks. Nothing here cancels it when the request fails.
        CodeCountDownTimerUtils timerUtils = new CodeCountDownTimerUtils(btGetAuthCode, 60000L, 1000L);
        timerUtils.start();
        // The body is just {"mobile": number}.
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
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "发送成功");
                            // The msgId from a 200 reply is the one updateUserMobileByUid must
                            // send with the typed code.
                            msgId = reponse.getData().getMsgId();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request shows the exception's own message, while the update request
                        // shows a fixed text.
                        ToastUtil.makeText(mContext, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改手机号
     */
    private void updateUserMobileByUid() {
        // The number is checked again because it may have been edited after the code was
        // requested. Nothing compares it with the number the code was sent to.
        final String mobile = editPhoneNumber.getText().toString();
        if (!ValidationUtils.isMobileNew(mobile)) {
            ToastUtil.makeText(mContext, "您输入的手机号有误");
            return;
        }
        // Only an empty code is rejected; its length and content are left to the server.
        if (editGetAuthCode.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("newMobile", mobile);
        // Sent as is, so it is still null if no code request has succeeded.
        map.put("msgId", msgId);
        map.put("validCode", editGetAuthCode.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().updateUserMobileByUid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "修改成功");
                            // final lets the callback read the number. The "dian" prefix marks
                            // this String event for its receiver, and it is posted before finish.
                            EventBus.getDefault().post("dian" + mobile);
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
        return false;
    }
}
