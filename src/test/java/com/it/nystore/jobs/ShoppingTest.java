package com.it.nystore.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the shopping job tests share: finding views by their text, the spec dialog, the home grid. */
public abstract class ShoppingTest extends AppTest {

    /** The view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest parent of it that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                fail("nothing takes a tap on " + text);
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Taps a button that the app guards with ClickUtil, which reads the real clock (not the one
     * later() moves): waits out the second since the last guarded tap first.
     */
    public static void guardedClick(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    /** AppTest.logIn, once a guarded tap of the last second can no longer swallow the login tap. */
    public static HomeActivity logInLater(String userName, String password) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return logIn(userName, password);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The spec dialog's view, once it is shown. */
    public static View specDialog(FragmentActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment");
        assertNotNull("no spec dialog", fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Opens a goods' detail from the home tab's grid, as a user taps it. */
    public static GoodsDetailsActivity openFromHome(HomeActivity home, String goodsName) {
        waitUntil("the home grid", () -> find(root(home), goodsName) != null);
        tap(root(home), goodsName);
        GoodsDetailsActivity detail = follow(home, GoodsDetailsActivity.class);
        waitUntil("the goods' details", () -> text(detail, R.id.tv_goods_title).equals(goodsName)
                && text(detail, R.id.tv_show_spec_num).length() > 0);
        return detail;
    }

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
    public static View line(HomeActivity home, String goodsName) {
        View view = find(home.findViewById(R.id.elv_shopping_car), goodsName);
        assertNotNull("no cart line of " + goodsName, view);
        while (view.findViewById(R.id.delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Logs the buyer in and opens the cart tab once it shows this goods. */
    protected HomeActivity cartTab(String name, String goodsName) {
        HomeActivity home = logInLater(name, "buyer123456");
        click(home, R.id.tv_tab_shopping_cart);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_content)).getCurrentItem());
        waitUntil("the cart", () -> find(home.findViewById(R.id.elv_shopping_car), goodsName) != null);
        return home;
    }

    public static String footer(HomeActivity home) {
        return text(home, R.id.btn_order) + " " + text(home, R.id.tv_total_price);
    }


    /** An order placed from the buyer's other device, the balance to use given; answers its number. */
    protected String orderOnServer(String token, int shopId, String goodsId, String specId, int number, String balance)
            throws Exception {
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.addProperty("goodsNumber", String.valueOf(number));
        line.addProperty("specifications", "{\"id\":\"" + specId + "\"}");
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", shopId);
        shop.addProperty("reciveName", "王五");
        shop.addProperty("recivePhone", "13800000099");
        shop.addProperty("reciveAddress", "江西赣州章贡区1号");
        shop.add("list", new JsonArray());
        shop.getAsJsonArray("list").add(line);
        JsonArray listData = new JsonArray();
        listData.add(shop);
        JsonObject made = call("orderGenerate", Map.of("payType", "1", "listData", listData, "isUsedIntegral", "1",
                "usedIntegralNum", balance), token);
        assertEquals(made.toString(), "200", made.get("code").getAsString());
        return made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
    }

    protected void addressOnServer() throws Exception {
        JsonObject added = call("addAddress", Map.of("name", "张三", "mobile", "13800000091", "province", "浙江省",
                "city", "杭州市", "area", "西湖区", "addressDetail", "文三路1号", "isDefault", "1"), token);
        assertEquals(added.toString(), "200", added.get("code").getAsString());
    }

    /** The order screen the checkout opens once the payment is over. */
    public static com.it.nystore.ui.order.OrderDetailsActivity orderShown(android.app.Activity checkout) {
        waitUntil("the order", () -> org.robolectric.Shadows.shadowOf(checkout).peekNextStartedActivity() != null);
        return follow(checkout, com.it.nystore.ui.order.OrderDetailsActivity.class);
    }

}
