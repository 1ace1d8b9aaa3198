/*
 * Drives the settings screen and the password flows from the mine tab, with server calls that set
 * up what the UI must then show or change. Preconditions are built straight on the server: a
 * second user sends transfers to create messages, and a contact group and a verified identity are
 * saved before the pay password is set. Each flow checks a client-side refusal, then a server
 * refusal, then success. It finally confirms the result by asking the server directly, for example
 * by logging in with the old and the new password.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.BindingAlipayActivity;
import com.it.nystore.ui.set.BindingWechatActivity;
import com.it.nystore.ui.set.SetAgenPswActivity;
import com.it.nystore.ui.set.SetPayPswActivity;
import com.it.nystore.ui.set.UserAgreementActivity;
import com.it.nystore.ui.user.ChangePasswordActivity;
import com.it.nystore.ui.user.ChangeTransactionPasswordActivity;
import com.it.nystore.ui.user.MessageEmptyActivity;
import com.it.nystore.ui.user.SetActivity;
import com.it.nystore.ui.user.TransferAccountsActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.wiget.CommonDialog;
import java.util.Map;
import org.junit.Test;

/** Settings and passwords, from the mine tab. */
public class SettingsJobsTest extends MineTest {

    /**
     * Settings rows open the agreement, privacy and binding screens, and the message list pages
     * its messages 20 at a time.
     */
    @Test
    public void settings_rowsAgreementsAndMessages() throws Exception {
        String token = registerOnServer("set_a", "set123456", "13733330001");
        String sender = registerOnServer("set_b", "set123456", "13733330002");
        // The sender needs a pay password before it can transfer.
        payPasswordOnServer(sender, "13733330002", "123456");
        for (int i = 1; i <= 21; i++) {//21 条 "收到转账" 消息
            // Each transfer needs a fresh SMS code for the sender, and the msgId of that last code
            // goes with it, so a code is fetched on every pass; 21 transfers of 1 give set_a one
            // message more than a page holds.
            String code = code(sender, "13733330002");
            call("userIntegralTransfer", Map.of("userName", "set_a", "transferIntegral", "1", "payPwd", "123456",
                    "msgId", msgIdOfLastCode("13733330002"), "validCode", code), sender);
        }
        // Logging in after the transfers means all 21 messages are on the server when the list
        // first loads.
        HomeActivity home = mineTab("set_a", "set123456");
        click(home, R.id.iv_setting);
        SetActivity set = follow(home, SetActivity.class);

        // One UserAgreementActivity shows both texts; the title and the string resource tell them
        // apart.
        click(set, R.id.lin_user_service_agreement);
        UserAgreementActivity agreement = follow(set, UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(agreement.getString(R.string.user_agreement_text), text(agreement, R.id.tv_content));
        click(set, R.id.lin_privacy_policy);
        UserAgreementActivity privacy = follow(set, UserAgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals(privacy.getString(R.string.privacy_policy_text), text(privacy, R.id.tv_content));
        click(set, R.id.lin_binding_wechat);
        follow(set, BindingWechatActivity.class);
        click(set, R.id.lin_binding_alipay);
        follow(set, BindingAlipayActivity.class);

        // 消息: 20 a page, the 21st on scrolling to the end; one deleted
        click(set, R.id.lin_scan);
        MessageEmptyActivity messages = follow(set, MessageEmptyActivity.class);
        RecyclerView list = messages.findViewById(R.id.loadrecylerview);
        // 20 messages and the footer row make 21 rows on the first page.
        waitUntil("the first page", () -> rows(list) == 21);//20 条 + 底部
        // A large scroll reaches the end and loads page two, whose single message makes 22 rows.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> rows(list) == 22);
        list.scrollToPosition(0);
        rows(list);
        // Deletes the first row; once confirmed, 21 rows remain, 20 messages and the footer.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        tapInDialog("确定");
        waitUntil("the deletion", () -> "删除成功".equals(toast()));
        assertEquals(21, rows(list));
        // The server's totalCount for the receiver drops from 21 to 20.
        assertEquals("20", call("findNotifyPageList", Map.of("currentPage", 1, "pageSize", 20), token)
                .getAsJsonObject("data").get("totalCount").getAsString());
    }

    /**
     * Login password: mismatched new passwords are refused at once, a wrong old password is
     * refused by the server, then the change succeeds.
     */
    @Test
    public void loginPassword_refusedThenChanged() throws Exception {
        registerOnServer("pwd_a", "pwd123456", "13733330003");
        HomeActivity home = mineTab("pwd_a", "pwd123456");
        click(home, R.id.iv_setting);
        SetActivity set = follow(home, SetActivity.class);
        click(set, R.id.lin_change_login_password);
        ChangePasswordActivity change = follow(set, ChangePasswordActivity.class);
        type(change, R.id.edit_old_password, "pwd000000");
        type(change, R.id.edit_new_password, "new123");
        type(change, R.id.edit_new_submit_password, "new124");
        click(change, R.id.btn_change_password);
        // This toast is read without any wait, right after the tap.
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.edit_new_submit_password, "new123");
        click(change, R.id.btn_change_password);
        waitUntil("the refusal", () -> "原密码错误".equals(toast()));
        type(change, R.id.edit_old_password, "pwd123456");
        click(change, R.id.btn_change_password);
        waitUntil("the change", change::isFinishing);
        assertEquals("修改成功", toast());
        // The server's login answer code is 400 for the old password and 200 for the new one.
        assertEquals("400", answer("postUserLogin", Map.of("userName", "pwd_a", "loginPwd", "pwd123456"), null));
        assertEquals("200", answer("postUserLogin", Map.of("userName", "pwd_a", "loginPwd", "new123"), null));
    }

    /**
     * Pay password: set through the dialog, changed with the old one, then reset by SMS code after
     * a wrong password in a transfer.
     */
    @Test
    public void payPassword_setChangedAndResetByCode() throws Exception {
        String token = registerOnServer("pay_a", "pay123456", "13733330004");
        // The user group and the verified identity are saved on the server before the login, so
        // the app finds them from the start.
        call("saveUserGroup", Map.of("directPhone", "13900000001", "constactPhone", "13900000001"), token);
        call("verified", Map.of("name", "李四", "idcard", "11010519491231002X"), token);
        HomeActivity home = mineTab("pay_a", "pay123456");
        click(home, R.id.iv_setting);
        SetActivity set = follow(home, SetActivity.class);

        // 设置: no pay password yet, so the row offers to set one
        click(set, R.id.lin_change_transaction_password);
        // With no pay password yet, the row shows a dialog titled 您暂未设置支付密码; confirming it opens
        // the set screen.
        assertEquals("您暂未设置支付密码", dialogText(R.id.title));
        tapInDialog("确定");
        SetPayPswActivity first = follow(set, SetPayPswActivity.class);
        // The set screen fills in the registered phone by itself.
        waitUntil("the phone", () -> text(first, R.id.tv_phone_number).equals("13733330004"));
        click(first, R.id.bt_getAuthCode);
        waitUntil("the code", () -> "发送成功".equals(toast()));
        type(first, R.id.edit_pay_psw, "111111");
        type(first, R.id.edit_pay_psw_again, "111112");
        type(first, R.id.edit_getAuthCode, smsCode("13733330004"));
        click(first, R.id.btn_set_pay_psw);
        // The mismatch 111111 against 111112 is refused with no wait, before the code matters.
        assertEquals("输入交易密码不一致", toast());
        type(first, R.id.edit_pay_psw_again, "111111");
        click(first, R.id.btn_set_pay_psw);
        waitUntil("the pay password", first::isFinishing);
        // After success the is_pwd preference is true; false is only the default when the key is
        // missing.
        assertEquals(true, AppSharePreferenceMgr.get(set, "is_pwd", false));

        // 修改: the old one must be right
        click(set, R.id.lin_change_transaction_password);
        ChangeTransactionPasswordActivity change = follow(set, ChangeTransactionPasswordActivity.class);
        type(change, R.id.edit_old_transation_password, "999999");
        type(change, R.id.edit_new_transation_password, "222222");
        type(change, R.id.edit_new_submit_transation_password, "222222");
        click(change, R.id.btn_change_transation_password);
        waitUntil("the refusal", () -> "原支付密码错误".equals(toast()));
        type(change, R.id.edit_old_transation_password, "111111");
        click(change, R.id.btn_change_transation_password);
        waitUntil("the change", change::isFinishing);
        // validPayPwd answering 200 for 222222 shows the server holds the new password.
        assertEquals("200", answer("validPayPwd", Map.of("inputPwd", "222222"), token));

        // 重置: a wrong pay password in a transfer offers the reset by SMS code
        click(home, R.id.lin_transfer_accounts);
        TransferAccountsActivity transfer = follow(home, TransferAccountsActivity.class);
        // Focus goes to the receiver field and then moves to the amount field before the wait for
        // the receiver's name.
        transfer.findViewById(R.id.edit_transfer_user).requestFocus();
        type(transfer, R.id.edit_transfer_user, "shop_fresh");
        transfer.findViewById(R.id.edit_transfer_limit).requestFocus();
        waitUntil("the receiver", () -> text(transfer, R.id.tv_transfer_username).equals("shop_fresh"));
        type(transfer, R.id.edit_transfer_limit, "5");
        click(transfer, R.id.btn_transfer_now);
        ((android.widget.TextView) dialog().findViewById(R.id.pay_passwordview)).setText("333333");
        // The wrong password 333333 must lead to a CommonDialog titled 是否重置密码; the instanceof
        // check keeps the wait from reading another dialog's title.
        waitUntil("the reset offer", () -> dialog() instanceof CommonDialog && "是否重置密码".equals(dialogText(R.id.title)));
        tapInDialog("确定");
        SetAgenPswActivity reset = follow(transfer, SetAgenPswActivity.class);
        // The reset screen shows the account's own phone.
        assertEquals("13733330004", text(reset, R.id.edit_phone_number));
        click(reset, R.id.bt_getAuthCode);
        waitUntil("the code", () -> "发送成功".equals(toast()));
        // The reset screen's two new-password fields carry ids named after real-name fields; both
        // get 444444.
        type(reset, R.id.edit_real_user_name, "444444");
        type(reset, R.id.edit_id_number, "444444");
        type(reset, R.id.edit_getAuthCode, wrong(smsCode("13733330004")));
        click(reset, R.id.btn_immediate_real_name_authentication);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        type(reset, R.id.edit_getAuthCode, smsCode("13733330004"));
        click(reset, R.id.btn_immediate_real_name_authentication);
        waitUntil("the reset", reset::isFinishing);
        // After the reset the server accepts 444444 as the pay password.
        assertEquals("200", answer("validPayPwd", Map.of("inputPwd", "444444"), token));
    }
}
