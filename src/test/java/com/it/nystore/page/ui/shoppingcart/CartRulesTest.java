/*
 * Checks the shopping cart tab against the server's cart: how ticking a shop or the select-all box
 * changes the footer's count and sum, how stock limits the number on a line, what reaches
 * SubmitOrderActivity, and what happens when the cart opens goods details or its delete is
 * cancelled. Each test first seeds a buyer's cart through buyerWithCart, opens the cart tab with
 * cartTab, and waits for the named goods. Some steps then check the server's copy of the cart
 * through serverCart rather than the screen. The footer counts pieces and adds each line's cash
 * and points together as one sum.
 */
package com.it.nystore.page.ui.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.it.nystore.R;
import com.it.nystore.bean.shoppingcart.CartListBean;
import com.it.nystore.jobs.ShoppingTest;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import java.util.List;
import org.junit.Test;

/** The cart's totals, selections, stock limits and the way it meets the screens it opens. */
public class CartRulesTest extends ShoppingTest {

    @Test
    public void shopAndAllTicksCountCashAndPoints() throws Exception {
        // The arguments after the phone come in triples of goods id, spec id and quantity, so this
        // cart holds 2 + 1 + 2 = 5 pieces.
        buyerWithCart("buyer03", "13800000031", "101", "1011", "2", "103", "1031", "1", "105", "1051", "2");
        HomeActivity home = cartTab("buyer03", "智能运动手环");
        tap(home.findViewById(R.id.elv_shopping_car), "数码好物");
        // Ticking one shop selects only its lines. Its two pieces give 2 × (129.00 + 20) = 298.00,
        // with points added as money one for one.
        assertEquals("结算(2) ¥298.00", footer(home));// 2 × (129.00 + 20 积分)
        click(home, R.id.ll_select_all);
        // Select-all adds the other shops' three pieces: 298.00 + 59.80 + 49.00 + 10 = 416.80.
        assertEquals("结算(5) ¥416.80", footer(home));// + 2 × 29.90 + 49.00 + 10 积分
        tap(home.findViewById(R.id.elv_shopping_car), "鲜果优选");
        // Tapping a ticked shop clears only that shop, so the total falls back to the first shop's
        // two pieces.
        assertEquals("结算(2) ¥298.00", footer(home));
        click(home, R.id.ll_select_all);
        // A second select-all clears every tick, and the footer reads zero pieces and 0.00.
        click(home, R.id.ll_select_all);
        assertEquals("结算(0) ¥0.00", footer(home));
    }

    @Test
    public void stockBoundsTheNumber() throws Exception {
        // The cart holds two black earphones (stock three) and one bag of rice, so rice is already
        // at its floor of one.
        buyerWithCart("buyer04", "13800000041", "104", "1042", "2", "103", "1031", "1");
        HomeActivity home = cartTab("buyer04", "无线蓝牙耳机");
        // A digit typed past the three in stock is dropped, and the number left is the one kept.
        ((TextView) line(home, "无线蓝牙耳机").findViewById(R.id.tv_edit_buy_number)).setText("25");
        // The typed number is handled only once the main looper runs, so the toast can be read
        // only after idling.
        idle();
        assertEquals("输入的数量已经大于库存数量", toast());
        // The server still holds the last accepted number, 2, not the 25 typed.
        waitUntil("the number typed", () -> "2".equals(serverCart().get("无线蓝牙耳机 黑色")));
        click(line(home, "无线蓝牙耳机").findViewById(R.id.iv_edit_add));
        waitUntil("the new number", () -> "3".equals(serverCart().get("无线蓝牙耳机 黑色")));
        assertEquals("3", ((TextView) line(home, "无线蓝牙耳机").findViewById(R.id.tv_edit_buy_number)).getText().toString());
        click(line(home, "无线蓝牙耳机").findViewById(R.id.iv_edit_add));
        assertEquals("库存没有这么多", toast());
        // Subtracting a line that holds one is refused by the client with a toast.
        click(line(home, "五常有机大米").findViewById(R.id.iv_edit_subtract));
        assertEquals("商品不能再减少了", toast());

        // Another buyer takes two of the three black ones: the server refuses more than is left,
        // and the reloaded cart shows the line as short of stock and leaves it out of the order.
        orderOnServer(registerOnServer("buyer05", "buyer123456", "13800000051"), 202, "104", "1042", 2, "398.00");
        // Going from 3 to 2 asks the server, which answers with the stock left instead of
        // accepting.
        click(line(home, "无线蓝牙耳机").findViewById(R.id.iv_edit_subtract));
        waitUntil("the refusal", () -> "库存不足，仅剩1件".equals(toast()));
        // Leaving and re-entering the cart tab reloads it from the server.
        click(home, R.id.tv_tab_user);
        click(home, R.id.tv_tab_shopping_cart);
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "无线蓝牙耳机") != null
                && line(home, "无线蓝牙耳机").findViewById(R.id.rel_nodata).getVisibility() == View.VISIBLE);
        // A line short of stock shows its no-stock marker and hides its tick box, so select-all
        // cannot pick it.
        assertTrue(line(home, "无线蓝牙耳机").findViewById(R.id.iv_select).getVisibility() != View.VISIBLE);
        click(home, R.id.ll_select_all);
        // Only the rice is selected: one piece at 49.00 + 10 = 59.00.
        assertEquals("结算(1) ¥59.00", footer(home));// 49.00 + 10 积分, without the short line
        click(home, R.id.btn_order);
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CartListBean.CartBean> chosen = (List<CartListBean.CartBean>) order.getSerializableExtra("goodsselect");
        assertEquals(1, chosen.size());
        assertEquals("五常有机大米", chosen.get(0).getList().get(0).getGoodsName());
        assertEquals(59.00, order.getDoubleExtra("total_price", 0), 0.001);
    }

    @Test
    public void aGoodsOpenedFromTheCartKeepsItsShopAndTheCount() throws Exception {
        // Two goods from different shops, one piece each, all unticked.
        buyerWithCart("buyer06", "13800000061", "101", "1011", "1", "109", "1091", "1");
        HomeActivity home = cartTab("buyer06", "快充移动电源");
        click(line(home, "快充移动电源").findViewById(R.id.ll_item));
        Intent opened = shadowOf(home).peekNextStartedActivity();
        // The goods page is told the shop the cart line belongs to.
        assertEquals("202", opened.getStringExtra("shop_id"));
        GoodsDetailsActivity detail = follow(home, GoodsDetailsActivity.class);
        waitUntil("the goods' details", () -> text(detail, R.id.tv_goods_title).equals("快充移动电源"));
        // This view on the goods page leads back to the cart, and it does so by finishing the
        // goods page.
        click(detail.findViewById(R.id.tv_good_detail_shop));// 去购物车
        assertTrue(detail.isFinishing());
        // The cart's refresh is left 100 ms to run; afterwards nothing is ticked, so the order
        // button shows zero pieces.
        later(100);
        assertEquals("结算(0)", text(home, R.id.btn_order));
    }

    @Test
    public void aCancelledDeleteKeepsTheCart() throws Exception {
        // One orange (29.90) and one other goods (39.90), one piece each.
        buyerWithCart("buyer07", "13800000071", "101", "1011", "1", "102", "1021", "1");
        HomeActivity home = cartTab("buyer07", "阳光玫瑰葡萄");
        editCart(home);
        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(home, R.id.btn_delete);
        // Cancelling the confirm dialog must leave the ticked line and the server's cart
        // untouched.
        click(dialog().findViewById(R.id.tv_logout_cancel));
        click(home, R.id.ll_select_all);
        assertNotNull(find(home.findViewById(R.id.elv_shopping_car), "赣南脐橙"));
        // Both lines are still there to select: 29.90 + 39.90 = 69.80.
        assertEquals("结算(2) ¥69.80", footer(home));
    }
}
