/*
 * Shows the current user's bound bank cards in a list, lets the user unbind one through a bottom
 * action sheet and a confirm dialog, and opens AddBankCardActivity to add a card. initData builds
 * the list and fetches the cards. Tapping a row stores its card number in bank_nos and opens the
 * sheet; its only action opens the dialog, and the dialog's confirm posts the unbind request for
 * bank_nos. After a successful unbind, or when a MessageIntEvent of type 3 arrives, the list is
 * fetched again, which recounts cardNum and shows or hides the add entry. Both requests send the
 * stored uid as JSON, and their results are handled on the main thread.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.MyBankListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.BindBankUserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.CommonDialog;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡
 */
public class MyUserBankActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rel_list_bank)
    RecyclerView relListBank;
    @BindView(R.id.lin_add_bank)
    LinearLayout linAddBank;
    private MyBankListAdapter myBankListAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter and this method share this list object: findUserBindBankCard changes it in place
     * and notifies the adapter, so it must not be replaced by a new list.
     */
    private List<BindBankUserInfoBean.AccountListBean> accountListBeanList;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.card_add)
    CardView cardAdd;
    private Context mContext;
    /**
     * Number of type 2 accounts from the last fetch; it stays 0 until the first response arrives.
     */
    private int cardNum;
    /**
     * Card number of the row tapped last. The confirm button reads it later, so tapping another
     * row before confirming changes which card is unbound.
     */
    private String bank_nos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_user_bank;
    }

    @Override
    protected void initView() {
        // Registers for MessageIntEvent delivery to Setfunction; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void initData() {
        accountListBeanList = new ArrayList<>();
        myBankListAdapter = new MyBankListAdapter(accountListBeanList,mContext);
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        relListBank.setLayoutManager(mLinearLayoutManager);
        relListBank.setAdapter(myBankListAdapter);
        // The type argument is ignored, so any row click opens the unbind sheet.
        myBankListAdapter.setOnItemListener(new MyBankListAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int type ,String bank_no) {
                bank_nos = bank_no;
                initBottomDialog();
            }
        });
        findUserBindBankCard();
    }

    /**
     * The sheet has one action item, which is why onActionButtonClick does not check the index.
     */
    private void initBottomDialog() {
        ActionSheet.createBuilder(mContext)
                .setActionItemTitles("解绑此银行卡")
                .setCancelableOnTouchOutside(true)
                .setCancelButtonTitle("取消")
                .setListener(this).show();
    }

    /**
     * Two-button dialog: the positive button unbinds the card held in bank_nos, and both buttons
     * dismiss it.
     */
    private void initDialog(String content) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage(content)
                .setTitle("温馨提示")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String s) {
                relieveBindBankCard(bank_nos);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        })
                .show();
    }

    private void relieveBindBankCard(String bank_no) {
        Map<String, Object> params = new HashMap<>();
        // uid comes from shared preferences with an empty-string default, so with no stored uid
        // the request carries an empty uid.
        params.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        params.put("bankCard", bank_no);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The body is a JSON object with uid and bankCard entries, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The call runs on the IO scheduler and results come back on the main thread, where toasts
        // and view changes are allowed.
        BaseRequest.getInstance().getApiServise().relieveBindBankCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> expensBeanBaseReponse) {
                        // Success means the string code "200". Any other code shows the server
                        // message, and the + "" turns a null message into the text null.
                        if (expensBeanBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "解绑成功");
                            // Refetches from the server instead of removing the row locally, so
                            // the list, cardNum and the count text all come from the new response.
                            findUserBindBankCard();
                        } else {
                            ToastUtil.makeText(mContext, expensBeanBaseReponse.getMsg() + "");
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

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.lin_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_add_bank:
                // A cardNum of 5 or less opens the add screen. The fetch already hides the add
                // entry when cardNum is exactly 5.
                if (cardNum<=5){
                    startActivity(new Intent(mContext, AddBankCardActivity.class));
                }else {
                    ToastUtil.makeText(mContext,"不可以添加银行卡了");
                }
                break;
        }
    }


    /**
     * Fetches the user's accounts and rebuilds the list with only the entries whose account_type
     * is 2.
     */
    private void findUserBindBankCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        BaseRequest.getInstance().getApiServise().findUserBindBankCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<BindBankUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<BindBankUserInfoBean> bindBankUserInfoBeanBaseReponse) {
                         // A response with null data leaves the current list, cardNum and views as
                         // they were.
                         if (bindBankUserInfoBeanBaseReponse.getData()!=null){
                            // The list is cleared first. If getAccountList is null, the list stays
                            // empty while cardNum, the visibility and the count text keep their
                            // old values.
                            accountListBeanList.clear();
                             myBankListAdapter.notifyDataSetChanged();
                             if (bindBankUserInfoBeanBaseReponse.getData().getAccountList() != null){
                                 for (BindBankUserInfoBean.AccountListBean bean :bindBankUserInfoBeanBaseReponse.getData().getAccountList() ){
                                     if (bean.getAccount_type() == 2){
                                         accountListBeanList.add(bean);
                                         myBankListAdapter.notifyDataSetChanged();
                                     }
                                 }
                                 // Example: accounts of types 2, 1, 2 give a list of two, cardNum
                                 // 2, the add views visible and the text 共2张; five type 2 accounts
                                 // give cardNum 5 and hide both add views.
                                 cardNum = accountListBeanList.size();
                                 if (cardNum == 5){
                                     linAddBank.setVisibility(View.GONE);
                                     cardAdd.setVisibility(View.GONE);
                                 }else {
                                     linAddBank.setVisibility(View.VISIBLE);
                                     cardAdd.setVisibility(View.VISIBLE);
                                 }
                                 tvBankNum.setText("共"+accountListBeanList.size()+"张");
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


    /**
     * Delivered on the main thread. Only type 3 triggers a refetch; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent messageIntEvent) {
        if (messageIntEvent.getType() == 3) {
            findUserBindBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDismiss(boolean isCancel) {

    }

    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int index) {
        initDialog("是否解绑此银行卡");
    }
}
