package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order tests share: orders placed on the server as the user's other device (checkout is
 * another job's), the way into the order screens from the mine tab, and the rows of a list.
 */
public abstract class OrdersTestBase extends AppTest {
    protected static final String USER = "buyer8";
    protected static final String PASSWORD = "abc123456";
    protected String token;

    protected String register() throws IOException {
        token = registerOnServer(USER, PASSWORD, "13800000808");
        return token;
    }

    /** Orders one goods spec (number 1) and answers the order number; paid with the balance when paid. */
    protected String order(int shopId, int goodsId, int specId, String balance, boolean paid) throws IOException {
        return order(shopId, balance, paid, goodsId, specId);
    }

    /** Orders one of each goods spec (pairs of goods and spec ids) of a shop. */
    protected String order(int shopId, String balance, boolean paid, int... goodsAndSpecs) throws IOException {
        List<Map<String, Object>> lines = new java.util.ArrayList<>();
        for (int i = 0; i < goodsAndSpecs.length; i += 2) {
            lines.add(Map.of("goodsId", goodsAndSpecs[i], "goodsNumber", 1, "specifications", "{\"id\":\"" + goodsAndSpecs[i + 1] + "\"}"));
        }
        Map<String, Object> shop = Map.of("shopId", shopId, "reciveName", "张三", "recivePhone", "13800000808",
                "reciveAddress", "江西省赣州市章贡区红旗大道1号", "list", lines);
        JsonObject made = call("orderGenerate", Map.of("payType", "1", "isUsedIntegral", "1", "usedIntegralNum", balance,
                "isRedeem", "0", "usedPointsNum", "0", "listData", List.of(shop)), token);
        assertEquals(made.toString(), "200", made.get("code").getAsString());
        String orderNo = made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
        if (paid) {
            JsonObject pay = call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1", "actualMoney", "0", "goodsName", "x"), token);
            assertEquals(pay.toString(), "200", pay.get("code").getAsString());
        }
        return orderNo;
    }

    protected String status(String orderNo) {
        return server.orders(USER).stream().filter(o -> o.orderNo.equals(orderNo)).findFirst().get().status;
    }

    /** Logs in and shows the mine tab. */
    protected HomeActivity mine() {
        waitForTapGuard(); // the login button is guarded, and ClickUtil's last tap outlives a test
        HomeActivity home = logIn(USER, PASSWORD);
        click(home, R.id.tv_tab_user);
        waitUntil("the mine tab logged in", () -> home.findViewById(R.id.tv_login).getVisibility() == View.GONE);
        return home;
    }

    /** Logs in and opens the order list from the mine tab's row (0 all, 1 to pay, 2 to ship, 3 to receive). */
    protected AllOrderListActivity openOrders(int row) {
        HomeActivity home = mine();
        int[] rows = {R.id.badge_order_list, R.id.badge_be_paid, R.id.badge_be_received, R.id.badge_goods_to_be_received};
        click(home, rows[row]);
        return follow(home, AllOrderListActivity.class);
    }

    /** The list of the page now shown. */
    protected static RecyclerView shownList(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.all_orderlist_loadrecylerview);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The rows (not the footer) that the list holds once its reply is in. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /** The row at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        later(100); // the frames that lay the list out
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        org.junit.Assert.assertNotNull("no row " + position + " in " + list.getWidth() + "x" + list.getHeight() + " children " + list.getChildCount() + " items " + list.getAdapter().getItemCount(), row);
        return row;
    }

    /** Scrolls a list from its top to its end, as a user's swipe up does. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        later(100);
        list.scrollBy(0, 100000);
        idle();
    }

    protected static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps a button that ClickUtil guards. ClickUtil reads System.currentTimeMillis(), which here is
     * the real clock (later() does not move it), so a user's second of waiting is waited for real.
     */
    protected static void tap(View view) {
        waitForTapGuard();
        click(view);
    }

    /** Lets a second pass (real time) since the last tap that ClickUtil guards. */
    protected static void waitForTapGuard() {
        try {
            java.lang.reflect.Field last = com.it.nystore.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = (long) last.get(null) + 1010 - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Pictures the device's gallery holds: small image files written for the test. */
    protected static String picture(String name) {
        try {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The picker (PictureSelector's own activity) that the screen opened, answered as the device
     * does: the chosen files in the result intent PictureSelector builds.
     */
    protected static void pick(Activity screen, String... paths) {
        try {
            Thread.sleep(900); // choosing takes a while; the picker drops an opening within 0.8 s of the last (real time)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("no picker opened", opened);
        assertEquals(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, opened.requestCode);
        List<com.luck.picture.lib.entity.LocalMedia> chosen = new java.util.ArrayList<>();
        for (String path : paths) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setMimeType("image/jpeg");
            chosen.add(media);
        }
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(chosen));
        idle();
    }

    /**
     * An intent as the other activity receives it on a device: through a Parcel. (Robolectric hands
     * the very objects over, so a list put in an extra would be shared by both screens.)
     */
    protected static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The screen the given one started for a result, opened with its intent parceled. */
    protected static <T extends Activity> T followForResult(Activity from, Class<T> expected) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        org.junit.Assert.assertNotNull("nothing was started for a result", next);
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        return launch(expected, parceled(next.intent));
    }

    /** Hands the result of a finished screen back to the one that started it, as Android does. */
    protected static void handBack(Activity from, Activity finished) {
        org.junit.Assert.assertTrue(finished.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), parceled(shadowOf(finished).getResultIntent()));
        idle();
    }

    /** Types into a LinesEditView (its EditText). */
    protected static void typeInto(View lines, String text) {
        android.view.ViewGroup group = (android.view.ViewGroup) lines;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.EditText) {
                ((android.widget.EditText) group.getChildAt(i)).setText(text);
            }
        }
        idle();
    }

    protected static void tapCell(GridView grid, int position) {
        later(100);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** Taps the positive button of the dialog now shown. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("no dialog shown: " + dialog, dialog != null && dialog.isShowing());
        click(dialog.findViewById(R.id.positive));
    }
}
