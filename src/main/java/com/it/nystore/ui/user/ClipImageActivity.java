/*
 * Decodes a picture from a file path into the bitmap field, which clipImage later crops. On
 * confirm it takes the largest centred square, writes it as a JPEG at quality 90 into the app
 * cache, posts the file's absolute path and closes. If the path is missing or cannot be decoded,
 * initData shows a toast and closes at once.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 裁剪图片: shows the picture of the extra "image_path" and, on 确定, saves its centre square as a
 * JPEG in the cache folder and posts that file's path on EventBus as a String, the way
 * UserInfoActivity takes the new avatar.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView ivClipImage;
    /**
     * Decoded once in initData and read by clipImage. When it stays null, initData finishes the
     * activity.
     */
    private Bitmap bitmap;

    @Override
    protected int initLayout() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        mContext = this;
        ivClipImage = findViewById(R.id.iv_clip_image);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_clip_sure).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("image_path");
        if (path != null) {
            // decodeFile returns null for a missing or non-image file, which the null check below
            // catches.
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            ToastUtil.makeText(mContext, "图片加载失败");
            finish();
            return;
        }
        ivClipImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_clip_sure:
                clipImage();
                break;
        }
    }

    private void clipImage() {
        // For a 400x300 bitmap, size is 300, the left offset is (400-300)/2 = 50 and the top
        // offset is 0, which gives the middle 300x300 square. Integer division rounds an odd
        // leftover down.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The millisecond timestamp gives each crop its own file name, so a new crop does not
        // overwrite an earlier one.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on every path. On a write error nothing is posted
        // and the screen stays open.
        try (FileOutputStream out = new FileOutputStream(file)) {
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.makeText(mContext, "图片保存失败");
            return;
        }
        // Every subscriber to String events on the default bus receives this path.
        EventBus.getDefault().post(file.getAbsolutePath());
        finish();
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
