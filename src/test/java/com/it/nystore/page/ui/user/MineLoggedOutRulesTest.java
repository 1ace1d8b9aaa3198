/*
 * Checks that the mine tab asks a logged-out user to log in, both when no token is stored and when
 * the server rejects a stored token. Both tests wait for the same CommonDialog through
 * loginPrompt, which tells the two cases apart only by the dialog's title, and then check the
 * views and the stored login flag left behind.
 */
package com.it.nystore.page.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.jobs.EntryTest;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.wiget.CommonDialog;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab logged out: no token (code 106) and a token the server refuses (HTTP 401). */
public class MineLoggedOutRulesTest extends EntryTest {

    /** The title a dialog shows ("" when it shows none). */
    static String title(Dialog dialog) {
        TextView title = dialog.findViewById(R.id.title);
        // A hidden title reads as "", so loginPrompt("") matches the dialog that shows no title.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
    }

    static Dialog loginPrompt(String title) {
        // Waits because the prompt appears only after the tab's request returns. The title check
        // keeps an earlier dialog from matching.
        waitUntil("the login prompt", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && title(ShadowDialog.getLatestDialog()).equals(title));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否前往登录界面", ((TextView) prompt.findViewById(R.id.message)).getText().toString());
        return prompt;
    }

    @Test
    public void noToken_code106_asksToLogIn() {
        // With no login stored, opening the mine tab already triggers the prompt.
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.tv_tab_user);
        Dialog prompt = loginPrompt("");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        // Confirming finishes the home screen and starts LoginActivity, which follow checks.
        prompt.findViewById(R.id.positive).performClick();
        assertTrue(home.isFinishing());
        follow(home, LoginActivity.class);
    }

    @Test
    public void aTokenTheServerRefuses_401_asksToLogInAgain() throws Exception {
        registerOnServer("buyer_c", "buyer123", "13800000041");
        HomeActivity home = logIn("buyer_c", "buyer123");
        click(home, R.id.tv_tab_user);
        waitUntil("the logged-in mine tab", () -> "buyer_c".equals(text(home, R.id.userName)));

        // The password is reset on the user's other device, which ends every session of his.
        JsonObject sent = call("postSendDynamicCode", Map.of("mobile", "13800000041", "isMobilePwdRegister", "true"), null);
        call("postForgetLoginPwd", Map.of("userName", "buyer_c", "loginPwd", "buyer456",
                "msgId", sent.getAsJsonObject("data").get("msgId").getAsString(), "validCode", smsCode("13800000041")), null);
        // Leaving the mine tab and coming back makes it load again, now with the token the reset
        // ended.
        click(home, R.id.tv_tab_home);
        click(home, R.id.tv_tab_user);
        loginPrompt("登录失效，请重新登录");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.userName).getVisibility());
        // The default here is true, so reading false shows the flag was written false, not merely
        // absent.
        assertFalse((boolean) AppSharePreferenceMgr.get(home, "is_login", true));
    }
}
