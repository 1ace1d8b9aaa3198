/*
 * Sets up a buyer whose cart holds four goods, then works the cart tab: choosing lines updates the
 * footer's count and total, the plus button and a spec change are written to the server cart, and
 * a line is deleted by its swipe button and then another in edit mode. The chosen lines end up at
 * the multi-shop order screen. Every change that goes through the server reloads the cart, so each
 * step waits for the reloaded list before it touches a line again.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.SubmitListOrderActivity;
import org.junit.Test;

/** The cart tab. */
public class CartJobsTest extends ShoppingTest {

    @Test
    public void selectChangeDeleteAndCheckOut() throws Exception {
        // The arguments come in threes of goods id, spec id and quantity, so the oranges start
        // with 2 of spec 1011.
        buyerWithCart("buyer02", "13800000021", "101", "1011", "2", "103", "1031", "1", "104", "1041", "1", "109", "1091", "1");
        HomeActivity home = cartTab("buyer02", "快充移动电源");
        // Nothing is selected at first, so the count and total start at zero.
        assertEquals("结算(0) ¥0.00", footer(home));
        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(line(home, "五常有机大米").findViewById(R.id.iv_select));
        assertEquals("结算(3) ¥118.80", footer(home));// 2 × 29.90 + 49.00 + 10 积分
        click(line(home, "赣南脐橙").findViewById(R.id.iv_edit_add));
        // One more orange adds 29.90: 118.80 + 29.90 = 148.70, with the count going from 3 to 4.
        waitUntil("the new number", () -> footer(home).equals("结算(4) ¥148.70"));
        assertEquals("3", serverCart().get("赣南脐橙 2.5kg装"));

        click(line(home, "赣南脐橙").findViewById(R.id.tv_specifications));
        waitUntil("the spec dialog", () -> home.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment") != null);
        tap(specDialog(home), "5kg装");
        click(specDialog(home).findViewById(R.id.sku_btn_submit));
        waitUntil("the spec change", () -> "规格修改成功".equals(toast()));
        // Changing the spec keeps the quantity of 3 and moves it under the new spec name.
        assertEquals("3", serverCart().get("赣南脐橙 5kg装"));

        // The spec change reloads the cart, so the test waits for the new rows before touching a
        // line, since the old views would be stale.
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "快充移动电源") != null);
        click(line(home, "快充移动电源").findViewById(R.id.delete));
        click(dialog().findViewById(R.id.positive));
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "快充移动电源") == null
                && find(home.findViewById(R.id.elv_shopping_car), "五常有机大米") != null);
        assertNull(serverCart().get("快充移动电源 10000mAh"));

        // Edit mode offers the batch delete button, whose dialog confirms with a different view id
        // than the single-line delete.
        editCart(home);
        click(line(home, "五常有机大米").findViewById(R.id.iv_select));
        click(home, R.id.btn_delete);
        click(dialog().findViewById(R.id.tv_logout_confirm));
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "五常有机大米") == null
                && find(home.findViewById(R.id.elv_shopping_car), "赣南脐橙") != null);
        // Only the two lines that were not deleted remain on the server, and the oranges are still
        // 3 of the new spec.
        assertEquals("{无线蓝牙耳机 白色=1, 赣南脐橙 5kg装=3}", serverCart().toString());

        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(line(home, "无线蓝牙耳机").findViewById(R.id.iv_select));
        assertEquals("结算(4) ¥364.00", footer(home));// 3 × 55.00 + 199.00
        click(home, R.id.btn_order);
        follow(home, SubmitListOrderActivity.class);
    }
}
