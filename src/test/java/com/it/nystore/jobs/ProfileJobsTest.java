/*
 * Drives the user profile and real-name screens from the mine tab against a test server, and
 * checks both what the screens show and what the server stores. Each test registers a user on the
 * server, logs in through the mine tab, and follows the activities its taps open. Robolectric
 * shadows answer the permission prompts and play the camera and gallery results. The pictures are
 * real PNG bytes, so an uploaded avatar can be compared with what the server keeps, and
 * userInfoOnServer reads that server state back through findUserInfo.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.user.EditPhoneActivity;
import com.it.nystore.ui.user.UserInfoActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Profile and real name, from the mine tab (real pictures: native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends MineTest {

    /**
     * Builds a 40 by 40 ARGB bitmap filled with one colour and encodes it as lossless PNG; under
     * native graphics these are real image bytes, so two colours give two pictures whose bytes
     * differ after an upload.
     */
    private static byte[] picture(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Calls findUserInfo with this token and returns one field of data.userInfo as a string; the
     * checked IOException is rethrown unchecked so the method can be used inside waitUntil
     * lambdas.
     */
    private String userInfoOnServer(String token, String field) {
        try {
            JsonObject info = call("findUserInfo", Map.of(), token).getAsJsonObject("data");
            return info.getAsJsonObject("userInfo").get(field).getAsString();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * One ordered walk over the profile rows: avatar by camera then by gallery, user name, sex,
     * then phone, each checked on screen and, where stored, on the server.
     */
    @Test
    public void profile_avatarByCameraAndGallery_nameSexPhone() throws Exception {
        // The phone given at registration is what the info screen must show before any edit.
        String token = registerOnServer("prof_a", "prof123456", "13722220001");
        HomeActivity home = mineTab("prof_a", "prof123456");
        click(home, R.id.iv_user);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        assertEquals("13722220001", text(info, R.id.tv_edit_phone));

        // 拍照: the camera permission is refused first, then granted; the camera app writes its picture
        click(info, R.id.lin_head_portrait);
        tapInDialog("拍照");
        ShadowActivity shadow = shadowOf(info);
        // The request code of this first prompt is reused below for the granted answer, as the
        // second tap's prompt is not read again.
        int request = shadow.getLastRequestedPermission().requestCode;
        // The refusal is delivered by calling the activity's callback directly, and it must give
        // the 拍照权限被拒绝 toast.
        info.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拍照权限被拒绝", toast());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A camera activity that resolves ACTION_IMAGE_CAPTURE is registered only after the
        // refusal, so the granted path has an app to start for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(info, R.id.lin_head_portrait);
        tapInDialog("拍照");
        info.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        // The app names the Uri the camera must write to; the content resolver is told to serve
        // the photo bytes for exactly that Uri.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = picture(0xFF3366CC);
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(photo));
        // RESULT_OK with no data, as from a camera that writes to EXTRA_OUTPUT, so the app has to
        // read the picture from the Uri and upload it.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil("the camera avatar", () -> "修改成功".equals(toast()));
        // The avatar path the server now holds is fetched and its stored bytes must equal the PNG
        // exactly.
        assertArrayEquals(photo, server.upload(userInfoOnServer(token, "avatar")));

        // 从相册选择: the gallery hands back a picture file
        click(info, R.id.lin_head_portrait);
        tapInDialog("从相册选择");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's answer is a file Uri to a PNG written into the cache directory.
        File file = new File(info.getCacheDir(), "gallery.png");
        byte[] chosen = picture(0xFF22AA44);
        java.nio.file.Files.write(file.toPath(), chosen);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The toast is the same as after the camera upload, so the wait also compares the stored
        // avatar's length with the chosen picture; lengthOf turns a missing upload into -1, so
        // polling goes on instead of failing.
        waitUntil("the gallery avatar", () -> "修改成功".equals(toast()) && chosen.length == lengthOf(server.upload(userInfoOnServer(token, "avatar"))));

        // Waits for the last shown dialog to close before the name row opens a new one.
        waitUntil("the upload dialog to close", () -> !dialog().isShowing());

        // 用户名: a taken name is refused, a free one is kept
        click(info, R.id.lin_user_name);
        // shop_fresh must already be taken, so the server answers with 用户名已存在.
        type(dialog(), "shop_fresh");
        tapInDialog("确定");
        waitUntil("the refusal", () -> "用户名已存在".equals(toast()));
        click(info, R.id.lin_user_name);
        type(dialog(), "prof_b");
        tapInDialog("确定");
        // A free name is accepted and shows in the screen's name field.
        waitUntil("the new name", () -> text(info, R.id.edit_input_user_name).equals("prof_b"));

        // 性别
        click(info, R.id.lin_sex);
        tapInDialog("女");
        waitUntil("the sex", () -> "修改成功".equals(toast()));
        assertEquals("女", text(info, R.id.tv_sex));
        // The server stores 女 as "2".
        assertEquals("2", userInfoOnServer(token, "sex"));

        // 手机号: a wrong code is refused, the right one changes it
        click(info, R.id.lin_edit_phone);
        EditPhoneActivity phone = follow(info, EditPhoneActivity.class);
        assertEquals("13722220001", text(phone, R.id.tv_old_phone));
        type(phone, R.id.edit_phone_number, "13722229999");
        click(phone, R.id.bt_getAuthCode);
        waitUntil("the code", () -> "发送成功".equals(toast()));
        // The code is the one sent to the new number; wrong(code) must be refused before the real
        // code is accepted.
        String code = smsCode("13722229999");
        type(phone, R.id.edit_getAuthCode, wrong(code));
        click(phone, R.id.btn_edit_phone);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        type(phone, R.id.edit_getAuthCode, code);
        click(phone, R.id.btn_edit_phone);
        // On success the phone screen finishes, and then the info screen and the mine tab must
        // both show the new number; the mine tab also keeps the name set above.
        waitUntil("the new phone", phone::isFinishing);
        assertEquals("13722229999", text(info, R.id.tv_edit_phone));
        waitUntil("the mine tab", () -> text(home, R.id.userPhone).equals("13722229999"));
        assertEquals("prof_b", text(home, R.id.userName));
    }

    /**
     * Real name: a short ID number is refused with the format toast, a full one passes, and a
     * second visit shows the record with the middle of the number masked.
     */
    @Test
    public void realName_refusedThenVerified_showsMaskedRecord() throws Exception {
        registerOnServer("real_a", "real123456", "13722220002");
        HomeActivity home = mineTab("real_a", "real123456");
        assertEquals("未实名", text(home, R.id.tv_shiming));
        click(home, R.id.iv_user);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        click(info, R.id.lin_real_name_authentication);
        RealNameAuthenticationActivity form = follow(info, RealNameAuthenticationActivity.class);
        // Before verification the form block lin_certification_status_no is visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_certification_status_no).getVisibility());

        type(form, R.id.edit_real_user_name, "张三");
        // Ten digits, too short for an ID number, must give 身份证号码格式不正确.
        type(form, R.id.edit_id_number, "1101051949");
        click(form, R.id.btn_immediate_real_name_authentication);
        waitUntil("the refusal", () -> "身份证号码格式不正确".equals(toast()));
        type(form, R.id.edit_id_number, "11010519491231002X");
        click(form, R.id.btn_immediate_real_name_authentication);
        waitUntil("the verification", form::isFinishing);
        assertEquals("实名认证成功", toast());
        // After verification the info screen's avatar must either not be a BitmapDrawable or still
        // have its bitmap.
        Drawable avatar = ((ImageView) info.findViewById(R.id.iv_users)).getDrawable();
        assertTrue("the avatar is kept", !(avatar instanceof BitmapDrawable) || ((BitmapDrawable) avatar).getBitmap() != null);
        waitUntil("the mine tab", () -> text(home, R.id.tv_shiming).equals("已实名"));

        click(info, R.id.lin_real_name_authentication);
        RealNameAuthenticationActivity record = follow(info, RealNameAuthenticationActivity.class);
        // Once verified, the same activity shows the record block instead of the form.
        assertEquals(View.VISIBLE, record.findViewById(R.id.lin_certification_status).getVisibility());
        assertEquals("张三", text(record, R.id.tv_real_user_name));
        // Only the first two and last two characters of the number stay readable; stars replace
        // the rest.
        assertEquals("11***************2X", text(record, R.id.tv_id_number));
    }

    /**
     * Null becomes -1, so comparing it with a real picture's length is false instead of throwing.
     */
    private static int lengthOf(byte[] bytes) {
        return bytes == null ? -1 : bytes.length;
    }

    /**
     * Fills the edit_content field of a dialog, here the user name prompt.
     */
    private static void type(android.app.Dialog dialog, String text) {
        ((android.widget.TextView) dialog.findViewById(R.id.edit_content)).setText(text);
    }
}
