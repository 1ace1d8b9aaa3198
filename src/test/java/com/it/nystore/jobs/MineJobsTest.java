/*
 * Robolectric tests of the mine tab of HomeActivity, built on helpers inherited from MineTest.
 * Each test first sets up server-side state through API calls (registration, orders, referrals,
 * after-sale), then opens the tab and checks its labels, order badges, navigation rows and
 * dialogs. Asynchronous results are polled with waitUntil rather than asserted at once. Badge
 * visibility is judged from rendered pixels by drawsBadge, not from view properties.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.ReturnMoneyActivity;
import com.it.nystore.ui.set.RealNameAuthenticationActivity;
import com.it.nystore.ui.user.CashflowActivity;
import com.it.nystore.ui.user.MyOwnStoreActivity;
import com.it.nystore.ui.user.MyUserBankActivity;
import com.it.nystore.ui.user.SetActivity;
import com.it.nystore.ui.user.SubordinateAgentActivity;
import com.it.nystore.ui.user.TodoeventsActivity;
import com.it.nystore.ui.user.TotalIncomeDetailsActivity;
import com.it.nystore.ui.user.TotalNewHistoricalRevenueActivity;
import com.it.nystore.ui.user.UserInfoActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The mine tab (native graphics: the order badges are drawn). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends MineTest {

    @Test
    @SuppressWarnings("unchecked")
    public void mineTab_profileRowsAffiliationProfitUpgradeHotline() throws Exception {
        // The phone 13711110001 is reused below as the referrer number the followers bind to.
        String token = registerOnServer("mine_a", "mine123456", "13711110001");
        // A single order created and left unpaid gives 待付款 a badge while 待发货 stays without one.
        call("orderGenerate", Map.of("payType", "1", "listData", List.of(Map.of("shopId", 201, "reciveName", "甲",//one order to pay
                "recivePhone", "13711110001", "reciveAddress", "某地", "list", List.of(Map.of("goodsId", 101, "goodsNumber", 1,
                        "specifications", Map.of("id", "1011")))))), token);
        for (String follower : new String[]{"mine_b", "mine_c"}) {//两个下级把 mine_a 绑定为推荐人
            String followerToken = registerOnServer(follower, "mine123456", follower.equals("mine_b") ? "13711110002" : "13711110003");
            // Both referrer fields point at mine_a, so these two followers are the two people
            // counted later in the profit-share dialog and the two referrals the upgrade needs.
            call("saveUserGroup", Map.of("directPhone", "13711110001", "constactPhone", "13711110001"), followerToken);
        }
        HomeActivity home = mineTab("mine_a", "mine123456");
        assertEquals("13711110001", text(home, R.id.userPhone));
        assertEquals("1000.00", text(home, R.id.tv_now_income));
        assertEquals("200.00", text(home, R.id.tv_promotion_income));
        assertEquals("未实名", text(home, R.id.tv_shiming));
        assertEquals("普通代理商", text(home, R.id.tv_level_name));
        // The preference must read true; false is only the fallback used when the key is absent.
        assertEquals(true, AppSharePreferenceMgr.get(home, "is_daili", false));
        assertTrue("a badge on 待付款", drawsBadge(home.findViewById(R.id.badge_be_paid)));
        assertFalse("none on 待发货", drawsBadge(home.findViewById(R.id.badge_be_received)));

        // Each row pairs a clickable view id with the activity class its tap is expected to start.
        Object[][] rows = {{R.id.badge_order_list, AllOrderListActivity.class}, {R.id.badge_be_paid, AllOrderListActivity.class},
                {R.id.badge_be_received, AllOrderListActivity.class}, {R.id.badge_goods_to_be_received, AllOrderListActivity.class},
                {R.id.badge_reback_money_icon, ReturnMoneyActivity.class}, {R.id.lin_cash_flow, CashflowActivity.class},
                {R.id.lin_hostory_income, TotalNewHistoricalRevenueActivity.class}, {R.id.lin_promotion_income, TotalIncomeDetailsActivity.class},
                {R.id.lin_my_bank_card, MyUserBankActivity.class}, {R.id.lin_subordinate_agent, SubordinateAgentActivity.class},
                {R.id.lin_my_to_do, TodoeventsActivity.class}, {R.id.lin_upgrade_to_district2, MyOwnStoreActivity.class},
                {R.id.iv_user, UserInfoActivity.class}, {R.id.iv_setting, SetActivity.class}, {R.id.tv_shiming, RealNameAuthenticationActivity.class}};
        // Rows are tapped and followed one at a time, so each tap is checked against its own
        // expected activity before the next tap.
        for (Object[] row : rows) {
            tap(home, (Integer) row[0]);
            // The unchecked cast from Object is what the method's SuppressWarnings covers.
            follow(home, (Class<? extends Activity>) row[1]);
        }
        // 归属: no referrer yet, so the binding form; an unknown mobile is refused
        tap(home, R.id.lin_affiliation2);
        // The dialog opened by the tap keeps its fields between attempts, so the same instance is
        // reused for the second try.
        Dialog bind = dialog();
        ((TextView) bind.findViewById(R.id.edit_direct_push)).setText("13700000000");
        ((TextView) bind.findViewById(R.id.edit_contact_person)).setText("13900000002");
        click(bind.findViewById(R.id.btn_bind_now));
        // The first attempt uses the direct-push mobile 13700000000, and the server must refuse it
        // with this toast.
        waitUntil("the refusal", () -> "推荐人不存在".equals(toast()));
        ((TextView) bind.findViewById(R.id.edit_direct_push)).setText("13900000001");
        click(bind.findViewById(R.id.btn_bind_now));
        // The dialog closing is the sign that the binding went through; the toast is read only
        // after that.
        waitUntil("the binding", () -> !bind.isShowing());
        assertEquals("绑定成功", toast());
        waitUntil("the reloaded profile", () -> {//the tab reloads the profile after the binding; until then 归属 offers the form again
            // Each poll dismisses the dialog opened by the previous tap before tapping again, so
            // dialog() sees the freshly opened one.
            dialog().dismiss();
            tap(home, R.id.lin_affiliation2);
            return dialog().findViewById(R.id.recyler_list) != null;
        });
        RecyclerView people = dialog().findViewById(R.id.recyler_list);
        assertEquals(2, rows(people));
        assertEquals("shop_fresh", ((TextView) people.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("shop_digital", ((TextView) people.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());
        dialog().dismiss();

        // 利润分享
        tap(home, R.id.lin_benefit_sharing);
        Dialog market = dialog();
        // The count label is polled until it shows the two followers registered at the start.
        waitUntil("the market counts", () -> ((TextView) market.findViewById(R.id.tv_subordinate_agentnum)).getText().toString().equals("市场A人数:2人"));
        market.dismiss();

        // 升级: two direct referrals lift level 1 to 2
        tap(home, R.id.lin_upgrade_to_district);
        // The level label is polled because it changes only after the upgrade response; the toast
        // is checked once it has.
        waitUntil("the upgrade", () -> text(home, R.id.tv_level_name).equals("区级代理商"));
        assertEquals("升级成功，您已是区级代理商", toast());

        // 客服热线: the action sheet copies the number
        TextView hotline = home.findViewById(R.id.textView25);
        Spanned span = (Spanned) hotline.getText();
        // The first ClickableSpan is invoked directly with the TextView, as a tap on the link
        // would; idle() then lets the action sheet appear.
        span.getSpans(0, span.length(), ClickableSpan.class)[0].onClick(hotline);
        idle();
        tapInDialog("复制号码");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 扫码: the agent's own card
        tap(home, R.id.lin_self_run_shop);
        assertEquals("mine_a", dialogText(R.id.tv_name));
    }

    /**
     * Creates, pays and then files an after-sale request for one order, checks that 退款/售后 shows a
     * badge, approves the request on the server, then refreshes the tab and waits for the badge to
     * clear.
     */
    @Test
    public void theRefundBadgeGoesOnceTheRefundIsDone() throws Exception {
        String token = registerOnServer("mine_r", "mine123456", "13711110004");
        // The first data element is split on "_" and only its first part is kept as the order
        // number, e.g. "A_B" yields "A".
        String orderNo = call("orderGenerate", Map.of("payType", "1", "isUsedIntegral", "1", "usedIntegralNum", "29.90", "listData", List.of(Map.of("shopId", 201, "reciveName", "甲",
                "recivePhone", "13711110004", "reciveAddress", "某地", "list", List.of(Map.of("goodsId", 101, "goodsNumber", 1,
                        "specifications", Map.of("id", "1011")))))), token).getAsJsonArray("data").get(0).getAsString().split("_")[0];
        call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1"), token);
        // backType "1" with a reason leaves an after-sale request open, which is what puts the
        // badge on 退款/售后.
        call("applyAfterSale", Map.of("orderNo", orderNo, "backType", "1", "reason", "质量问题"), token);
        HomeActivity home = mineTab("mine_r", "mine123456");
        View refunds = home.findViewById(R.id.badge_reback_money_icon);
        assertTrue("a badge on 退款/售后", drawsBadge(refunds));
        // The server-side decision must report true for this order before the tab is refreshed.
        assertTrue(server.decideAfterSale(orderNo, true));
        pullToTop(home);
        // The same view reference is polled after the pull-to-refresh until its rendering no
        // longer contains the badge colour.
        waitUntil("the refund's badge gone", () -> !drawsBadge(refunds));
    }

    /** Whether the badge view draws its red count. */
    private static boolean drawsBadge(View badge) {
        // The bitmap takes the view's laid-out size; Bitmap.createBitmap throws if either
        // dimension is zero, so the badge must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only an exact ARGB match to opaque #FF3B30 counts, so blended edge pixels never
                // match; the scan returns at the first exact hit.
                if (bitmap.getPixel(x, y) == Color.parseColor("#FF3B30")) {
                    return true;
                }
            }
        }
        // No pixel matched the badge colour anywhere in the rendering.
        return false;
    }
}
