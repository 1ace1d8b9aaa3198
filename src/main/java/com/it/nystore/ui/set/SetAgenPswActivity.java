/*
 * Lets the user set a new six-digit trade password: they type it twice, keep or edit the phone
 * number passed in by the caller, request an SMS code, and submit. Four text watchers keep four
 * boolean flags in step with their fields. The submit button is painted blue only when all four
 * flags are true. The confirm watcher also compares its text with the last value captured from the
 * first password field. Requesting a code starts a 60-second countdown and stores the returned
 * msgId, which verified() later sends to the password-update endpoint with the code, the password
 * and the stored uid.
 */
package com.it.nystore.ui.set;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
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

public class SetAgenPswActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.edit_real_user_name)
    EditText editRealUserName;
    @BindView(R.id.iv_real_user_name)
    ImageView ivRealUserName;
    @BindView(R.id.edit_id_number)
    EditText editIdNumber;
    @BindView(R.id.iv_id_number)
    ImageView ivIdNumber;
    @BindView(R.id.btn_immediate_real_name_authentication)
    Button btnImmediateRealNameAuthentication;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_getAuthCode)
    EditText editGetAuthCode;
    @BindView(R.id.bt_getAuthCode)
    TextView btGetAuthCode;
    private Context mContext;
    /**
     * Readiness flags, one per input; they only choose the submit button's background, because
     * verified() rechecks every field itself before sending.
     */
    private boolean isuserName;
    private boolean isIdCard;
    private boolean iscode;
    /**
     * The phone field is prefilled in initView, so this flag is set there by hand rather than by
     * the phone watcher.
     */
    private boolean isPhone;
    // 新交易密码，用于与确认密码比较
    private String oldpsw;
    /**
     * Message id returned by a successful send-code request; it stays null until then and is sent
     * unchanged by verified().
     */
    private String msgId;
    private String phone;


    @Override
    protected void initView() {
        mContext = this;
        // The extra may be absent; setText(null) on an EditText just shows an empty field.
        phone = getIntent().getStringExtra("is_phone");
        // Binding has to come before the setText below, or editPhoneNumber would still be null.
        ButterKnife.bind(this);
        editPhoneNumber.setText(phone);
        isPhone = true;
    }

    @Override
    protected void initData() {
        editRealUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The loop acts only at the last index, so each pass removes one trailing
                // character, such as a typed 7th digit. The delete fires this watcher again, so
                // pasted text longer than six characters is trimmed one character per nested call
                // until six remain.
                if (editable.length() > 6) {
                    ToastUtil.makeText(mContext, "交易密码不能超过6位");
                    for (int i = 0; i < editable.length(); i++) {
                        if (i == editable.length() - 1) {
                            editable.delete(i, i + 1);
                        }
                    }
                }

                // At this point the text is at most six characters; any non-empty value marks the
                // field ready and becomes the reference for the confirm field.
                if (editable.length() > 0) {
                    isuserName = true;
                    oldpsw = editable.toString();
                    // The button turns blue only if the other three fields are already ready;
                    // otherwise it stays grey.
                    if (isuserName && isIdCard && iscode && isPhone) {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    isuserName = false;
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is tracked here; the number's format is checked when focus leaves
                // the field and again on click and on submit.
                if (editable.length() > 0) {
                    isPhone = true;
                    if (isuserName && isIdCard && iscode && isPhone) {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    isPhone = false;
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
        editGetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    iscode = true;
                    if (isuserName && isIdCard && iscode && isPhone) {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    iscode = false;
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
        // 判断手机号码是否正确
        editPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves and the field holds text, so an empty
                // field shows no toast here.
                if (!hasFocus) {
                    //失去焦点
                    if (editPhoneNumber.getText().toString().length() > 0) {
                        if (!ValidationUtils.isMobileNew(editPhoneNumber.getText().toString())) {
                            ToastUtil.makeText(mContext, "您输入的手机号有误");
                        }
                    }
                }
            }
        });


        editIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same one-character-per-call trimming to six characters as the new-password
                // field.
                if (editable.length() > 6) {
                    ToastUtil.makeText(mContext, "交易密码不能超过6位");
                    for (int i = 0; i < editable.length(); i++) {
                        if (i == editable.length() - 1) {
                            editable.delete(i, i + 1);
                        }
                    }
                }
                if (editable.length() > 0) {
                    if (editable.toString().length() == 0) {
                        return;
                    }
                    // For example, with the first field at 123456, confirm 123456 shows the ok
                    // icon and may enable the button, while confirm 12345 shows the error icon and
                    // greys the button. Changing the first field later does not re-run this
                    // comparison.
                    if (editable.toString().equals(oldpsw)) {
                        isIdCard = true;
                        ivIdNumber.setBackgroundResource(R.mipmap.ok_icon);
                        if (isuserName && isIdCard && iscode && isPhone) {
                            btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                        } else {
                            btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                        }
                    } else {
                        isIdCard = false;
                        ivIdNumber.setBackgroundResource(R.mipmap.error_icon);
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    isIdCard = false;
                    ivIdNumber.setBackgroundResource(R.mipmap.error_icon);
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
    }

    /**
     * The binding class forwards clicks on all three views here through debouncing listeners.
     */
    @OnClick({R.id.bt_getAuthCode, R.id.btn_immediate_real_name_authentication, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                // The number is validated before postSendDynamicCode, so an invalid number starts
                // no countdown and sends no request.
                if (!ValidationUtils.isMobileNew(editPhoneNumber.getText().toString())) {
                    ToastUtil.makeText(mContext, "您输入的手机号有误");
                    return;
                }
                postSendDynamicCode(editPhoneNumber.getText().toString());
                break;
            case R.id.btn_immediate_real_name_authentication:
                // Returns early when ClickUtil reports a fast click, so a quick double tap submits
                // once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //提交
                verified();
                break;
        }
    }

    private void postSendDynamicCode(String s) {

        if (s == null) {
            ToastUtil.makeText(mContext, "手机号码不能为空");
            return;
        }
        // The timer runs 60000 ms with 1000 ms ticks on the code button and starts before the
        // request, so the countdown runs even if sending fails.
        CodeCountDownTimerUtils timerUtils = new CodeCountDownTimerUtils(btGetAuthCode, 60000L, 1000L);
        timerUtils.start();


        MediaType postType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", s);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The body is a JSON object with a single "mobile" key holding the number.
        RequestBody requestBody = RequestBody.create(postType, json);

        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // toasts are shown and msgId is written.
        BaseRequest.getInstance().getApiServise().postSendDynamicCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeMsgId>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<CodeMsgId> reponse) {

                        if (reponse != null) {
                            // Only code "200" stores msgId; any other code shows the server
                            // message and keeps the earlier msgId.
                            if (reponse.getCode().equals("200")) {
                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
                                msgId = reponse.getData().getMsgId();
                            } else {
                                Toast.makeText(mContext, reponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        // Prefixing "" turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(mContext, "" + reponse.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_set_again_pay_psw;
    }

    /**
     * 提交新的交易密码
     */
    private void verified() {

        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit, independent of the readiness flags.
        if (editRealUserName.getText().toString().isEmpty()) {
            ToastUtil.makeText(mContext, "请输入新交易密码");
            return;
        }
        if (editIdNumber.getText().toString().isEmpty()) {
            ToastUtil.makeText(mContext, "请输入确认密码");
            return;
        }
        // The two fields are compared directly here, so the submit does not depend on oldpsw or
        // the confirm icon.
        if (!editIdNumber.getText().toString().equals(editRealUserName.getText().toString())) {
            ToastUtil.makeText(mContext, "输入交易密码不一致");
            return;
        }
        if (!ValidationUtils.isMobileNew(editPhoneNumber.getText().toString())) {
            ToastUtil.makeText(mContext, "您输入的手机号有误");
            return;
        }
        if (editGetAuthCode.getText().length() == 0) {
            Toast.makeText(mContext, "您还没有输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // uid comes from shared preferences, with "" when none is stored.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("payPwd", editIdNumber.getText().toString());
        map.put("msgId", msgId);
        map.put("validCode", editGetAuthCode.getText().toString());
        map.put("type", "1");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);

        BaseRequest.getInstance().getApiServise()
                .updatePayPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        // On "200" the is_pwd preference is set to true and the screen closes; any
                        // other code just shows the server message and keeps the form open.
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, reponse.getMsg() + "");
                            AppSharePreferenceMgr.put(mContext, "is_pwd", true);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, reponse.getMsg() + "");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views once more after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }


}
