package com.it.nystore.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import com.it.nystore.R;
import com.it.nystore.jobs.MoneyJobs;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.SetAgenPswActivity;
import java.math.BigDecimal;
import org.junit.Test;

/** The checks a transfer passes: the receiver, the balance, the pay password and the SMS code. */
public class TransferRulesTest extends MoneyJobs {

    @Test
    public void receiverAndBalanceChecks() throws Exception {
        readyUser("alice", ALICE);
        HomeActivity home = mineTab("alice");
        TransferAccountsActivity transfer = open(home, R.id.lin_transfer_accounts, TransferAccountsActivity.class);
        click(transfer, R.id.btn_transfer_now);
        assertEquals("还没输入转账金额", toast());
        type(transfer, R.id.edit_transfer_limit, "10");
        click(transfer, R.id.btn_transfer_now);
        assertEquals("还没输入转账用户", toast());

        receiver(transfer, "nobody");
        waitUntil("the refusal", () -> "用户不存在".equals(toast()));
        assertEquals(View.GONE, transfer.findViewById(R.id.lin_user_info).getVisibility());
        click(transfer, R.id.btn_transfer_now);
        assertEquals("此用户不能转账", toast());

        // more than the balance of 1000: the last digit typed is taken back
        type(transfer, R.id.edit_transfer_limit, "10000");
        assertEquals("1000", text(transfer, R.id.edit_transfer_limit));
        assertEquals("转账金额已经超出余额", toast());
    }

    @Test
    public void wrongPayPasswordOffersReset_wrongCodeMovesNothing() throws Exception {
        readyUser("alice", ALICE);
        registerOnServer("bob", "bob123", "13800000012");
        HomeActivity home = mineTab("alice");
        TransferAccountsActivity transfer = open(home, R.id.lin_transfer_accounts, TransferAccountsActivity.class);
        receiver(transfer, "bob");
        waitUntil("the receiver check", () -> text(transfer, R.id.tv_transfer_username).equals("bob"));
        type(transfer, R.id.edit_transfer_limit, "10");

        click(transfer, R.id.btn_transfer_now);
        Dialog password = dialog();
        typeIn(password, R.id.pay_passwordview, "654321");
        waitUntil("the reset offer", () -> dialog() != password && shows(dialogView(), "是否重置密码"));
        assertEquals("支付密码错误", toast());
        click(dialog().findViewById(R.id.positive));
        SetAgenPswActivity reset = open(transfer, SetAgenPswActivity.class);
        assertEquals(ALICE, reset.getIntent().getStringExtra("is_phone"));

        click(transfer, R.id.btn_transfer_now);
        Dialog again = dialog();
        typeIn(again, R.id.pay_passwordview, "123456");
        waitUntil("the SMS code", () -> "发送成功".equals(toast()));
        Dialog code = dialog();
        typeIn(code, R.id.edit_code, smsCode(ALICE).equals("000000") ? "111111" : "000000");
        click(code.findViewById(R.id.btn_code_sure));
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(transfer.isFinishing());
        assertEquals(new BigDecimal("1000.00"), server.balance("alice"));

        typeIn(code, R.id.edit_code, smsCode(ALICE));
        click(code.findViewById(R.id.btn_code_sure));
        waitUntil("the transfer", transfer::isFinishing);
        assertEquals(new BigDecimal("1010.00"), server.balance("bob"));
    }
}
