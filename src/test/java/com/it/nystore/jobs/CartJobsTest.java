package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.SubmitListOrderActivity;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

/** J11: the cart tab. */
public class CartJobsTest extends ShoppingTest {

    protected String token;

    /** Signs a new buyer up and fills his cart from his other device: goodsId, specId, number, ... */
    protected void buyerWithCart(String name, String mobile, String... lines) throws Exception {
        token = registerOnServer(name, "buyer123456", mobile);
        for (int i = 0; i < lines.length; i += 3) {
            JsonObject added = call("addCart", Map.of("goodsId", lines[i], "goodsNumber", Integer.parseInt(lines[i + 2]),
                    "specifications", "{\"id\":\"" + lines[i + 1] + "\"}"), token);
            assertEquals(added.toString(), "200", added.get("code").getAsString());
        }
    }

    /** The server's cart: goods name and spec value to number. */
    protected Map<String, String> serverCart() throws Exception {
        Map<String, String> cart = new TreeMap<>();
        for (JsonElement shop : call("getCartList", Map.of(), token).getAsJsonObject("data").getAsJsonArray("cartList")) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = line.getAsJsonObject();
                cart.put(item.get("goodsName").getAsString() + " " + item.getAsJsonObject("specifications").get("specificationValue").getAsString(),
                        item.get("goodsNumber").getAsString());
            }
        }
        return cart;
    }

    /** The cart line showing this goods. */
    protected static View line(HomeActivity home, String goodsName) {
        View view = find(home.findViewById(R.id.elv_shopping_car), goodsName);
        assertNotNull("no cart line of " + goodsName, view);
        while (view.findViewById(R.id.delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Logs the buyer in and opens the cart tab once it shows this goods. */
    protected HomeActivity cartTab(String name, String goodsName) {
        HomeActivity home = logIn(name, "buyer123456");
        click(home, R.id.tv_tab_shopping_cart);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_content)).getCurrentItem());
        waitUntil("the cart", () -> find(home.findViewById(R.id.elv_shopping_car), goodsName) != null);
        return home;
    }

    protected static String footer(HomeActivity home) {
        return text(home, R.id.btn_order) + " " + text(home, R.id.tv_total_price);
    }

    @Test
    public void selectChangeDeleteAndCheckOut() throws Exception {
        buyerWithCart("buyer02", "13800000021", "101", "1011", "2", "103", "1031", "1", "104", "1041", "1", "109", "1091", "1");
        HomeActivity home = cartTab("buyer02", "快充移动电源");
        assertEquals("结算(0) ¥0.00", footer(home));
        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(line(home, "五常有机大米").findViewById(R.id.iv_select));
        assertEquals("结算(3) ¥118.80", footer(home));// 2 × 29.90 + 49.00 + 10 积分
        click(line(home, "赣南脐橙").findViewById(R.id.iv_edit_add));
        waitUntil("the new number", () -> footer(home).equals("结算(4) ¥148.70"));
        assertEquals("3", serverCart().get("赣南脐橙 2.5kg装"));

        click(line(home, "赣南脐橙").findViewById(R.id.tv_specifications));
        waitUntil("the spec dialog", () -> home.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment") != null);
        tap(specDialog(home), "5kg装");
        click(specDialog(home).findViewById(R.id.sku_btn_submit));
        waitUntil("the spec change", () -> "规格修改成功".equals(toast()));
        assertEquals("3", serverCart().get("赣南脐橙 5kg装"));

        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "快充移动电源") != null);
        click(line(home, "快充移动电源").findViewById(R.id.delete));
        click(dialog().findViewById(R.id.positive));
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "快充移动电源") == null
                && find(home.findViewById(R.id.elv_shopping_car), "五常有机大米") != null);
        assertNull(serverCart().get("快充移动电源 10000mAh"));

        click(home, R.id.tv_edit);
        click(line(home, "五常有机大米").findViewById(R.id.iv_select));
        click(home, R.id.btn_delete);
        click(dialog().findViewById(R.id.tv_logout_confirm));
        waitUntil("the reloaded cart", () -> find(home.findViewById(R.id.elv_shopping_car), "五常有机大米") == null
                && find(home.findViewById(R.id.elv_shopping_car), "赣南脐橙") != null);
        assertEquals("{无线蓝牙耳机 白色=1, 赣南脐橙 5kg装=3}", serverCart().toString());

        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(line(home, "无线蓝牙耳机").findViewById(R.id.iv_select));
        assertEquals("结算(4) ¥364.00", footer(home));// 3 × 55.00 + 199.00
        click(home, R.id.btn_order);
        SubmitListOrderActivity submit = follow(home, SubmitListOrderActivity.class);
        assertNotNull(submit);
    }
}
