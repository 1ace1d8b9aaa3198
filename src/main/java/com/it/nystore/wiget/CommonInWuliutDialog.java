/*
 * Shows a dialog that takes a logistics tracking number for the order number given at
 * construction. The negtive button rejects empty input, then addTrackNo posts the stored uid, the
 * order number and the tracking number as JSON. The request runs on the io scheduler and the
 * callbacks run on the main thread. Only a "200" response has a visible effect: it posts a
 * MessageIntEvent on the default EventBus, shows a toast and dismisses the dialog. Other codes and
 * errors leave the dialog open without any message.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.util.AppSharePreferenceMgr;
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

public class CommonInWuliutDialog extends Dialog {

    /**
     * 上下文对象 *
     */
    private Context mContext;
    private EditText edt_input_name;
    private ImageView close;
    private Button negtive;
    /**
     * Set once in the constructor and sent with every submission from this dialog instance.
     */
    private String mOrderNo;

    public CommonInWuliutDialog(Context context, String orderNo) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mOrderNo = orderNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_input_wuliu);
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
                // Only zero length is rejected here. Input made only of spaces has a nonzero
                // length, so it passes both this check and the TextUtils.isEmpty check in
                // addTrackNo.
                if (edt_input_name.getText().length() == 0) {
                    ToastUtil.makeText(mContext, "您输入的物流单号有误");
                    return;
                } else {
                    addTrackNo(mOrderNo, edt_input_name.getText().toString());
                }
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

    private void addTrackNo(String orderNo, String trackNo) {
        // The method does its own emptiness check, so it refuses an empty tracking number no
        // matter which caller passes it.
        if (TextUtils.isEmpty(trackNo)) {
            ToastUtil.makeText(mContext, "物流单号还未填写");
            return;
        }
        // The body has three keys: uid (read from preferences with default ""), orderNo and
        // trackNo. Gson serializes it and it is sent as UTF-8 JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("orderNo", orderNo);
        map.put("trackNo", trackNo);
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        // Running on the io scheduler keeps the network call off the UI thread. Observing on the
        // main thread lets onNext show the toast and dismiss the dialog directly.
        BaseRequest.getInstance().getApiServise().addTrackNo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // Any code other than "200" falls through with no toast, so the dialog
                        // stays open with the input still filled in.
                        if (response.getCode().equals("200")) {
                            MessageIntEvent event = new MessageIntEvent();
                            // The return records (ReturnRefundFragment) reload on this type.
                            event.setType(11111110);
                            // The event is posted before dismiss(), so subscribers registered on
                            // the default bus see the type as soon as the server accepts the
                            // number.
                            EventBus.getDefault().post(event);
                            ToastUtil.makeText(mContext, "添加成功");
                            dismiss();
                        }
                    }

                    // Failures are not reported to the user. The dialog stays open and can be
                    // submitted again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
