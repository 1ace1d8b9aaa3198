/*
 * Checks the login screen's two fragments. The register page checks one field per submit in a
 * fixed order before sending anything, looks up the name when focus leaves it, and takes an area
 * code from a picker. The login page checks its own fields, lists the names logged in before with
 * each name once and the newest first, and clears its input when the register page is shown.
 */
package com.it.nystore.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.it.nystore.R;
import com.it.nystore.jobs.EntryTest;
import com.it.nystore.ui.LoginActivity;
import com.yiang.phoneareacode.AreaCodeModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The login screen's two pages: their input checks, the name history and the area code. */
public class LoginRegisterRulesTest extends EntryTest {

    @Test
    public void registerChecksEachFieldInTurn_beforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class);
        // The register page is a fragment of LoginActivity, so its views are looked up under the
        // fragment's view.
        click(login, R.id.tv_register);
        View page = fragment(login, FragmentRegister.class).getView();
        View submit = page.findViewById(R.id.submitRegisterBtn);
        type(page, R.id.loginUserName, "new_buyer");
        // Each submit fills one more field and expects the next message: phone, password, length,
        // code, agreement, then the match of the two passwords.
        click(submit);
        assertEquals("您还没有输入手机号", toast());
        type(page, R.id.prompt_mobilephone, "13800000021");
        click(submit);
        assertEquals("您还没有输入密码", toast());
        // Five characters are under the six-character minimum.
        type(page, R.id.ed_input_password, "12345");
        type(page, R.id.ed_again_input_password, "12345");
        click(submit);
        assertEquals("密码不能少了6位数", toast());
        // These two differ, but the length check passes, so the code and the agreement are checked
        // before the match.
        type(page, R.id.ed_input_password, "secret12");
        type(page, R.id.ed_again_input_password, "secret1");
        click(submit);
        assertEquals("您还没有输入验证码", toast());
        type(page, R.id.edit_getAuthCode, "123456");
        click(submit);
        assertEquals("请阅读并确认用户协议及隐私政策", toast());
        ((CheckBox) page.findViewById(R.id.ck_access_pw)).setChecked(true);
        click(submit);
        assertEquals("密码不一致，请检查", toast());
        // No registration request reached the server through any of these refusals.
        assertFalse(server.log().stream().anyMatch(line -> line.contains("注册")));

        // Moving focus off the name field looks the name up, and a taken name brings a toast.
        page.findViewById(R.id.loginUserName).requestFocus();
        type(page, R.id.loginUserName, "shop_digital");
        page.findViewById(R.id.prompt_mobilephone).requestFocus();
        waitForToast("用户名已存在");

        click(page.findViewById(R.id.tv_address_code));
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        // The picker's result is fed back with request code 4368 and an AreaCodeModel extra; the
        // page shows its code with a leading "+".
        shadowOf(login).receiveResult(picker.intent, 4368, new Intent().putExtra("AreaCodeModel", new AreaCodeModel("香港", "852")));
        idle();
        assertEquals("+852", text(page.findViewById(R.id.tv_address_code)));
    }

    static String text(View view) {
        // Used for the views this page's checks reach.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loginChecksItsFields_keepsEachNameOnceNewestFirst_andAHiddenPageForgetsItsInput() throws Exception {
        registerOnServer("buyer_a", "buyer123", "13800000031");
        registerOnServer("buyer_b", "buyer123", "13800000032");
        LoginActivity first = launch(LoginActivity.class);
        // An empty name is reported before the password.
        click(first, R.id.submitLogBtn);
        assertEquals("您还没有输入用户名", toast());
        type(first, R.id.loginMobile, "buyer_a");
        click(first, R.id.submitLogBtn);
        assertEquals("您还没有输入密码", toast());

        // The history is filled by three logins, with buyer_a logged in twice.
        logIn("buyer_a", "buyer123");
        logIn("buyer_b", "buyer123");
        logIn("buyer_a", "buyer123");
        LoginActivity login = launch(LoginActivity.class);
        // A new login screen prefills the newest name.
        assertEquals("buyer_a", text(login, R.id.loginMobile));
        click(login, R.id.select_loginaccount_image);
        // The history opens as a popup whose content is a ListView, and each row's first child
        // holds the name.
        ListView history = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            View row = history.getAdapter().getView(i, null, history);
            names.add(text(((ViewGroup) row).getChildAt(0)));
        }
        // buyer_a appears once, ahead of buyer_b, though it was logged in twice.
        assertEquals(Arrays.asList("buyer_a", "buyer_b"), names);

        type(login, R.id.loginPsssword, "buyer123");
        // Showing the register page empties the login page's name and password.
        click(login, R.id.tv_register);
        assertEquals("", text(login, R.id.loginMobile));
        assertEquals("", text(login, R.id.loginPsssword));
    }
}
