/*
 * Shows a dialog that takes a phone number and binds it as a withdrawal account. The negtive
 * button checks the input with ValidationUtils.isMobileNew, then boundWithDrawAccount posts a JSON
 * body built from the stored uid and the typed text. The request runs on the io scheduler and the
 * result is handled on the main thread. A "200" code shows a toast, calls onNegtiveClick on the
 * listener if one is set, and closes the dialog. The close icon dismisses the dialog without
 * sending anything.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.user.AccountInfosBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.ValidationUtils;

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

public class CommonInPutDialog extends Dialog {

    /**
     * 上下文对象 *
     */
    private Context mContext;
    private EditText edt_input_name;
    private ImageView close;
    private Button negtive;

    /**
     * Applies the CustomDialog style. The context is kept for the toasts and for reading the uid
     * from shared preferences.
     */
    public CommonInPutDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_input);
        // Touches outside the dialog are ignored, so it closes only through the close icon or a
        // successful binding.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        edt_input_name = findViewById(R.id.edt_input_name);
        negtive = findViewById(R.id.negtive);
        close = findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid number gets a toast and an early return, so no request is sent for
                // it.
                if(!ValidationUtils.isMobileNew(edt_input_name.getText().toString())){
                    ToastUtil.makeText(mContext,"您输入的手机号有误");
                    return;
                }
                boundWithDrawAccount();
            }
        });
        edt_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
            }
        });

    }

    private void initEvent() {

    }

    /**
     * 设置确定取消按钮的回调
     */
    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick(String name);

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }


    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * Builds a body with operator_type "2", the uid, and an accountInfos list that holds exactly
     * one bean (account type "0", the typed number as open_id, and the uid). Gson serializes this
     * map and it is sent as UTF-8 JSON.
     */
    private void boundWithDrawAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("operator_type", "2");
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        List<AccountInfosBean> list = new ArrayList<>();
        AccountInfosBean accountInfosBean = new AccountInfosBean();
        accountInfosBean.setAccountType("0");
        accountInfosBean.setOpen_id(edt_input_name.getText().toString());
        // Appending "" turns whatever value the preferences return, read with default "", into its
        // String form for setUid.
        accountInfosBean.setUid(AppSharePreferenceMgr.get(mContext, "uid", "") + "");
        list.add(accountInfosBean);
        map.put("accountInfos", list);

        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        // The call is subscribed on the io scheduler and observed on the main thread, so the
        // toasts and dismiss() in the callbacks run on the UI thread.
        BaseRequest.getInstance().getApiServise().boundWithDrawAccount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // The code is compared as the string "200". Any other code shows the
                        // server's message, and a null message appears as "null" because of the
                        // string concatenation.
                        if (response.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "绑定成功");
                            // The listener is optional. Without one, a successful binding only
                            // shows the toast and dismisses the dialog.
                            if (onClickBottomListener != null) {
                                onClickBottomListener.onNegtiveClick();
                            }
                            dismiss();
                        } else {
                            ToastUtil.makeText(mContext, response.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only shows a toast. The dialog stays open
                        // so the user can submit again.
                        ToastUtil.makeText(mContext, "绑定失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
