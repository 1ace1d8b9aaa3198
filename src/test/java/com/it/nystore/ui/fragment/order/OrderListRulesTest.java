/*
 * Checks how the order lists page their data and how they reload. A list loads ten orders per
 * page, and scrolling to the end adds the next page. Confirming a receipt from a row reloads that
 * list from page one, and a tab that is shown again loads afresh. The twelve shipped orders are
 * kept newest first so that row indices match the lists.
 */
package com.it.nystore.ui.fragment.order;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.OrdersTestBase;
import com.it.nystore.ui.order.AllOrderListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The order lists' paging, and their reload after an action. */
public class OrderListRulesTest extends OrdersTestBase {

    @Test
    public void reloadAfterAnAction_startsAgainAtPageOne() throws Exception {
        register();
        List<String> shipped = new ArrayList<>();
        // Twelve shipped orders make a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            String orderNo = order(201, 101, 1011, "29.90", true);
            server.shipOrder(orderNo);
            // Inserting at index 0 keeps the newest first.
            shipped.add(0, orderNo); // newest first, as the lists show them
        }
        AllOrderListActivity orders = openOrders(3);
        RecyclerView toReceive = shownList(orders);
        // The list at index 3 holds the shipped orders.
        waitUntil("page 1", () -> rows(toReceive) == 10);
        scrollToEnd(toReceive);
        waitUntil("page 2", () -> rows(toReceive) == 12);

        // Confirming the first row's receipt, the newest order, makes the server set its status to
        // "7".
        click(row(toReceive, 0).findViewById(R.id.tv_confirm_receipt));
        confirmDialog();
        waitUntil("the receipt", () -> status(shipped.get(0)).equals("7"));
        // The reload shows a page-one count of 10, not the 12 rows already loaded or the 11 orders
        // still waiting.
        waitUntil("page 1 again", () -> rows(toReceive) == 10);

        RecyclerView all = tab(orders, 0);
        waitUntil("all, page 1", () -> rows(all) == 10);
        scrollToEnd(all);
        waitUntil("all, page 2", () -> rows(all) == 12);
        // Row 1 of the all list is the second newest order, since the all list still shows the
        // first one too.
        click(row(all, 1).findViewById(R.id.tv_confirm_receipt));
        confirmDialog();
        waitUntil("the second receipt", () -> status(shipped.get(1)).equals("7"));
        waitUntil("all, page 1 again", () -> rows(all) == 10);

        // a page shown again loads afresh
        scrollToEnd(all);
        waitUntil("all, page 2 again", () -> rows(all) == 12);
        // Switching away and back drops the loaded second page.
        tab(orders, 1);
        tab(orders, 0);
        waitUntil("all, shown again", () -> rows(all) == 10);
    }
}
