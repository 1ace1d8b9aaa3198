/*
 * Shows the login form, prefills the account from locally stored history, and sends the entered
 * credentials to the server. Views are bound in onCreateView, then initView (run from
 * onActivityCreated) fills them and attaches the history popup, the agreement links and the
 * username filter. A tap on the submit button goes through onViewClicked to userLogin, which
 * checks the inputs, posts a JSON request off the main thread and, on a response with data, stores
 * the session values, updates the account history with setUserInfo, registers the device with
 * saveUserDevice and opens HomeActivity. onDestroyView disposes the pending login and releases the
 * bindings.
 */
package com.it.nystore.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.DeviceInfoBean;
import com.it.nystore.bean.LoginUserBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.lister.RemoveUserinfoListner;
import com.it.nystore.ui.ForgetPassWordActivity;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.UserAgreementActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.DeviceIdFactory;
import com.it.nystore.util.SPUtils;
import com.it.nystore.util.SharedPreferencesUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ClearEditText;
import com.it.nystore.wiget.dialog.SelectPhone;
import com.it.nystore.wiget.dialog.SpinerPopWindow;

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

/***
 * 登录界面
 */
public class FragmentLogin extends Fragment {

    @BindView(R.id.loginMobile)
    ClearEditText loginMobile;
    @BindView(R.id.loginPsssword)
    ClearEditText loginPsssword;
    @BindView(R.id.submitLogBtn)
    Button submitLogBtn;
    @BindView(R.id.ck_access_pw)
    CheckBox ck_access_pws;
    @BindView(R.id.select_loginaccount_image)
    ImageView selectLoginaccountImage;
    @BindView(R.id.tv_forget_pw)
    TextView tv_forget_pw;
    private String cacheaccount;
    private String cachepsw;
    private Context mContext;
    private Unbinder unbinder;
    private View mViews;
    /**
     * Held from onSubscribe of the login request so onDestroyView can dispose it and stop
     * callbacks from reaching a destroyed view.
     */
    private Disposable loginDisposable;

    /**
     * Account history as read from preferences in initView; the same list is handed to the popup,
     * so itemClickListener's index into it matches the row tapped.
     */
    private List<SelectPhone> getdata = null;
    private SpinerPopWindow<SelectPhone> mSpinerPopWindow; //账号缓存列表pop
    /**
     * Empty list created in initView, used by setUserInfo only when no history is stored yet.
     */
    private List<SelectPhone> data;
    private Boolean flag = false;
    private int click = 0; //模拟点击次数

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the hosting activity as the context for toasts, preferences, preference writes and
        // intents throughout this fragment.
        mContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached until onDestroyView, so it is inflated and bound once per
        // view lifecycle.
        if (mViews == null) {
            mViews = inflater.inflate(R.layout.fragment_login, container, false);
            unbinder = ButterKnife.bind(this, mViews);
        }

        return mViews;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the fragment, so both fields are cleared whenever the page
        // stops being visible.
        boolean userVisibleHint = getUserVisibleHint();
        if (!userVisibleHint) {
            // The views are null before binding and after unbind, since this can be called outside
            // the view lifecycle; both fields are bound and unbound together, so checking one
            // covers both.
            if (loginPsssword != null) {
                loginPsssword.setText("");
                loginMobile.setText("");
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView writes to the bound views, so it has to run after onCreateView has bound them,
        // which this callback's place in the lifecycle provides.
        initView();
    }



    /**
     * 初始化多选框
     */
    private void initView() {
        data = new ArrayList<>();
        /**读取缓存的账号列表*/
        getdata = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
        if (getdata != null && getdata.size() > 0) {
                cacheaccount = getdata.get(0).getName();
            if (!TextUtils.isEmpty(cacheaccount)) {
                loginMobile.setText(cacheaccount);
            } else {
                loginMobile.setText(null);
            }
        }


        // The popup is built once per initView with the list read above; rows deleted in it are
        // saved back through removeUserinfoListner.
        mSpinerPopWindow = new SpinerPopWindow<SelectPhone>(mContext, getdata, itemClickListener, removeUserinfoListner);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        final SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u7528\u6237\u534f\u8bae\u53ca\u9690\u79c1\u653f\u7b56");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "\u7528\u6237\u534f\u8bae");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super keeps the default link colour and underline off, which is why
                // separate ForegroundColorSpans colour the same ranges below.
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                intent.putExtra("title", "\u9690\u79c1\u653f\u7b56");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        };
        // The ranges are half-open character offsets into the text appended above, [7,11) and
        // [12,16), one per ClickableSpan; they must move with the text if its length or wording
        // changes.
        style.setSpan(clickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ck_access_pws.setText(style);

        // These colour spans cover exactly the same two offset ranges as the clickable spans.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#566FD4"));
        //设置转换字体颜色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#566FD4")), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置部分文字可点击
        ck_access_pws.setMovementMethod(LinkMovementMethod.getInstance());
        // Assigned again so the checkbox is given the final text that also carries the colour
        // spans added after the first setText.
        ck_access_pws.setText(style);
        // A stored login name, written on each successful login, overrides the history entry
        // filled in above when it is non-empty.
        String userName = (String) SPUtils.get(mContext, "login_user_name","");
        if(userName.length()>0){
            loginMobile.setText(userName);
        }

        loginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Only ASCII letters, digits and underscore pass. On a mismatch the last
                    // character is removed, and because editing the Editable here re-runs
                    // afterTextChanged, deletion repeats until the text matches or is empty:
                    // pasting "ab#c" removes "c", then "#", leaving "ab", with a toast for each
                    // deletion.
                    if (!s.toString().matches("^[a-zA-Z0-9_]*$")) {
                        s.delete(s.length() - 1, s.length());
                        ToastUtil.makeText(mContext, "\u7528\u6237\u540d\u53ea\u80fd\u8f93\u5165\u5927\u5c0f\u5199\u5b57\u6bcd,\u6570\u5b57\u4e0b\u5212\u7ebf");
                    } else {

                        for (int i = 0; i < s.length(); i++) {
                            char charAt = s.charAt(i);
                            // Removes characters in the CJK Unified Ideographs block, U+4E00 to
                            // U+9FFF, with a toast for each.
                            if (charAt >= 0x4e00 && charAt <= 0x9fff) {
                                ToastUtil.makeText(mContext, "\u4e0d\u80fd\u8f93\u5165\u4e2d\u6587");
                                s.delete(i, i + 1);
                            }
                        }
                    }
                }
            }
        });

        // 输入框前面添加图标
        Drawable drawable_name=getResources().getDrawable(R.mipmap.username_icon);
        // setCompoundDrawables draws with the bounds as set, so these fix each icon at 30x30
        // pixels; without setBounds the icons would have empty bounds and not show.
        drawable_name.setBounds(0,0,30,30);

        Drawable drawable_psw=getResources().getDrawable(R.mipmap.psw_icon);
        drawable_psw.setBounds(0,0,30,30);
        loginMobile.setCompoundDrawables(drawable_name,null,null,null);
        loginPsssword.setCompoundDrawables(drawable_psw,null,null,null);
    }

    /**
     * Handles the three views wired up by FragmentLogin_ViewBinding; the history arrow and the
     * submit button drop any tap that ClickUtil.isFastClick reports.
     */
    @OnClick({R.id.select_loginaccount_image, R.id.submitLogBtn, R.id.tv_forget_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_loginaccount_image://历史登陆账号的弹窗
                if (ClickUtil.isFastClick()) {
                    return;
                }
                click++;
                // click turns the arrow into a toggle: from 0 the first tap makes it 1 and opens
                // the popup with the up icon, the next makes it 2, which resets it to 0, restores
                // the down icon and closes the popup.
                if (click > 1) {
                    click = 0;
                    selectLoginaccountImage.setImageResource(R.mipmap.xialai);
                    if (mSpinerPopWindow != null) {
                        mSpinerPopWindow.dismiss();
                    }
                } else {
                    selectLoginaccountImage.setImageResource(R.mipmap.shanglai);
                    if (mSpinerPopWindow != null) {
                        mSpinerPopWindow.showUp2(loginMobile);
                    }
                }
                break;
            case R.id.submitLogBtn://登录
                if (ClickUtil.isFastClick()) {
                    return;
                }
                userLogin();
                break;
            case R.id.tv_forget_pw://忘记密码

                // The current username text is stored under forget_pass_username before the
                // password reset screen starts.
                SPUtils.put(mContext, "forget_pass_username",loginMobile.getText().toString());
                startActivity(new Intent(mContext, ForgetPassWordActivity.class));
                break;
        }
    }

    private void userLogin() {
        String userName = loginMobile.getText().toString();
        // Checks run in the order username, password, agreement checkbox; the first failure shows
        // a toast and returns before any request is built.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, "\u60a8\u8fd8\u6ca1\u6709\u8f93\u5165\u7528\u6237\u540d", Toast.LENGTH_LONG).show();
            return;
        }
        String password = loginPsssword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, "\u60a8\u8fd8\u6ca1\u6709\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_LONG).show();
            return;
        }
        if (!ck_access_pws.isChecked()) {
            Toast.makeText(mContext, "\u8bf7\u9605\u8bfb\u5e76\u786e\u8ba4\u7528\u6237\u534f\u8bae\u53ca\u9690\u79c1\u653f\u7b56", Toast.LENGTH_LONG).show();
            return;
        }

        // The request body is a JSON object with the keys userName and loginPwd, sent with a UTF-8
        // JSON content type.
        Map<String, String> map = new HashMap<>();
        //用户名
        map.put("userName", userName);
        //密码
        map.put("loginPwd", password);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // callbacks below may touch views and start activities.
        BaseRequest.getInstance().getApiServise().postUserLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginUserBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onSuccess(BaseReponse<LoginUserBean> baseReponse) {
                        // A response whose data is null only shows its message; nothing is stored
                        // and no screen is opened.
                        if (baseReponse.getData() != null) {
                            MessageIntEvent event=new MessageIntEvent();
                            event.setType(0);
                            EventBus.getDefault().post(event);
                            // The account history records the username returned by the server
                            // together with an empty password, not the typed one.
                            setUserInfo(baseReponse.getData().getUserName(), "");

                            ToastUtil.makeText(mContext, "\u767b\u5f55\u6210\u529f");
                            AppSharePreferenceMgr.put(mContext, "is_skip", false);
                            // is_skip is set false and is_login true together, alongside the uid
                            // and redisTokenKey from the response.
                            AppSharePreferenceMgr.put(mContext, "is_login", true);
                            Log.i("Api","name"+baseReponse.getData().getUserName());
                            SPUtils.put(mContext, "login_user_name",baseReponse.getData().getUserName());
                            AppSharePreferenceMgr.put(mContext, "uid", baseReponse.getData().getId());
                            AppSharePreferenceMgr.put(mContext, "redisTokenKey", baseReponse.getData().getRedisTokenKey());

                            // 记录登录时间
                            long currentTimeMillis = System.currentTimeMillis();
                            // The login time is stored as a decimal string of epoch milliseconds
                            // rather than as a number.
                            AppSharePreferenceMgr.put(mContext, "login_time", "" + currentTimeMillis);

                            // Device registration is started without waiting for its result;
                            // HomeActivity is launched straight after.
                            saveUserDevice(baseReponse.getData().getId());
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            FragmentLogin.this.startActivity(intent);
                        }else{
                            ToastUtil.makeText(mContext, ""+baseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // The response message is shown as-is; string concatenation turns a null
                        // message into the text null.
                        ToastUtil.makeText(mContext, ""+baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The same toast is shown whether or not isNetWorkError is set.
                        ToastUtil.makeText(mContext, "\u767b\u5f55\u5931\u8d25");
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 保存用户输入的登录信息
     *
     * @param userMobile
     * @param userPsw
     */
    private void setUserInfo(String userMobile, String userPsw) {
        // Puts the account at the front of the stored history and drops any later entry with the
        // same name, keeping the history unique by name with the newest first. The local list
        // shadows the field getdata, so the list held by the popup stays as read in initView.
        SelectPhone selectPhone = new SelectPhone();
        selectPhone.setName(userMobile);
        selectPhone.setPassword(userPsw);
        List<SelectPhone> getdata = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
        if (getdata != null && getdata.size() > 0) {

            getdata.add(0, selectPhone);
            // For each i, j walks from the end down to i+1 and removes entries whose name equals
            // entry i, so first occurrences survive: history ["bob","amy"] plus a login as amy
            // becomes ["amy","bob","amy"], and i=0 removes index 2, leaving ["amy","bob"].
            for (int i = 0; i < getdata.size(); i++) {
                for (int j = getdata.size() - 1; j > i; j--) {
                    if (getdata.get(i).getName().equals(getdata.get(j).getName())) {
                        getdata.remove(j);
                    }
                }
            }
            SharedPreferencesUtils.putSelectBean(mContext, getdata, "selectphone");
        } else {
            // With no stored history the new entry goes into data, the empty list made in
            // initView, which is then saved as the whole history.
            data.add(selectPhone);
            SharedPreferencesUtils.putSelectBean(mContext, data, "selectphone");

        }
    }

    /**
     * 用户账号缓存点击删除回调
     */

    private RemoveUserinfoListner removeUserinfoListner = new RemoveUserinfoListner() {
        @Override
        public void removeuserinfosuccess(int index, List<SelectPhone> history_list) {
            // Removes the row at index from the popup's list and writes the shortened list back;
            // the username field is then refilled from the first stored entry, or cleared when
            // none remain. A null or empty list only produces a toast.
            if (history_list != null && history_list.size() > 0) {
                history_list.remove(index);
                /**更新数据*/
                SharedPreferencesUtils.putSelectBean(mContext, history_list, "selectphone");
                flag = false;
                List<SelectPhone> getdata = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                if (getdata != null && getdata.size() > 0) {
                    SelectPhone selectPhone = getdata.get(0);
                    loginMobile.setText(selectPhone.getName());
                } else {
                    loginMobile.setText(null);
                }
            } else {
                Toast.makeText(mContext, "\u7f13\u5b58\u6570\u636e\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * The dismiss callback does nothing, so click and the arrow icon are reset only by the arrow
     * tap itself and by itemClickListener.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            mSpinerPopWindow.dismiss();
            // Resetting click makes the next arrow tap open the popup again instead of counting as
            // the closing tap.
            click = 0;
            SelectPhone selectPhone = getdata.get(index);
            String password = "";
            String name = selectPhone.getName();
            password = selectPhone.getPassword();
            loginMobile.setText(name);
            // Only the username is filled in; the password field is left as it was.
            selectLoginaccountImage.setImageResource(R.mipmap.xialai);
        }
    };

    /**
     * 保存推送信息 设备号、极光registerId
     */
    private void saveUserDevice(String uid) {
        // Sends a uid plus a deviceInfoList holding one entry for this device: channel "0",
        // platform type "0", the device UUID and the JPush registration ID.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        List<DeviceInfoBean> deviceInfoList = new ArrayList<>();
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        deviceInfoBean.setChannel("0");//渠道号
        deviceInfoBean.setDeviceNum(DeviceIdFactory.getInstance(mContext).getDeviceUuid());//设备号
        deviceInfoBean.setPlatFormType("0");//0：安卓
        deviceInfoBean.setRegisterId(JPushInterface.getRegistrationID(mContext));//Register ID 极光推送id
        deviceInfoList.add(deviceInfoBean);
        map.put("deviceInfoList", deviceInfoList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise()
                .saveUserDevice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {
                        String code = baseReponse.getCode();
                        boolean equals = code.equals("200");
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
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the login request stops onSuccess from touching views or starting HomeActivity
        // once the view is gone.
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        if (unbinder != null) {
            // unbind sets the bound view fields to null, which is why setUserVisibleHint checks
            // for null.
            unbinder.unbind();
            unbinder = null;
        }
        // Cleared so the next onCreateView inflates and binds a new view.
        mViews = null;
    }

}
