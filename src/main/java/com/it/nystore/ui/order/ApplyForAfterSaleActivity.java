/*
 * Walks the user through an after-sale request for one order passed in the intent. A first panel
 * picks the kind of request, a second collects the reason, an explanation and voucher pictures,
 * and applyAfterSale posts them as JSON. Each picture is uploaded as soon as it is chosen. Two
 * lists stay index-aligned: mPicList holds local paths for the grid and the preview, and mPicUrl
 * holds the server paths that are submitted. A successful submit posts refresh events on EventBus
 * before closing.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.ApplyForAfterSaleListAdapter;
import com.it.nystore.adapter.order.GridViewCommentsAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.UploadPicBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.PictureSelectorConfig;
import com.it.nystore.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后 for the "UserOrderInfoList" order: first refund only (backType "1") or return the goods
 * (backType "2"), then the reason, an explanation and up to four voucher pictures (applyAfterSale).
 * The tracking number of a returned parcel is sent later, once the return is accepted.
 */
public class ApplyForAfterSaleActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    LinearLayout llBack;
    LinearLayout linRetrunMoney;
    LinearLayout linRetrunMoneyShop;
    LinearLayout linShowOne;
    TextView tvRebackMoneyCount;
    TextView tvRebackMoneyCountTips;
    EditText editRebackMoneyExplain;
    LinearLayout linUploadVoucherTips;
    GridView gridView;
    LinearLayout linShowTwo;
    LinearLayout linRebackMoneyTips;
    TextView tvRebackMoneyReason;
    LinearLayout linRetrunMoneyReason;
    Button btnSubmit;
    EditText editExpressNumber;
    ImageView ivScan;
    LinearLayout linExpressNumber;
    RecyclerView recyListShop;
    TextView tvRebackMoneyYuerCount;
    private Context mContext;
    /**
     * Read from the intent in initView and used at once for the goods list and the amounts, so the
     * extra must be present when the screen opens.
     */
    private AllOrderInfoListBean.UserOrderInfoList orderInfo;
    /**
     * Null until the user picks a panel; showForm sets it to "1" or "2".
     */
    private String backType;
    /**
     * Null until a reason is picked from reasons; applyAfterSale refuses to submit while it is
     * null.
     */
    private String reason;
    private String[] reasons = new String[]{"不想要了", "商品与描述不符", "质量问题", "少件/漏发", "未收到货", "其他"};
    /**
     * Local paths shown in the grid. Entry i matches entry i of mPicUrl, because both are appended
     * in the same callback and only after an upload succeeds.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Server paths returned by the uploads, joined with commas into picUrl on submit.
     */
    private List<String> mPicUrl = new ArrayList<>();
    private GridViewCommentsAdapter mGridViewAddImgAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_for_after_sale;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mContext = this;
        orderInfo = (AllOrderInfoListBean.UserOrderInfoList) getIntent().getSerializableExtra("UserOrderInfoList");
        tvTitle.setText("申请售后");
        linShowOne.setVisibility(View.VISIBLE);
        linShowTwo.setVisibility(View.GONE);
        recyListShop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyListShop.setAdapter(new ApplyForAfterSaleListAdapter(orderInfo.getGoodsList(), mContext));
        tvRebackMoneyCount.setText("¥" + orderInfo.getActualMoney());
        tvRebackMoneyYuerCount.setText("余额:¥" + orderInfo.getIntegralPrice() + "　积分:" + orderInfo.getPointsPrice());
        // The refund amount is fixed to what was actually paid, and the tip only states that upper
        // bound.
        tvRebackMoneyCountTips.setText("不可修改,最多¥" + orderInfo.getActualMoney());
        // Given mPicList; every change to that list below is followed by notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewCommentsAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile after the pictures adds more, up to four; a picture opens its preview.
                if (position == mPicList.size()) {
                    // The selector is limited to the slots left; with one picture already added,
                    // it allows at most 3 more.
                    PictureSelectorConfig.initMultiConfig(ApplyForAfterSaleActivity.this, 4 - mPicList.size());
                } else {
                    Intent intent = new Intent(mContext, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", mPicList);
                    intent.putExtra("position", position);
                    // Request code 10 is matched in onActivityResult, where result code 11 carries
                    // the pictures that were kept.
                    startActivityForResult(intent, 10);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_retrun_money://仅退款
                // Both choices open the same second panel; only backType and the title differ.
                showForm("1");
                break;
            case R.id.lin_retrun_money_shop://退货退款
                showForm("2");
                break;
            case R.id.lin_retrun_money_reason:
                // The text of the picked item is both shown and stored as the reason sent to the
                // server.
                new AlertDialog.Builder(mContext).setTitle("退款原因").setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reason = reasons[which];
                        tvRebackMoneyReason.setText(reason);
                    }
                }).show();
                break;
            case R.id.lin_upload_voucher_tips:
                // Four is the cap; with four pictures already added, a tap here does nothing.
                if (mPicList.size() < 4) {
                    PictureSelectorConfig.initMultiConfig(ApplyForAfterSaleActivity.this, 4 - mPicList.size());
                }
                break;
            case R.id.btn_submit:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                applyAfterSale();
                break;
        }
    }

    /**
     * Switches from the choice panel to the form. Calling it again only replaces backType and the
     * title.
     */
    private void showForm(String type) {
        backType = type;
        tvTitle.setText(type.equals("1") ? "仅退款" : "退货退款");
        linShowOne.setVisibility(View.GONE);
        linShowTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector result
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Each chosen file is uploaded on its own, using the compressed copy when the selector
            // made one. The grid grows only as uploads succeed, in the order their answers arrive.
            for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                imgUpload(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath());
            }
        }
        // The preview sends back the pictures left; the uploaded paths of the others are dropped.
        if (requestCode == 10 && resultCode == 11) {
            // The loop runs backwards so that removing entry i leaves the indexes still to be
            // checked unchanged. The same index is removed from both lists to keep them aligned; a
            // kept list [a, c] from [a, b, c] removes index 1 from each.
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            for (int i = mPicList.size() - 1; i >= 0; i--) {
                if (!list.contains(mPicList.get(i))) {
                    mPicList.remove(i);
                    mPicUrl.remove(i);
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    private void imgUpload(final String path) {
        File file = new File(path);
        // Sent as one multipart part named "file" that carries the local file name.
        RequestBody file1 = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), file1);
        BaseRequest.getInstance().getApiServise().imgUpload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UploadPicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UploadPicBean> reponse) {
                        if (reponse.getCode().equals("200")) {
                            // Both lists are appended together so their indexes keep matching; a
                            // failed upload adds to neither.
                            mPicUrl.add(reponse.getData().getImgPath());
                            mPicList.add(path);
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(mContext, "上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void applyAfterSale() {
        // Only the reason is required. The explanation may be empty, and with no pictures picUrl
        // is an empty string.
        if (reason == null) {
            ToastUtil.makeText(mContext, "请选择退款原因");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("orderNo", orderInfo.getOrderNo());
        map.put("backType", backType);
        map.put("reason", reason);
        map.put("explain", editRebackMoneyExplain.getText().toString());
        // Two uploads give "p1,p2" in the order their uploads succeeded, which need not be the
        // order they were picked.
        map.put("picUrl", TextUtils.join(",", mPicUrl));
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().applyAfterSale(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "申请成功");
                            // The order lists reload, and the mine tab its counts.
                            EventBus.getDefault().post("refreshappy");
                            MessageIntEvent messageIntEvent = new MessageIntEvent();
                            messageIntEvent.setType(60006);
                            EventBus.getDefault().post(messageIntEvent);
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the raw error text, so a null message prints as "null".
                        ToastUtil.makeText(mContext, "" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
