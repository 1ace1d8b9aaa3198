/*
 * Shows a user's real-name verification state and lets an unverified user submit a name and ID
 * number to the server. initView reads a stored user record: when one exists it shows the verified
 * panel with the name and a masked ID, otherwise the entry form. initData adds text watchers to
 * the two inputs that keep the isuserName and isIdCard flags and tint the submit button blue only
 * while both hold. A tap on the button runs verified after a fast-click guard. verified posts the
 * values as JSON, and on a "200" reply it saves a flag, posts an EventBus event and closes the
 * screen.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.IDCardBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.UserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.RegexUtil;
import com.it.nystore.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthenticationActivity extends BaseActivity {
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
    @BindView(R.id.lin_certification_status_no)
    LinearLayout linCertificationStatusNo;
    @BindView(R.id.tv_real_user_name)
    TextView tvRealUserName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_certification_status)
    TextView tvCertificationStatus;
    @BindView(R.id.lin_certification_status)
    LinearLayout linCertificationStatus;

    /**
     * The activity itself, kept for toasts and preference lookups inside listeners and network
     * callbacks.
     */
    private Context mContext;

    /**
     * Set by the name watcher whenever the field is non-empty; read only to choose the button
     * colour.
     */
    private boolean isuserName;
    /**
     * Set by the ID watcher after each RegexUtil check; read only to choose the button colour.
     */
    private boolean isIdCard;

    /**
     * Record read in initView; null selects the entry form, and non-null selects the verified
     * panel.
     */
    private UserInfoBean.UserInfo userInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initView() {
        mContext = this;
        // View fields stay empty until this bind, so it must run before any of them is used below.
        ButterKnife.bind(this);
        // A non-null result is treated as already verified; the keys are passed exactly as
        // written.
        userInfo = AppSharePreferenceMgr.getUser(mContext, "is_realname", "is_realname");
        if (userInfo != null) {
            linCertificationStatus.setVisibility(View.VISIBLE);
            linCertificationStatusNo.setVisibility(View.GONE);
            tvRealUserName.setText(userInfo.getName());

            // Masks the ID as its first 2 characters, 15 asterisks, then its last 2 characters. An
            // ID shorter than 2 characters makes substring throw.
            tvIdNumber.setText(userInfo.getIdcard().substring(0, 2) + "***************" +
                        userInfo.getIdcard().substring(userInfo.getIdcard().length() - 2));
            // Fixed status text for the verified panel; the server is not asked again here.
            tvCertificationStatus.setText("已实名");
        } else {
            linCertificationStatusNo.setVisibility(View.VISIBLE);
            linCertificationStatus.setVisibility(View.GONE);
        }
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
                // Only emptiness is tested, so a single space counts as a name.
                if (editable.length() > 0) {
                    isuserName = true;
                    // isuserName was just set, so the button turns blue exactly when the last ID
                    // check passed.
                    if (isuserName && isIdCard) {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    // The button goes grey whenever the name is cleared, whatever the ID state.
                    isuserName = false;
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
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
                if (editable.length() > 0) {
                    if (editable.toString().length() == 0) {
                        return;
                    }
                    // Example: typing a 19th character gives length 19, so a toast shows and the
                    // last character is deleted. That deletion fires this watcher again with 18
                    // characters, which then goes through the regex check below.
                    if (editable.toString().length() > 18) {
                        ToastUtil.makeText(mContext, "身份证号错误");
                        editable.delete(editable.length() - 1, editable.length());
                        return;
                    }
                    // Runs on every edit, so the icon and a toast update on each keystroke, and a
                    // partial number fails until it is complete.
                    if (RegexUtil.isRealIDCard(editable.toString())) {
                        isIdCard = true;
                        ivIdNumber.setBackgroundResource(R.mipmap.ok_icon);
                        ToastUtil.makeText(mContext, "身份证号码正确");
                        if (isuserName && isIdCard) {
                            btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                        } else {
                            btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                        }
                    } else {
                        isIdCard = false;
                        ToastUtil.makeText(mContext, "身份证号码错误");
                        ivIdNumber.setBackgroundResource(R.mipmap.error_icon);

                        btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    // Clearing the field greys the button; the flag and the tick or cross icon
                    // keep their last state.
                    btnImmediateRealNameAuthentication.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_immediate_real_name_authentication})
    public void onViewClicked(View view) {
        // Handles both ids listed in @OnClick, which the binding class wires to this same method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_immediate_real_name_authentication:
                // A tap that ClickUtil reports as too fast is dropped, so a double tap sends a
                // single request.
                if (ClickUtil.isFastClick()) return;
                verified();
                break;
        }
    }

    private void verified() {
        // This is the only gate before sending: both fields must be non-empty. The button stays
        // tappable whatever its colour, and the two flags are not consulted.
        if (editRealUserName.getText().length() == 0) {
            return;
        }
        if (editIdNumber.getText().length() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // uid is read from preferences, with the given default used when no uid is stored.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("idcard", editIdNumber.getText().toString());
        map.put("name", editRealUserName.getText().toString());
        // The map becomes a JSON object with the keys uid, idcard and name, sent as the request
        // body.
        String gson = new Gson().toJson(map);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        // The call runs on the io scheduler, and results arrive on the main thread so the
        // callbacks may touch views.
        BaseRequest.getInstance().getApiServise().verified(requestbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<IDCardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<IDCardBean> baseReponse) {
                        // Success is decided by the code string "200"; any other code shows the
                        // server message and keeps the form open.
                        if (baseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext,""+baseReponse.getMsg());
                            // Saves is_realname as true and posts type 60006 on EventBus for
                            // listeners elsewhere.
                            AppSharePreferenceMgr.put(mContext, "is_realname", true);
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            // The screen closes only after the flag is saved and the event posted.
                            finish();
                        } else {
                            ToastUtil.makeText(mContext,""+baseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here with a fixed message, and nothing
                        // is retried.
                        ToastUtil.makeText(mContext, "认证失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    /**
     * Returns false for every view passed to BaseActivity's hook.
     */
    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

}
