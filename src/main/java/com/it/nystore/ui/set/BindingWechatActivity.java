/*
 * Shows the user's bound WeChat and Alipay withdrawal accounts and lets the user bind or unbind
 * each one. findUserBindBankCard runs on resume, after a successful unbind, and when the input
 * dialog is dismissed by its negative button. It sets the visibility and content of both rows and
 * stores the Alipay open_id in openid and the WeChat one in opnenids. Each row's close icon opens
 * a confirm dialog whose positive button sends relieveBindBankCard with the stored id. Binding
 * starts from a row click or from the action sheet: the WeChat path sends a SendAuth request
 * through mWxApi, and the Alipay path opens commonInPutDialog.
 */
package com.it.nystore.ui.set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.user.BindBankUserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.CommonInPutDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindingWechatActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Container for both account rows; every non-null lookup result makes it visible.
     */
    @BindView(R.id.lin_now_binding_wechat)
    LinearLayout linNowBindingWechat;
    @BindView(R.id.view_lines)
    View viewLines;
    @BindView(R.id.tv_click_authorized_wechat_information)
    RelativeLayout tvClickAuthorizedWechatInformation;
    @BindView(R.id.iv_avater)
    ImageView ivAvater;
    @BindView(R.id.iv_avater_2)
    ImageView ivAvater2;
    /**
     * Text for the WeChat row: the bound nickname, or the not-bound message.
     */
    @BindView(R.id.tv_user_infos)
    TextView tvUserInfos;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    /**
     * Unbind icon for the Alipay row; the final checks in findUserBindBankCard hide it when the
     * Alipay count is 0.
     */
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.iv_avater2)
    ImageView ivAvater3;
    @BindView(R.id.tv_user_infos2)
    TextView tvUserInfos2;
    @BindView(R.id.lin_apay)
    LinearLayout linApay;
    /**
     * Unbind icon for the WeChat row; hidden when the WeChat count is 0.
     */
    @BindView(R.id.iv_guanbi2)
    ImageView ivGuanbi2;


    private Context mContext;
    /**
     * Created once in initView and reused for every Alipay bind attempt.
     */
    private CommonInPutDialog commonInPutDialog;
    //微信授权
    IWXAPI mWxApi;
    /**
     * open_id of the type-0 (Alipay) entry from the last lookup; iv_guanbi passes it to the unbind
     * request. It is null until such an entry arrives.
     */
    private String openid;
    /**
     * open_id of the type-1 (WeChat) entry from the last lookup; iv_guanbi2 passes it to the
     * unbind request.
     */
    private String opnenids;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mContext = this;
        commonInPutDialog = new CommonInPutDialog(mContext);
        // Only the negative button reacts here, by re-querying the bound accounts; the positive
        // callback ignores the entered text.
        commonInPutDialog.setOnClickBottomListener(new CommonInPutDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String email) {

            }

            @Override
            public void onNegtiveClick() {
                findUserBindBankCard();
            }
        });

        // The third argument, false, turns off the SDK's signature check. bindWx later sends its
        // authorization request through this instance.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将应用的appId注册到微信

        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both rows on every resume, including after returning from the WeChat
        // authorization.
        findUserBindBankCard();
    }

    @OnClick({R.id.iv_back, R.id.tv_click_authorized_wechat_information,R.id.iv_guanbi, R.id.lin_wx, R.id.lin_apay,R.id.iv_guanbi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_guanbi:
                // The message asks whether to unbind the Alipay withdrawal account, and the id
                // passed is the value openid holds at click time.
                showDialogss("温馨提示","是否解绑绑定的支付宝提现账号",openid);
                break;
            case R.id.iv_guanbi2:
                // The message asks whether to unbind the WeChat withdrawal account, using
                // opnenids.
                showDialogss("温馨提示","是否解绑绑定的微信提现账号",opnenids);
                break;
            case R.id.lin_apay:
                commonInPutDialog.show();
                break;
            case R.id.lin_wx:
                showDialogs("绑定微信提现账号需要在微信中授权","是否前往微信授权");
                break;
            case R.id.tv_click_authorized_wechat_information:

                // Rapid repeat taps are dropped so that the action sheet opens only once.
                if(ClickUtil.isFastClick()){
                    return;
                }
                // The order of the item titles matters: index 0 is WeChat and index 1 is Alipay,
                // as onActionButtonClick expects.
                ActionSheet.createBuilder(mContext)
                        .setActionItemTitles("微信","支付宝")
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(this).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_binding_wechat;
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * 查询用户绑定的银行卡信息
     */
    private void findUserBindBankCard() {
        Map<String, Object> binBankCardMap = new HashMap<>();
        binBankCardMap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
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
                        // A response with no data leaves every row, icon and stored open_id
                        // unchanged.
                        if (response.getData() != null) {
                            //非空判断展示
                            if(response.getData().getAlipayAccount() == 0){
                                linApay.setVisibility(View.VISIBLE);
                                viewLines.setVisibility(View.VISIBLE);
                                tvUserInfos2.setText("您暂未绑定支付宝提现账号");
                                ivGuanbi.setVisibility(View.GONE);
                                Glide.with(mContext)
                                        .load(R.mipmap.alipay_icon)
                                        .centerCrop()
                                        .placeholder(R.mipmap.alipay_icon)
                                        .error(R.mipmap.alipay_icon)
                                        .into(ivAvater3);
                            }
                            // A zero WeChat count shows the not-bound text and hides ivAvater2,
                            // although the pay icon is still loaded into it.
                            if (response.getData().getWxAccount() == 0){
                                linWx.setVisibility(View.VISIBLE);
                                tvUserInfos.setVisibility(View.VISIBLE);
                                tvUserInfos.setText("您暂未绑定微信提现账号");
                                ivAvater2.setVisibility(View.GONE);
                                Glide.with(mContext)
                                        .load(R.mipmap.ny_pay_icon)
                                        .centerCrop()
                                        .placeholder(R.mipmap.ny_pay_icon)
                                        .error(R.mipmap.ny_pay_icon)
                                        .into(ivAvater2);
                            }

                            // Runs when either count is positive. Entries of type 1 fill the
                            // WeChat row with the nickname, head image, visible unbind icon and
                            // opnenids; entries of type 0 fill the Alipay row with the open_id and
                            // openid. For example, alipay=1 and wx=0: the WeChat placeholder is
                            // set first, the loop fills the Alipay row, and the final check hides
                            // ivGuanbi2.
                            if (response.getData().getWxAccount() > 0 || response.getData().getAlipayAccount() > 0) {
                                linNowBindingWechat.setVisibility(View.VISIBLE);
                                for (BindBankUserInfoBean.AccountListBean accountListBean : response.getData().getAccountList()) {
                                    if (accountListBean.getAccount_type() == 1) {
                                        linWx.setVisibility(View.VISIBLE);
                                        tvUserInfos.setVisibility(View.VISIBLE);
                                        tvUserInfos.setText(accountListBean.getNickName());
                                        ivAvater2.setVisibility(View.VISIBLE);
                                        ivGuanbi2.setVisibility(View.VISIBLE);
                                        opnenids = accountListBean.getOpen_id();
                                        Glide.with(mContext)
                                                .load(accountListBean.getHeadImg())
                                                .centerCrop()
                                                .placeholder(R.mipmap.ny_pay_icon)
                                                .error(R.mipmap.ny_pay_icon)
                                                .into(ivAvater2);
                                    }
                                    if (accountListBean.getAccount_type() == 0) {
                                        ivGuanbi.setVisibility(View.VISIBLE);
                                        linApay.setVisibility(View.VISIBLE);
                                        viewLines.setVisibility(View.VISIBLE);
                                        tvUserInfos2.setText(accountListBean.getOpen_id());
                                        openid = accountListBean.getOpen_id();
                                        Glide.with(mContext)
                                                .load(R.mipmap.alipay_icon)
                                                .centerCrop()
                                                .placeholder(R.mipmap.alipay_icon)
                                                .error(R.mipmap.alipay_icon)
                                                .into(ivAvater3);
                                    }
                                }
                            } else {
                                // Reached when neither count is positive; both rows are shown, and
                                // any zero counts have already set their not-bound text above.
                                linNowBindingWechat.setVisibility(View.VISIBLE);
                                linApay.setVisibility(View.VISIBLE);
                                linWx.setVisibility(View.VISIBLE);
                            }

                            // These final checks run after the loop, so a zero count hides the
                            // unbind icon even if the list held an entry of that type.
                            if(response.getData().getWxAccount() == 0){
                                ivGuanbi2.setVisibility(View.GONE);

                            }
                            if(response.getData().getAlipayAccount() == 0){

                                ivGuanbi.setVisibility(View.GONE);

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
     * 解绑绑定的银行卡
     */
    private void relieveBindBankCard(String bankCardId) {
        Map<String, Object> relieveBankCardMap = new HashMap<>();
        relieveBankCardMap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        // The id sent under "bankCard" is the stored open_id, Alipay or WeChat, depending on which
        // icon opened the dialog.
        relieveBankCardMap.put("bankCard", bankCardId);
        RequestBody relieveBankCards = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(relieveBankCardMap));
        BaseRequest.getInstance().getApiServise().relieveBindBankCard(relieveBankCards)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // On code "200", shows "unbind succeeded" and re-queries, so the rows
                        // update to the not-bound state.
                        if (response.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "解绑成功");
                            findUserBindBankCard();
                        } else {
                            ToastUtil.makeText(mContext, "" + response.getMsg());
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
     * Builds a new confirm dialog on each call; its positive button starts WeChat authorization
     * and then closes the dialog.
     */
    private void showDialogs(String title, String titles) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(titles);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String value) {
                bindWx();
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    private void bindWx() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization. The state string comes back with the
        // authorization response, so its receiver can tell this bind request apart.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind";
        // This only sends the request. The activity reads no response here, and the rows refresh
        // when onResume re-queries on return.
        mWxApi.sendReq(req);
    }
    /**
     * openids is captured when the dialog is built, so the id unbound is the one stored at the
     * moment of the click.
     */
    private void showDialogss(String title, String titles,String openids) {
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setTitle(title);
        commonDialog.setMessage(titles);
        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String value) {
                relieveBindBankCard(openids);
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the title order set in onViewClicked: 0 leads to WeChat authorization and
        // 1 to the Alipay input dialog.
        switch (index){
            case 0:
                showDialogs("绑定微信提现账号需要在微信中授权","是否前往微信授权");
                break;
            case 1:
                commonInPutDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(boolean byItemClick) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers once the base class's onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
