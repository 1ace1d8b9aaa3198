/*
 * Helpers shared by the shopping tests: they find and tap views by the text they show, reach the
 * latest dialog or the spec picker, and open goods, orders and the cart as a user would. They also
 * call the server directly, as the buyer's other device would. buyerWithCart stores the new
 * buyer's token in the token field, which the two-argument ok and serverCart then use, so it must
 * run first. The UI helpers poll through waitUntil because the screens fill in from server answers
 * after they appear.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.OrderDetailsActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.robolectric.shadows.ShadowDialog;

/** What the shopping tests share: views found by their text, dialogs, a buyer with a cart. */
public abstract class ShoppingTest extends AppTest {

    /**
     * Set by buyerWithCart and used by the server helpers that take no token; null before that.
     */
    protected String token;

    /** The shown view under root with exactly this text, or null. */
    public static View find(View root, String text) {
        // A TextView matches only if its whole text equals the given text and it is shown on
        // screen.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        // Depth first over the children in order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or its nearest parent that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the text to the first ancestor with a click listener, so a label inside a
        // clickable row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        // The decor view of the latest dialog Robolectric recorded.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static View specDialog(FragmentActivity activity) {
        // The spec picker is a DialogFragment found by its SpecSelectFragment tag; the test fails
        // if it isn't there.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment");
        assertNotNull("no spec dialog", fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Opens a goods' detail from the home tab's grid. */
    public static GoodsDetailsActivity openFromHome(HomeActivity home, String goodsName) {
        // The home grid fills from the server, so this waits until the goods name appears.
        waitUntil("the home grid", () -> find(root(home), goodsName) != null);
        tap(root(home), goodsName);
        GoodsDetailsActivity detail = follow(home, GoodsDetailsActivity.class);
        // The details count as loaded once the title matches and the spec count text is not empty.
        waitUntil("the details", () -> text(detail, R.id.tv_goods_title).equals(goodsName)
                && text(detail, R.id.tv_show_spec_num).length() > 0);
        return detail;
    }

    /** The order screen the checkout opens once the payment is over. */
    public static OrderDetailsActivity orderShown(Activity checkout) {
        // Waits until the checkout has started any activity, then takes it as the order details
        // screen.
        waitUntil("the order", () -> shadowOf(checkout).peekNextStartedActivity() != null);
        return follow(checkout, OrderDetailsActivity.class);
    }

    /** The to-pay tab of the order list, opened from the mine tab as a user does: each row's shop and its pay button, if shown. */
    public static List<String> toPayTab(HomeActivity home) {
        click(home, R.id.tv_tab_user);
        // tv_login is gone once the tab has loaded a logged-in user.
        waitUntil("the mine tab logged in", () -> home.findViewById(R.id.tv_login).getVisibility() == View.GONE);
        click(home, R.id.badge_be_paid);
        RecyclerView list = OrdersTestBase.shownList(follow(home, AllOrderListActivity.class));
        waitUntil("the to-pay tab", () -> OrdersTestBase.rows(list) > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < OrdersTestBase.rows(list); i++) {
            View row = OrdersTestBase.row(list, i);
            boolean payable = row.findViewById(R.id.tv_payment).getVisibility() == View.VISIBLE;
            // A row reads as its shop name alone, or as the shop name, a space and the pay
            // button's text when that button is visible.
            rows.add(OrdersTestBase.text(row, R.id.tv_goods_shop_name) + (payable ? " " + OrdersTestBase.text(row, R.id.tv_payment) : ""));
        }
        return rows;
    }

    /**
     * The cart's 编辑: its delete compares the lines kept with the cart ids it fetches on entering
     * edit mode, so a user (and a test) deletes once those are in.
     */
    public static void editCart(HomeActivity home) {
        click(home, R.id.tv_edit);
        // Polls the cart fragment's private mListDelet by reflection: false while the fragment is
        // absent or the list is null or empty, true once it holds an id. A reflection failure ends
        // the test with an AssertionError.
        waitUntil("the cart ids of the edit mode", () -> {
            for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof com.it.nystore.page.ui.shoppingcart.ShoppingCartFragment) {
                    try {
                        java.lang.reflect.Field ids = fragment.getClass().getDeclaredField("mListDelet");
                        ids.setAccessible(true);
                        return ids.get(fragment) != null && !((List<?>) ids.get(fragment)).isEmpty();
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            return false;
        });
    }

    /** The cart line showing this goods. */
    public static View line(HomeActivity home, String goodsName) {
        View view = find(home.findViewById(R.id.elv_shopping_car), goodsName);
        assertNotNull("no cart line of " + goodsName, view);
        // Climbs from the goods name to the first ancestor that contains a delete view, and takes
        // that as the cart line.
        while (view.findViewById(R.id.delete) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static String footer(HomeActivity home) {
        // The order button's text, a space, then the total price text.
        return text(home, R.id.btn_order) + " " + text(home, R.id.tv_total_price);
    }

    /** Logs the buyer in and opens the cart tab once it shows this goods. */
    protected HomeActivity cartTab(String name, String goodsName) throws InterruptedException {
        // The password is the one buyerWithCart registers every buyer with.
        HomeActivity home = logIn(name, "buyer123456");
        click(home, R.id.tv_tab_shopping_cart);
        waitUntil("the cart", () -> find(home.findViewById(R.id.elv_shopping_car), goodsName) != null);
        return home;
    }

    // the buyer's other device

    private JsonObject ok(String method, Map<String, ?> body) {
        return ok(method, body, token);
    }

    /**
     * IOException, or an answer whose code isn't "200", fails the test; the whole answer becomes
     * the failure message.
     */
    private JsonObject ok(String method, Map<String, ?> body, String token) {
        JsonObject answer;
        try {
            answer = call(method, body, token);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertEquals(answer.toString(), "200", answer.get("code").getAsString());
        return answer;
    }

    /** Signs a new buyer up and fills his cart: goodsId, specId, number, ... */
    protected void buyerWithCart(String name, String mobile, String... lines) throws Exception {
        token = registerOnServer(name, "buyer123456", mobile);
        // Reads lines in threes: ("12","34","2") adds 2 of goods 12 with spec 34, sent as the JSON
        // string {"id":"34"}.
        for (int i = 0; i < lines.length; i += 3) {
            ok("addCart", Map.of("goodsId", lines[i], "goodsNumber", lines[i + 2], "specifications", "{\"id\":\"" + lines[i + 1] + "\"}"));
        }
    }

    /** The server's cart: goods name and spec value to number. */
    protected Map<String, String> serverCart() {
        // A TreeMap with keys of the form goods name, space, spec value, so whole carts compare
        // equal whatever order the server lists them in.
        Map<String, String> cart = new TreeMap<>();
        for (JsonElement shop : ok("getCartList", Map.of()).getAsJsonObject("data").getAsJsonArray("cartList")) {
            for (JsonElement element : shop.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject();
                cart.put(item.get("goodsName").getAsString() + " " + item.getAsJsonObject("specifications")
                        .get("specificationValue").getAsString(), item.get("goodsNumber").getAsString());
            }
        }
        return cart;
    }

    /** An order of one goods, part paid by the given balance; answers its number. */
    protected String orderOnServer(String token, int shopId, String goodsId, String specId, int number, String balance) throws Exception {
        // One shop with a fixed receiver and address, and a single goods line.
        Map<String, ?> shop = Map.of("shopId", shopId, "reciveName", "王五", "recivePhone", "13800000099",
                "reciveAddress", "江西赣州章贡区1号", "list", List.of(Map.of("goodsId", goodsId, "goodsNumber", number,
                        "specifications", "{\"id\":\"" + specId + "\"}")));
        // Sends the given balance as usedIntegralNum; the order number is the first data entry up
        // to its first "_", e.g. "A_B" gives "A".
        JsonObject made = ok("orderGenerate", Map.of("payType", "1", "listData", List.of(shop), "isUsedIntegral", "1",
                "usedIntegralNum", balance), token);
        return made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
    }

    protected void addressOnServer() throws Exception {
        // Saves a default address for the buyer in token.
        ok("addAddress", Map.of("name", "张三", "mobile", "13800000091", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "addressDetail", "文三路1号", "isDefault", "1"));
    }
}
