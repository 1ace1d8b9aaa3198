/*
 * Drives three account flows through the screens and checks each against the server: registering
 * from the login screen's pager, logging in and then signing out from the settings, and resetting
 * a forgotten password by SMS code. Each flow first feeds bad input and checks the refusal, then
 * corrects it and checks the result. Refusals made on the device are read at once with toast(),
 * while refusals from the server are awaited with waitForToast. loginFromMineTab gives the login
 * screen as a logged-out user reaches it, and wrong gives a code that cannot match the one sent.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.it.nystore.R;
import com.it.nystore.ui.ForgetPassWordActivity;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.fragment.FragmentRegister;
import com.it.nystore.ui.user.SetActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import java.math.BigDecimal;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register, log in and out, forgotten password: from the screens, against the server. */
public class AccountJobsTest extends EntryTest {

    /** The mine tab's login button, as a logged-out user reaches the login screen from the start. */
    static LoginActivity loginFromMineTab() {
        // Starts from the home screen with nobody logged in, so the mine tab shows its login
        // button instead of a user name.
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.tv_tab_user);
        // The tab fills its views only after switching, so the test waits for the button to become
        // visible before clicking it.
        waitUntil("the logged-out mine tab", () -> home.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        click(home, R.id.tv_login);
        assertTrue("home closes on 10009", home.isFinishing());
        // The login screen is taken from the activity that home started, so the caller holds the
        // same instance the app opened.
        return follow(home, LoginActivity.class);
    }

    /**
     * Builds a code that always differs from the real one in its first character: a leading 9
     * becomes 0 and any other digit becomes 9, so "123456" gives "923456" and "912345" gives
     * "012345". The code must not be empty, since charAt(0) throws on an empty string.
     */
    static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = loginFromMineTab();
        click(login, R.id.tv_register);
        ViewPager pager = login.findViewById(R.id.vp_login);
        // The register link moves the pager to page 1, and a successful registration moves it back
        // to page 0.
        assertEquals(1, pager.getCurrentItem());
        View register = fragment(login, FragmentRegister.class).getView();

        // The code button is pressed with every field empty, so the missing-name check has to run
        // before the phone check.
        click(register.findViewById(R.id.bt_getAuthCode));
        assertEquals("您还没有输入用户名", toast());
        type(register, R.id.loginUserName, "shop_fresh");
        // A seven-digit number is refused on the device: the toast is read at once, with no wait
        // for the server.
        type(register, R.id.prompt_mobilephone, "1380000");
        click(register.findViewById(R.id.bt_getAuthCode));
        assertEquals("您输入的手机号有误", toast());

        type(register, R.id.prompt_mobilephone, "13800000011");
        click(register.findViewById(R.id.bt_getAuthCode));
        waitForToast("发送成功");
        // Reads the code the server issued for this number, so the later submissions can use the
        // real code or a spoiled copy of it.
        String code = smsCode("13800000011");
        type(register, R.id.ed_input_password, "secret123");
        type(register, R.id.ed_again_input_password, "secret123");
        type(register, R.id.edit_getAuthCode, code);
        ((CheckBox) register.findViewById(R.id.ck_access_pw)).setChecked(true);
        // "shop_fresh" already exists on the server, so the submission is refused even though the
        // code and both passwords are valid.
        click(register.findViewById(R.id.submitRegisterBtn));
        waitForToast("用户名已存在");

        type(register, R.id.loginUserName, "new_buyer");
        // A fresh name with a spoiled code checks that the server compares the code on its own,
        // apart from the name.
        type(register, R.id.edit_getAuthCode, wrong(code));
        click(register.findViewById(R.id.submitRegisterBtn));
        waitForToast("验证码错误");
        type(register, R.id.edit_getAuthCode, code);
        click(register.findViewById(R.id.submitRegisterBtn));
        waitForToast("注册成功");
        assertEquals("the login page shows", 0, pager.getCurrentItem());
        // BigDecimal.equals also compares scale, so the gift must come back with exactly two
        // decimals to match "1000.00".
        assertEquals("the account with its gift", new BigDecimal("1000.00"), server.balance("new_buyer"));
    }

    @Test
    public void logInThenSignOutFromTheSettings() throws Exception {
        // Creates the account straight on the server, so this flow covers only logging in.
        registerOnServer("buyer_one", "buyer123", "13800000012");
        LoginActivity login = loginFromMineTab();
        type(login, R.id.loginMobile, "buyer_one");
        // The password is one character off. The first click is made with the agreement box still
        // unchecked, and the app refuses it locally before sending any request.
        type(login, R.id.loginPsssword, "buyer124");
        click(login, R.id.submitLogBtn);
        assertEquals("请阅读并确认用户协议及隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.ck_access_pw)).setChecked(true);
        click(login, R.id.submitLogBtn);
        waitForToast("用户名或密码错误");

        type(login, R.id.loginPsssword, "buyer123");
        click(login, R.id.submitLogBtn);
        // The login reply arrives off the main thread, so the test waits until an activity start
        // has been recorded before it inspects the screen.
        waitUntil("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue("login closes, Back from home does not return to it", login.isFinishing());
        HomeActivity home = follow(login, HomeActivity.class);
        // The token is kept so that, after signing out, the test can show that the server no
        // longer accepts it.
        String token = (String) AppSharePreferenceMgr.get(home, "redisTokenKey", "");
        // Waits for the server to log the device report for buyer_one, so no request is still
        // running when the mine tab is opened.
        waitUntil("the device report", () -> server.log().stream().anyMatch(line -> line.contains("设备 buyer_one")));
        click(home, R.id.tv_tab_user);
        waitUntil("the logged-in mine tab", () -> "buyer_one".equals(text(home, R.id.userName)));
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());

        click(home, R.id.iv_setting);
        SetActivity settings = follow(home, SetActivity.class);
        click(settings, R.id.lin_cancellation);
        // Confirms the sign-out in the dialog that the cancellation row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitUntil("the sign-out reply", () -> settings.isFinishing());
        assertTrue("home closes on 10009", home.isFinishing());
        // Signing out has to clear both the login flag and the stored token on the device. The
        // next line then shows that the server also rejects the old token, answering 401.
        assertFalse((boolean) AppSharePreferenceMgr.get(home, "is_login", false));
        assertEquals("", AppSharePreferenceMgr.get(home, "redisTokenKey", ""));
        assertEquals("401", call("findUserInfo", Map.of("uid", ""), token).get("code").getAsString());
        LoginActivity again = follow(settings, LoginActivity.class);
        // The new login screen comes prefilled with the last name used, even though the session
        // was cleared.
        assertEquals("the name stays in the history", "buyer_one", text(again, R.id.loginMobile));
    }

    @Test
    public void forgottenPasswordBySmsCode() throws Exception {
        registerOnServer("forgetful", "oldpass1", "13800000013");
        // Launched directly, without the home screen, because only the name typed here is needed
        // to find the account's phone.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.loginMobile, "forgetful");
        click(login, R.id.tv_forget_pw);
        ForgetPassWordActivity forget = follow(login, ForgetPassWordActivity.class);
        // The phone is looked up from the typed name and loaded later, then shown masked with its
        // middle four digits hidden: 13800000013 becomes 138****0013.
        waitUntil("the masked phone", () -> "138****0013".equals(text(forget, R.id.prompt_mobilephone)));

        click(forget, R.id.bt_getAuthCode);
        waitForToast("发送成功");
        String code = smsCode("13800000013");
        type(forget, R.id.ed_input_password, "newpass1");
        // Mismatched passwords are refused on the device (the toast is read at once), even though
        // a valid code has been entered.
        type(forget, R.id.ed_again_input_password, "newpass2");
        type(forget, R.id.edit_getAuthCode, code);
        click(forget, R.id.submitfindPwBtn);
        assertEquals("密码不一致，请检查", toast());
        type(forget, R.id.ed_again_input_password, "newpass1");
        type(forget, R.id.edit_getAuthCode, wrong(code));
        click(forget, R.id.submitfindPwBtn);
        waitForToast("验证码错误");
        type(forget, R.id.edit_getAuthCode, code);
        click(forget, R.id.submitfindPwBtn);
        waitForToast("修改成功");
        // Going back finishes the reset screen, so the same login instance from the start is used
        // again below.
        click(forget, R.id.tv_back);
        assertTrue(forget.isFinishing());

        type(login, R.id.loginMobile, "forgetful");
        // The old password must now be refused, which shows the reset changed it on the server.
        type(login, R.id.loginPsssword, "oldpass1");
        ((CheckBox) login.findViewById(R.id.ck_access_pw)).setChecked(true);
        click(login, R.id.submitLogBtn);
        waitForToast("用户名或密码错误");
        type(login, R.id.loginPsssword, "newpass1");
        click(login, R.id.submitLogBtn);
        waitUntil("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, HomeActivity.class);
    }
}

