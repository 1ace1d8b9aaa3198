/*
 * Checks that a review and an after-sale application each take at most four pictures. The picture
 * selector's limit is read from PictureSelectionConfig, and the pictures a grid holds are counted
 * through its adapter. One received order is made for the review and one plain order for the
 * after-sale screen. Once a grid is full, tapping its last cell previews the pictures instead of
 * picking more.
 */
package com.it.nystore.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.jobs.OrdersTestBase;
import com.luck.picture.lib.config.PictureSelectionConfig;
import java.util.Map;
import org.junit.Test;

/** A review and an after-sale application take at most four pictures. */
public class PictureLimitRulesTest extends OrdersTestBase {

    @Test
    public void atMostFourPictures() throws Exception {
        register();
        // This order is shipped and its receipt confirmed, so its goods can be reviewed.
        String received = order(202, 109, 1091, "89.00", true);
        server.shipOrder(received);
        call("confirmReceipt", Map.of("orderNo", received), token);
        order(201, 101, 1011, "29.90", true);
        AllOrderListActivity orders = openOrders(0);
        RecyclerView list = shownList(orders);
        // Both orders must be shown before a row is tapped.
        waitUntil("the orders", () -> rows(list) == 2);

        // the review: three, then the one left, then the last cell previews
        click(row(list, 1));
        // Row 1 is the received order, placed first; the later order is row 0.
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        RecyclerView goods = details.findViewById(R.id.recycler_goods);
        waitUntil("the goods", () -> goods.getAdapter() != null);
        click(row(goods, 0).findViewById(R.id.tv_evaluate));
        EvaluateActivity evaluate = follow(details, EvaluateActivity.class);
        GridView grid = evaluate.findViewById(R.id.gridView);
        tapCell(grid, 0);
        // With no picture yet the selector allows all four.
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(evaluate, picture("a"), picture("b"), picture("c"));
        waitUntil("three uploads", () -> pictures(grid) == 3);
        tapCell(grid, 3);
        // After three pictures the selector allows only what is left: 4 - 3 = 1.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(evaluate, picture("d"));
        waitUntil("the fourth upload", () -> pictures(grid) == 4);
        tapCell(grid, 3);
        // With four pictures the last cell no longer picks but opens the preview.
        assertEquals(PlusImageActivity.class.getName(), shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName());

        // the after-sale vouchers: four at once, then no more
        click(row(list, 0).findViewById(R.id.tv_apply_for_after_sale));
        ApplyForAfterSaleActivity apply = follow(orders, ApplyForAfterSaleActivity.class);
        // The refund type has to be chosen before vouchers can be uploaded.
        click(apply, R.id.lin_retrun_money);
        click(apply, R.id.lin_upload_voucher_tips);
        // No voucher yet, so all four are allowed.
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(apply, picture("e"), picture("f"), picture("g"), picture("h"));
        GridView vouchers = apply.findViewById(R.id.gridView);
        waitUntil("four uploads", () -> pictures(vouchers) == 4);
        Intent last = shadowOf(apply).peekNextStartedActivity();
        click(apply, R.id.lin_upload_voucher_tips);
        // With four vouchers the upload tap starts nothing new: the next started activity is still
        // the one from the last pick.
        assertSame(last, shadowOf(apply).peekNextStartedActivity());
        tapCell(vouchers, 3);
        assertEquals(PlusImageActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    /** The pictures a grid holds (its cells but the add tile). */
    private static int pictures(GridView grid) {
        // Counts by asking for items until the adapter throws; with three pictures getItem(0) to
        // getItem(2) succeed, getItem(3) throws, and 3 is returned.
        int count = 0;
        try {
            while (true) {
                grid.getAdapter().getItem(count);
                count++;
            }
        } catch (IndexOutOfBoundsException e) {
            return count;
        }
    }
}
