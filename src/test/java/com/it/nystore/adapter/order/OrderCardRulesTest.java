/*
 * Makes orders in eight states through the server's API and its server-side steps, opens the order
 * list and checks each card's type, texts and buttons. The second test fills the list past one
 * screen so rows get reused, and checks that the pay button, hidden on an old row, shows again on
 * the newest.
 */
package com.it.nystore.adapter.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.OrdersTestBase;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.RetrunBackMoneyActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The card an order gets in the order list by its status, and what the card offers. */
public class OrderCardRulesTest extends OrdersTestBase {

    @Test
    public void cardByStatus() throws Exception {
        register();
        // Orders are made oldest first and the list shows them newest first, so this cancelled one
        // ends as row 7 and the last one made as row 0.
        String cancelled = order(202, 109, 1091, "0", false);
        call("userCancelOrder", Map.of("orderNo", cancelled), token);
        refund(false);
        refund(true);
        String returning = order(201, 101, 1011, "29.90", true);
        call("applyAfterSale", Map.of("orderNo", returning, "backType", "1", "reason", "不想要了"), token);
        String received = order(201, 101, 1011, "29.90", true);
        server.shipOrder(received);
        call("confirmReceipt", Map.of("orderNo", received), token);
        String shipped = order(201, 101, 1011, "29.90", true);
        server.shipOrder(shipped);
        order(201, 101, 1011, "29.90", true);
        // The last order made, left unpaid; it becomes row 0.
        order(201, "20", "10", false, 103, 1031);

        AllOrderListActivity orders = openOrders(0);
        RecyclerView list = shownList(orders);
        // The list fills only when the server's reply arrives, so the row count is polled.
        waitUntil("the orders", () -> rows(list) == 8);
        RecyclerView.Adapter<?> cards = list.getAdapter();
        // Expected type of each row, newest order first; the four closed orders all share
        // TYPE_TUIKUAN.
        int[] types = {AllOrderListAdapter.TYPE_FUKUAN, AllOrderListAdapter.TYPE_FAHUO, AllOrderListAdapter.TYPE_SHOUHUO,
                AllOrderListAdapter.TYPE_ALL, AllOrderListAdapter.TYPE_TUIKUAN, AllOrderListAdapter.TYPE_TUIKUAN,
                AllOrderListAdapter.TYPE_TUIKUAN, AllOrderListAdapter.TYPE_TUIKUAN};
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], cards.getItemViewType(i));
        }
        View unpaid = row(list, 0); // 1: pay, with what the balance and points already took
        assertEquals("¥ 29.00", text(unpaid, R.id.tv_shop_subtotal_value));
        assertEquals("积分:10.00,余额:¥ 20.00", ((android.widget.TextView) own(unpaid, R.id.tv_shop_price_jifen)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_apply_for_after_sale).getVisibility()); // 2
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_confirm_receipt).getVisibility()); // 3
        View done = row(list, 3); // 7: its tracking
        assertEquals("查看物流", text(done, R.id.tv_edit_address_order));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_edit_address_order).getVisibility());
        // Per closed card: its status text, then whether the delete and the after-sale buttons
        // show.
        String[][] closed = {{"退款/退货", "gone", "visible"}, {"退款/退货完成", "visible", "gone"},
                {"退款/退货失败", "gone", "gone"}, {"取消订单", "visible", "gone"}};
        // Rows 4 to 7 are the returning, approved, refused and cancelled orders, in that order.
        for (int i = 0; i < closed.length; i++) {
            View card = row(list, 4 + i);
            assertEquals(closed[i][0], text(card, R.id.tv_order_status));
            assertEquals(closed[i][0], closed[i][1], shown(card.findViewById(R.id.tv_del_order)));
            assertEquals(closed[i][0], closed[i][2], shown(card.findViewById(R.id.tv_apply_for_after_sale)));
        }
        // On the returning order the after-sale button leads to the progress screen for that order
        // number.
        click(row(list, 4).findViewById(R.id.tv_apply_for_after_sale)); // 查看进度
        RetrunBackMoneyActivity progress = follow(orders, RetrunBackMoneyActivity.class);
        assertEquals("订单编号:" + returning, text(progress, R.id.tv_order_no));
    }

    @Test
    public void aPayableCardShowsPayInARowLastUsedByAnotherPayment() throws Exception {
        register();
        Map<String, ?> shop = Map.of("shopId", 201, "reciveName", "张三", "recivePhone", "13800000808", "reciveAddress",
                "江西省赣州市章贡区红旗大道1号", "list", List.of(Map.of("goodsId", 101, "goodsNumber", 1, "specifications", "{\"id\":\"1011\"}")));
        // Made with payType 6, before the one order below, so these nine are the older rows.
        for (int i = 0; i < 9; i++) { // to be paid through the aggregate payment: no pay button
            call("orderGenerate", Map.of("payType", "6", "listData", List.of(shop)), token);
        }
        order(201, 101, 1011, "0", false);
        RecyclerView list = shownList(openOrders(1));
        waitUntil("the orders", () -> rows(list) == 10);
        // Row 9 is the oldest order and is bound only after scrolling down.
        scrollToEnd(list);
        assertEquals(View.GONE, row(list, 9).findViewById(R.id.tv_payment).getVisibility());
        list.scrollBy(0, -100000); // and back up to the newest, its row now one the others used
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_payment).getVisibility());
    }

    private void refund(boolean approve) throws Exception {
        // Each refund case gets its own paid order, then an after-sale request that the server
        // approves or refuses.
        String orderNo = order(201, 101, 1011, "29.90", true);
        call("applyAfterSale", Map.of("orderNo", orderNo, "backType", "1", "reason", "不想要了"), token);
        server.decideAfterSale(orderNo, approve);
    }

    /** The card's own view with that id, not one of its goods rows'. */
    private static View own(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // The search does not enter nested RecyclerViews, whose goods rows carry views with the
        // same ids; the first match in depth-first order wins.
        if (view instanceof android.view.ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = own(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String shown(View view) {
        // INVISIBLE also reads as gone here: only VISIBLE counts as shown.
        return view.getVisibility() == View.VISIBLE ? "visible" : "gone";
    }
}
