/*
 * Checks the month paging of the income bills. Each pull-up adds one older month, up to five
 * months back (six in all), and then adds nothing. Switching to the income tab starts again from
 * this month. A month picked in the filter dialog shows alone and pull-up adds nothing to it.
 * Months are read from the adapter's group names.
 */
package com.it.nystore.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.adapter.RecyclerViewAdapter;
import com.it.nystore.jobs.MoneyJobs;
import com.it.nystore.ui.HomeActivity;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The month paging of the income bills (TotalNewHistoricalRevenueActivity). */
public class IncomeRulesTest extends MoneyJobs {

    @Test
    public void pullingUpStepsBackFiveMonthsAtMost() throws Exception {
        registerOnServer("alice", "alice123", ALICE);
        HomeActivity home = mineTab("alice");
        TotalNewHistoricalRevenueActivity history = open(home, R.id.lin_hostory_income, TotalNewHistoricalRevenueActivity.class);
        RecyclerView list = history.findViewById(R.id.loadrecylerview);
        // At first only this month's group is shown.
        waitUntil("this month's bills", () -> months(list).size() == 1);

        List<String> expected = new ArrayList<>();
        // This month and the five before it, oldest last.
        for (int i = 0; i <= 5; i++) {
            expected.add(YearMonth.now().minusMonths(i).toString());
        }
        for (int i = 1; i <= 5; i++) {
            int shown = i;
            pullUp(list);
            waitUntil("month " + i + " back", () -> months(list).size() == shown + 1);
        }
        assertEquals(expected, months(list));
        // The last record row is two before the end because the footer is last; the oldest month
        // has no bills, so its group shows zero income and spending.
        assertEquals(expected.get(5) + "   收入: ¥0.00    支出: ¥0.00", group(list, list.getAdapter().getItemCount() - 2));
        // A sixth pull-up adds no month.
        pullUp(list);
        idle();
        assertEquals(6, months(list).size());

        // Switching to the income tab starts again from this month.
        click(history, R.id.tv_profit);
        waitUntil("this month's income again", () -> months(list).size() == 1);
        pullUp(list);
        waitUntil("a month back again", () -> months(list).equals(expected.subList(0, 2)));

        // a month picked shows alone, and pulling up then loads nothing older
        click(history, R.id.tv_screen);
        NumberPicker year = (NumberPicker) find(dialogView(), view -> view instanceof NumberPicker);
        int last = year.getValue() - 1;
        year.setValue(last);
        // NumberPicker.setValue does not call the change listener, so it is called by hand to move
        // the dialog back one year.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, last + 1, last);
        tapText(dialogView(), "确定");
        // The dialog keeps the month and moves back one year.
        String picked = YearMonth.now().minusYears(1).toString();
        waitUntil("the picked month", () -> months(list).equals(List.of(picked)));
        // A picked month loads nothing older when pulled up.
        pullUp(list);
        idle();
        assertEquals(List.of(picked), months(list));
    }

    private static String group(RecyclerView list, int position) {
        return ((RecyclerViewAdapter) list.getAdapter()).getGroupName(position);
    }

    /** The months of the groups shown, in order. */
    private static List<String> months(RecyclerView list) {
        List<String> months = new ArrayList<>();
        if (list.getAdapter() == null) {
            return months;
        }
        // The footer row is skipped: its group name is null and the substring would throw.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            // The first seven characters of a group name are its month (yyyy-MM); several rows of
            // one month count once.
            String month = group(list, i).substring(0, 7);
            if (!months.contains(month)) {
                months.add(month);
            }
        }
        return months;
    }
}
