/*
 * Runs the order screens end to end against the test server, one scenario per test. Orders are
 * placed over the API with order, the app is entered through the mine tab, and each step taps real
 * views. The test then waits until the UI or the server state matches, reading the server through
 * status, server.orders or reciveAddress. Every test calls register first, because it sets the
 * token that order and call need. Row positions assume each list shows the newest order first, so
 * the order of the order calls decides which row each step taps.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.adapter.order.AllOrderListAdapter;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.ui.order.ApplyForAfterSaleActivity;
import com.it.nystore.ui.order.EvaluateActivity;
import com.it.nystore.ui.order.LogisticsInformationActivity;
import com.it.nystore.ui.order.OrderDetailsActivity;
import com.it.nystore.ui.order.PlusImageActivity;
import com.it.nystore.ui.order.RetrunBackMoneyActivity;
import com.it.nystore.ui.order.ReturnMoneyActivity;
import com.it.nystore.ui.order.ShoppingAddressListActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The order jobs, from the mine tab against the server. */
public class OrdersJobsTest extends OrdersTestBase {

    /** Order list: the four tabs; a new address, cancel and pay again on to-pay cards, confirm receipt, delete. */
    @Test
    public void tabs_address_cancel_payAgain_confirm_delete() throws Exception {
        // The address is added over the API, so the address list opened later has exactly one
        // entry to tap.
        register();
        call("addAddress", Map.of("name", "李四", "mobile", "13800000909", "postalCode", "", "province", "广东省",
                "city", "深圳市", "area", "南山区", "addressDetail", "科技园8号", "isDefault", "1"), token);
        // The four orders are placed in this order. With the newest first, the to-pay tab shows
        // payAgain at row 0 and toPay at row 1, and the all tab shows toPay last, at row 3. Only
        // the second and third orders are paid and only the third is shipped, which leaves one row
        // each on the to-ship and to-receive tabs.
        String toPay = order(202, 109, 1091, "0", false);
        String toShip = order(201, 101, 1011, "29.90", true);
        String toReceive = order(201, 102, 1021, "39.90", true);
        server.shipOrder(toReceive);
        String payAgain = order(202, 104, 1041, "100", false);

        // rows leaves out the footer, so 4 means all four orders are listed.
        AllOrderListActivity orders = openOrders(0);
        RecyclerView all = shownList(orders);
        waitUntil("all orders", () -> rows(all) == 4);
        RecyclerView toShipList = tab(orders, 2);
        waitUntil("the to-ship tab", () -> rows(toShipList) == 1);

        // to pay: a new address for the older order (row 1), then cancel it
        RecyclerView toPayList = tab(orders, 1);
        waitUntil("the to-pay tab", () -> rows(toPayList) == 2);
        // A one-element array lets the anonymous observer count reloads while the captured
        // variable stays effectively final for the waitUntil lambda.
        int[] reloads = {0};
        // The observer is registered before the address change, so a count above zero shows the
        // to-pay list reloaded after it.
        toPayList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        // The edit-address button of row 1 belongs to toPay. Tapping the only address assigns it
        // to that order, and on the server its parts are joined with no separators.
        click(row(toPayList, 1).findViewById(R.id.tv_edit_address_order));
        ShoppingAddressListActivity addresses = follow(orders, ShoppingAddressListActivity.class);
        RecyclerView addressList = addresses.findViewById(R.id.recycler_address);
        waitUntil("the addresses", () -> addressList.getAdapter().getItemCount() == 1);
        click(row(addressList, 0));
        waitUntil("the new address", () -> reciveAddress(toPay).equals("广东省深圳市南山区科技园8号"));
        waitUntil("the to-pay tab reloaded after it", () -> reloads[0] > 0); // or that reload may land after the next

        // Once the cancel is confirmed, the server status must become "6" and the tab drops to one
        // row, which leaves payAgain at row 0 for the next step.
        click(row(toPayList, 1).findViewById(R.id.tv_cancle_order));
        confirmDialog();
        waitUntil("the cancel", () -> status(toPay).equals("6"));
        waitUntil("the to-pay tab reloaded", () -> rows(toPayList) == 1);

        // pay again: no way of paying chosen is refused; Alipay (its stand-in cancels) leaves it unpaid
        click(row(toPayList, 0).findViewById(R.id.tv_payment));
        // The address must load before pay is tapped. With no way of paying chosen, the tap only
        // shows a toast and starts nothing.
        SubmitOrderActivity submit = follow(orders, SubmitOrderActivity.class);
        waitUntil("the address", () -> !text(submit, R.id.tv_address_detail).isEmpty());
        click(submit, R.id.tv_btn_pay);
        assertEquals("还没选择付款方式", toast());
        click(submit, R.id.lin_alipay_pay);
        click(submit, R.id.tv_btn_pay);
        // later(1000) lets real time pass on each check, because the details screen starts only
        // after the payment round trip. peek leaves the intent queued for follow.
        waitUntil("the order's details", () -> { later(1000); return shadowOf(submit).peekNextStartedActivity() != null; });
        OrderDetailsActivity details = follow(submit, OrderDetailsActivity.class);
        assertEquals("订单编号:" + payAgain, text(details, R.id.tv_order_no));
        // After the Alipay attempt the order stays at status "1" and the server records payType
        // "4". Index 3 picks payAgain, the fourth order placed, so the test relies on
        // server.orders keeping placement order.
        assertEquals("1", status(payAgain));
        assertEquals("4", server.orders(USER).get(3).payType);

        // to receive: confirm the receipt
        RecyclerView toReceiveList = tab(orders, 3);
        // Only toReceive was shipped, so this tab has one row, and confirming its receipt should
        // move it to status "7".
        waitUntil("the to-receive tab", () -> rows(toReceiveList) == 1);
        click(row(toReceiveList, 0).findViewById(R.id.tv_confirm_receipt));
        confirmDialog();
        waitUntil("the receipt", () -> status(toReceive).equals("7"));

        // all: delete the cancelled order (the oldest, last row)
        RecyclerView allAgain = tab(orders, 0);
        // Waiting on the view type as well as the count makes sure the refreshed data has the
        // cancelled order at row 3, drawn with the TYPE_TUIKUAN layout, before its views are read.
        waitUntil("all orders again", () -> rows(allAgain) == 4 && allAgain.getAdapter().getItemViewType(3) == AllOrderListAdapter.TYPE_TUIKUAN);
        View cancelled = row(allAgain, 3);
        assertEquals("取消订单", text(cancelled, R.id.tv_order_status));
        click(cancelled.findViewById(R.id.tv_del_order));
        confirmDialog();
        // Deleting leaves three rows. toShip still at "2" shows that the cancel, pay and receipt
        // steps left the paid but unshipped order alone.
        waitUntil("the delete", () -> rows(allAgain) == 3);
        assertEquals("2", status(toShip));
    }

    /** Order details and logistics: the details of a shipped order and its tracking, from the to-receive tab. */
    @Test
    public void details_logistics() throws Exception {
        // There is a single paid and shipped order, so openOrders(3) lands on the to-receive tab
        // with one row, and server.orders(USER).get(0) is this order.
        register();
        String shipped = order(201, 103, 1031, "59.00", true);
        server.shipOrder(shipped);
        AllOrderListActivity orders = openOrders(3);
        RecyclerView list = shownList(orders);
        waitUntil("the to-receive tab", () -> rows(list) == 1);

        click(row(list, 0));
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        assertEquals("待收货", text(details, R.id.tv_order_status));
        assertEquals("订单编号:" + shipped, text(details, R.id.tv_order_no));
        // The balance of "59.00" used to pay shows with a minus sign. The goods line shows its own
        // price in points. The review button is invisible because the order has not been received
        // yet.
        assertEquals("-¥59.00", text(details, R.id.tv_order_integral));
        RecyclerView goods = details.findViewById(R.id.recycler_goods);
        waitUntil("the goods", () -> goods.getAdapter() != null);
        View line = row(goods, 0);
        assertEquals("五常有机大米", text(line, R.id.tv_shop_name));
        assertEquals("10.00积分", text(line, R.id.tv_shop_price_jifen));
        assertEquals(View.INVISIBLE, line.findViewById(R.id.tv_evaluate).getVisibility());

        // The logistics button sits on the same list row, and follow reads the screen it starts
        // from the orders activity.
        click(row(list, 0).findViewById(R.id.tv_view_logistics));
        LogisticsInformationActivity logistics = follow(orders, LogisticsInformationActivity.class);
        String trackNo = server.orders(USER).get(0).trackNo;
        assertEquals("运单编号:" + trackNo, text(logistics, R.id.tv_track_no));
        RecyclerView traces = logistics.findViewById(R.id.recycler_logistics);
        // Two traces are expected: the first begins with the pick-up text and the second contains
        // the waybill number. Once traces exist, the empty view must be gone.
        waitUntil("the traces", () -> traces.getAdapter().getItemCount() == 2);
        assertTrue(text(row(traces, 0), R.id.tv_info).startsWith("快件已揽收"));
        assertTrue(text(row(traces, 1), R.id.tv_info).contains(trackNo));
        assertEquals(View.GONE, logistics.findViewById(R.id.tv_empty).getVisibility());
    }

    /** Review: a received order's goods is reviewed with pictures, two of them removed in the preview after a swipe. */
    @Test
    public void review_withPictures() throws Exception {
        // The order is shipped and then its receipt is confirmed over the API, so the details
        // screen opens at the finished state, where the goods line offers a review.
        register();
        String received = order(202, 109, 1091, "89.00", true);
        server.shipOrder(received);
        call("confirmReceipt", Map.of("orderNo", received), token);
        AllOrderListActivity orders = openOrders(0);
        RecyclerView list = shownList(orders);
        waitUntil("the orders", () -> rows(list) == 1);
        click(row(list, 0));
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        assertEquals("交易完成", text(details, R.id.tv_order_status));
        RecyclerView goods = details.findViewById(R.id.recycler_goods);
        waitUntil("the goods", () -> goods.getAdapter() != null);
        click(row(goods, 0).findViewById(R.id.tv_evaluate));
        EvaluateActivity evaluate = follow(details, EvaluateActivity.class);

        // Releasing with no text only shows a toast and keeps the screen open.
        click(evaluate, R.id.btn_confirm_release);
        assertEquals("还没填写评价内容", toast());
        typeInto(evaluate.findViewById(R.id.edit_msg), "充电很快，做工不错");

        GridView grid = evaluate.findViewById(R.id.gridView);
        // Tapping cell 0 of the empty grid opens the picker. After three uploads the grid counts
        // 4, one more than the pictures, just as it later counts 2 with one picture left.
        tapCell(grid, 0);
        pick(evaluate, picture("a"), picture("b"), picture("c"));
        waitUntil("three uploads", () -> grid.getAdapter().getCount() == 4);
        // With pictures present, cell 0 opens the preview for a result. followForResult only
        // peeks, so handBack can later take the same request.
        tapCell(grid, 0);
        PlusImageActivity preview = followForResult(evaluate, PlusImageActivity.class);
        assertEquals("1/3", text(preview, R.id.tv_title));
        ((ViewPager) preview.findViewById(R.id.vp_img)).setCurrentItem(2);
        // Starting on the third of three, the first delete leaves two with the second shown
        // ("2/2"), and the second delete leaves "1/1". Only the first picture is kept.
        click(preview, R.id.tv_delete);
        confirmDialog();
        assertEquals("2/2", text(preview, R.id.tv_title));
        click(preview, R.id.tv_delete);
        confirmDialog();
        assertEquals("1/1", text(preview, R.id.tv_title));
        click(preview, R.id.iv_back);
        // handBack delivers the preview's result through a Parcel to the review screen, which then
        // shows one picture plus the extra cell.
        handBack(evaluate, preview);
        assertEquals(2, grid.getAdapter().getCount());
        // The kept item is a file path. After release, its bytes must equal what the server stored
        // for the single URL in the comment's picUrls.
        String kept = (String) grid.getAdapter().getItem(0);

        click(evaluate, R.id.btn_confirm_release);
        waitUntil("the comment", () -> evaluate.isFinishing());
        assertEquals("评论成功", toast());
        // findCommentList is called without a token, and index 0 of the list is taken as this
        // comment.
        JsonObject comments = call("findCommentList", Map.of("goodsId", "109", "currentPage", "1", "pageSize", "10"), null);
        JsonObject comment = comments.getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("充电很快，做工不错", comment.get("content").getAsString());
        String[] pictures = comment.get("picUrls").getAsString().split(",");
        assertEquals(1, pictures.length);
        assertArrayEquals(Files.readAllBytes(Paths.get(kept)), server.upload(pictures[0]));
    }

    /** After-sale: a return is applied for, followed in the return records, sent back and refunded. */
    @Test
    public void afterSale_return() throws Exception {
        // One paid, unshipped order bought with 29.90 of balance and no cash. That is why the
        // apply screen shows ¥0.00 and the record later shows cash 0.00 and balance 29.90.
        register();
        String paid = order(201, 101, 1011, "29.90", true);
        HomeActivity home = mine();
        // This badge opens the order list on the page that holds the paid, unshipped order.
        click(home, R.id.badge_be_received);
        AllOrderListActivity orders = follow(home, AllOrderListActivity.class);
        RecyclerView toShip = shownList(orders);
        waitUntil("the to-ship tab", () -> rows(toShip) == 1);
        click(row(toShip, 0).findViewById(R.id.tv_apply_for_after_sale));
        ApplyForAfterSaleActivity apply = follow(orders, ApplyForAfterSaleActivity.class);
        assertEquals("¥0.00", text(apply, R.id.tv_reback_money_count));
        // Choosing the goods-return option changes the title. Submitting before a reason is chosen
        // only shows a toast.
        click(apply, R.id.lin_retrun_money_shop);
        assertEquals("退货退款", text(apply, R.id.tv_title));
        click(apply, R.id.btn_submit);
        assertEquals("请选择退款原因", toast());
        // The reason picker is an AlertDialog list. Clicking position 2 picks its third entry, and
        // the label shows it once idle runs the click.
        click(apply, R.id.lin_retrun_money_reason);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("质量问题", text(apply, R.id.tv_reback_money_reason));
        type(apply, R.id.edit_reback_money_explain, "耳机左边没有声音");
        click(apply, R.id.btn_submit);
        waitUntil("the application", () -> apply.isFinishing());
        // Applying moves the order to status "5" and takes it off the to-ship tab, whose list
        // reloads in the orders screen that is still open.
        assertEquals("5", status(paid));
        waitUntil("the to-ship tab reloaded", () -> rows(toShip) == 0);

        // Each badge tap opens a fresh records screen, so the list is read again after every
        // server decision.
        click(home, R.id.badge_reback_money_icon);
        ReturnMoneyActivity records = follow(home, ReturnMoneyActivity.class);
        RecyclerView recordList = records.findViewById(R.id.all_orderlist_loadrecylerview);
        waitUntil("the return records", () -> rows(recordList) == 1);
        View record = row(recordList, 0);
        assertEquals("申请状态:提交申请", text(record, R.id.tv_apply_time));
        assertEquals("退款金额:现金:¥ 0.00,余额:29.90", text(record, R.id.tv_reback_money_counts));
        click(record.findViewById(R.id.tv_apply_for_after_sale));
        RetrunBackMoneyActivity progress = follow(records, RetrunBackMoneyActivity.class);
        waitUntil("the progress", () -> text(progress, R.id.tv_status).equals("退款/退货处理中"));
        click(row(progress.findViewById(R.id.recycler_goods), 0).findViewById(R.id.btn_view_order));
        assertEquals("退款/退货", text(follow(progress, OrderDetailsActivity.class), R.id.tv_order_status));

        assertTrue(server.decideAfterSale(paid, true)); // the shop accepts the return: send the goods back
        click(home, R.id.badge_reback_money_icon);
        ReturnMoneyActivity accepted = follow(home, ReturnMoneyActivity.class);
        RecyclerView acceptedList = accepted.findViewById(R.id.all_orderlist_loadrecylerview);
        waitUntil("the accepted record", () -> rows(acceptedList) == 1);
        View send = row(acceptedList, 0).findViewById(R.id.tv_apply_for_after_sale);
        assertEquals("填写物流信息", ((TextView) send).getText().toString());
        click(send);
        // The dialog's negtive button submits. With an empty number only a toast shows and the
        // dialog stays open. With a number the dialog closes and the record's button changes to
        // view details.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.negtive));
        assertEquals("您输入的物流单号有误", toast());
        ((EditText) dialog.findViewById(R.id.edt_input_name)).setText("YT1234567890");
        click(dialog.findViewById(R.id.negtive));
        waitUntil("the tracking number", () -> !dialog.isShowing());
        assertEquals("添加成功", toast());
        waitUntil("the record reloaded", () -> text(row(acceptedList, 0), R.id.tv_apply_for_after_sale).equals("查看详情"));

        assertTrue(server.decideAfterSale(paid, true)); // the goods are back: refunded
        click(home, R.id.badge_reback_money_icon);
        ReturnMoneyActivity refunded = follow(home, ReturnMoneyActivity.class);
        RecyclerView refundedList = refunded.findViewById(R.id.all_orderlist_loadrecylerview);
        waitUntil("the refunded record", () -> rows(refundedList) == 1);
        assertEquals("申请状态:退款/退货完成", text(row(refundedList, 0), R.id.tv_apply_time));
        click(row(refundedList, 0).findViewById(R.id.tv_apply_for_after_sale));
        RetrunBackMoneyActivity done = follow(refunded, RetrunBackMoneyActivity.class);
        waitUntil("the refund's progress", () -> text(done, R.id.tv_status).equals("退款/退货完成"));
        // mine() logs in again on a new home screen, so the balance text is read after the refund.
        assertEquals("1000.00", text(mine(), R.id.tv_now_income)); // the balance paid back
    }

    /**
     * Reads an order's address from the first page of ten in the list with showType "0". An
     * IOException becomes an AssertionError, so the method throws no checked exception inside a
     * waitUntil condition. It answers "" when the order is not on that page, which keeps such a
     * wait going.
     */
    private String reciveAddress(String orderNo) {
        JsonObject list;
        try {
            list = call("getOrderList", Map.of("currentPage", "1", "pageSize", "10", "showType", "0"), token);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        for (JsonElement order : list.getAsJsonObject("data").getAsJsonArray("userOrderInfoList")) {
            if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return order.getAsJsonObject().get("reciveAddress").getAsString();
            }
        }
        return "";
    }
}
