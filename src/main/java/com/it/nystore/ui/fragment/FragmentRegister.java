/*
 * Runs a sign-up screen where the user enters a username, phone number, password twice and an SMS
 * code, then ticks the agreement box and submits. Text watchers and focus listeners set up in
 * initData give live feedback through toasts. When the username field loses focus with text in it,
 * the server is asked whether the name is valid. Tapping the code button validates the username
 * and phone, starts a countdown on the button and sends two requests: one re-checks the username
 * and one asks for a code whose returned message id is kept in codemsg. Submitting checks every
 * field, then posts the registration JSON including that id. Success and the area-code label both
 * go through EventBus, so the fragment registers in onCreateView and unregisters in onDestroyView.
 */
package com.it.nystore.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.set.UserAgreementActivity;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.CountDownTimerUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.ValidationUtils;
import com.it.nystore.wiget.ClearEditText;
import com.yiang.phoneareacode.AreaCodeModel;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRegister extends Fragment {
    /**
     * The views below are injected by ButterKnife in onCreateView and stay null until then, so
     * code that can run before binding has to check for null first.
     */
    @BindView(R.id.tv_address_code)
    TextView tvAddressCode;
    @BindView(R.id.prompt_mobilephone)
    ClearEditText prompt_mobilephone;
    @BindView(R.id.bt_getAuthCode)
    TextView bt_getAuthCode;
    /**
     * Agreement checkbox whose text initData replaces with a spannable holding two tappable
     * phrases; registerUser refuses to submit while it is unchecked.
     */
    @BindView(R.id.ck_access_pw)
    CheckBox ck_access_pws;
    @BindView(R.id.submitRegisterBtn)
    Button submitRegisterBtn;
    @BindView(R.id.ed_input_password)
    ClearEditText ed_input_password;
    @BindView(R.id.ed_again_input_password)
    ClearEditText ed_again_input_password;
    @BindView(R.id.loginUserName)
    ClearEditText loginUserName;
    /**
     * Shared by all four focus listeners: it is set true when any of those fields gains focus and
     * reset to false after a blur toast fires, or for the username after a validity check is sent.
     * A blur with no focus gain before it therefore shows no toast.
     */
    private boolean isinput = false;
    /**
     * Holds the host activity from getActivity() and is used for toasts, intents and the
     * observers' constructors.
     */
    private Context mContext;
    private Unbinder unbinder;
    /**
     * Root view returned by onCreateView; onDestroyView sets it back to null, so the next
     * onCreateView inflates and binds again.
     */
    private View mViews;
    @BindView(R.id.edit_getAuthCode)
    ClearEditText edit_getAuthCode;
    /**
     * Message id returned by the send-code request, which registerUser sends as msgId; it stays
     * null until a code request succeeds.
     */
    private String codemsg;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    // onCreateView 每次界面销毁重新创建时也会执行,所以此处要加缓存
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached until onDestroyView, so it is inflated and bound once per
        // view lifecycle.
        if (mViews == null) {
            mViews = inflater.inflate(R.layout.fragment_register, container, false);
            unbinder = ButterKnife.bind(this, mViews);
        }
        // Registers on every view creation and is balanced by the unregister in onDestroyView. The
        // pairing matters because EventBus throws when the same subscriber registers twice, and
        // registration is what lets Setfunction receive AreaCodeModel events.
        EventBus.getDefault().register(this);
        initData();
        return mViews;
    }

    /**
     * When the page becomes hidden, every input field is cleared. One bound field is null-checked
     * for all of them because ButterKnife binds them together, and the hint can be set before the
     * view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            if (ed_again_input_password != null) {
                ed_again_input_password.setText("");
                ed_input_password.setText("");
                edit_getAuthCode.setText("");
                prompt_mobilephone.setText("");
                loginUserName.setText("");
            }
        }
    }

    /**
     * Validates the form top to bottom. An empty field, a password or repeat entry shorter than 6
     * characters, an unticked agreement box or mismatched passwords each return early with a
     * toast. Only after all of these pass is the JSON body built and posted.
     */
    private void registerUser() {
        String loginUserName1 = loginUserName.getText().toString();
        if (TextUtils.isEmpty(loginUserName1)) {
            Toast.makeText(mContext, "您还没有输入用户名", Toast.LENGTH_LONG).show();
            return;
        }
        if (loginUserName1.length() < 6) {
            ToastUtil.makeText(mContext, "用户名位数6-16");
        }

        String prompt_mobilephoneshow = prompt_mobilephone.getText().toString();
        if (TextUtils.isEmpty(prompt_mobilephoneshow)) {
            Toast.makeText(mContext, "您还没有输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        String password = ed_input_password.getText().toString();
        String againPassword = ed_again_input_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, "您还没有输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // Length counts UTF-16 chars of the raw text, so "abc12" (length 5) is rejected here.
        if (password.length() < 6) {
            ToastUtil.makeText(mContext, "密码不能少了6位数");
            return;
        }
        if (againPassword.length() < 6) {
            ToastUtil.makeText(mContext, "密码不能少了6位数");

            return;
        }
        String edit_getAuthCodeshow = edit_getAuthCode.getText().toString();
        if (TextUtils.isEmpty(edit_getAuthCodeshow)) {
            Toast.makeText(mContext, "您还没有输入验证码", Toast.LENGTH_LONG).show();
            return;
        }

        if (ck_access_pws.isChecked() == false) {
            Toast.makeText(mContext, "请阅读并确认用户协议及隐私政策", Toast.LENGTH_LONG).show();
            return;
        }
        // Equality is checked last, so a mismatch is reported only after the code and agreement
        // checks pass.
        if (!password.equals(againPassword)) {
            Toast.makeText(mContext, "密码不一致，请检查", Toast.LENGTH_LONG).show();
            return;
        }

        // Builds a flat JSON object with the keys userName, loginPwd, mobile, msgId and validCode,
        // all string values. Keys are written in HashMap order, not insertion order.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("userName", loginUserName1);
        parameter.put("loginPwd", password);
        parameter.put("mobile", prompt_mobilephoneshow);
        // Ties this registration to the earlier send-code request made in this fragment instance.
        parameter.put("msgId", codemsg);
        parameter.put("validCode", edit_getAuthCodeshow);
        Gson gson = new Gson();
        String json = gson.toJson(parameter);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        // The request runs on the IO scheduler and its callbacks on the main thread, which the
        // toasts and the EventBus post inside them need.
        BaseRequest.getInstance().getApiServise()
                .postUserRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<String> userInfoBeanBaseReponse) {
                        if (userInfoBeanBaseReponse != null) {
                            // Business success is the string code "200"; any other code shows the
                            // server's message instead.
                            if (userInfoBeanBaseReponse.getCode().equals("200")) {
                                Toast.makeText(mContext, "注册成功", Toast.LENGTH_LONG).show();
                                // Posts a type 101 MessageIntEvent so EventBus subscribers can
                                // react to a successful registration.
                                MessageIntEvent auName = new MessageIntEvent();
                                auName.setType(101);
                                EventBus.getDefault().post(auName);
                            } else {
                                Toast.makeText(mContext, userInfoBeanBaseReponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse userInfoBeanBaseReponse) {
                        // The "" prefix makes a null message display as the text "null" rather
                        // than passing null to the toast.
                        Toast.makeText(mContext, "" + userInfoBeanBaseReponse.getMsg(), Toast.LENGTH_LONG).show();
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


    /**
     * Runs on each onCreateView. It builds the agreement text with two tappable, recolored
     * phrases, attaches watchers and blur checks to the text fields, and sets 30x30 left icons on
     * them.
     */
    private void initData() {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        // Offsets into this text: index 7 is a space, 8 to 11 hold the four characters of the user
        // agreement phrase, and 15 to 18 hold the privacy policy phrase. The exclusive ends 12 and
        // 19 therefore cover exactly those words, and editing the string means updating all four
        // span ranges.
        String s = "我已阅读并同意 用户协议 及 隐私政策";
        spannableStr.append(s);
        //设置点击事件监听
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                // Suppresses the default link underline; the phrase color comes from the separate
                // ForegroundColorSpans instead.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setUnderlineText(false);
            }
        };
        spannableStr.setSpan(clickableSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(clickableSpan1, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText is called again after the color spans and movement method are applied, so the
        // view ends up showing the final span set.
        ck_access_pws.setText(spannableStr);
        ForegroundColorSpan colorSpan = (new ForegroundColorSpan(Color.parseColor("#566FD4")));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#566FD4"));
        spannableStr.setSpan(colorSpan1, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(colorSpan, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ck_access_pws.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        ck_access_pws.setText(spannableStr);
        loginUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keeps the username to ASCII letters, digits and underscore. If the whole text fails
            // the pattern, only the last character is removed, so typing "ab-" leaves "ab".
            // Deleting from the Editable inside afterTextChanged re-enters this watcher with the
            // shortened text.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    String editable1 = editable.toString();
                    if (!editable1.matches("^[a-zA-Z0-9_]*$")) {
                        editable.delete(editable.length() - 1, editable.length());
                        ToastUtil.makeText(mContext, "用户名只能输入大小写字母,数字下划线");
                    } else {
                        // Looks for characters in the CJK Unified Ideographs range U+4E00 to
                        // U+9FFF and deletes each one found, with a toast.
                        for (int i = 0; i < editable.length(); i++) {
                            char c = editable.charAt(i);
                            if (c >= '\u4E00' && c <= '\u9FFF') {
                                ToastUtil.makeText(mContext, "不能输入中文");
                                editable.delete(i, i + 1);
                            }
                        }
                    }
                }
            }
        });
        // Gaining focus sets isinput. On blur, a non-empty name under 6 characters shows a toast
        // only if the flag was set. Any non-empty name is then checked on the server through
        // postUserValid and the flag is cleared.
        loginUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinput = hasFocus;
                } else {
                    if (loginUserName.getText().toString().length() < 6 && isinput == true && loginUserName.getText().toString().length() > 0) {
                        ToastUtil.makeText(mContext, "用户名位数6-16");
                    }
                    if (loginUserName.getText().toString().length() > 0) {
                        postUserValid(loginUserName.getText().toString());
                        isinput = hasFocus;
                    }

                }
            }
        });

        prompt_mobilephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        prompt_mobilephone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinput = hasFocus;
                } else {
                    // The phone blur check uses ValidationUtils.isMobileNew, not this class's
                    // REGEX_MOBILE. The toast appears only when the field is non-empty, invalid
                    // and isinput was set by a focus gain.
                    if (prompt_mobilephone.getText().toString().length() > 0 && !ValidationUtils.isMobileNew(prompt_mobilephone.getText().toString())) {
                        if (isinput) {
                            ToastUtil.makeText(mContext, "您输入的手机号有误");
                            isinput = hasFocus;
                        }
                    }

                }
            }
        });

        edit_getAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes CJK ideographs as they are typed, then warns again if
                // ValidationUtils.isChinese still reports Chinese in what remains.
                if (editable.length() > 0) {
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (c >= '\u4E00' && c <= '\u9FFF') {
                            ToastUtil.makeText(mContext, "不能输入中文");
                            editable.delete(i, i + 1);
                        }
                    }
                }
                if (editable.toString() != null) {
                    if (editable.toString().length() > 0 && ValidationUtils.isChinese(editable.toString())) {
                        ToastUtil.makeText(mContext, "您输入的验证码有中文");
                    }
                }
            }
        });
        ed_again_input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke in a non-empty field shorter than 6 shows a length hint. CJK
                // ideographs are removed without the toast the other fields use.
                if (editable.length() > 0) {
                    if (editable.length() < 6) {
                        ToastUtil.makeText(mContext, "密码设置的长度为6-20");
                    }
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (c >= '\u4E00' && c <= '\u9FFF') {
                            editable.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        ed_again_input_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinput = hasFocus;
                } else {
                    // The blur toast for a short entry fires only if isinput was set, and it
                    // clears the flag. Length 4 shows a toast; length 0 or 8 does nothing and
                    // leaves the flag as it is.
                    if (ed_again_input_password.length() < 6 && ed_again_input_password.length() > 0 && isinput == true) {
                        ToastUtil.makeText(mContext, "密码设置的长度为6-20");
                        isinput = hasFocus;
                    }
                }
            }
        });
        // Applies the same rules as the repeat field: a length hint on each short keystroke and
        // silent removal of CJK ideographs.
        ed_input_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (editable.length() < 6) {
                        ToastUtil.makeText(mContext, "密码设置的长度为6-20");
                    }
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (c >= '\u4E00' && c <= '\u9FFF') {
                            editable.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        ed_input_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinput = hasFocus;
                } else {
                    if (ed_input_password.length() < 6 && ed_input_password.length() > 0 && isinput == true) {
                        ToastUtil.makeText(mContext, "密码设置的长度为6-20");
                        isinput = hasFocus;
                    }
                }
            }
        });
        // Bounds are set explicitly because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws each drawable with the bounds it already has.
        Drawable drawable = getResources().getDrawable(R.mipmap.username_icon);
        drawable.setBounds(0, 0, 30, 30);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.psw_icon);
        drawable1.setBounds(0, 0, 30, 30);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.email_code_icon);
        drawable2.setBounds(0, 0, 30, 30);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.phone_icon);
        drawable3.setBounds(0, 0, 30, 30);
        loginUserName.setCompoundDrawables(drawable, null, null, null);
        ed_input_password.setCompoundDrawables(drawable1, null, null, null);
        // Both password fields share the same password icon instance.
        ed_again_input_password.setCompoundDrawables(drawable1, null, null, null);
        edit_getAuthCode.setCompoundDrawables(drawable2, null, null, null);
        prompt_mobilephone.setCompoundDrawables(drawable3, null, null, null);

    }


    /**
     * One handler covers three bound views and dispatches on the view id.
     */
    @OnClick({R.id.bt_getAuthCode, R.id.submitRegisterBtn, R.id.tv_address_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The area-code label posts a type 102 MessageIntEvent instead of acting locally;
            // Setfunction updates this label when an AreaCodeModel event arrives.
            case R.id.tv_address_code: {
                MessageIntEvent auSta = new MessageIntEvent();
                auSta.setType(102);
                EventBus.getDefault().post(auSta);
                break;
            }

            case R.id.bt_getAuthCode:

                // The tap is ignored when ClickUtil.isFastClick() reports true, so a quick burst
                // of taps does not start several countdowns or send duplicate requests.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                getAuthCode();

                break;
            case R.id.submitRegisterBtn:

                if (ClickUtil.isFastClick()) {
                    return;
                }
                registerUser();
                break;

        }
    }

    /**
     * EventBus delivers AreaCodeModel events on the main thread, so the label can be updated
     * directly; a getTel() of "86" displays "+86". Events arrive only while registered, between
     * onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(AreaCodeModel setFunctionBeanVIDEOType) {

        tvAddressCode.setText("+" + setFunctionBeanVIDEOType.getTel());
    }

    /**
     * 正则表达式:验证手机号
     */
    public static final String REGEX_MOBILE = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";

    /**
     * 校验手机号
     *
     * @param mobile
     * @return 校验通过返回true，否则返回false
     */
    public static boolean isPhoneNumber(String mobile) {
        Pattern pattern = Pattern.compile(REGEX_MOBILE);
        // Pattern.matches requires the whole input to match, so exactly 11 digits starting with 1
        // pass. "13812345678" matches through the first group plus eight digits, while
        // "+8613812345678" and 10-digit numbers fail.
        return Pattern.matches(REGEX_MOBILE, mobile);
    }


    /**
     * Asks the server whether a username is acceptable; it is called when the username field loses
     * focus with text in it. It uses a plain Observer: any code other than "200" shows a toast
     * saying the name already exists, and errors are ignored.
     */
    private void postUserValid(String loginUserName) {


        Map<String, String> parameter = new HashMap<>();
        parameter.put("userName", loginUserName);
        Gson gson = new Gson();
        String json = gson.toJson(parameter);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        BaseRequest.getInstance().getApiServise()
                .postUserValid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> userInfoBeanBaseReponse) {
                        if (!userInfoBeanBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "用户名已存在");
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
     * Checks that a username is present and the phone number fits REGEX_MOBILE; either failure
     * returns with a toast before any timer or request starts. When both pass, it starts the
     * button countdown with a 60000 ms total and 1000 ms ticks. It then fires two independent
     * requests whose responses can arrive in either order.
     */
    private void getAuthCode() {

        String loginUserName1 = loginUserName.getText().toString();
        if (TextUtils.isEmpty(loginUserName1)) {
            Toast.makeText(mContext, "您还没有输入用户名", Toast.LENGTH_LONG).show();
            return;
        }
        String prompt_mobilephoneshow = prompt_mobilephone.getText().toString();
        if (!isPhoneNumber(prompt_mobilephoneshow)) {
            Toast.makeText(mContext, "您输入的手机号有误", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(prompt_mobilephoneshow)) {
            Toast.makeText(mContext, "您还没有输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        //定义计时器，传入界面定义的按钮，60秒时间
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(bt_getAuthCode, 60000, 1000);
        //开始计时
        countDownTimerUtils.start();
        // Re-checks the username through the same endpoint as postUserValid, this time reporting a
        // non-200 code as unavailable. Its error callbacks stay silent.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("userName", loginUserName1);
        Gson gson = new Gson();
        String json = gson.toJson(parameter);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, json);
        BaseRequest.getInstance().getApiServise()
                .postUserValid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<String> userInfoBeanBaseReponse) {
                        if (!userInfoBeanBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "用户名不可用");
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse userInfoBeanBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Requests the SMS code. isMobilePwdRegister goes out as the JSON string "true", not a
        // boolean, because the map holds strings.
        Map<String, String> parameter1 = new HashMap<>();
        parameter1.put("mobile", prompt_mobilephoneshow);
        parameter1.put("isMobilePwdRegister", String.valueOf(true));
        Gson gson1 = new Gson();
        String json1 = gson1.toJson(parameter1);
        MediaType type1 = MediaType.parse("application/json; charset=utf-8");
        RequestBody body1 = RequestBody.create(type1, json1);
        BaseRequest.getInstance().getApiServise()
                .postSendDynamicCode(body1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeMsgId>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<CodeMsgId> userInfoBeanBaseReponse) {
                        if (userInfoBeanBaseReponse != null) {
                            if (userInfoBeanBaseReponse.getCode().equals("200")) {
                                // Stores the id that registerUser later sends as msgId. A later
                                // successful request overwrites it, so only the newest code's id
                                // is used.
                                codemsg = userInfoBeanBaseReponse.getData().getMsgId();
                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, userInfoBeanBaseReponse.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse userInfoBeanBaseReponse) {
                        // Shows the server's message for an error code; the code-sending failure
                        // callback below stays silent.
                        Toast.makeText(mContext, "" + userInfoBeanBaseReponse.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Releases the ButterKnife bindings and drops the cached root so the next onCreateView
     * re-inflates. It also unregisters from EventBus to balance the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mViews = null;
        EventBus.getDefault().unregister(this);

    }
}
