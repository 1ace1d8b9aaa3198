/*
 * Transfers money between users through the UI and reads the balances back from the test server.
 * The transfer helper goes through the receiver check, the amount, the pay password dialog and the
 * SMS code dialog. It then waits for the screen to finish and closes finished activities, so each
 * transfer opens a fresh screen.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.user.TransferAccountsActivity;
import java.math.BigDecimal;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Transfer: a transfer from the mine tab moves both balances, after the receiver, pay password and SMS code checks. */
public class TransferJobTest extends MoneyJobs {

    /** Two transfers in a row: the closed first screen must not act on the second one's code. */
    @Test
    public void transfersMoveBothBalances() throws Exception {
        readyUser("alice", ALICE);
        registerOnServer("bob", "bob123", "13800000012");
        registerOnServer("carol", "carol123", "13800000013");
        HomeActivity home = mineTab("alice");

        TransferAccountsActivity first = transfer(home, "bob", "25.5");
        assertEquals("转账成功", toast());
        // 25.5 leaves alice and reaches bob; BigDecimal equals also compares scale, so the server
        // must answer with two decimals.
        assertEquals(new BigDecimal("974.50"), server.balance("alice"));
        assertEquals(new BigDecimal("1025.50"), server.balance("bob"));
        // The finished first screen must be off the EventBus, so it cannot act on the second
        // transfer's code.
        assertFalse(EventBus.getDefault().isRegistered(first));
        waitUntil("the mine tab's new balance", () -> text(home, R.id.tv_now_income).equals("974.50"));

        transfer(home, "carol", "20");
        assertEquals(new BigDecimal("954.50"), server.balance("alice"));
        assertEquals(new BigDecimal("1025.50"), server.balance("bob"));
        // Only alice and carol move: 974.50 - 20 = 954.50, and bob stays at 1025.50.
        assertEquals(new BigDecimal("1020.00"), server.balance("carol"));
        waitUntil("the mine tab's new balance", () -> text(home, R.id.tv_now_income).equals("954.50"));

        TransferAccountsActivity again = open(home, R.id.lin_transfer_accounts, TransferAccountsActivity.class);
        // The transfer screen shows 954.5 with no trailing zero, unlike the mine tab.
        assertEquals("当前可用额度:954.5", text(again, R.id.tv_now_money));
        click(again, R.id.tv_transfer_records);
        waitUntil("the transfer records", () -> shows(dialogView(), "转账给:carol") && shows(dialogView(), "转账给:bob"));
        assertTrue(shows(dialogView(), "转账额度:25.5元"));
    }

    /** From the mine tab: receiver, amount, pay password, SMS code; returns the closed transfer screen. */
    TransferAccountsActivity transfer(HomeActivity home, String receiver, String amount) {
        TransferAccountsActivity transfer = open(home, R.id.lin_transfer_accounts, TransferAccountsActivity.class);
        receiver(transfer, receiver);
        waitUntil("the receiver check", () -> text(transfer, R.id.tv_transfer_username).equals(receiver));
        type(transfer, R.id.edit_transfer_limit, amount);
        click(transfer, R.id.btn_transfer_now);

        Dialog password = dialog();
        typeIn(password, R.id.pay_passwordview, "123456");
        // The code dialog is told from the password dialog by identity, not by content.
        waitUntil("the SMS code dialog", () -> dialog() != password && dialog().isShowing());
        Dialog code = dialog();
        waitUntil("the SMS code", () -> "发送成功".equals(toast()));
        typeIn(code, R.id.edit_code, smsCode(ALICE));
        click(code.findViewById(R.id.btn_code_sure));
        waitUntil("the transfer", transfer::isFinishing);
        // Closes the finished activities before the screen is returned.
        closeFinished();
        return transfer;
    }
}
