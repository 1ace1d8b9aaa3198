/*
 * Binds and unbinds withdrawal accounts from settings and the bank card screen, then makes a
 * withdrawal and follows it into the cash flow. The server is both set up and read directly:
 * accounts are bound through boundWithDrawAccount, and the balance and pending applications are
 * read from the test server. settleWithdrawal completes an application, so the cash flow's second
 * page must then list it.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.BindingAlipayActivity;
import com.it.nystore.ui.set.BindingWechatActivity;
import com.it.nystore.ui.user.AddBankCardActivity;
import com.it.nystore.ui.user.CashflowActivity;
import com.it.nystore.ui.user.MyUserBankActivity;
import com.it.nystore.ui.user.SetActivity;
import com.it.nystore.ui.user.WithdrawalActivity;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Withdrawal and accounts: withdrawal accounts are bound and unbound; a withdrawal leaves the balance and shows in the cash flow. */
public class WithdrawalJobTest extends MoneyJobs {

    @Test
    public void bindAndUnbindAccounts() throws Exception {
        readyUser("alice", ALICE);
        referred("dave", "13800000014", ALICE);
        HomeActivity home = mineTab("alice");

        SetActivity settings = open(home, R.id.iv_setting, SetActivity.class);
        BindingAlipayActivity alipay = open(settings, R.id.lin_binding_alipay, BindingAlipayActivity.class);
        type(alipay, R.id.edit_alipay_account, ALICE);
        click(alipay, R.id.btn_bind_now);
        // The bound state shows lin_now_binding_wechat with the account in tv_user_infos.
        waitUntil("the bound Alipay account", () -> alipay.findViewById(R.id.lin_now_binding_wechat).getVisibility() == View.VISIBLE);
        assertEquals(ALICE, text(alipay, R.id.tv_user_infos));
        click(alipay, R.id.iv_back);

        BindingWechatActivity accounts = open(settings, R.id.lin_binding_wechat, BindingWechatActivity.class);
        waitUntil("the accounts", () -> text(accounts, R.id.tv_user_infos2).equals(ALICE));
        click(accounts, R.id.iv_guanbi);
        // Confirms the unbinding in the dialog's positive button.
        click(dialog().findViewById(R.id.positive));
        waitUntil("the unbinding", () -> text(accounts, R.id.tv_user_infos2).equals("您暂未绑定支付宝提现账号"));
        assertEquals("解绑成功", toast());

        MyUserBankActivity banks = open(home, R.id.lin_my_bank_card, MyUserBankActivity.class);
        AddBankCardActivity add = open(banks, R.id.lin_add_bank, AddBankCardActivity.class);
        type(add, R.id.edit_bank_card_num, "6222021234567890123");
        type(add, R.id.edit_bank_name, "工商银行");
        click(add, R.id.btn_add_bank_card);
        // The list counts one card and masks its number, keeping the first four and last four
        // digits.
        waitUntil("the card in the list", () -> text(banks, R.id.tv_bank_num).equals("共1张")
                && shows(banks.findViewById(R.id.rel_list_bank), "6222***********0123"));

        click(banks.findViewById(R.id.rel_list_bank).findViewById(R.id.tv_more));
        tapText(dialogView(), "解绑此银行卡");
        click(dialog().findViewById(R.id.positive));
        // The card is gone once its last four digits no longer show.
        waitUntil("the card's unbinding", () -> !shows(banks.findViewById(R.id.rel_list_bank), "0123"));
        assertEquals("共0张", text(banks, R.id.tv_bank_num));
    }

    @Test
    public void withdrawalShowsInCashFlow() throws Exception {
        String token = readyUser("alice", ALICE);
        // Binds two accounts before login: type 0 with ALICE and type 2, a bank card with its bank
        // name and card type.
        ok(call("boundWithDrawAccount", Map.of("operator_type", "2", "accountInfos", List.of(
                Map.of("accountType", "0", "open_id", ALICE),
                Map.of("accountType", "2", "open_id", "6222021234567890123", "bank_name", "工商银行", "bank_card_type", "储蓄卡"))), token));
        HomeActivity home = mineTab("alice");

        WithdrawalActivity withdrawal = open(home, R.id.lin_withdrawal, WithdrawalActivity.class);
        // The screen is ready once the balance and the type-0 account are both shown.
        waitUntil("the balance and accounts", () -> text(withdrawal, R.id.tv_now_money).equals("当前可用额度:1000.00")
                && text(withdrawal, R.id.tv_withdrawal_account).equals("支付宝 13800000011"));
        click(withdrawal, R.id.lin_withdrawal_account);
        // Picks the bank card, shown masked, instead of the default account.
        tapText(dialogView(), "工商银行 6222***********0123");
        type(withdrawal, R.id.edit_withdrawal_money, "100");
        click(withdrawal, R.id.btn_withdrawal_now);
        typeIn(dialog(), R.id.pay_passwordview, "123456");
        waitUntil("the notice", () -> shows(dialogView(), "提现申请已提交"));
        // Dismissing the notice and running the looper leaves the withdrawal screen finishing.
        dialog().dismiss();
        idle();
        assertTrue(withdrawal.isFinishing());
        // 1000.00 - 100 = 900.00 on the server.
        assertEquals(new BigDecimal("900.00"), server.balance("alice"));
        waitUntil("the mine tab's new balance", () -> text(home, R.id.tv_now_income).equals("900.00"));

        CashflowActivity flow = open(home, R.id.lin_cash_flow, CashflowActivity.class);
        // The first pending application's number is the one the cash flow must list.
        String applyNo = server.pendingWithdrawals("alice").get(0);
        waitUntil("the pending application", () -> shows(flow.findViewById(R.id.viewpager), "申请单号:" + applyNo));
        assertTrue(shows(flow.findViewById(R.id.viewpager), "提现额度:100.0元"));

        // Settles the application; page 1 of the pager must then list it.
        server.settleWithdrawal(applyNo, true);
        ((ViewPager) flow.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil("the completed application", () -> shows(currentPage(flow), "申请单号:" + applyNo));
    }

    private static View currentPage(CashflowActivity flow) {
        // Returns the view of the fragment the adapter gives for the current page.
        ViewPager pager = flow.findViewById(R.id.viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
