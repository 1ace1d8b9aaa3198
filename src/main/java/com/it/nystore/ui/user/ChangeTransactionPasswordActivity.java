/*
 * Lets the user change a transaction password of at most six characters: they enter the old
 * password, a new one and the new one again, and the values are posted to the server. Three
 * TextWatchers cut each field to six characters and keep three shared flags, and those flags
 * decide whether the submit button gets a blue or a gray background. A click on the button goes
 * through onViewClicked to updatePayPwd, which checks the fields again itself, so the color is
 * only a visual cue and does not block the request. A response with code "200" stores is_pwd in
 * shared preferences and closes the screen.
 */
package com.it.nystore.ui.user;

import android.content.Context;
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
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeTransactionPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.edit_old_transation_password)
    EditText editOldTransationPassword;
    @BindView(R.id.iv_old_transation_password)
    ImageView ivOldTransationPassword;
    @BindView(R.id.edit_new_transation_password)
    EditText editNewTransationPassword;
    @BindView(R.id.iv_new_transation_password)
    ImageView ivNewTransationPassword;
    @BindView(R.id.edit_new_submit_transation_password)
    EditText editNewSubmitTransationPassword;
    @BindView(R.id.iv_new_submit_transation_password)
    ImageView ivNewSubmitTransationPassword;
    @BindView(R.id.btn_change_transation_password)
    Button btnChangeTransationPassword;
    private Context mContext;
    /**
     * isOldInput is true while the old-password field is non-empty, and isagain while the
     * new-password field is non-empty. isnewInput is true while the confirm field is non-empty and
     * matched the new password at its last edit. The button turns blue only when all three are
     * true.
     */
    private boolean isagain, isnewInput, isOldInput;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_transaction_password;
    }

    @Override
    protected void initView() {
        // mContext is set here so the watchers and the network callback can show toasts with it;
        // the watchers in initData also use the bound views, so binding must have run first.
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Each watcher does its work in afterTextChanged; the before and on callbacks are left
        // empty.
        editOldTransationPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a seventh character gives length 7, so the loop reaches i = 6 and deletes
                // only that last character, leaving 6. Deleting from the Editable calls
                // afterTextChanged again, so a paste of 8 characters is cut to 7 and then, in the
                // nested call, to 6, with a toast each time.
                if (s.length() > 6) {
                    ToastUtil.makeText(mContext, "交易密码不能超过6位");
                    for (int i = 0; i < s.length(); i++) {
                        if (i == s.length() - 1) {
                            s.delete(i, i + 1);
                        }
                    }

                }
                // By now the text has at most six characters; any non-empty old password sets
                // isOldInput, and the button is recolored from all three flags.
                if (s.length() > 0) {
                    isOldInput = true;
                    if (isnewInput && isOldInput && isagain) {
                        btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);

                    }
                } else {
                    // Clearing the field turns the button gray whatever the other flags are.
                    isOldInput=false;
                    btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);

                }
            }
        });
        // Watcher on the confirm field; it is the only place isnewInput is written, so the match
        // is checked only when this field changes.
        editNewSubmitTransationPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 6) {
                    ToastUtil.makeText(mContext, "交易密码不能超过6位");
                    for (int i = 0; i < s.length(); i++) {
                        if (i == s.length() - 1) {
                            s.delete(i, i + 1);
                        }
                    }

                }
                if (s.toString() != null) {
                    // An empty confirm field shows the error icon and clears isnewInput but leaves
                    // the button color as it was.
                    if (s.toString().length() == 0) {

                        isnewInput = false;
                        ivNewSubmitTransationPassword.setBackgroundResource(R.mipmap.error_icon);

                    } else {

                        // Compares against the new-password field's current text: with new
                        // "123456", a confirm of "123456" shows the ok icon, while "12345" shows
                        // the error icon and grays the button.
                        if (s.toString().equals(editNewTransationPassword.getText().toString())) {
                            ivNewSubmitTransationPassword.setBackgroundResource(R.mipmap.ok_icon);
                            isnewInput = true;
                            if (isnewInput && isOldInput && isagain) {
                                btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                            } else {
                                btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                            }

                        } else {
                            isnewInput = false;
                            ivNewSubmitTransationPassword.setBackgroundResource(R.mipmap.error_icon);
                            btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                        }

                    }


                } else {
                    isnewInput = false;
                    ivNewSubmitTransationPassword.setBackgroundResource(R.mipmap.error_icon);

                }

            }
        });

        // Watcher on the new-password field; it sets isagain from emptiness only and does not
        // compare with the confirm field.
        editNewTransationPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 6) {
                    ToastUtil.makeText(mContext, "交易密码不能超过6位");
                    for (int i = 0; i < s.length(); i++) {
                        if (i == s.length() - 1) {
                            s.delete(i, i + 1);
                        }
                    }

                }
                if (s.length() > 0) {
                    isagain = true;
                    if (isnewInput && isOldInput && isagain) {
                        btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    } else {
                        btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                } else {
                    isagain=false;
                    btnChangeTransationPassword.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);

                }

            }
        });
    }



    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * The binding class wires both the back icon and the submit button to this method; a click
     * that ClickUtil.isFastClick reports as fast is dropped before any request is built.
     */
    @OnClick({R.id.iv_back, R.id.btn_change_transation_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change_transation_password:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                updatePayPwd();
                break;
        }
    }

    /**
     * Checks the three fields, then posts uid, the new and old passwords and a type of "2" as
     * JSON. These checks run even while the button is gray.
     */
    private void updatePayPwd() {
        if (editOldTransationPassword.getText().toString() == null) {
            ToastUtil.makeText(mContext, "请输入旧交易密码");
            return;
        }
        if (editNewTransationPassword.getText().toString() == null) {
            ToastUtil.makeText(mContext, "请输入新交易密码");
            return;
        }

        // An empty old or new password aborts silently, with no toast.
        if (editOldTransationPassword.getText().length() == 0) {
            return;
        }
        if (editNewTransationPassword.getText().length() == 0) {
            return;
        }
        // A mismatch between the new and confirm values stops here with a toast.
        if (!editNewTransationPassword.getText().toString().equals(editNewSubmitTransationPassword.getText().toString())) {
            ToastUtil.makeText(mContext, "新密码两次输入不正确");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // uid is read from shared preferences and falls back to an empty string when none is
        // stored.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("payPwd", editNewTransationPassword.getText().toString());
        map.put("oldPayPwd", editOldTransationPassword.getText().toString());
        map.put("type", "2");
        // Gson turns the map into a flat JSON object, which is sent as a UTF-8 JSON request body.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so onNext can show toasts and finish the activity.
        BaseRequest.getInstance().getApiServise().updatePayPwd(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {

                        // Success is the code string "200"; the server message is shown in both
                        // branches, and "" + turns it into a String, so a null message is shown as
                        // null.
                        if (baseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "" + baseReponse.getMsg());
                            // Stores is_pwd = true in shared preferences, then finish closes this
                            // screen.
                            AppSharePreferenceMgr.put(mContext, "is_pwd", true);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + baseReponse.getMsg());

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
}
