/*
 * Covers managing addresses from the user profile and two ways to pay at checkout, always checking
 * the server's own view of the state. serverAddresses reads the buyer's addresses through the
 * inherited token, so each test must set token before calling it. fillAddress, save and
 * addressList are shared steps: save waits until the address screen finishes, which happens only
 * after the save is done. The payment tests check the server's balance, points, orders and cart
 * after each payment.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.AddNewAddressActivity;
import com.it.nystore.ui.order.EditAddressActivity;
import com.it.nystore.ui.order.OrderDetailsActivity;
import com.it.nystore.ui.order.ShoppingAddressListActivity;
import com.it.nystore.ui.order.SubmitListOrderActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.ui.user.UserInfoActivity;
import com.suke.widget.SwitchButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Check out and pay, addresses. */
public class CheckoutJobsTest extends ShoppingTest {

    /** The buyer's addresses on the server: name, detail and a * on the default one. */
    private List<String> serverAddresses() throws Exception {
        // Each address becomes "name detail", with " *" added when isDefault is "1". This gives a
        // short string that can be compared in order.
        List<String> list = new ArrayList<>();
        for (JsonElement element : call("getAddressList", Map.of(), token).getAsJsonArray("data")) {
            JsonObject address = element.getAsJsonObject();
            list.add(address.get("name").getAsString() + " " + address.get("addressDetail").getAsString()
                    + ("1".equals(address.get("isDefault").getAsString()) ? " *" : ""));
        }
        return list;
    }

    private static void fillAddress(AddNewAddressActivity add, String name, String mobile, String detail) {
        type(add, R.id.edt_consignee, name);
        type(add, R.id.edt_phone_number, mobile);
        type(add, R.id.edt_detail_address, detail);
        click(add, R.id.lin_location);
        // Takes the dialog that was just opened, then writes the province, city and area straight
        // into its fields instead of using a picker.
        AlertDialog location = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) location.findViewById(R.id.edt_province)).setText("浙江省");
        ((TextView) location.findViewById(R.id.edt_city)).setText("杭州市");
        ((TextView) location.findViewById(R.id.edt_area)).setText("西湖区");
        click(location.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void save(android.app.Activity address) throws InterruptedException {
        click(address.findViewById(R.id.btn_transfer_now));
        // The screen finishes only after the save succeeds, so waiting for isFinishing orders the
        // later server reads after the write.
        waitUntil("the saved address", address::isFinishing);
    }

    private static ShoppingAddressListActivity addressList(UserInfoActivity info) {
        // Each call opens a new list activity, so it reloads the addresses from the server.
        click(info, R.id.lin_shipping_address);
        return follow(info, ShoppingAddressListActivity.class);
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        // The token is stored in the inherited field, so serverAddresses can read this buyer's
        // addresses.
        token = registerOnServer("buyer08", "buyer123456", "13800000081");
        HomeActivity home = logIn("buyer08", "buyer123456");
        click(home, R.id.tv_tab_user);
        waitUntil("the user's profile", () -> text(home, R.id.userName).length() > 0);
        click(home, R.id.iv_user);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        ShoppingAddressListActivity list = addressList(info);
        click(list, R.id.tv_add_address);
        AddNewAddressActivity add = follow(list, AddNewAddressActivity.class);
        // Saving with every field empty is refused on the device, starting with the consignee.
        click(add.findViewById(R.id.btn_transfer_now));
        assertEquals("请输入收货人", toast());
        fillAddress(add, "张三", "13800000081", "文三路1号");
        save(add);
        click(list, R.id.tv_add_address);
        AddNewAddressActivity second = follow(list, AddNewAddressActivity.class);
        fillAddress(second, "李四", "13800000082", "文二路2号");
        ((SwitchButton) second.findViewById(R.id.sb_default_measure)).toggle(false);
        save(second);
        assertEquals("[张三 文三路1号, 李四 文二路2号 *]", serverAddresses().toString());

        ShoppingAddressListActivity again = addressList(info);
        RecyclerView rows = again.findViewById(R.id.recycler_address);
        // The new list loads asynchronously, so the test waits for both rows and for the row it is
        // about to tap.
        waitUntil("both addresses", () -> rows.getAdapter().getItemCount() == 2 && find(rows, "张三") != null);
        tap(rows, "张三");
        EditAddressActivity edit = follow(again, EditAddressActivity.class);
        type(edit, R.id.edt_detail_address, "文三路10号");
        ((SwitchButton) edit.findViewById(R.id.sb_default_measure)).toggle(false);
        save(edit);
        assertEquals("[张三 文三路10号 *, 李四 文二路2号]", serverAddresses().toString());

        tap(rows, "李四");
        EditAddressActivity delete = follow(again, EditAddressActivity.class);
        // Deleting goes through the edit screen's delete button and a confirm dialog, and the
        // screen finishes once the server has removed the address.
        click(delete, R.id.tv_delete_address);
        click(dialog().findViewById(R.id.positive));
        waitUntil("the deleted address", delete::isFinishing);
        assertEquals("[张三 文三路10号 *]", serverAddresses().toString());
    }

    @Test
    public void oneShopPaidByBalance() throws Exception {
        buyerWithCart("buyer09", "13800000091", "101", "1011", "2");
        addressOnServer();
        HomeActivity home = cartTab("buyer09", "赣南脐橙");
        click(line(home, "赣南脐橙").findViewById(R.id.iv_select));
        click(home, R.id.btn_order);
        SubmitOrderActivity submit = follow(home, SubmitOrderActivity.class);
        // The default address and the starting balance of 1000.00 load separately, so both are
        // awaited together.
        waitUntil("the address and balance", () -> text(submit, R.id.tv_address_username).equals("张三")
                && text(submit, R.id.tv_show_balance).equals("当前余额:1000.00"));
        // Paying before a payment method is chosen is refused on the device.
        click(submit, R.id.tv_btn_pay);
        assertEquals("还没选择付款方式", toast());
        // Adds a second address straight on the server, so the list opened next has one to choose.
        call("addAddress", Map.of("name", "李四", "mobile", "13800000092", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "addressDetail", "文二路2号"), token);
        click(submit, R.id.lin_set_address);// addresses: one chosen for the order
        ShoppingAddressListActivity choose = follow(submit, ShoppingAddressListActivity.class);
        RecyclerView rows = choose.findViewById(R.id.recycler_address);
        waitUntil("the addresses", () -> find(rows, "李四") != null);
        tap(rows, "李四");
        // Choosing a row returns that address to the order screen and closes the chooser.
        assertEquals("李四 true", text(submit, R.id.tv_address_username) + " " + choose.isFinishing());
        ((SwitchButton) submit.findViewById(R.id.sb_default_measure)).toggle(false);
        // Turning on the balance switch fills the amount with the order total: 2 × 29.90 = 59.80.
        assertEquals("59.80", text(submit, R.id.edit_num));
        click(submit, R.id.tv_btn_pay);
        OrderDetailsActivity order = orderShown(submit);
        assertEquals("待发货", text(order, R.id.tv_order_status));
        assertEquals("订单编号:" + server.orders("buyer09").get(0).orderNo, text(order, R.id.tv_order_no));
        // 1000.00 − 59.80 = 940.20, and the order carries the address chosen for it, not the
        // default.
        assertEquals("940.20", server.balance("buyer09").toPlainString());
        assertTrue(call("getOrderList", Map.of("showType", "0"), token).toString().contains("\"reciveName\":\"李四\""));
        assertEquals("{}", serverCart().toString());
        // The cart tab shows its empty view once it has reloaded after the order.
        waitUntil("the emptied cart", () -> home.findViewById(R.id.rl_no_contant).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twoShopsByPointsAndByWeChat() throws Exception {
        buyerWithCart("buyer10", "13800000101", "101", "1011", "1", "106", "1061", "1");
        addressOnServer();
        HomeActivity home = cartTab("buyer10", "不锈钢保温杯");
        // Selecting all takes in both shops, so checkout goes to the multi-shop order screen with
        // one card per shop.
        click(home, R.id.ll_select_all);
        click(home, R.id.btn_order);
        SubmitListOrderActivity submit = follow(home, SubmitListOrderActivity.class);
        RecyclerView shops = submit.findViewById(R.id.recycler_shop_order_list);
        waitUntil("both shops", () -> shops.getChildCount() == 2 && text(submit, R.id.tv_address_username).equals("张三"));
        View cups = shops.getChildAt(1);// 数码好物: the cup, for 49 points alone
        ((SwitchButton) cups.findViewById(R.id.sb_default_point)).toggle(false);
        assertEquals("49.00", ((TextView) cups.findViewById(R.id.edit_point)).getText().toString());
        click(cups.findViewById(R.id.tv_btn_pay));
        click(dialog().findViewById(R.id.positive));
        // Once the paid shop is gone, only the other shop's card is left, in both the adapter and
        // the laid-out rows.
        waitUntil("the other shop alone", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 1
                && shops.getChildCount() == 1);
        // 151.00 is what the buyer has left after the 49 points spent on the cup.
        assertEquals("151.00", server.points("buyer10").toPlainString());
        click(shops.getChildAt(0).findViewById(R.id.tv_btn_pay));// 鲜果优选, by WeChat, which is not here
        click(dialog().findViewById(R.id.lin_wx_pay));
        click(dialog().findViewById(R.id.positive));
        // The payment request is checked only through the server log, because the payment itself
        // is not completed here.
        waitUntil("the WeChat request", () -> server.log().stream().anyMatch(line -> line.contains(" 方式3 ")));
        // The unpaid order stays in the to-pay list under its shop.
        assertEquals(List.of("鲜果优选 去支付"), toPayTab(home));
        assertEquals(1, server.orders("buyer10").get(1).payStatus);
    }
}
