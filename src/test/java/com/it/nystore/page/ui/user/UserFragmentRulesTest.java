/*
 * Checks which rows of the mine tab open their screens and which ones are refused with a toast or
 * a dialog, depending on whether the user is logged in, is an agent, has a referrer and contact
 * bound, and has a withdrawal pending. Server state is built through the registerOnServer and call
 * helpers before mineTab logs in, so the tab's first load already sees it. The boolean preferences
 * the tab writes are read with the opposite default, so each assertion shows a value that was
 * actually stored.
 */
package com.it.nystore.page.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.MineTest;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.user.TransferAccountsActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The mine tab's gates (logged in, agent, affiliation, pending withdrawal) and the prefs it keeps. */
public class UserFragmentRulesTest extends MineTest {

    @Test
    public void loggedOut_rowsAskForLogin() {
        HomeActivity home = launch(HomeActivity.class);
        // Opening the mine tab logged out shows the login view in place of the user name.
        click(home, R.id.tv_tab_user);
        waitUntil("the logged-out tab", () -> home.findViewById(R.id.tv_login).isShown()
                && !home.findViewById(R.id.userName).isShown());
        dialog().dismiss();//the lookup without a login ("106") already offers it
        // A money row asks for a login in a dialog whose title holds the reason.
        tap(home, R.id.lin_withdrawal);
        assertEquals("该功能需要登录才能使用", dialogText(R.id.title));
        tapInDialog("确定");
        // Confirming that dialog starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, R.id.iv_user);//the avatar does nothing then
        assertNull(shadowOf(home).getNextStartedActivity());
        // A default of true means this false value was stored by the tab.
        assertEquals(false, AppSharePreferenceMgr.get(home, "is_login", true));
    }

    @Test
    public void nonAgent_agentRowsAndUnboundMoneyRowsRefused() throws Exception {
        // A fresh account is neither an agent nor bound to a referrer.
        registerOnServer("gate_a", "gate123456", "13744440001");
        HomeActivity home = mineTab("gate_a", "gate123456");
        assertEquals(false, AppSharePreferenceMgr.get(home, "is_daili", true));
        // The section built from agent rows stays hidden for non-agents.
        assertEquals(View.GONE, home.findViewById(R.id.lin_three).getVisibility());
        // Each agent-only row gives the same refusal and opens nothing.
        for (int row : new int[]{R.id.lin_benefit_sharing, R.id.lin_subordinate_agent, R.id.lin_my_bank_card}) {
            tap(home, row);
            assertEquals("请先激活成为代理商", toast());
        }
        // Withdrawal and transfer need a referrer and a contact, and each row names its own action
        // in the refusal.
        tap(home, R.id.lin_withdrawal);
        assertEquals("您还未绑定推荐人和接点人,无法使用提现功能", toast());
        tap(home, R.id.lin_transfer_accounts);
        assertEquals("您还未绑定推荐人和接点人,无法使用转账功能", toast());
        // None of these refusals started a screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void agent_seesMemberPrices_upgradeWaitsForReferrals() throws Exception {
        registerOnServer("agent_a", "agent123456", "13744440002");
        String follower = registerOnServer("agent_b", "agent123456", "13744440003");
        // The follower binds agent_a's phone as both its referrer and its contact.
        call("saveUserGroup", Map.of("directPhone", "13744440002", "constactPhone", "13744440002"), follower);
        HomeActivity home = mineTab("agent_a", "agent123456");
        // One follower does not meet the upgrade condition, so the level stays at the
        // ordinary-agent name.
        tap(home, R.id.lin_upgrade_to_district);
        assertEquals("未达到升级条件", toast());
        assertEquals("普通代理商", text(home, R.id.tv_level_name));

        click(home, R.id.tv_tab_classify);//赣南脐橙: ¥29.90, members ¥26.90
        RecyclerView goods = home.findViewById(R.id.loadrecylerview);
        // More than one adapter item means the category's goods, not just a placeholder, have
        // arrived.
        waitUntil("the category's goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        // rows lays out the list so that getChildAt(0) returns a real row.
        rows(goods);
        // The first goods shows the member price, 26.90 instead of 29.90.
        assertEquals("¥26.90", ((android.widget.TextView) goods.getChildAt(0).findViewById(R.id.tv_regions)).getText().toString());
    }

    @Test
    public void pendingWithdrawal_blocksMoneyRowsUntilSettled() throws Exception {
        String token = registerOnServer("wd_a", "wd123456", "13744440004");
        // Binding a referrer and contact, a pay password and an account lets the withdrawal of 50
        // be filed before the login.
        call("saveUserGroup", Map.of("directPhone", "13900000001", "constactPhone", "13900000001"), token);
        payPasswordOnServer(token, "13744440004", "123456");
        call("boundWithDrawAccount", Map.of("operator_type", "2", "accountInfos",
                List.of(Map.of("accountType", "0", "open_id", "13744440004"))), token);
        call("withdrawApply", Map.of("money", "50", "payPwd", "123456", "accountType", "0", "open_id", "13744440004"), token);
        HomeActivity home = mineTab("wd_a", "wd123456");
        // The tab stores the pending withdrawal as true, against a default of false.
        assertEquals(true, AppSharePreferenceMgr.get(home, "is_notixxian", false));
        tap(home, R.id.lin_transfer_accounts);
        // With a withdrawal pending, transfer is refused in a dialog and opens nothing.
        assertEquals("您有未处理的提现申请,请耐心等待处理", dialogText(R.id.message));
        assertNull(shadowOf(home).getNextStartedActivity());
        tapInDialog("确定");
        // Settling the withdrawal on the server clears it only on the server; the pull-to-refresh
        // makes the tab reload the flag.
        server.settleWithdrawal(server.pendingWithdrawals("wd_a").get(0), true);
        pullToTop(home);
        // Waits for the stored flag to turn false, read against a default of true.
        waitUntil("the reloaded flag", () -> !(boolean) AppSharePreferenceMgr.get(home, "is_notixxian", true));
        tap(home, R.id.lin_transfer_accounts);
        // Once the flag is clear, the transfer row opens TransferAccountsActivity.
        assertEquals(TransferAccountsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
