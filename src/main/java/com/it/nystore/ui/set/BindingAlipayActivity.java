/*
 * Lets the user enter an Alipay account of exactly 11 characters, register it with the server as a
 * withdrawal account, and see the Alipay account already bound. A text watcher turns the bind
 * button blue or gray as the length reaches or leaves 11. The click handler checks the length
 * again before calling boundWithDrawAccount. On success that method clears the field and calls
 * findUserBindBankCard, which onResume also calls, so the bound-account line is refreshed each
 * time the screen returns. Both requests post a JSON map carrying the uid from shared preferences,
 * run on the io scheduler and deliver results on the main thread.
 */
package com.it.nystore.ui.set;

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
import com.it.nystore.bean.user.AccountInfosBean;
import com.it.nystore.bean.user.BindBankUserInfoBean;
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

public class BindingAlipayActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_user_infos)
    TextView tvUserInfos;
    /**
     * Row that findUserBindBankCard shows only when the server reports a positive Alipay account
     * count, and hides otherwise.
     */
    @BindView(R.id.lin_now_binding_wechat)
    LinearLayout linNowBindingWechat;
    @BindView(R.id.edit_alipay_account)
    EditText editAlipayAccount;
    @BindView(R.id.btn_bind_now)
    Button btnBindNow;
    /**
     * The activity itself, assigned in initView; used for toasts and shared-preference reads.
     */
    private Context mContext;

    @Override
    protected void initView() {
        mContext = this;
        // Fills the @BindView fields and wires the @OnClick handler; the view fields are null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The watcher only recolors the button and never disables it, so onViewClicked must repeat
        // the length check.
        editAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString() != null){
                    // Only the length is tested: any 11-character entry turns the button blue,
                    // while 10 or 12 characters leave it gray.
                    if(s.toString().length() == 11){
                        btnBindNow.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    }else{
                        btnBindNow.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                }else{
                    btnBindNow.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });


    }

    @Override
    protected int initLayout() {
        return R.layout.activity_binding_alipay;
    }


    @OnClick({R.id.iv_back, R.id.btn_bind_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_now:

                // A click that ClickUtil reports as too soon after the last one is dropped, so a
                // double tap sends one bind request, not two.
                if(ClickUtil.isFastClick()){
                    return;
                }
                boolean mimeil = false;
                // Same rule as the watcher: exactly 11 characters, with no check on which
                // characters they are.
                if(editAlipayAccount.getText().toString().length() == 11){
                     mimeil = true;
                }
                if (mimeil) {
                    btnBindNow.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    boundWithDrawAccount();
                } else {
                    btnBindNow.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    // Separates empty input, which shows "number cannot be empty", from any other
                    // wrong length, which shows "number is incorrect".
                    if(editAlipayAccount.getText().toString().length() == 0){
                        ToastUtil.makeText(mContext,"号码不能为空");
                    }else {
                        ToastUtil.makeText(mContext, "输入号码不正确");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and again on every return to the screen, so the bound account
        // shown is current.
        findUserBindBankCard();
    }

    /**
     * 提现账户绑定
     */
    private void boundWithDrawAccount(){
        // Request shape: operator_type "2", the uid, and an accountInfos list holding one entry
        // for the typed account.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("operator_type", "2");
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        List<AccountInfosBean> list = new ArrayList<>();
        AccountInfosBean accountInfosBean = new AccountInfosBean();
        // Account type "0" is the same code that findUserBindBankCard matches, as account_type ==
        // 0, when it picks the entry to display.
        accountInfosBean.setAccountType("0");
        accountInfosBean.setOpen_id(editAlipayAccount.getText().toString());
        // Prefixing "" turns whatever value the preference holds into a String; when no uid is
        // stored, the default "" is used.
        accountInfosBean.setUid(""+AppSharePreferenceMgr.get(mContext, "uid", ""));
        list.add(accountInfosBean);
        map.put("accountInfos",list);
        // Gson serializes the whole map, including the nested bean list, into the UTF-8 JSON body.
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
                        // The code is compared as the string "200". On success, clearing the field
                        // fires the watcher with length 0, which turns the button gray, and the
                        // re-query then shows the newly bound account.
                        if(response.getCode().equals("200")){
                            ToastUtil.makeText(mContext, ""+response.getMsg());
                            editAlipayAccount.setText("");
                            findUserBindBankCard();
                        }else {
                            ToastUtil.makeText(mContext,""+response.getMsg());
                        }
                    }

                    // Network or parse failures end here without a toast, and the screen keeps its
                    // current state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    /**
     * 查询用户绑定的银行卡信息
     */
    private void findUserBindBankCard(){
        Map<String,Object> binBankCardMap = new HashMap<>();
        // The lookup sends only the uid; the server answers with account counts and a list of
        // bound accounts.
        binBankCardMap.put("uid", AppSharePreferenceMgr.get(mContext,"uid",""));
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(binBankCardMap));
        BaseRequest.getInstance().getApiServise().findUserBindBankCard(bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<BindBankUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<BindBankUserInfoBean> response) {
                        // A response with no data leaves the bound-account row as it was.
                        if(response.getData() != null){
                            if(response.getData().getAlipayAccount() > 0){
                                linNowBindingWechat.setVisibility(View.VISIBLE);
                                // Every entry of type 0 writes its open_id to the same TextView,
                                // so when there are several, the last one in the list is shown.
                                for(BindBankUserInfoBean.AccountListBean accountListBean:response.getData().getAccountList()){
                                    if(accountListBean.getAccount_type() == 0){
                                        tvUserInfos.setText(accountListBean.getOpen_id());
                                    }

                                }
                            }else{
                                linNowBindingWechat.setVisibility(View.GONE);
                            }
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
