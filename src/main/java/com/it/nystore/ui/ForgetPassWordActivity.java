/*
 * Resets a forgotten login password by SMS code. The username, filled in from SPUtils or typed, is
 * looked up on the server; on success the account's real mobile number is kept in phone and shown
 * masked in the phone field, which is then locked. The code button starts a 60-second countdown,
 * sends a user check, and requests an SMS code, storing the returned msgId in codemsg. Submit
 * checks the fields and posts the username, the new password, codemsg and the typed code; on a 200
 * reply it posts a MessageIntEvent of type 101 on EventBus. Text watchers filter the fields as the
 * user types.
 */
package com.it.nystore.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.bean.UserInfoBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.CountDownTimerUtils;
import com.it.nystore.util.SPUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.ValidationUtils;
import com.it.nystore.wiget.ClearEditText;
import com.yiang.phoneareacode.AreaCodeModel;
import com.yiang.phoneareacode.SelectPhoneCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ForgetPassWordActivity extends BaseActivity {


    @BindView(R.id.prompt_mobilephone)
    ClearEditText prompt_mobilephone;
    @BindView(R.id.edit_getAuthCode)
    ClearEditText edit_getAuthCode;
    @BindView(R.id.bt_getAuthCode)
    TextView bt_getAuthCode;
    @BindView(R.id.ed_input_password)
    ClearEditText ed_input_password;
    @BindView(R.id.ed_again_input_password)
    ClearEditText ed_again_input_password;
    @BindView(R.id.ck_access_pw)
    CheckBox ck_access_pws;
    @BindView(R.id.submitfindPwBtn)
    Button submitfindPwBtn;
    @BindView(R.id.tv_address_code)
    TextView tvAddressCode;

    /**
     * Real mobile number from the last successful username lookup. It is null until a lookup
     * succeeds, and only that lookup assigns it, so it keeps its value if the username is later
     * changed.
     */
    private String phone;
    /**
     * initData passes this to SPUtils and ToastUtil, so it must be set before initData runs.
     */
    private Context mContext;
    @BindView(R.id.loginUserName)
    ClearEditText loginUserName;

    @BindView(R.id.tv_back)
    ImageView tv_back;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        mContext = this;
        // Fills every @BindView field, so it must come before any of those fields is used,
        // including ck_access_pws on the next line and everything in initData.
        ButterKnife.bind(this);
        // Html.fromHtml turns the two font tags into coloured spans around the agreement and
        // privacy-policy names.
        ck_access_pws.setText(Html.fromHtml("我已阅读并同意<font color='#566FD4'>用户协议</font>及<font color='#566FD4'>隐私政策</font>"));
    }

    @Override
    protected void initData() {

        // The default "" means that with nothing saved the length check fails and no lookup is
        // made.
        String otherLoginName = (String) SPUtils.get(mContext, "forget_pass_username", "");
        if (otherLoginName.length() > 0) {
            loginUserName.setText(otherLoginName);
            //切换账号，查询手机号，填入输入框中,手机号输入框得设为不可操作状态
            getUserInfoByUserName(loginUserName.getText().toString());
        }

        /**
         * 用户名输入监听事件
         **/
        loginUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null != editable.toString() && editable.toString().length() > 0) {
                    // Only 1 to 16 word characters are allowed; on a mismatch the last character is
                    // removed. A paste of several bad characters loses only one per pass, but the
                    // delete calls this watcher again until the text matches.
                    if (!editable.toString().matches("^\\w{1,16}$")) {
                        editable.delete(editable.length() - 1, editable.length());
                        ToastUtil.makeText(mContext, "注册用户名只能输入大小写字母,数字下划线");
                    }
                }
            }
        });

        // When the username field loses focus with text in it, the account is looked up again;
        // isinput mirrors the field's focus.
        loginUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isinput = hasFocus;
                if (loginUserName.getText().toString().length() > 0 && !isinput) {
                    getUserInfoByUserName(loginUserName.getText().toString());
                }
            }
        });

        /**
         * 手机号输入监听事件
         */
        prompt_mobilephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (null != editable.toString() && editable.toString().length() > 0) {
                    if (editable.toString().length() > 0) {
                        if (editable.toString().length() == 11) {
                            ValidationUtils.isMobileNew(editable.toString());
                        }
                    }
                }
            }
        });

        /**
         * 输入验证码监听
         *
         */
        edit_getAuthCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Each delete shifts the next character into index i, so the loop skips over
                    // it. The delete also calls this watcher again on the shortened text, so two
                    // adjacent Chinese characters are both removed.
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // 0x4E00 to 0x9FFF is the CJK Unified Ideographs block; CJK punctuation
                        // and full-width forms fall outside it and are kept.
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            ToastUtil.makeText(mContext, "不能输入中文");
                            s.delete(i, i + 1);
                        }
                    }
                }
                // This check sees the text left after the deletions above.
                if (null != s.toString() && s.toString().length() > 0) {
                    if (ValidationUtils.isChinese(s.toString())) {
                        ToastUtil.makeText(mContext, "您输入的验证码有中文");
                    }
                }
            }
        });

        ed_again_input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same ideograph filter as the code field, with no toast.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        ed_input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same filter as the confirm-password field.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        //设置输入框左侧的图标
        Drawable drawable1 = getResources().getDrawable(R.mipmap.username_icon); //获取图片资源
        drawable1.setBounds(0, 0, 30, 30);//图片的范围及大小，即图片的左上右下点。
        Drawable drawable2 = getResources().getDrawable(R.mipmap.psw_icon); //获取图片资源
        drawable2.setBounds(0, 0, 30, 30);//图片的范围及大小，即图片的左上右下点。
        Drawable drawable3 = getResources().getDrawable(R.mipmap.email_code_icon); //获取图片资源
        drawable3.setBounds(0, 0, 30, 30);//图片的范围及大小，即图片的左上右下点。
        Drawable drawable4 = getResources().getDrawable(R.mipmap.phone_icon); //获取图片资源
        drawable4.setBounds(0, 0, 30, 30);//图片的范围及大小，即图片的左上右下点。
        // setCompoundDrawables draws each drawable at its own bounds, which is why each was given
        // 30 by 30 pixels above; drawable2 is shared by both password fields.
        loginUserName.setCompoundDrawables(drawable1, null, null, null);
        ed_input_password.setCompoundDrawables(drawable2, null, null, null);
        ed_again_input_password.setCompoundDrawables(drawable2, null, null, null);
        edit_getAuthCode.setCompoundDrawables(drawable3, null, null, null);
        prompt_mobilephone.setCompoundDrawables(drawable4, null, null, null);

    }

    /**
     * 验证手机号码正确性
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        String phoneRegularExpression = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern p = Pattern.compile(phoneRegularExpression);
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", phoneNumber);
    }

    /**
     * msgId from the last successful SMS code send. It is null until then and is replaced by each
     * later send, so submit always uses the newest one.
     */
    private String codemsg;
    /**
     * Tracks whether the username field has focus; a lookup happens only when it is false.
     */
    private boolean isinput = true;

    /**
     * ButterKnife routes clicks on these four views here, once bind has run in initView.
     */
    @OnClick({R.id.bt_getAuthCode, R.id.submitfindPwBtn, R.id.tv_back, R.id.tv_address_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_getAuthCode:
                getAuthCode();
                break;
            //提交验证
            case R.id.submitfindPwBtn:
                forgetPassword();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_address_code:
                // Opens the area-code picker; its choice comes back through onActivityResult.
                SelectPhoneCode
                        .with(this)
                        .setTitle("区号选择")
                        .setStickHeaderColor("#41B1FD")
                        .setTitleBgColor("#ffffff")
                        .setTitleTextColor("#454545")
                        .select();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 4368 is handled, and requestCode is not checked.
        if (resultCode == 4368) {
            if (data != null) {
                AreaCodeModel areaCodeModel = (AreaCodeModel) data.getSerializableExtra("AreaCodeModel");
                // The picker can return without an AreaCodeModel extra, so it is checked first.
                if (areaCodeModel != null) {
                    // A tel of 44, for example, shows as "+44".
                    tvAddressCode.setText("+" + areaCodeModel.getTel());
                }
            }
        }

    }

    /**
     * Checks the username and then the phone field; the first empty one gets a toast and the
     * method returns before any timer or request starts.
     */
    private void getAuthCode() {

        String userName = loginUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, "您还没有输入用户名", Toast.LENGTH_LONG).show();
            return;
        }

        String promptMobilephone = prompt_mobilephone.getText().toString();
        if (TextUtils.isEmpty(promptMobilephone)) {
            Toast.makeText(mContext, "您还没有输入手机号", Toast.LENGTH_LONG).show();
            return;
        }

        //60秒内只能请求一次验证码
        new CountDownTimerUtils(bt_getAuthCode, 60000, 1000).start();


        Map<String, Object> params = new HashMap<>();

        params.put("userName", userName);

        Gson gson = new Gson();
        String gsoSt = gson.toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, gsoSt);
        // This user check and the code send below are separate subscriptions sent together, and
        // the code send does not wait for this one.
        BaseRequest.getInstance().getApiServise().postUserValid(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {

                        baseReponse.getCode().equals("200");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        Map<String, Object> codeParams = new HashMap<>();

        // phone is the user's own number from the lookup; the field shows it masked.
        // Without a successful lookup the typed number is sent.
        codeParams.put("mobile", phone != null ? phone : promptMobilephone);
        // The flag is sent as the string "true", not a JSON boolean.
        codeParams.put("isMobilePwdRegister", "true");
        RequestBody codeRequestBody = RequestBody.create(mediaType, gson.toJson(codeParams));
        BaseRequest.getInstance().getApiServise().postSendDynamicCode(codeRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeMsgId>(mContext) {

                    @Override
                    public void onSuccess(BaseReponse<CodeMsgId> baseReponse) {

                        if (baseReponse != null) {
                            // The code is compared as the string "200", and on success getData is
                            // read without a null check.
                            if (baseReponse.getCode().equals("200")) {

                                codemsg = baseReponse.getData().getMsgId();

                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();

                            } else {

                                Toast.makeText(mContext, baseReponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        Toast.makeText(mContext, "" + baseReponse.getMsg(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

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
     * Checks username, phone, password, code, then whether the two passwords match; the first
     * failure shows a toast and returns. The phone field only has to be non-empty, because the
     * number is not part of the request.
     */
    private void forgetPassword() {

        final String userName = loginUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, "您还没有输入用户名", Toast.LENGTH_LONG).show();
            return;
        }

        String promptMobilephone = prompt_mobilephone.getText().toString();
        if (TextUtils.isEmpty(promptMobilephone)) {
            Toast.makeText(mContext, "您还没有输入手机号", Toast.LENGTH_LONG).show();
            return;
        }

        String inputPw01 = ed_input_password.getText().toString();
        String inputPw02 = ed_again_input_password.getText().toString();

        if (TextUtils.isEmpty(inputPw01)) {
            Toast.makeText(mContext, "您还没有输入密码", Toast.LENGTH_LONG).show();
            return;
        }

        String mobileCode = edit_getAuthCode.getText().toString();
        if (TextUtils.isEmpty(mobileCode)) {
            Toast.makeText(mContext, "您还没有输入验证码", Toast.LENGTH_LONG).show();
            return;
        }

        // The comparison is exact, so an empty confirmation with a filled first password fails
        // here.
        if (!inputPw01.equals(inputPw02)) {
            Toast.makeText(mContext, "密码不一致，请检查", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("userName", userName);
        params.put("loginPwd", inputPw01);
        // Gson leaves out null map values by default, so msgId is missing from the JSON until a
        // code has been sent successfully.
        params.put("msgId", codemsg);
        params.put("validCode", mobileCode);


        Gson gson = new Gson();
        String gsoSt = gson.toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, gsoSt);
        BaseRequest.getInstance().getApiServise().postForgetLoginPwd(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext) {

                    @Override
                    public void onSuccess(BaseReponse<String> baseReponse) {

                        if (baseReponse != null) {
                            if (baseReponse.getCode().equals("200")) {

                                Toast.makeText(mContext, "修改成功", Toast.LENGTH_LONG).show();

                                MessageIntEvent messageIntEvent = new MessageIntEvent();

                                // Subscribers to MessageIntEvent on the default EventBus receive
                                // type 101.
                                messageIntEvent.setType(101);

                                EventBus.getDefault().post(messageIntEvent);

                            } else {

                                Toast.makeText(mContext, baseReponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        Toast.makeText(mContext, "" + baseReponse.getMsg(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {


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
     * Posts the username. On a 200 reply it locks the phone field, stores the real number in phone
     * and shows it masked; on any other code it shows the server's message. onError does nothing,
     * so a network failure leaves the field as it was.
     */
    private void getUserInfoByUserName(String userName) {


        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);


        Gson gson = new Gson();
        String gsoSt = gson.toJson(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, gsoSt);
        BaseRequest.getInstance().getApiServise().getUserInfoByUserName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UserInfoBean> stringBaseReponse) {
                        if (stringBaseReponse.getCode().equals("200")) {

                            // Nothing in this class makes the field focusable again, so it stays
                            // locked after the first successful lookup.
                            prompt_mobilephone.setFocusable(false);
                            phone = stringBaseReponse.getData().getMobile();
                            // The first 3 and last 4 digits are kept and the middle 4 are masked:
                            // "13812345678" becomes "138****5678".
                            prompt_mobilephone.setText(stringBaseReponse.getData().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

                        } else {
                            ToastUtil.makeText(mContext, "" + stringBaseReponse.getMsg());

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
    protected void onPause() {
        super.onPause();
        // Resets isinput so it starts out true when the activity resumes, until the username
        // field's next focus change.
        isinput = true;
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
