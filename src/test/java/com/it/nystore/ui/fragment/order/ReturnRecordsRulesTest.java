/*
 * Checks the return records list. It shows ten records a page, its footer row hides once the last
 * page is in, and each record shows the cash and the balance it gives back. Eleven orders are
 * refunded through applyAfterSale, the newest holding two goods, and the list is opened from the
 * mine tab's badge.
 */
package com.it.nystore.ui.fragment.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.OrdersTestBase;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.ReturnMoneyActivity;
import java.util.Map;
import org.junit.Test;

/** The return records: their pages, and the balance a record gives back. */
public class ReturnRecordsRulesTest extends OrdersTestBase {

    @Test
    public void pagesEndWithTheLast_andABalanceIsSummedOverTheGoods() throws Exception {
        register();
        // Ten single-goods refunds plus one more make 11 records, and so a second page of one.
        for (int i = 0; i < 10; i++) {
            applyRefund(order(201, 101, 1011, "29.90", true));
        }
        // Newest, so it is row 0: 29.90 + 39.90 = 69.80.
        applyRefund(order(201, "69.80", "0", true, 101, 1011, 102, 1021)); // newest: two goods, 29.90 + 39.90
        HomeActivity home = mine();
        click(home, R.id.badge_reback_money_icon);
        ReturnMoneyActivity records = follow(home, ReturnMoneyActivity.class);
        RecyclerView list = records.findViewById(R.id.all_orderlist_loadrecylerview);
        waitUntil("page 1", () -> rows(list) == 10);
        // The balance is the sum over the order's goods, with no cash.
        assertEquals("退款金额:现金:¥ 0.00,余额:69.80", text(row(list, 0), R.id.tv_reback_money_counts));
        // While more pages remain, the last adapter item (the footer) is visible.
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        scrollToEnd(list);
        waitUntil("page 2", () -> rows(list) == 11);
        // Gone once the last page has loaded.
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    private void applyRefund(String orderNo) throws Exception {
        // backType "1" with empty explain and picUrl files one refund for the whole order.
        call("applyAfterSale", Map.of("orderNo", orderNo, "backType", "1", "reason", "不想要了", "explain", "", "picUrl", ""), token);
    }

    private static View footer(RecyclerView list) {
        // The footer is the last adapter item.
        return row(list, list.getAdapter().getItemCount() - 1);
    }
}
