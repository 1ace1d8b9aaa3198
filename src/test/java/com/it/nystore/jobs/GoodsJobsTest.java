/*
 * Covers the goods detail screen against the test server, using the ShoppingTest helpers to open
 * goods from the home grid, pick specs in the spec dialog, and register, log in and place orders
 * on the server. The tests check the detail's fields and its link to the shop, and that leaving
 * the shop screen early raises no RxJava errors. They also cover adding to the cart as a guest and
 * then as a logged-in buyer, buying now, refusing an off-shelf goods, and how comments show on the
 * detail and page on their own screen. Comments are made through the server's order flow, not
 * written into the catalogue.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.ui.goodsdetail.GoodsCommentActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.order.SubmitOrderActivity;
import com.it.nystore.ui.shop.ShoppingActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail, comments, add to cart / buy now. */
public class GoodsJobsTest extends ShoppingTest {

    @Test
    public void detailShowsGoodsSpecsCommentsAndShop() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        GoodsDetailsActivity detail = openFromHome(home, "赣南脐橙");
        assertEquals("¥ 29.90", text(detail, R.id.tv_new_price));
        assertEquals("江西赣州", text(detail, R.id.tv_current_address));
        assertEquals("共有2个规格可选择", text(detail, R.id.tv_show_spec_num));
        RecyclerView pictures = detail.findViewById(R.id.recy_list_detail_pic);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Comments load apart from the detail, and these goods have none yet, so the empty comment
        // block appears.
        waitUntil("the comments", () -> detail.findViewById(R.id.ll_empty_comment).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_shop));
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("shop_id"));
        // Opening the shop finishes the detail, and the shop screen receives shop id 201.
        assertTrue(detail.isFinishing());

        // Leaving the shop before its two lists arrive: their replies, were they taken, would crash the app.
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors that no subscriber can take to the plugin error handler. Collecting
        // them here turns a reply that arrives after the screen is gone into a failed assertion,
        // and the reset in finally brings back the default handler for the tests that follow.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The shop screen is built from the intent the detail started, then destroyed after
            // one idle. The sleep lets its two replies arrive after it is gone.
            ActivityController<ShoppingActivity> left = Robolectric.buildActivity(ShoppingActivity.class, shop).setup();
            idle();
            left.pause().stop().destroy();
            Thread.sleep(1000);
            idle();
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing the text of the list shows any collected errors in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void addToCartNeedsLoginThenAddsAndBuyNowChecksOut() throws Exception {
        GoodsDetailsActivity guest = openFromHome(launch(HomeActivity.class), "赣南脐橙");
        click(guest.findViewById(R.id.tv_good_detail_shop_cart));
        // Picking the 5kg spec shows its own price, 55.00, in the dialog.
        tap(specDialog(guest), "5kg装");
        assertEquals("￥55.00", ((TextView) specDialog(guest).findViewById(R.id.sku_tv_price)).getText().toString());
        // Here sku_btn_cancel is the button that adds to the cart. For a guest it opens the login
        // prompt instead.
        click(specDialog(guest).findViewById(R.id.sku_btn_cancel));
        assertEquals("该功能需要登录才能使用", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        click(dialog().findViewById(R.id.positive));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // The buyer is registered on the server directly, then logged in through the app's login
        // screen.
        token = registerOnServer("buyer01", "buyer123456", "13800000011");
        GoodsDetailsActivity detail = openFromHome(logIn("buyer01", "buyer123456"), "赣南脐橙");
        click(detail.findViewById(R.id.tv_good_detail_shop_cart));
        tap(specDialog(detail), "5kg装");
        // One press of plus raises the quantity to 2, which the server cart must then show against
        // the 5kg spec.
        click(specDialog(detail).findViewById(R.id.sku_tv_plus));
        click(specDialog(detail).findViewById(R.id.sku_btn_cancel));
        waitUntil("the cart's answer", () -> "添加购物车成功".equals(toast()));
        assertEquals("{赣南脐橙 5kg装=2}", serverCart().toString());

        click(detail.findViewById(R.id.tv_good_detail_buy));
        tap(specDialog(detail), "2.5kg装");
        // Buying now with the 2.5kg spec and quantity 1 leads to the order form, whose total is
        // that spec's price, 29.90.
        click(specDialog(detail).findViewById(R.id.sku_btn_submit));
        SubmitOrderActivity submit = follow(detail, SubmitOrderActivity.class);
        assertEquals("¥29.90", text(submit, R.id.tv_total));
    }

    @Test
    public void offShelfGoodsIsRefused() {
        // As a banner or an old order opens it: by the goods id alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        // Goods 108 is off the shelf. The detail learns this only from the server's answer, after
        // it has opened.
        intent.putExtra("goodsid", "108");
        GoodsDetailsActivity detail = launch(GoodsDetailsActivity.class, intent);
        waitUntil("the off-shelf notice", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("商品已下架，请重新购买", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        // Confirming the notice closes the detail.
        click(dialog().findViewById(R.id.positive));
        assertTrue(detail.isFinishing());
    }

    /** Another buyer's received order of goods 101, reviewed: the way comments come about. */
    private void review(String token, String content) throws Exception {
        // Orders one unit of goods 101, spec 1011, in shop 201, then takes the order through
        // payment, shipping by the server and receipt before adding the comment.
        String orderNo = orderOnServer(token, 201, "101", "1011", 1, "29.90");
        call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1"), token);
        server.shipOrder(orderNo);
        call("confirmReceipt", Map.of("orderNo", orderNo), token);
        JsonObject reviewed = call("addComment", Map.of("orderNo", orderNo, "goodsId", "101", "content", content), token);
        assertEquals(reviewed.toString(), "200", reviewed.get("code").getAsString());
    }

    @Test
    public void commentsShowOnTheDetailAndPageOnTheirScreen() throws Exception {
        String token = registerOnServer("critic01", "critic123456", "13800000012");
        // Twelve reviews, numbered 1 to 12 in the order they are made.
        for (int i = 1; i <= 12; i++) {
            review(token, "第" + i + "条评价");
        }
        GoodsDetailsActivity detail = openFromHome(launch(HomeActivity.class), "赣南脐橙");
        // The detail shows the two newest comments, newest first: comment 12, then comment 11.
        waitUntil("the latest comments", () -> text(detail, R.id.tv_comment_msg).equals("第12条评价"));
        assertEquals("第11条评价", text(detail, R.id.tv_comment_msg_two));
        click(detail, R.id.ll_comment);
        GoodsCommentActivity comments = follow(detail, GoodsCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.all_shop_loadrecylerview);
        // The 12 comments arrive in two pages. Scrolling to the end loads the second page, and the
        // adapter's count is checked after each page.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 20000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
    }
}
