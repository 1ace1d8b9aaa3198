/*
 * Lets a user write a review for one ordered product, attach photos and post it. initView reads
 * the product from a serialized extra, binds the views and calls initGridView, which shows the
 * product's image, name and specification and wires the photo grid. Each picked photo is uploaded
 * alone. Only on success is its local path added to mPicList and its returned server path to
 * mPicUrl, so both lists keep the same order. When the preview screen returns a shorter list, the
 * matching entries leave both lists. Posting joins the server paths with commas and sends them
 * with the review text as JSON.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.order.GridViewCommentsAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.UploadPicBean;
import com.it.nystore.bean.order.AllOrderInfoListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.PictureSelectorConfig;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.LinesEditView;
import com.it.nystore.wiget.LoadProgressDialog;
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

/**
 * 订单--评价
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_show_shop_pic)
    ImageView ivShowShopPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_specifications)
    TextView tvShopSpecifications;
    @BindView(R.id.edit_msg)
    LinesEditView editMsg;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.card_1)
    CardView card1;
    @BindView(R.id.btn_confirm_release)
    Button btnConfirmRelease;
    private Context mContext;
    private GridViewCommentsAdapter mGridViewAddImgAdapter;
    /**
     * Local paths of uploaded photos; the grid adapter and the preview screen both receive this
     * list.
     */
    private ArrayList<String> mPicList;
    private AllOrderInfoListBean.UserOrderInfoList.GoodsList goodsList;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Server paths from successful uploads, in the same order as mPicList, so index i in both
     * lists refers to one photo.
     */
    private List<String> mPicUrl = new ArrayList<>();
    /**
     * Comma-joined server paths built by addComment; it stays null when no photo was uploaded.
     */
    private String picUrl;
    /**
     * Value sent as hasPicture: 1 when picUrl has content, else 0.
     */
    private int backType;


    @Override
    protected int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mContext = this;
        // The order line must arrive as a serializable extra named goodlist; initGridView reads it
        // straight away.
        goodsList = (AllOrderInfoListBean.UserOrderInfoList.GoodsList) getIntent().getSerializableExtra("goodlist");
        initGridView();
    }

    private void refreshAdapter(List<LocalMedia> picList) {
        // Uploads each picked photo in turn. It uses the compressed file when the selector made
        // one, else the real path. The grid only grows inside the upload callback.
        Log.i("Api", "数据:" + picList.size());
        for (LocalMedia localMedia : picList) {
            Log.i("Api", "数据:" + localMedia.isCompressed());
            if (localMedia.isCompressed()) {
                final String path = localMedia.getCompressPath();
                imgUpload(path);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            } else {
                final String path = localMedia.getRealPath();
                imgUpload(path);
            }
        }
    }

    private void imgUpload(String path) {
        // Shows the shared progress dialog; both onNext and onError dismiss it.
        loadProgressDialog.show();

        Map<String, Object> map = new HashMap<>();
        File file = new File(path);
        map.put("file", file);
        // Sends the file as a multipart part named file, labelled image/jpg whatever its actual
        // format.
        RequestBody file1 = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), file1);
        new Gson().toJson(map);
        MediaType.parse("application/json; charset=utf-8");

        // The request runs on the io scheduler and results return on the main thread, so the
        // callbacks can update views and show toasts.
        BaseRequest.getInstance().getApiServise().imgUpload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UploadPicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UploadPicBean> uploadPicBeanBaseReponse) {
                        loadProgressDialog.dismiss();
                        // The code is compared as a string. Only "200" counts as success, and only
                        // then are both lists extended together, which keeps them the same length.
                        if (uploadPicBeanBaseReponse.getCode().equals("200")) {
                            mPicUrl.add(uploadPicBeanBaseReponse.getData().getImgPath());
                            mPicList.add(path);
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                            ToastUtil.makeText(mContext, "上传成功");
                        } else {
                            ToastUtil.makeText(mContext, "" + uploadPicBeanBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only closes the dialog; the photo is not added, so it
                        // can be picked again.
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initGridView() {
        mPicList = new ArrayList<>();
        editMsg.setHintText("从多个角度评价宝贝，可以帮助更多想买的人…");
        // Switches the button background between two drawables as the text changes. The button
        // stays clickable either way, so addComment checks for empty text itself.
        editMsg.setonTextChange(new LinesEditView.onTextChange() {
            @Override
            public void onChange() {
                btnConfirmRelease.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
            }

            @Override
            public void onNotChange() {
                btnConfirmRelease.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
            }
        });
        // The image URL is a fixed prefix plus the product's relative picture path; the noshopping
        // drawable is shown if loading fails.
        Glide.with(mContext).load("https://shop.example/static" + goodsList.getPicUrl())
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(ivShowShopPic);
        tvShopName.setText(goodsList.getGoodsName());
        // Specifications is stored as a JSON string; only its value field is shown.
        AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications specifications = new Gson().fromJson(goodsList.getSpecifications(), AllOrderInfoListBean.UserOrderInfoList.GoodsList.Specifications.class);
        tvShopSpecifications.setText(specifications.getValue());

        // Created here, before any upload or post can run, because both of them call show on it.
        loadProgressDialog = new LoadProgressDialog(mContext, "上传中...");

        mGridViewAddImgAdapter = new GridViewCommentsAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the grid's last child previews when four photos already exist;
                // otherwise it opens the picker for the free slots. With one photo the picker
                // allows 4 - 1 = 3. A tap on any other cell opens the preview at that position.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 4) {
                        viewPluImg(position);
                    } else {
                        selectPic(4 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    private void viewPluImg(int position) {
        // The preview starts with request code 10 and the current path list; onActivityResult acts
        // on it only when it returns result code 11.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    private void selectPic(int maxSelectNum) {
        // The picker's choice comes back through onActivityResult under request code 188 and is
        // passed to refreshAdapter.
        PictureSelectorConfig.initMultiConfig(EvaluateActivity.this, maxSelectNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector result
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(picList);
        }

        if (requestCode == 10 && resultCode == 11) {

            // The preview screen returns the pictures left; the server paths of the others are
            // dropped with them.
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            // Walks backwards so that removing index i does not shift indices still to be checked.
            // For example, with paths [a, b, c] and a returned list [a, c], only index 1 is
            // removed, from both lists.
            for (int i = mPicList.size() - 1; i >= 0; i--) {
                if (!list.contains(mPicList.get(i))) {
                    mPicList.remove(i);
                    mPicUrl.remove(i);
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm_release://确认发布
                // Returns without posting when ClickUtil.isFastClick returns true, so a quick
                // second tap does not send a second comment.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                addComment();
                break;
        }
    }

    private void addComment() {
        // Review text is required; without it nothing is sent and no dialog appears.
        if (TextUtils.isEmpty(editMsg.getContentText())) {
            ToastUtil.makeText(mContext, "还没填写评价内容");
            return;
        }
        picUrl = null;
        // Joins the server paths with commas: [p1, p2, p3] gives "p1,p2,p3". On the first pass
        // picUrl is null and takes element 0, the same as the current path; each later pass
        // appends the current path.
        if (mPicUrl.size() > 0) {
            for (String path : mPicUrl) {
                if (picUrl == null) {
                    picUrl = mPicUrl.get(0);
                } else {
                    picUrl = picUrl + "," + path;
                }

            }
        }

        if (TextUtils.isEmpty(picUrl)) {
            backType = 0;
        } else {
            backType = 1;
        }
        loadProgressDialog.show();
        Map<String, Object> map = new HashMap<>();
        // userId and uid both carry the stored uid value, which is an empty string when none is
        // stored.
        map.put("userId", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("orderNo", goodsList.getOrderNo());
        map.put("content", editMsg.getContentText());
        map.put("goodsId", goodsList.getGoods_id());
        map.put("type", "0");
        map.put("hasPicture", backType);
        // picUrl is null when there are no photos, and Gson by default leaves null map values out
        // of the JSON, so the key is then absent.
        map.put("picUrl", picUrl);

        String gsonstr = new Gson().toJson(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, gsonstr);


        BaseRequest.getInstance().getApiServise().addComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> stringBaseReponse) {
                        loadProgressDialog.dismiss();
                        // On success the screen closes; any other code keeps the screen and the
                        // entered text, and shows the server's message.
                        if (stringBaseReponse.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "评论成功");
                            finish();
                        } else {
                            ToastUtil.makeText(mContext, "" + stringBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, so the user can press the
                        // button again.
                        loadProgressDialog.dismiss();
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
}
