package com.it.nystore.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import com.it.nystore.R;
import com.it.nystore.jobs.MoneyJobs;
import com.it.nystore.ui.HomeActivity;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The checks a withdrawal passes: a bound account, the amount against the balance and the minimum, the pay password, no pending one. */
public class WithdrawalRulesTest extends MoneyJobs {

    @Test
    public void accountAmountAndPasswordChecks() throws Exception {
        String token = readyUser("alice", ALICE);
        HomeActivity home = mineTab("alice");
        WithdrawalActivity none = open(home, R.id.lin_withdrawal, WithdrawalActivity.class);
        waitUntil("the balance", () -> text(none, R.id.tv_now_money).equals("当前可用额度:1000.00"));
        click(none, R.id.btn_withdrawal_now);
        assertEquals("您还没有绑定提现账号", toast());
        click(none, R.id.iv_back);

        ok(call("boundWithDrawAccount", Map.of("operator_type", "2", "accountInfos",
                List.of(Map.of("accountType", "0", "open_id", ALICE))), token));
        WithdrawalActivity withdrawal = open(home, R.id.lin_withdrawal, WithdrawalActivity.class);
        waitUntil("the balance and account", () -> text(withdrawal, R.id.tv_now_money).equals("当前可用额度:1000.00")
                && text(withdrawal, R.id.tv_withdrawal_account).equals("支付宝 13800000011"));
        click(withdrawal, R.id.btn_withdrawal_now);
        assertEquals("还没输入提现金额", toast());
        type(withdrawal, R.id.edit_withdrawal_money, "1000.01");
        click(withdrawal, R.id.btn_withdrawal_now);
        assertEquals("您的余额不足", toast());

        type(withdrawal, R.id.edit_withdrawal_money, "5");
        click(withdrawal, R.id.btn_withdrawal_now);
        Dialog password = dialog();
        typeIn(password, R.id.pay_passwordview, "123456");
        waitUntil("the refusal", () -> "最低提现10.00元".equals(toast()));
        assertTrue(password.isShowing());
        assertEquals("", ((android.widget.TextView) password.findViewById(R.id.pay_passwordview)).getText().toString());

        type(withdrawal, R.id.edit_withdrawal_money, "100");
        typeIn(password, R.id.pay_passwordview, "654321");
        waitUntil("the reset offer", () -> shows(dialogView(), "是否重置密码"));
        assertEquals("支付密码错误", toast());
        assertEquals(new BigDecimal("1000.00"), server.balance("alice"));

        click(withdrawal, R.id.btn_withdrawal_now);
        typeIn(dialog(), R.id.pay_passwordview, "123456");
        waitUntil("the notice", () -> shows(dialogView(), "提现申请已提交"));
        assertEquals(new BigDecimal("900.00"), server.balance("alice"));

        // the pending application stops a second withdrawal on the mine tab
        dialog().dismiss();
        waitUntil("the mine tab's new balance", () -> text(home, R.id.tv_now_income).equals("900.00"));
        click(home, R.id.lin_withdrawal);
        assertTrue(shows(dialogView(), "您有未处理的提现申请,请耐心等待处理"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
