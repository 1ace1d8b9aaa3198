/*
 * Shows the stores owned by the signed-in user, fetched by uid from getMerchantList, and switches
 * between the store list and an empty-state panel. Pull-to-refresh and the EventBus string
 * "refreshstores" both rerun the same fetch. The response also decides whether the apply-for-store
 * button is visible. Tapping the customer-service number opens an action sheet whose two entries
 * either confirm and place a call or copy the number. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.it.nystore.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.MyOwnStoreListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.user.MyOwnStoreListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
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

public class MyOwnStoreActivity extends BaseActivity implements ActionSheet.ActionSheetListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lin_bg)
    RelativeLayout lin_bg;
    @BindView(R.id.rel_shenqing)
    LinearLayout relShenqing;
    /**
     * Empty-state panel, always shown or hidden opposite to the refresh layout that wraps the
     * list.
     */
    @BindView(R.id.lin_no_empty)
    LinearLayout linNoEmpty;
    @BindView(R.id.all_orderlist_autoSwipeRefreshLayout)
    SwipeRefreshLayout allOrderlistAutoSwipeRefreshLayout;
    @BindView(R.id.recyler_owr_store)
    RecyclerView recylerOwrStore;
    @BindView(R.id.btn_application_own_stroe)
    Button btnApplicationOwnStroe;
    @BindView(R.id.tv_customer_service_telephone_numbers)
    TextView tvCustomerServiceTelephoneNumbers;
    private Context mContext;
    /**
     * The adapter's backing list, cleared and refilled in place on each response with data.
     */
    private List<MyOwnStoreListBean.MerchantList> merchantLists;
    private MyOwnStoreListAdapter myOwnStoreListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_own_store;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // activity is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void initData() {
        merchantLists = new ArrayList<>();
        myOwnStoreListAdapter = new MyOwnStoreListAdapter(merchantLists, mContext);
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recylerOwrStore.setLayoutManager(mLinearLayoutManager);
        recylerOwrStore.setAdapter(myOwnStoreListAdapter);
        allOrderlistAutoSwipeRefreshLayout.setOnRefreshListener(this);
        // First fetch. Later fetches come only from pull-to-refresh or the EventBus event.
        getMerchantList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getMerchantList() {
        Map<String, Object> map = new HashMap<>();
        // The only request field is uid from preferences, an empty string when absent.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        String merchantIds = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), merchantIds);
        BaseRequest.getInstance().getApiServise().getMerchantList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<MyOwnStoreListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<MyOwnStoreListBean> reponse) {
                // A null data object is handled like an empty store list: the empty panel replaces
                // the list.
                if (null != reponse.getData()) {
                    // The list is cleared before branching, so the old stores are dropped even
                    // when the new result is empty.
                    merchantLists.clear();
                    allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
                    if (0 == reponse.getData().getMerchantList().size()) {
                        linNoEmpty.setVisibility(View.VISIBLE);
                        allOrderlistAutoSwipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        linNoEmpty.setVisibility(View.GONE);
                        allOrderlistAutoSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        merchantLists.addAll(reponse.getData().getMerchantList());
                        myOwnStoreListAdapter.notifyDataSetChanged();
                        // The background changes only when at least one store is returned.
                        lin_bg.setBackgroundResource(R.mipmap.my_own_store_bg);
                        // An exit count of exactly 1 hides the apply button. Any other value, such
                        // as 0 or 2, shows it.
                        if (1 == reponse.getData().getExitCount()) {
                            btnApplicationOwnStroe.setVisibility(View.GONE);
                        } else {
                            btnApplicationOwnStroe.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
                    linNoEmpty.setVisibility(View.VISIBLE);
                    allOrderlistAutoSwipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops, and the list and panel visibility stay as
                // they were.
                allOrderlistAutoSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_application_own_stroe, R.id.tv_customer_service_telephone_numbers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //客服电话
            case R.id.tv_customer_service_telephone_numbers:
                initPic();
                break;
            case R.id.iv_back:
                finish();
                break;
            //申请自营店

            case R.id.btn_application_own_stroe:
                // When ClickUtil.isFastClick() reports a repeated tap, the tap is ignored so the
                // apply screen is not opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext,ApplyforselfoperatedShopActivity.class));
                break;
        }
    }


    private void initPic() {
        // Item order matters: index 0 in onActionButtonClick is the call entry and index 1 the
        // copy entry.
        ActionSheet.createBuilder(mContext)
                .setActionItemTitles("拨打电话", "复制号码").setCancelableOnTouchOutside(true).setCancelButtonTitle("取消").setListener(this).show();
    }

    /**
     * Runs on the main thread for every String posted on the default bus. Only the exact text
     * "refreshstores" triggers a refetch, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (msg.equals("refreshstores")) {
            getMerchantList();
        }
    }


    //拨打电话弹窗
    private void showDialogPhone(String title, String content) {
        // Only the positive button places the call; both buttons close the dialog.
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setMessage(content).setTitle(title).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String value) {
                callPhone("400-555-0100");
                commonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }


    @Override
    public void onActionButtonClick(ActionSheet sheet, int index) {
        // Indexes follow the titles passed in initPic, and any other index does nothing.
        switch (index) {
            case 0:
                showDialogPhone("温馨提示", "是否拨打400-555-0100");
                break;
            case 1:
                setClipboard("400-555-0100");
                break;

        }

    }

    public void callPhone(String phoneNum) {
        // With CALL_PHONE granted, ACTION_CALL dials at once. Without it, ACTION_DIAL only opens
        // the dialer with the number filled in, which needs no permission.
        boolean canCall = mContext.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
    /**
     * 复制电话到粘贴板
     *
     * @param text
     */
    public void setClipboard(String text) {
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed "Label", and the copied text is what a paste returns.
        ClipData clipData = ClipData.newPlainText("Label", text);
        clip.setPrimaryClip(clipData);
        ToastUtil.makeText(mContext, "复制成功");
    }

    @Override
    public void onDismiss(boolean isCancel) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Reruns the same fetch as the first load, and its response handler stops the spinner.
        getMerchantList();
    }

    /**
     * BaseActivity hook; this screen excludes no view.
     */
    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }
}
