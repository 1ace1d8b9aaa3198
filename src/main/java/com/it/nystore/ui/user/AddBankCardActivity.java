/*
 * Validates a typed card number and bank name and builds a JSON body holding one account entry. It
 * sends that body to boundWithDrawAccount on an IO thread and handles the reply on the main
 * thread. A "200" code shows a toast, signals the bank list and closes the screen. Any other code,
 * or a failure, only shows a toast and leaves the form filled in. The back arrow closes the screen
 * without sending anything.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;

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

/**
 * 添加银行卡: binds a bank card as a withdrawal account (account type "2") and tells
 * MyUserBankActivity to reload with MessageIntEvent 3.
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView. It is the Context used for toasts and preference reads,
     * including inside the network callbacks.
     */
    private Context mContext;
    private EditText editBankCardNum;
    private EditText editBankName;
    private TextView tvBankCardType;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        mContext = this;
        editBankCardNum = findViewById(R.id.edit_bank_card_num);
        editBankName = findViewById(R.id.edit_bank_name);
        tvBankCardType = findViewById(R.id.tv_bank_card_type);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_add_bank_card).setOnClickListener(this);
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
            case R.id.btn_add_bank_card:
                // When isFastClick returns true the tap is dropped, so a quick second tap starts
                // no second bind request.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                boundWithDrawAccount();
                break;
        }
    }

    /**
     * 提现账户绑定(银行卡)
     */
    private void boundWithDrawAccount() {
        String bankCard = editBankCardNum.getText().toString();
        // The checks stop at the first failure, in this order: empty number, fewer than 16
        // characters, then a blank bank name after trimming. A 15-character entry is rejected and
        // a 16-character one passes. The number is not trimmed, so spaces count toward the 16.
        if (bankCard.length() == 0) {
            ToastUtil.makeText(mContext, "银行卡号不能为空");
            return;
        }
        if (bankCard.length() < 16) {
            ToastUtil.makeText(mContext, "输入的银行卡号不正确");
            return;
        }
        if (editBankName.getText().toString().trim().length() == 0) {
            ToastUtil.makeText(mContext, "请输入开户银行");
            return;
        }
        // The top-level uid is the preference value as stored, while the entry's uid is turned
        // into a String by concatenation. With no stored uid, both take the default given to get.
        Map<String, Object> map = new HashMap<>();
        map.put("operator_type", "2");
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> accountInfo = new HashMap<>();
        accountInfo.put("accountType", "2");
        accountInfo.put("open_id", bankCard);
        accountInfo.put("uid", "" + AppSharePreferenceMgr.get(mContext, "uid", ""));
        accountInfo.put("bank_name", editBankName.getText().toString().trim());
        // The card type is sent as whatever the TextView currently shows; it is not checked.
        accountInfo.put("bank_card_type", tvBankCardType.getText().toString());
        list.add(accountInfo);
        map.put("accountInfos", list);
        // Gson writes the list of maps as a JSON array of objects under "accountInfos", with
        // "operator_type" and "uid" beside it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        BaseRequest.getInstance().getApiServise().boundWithDrawAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // Success means exactly the string "200"; every other code shows the
                        // server's message and keeps the screen open.
                        if (response.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "添加成功");
                            MessageIntEvent event = new MessageIntEvent();
                            event.setType(3);
                            // Posted before finish so the bank list gets type 3 and reloads while
                            // this screen closes.
                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show only a generic toast; the typed
                        // values stay for a retry.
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
