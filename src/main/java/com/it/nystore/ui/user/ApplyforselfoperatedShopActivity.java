/*
 * Screen where a user applies to open a merchant shop, or edits an existing application. The user
 * supplies six document photos from the camera or gallery, and each one is uploaded as soon as it
 * is picked. The screen also collects contact, address and bank fields plus a collection mode,
 * then posts everything as one JSON request. The int selecttype is set when a photo card is tapped
 * and routes both the picked image and the returned server path to one of six slots. One
 * ActionSheet listener serves two sheets, told apart by isClickPay: the photo-source sheet and the
 * payment-account list loaded at start. In edit mode the saved application is fetched first and
 * pre-fills the fields, image paths and payment choice.
 */
package com.it.nystore.ui.user;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.UploadPicBean;
import com.it.nystore.bean.shop.ApplyMerchantInfoBean;
import com.it.nystore.bean.shop.ShopPayConfigBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.RealPathFromUriUtils;
import com.it.nystore.util.RegexUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.Uri2PathUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.ClearEditText;
import com.it.nystore.wiget.LoadProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ApplyforselfoperatedShopActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_submission_of_settlement_information)
    TextView tvSubmissionOfSettlementInformation;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.lin_business_license)
    LinearLayout linBusinessLicense;
    @BindView(R.id.card_1)
    CardView card1;
    @BindView(R.id.iv_food_business_license)
    ImageView ivFoodBusinessLicense;
    @BindView(R.id.lin_food_business_license)
    LinearLayout linFoodBusinessLicense;
    @BindView(R.id.card_2)
    CardView card2;
    @BindView(R.id.tv_corporate_identity_card_positive)
    TextView tvCorporateIdentityCardPositive;
    @BindView(R.id.iv_corporate_identity_card_positive)
    ImageView ivCorporateIdentityCardPositive;
    @BindView(R.id.lin_corporate_identity_card_positive)
    LinearLayout linCorporateIdentityCardPositive;
    @BindView(R.id.card_3)
    CardView card3;
    @BindView(R.id.tv_corporate_identity_card_side)
    TextView tvCorporateIdentityCardSide;
    @BindView(R.id.iv_corporate_identity_card_side)
    ImageView ivCorporateIdentityCardSide;
    @BindView(R.id.lin_corporate_identity_card_side)
    LinearLayout linCorporateIdentityCardSide;
    @BindView(R.id.card_4)
    CardView card4;
    @BindView(R.id.iv_settlement_agreement)
    ImageView ivSettlementAgreement;
    @BindView(R.id.lin_settlement_agreement)
    LinearLayout linSettlementAgreement;
    @BindView(R.id.card_5)
    CardView card5;
    @BindView(R.id.iv_shop_map)
    ImageView ivShopMap;
    @BindView(R.id.lin_shop_map)
    LinearLayout linShopMap;
    @BindView(R.id.card_6)
    CardView card6;
    @BindView(R.id.tv_submit_status_en)
    TextView tvSubmitStatusEn;
    @BindView(R.id.tv_submit_status_ch)
    TextView tvSubmitStatusCh;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edit_input_phone)
    ClearEditText editInputPhone;
    @BindView(R.id.edit_shop_name)
    ClearEditText editShopName;
    @BindView(R.id.edit_shop_detail_address)
    ClearEditText editShopDetailAddress;
    @BindView(R.id.edit_shop_tel)
    ClearEditText editShopTel;
    @BindView(R.id.edit_bank_of_deposit)
    ClearEditText editBankOfDeposit;
    @BindView(R.id.edit_corporate_account_number)
    ClearEditText editCorporateAccountNumber;
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.lin_trade_name)
    LinearLayout linTradeName;
    @BindView(R.id.rb_merchant_collection)
    RadioButton rbMerchantCollection;
    @BindView(R.id.rb_platform_collection)
    RadioButton rbPlatformCollection;
    @BindView(R.id.rg_collection)
    RadioGroup rgCollection;
    private Context mContext;
    /**
     * isinput and isinputtel follow focus on the mobile and landline fields. isEdit comes from the
     * "is_edit" intent extra and selects between a new application and an update.
     */
    private boolean isinput, isinputtel, isEdit;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Photo slot chosen by the last tapped card: 1 business license, 2 food license, 3 ID front, 4
     * ID back, 5 settlement agreement, 6 shop image. onActivityResult sends any value other than 1
     * to 5 to the shop image view.
     */
    private int selecttype;
    /**
     * 0 means no collection mode chosen yet, 1 platform collection and 2 merchant collection. It
     * is set by the radio listener or by edit pre-fill, and merchantRegister rejects 0.
     */
    private int payType = 0;
    /**
     * Holds the "shop_id" extra in edit mode and otherwise stays 0. It is sent as "id" on submit.
     */
    private int shopId;
    /**
     * Server-side image paths, one per slot. Each stays null until an upload succeeds or edit
     * pre-fill supplies it, and merchantRegister refuses to submit while any of them is null.
     */
    private String urlbus, urlfood, urlpositive, urlside, urlsettlement_agreement, urlshop_map;
    /**
     * Id of the chosen payment-account config. It is required only when payType is 2.
     */
    private String shopPayConfigId;
    /**
     * Kept in the same order as listShop, so sheet index i maps to bean i in onActionButtonClick.
     */
    private List<ShopPayConfigBean> shopPayConfigBeans;
    /**
     * Account names shown in the payment sheet. It stays null until getShopPayConfigList returns
     * data.
     */
    private String[] listShop;
    /**
     * true while the payment-account sheet is open and false while the photo-source sheet is open,
     * so onActionButtonClick knows how to read the tapped index.
     */
    private boolean isClickPay = false;
    public static final int CAMERA_REQUEST_CODE = 10001;
    public static final int CHOOSE_PICTURE = 10002;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;
    /**
     * Android 10 (API 29) and later capture into a MediaStore content URI. Older versions write to
     * a file path in the app's external cache.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    /**
     * File path the camera writes to before Android 10. mCameraUri is the URI handed to the camera
     * on every version, and on Android 10+ it is resolved back to a path after capture.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;

    @Override
    protected int initLayout() {
        return R.layout.activity_applyforselfoperated_shop;
    }

    @Override
    protected void initView() {
        // Stored as a field because the listeners and Rx callbacks below need a Context.
        mContext = this;
        ButterKnife.bind(this);
        loadProgressDialog = new LoadProgressDialog(mContext, "上传中");
        rgCollection.setOnCheckedChangeListener(new MyRadioButtonListener());
        shopPayConfigBeans = new ArrayList<>();
        // Without the extra the screen stays in create mode, and shopId keeps 0.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if (isEdit) {
            shopId = getIntent().getIntExtra("shop_id", 0);
            // Loads the saved application so its fields and image paths can be pre-filled.
            getApplyMerchantInfo(shopId);
        }
        // Requested in both modes and runs alongside the edit fetch. In edit mode the trade name
        // label is filled here only if the info response has already set shopPayConfigId.
        getShopPayConfigList();
    }

    @Override
    protected void initData() {
        editInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On focus gain isinput is set to true. On focus loss with non-empty text the number is
        // checked with isPhoneNumber, a toast shows on mismatch, and isinput becomes false. An
        // empty field leaves isinput as it was.
        editInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinput = hasFocus;
                } else {
                    if (editInputPhone.getText().toString().length() > 0) {
                        if (!isPhoneNumber(editInputPhone.getText().toString())) {
                            ToastUtil.makeText(mContext, "输入的手机号码有误");
                        }
                        isinput = hasFocus;
                    }
                }
            }
        });
        editShopTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same focus pattern as the mobile field, but the check uses RegexUtil.IsTelephone and the
        // flag updated is isinputtel.
        editShopTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isinputtel = hasFocus;
                } else {
                    if (editShopTel.getText().toString().length() > 0) {
                        if (!RegexUtil.IsTelephone(editShopTel.getText().toString())) {
                            ToastUtil.makeText(mContext, "输入的座机号码有误");
                        }
                        isinputtel = hasFocus;
                    }
                }
            }
        });
    }

    /**
     * Each card stores its slot number in selecttype before the source sheet opens, because the
     * camera, gallery and upload callbacks read selecttype later to pick the target view and url
     * field.
     */
    @OnClick({R.id.iv_back, R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6,
            R.id.btn_submit, R.id.lin_trade_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.card_1:
                selecttype = 1;
                initPic();
                break;
            case R.id.card_2:
                selecttype = 2;
                initPic();
                break;
            case R.id.card_3:
                selecttype = 3;
                initPic();
                break;
            case R.id.card_4:
                selecttype = 4;
                initPic();
                break;
            case R.id.card_5:
                selecttype = 5;
                initPic();
                break;
            case R.id.card_6:
                selecttype = 6;
                initPic();
                break;
            case R.id.btn_submit:
                // Submit is skipped whenever ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // In edit mode the existing shop id is sent; 0 is sent for a new application.
                if (isEdit) {
                    merchantRegister(shopId);
                } else {
                    merchantRegister(0);
                }
                break;
            case R.id.lin_trade_name:
                initSelect();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initSelect() {
        // Marks the sheet as the payment-account list so a tapped index selects a config. listShop
        // is null if the config list has not arrived yet.
        isClickPay = true;
        ActionSheet.createBuilder(mContext)
                .setActionItemTitles(listShop)
                .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消")
                .setListener(this).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera path: on Android 10+ the MediaStore URI is resolved to a file path, and before
        // that the file path made in openCamera is used. The same path is displayed and uploaded.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (isAndroidQ) {
                    if (selecttype == 1) {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivBusinessLicense);
                    } else if (selecttype == 2) {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivFoodBusinessLicense);
                    } else if (selecttype == 3) {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivCorporateIdentityCardPositive);
                    } else if (selecttype == 4) {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivCorporateIdentityCardSide);
                    } else if (selecttype == 5) {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivSettlementAgreement);
                    } else {
                        setShowImagView(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri), ivShopMap);
                    }
                    imgUpload(Uri2PathUtil.getRealPathFromUri(ApplyforselfoperatedShopActivity.this, mCameraUri));
                } else {
                    if (selecttype == 1) {
                        setShowImagView(mCameraImagePath, ivBusinessLicense);
                    } else if (selecttype == 2) {
                        setShowImagView(mCameraImagePath, ivFoodBusinessLicense);
                    } else if (selecttype == 3) {
                        setShowImagView(mCameraImagePath, ivCorporateIdentityCardPositive);
                    } else if (selecttype == 4) {
                        setShowImagView(mCameraImagePath, ivCorporateIdentityCardSide);
                    } else if (selecttype == 5) {
                        setShowImagView(mCameraImagePath, ivSettlementAgreement);
                    } else {
                        setShowImagView(mCameraImagePath, ivShopMap);
                    }
                    imgUpload(mCameraImagePath);
                }
            } else {
                // Any result other than RESULT_OK, for example backing out of the camera, only
                // shows a cancel toast.
                ToastUtil.makeText(ApplyforselfoperatedShopActivity.this, "取消");
            }
        } else if (requestCode == CHOOSE_PICTURE) {
            // A gallery pick with no returned intent does nothing.
            if (data != null) {
                String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                // On Android 10+ the path from Uri2PathUtil replaces the one from
                // RealPathFromUriUtils before upload.
                if (isAndroidQ) {
                    realPathFromUri = Uri2PathUtil.getRealPathFromUri(this, data.getData());
                    Log.i("Api", "realPathFromUri" + realPathFromUri);
                    imgUpload(realPathFromUri);
                } else {
                    imgUpload(realPathFromUri);
                }


                // The preview loads right after the upload starts. The upload response reads
                // selecttype when it arrives, not when the request is sent.
                if (selecttype == 1) {
                    setShowImagView(realPathFromUri, ivBusinessLicense);
                } else if (selecttype == 2) {
                    setShowImagView(realPathFromUri, ivFoodBusinessLicense);
                } else if (selecttype == 3) {
                    setShowImagView(realPathFromUri, ivCorporateIdentityCardPositive);
                } else if (selecttype == 4) {
                    setShowImagView(realPathFromUri, ivCorporateIdentityCardSide);
                } else if (selecttype == 5) {
                    setShowImagView(realPathFromUri, ivSettlementAgreement);
                } else {
                    setShowImagView(realPathFromUri, ivShopMap);
                }
            }
        }
    }

    /**
     * Starts ClipImageActivity with the path in the "image_path" extra, without asking for a
     * result back.
     */
    private void startClipimage(String imagpath) {
        Intent intent = new Intent(mContext, ClipImageActivity.class);
        intent.putExtra("image_path", imagpath);
        startActivity(intent);
    }

    private void initPic() {
        // Clearing isClickPay makes index 0 mean camera and index 1 mean gallery in
        // onActionButtonClick.
        isClickPay = false;
        ActionSheet.createBuilder(mContext)
                .setActionItemTitles("拍照", "从相册选择")
                .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消")
                .setListener(this).show();
    }

    @Override
    public void onDismiss(boolean isCancel) {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * Merchant collection sets payType 2 and shows the trade name row for choosing an account.
     * Platform collection sets payType 1 and hides that row. setChecked during edit pre-fill also
     * fires this listener.
     */
    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_merchant_collection:
                    payType = 2;
                    linTradeName.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_platform_collection:
                    payType = 1;
                    linTradeName.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void checkPermissionAndCamera() {

        // With camera permission already granted the camera opens at once. Otherwise the request
        // result arrives in onRequestPermissionsResult under PERMISSION_CAMERA_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePic();
        } else {
            //请求权限方法
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            PERMISSION_CAMERA_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {//拍照权限申请返回
            // An empty result array, which Android returns when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePic();
            } else {
                ToastUtil.makeText(mContext, "拍照权限被拒绝");
            }
        }
    }


    private void choosePic() {
        // ACTION_PICK on the external images collection. The picked content URI comes back in
        // data.getData() under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }


    /**
     * 上传图片
     */
    private void imgUpload(String path) {
        // The progress dialog is dismissed in both onNext and onError, so the dialog closes on
        // both server replies and network failures.
        loadProgressDialog.show();
        Map<String, Object> map = new HashMap<>();
        File file = new File(path);
        map.put("file", file);
        // The file is sent as a multipart part named "file", with its own file name and an
        // image/jpg media type.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        Gson gson = new Gson();
        String userInfos = gson.toJson(map);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        BaseRequest.getInstance().getApiServise().imgUpload(file1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UploadPicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<UploadPicBean> reponse) {
                        loadProgressDialog.dismiss();
                        // Only code "200" stores the returned path. Any other code shows the
                        // server's message and leaves the slot as it was.
                        if (reponse.getCode().equals("200")) {
                            if (selecttype == 1) {
                                urlbus = reponse.getData().getImgPath();
                            } else if (selecttype == 2) {
                                urlfood = reponse.getData().getImgPath();
                            } else if (selecttype == 3) {
                                urlpositive = reponse.getData().getImgPath();
                                // Slots 3 and 4 also hide their hint label once an image is
                                // uploaded.
                                tvCorporateIdentityCardPositive.setVisibility(View.INVISIBLE);
                            } else if (selecttype == 4) {
                                urlside = reponse.getData().getImgPath();
                                tvCorporateIdentityCardSide.setVisibility(View.INVISIBLE);
                            } else if (selecttype == 5) {
                                urlsettlement_agreement = reponse.getData().getImgPath();
                            } else if (selecttype == 6) {
                                urlshop_map = reponse.getData().getImgPath();
                            }
                            ToastUtil.makeText(mContext, "上传成功");
                        } else {
                            ToastUtil.makeText(ApplyforselfoperatedShopActivity.this.mContext, "" + reponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    //调用相机
    private void takePic() {
        // Opens the camera directly. checkPermissionAndCamera and onRequestPermissionsResult only
        // call this after camera permission is granted.
        openCamera();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 判断是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {
                // 适配android 10
                photoUri = createImageUri();
            } else {
                // The name is prefixed with the current millis so each capture gets its own file
                // in the external cache. Any existing file with that name is deleted and recreated
                // empty first.
                File photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "output_image.png");

                try {
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //拍摄的照片存储地址
                mCameraImagePath = photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",photoFile);//便用共享文件的形式
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
            // Stored for onActivityResult, which on Android 10+ resolves this URI to the saved
            // image.
            mCameraUri = photoUri;
            // If createImageUri returned null, the camera is not started.
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write into the URI it was given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    // 适配android 10
    private Uri createImageUri() {
        // When external storage is mounted, an empty row is inserted into the external images
        // collection; otherwise it goes into the internal one. The returned content URI is where
        // the camera writes.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile() throws IOException {
        // The file name is the local time in the pattern yyyyMMdd_HHmmss, with no extension,
        // inside the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        // Returns null unless the storage holding the file reports MEDIA_MOUNTED, so a caller must
        // handle null.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;

    }

    /**
     * 校验手机号：以1开头的11位数字
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Pattern.matches needs the whole string to match. For example, "13812345678" matches as
        // 138 plus eight digits, while a 12-digit string fails. The first branch already accepts
        // any 1xx prefix.
        String telRegex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";

        Pattern pattern = Pattern.compile(telRegex);
        return Pattern.matches(telRegex, phoneNumber);
    }

    private void merchantRegister(int shopId) {
        // The checks run in a fixed order and stop at the first failure, so the user sees one
        // message at a time: the six images, then the mobile, name, address, landline, bank fields
        // and collection mode.
        if (urlbus == null) {
            ToastUtil.makeText(mContext, "您还没有上传营业执照");
            return;
        }
        if (urlfood == null) {
            ToastUtil.makeText(mContext, "您还没有上传食品经营许可证");
            return;
        }
        if (urlpositive == null) {
            ToastUtil.makeText(mContext, "您还没有上传法人身份证(正面)");
            return;
        }
        if (urlside == null) {
            ToastUtil.makeText(mContext, "您还没有上传法人身份证(背面)");
            return;
        }
        if (urlsettlement_agreement == null) {
            ToastUtil.makeText(mContext, "您还没有上传商户入驻");
            return;
        }
        if (urlshop_map == null) {
            ToastUtil.makeText(mContext, "您还没有上传商品首页");
            return;
        }
        if (editInputPhone.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入手机号码");
            return;
        }
        if (!isPhoneNumber(editInputPhone.getText().toString())) {
            ToastUtil.makeText(mContext, "输入的手机号码有误");
            return;
        }
        if (editShopName.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入店铺名称");
            return;
        }
        if (editShopDetailAddress.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入店铺地址");
            return;
        }
        if (editShopTel.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入座机号码");
            return;
        }
        if (!RegexUtil.IsTelephone(editShopTel.getText().toString())) {
            ToastUtil.makeText(mContext, "输入的座机号码有误");
            return;
        }
        if (editBankOfDeposit.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入开户行");
            return;
        }
        if (editCorporateAccountNumber.getText().length() == 0) {
            ToastUtil.makeText(mContext, "您还没有输入对公账号");
            return;
        }
        if (payType == 0) {
            ToastUtil.makeText(mContext, "您还没有选择收款方式");
            return;
        }
        // A payment-account config is only required for merchant collection (payType 2).
        if (payType == 2 && shopPayConfigId == null) {
            ToastUtil.makeText(mContext, "您还没有选择商品收款名称");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // uid is read from shared preferences with "" as the default when no value is stored.
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("name", editShopName.getText().toString());
        map.put("addr", editShopDetailAddress.getText().toString());
        map.put("mobile", editInputPhone.getText().toString());
        map.put("tel", editShopTel.getText().toString());
        map.put("businessLicense", urlbus);
        map.put("identityPositive", urlpositive);
        map.put("identityNegative", urlside);
        map.put("credentials1", urlfood);
        map.put("id", shopId);
        map.put("credentials2", urlsettlement_agreement);
        map.put("paymentType", payType);
        map.put("cover", urlshop_map);
        map.put("shopPayConfigId", shopPayConfigId);
        // bankAccount carries the corporate account number, and bankAccountName carries the
        // deposit-bank field.
        map.put("bankAccount", editCorporateAccountNumber.getText().toString());
        map.put("bankAccountName", editBankOfDeposit.getText().toString());
        Gson gson = new Gson();
        String userInfos = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfos);
        BaseRequest.getInstance().getApiServise().merchantRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<String> reponse) {
                        // On code "200" the server message is shown, the string event
                        // "refreshstores" is posted on the default EventBus for subscribers
                        // elsewhere, and the screen closes. Other codes only show the message.
                        if (reponse.getCode().equals("200")) {
                            ToastUtil.makeText(ApplyforselfoperatedShopActivity.this.mContext, "" + reponse.getMsg());
                            EventBus.getDefault().post("refreshstores");
                            finish();
                        } else {
                            ToastUtil.makeText(ApplyforselfoperatedShopActivity.this.mContext, "" + reponse.getMsg());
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
     * Sends uid and shopId, then pre-fills the form from the returned application when the code is
     * "200" and data is present.
     */
    private void getApplyMerchantInfo(int shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        map.put("shopId", shopId);
        Gson gson = new Gson();
        String userInfos = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfos);
        BaseRequest.getInstance().getApiServise().getApplyMerchantInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<ApplyMerchantInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<ApplyMerchantInfoBean> reponse) {
                        if (reponse.getCode().equals("200")) {
                            if (reponse.getData() != null) {
                                // Images load from the server's static prefix joined to each
                                // stored path, while the url fields keep the bare paths, so a
                                // resubmit sends them back unchanged.
                                setShowImagView("https://www.shopfront.example/static" + reponse.getData().getCredentials1(), ivFoodBusinessLicense);
                                setShowImagView("https://www.shopfront.example/static" + reponse.getData().getBusinessLicense(), ivBusinessLicense);
                                setShowImagView("https://www.shopfront.example/static" + reponse.getData().getIdentityNegative(), ivCorporateIdentityCardSide);
                                setShowImagView("https://www.shopfront.example/static" + reponse.getData().getIdentityPositive(), ivCorporateIdentityCardPositive);
                                // The settlement agreement and shop image are set only when
                                // present. The four other image paths are copied even when null,
                                // which makes submit ask for them again.
                                if (reponse.getData().getCredentials2() != null) {
                                    setShowImagView("https://www.shopfront.example/static" + reponse.getData().getCredentials2(), ivSettlementAgreement);
                                    urlsettlement_agreement = reponse.getData().getCredentials2();
                                }
                                if (reponse.getData().getCover() != null) {
                                    setShowImagView("https://www.shopfront.example/static" + reponse.getData().getCover(), ivShopMap);
                                    urlshop_map = reponse.getData().getCover();
                                }
                                urlbus = reponse.getData().getBusinessLicense();
                                urlfood = reponse.getData().getCredentials1();
                                urlpositive = reponse.getData().getIdentityPositive();
                                urlside = reponse.getData().getIdentityNegative();
                                editShopName.setText(reponse.getData().getName());
                                editInputPhone.setText(reponse.getData().getMobile());
                                editShopTel.setText(reponse.getData().getTel());
                                editShopDetailAddress.setText(reponse.getData().getAddr());
                                editBankOfDeposit.setText(reponse.getData().getBankAccountName());
                                editCorporateAccountNumber.setText(reponse.getData().getBankAccount());
                                // A payment type of "1" selects platform collection. Any other
                                // non-null value selects merchant collection and also restores the
                                // chosen config id. A null type leaves payType at 0.
                                if (reponse.getData().getPaymentType() != null) {
                                    if (reponse.getData().getPaymentType().equals("1")) {
                                        payType = 1;
                                        rbPlatformCollection.setChecked(true);
                                    } else {
                                        payType = 2;
                                        rbMerchantCollection.setChecked(true);
                                        shopPayConfigId = reponse.getData().getShopPayConfigId();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.makeText(ApplyforselfoperatedShopActivity.this.mContext, "" + reponse.getMsg());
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

    private void setShowImagView(String url, ImageView imageView) {
        // Accepts either a local file path or a URL. The noshopping drawable shows if loading
        // fails, and the image is center-cropped into the view.
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(imageView);
    }

    private void getShopPayConfigList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        Gson gson = new Gson();
        String userInfos = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfos);
        BaseRequest.getInstance().getApiServise().getShopPayConfigList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<List<ShopPayConfigBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<List<ShopPayConfigBean>> reponse) {

                        // The response code is not checked here; any non-null data replaces the
                        // list. The bean list and the name array are rebuilt together so sheet
                        // indexes line up with beans.
                        if (reponse.getData() != null) {
                            shopPayConfigBeans.clear();
                            shopPayConfigBeans.addAll(reponse.getData());
                            listShop = new String[reponse.getData().size()];
                            for (int i = 0; i < reponse.getData().size(); i++) {
                                listShop[i] = reponse.getData().get(i).getAccountName();
                                // In edit mode, the config whose id equals the restored
                                // shopPayConfigId puts its account name on the label.
                                if (isEdit) {
                                    if (reponse.getData().get(i).getId().equals(shopPayConfigId)) {
                                        tvTradeName.setText(reponse.getData().get(i).getAccountName());
                                    }
                                }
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

    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int actionNumber) {
        // For the payment sheet, actionNumber indexes shopPayConfigBeans directly, relying on
        // listShop having been built from the same list in the same order.
        if (isClickPay) {
            shopPayConfigId = shopPayConfigBeans.get(actionNumber).getId();
            tvTradeName.setText(shopPayConfigBeans.get(actionNumber).getAccountName());
        } else {
            // For the photo sheet, index 0 takes a photo through the permission check and index 1
            // opens the gallery.
            switch (actionNumber) {
                case 0:
                    checkPermissionAndCamera();
                    break;
                case 1:
                    choosePic();
                    break;
            }
        }


    }


}
