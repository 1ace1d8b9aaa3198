package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.shop.ShoppingActivity;
import org.junit.Test;
import com.google.gson.JsonObject;
import java.util.Map;
import com.it.nystore.ui.goodsdetail.GoodsCommentActivity;

/** J8 goods detail, J9 comments, J10 add to cart / buy now. */
public class GoodsJobsTest extends ShoppingTest {

    @Test
    public void detailShowsGoodsSpecsCommentsAndShop() {
        HomeActivity home = launch(HomeActivity.class);
        GoodsDetailsActivity detail = openFromHome(home, "赣南脐橙");
        System.out.println("price " + text(detail, R.id.tv_new_price) + " / " + text(detail, R.id.tv_old_price));
        System.out.println("cur " + text(detail, R.id.tv_current_goods) + " addr " + text(detail, R.id.tv_current_address));
        assertEquals("共有2个规格可选择", text(detail, R.id.tv_show_spec_num));
        RecyclerView pictures = detail.findViewById(R.id.recy_list_detail_pic);
        assertEquals(2, pictures.getAdapter().getItemCount());
        waitUntil("the comments", () -> detail.findViewById(R.id.ll_empty_comment).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_shop);
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("201", shop.getStringExtra("shop_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void addToCartNeedsLoginThenAddsAndBuyNowChecksOut() throws Exception {
        HomeActivity guest = launch(HomeActivity.class);
        GoodsDetailsActivity detail = openFromHome(guest, "赣南脐橙");
        click(detail, R.id.tv_good_detail_shop_cart);
        tap(specDialog(detail), "5kg装");
        System.out.println("dlg " + ((android.widget.TextView) specDialog(detail).findViewById(R.id.sku_tv_price)).getText());
        click(specDialog(detail).findViewById(R.id.sku_btn_cancel));
        System.out.println("dialog title " + ((android.widget.TextView) dialog().findViewById(R.id.title)).getText());
        click(dialog().findViewById(R.id.positive));
        assertEquals(com.it.nystore.ui.LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        registerOnServer("buyer01", "buyer123456", "13800000011");
        HomeActivity home = logIn("buyer01", "buyer123456");
        GoodsDetailsActivity detail2 = openFromHome(home, "赣南脐橙");
        java.lang.reflect.Field f = com.it.nystore.util.ClickUtil.class.getDeclaredField("lastClickTime"); f.setAccessible(true);
        System.out.println("last " + f.get(null) + " now " + android.os.SystemClock.currentThreadTimeMillis() + " up " + android.os.SystemClock.uptimeMillis() + " sys " + System.currentTimeMillis());
        guardedClick(detail2.findViewById(R.id.tv_good_detail_shop_cart));
        System.out.println("last " + f.get(null));
        System.out.println("frags " + detail2.getSupportFragmentManager().getFragments() + " finishing " + detail2.isFinishing() + " dlg " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        tap(specDialog(detail2), "5kg装");
        click(specDialog(detail2).findViewById(R.id.sku_tv_plus));
        click(specDialog(detail2).findViewById(R.id.sku_btn_cancel));
        waitUntil("addCart", () -> "添加购物车成功".equals(toast()));
        guardedClick(detail2.findViewById(R.id.tv_good_detail_buy));
        tap(specDialog(detail2), "2.5kg装");
        click(specDialog(detail2).findViewById(R.id.sku_btn_submit));
        com.it.nystore.ui.order.SubmitOrderActivity submit = follow(detail2, com.it.nystore.ui.order.SubmitOrderActivity.class);
        System.out.println("total " + text(submit, R.id.tv_total));
    }

    @Test
    public void offShelfGoodsIsRefused() {
        // As a banner or an old order opens it: by the goods id alone.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goodsid", "108");
        GoodsDetailsActivity detail = launch(GoodsDetailsActivity.class, intent);
        waitUntil("the off-shelf notice", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("商品已下架，请重新购买", ((android.widget.TextView) dialog().findViewById(R.id.message)).getText().toString());
        click(dialog().findViewById(R.id.positive));
        assertTrue(detail.isFinishing());
    }

    /** Another buyer's received order of goods 101, reviewed: the way comments come about. */
    private void review(String token, String content) throws Exception {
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
        for (int i = 1; i <= 12; i++) {
            review(token, "第" + i + "条评价");
        }
        GoodsDetailsActivity detail = openFromHome(launch(HomeActivity.class), "赣南脐橙");
        waitUntil("the latest comments", () -> text(detail, R.id.tv_comment_msg).equals("第12条评价"));
        assertEquals("第11条评价", text(detail, R.id.tv_comment_msg_two));
        click(detail, R.id.ll_comment);
        GoodsCommentActivity comments = follow(detail, GoodsCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.all_shop_loadrecylerview);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 20000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        System.out.println("count " + text(comments, R.id.tv_comment_count));
    }
}
