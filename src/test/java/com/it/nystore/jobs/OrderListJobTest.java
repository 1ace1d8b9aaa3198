package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.OrderDetailsActivity;
import com.it.nystore.ui.order.ShoppingAddressListActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.wiget.EnhanceTabLayout;
import java.util.Map;
import org.junit.Test;

/** J14: the order list's four tabs and what the cards do. */
public class OrderListJobTest extends OrdersTestBase {

    @Test
    public void tabs_address_cancel_payAgain_confirm_delete() throws Exception {
        register();
        call("addAddress", Map.of("name", "李四", "mobile", "13800000909", "postalCode", "", "province", "广东省",
                "city", "深圳市", "area", "南山区", "addressDetail", "科技园8号", "isDefault", "1"), token);
        String toPay = order(202, 109, 1091, "0", false);
        String toShip = order(201, 101, 1011, "29.90", true);
        String toReceive = order(201, 102, 1021, "39.90", true);
        server.shipOrder(toReceive);
        String payAgain = order(202, 104, 1041, "100", false);

        AllOrderListActivity orders = openOrders(0);
        RecyclerView all = shownList(orders);
        waitUntil("all orders", () -> rows(all) == 4);
        TabLayout tabs = ((EnhanceTabLayout) orders.findViewById(R.id.enhance_tab_layout)).getTabLayout();
        int[] perTab = {2, 1, 1};
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getTabAt(tab).select();
            RecyclerView list = shownList(orders);
            int expected = perTab[tab - 1];
            waitUntil("tab " + tab, () -> rows(list) == expected);
        }

        // to pay: a new address for the older order (row 1), then cancel it
        tabs.getTabAt(1).select();
        RecyclerView toPayList = shownList(orders);
        waitUntil("the to-pay tab", () -> rows(toPayList) == 2);
        tap(row(toPayList, 1).findViewById(R.id.tv_edit_address_order));
        ShoppingAddressListActivity addresses = follow(orders, ShoppingAddressListActivity.class);
        RecyclerView addressList = addresses.findViewById(R.id.recycler_address);
        waitUntil("the addresses", () -> addressList.getAdapter().getItemCount() == 1);
        click(row(addressList, 0));
        waitUntil("the new address", () -> reciveAddress(toPay).equals("广东省深圳市南山区科技园8号"));

        tap(row(toPayList, 1).findViewById(R.id.tv_cancle_order));
        confirmDialog();
        waitUntil("the cancel", () -> status(toPay).equals("6"));
        waitUntil("the to-pay tab reloaded", () -> rows(toPayList) == 1);

        // pay again: no way of paying chosen is refused; Alipay (its stand-in cancels) leaves it unpaid
        tap(row(toPayList, 0).findViewById(R.id.tv_payment));
        SubmitOrderActivity submit = follow(orders, SubmitOrderActivity.class);
        waitUntil("the address", () -> !text(submit, R.id.tv_address_detail).isEmpty());
        click(submit, R.id.tv_btn_pay);
        assertEquals("还没选择付款方式", toast());
        click(submit, R.id.lin_alipay_pay);
        click(submit, R.id.tv_btn_pay);
        waitUntil("the order's details", () -> { later(1000); return shadowOf(submit).peekNextStartedActivity() != null; });
        OrderDetailsActivity details = follow(submit, OrderDetailsActivity.class);
        assertEquals("订单编号:" + payAgain, text(details, R.id.tv_order_no));
        assertEquals("1", status(payAgain));
        assertEquals("4", server.orders(USER).stream().filter(o -> o.orderNo.equals(payAgain)).findFirst().get().payType);

        // to receive: confirm the receipt
        tabs.getTabAt(3).select();
        RecyclerView toReceiveList = shownList(orders);
        waitUntil("the to-receive tab", () -> rows(toReceiveList) == 1);
        tap(row(toReceiveList, 0).findViewById(R.id.tv_confirm_receipt));
        confirmDialog();
        waitUntil("the receipt", () -> status(toReceive).equals("7"));

        // all: delete the cancelled order (the oldest, last row)
        tabs.getTabAt(0).select();
        RecyclerView allAgain = shownList(orders);
        waitUntil("all orders again", () -> rows(allAgain) == 4);
        View cancelled = row(allAgain, 3);
        assertEquals("取消订单", text(cancelled, R.id.tv_order_status));
        tap(cancelled.findViewById(R.id.tv_del_order));
        confirmDialog();
        waitUntil("the delete", () -> rows(allAgain) == 3);
        assertEquals("2", status(toShip));
    }

    private String reciveAddress(String orderNo) {
        try {
            JsonObject list = call("getOrderList", Map.of("currentPage", "1", "pageSize", "10", "showType", "0"), token);
            for (com.google.gson.JsonElement order : list.getAsJsonObject("data").getAsJsonArray("userOrderInfoList")) {
                if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return order.getAsJsonObject().get("reciveAddress").getAsString();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return "";
    }
}
