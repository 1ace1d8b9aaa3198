/*
 * Drives order submission against the shop server in three cases: WeChat with part balance,
 * balance alone and then balance with points, and two shops where the Alipay payment is cancelled.
 * Each test builds its cart through checkOut and follows the screen it opens. It waits for the
 * balance and address to load, then flips the pay switches, types amounts and taps pay. It then
 * checks the screen and the server's orders, balance, points and log.
 */
package com.it.nystore.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.ShoppingTest;
import com.it.nystore.server.ShopServer;
import com.it.nystore.ui.HomeActivity;
import com.suke.widget.SwitchButton;
import java.util.List;
import org.junit.Test;

/** The pay types and how balance and points share an order, one shop and several. */
public class PayRulesTest extends ShoppingTest {

    /** The buyer's cart, all of it chosen and checked out; lines as in buyerWithCart. */
    private HomeActivity checkOut(String name, String mobile, String goodsName, String... lines) throws Exception {
        // The cart values go in threes, one three per cart line, so two shops take six values.
        buyerWithCart(name, mobile, lines);
        addressOnServer();
        // The cart tab opens on this goods name; choosing all and tapping order then submits every
        // line.
        HomeActivity home = cartTab(name, goodsName);
        click(home, R.id.ll_select_all);
        click(home, R.id.btn_order);
        return home;
    }

    private static SwitchButton switchOf(View view, int id) {
        // Cast from the screen's view tree so both pay switches can be toggled without touching
        // them.
        return (SwitchButton) view.findViewById(id);
    }

    @Test
    public void weChatLeavesTheOrderUnpaidAndShowsIt() throws Exception {
        HomeActivity home = checkOut("buyer11", "13800000111", "赣南脐橙", "101", "1011", "2");
        SubmitOrderActivity submit = follow(home, SubmitOrderActivity.class);
        // Both must be loaded before the switches are used, or the balance the screen fills in is
        // not there yet.
        waitUntil("the balance and address", () -> text(submit, R.id.tv_show_balance).equals("当前余额:1000.00")
                && text(submit, R.id.tv_address_username).equals("张三"));
        // Turning the balance switch on fills the whole amount; the next line lowers it so WeChat
        // pays the rest.
        switchOf(submit.getWindow().getDecorView(), R.id.sb_default_measure).toggle(false);
        type(submit, R.id.edit_num, "10");
        click(submit, R.id.lin_wx_pay);
        click(submit, R.id.tv_btn_pay);
        waitUntil("the WeChat request", () -> server.log().stream().anyMatch(line -> line.contains(" 方式7 ")));// WeChat + balance
        // The unpaid order stays in the to-pay tab under its shop.
        assertEquals(List.of("鲜果优选 去支付"), toPayTab(home));
        ShopServer.OrderState unpaid = server.orders("buyer11").get(0);
        // The order is still unpaid: the 10.00 of balance is recorded on it but not taken, so the
        // balance stays at 1000.00.
        assertEquals(1, unpaid.payStatus);
        assertEquals("10.00", unpaid.balanceUsed.toPlainString());
        assertEquals("1000.00", server.balance("buyer11").toPlainString());
    }

    @Test
    public void balanceAloneMustCoverAllAndPointsTakeTheirShare() throws Exception {
        SubmitOrderActivity submit = follow(checkOut("buyer12", "13800000121", "五常有机大米", "103", "1031", "1"), SubmitOrderActivity.class);
        waitUntil("the balance and address", () -> text(submit, R.id.tv_show_balance).equals("当前余额:1000.00")
                && text(submit, R.id.tv_address_username).equals("张三"));
        View screen = submit.getWindow().getDecorView();
        assertEquals("¥59.00", text(submit, R.id.tv_total));// 49.00 + 10 积分
        switchOf(screen, R.id.sb_default_measure).toggle(false);
        // With balance alone the field takes the full total, 59.00.
        assertEquals("59.00", text(submit, R.id.edit_num));
        type(submit, R.id.edit_num, "20");
        click(submit, R.id.tv_btn_pay);
        // Balance of 20 against a total of 59 with no other pay type is refused with this toast,
        // and nothing is ordered.
        assertEquals("请添加其他付款方式", toast());
        // Switching the balance off again clears it before points are tried.
        switchOf(screen, R.id.sb_default_measure).toggle(false);

        switchOf(screen, R.id.sb_default_point).toggle(false);
        // Points take their share first, 10.00.
        assertEquals("10.00", text(submit, R.id.edit_point));
        switchOf(screen, R.id.sb_default_measure).toggle(false);
        // Turned on after points, the balance fills only what is left: 59.00 - 10.00 = 49.00.
        assertEquals("49.00", text(submit, R.id.edit_num));
        click(submit, R.id.tv_btn_pay);
        OrderDetailsActivity order = orderShown(submit);
        assertEquals("待发货", text(order, R.id.tv_order_status));
        // 1000.00 - 49.00 = 951.00 is taken once the order is paid and shows as awaiting shipping.
        assertEquals("951.00", server.balance("buyer12").toPlainString());
        // The 10 points are spent as well, leaving 190.00.
        assertEquals("190.00", server.points("buyer12").toPlainString());
    }

    @Test
    public void eachShopIsOrderedAndNamedApart_alipayIsCancelled() throws Exception {
        // Goods from two shops lead to the list screen, one pay row per shop.
        SubmitListOrderActivity submit = follow(checkOut("buyer13", "13800000131", "无线蓝牙耳机",
                "101", "1011", "1", "104", "1041", "1"), SubmitListOrderActivity.class);
        RecyclerView shops = submit.findViewById(R.id.recycler_shop_order_list);
        waitUntil("both shops", () -> shops.getChildCount() == 2 && text(submit, R.id.tv_address_username).equals("张三"));
        // Pays the second shop's row, leaving the first in place.
        click(shops.getChildAt(1).findViewById(R.id.tv_btn_pay));
        click(dialog().findViewById(R.id.lin_alipay_pay));
        click(dialog().findViewById(R.id.positive));
        waitUntil("the shop left to pay", () -> {
            later(200);// the order is looked up a second after Alipay answers
            // Both the adapter count and the laid-out rows must fall to one, so the paid shop's
            // row is gone from the screen too.
            return shops.getAdapter().getItemCount() == 1 && shops.getChildCount() == 1;
        });
        assertEquals("鲜果优选", text(submit, R.id.tv_goods_shop_name));
        ShopServer.OrderState unpaid = server.orders("buyer13").get(0);
        assertEquals(1, server.orders("buyer13").size());
        // Only one order exists, the cancelled Alipay one: its pay type, pay status 1 (unpaid, as
        // in the WeChat case) and one goods line.
        assertEquals("4 1 1", unpaid.payType + " " + unpaid.payStatus + " " + unpaid.goodsCount);
        // The server logs the unpaid order under its own number with the name of its own goods.
        assertTrue(server.log().stream().anyMatch(line -> line.contains("待支付 " + unpaid.orderNo) && line.endsWith(" 无线蓝牙耳机")));
    }
}
