package com.it.nystore.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.it.nystore.R;
import com.it.nystore.jobs.MineTest;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.set.SetPayPswActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import java.util.Map;
import org.junit.Test;

/**
 * The pay-password and real-name gates in front of a transfer;
 * they read the prefs is_pwd and is_realname that the mine tab keeps from the server.
 */
public class PayPasswordGatesTest extends MineTest {

    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void transfer_asksForPayPasswordThenRealName() throws Exception {
        String token = registerOnServer("gate_p", "gate123456", "13755550001");
        call("saveUserGroup", Map.of("directPhone", "13900000001", "constactPhone", "13900000001"), token);
        HomeActivity home = mineTab("gate_p", "gate123456");
        assertEquals(false, AppSharePreferenceMgr.get(home, "is_pwd", true));

        // transfer: no pay password — cancelling closes it, accepting opens the setting screen
        tap(home, R.id.lin_transfer_accounts);
        TransferAccountsActivity transfer = follow(home, TransferAccountsActivity.class);
        assertEquals("您暂未设置支付密码", dialogText(R.id.title));
        tapInDialog("取消");
        assertTrue(transfer.isFinishing());
        tap(home, R.id.lin_transfer_accounts);
        TransferAccountsActivity again = follow(home, TransferAccountsActivity.class);
        tapInDialog("确定");
        assertEquals(SetPayPswActivity.class.getName(), started(again));

        // with a pay password but no real name, it asks for the real name
        payPasswordOnServer(token, "13755550001", "123456");
        pullToTop(home);
        waitUntil("the reloaded flag", () -> (boolean) AppSharePreferenceMgr.get(home, "is_pwd", false));
        tap(home, R.id.lin_transfer_accounts);
        TransferAccountsActivity third = follow(home, TransferAccountsActivity.class);
        assertEquals("您暂未实名认证", dialogText(R.id.title));
        tapInDialog("确定");
        assertEquals(RealNameAuthenticationActivity.class.getName(), started(third));
    }
}
