/*
 * Checks which phone receives ForgetPassWordActivity's code. A name is looked up when focus leaves
 * the name field, the last lookup's masked phone is kept, and before any lookup the phone typed by
 * hand is used. codesTo counts the server's log lines for messages to one number, and registering
 * has already sent one, so every count starts at 1.
 */
package com.it.nystore.ui;

import static org.junit.Assert.assertEquals;

import com.it.nystore.R;
import com.it.nystore.jobs.EntryTest;
import org.junit.Test;

/**
 * ForgetPassWordActivity: the phone lookup follows the name typed, up to the 16 characters a name may have; an unknown
 * name is refused; before any lookup the phone typed gets the code.
 */
public class ForgetPasswordRulesTest extends EntryTest {

    long codesTo(String mobile) {
        // Counts log lines containing the message marker followed by the number, one line per code
        // sent.
        return server.log().stream().filter(line -> line.contains("短信 " + mobile)).count();
    }

    @Test
    public void theCodeGoesToThePhoneOfTheNameLookedUpLast() throws Exception {
        registerOnServer("user_a", "secret1", "13800000051");
        // This name is exactly 16 characters long, the most a name may have.
        registerOnServer("user_b_sixteen16", "secret1", "13800000052");
        LoginActivity login = launch(LoginActivity.class);
        // The name typed on the login page is carried into the forget page and looked up there, so
        // an unknown one brings the refusal toast.
        type(login, R.id.loginMobile, "nobody");
        click(login, R.id.tv_forget_pw);
        ForgetPassWordActivity forget = follow(login, ForgetPassWordActivity.class);
        waitForToast("用户不存在");

        for (String[] user : new String[][]{{"user_a", "138****0051"}, {"user_b_sixteen16", "138****0052"}}) {
            // Taking focus off the name field after typing triggers the lookup, whose answer fills
            // the phone field in masked form.
            forget.findViewById(R.id.loginUserName).requestFocus();
            type(forget, R.id.loginUserName, user[0]);
            forget.findViewById(R.id.edit_getAuthCode).requestFocus();
            waitUntil("the phone of " + user[0], () -> user[1].equals(text(forget, R.id.prompt_mobilephone)));
        }
        click(forget, R.id.bt_getAuthCode);
        waitForToast("发送成功");
        // Only the last looked-up phone gets this code: 1 from registering + 1 now = 2, while the
        // first phone stays at its registration's 1.
        assertEquals("the code of registering and this one", 2, codesTo("13800000052"));
        assertEquals(1, codesTo("13800000051"));
    }

    @Test
    public void theTypedPhoneGetsTheCodeBeforeAnyLookup() throws Exception {
        registerOnServer("user_c", "secret1", "13800000053");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pw);
        ForgetPassWordActivity forget = follow(login, ForgetPassWordActivity.class);
        type(forget, R.id.loginUserName, "user_c");// the name field keeps the focus: no lookup yet
        type(forget, R.id.prompt_mobilephone, "13800000053");
        click(forget, R.id.bt_getAuthCode);
        waitForToast("发送成功");
        // The typed phone gets the code: registering's 1 + this 1 = 2.
        assertEquals("the code of registering and this one", 2, codesTo("13800000053"));
    }
}
