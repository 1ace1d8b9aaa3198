/*
 * Tests the balance and points bill screens. alice is set up on the server with a 25 transfer to
 * bob and two referred users who buy 1 and 2 units of goods 101. The balance history must show the
 * month header with its income and spending, and the spending filter must hide the income rows.
 * The points screen must show the rewards, a dividends tab whose totals add up, and a year picker
 * that moves to a month without dividends.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.NumberPicker;
import com.it.nystore.R;
import com.it.nystore.adapter.RecyclerViewAdapter;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.user.TotalIncomeDetailsActivity;
import com.it.nystore.ui.user.TotalNewHistoricalRevenueActivity;
import java.time.YearMonth;
import org.junit.Test;

/** Income: the month's income and spending of the balance, and the points bills with the month's promotion rewards. */
public class IncomeJobTest extends MoneyJobs {

    @Test
    public void incomeBillsAndPointsBills() throws Exception {
        String token = readyUser("alice", ALICE);
        registerOnServer("bob", "bob123", "13800000012");
        transferOnServer(token, ALICE, "bob", "25");
        // These two purchases produce the reward rows +1.50 and +2.99 checked below.
        referralBuys(ALICE, "dave", "13800000014", 1);
        referralBuys(ALICE, "erin", "13800000015", 2);
        HomeActivity home = mineTab("alice");

        TotalNewHistoricalRevenueActivity history = open(home, R.id.lin_hostory_income, TotalNewHistoricalRevenueActivity.class);
        View bills = history.findViewById(R.id.loadrecylerview);
        waitUntil("the month's bills", () -> shows(bills, "转账给bob"));
        assertTrue(shows(bills, "-25.00") && shows(bills, "注册赠送") && shows(bills, "+1000.00"));
        // The first group's header is the current year-month, then income 1000.00 and spending
        // 25.00.
        assertEquals(YearMonth.now() + "   收入: ¥1000.00   支出: ¥25.00", ((RecyclerViewAdapter) ((androidx.recyclerview.widget.RecyclerView) bills).getAdapter()).getGroupName(0));
        assertEquals("1000.00", text(history, R.id.tv_total_revenue));
        assertEquals("25.00", text(history, R.id.tv_total_expenditure));
        click(history, R.id.tv_expenditure);
        waitUntil("the spending only", () -> !shows(bills, "注册赠送"));
        assertTrue(shows(bills, "转账给bob"));

        TotalIncomeDetailsActivity points = open(home, R.id.lin_promotion_income, TotalIncomeDetailsActivity.class);
        // 204.49 is 200.00 plus the two rewards 1.50 and 2.99.
        assertEquals("204.49", text(points, R.id.tv_available_credit));
        View rows = points.findViewById(R.id.all_orderlist_loadrecylerview);
        waitUntil("the points bills", () -> shows(rows, "推广奖励"));
        assertTrue(shows(rows, "+1.50") && shows(rows, "+200.00"));
        assertEquals("204.49", text(points, R.id.tv_promotion_income));

        click(points, R.id.tv_equity_dividends);
        View screen = points.findViewById(android.R.id.content);
        waitUntil("the month's dividends", () -> shows(screen, "+2.99"));
        assertTrue(shows(screen, "+1.50") && !shows(screen, "注册赠送"));
        // 4.49 is 1.50 + 2.99; the 200.00 row is not counted on this tab.
        assertEquals("4.49", text(points, R.id.tv_total_equity_incomes));
        click(points, R.id.tv_screen);
        NumberPicker year = (NumberPicker) find(dialogView(), view -> view instanceof NumberPicker);
        // setValue alone does not call the change listener, so the next line calls it with the old
        // and new year.
        year.setValue(year.getValue() - 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 1, year.getValue());
        tapText(dialogView(), "确定");
        // The same month of last year has no dividends, so the total drops to 0.00.
        waitUntil("last year's month, without dividends", () -> text(points, R.id.tv_total_equity_incomes).equals("0.00"));
        assertFalse(shows(screen, "+2.99"));
    }
}
