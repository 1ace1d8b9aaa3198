/*
 * Takes an agent through applying for a self-operated store, being refused, editing the
 * application and being approved, all against the test server. Screens are opened from the mine
 * tab, and the server's review decisions are made directly with reviewMerchant between screens.
 * The store list loads only when it opens, so reopen closes it and opens it again after each
 * decision. The six picture cards are filled one at a time through pickPicture, each waiting for
 * its upload before the next.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.shop.ShoppingActivity;
import com.it.nystore.ui.user.ApplyforselfoperatedShopActivity;
import com.it.nystore.ui.user.MyOwnStoreActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Own store: an agent applies for his own store with six pictures, edits it when refused, and enters it once approved. */
public class OwnStoreJobTest extends MoneyJobs {

    /**
     * The six picture cards of the application, all filled before the second submit.
     */
    private static final int[] CARDS = {R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6};

    @Test
    public void applyEditAndEnterStore() throws Exception {
        // The token from readyUser is kept to look up the new shop's id.
        String token = readyUser("alice", ALICE);
        referred("dave", "13800000014", ALICE);
        HomeActivity home = mineTab("alice");

        MyOwnStoreActivity stores = open(home, R.id.lin_upgrade_to_district2, MyOwnStoreActivity.class);
        waitUntil("the empty store list", () -> stores.findViewById(R.id.lin_no_empty).getVisibility() == View.VISIBLE);
        // 客服电话: the label shows the number that the action sheet copies
        click(stores, R.id.tv_customer_service_telephone_numbers);
        // The sheet's copy item puts the number on the clipboard, and the label must read its
        // prefix followed by exactly that text.
        tapText(dialogView(), "复制号码");
        ClipboardManager clipboard = (ClipboardManager) stores.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("客服电话:" + clipboard.getPrimaryClip().getItemAt(0).getText(), text(stores, R.id.tv_customer_service_telephone_numbers));
        ApplyforselfoperatedShopActivity apply = open(stores, R.id.btn_application_own_stroe, ApplyforselfoperatedShopActivity.class);
        // Submitting with no pictures stops at the first check with a toast.
        click(apply, R.id.btn_submit);
        assertEquals("您还没有上传营业执照", toast());
        for (int card : CARDS) {
            pickPicture(apply, card);
        }
        type(apply, R.id.edit_shop_name, "阿丽小店");
        type(apply, R.id.edit_input_phone, ALICE);
        type(apply, R.id.edit_shop_tel, "0755-12345678");
        type(apply, R.id.edit_shop_detail_address, "深圳南山");
        type(apply, R.id.edit_bank_of_deposit, "工商银行");
        type(apply, R.id.edit_corporate_account_number, "6222021234567890123");
        ((RadioButton) apply.findViewById(R.id.rb_platform_collection)).setChecked(true);
        click(apply, R.id.btn_submit);
        waitUntil("the application", apply::isFinishing);
        View list = stores.findViewById(R.id.recyler_owr_store);
        waitUntil("the pending store", () -> shows(list, "待审核") && shows(list, "店铺名称 : 阿丽小店"));

        // The id is read from the first row of the merchant list, so the test expects this user to
        // have one store.
        int shopId = shopId(token);
        server.reviewMerchant(shopId, false, "照片不清晰");
        MyOwnStoreActivity refused = reopen(home, stores);
        View rows = refused.findViewById(R.id.recyler_owr_store);
        waitUntil("the refused store", () -> shows(rows, "审核意见 : 照片不清晰"));
        // Row 0 is the store. Its edit button opens the application filled in from the saved one.
        click(((RecyclerView) rows).getChildAt(0).findViewById(R.id.btn_enter_edit));
        ApplyforselfoperatedShopActivity edit = open(refused, ApplyforselfoperatedShopActivity.class);
        waitUntil("the saved application", () -> text(edit, R.id.edit_shop_name).equals("阿丽小店"));
        type(edit, R.id.edit_shop_name, "阿丽优选");
        click(edit, R.id.btn_submit);
        // After the resubmit, the refused screen's own list must show the new name and the pending
        // state again.
        waitUntil("the edited application", () -> shows(rows, "店铺名称 : 阿丽优选") && shows(rows, "待审核"));

        server.reviewMerchant(shopId, true, null);
        MyOwnStoreActivity approved = reopen(home, refused);
        View approvedRows = approved.findViewById(R.id.recyler_owr_store);
        waitUntil("the approved store", () -> shows(approvedRows, "审核通过"));
        click(((RecyclerView) approvedRows).getChildAt(0).findViewById(R.id.iv_enter_shop_icon));
        ShoppingActivity shop = open(approved, ShoppingActivity.class);
        // The store screen's title shows the edited name, and its goods page must show the empty
        // text.
        assertEquals("阿丽优选", text(shop, R.id.tv_title));
        waitUntil("the store's goods", () -> shows(shop.findViewById(R.id.vp_shop), "暂无商品"));
    }

    /** Back to the mine tab, and into the store list again (it loads when it opens). */
    private MyOwnStoreActivity reopen(HomeActivity home, MyOwnStoreActivity stores) {
        click(stores, R.id.iv_back);
        return open(home, R.id.lin_upgrade_to_district2, MyOwnStoreActivity.class);
    }

    /** The row's picture from the gallery (the test answers as the gallery app), uploaded before the next. */
    private void pickPicture(ApplyforselfoperatedShopActivity apply, int card) throws Exception {
        click(apply, card);
        tapText(dialogView(), "从相册选择");
        // The gallery request is consumed and answered with a data Uri pointing to a small file
        // that starts with the PNG signature's first four bytes.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        File picture = new File(apply.getCacheDir(), "card" + card + ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload counts as done once its success toast shows and the dialog is gone. Resetting
        // the toasts stops the next card's wait from seeing this toast.
        waitUntil("the upload", () -> "上传成功".equals(toast()) && !dialog().isShowing());
        org.robolectric.shadows.ShadowToast.reset();
    }

    private int shopId(String token) throws Exception {
        // getMerchantList takes no parameters, only the user's token.
        JsonObject row = call("getMerchantList", Map.of(), token).getAsJsonObject("data").getAsJsonArray("merchantList").get(0).getAsJsonObject();
        return row.get("shopId").getAsInt();
    }
}
