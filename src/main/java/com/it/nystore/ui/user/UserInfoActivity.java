/*
 * Shows and edits the signed-in user's profile: avatar, display name, sex and phone, with links to
 * the address list and real-name screens. Starting values come from a UserInfoBean.UserInfo passed
 * in the launching Intent. Edits go to the server as JSON or multipart requests through
 * BaseRequest's API service; RxJava runs each call on the io scheduler and delivers the reply on
 * the main thread. A new avatar moves from the camera or gallery result through onActivityResult
 * to zipPic (Luban compression), then imgUpload, then updateUserAvatarByUid, and the shared
 * LoadProgressDialog is shown and dismissed along that chain. One ActionSheet listener serves both
 * the avatar sheet and the sex sheet, told apart by the is_head_portrait flag, and EventBus
 * delivers String events to getImagePath while the activity is registered.
 */
package com.it.nystore.ui.user;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.UserInfoBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.order.ShoppingAddressListActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.RealPathFromUriUtils;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.Uri2PathUtil;
import com.it.nystore.wiget.ActionSheet;
import com.it.nystore.wiget.CircleImageView;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.LoadProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * 头像
     */
    @BindView(R.id.tv_head_portrait)
    TextView tvHeadPortrait;
    /**
     * 拍照或者是从相册选择
     */
    @BindView(R.id.lin_head_portrait)
    LinearLayout lin_head_portrait;
    /**
     * 用户名
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.edit_input_user_name)
    TextView edit_input_user_name;
    @BindView(R.id.lin_user_name)
    LinearLayout lin_user_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.lin_sex)
    LinearLayout lin_sex;
    /**
     * 手机号
     */
    @BindView(R.id.tv_edit_phone)
    TextView tvEditPhone;
    /**
     * 编辑手机号
     */
    @BindView(R.id.lin_edit_phone)
    LinearLayout linEditPhone;
    /**
     * 收货地址
     */
    @BindView(R.id.lin_shipping_address)
    LinearLayout lin_shipping_address;
    @BindView(R.id.iv_users)
    CircleImageView iv_users;
    /**
     * 真实姓名认证
     */
    @BindView(R.id.lin_real_name_authentication)
    LinearLayout lin_real_name_authentication;
    /**
     * Set to this activity in initView and used as the Context for Glide, dialogs, toasts and
     * intents, so everything that uses it must run after initView.
     */
    private Context mContext;
    /**
     * Profile passed in under the "user_info" extra; initData reads its avatar, sex, name and
     * mobile without a null check, so the extra must be present.
     */
    private UserInfoBean.UserInfo userInfo;
    /**
     * Server path of the last uploaded avatar, taken from the upload reply and passed on to
     * updateUserAvatarByUid.
     */
    private String picUrl;
    /**
     * Phone number received through getImagePath; once set, it replaces userInfo's mobile as the
     * value handed to EditPhoneActivity.
     */
    private String editPhone;
    /**
     * One dialog shared by the upload and update requests; each request path shows it and its
     * callbacks dismiss it.
     */
    private LoadProgressDialog loadProgressDialog;
    /**
     * 表示是不是点击的头像
     */
    private boolean is_head_portrait = false;
    /**
     * 拍照的返回标志
     */
    public static final int CAMERA_REQUEST_CODE = 10001;
    /**
     * 相册选择图片的返回标志
     */
    public static final int CHOOSE_PICTURE = 10002;
    /**
     * Absolute path of the file the camera writes to below Android 10. The camera returns its
     * photo through EXTRA_OUTPUT, not in the result Intent, so onActivityResult reads the path
     * from here.
     */
    private String mCameraImagePath;
    /**
     * Output Uri handed to the camera; on Android 10 and later onActivityResult resolves it to a
     * file path, because that branch keeps no file path.
     */
    private Uri mCameraUri;
    /**
     * Request code for the runtime camera permission, matched in onRequestPermissionsResult and
     * kept separate from the two activity-result codes above.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;
    /**
     * Chooses the Android 10 storage branches in openCamera and onActivityResult; it is computed
     * once, when the instance is created.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;


    @Override
    protected int initLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mContext = this;

        // Read here so initData can fill the views; a missing extra leaves this null.
        userInfo = (UserInfoBean.UserInfo) getIntent().getSerializableExtra("user_info");
        // The view fields are null until this bind, and registering with EventBus only afterwards
        // means getImagePath never runs against unbound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus while registered, on the main thread. A
     * string containing "dian" is treated as a new phone number with that marker removed, so
     * "123dian" shows as "123". Any other string is treated as an image file path and decoded into
     * the avatar view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImagePath(String path) {
        if (path.contains("dian")) {
            tvEditPhone.setText(path.replace("dian", ""));
            editPhone = path.replace("dian", "");
            MessageIntEvent eventBusBean = new MessageIntEvent();
            // Posts event type 60006, the same type that successful sex and avatar updates post.
            eventBusBean.setType(60006);
            EventBus.getDefault().post(eventBusBean);
        } else {
            // decodeFile returns null for a path it cannot read or decode, which leaves the view
            // with no image.
            iv_users.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    protected void initData() {
        loadProgressDialog = new LoadProgressDialog(mContext, "上传中");
        // The ny_pay_icon image shows while the avatar loads and stays if the load fails;
        // dontAnimate turns off Glide's load animation.
        Glide.with(mContext).load(userInfo.getAvatar()).error(R.mipmap.ny_pay_icon).placeholder(R.mipmap.ny_pay_icon).dontAnimate().centerCrop().into(iv_users);
        // Sex codes: null or empty shows 未知, "2" shows 女, and anything else shows 男, so both "1"
        // and an unlisted code such as "0" show 男.
        if (TextUtils.isEmpty(userInfo.getSex())) {
            tv_sex.setText("未知");
        } else if (userInfo.getSex().equals("2")) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        edit_input_user_name.setText(userInfo.getUserName());
        tvEditPhone.setText(userInfo.getMobile());


    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * One handler for every clickable row; each case picks its action by view id.
     */
    @OnClick({R.id.iv_back, R.id.lin_shipping_address, R.id.lin_edit_phone,
            R.id.lin_head_portrait, R.id.lin_real_name_authentication, R.id.lin_sex, R.id.lin_user_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_head_portrait:
                // Set before the sheet opens so that onActionButtonClick reads index 0 and 1 as
                // camera and gallery.
                is_head_portrait = true;
                ActionSheet.createBuilder(mContext)
                        .setActionItemTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        //设置弹窗监听
                        .setListener(UserInfoActivity.this)
                        .show();
                break;
            case R.id.lin_edit_phone:    // 编辑手机号
                Intent intent1 = new Intent(mContext, EditPhoneActivity.class);
                // editPhone is set only after getImagePath receives a changed number, so the
                // newest number wins over the one from the Intent.
                if (editPhone != null) {
                    intent1.putExtra("is_phone_num", editPhone);
                } else {
                    intent1.putExtra("is_phone_num", userInfo.getMobile());
                }
                startActivity(intent1);
                break;
            case R.id.lin_shipping_address:    //收货地址
                startActivity(new Intent(mContext, ShoppingAddressListActivity.class));
                break;
            case R.id.lin_real_name_authentication:    //真实姓名认证
                startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                break;
            case R.id.lin_sex:
                // Cleared so that the same indexes in onActionButtonClick mean male and female.
                is_head_portrait = false;
                ActionSheet.createBuilder(mContext)
                        .setActionItemTitles("男", "女")
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        //设置弹窗监听
                        .setListener(UserInfoActivity.this)
                        .show();
                break;
            case R.id.lin_user_name:
                // Drops a rapid repeat tap so that two rename dialogs do not open.
                if (ClickUtil.isFastClick()) return;
                initDialog();
                break;

        }
    }

    /**
     * 检查拍照权限
     */
    private void checkPermissionAndCamera() {
        // Checked on every attempt, because the user can revoke the permission in system settings
        // between attempts.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            takePic();
        } else {
            // The answer arrives in onRequestPermissionsResult, which starts the camera only if
            // the permission was granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty results array, which the system returns when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePic();
            } else {
                ToastUtil.makeText(mContext, "拍照权限被拒绝");
            }
        }
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        // ACTION_PICK over the external images table; the chosen item comes back as data.getData()
        // under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    private void takePic() {
        openCamera();
    }


    /**
     * 启动相机去拍照
     */
    private void openCamera() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app can take pictures, and then nothing
        // is launched.
        if (takeIntent.resolveActivity(getPackageManager()) != null) {
            //设置拍照后的图片保存到的文件
            Uri photoUri = null;
            // 适配android 10
            if (isAndroidQ) {
                // On Android 10 and later the photo goes into a new MediaStore row, so no file
                // path exists until onActivityResult resolves the Uri.
                photoUri = createImageUri();
            } else {
                // Below Android 10 the photo goes to a file in the app's external cache folder,
                // named with the current time in milliseconds followed by "output_image.png", so
                // each shot gets a new name.
                File photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "output_image.png");
                try {
                    // Deleting and recreating the file hands the camera an empty file; an
                    // IOException is only printed, and the path is still used.
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mCameraImagePath = photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
            // Kept in a field because the camera result arrives later, in onActivityResult.
            mCameraUri = photoUri;
            // A null Uri, such as one from a failed MediaStore insert, silently skips launching
            // the camera. Otherwise the intent carries the output Uri and write permission so the
            // camera app can write into the Uri owned by this app.
            if (mCameraUri != null) {
                //设置拍照后的图片保存到的文件
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                //设置读写权限
                takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private Uri createImageUri() {
        // When external storage is mounted the row goes into the external images table, otherwise
        // into the internal one; insert returns the new row's content Uri, or null on failure.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // Builds a file named by the current time in yyyyMMdd_HHmmss form inside the app's
        // Pictures folder on external storage, and returns null when that storage is not mounted.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // 创建文件夹
        File tempFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        File imageFile = new File(tempFile, timeStamp);
        if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            return imageFile;
        } else {
            return null;
        }
    }

    /**
     * Opens an editable dialog titled 更改姓名; its positive button hands back the typed text.
     */
    private void initDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage("").setTitle("更改姓名").
                setEdit(true).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String getUserName) {
                // Blank input sends nothing, and the dialog closes either way.
                if (!TextUtils.isEmpty(getUserName)) {//编辑姓名
                    updateUserNameByUid(getUserName);
                }
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Starts ClipImageActivity with the image path under the "image_path" extra and waits for no
     * result.
     */
    private void startClipimage(String picPath) {
        Intent i = new Intent(mContext, ClipImageActivity.class);
        i.putExtra("image_path", picPath);
        startActivity(i);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo is previewed at once, then compressed and uploaded; any result
        // code other than RESULT_OK shows a 取消 toast.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                        /*
                 判断是否是AndroidQ版本
                 */

                if (isAndroidQ) {
                    //适配android 10
                    setShowImagView(Uri2PathUtil.getRealPathFromUri(this, mCameraUri), iv_users);
                    // The Uri is resolved to a path again here, because zipPic needs a file path
                    // rather than a Uri.
                    zipPic(Uri2PathUtil.getRealPathFromUri(this, mCameraUri));
                } else {
                    // Uses the path saved in openCamera, because the camera result carries no
                    // data.
                    setShowImagView(mCameraImagePath, iv_users);
                    Uri.parse(mCameraImagePath);
                    zipPic(mCameraImagePath);
                }

            } else {
                ToastUtil.makeText(UserInfoActivity.this, "取消");
            }
        } else if (requestCode == CHOOSE_PICTURE && data != null) {
            // This block runs only with non-null data, so a picker that returns no Intent does
            // nothing here.
            if (isAndroidQ) {//如果在Android10
                String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                setShowImagView(realPathFromUri, iv_users);
                getFileFromUri(data.getData(), this);
                //适配Android 10
                String realPathFromUri2 = Uri2PathUtil.getRealPathFromUri(this, data.getData());
                Log.i("Api", "realPathFromUri" + realPathFromUri2);
                // On Android 10 and later the compressed file comes from the Uri2PathUtil path,
                // while the preview above uses the RealPathFromUriUtils path.
                zipPic(realPathFromUri2);
            } else {//Android 10以下
                String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                setShowImagView(realPathFromUri, iv_users);
                getFileFromUri(data.getData(), this);
                zipPic(realPathFromUri);
            }
        }
    }

    /**
     * Loads a local file path into the given view with Glide, center-cropped, and shows
     * ny_pay_icon if the load fails.
     */
    private void setShowImagView(String path, ImageView iv_care_picture) {
        //丢入Engine进行图片的加载
        Glide.with(mContext).load(path).error(R.mipmap.ny_pay_icon).centerCrop().into(iv_care_picture);
    }

    @Override
    public void onDismiss(boolean isCancel) {
    }

    /**
     * Both sheets report taps here. is_head_portrait, set in onViewClicked just before the sheet
     * opened, decides whether index 0 and 1 mean camera and gallery or male and female.
     */
    @Override
    public void onActionButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0://拍照
                // The camera needs the runtime permission first; the gallery picker below asks for
                // none.
                if (is_head_portrait) {
                    checkPermissionAndCamera();

                } else {
                    // Male is sent as "1" and female as "2", matching how initData reads the sex
                    // code. The label changes before the server replies and is not reset when the
                    // request fails.
                    updateUserSexByUid("1");
                    tv_sex.setText("男");
                }
                break;
            case 1://从相册选择
                if (is_head_portrait) {
                    choosePic();
                } else {
                    tv_sex.setText("女");
                    updateUserSexByUid("2");
                }
                break;
        }
    }

    /**
     * Uri 转成 File 对象
     *
     * @param uri     内容提供者 Uri
     * @param context 上下文对象
     * @return 转换后的 File 对象
     */
    public File getFileFromUri(Uri uri, Context context) {
        // Returns null for a null Uri and for any scheme other than "content" or "file". Content
        // Uris are resolved through the DATA column; file Uris use their path directly.
        if (uri == null) {
            return null;
        }
        File file = null;
        String scheme = uri.getScheme();
        switch (scheme) {
            case "content":
                file = getFileFromContentUri(uri, context);
                break;
            case "file":
                file = new File(uri.getPath());
                break;
        }
        return file;
    }

    private void zipPic(String path) {

        // The progress dialog opened here is closed by the upload callbacks in imgUpload, or when
        // compression fails.
        loadProgressDialog.show();
        File file = new File(path);
        // Luban compresses on a background thread and calls the listener back. ignoreBy(100)
        // leaves files of 100 KB or less uncompressed, so those reach onSuccess unchanged.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for an empty path or a .gif, ignoring case so "A.GIF"
                        // counts too, leaves that file uncompressed, and Luban still reports it
                        // through onSuccess.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {


                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload starts only from here, so the file sent is the compressed one
                        // or the file passed through unchanged.
                        imgUpload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure ends the chain here, so the dialog opened in zipPic
                        // must be closed here.
                        loadProgressDialog.dismiss();
                    }
                }).launch();

    }

    /**
     * 通过 Uri 获取文件对象
     *
     * @param uri     内容提供者 Uri
     * @param context 上下文对象
     * @return 转换后的 File 对象
     */
    private File getFileFromContentUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        File file = null;
        String path;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks the content resolver for the DATA column, the file-system path, and reads it from
        // the first row.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
            }
        }
        return file;
    }

    /**
     * Sends the file as a multipart part named "file" with its own file name and an image/jpg
     * content type. On code "200" the returned image path is saved to picUrl and passed to
     * updateUserAvatarByUid.
     */
    private void imgUpload(File file) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("file", file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Gson mGson = new Gson();
        String route = mGson.toJson(paramsMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        BaseRequest.getInstance().getApiServise().imgUpload(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseReponse<UploadPicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<UploadPicBean> value) {
                        // Dismissed before the reply is checked; updateUserAvatarByUid shows it
                        // again for the second request.
                        loadProgressDialog.dismiss();
                        // Success is the string code "200". Any other code shows the server's
                        // message, and the "" + prefix turns a null message into the text "null"
                        // instead of throwing.
                        if (value.getCode().equals("200")) {
                            picUrl = value.getData().getImgPath();
                            updateUserAvatarByUid(picUrl);
                            ToastUtil.makeText(mContext, "上传成功");
                        } else {
                            ToastUtil.makeText(mContext, "" + value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only closes the dialog and shows no
                        // message.
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //修改用户性别
    private void updateUserSexByUid(String newSex) {
        // The body is JSON of the form {"uid": ..., "newSex": ...}, and the uid comes from shared
        // preferences with "" as the default.
        loadProgressDialog.show();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        paramsMap.put("newSex", newSex);
        Gson mGson = new Gson();
        String route = mGson.toJson(paramsMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody paramsBody = RequestBody.create(mediaType, route);

        BaseRequest.getInstance().getApiServise().updateUserSexByUid(paramsBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        loadProgressDialog.dismiss();
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "修改成功");
                            // Posts the same MessageIntEvent type 60006 that getImagePath posts.
                            MessageIntEvent eventBusBean = new MessageIntEvent();
                            eventBusBean.setType(60006);
                            EventBus.getDefault().post(eventBusBean);
                        } else {
                            ToastUtil.makeText(mContext, "" + value.getMsg());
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

    /**
     * 修改用户头像
     *
     * @param newAvatar
     */
    private void updateUserAvatarByUid(String newAvatar) {
        // Sends the uploaded image path as newAvatar, with the stored uid under both "id" and
        // "uid".
        loadProgressDialog.show();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", AppSharePreferenceMgr.get(mContext, "uid", ""));
        paramsMap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        paramsMap.put("newAvatar", newAvatar);
        Gson mGson = new Gson();
        String route = mGson.toJson(paramsMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody paramsBody = RequestBody.create(mediaType, route);
        BaseRequest.getInstance().getApiServise().updateUserAvatarByUid(paramsBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        // Closes the dialog that this method showed at its start.
                        loadProgressDialog.dismiss();
                        if (value.getCode().equals("200")) {
                            ToastUtil.makeText(mContext, "修改成功");
                            MessageIntEvent eventBusBean = new MessageIntEvent();
                            eventBusBean.setType(60006);
                            EventBus.getDefault().post(eventBusBean);
                        } else {
                            ToastUtil.makeText(mContext, "" + value.getMsg());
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

    //修改用户姓名
    private void updateUserNameByUid(String newUserName) {
        loadProgressDialog.dismiss();
        // The body is JSON of the form {"uid": ..., "newUserName": ...}; initDialog has already
        // checked that the name is not blank.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        paramsMap.put("newUserName", newUserName);
        Gson mGson = new Gson();
        String route = mGson.toJson(paramsMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody paramsBody = RequestBody.create(mediaType, route);
        BaseRequest.getInstance().getApiServise().updateUserNameByUid(paramsBody).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseReponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<String> value) {
                        loadProgressDialog.dismiss();
                        if (value.getCode().equals("200")) {
                            // The name label changes only after the server accepts the name,
                            // unlike the sex label, which changes before its request is sent.
                            edit_input_user_name.setText(newUserName);
                            ToastUtil.makeText(mContext, "修改成功");
                        } else {
                            ToastUtil.makeText(mContext, "" + value.getMsg());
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

}
