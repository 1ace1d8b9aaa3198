/*
 * Checks the old password, the new password and its confirmation. It then sends the uid with the
 * old and new passwords as JSON to updateLoginPwd on an IO thread and reads the reply on the main
 * thread. On code "200" the screen closes after a toast. Otherwise the server's message is shown
 * and the fields stay as typed.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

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

/**
 * 修改登录密码: the old password, the new one and the new one again.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private EditText editOldPassword;
    private EditText editNewPassword;
    private EditText editNewSubmitPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        mContext = this;
        editOldPassword = findViewById(R.id.edit_old_password);
        editNewPassword = findViewById(R.id.edit_new_password);
        editNewSubmitPassword = findViewById(R.id.edit_new_submit_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change_password:
                // When isFastClick returns true the tap is ignored, so a double tap does not send
                // two requests.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                updateLoginPwd();
                break;
        }
    }

    /**
     * 修改登录密码
     */
    private void updateLoginPwd() {
        // Neither value is trimmed, so leading or trailing spaces are checked and sent as part of
        // the password.
        String oldPassword = editOldPassword.getText().toString();
        String password = editNewPassword.getText().toString();
        // The checks stop at the first failure: old password empty, new password empty, new
        // password shorter than 6 characters, then confirmation different. For example, "12345"
        // fails the length check and "123456" passes it. The old password has no length check.
        if (oldPassword.isEmpty()) {
            ToastUtil.makeText(mContext, "请输入原登录密码");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.makeText(mContext, "请输入新登录密码");
            return;
        }
        if (password.length() < 6) {
            ToastUtil.makeText(mContext, "密码不能少了6位数");
            return;
        }
        // The confirmation is compared only after the length check, so a short pair that also
        // mismatches reports the length error.
        if (!password.equals(editNewSubmitPassword.getText().toString())) {
            ToastUtil.makeText(mContext, "两次输入的密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only uid, oldLoginPwd and loginPwd go into the body; the confirmation is used only for
        // the local check.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("oldLoginPwd", oldPassword);
        map.put("loginPwd", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().updateLoginPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        // Only the exact code "200" counts as success.
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "修改成功");
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the request or its parsing shows one fixed toast and keeps
                        // the screen open.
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
