/*
 * Reaches the transfer screen only through plain EventBus strings. The strings carry no marker
 * other than their fixed prefix, so a receiver tells the message id and the typed code apart by
 * prefix alone. Confirming never dismisses the dialog; the close icon or the caller's dissmiss()
 * ends it. The setters store values for the next show(), which runs onCreate the first time, fills
 * the title, empties the field and starts the request.
 */
package com.it.nystore.wiget.code;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseObserver;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.CodeMsgId;
import com.it.nystore.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 短信验证码输入框 of the transfer screen. Each show() asks the server to send a code to the phone
 * given to setPhone and posts "msgid" + the returned message id on EventBus; the confirm button
 * posts "codeid" + the typed code. The transfer screen picks both strings up and makes the
 * transfer.
 */
public class CodeInputDialog extends Dialog {

    /**
     * The caller's context, used for the toasts and handed to BaseObserver.
     */
    private Context mContext;
    private String title;
    /**
     * Shown in the title view only when no title is set.
     */
    private String message;
    /**
     * Sent as the mobile field of the request. It must be set before show(), because show sends at
     * once.
     */
    private String phone;
    private ImageView iv_code_close;
    private TextView tv_code_title;
    private EditText edit_code;
    private Button btn_code_sure;

    public CodeInputDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code_input);
        // Touching outside does not dismiss the dialog; the close icon or the back key does.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        iv_code_close = findViewById(R.id.iv_code_close);
        tv_code_title = findViewById(R.id.tv_code_title);
        edit_code = findViewById(R.id.edit_code);
        btn_code_sure = findViewById(R.id.btn_code_sure);
    }

    private void initEvent() {
        iv_code_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_code_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input of only spaces counts as empty and gets the prompt
                // instead of being posted.
                String code = edit_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.makeText(mContext, "请输入验证码");
                    return;
                }
                // Example: typing 123456 posts the string codeid123456. Each tap posts again, and
                // the field stays filled.
                EventBus.getDefault().post("codeid" + code);
            }
        });
    }

    /**
     * Shows the title and phone set last, clears the code field and sends a new code.
     */
    @Override
    public void show() {
        super.show();
        // A title wins over the message. With neither set, the title view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(title)) {
            tv_code_title.setText(title);
        } else if (!TextUtils.isEmpty(message)) {
            tv_code_title.setText(message);
        }
        // The field is emptied on each showing, so a code typed during an earlier showing does not
        // carry over.
        edit_code.setText("");
        sendDynamicCode();
    }

    public void dissmiss() {
        dismiss();
    }

    /**
     * 发送短信验证码
     */
    private void sendDynamicCode() {
        // The body is a JSON object with a single field, mobile, serialised by Gson and sent as
        // UTF-8 JSON.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", phone);
        String json = new Gson().toJson(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its callbacks on the main thread, so the toasts
        // and EventBus posts come from the UI thread.
        BaseRequest.getInstance().getApiServise()
                .postSendDynamicCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeMsgId>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<CodeMsgId> reponse) {
                        // The transfer screen keeps this id and sends it with the typed code.
                        EventBus.getDefault().post("msgid" + reponse.getData().getMsgId());
                        ToastUtil.makeText(mContext, "发送成功");
                    }

                    @Override
                    public void onCodeError(BaseReponse reponse) {
                        // On a refusal from the server, its message is shown as is and no msgid is
                        // posted.
                        ToastUtil.makeText(mContext, "" + reponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // On a network or other failure, only a toast is shown and nothing is
                        // posted.
                        ToastUtil.makeText(mContext, "验证码发送失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The setters return this for chaining and take effect on the next show().
     */
    public CodeInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CodeInputDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CodeInputDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
