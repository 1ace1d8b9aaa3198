/*
 * Shared helpers for the order tests, built on AppTest's server, call, click, follow and wait
 * helpers. register must run first, because it stores the token that order and the API calls use.
 * order places orders through the server API and can pay them, and status reads the server's state
 * back. The view helpers find the tab page being shown, count and lay out list rows, answer the
 * gallery picker, and pass intents through a Parcel. Some of them wait in real time where the app
 * guards against fast taps.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.order.AllOrderListActivity;
import com.it.nystore.wiget.EnhanceTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order tests share: orders placed on the server as the user's other device (checkout is
 * another job's), the way in from the mine tab, the rows of a list, and the device's parts (the
 * picker, intents passed through a Parcel, real waiting for the tap guards).
 */
public abstract class OrdersTestBase extends AppTest {
    protected static final String USER = "buyer8";
    protected static final String PASSWORD = "abc123456";
    protected String token;

    protected void register() throws IOException {
        token = registerOnServer(USER, PASSWORD, "13800000808");
    }

    /**
     * This is the single-goods shortcut: no points are used, and the goods and spec ids become one
     * pair.
     */
    protected String order(int shopId, int goodsId, int specId, String balance, boolean paid) throws IOException {
        return order(shopId, balance, "0", paid, goodsId, specId);
    }

    /** One of each goods spec (pairs of ids) of a shop, the balance and points used; paid (by them) or not. */
    protected String order(int shopId, String balance, String points, boolean paid, int... goodsAndSpecs) throws IOException {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < goodsAndSpecs.length; i += 2) {
            lines.add(Map.of("goodsId", goodsAndSpecs[i], "goodsNumber", 1, "specifications", "{\"id\":\"" + goodsAndSpecs[i + 1] + "\"}"));
        }
        Map<String, Object> shop = Map.of("shopId", shopId, "reciveName", "张三", "recivePhone", "13800000808",
                "reciveAddress", "江西省赣州市章贡区红旗大道1号", "list", lines);
        JsonObject made = call("orderGenerate", Map.of("payType", "1", "isUsedIntegral", "1", "usedIntegralNum", balance,
                "isRedeem", "1", "usedPointsNum", points, "listData", List.of(shop)), token);
        assertEquals(made.toString(), "200", made.get("code").getAsString());
        // The order number is the part before the first underscore of the first entry in data.
        String orderNo = made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
        if (paid) {
            // Paying uses payOrderByMoney. An unpaid order stays on the to-pay tab.
            JsonObject pay = call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1"), token);
            assertEquals(pay.toString(), "200", pay.get("code").getAsString());
        }
        return orderNo;
    }

    /**
     * Finds the order in the server's list for USER. get throws NoSuchElementException when no
     * order has that number.
     */
    protected String status(String orderNo) {
        return server.orders(USER).stream().filter(o -> o.orderNo.equals(orderNo)).findFirst().get().status;
    }

    /** Logs in and shows the mine tab. */
    protected HomeActivity mine() {
        HomeActivity home = logIn(USER, PASSWORD);
        click(home, R.id.tv_tab_user);
        // The login text disappearing is the sign that the mine tab shows the logged-in user.
        waitUntil("the mine tab logged in", () -> home.findViewById(R.id.tv_login).getVisibility() == View.GONE);
        return home;
    }

    /** The order list from the mine tab's row (0 all, 1 to pay, 2 to ship, 3 to receive). */
    protected AllOrderListActivity openOrders(int row) {
        HomeActivity home = mine();
        // The array maps the row argument to its badge. Any other row throws
        // ArrayIndexOutOfBoundsException.
        int[] rows = {R.id.badge_order_list, R.id.badge_be_paid, R.id.badge_be_received, R.id.badge_goods_to_be_received};
        click(home, rows[row]);
        return follow(home, AllOrderListActivity.class);
    }

    /** Taps a tab of the order list and answers its page's list. */
    protected static RecyclerView tab(FragmentActivity orders, int tab) {
        ((EnhanceTabLayout) orders.findViewById(R.id.enhance_tab_layout)).getTabLayout().getTabAt(tab).select();
        // After select, the new page's fragment carries the visible hint, so shownList finds that
        // tab's list.
        return shownList(orders);
    }

    /** The list of the page now shown. */
    protected static RecyclerView shownList(FragmentActivity activity) {
        // The first fragment with the user-visible hint and a created view is used. When none has
        // both, the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.all_orderlist_loadrecylerview);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The rows, not the footer. */
    protected static int rows(RecyclerView list) {
        // The adapter's last item is the footer, so a count of 5 gives 4 rows. A list with no
        // adapter yet counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /** The row at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // scrollToPosition alone does not bind the row. Measuring at the list's own exact size and
        // laying it out after the frames makes the layout manager place the target, so
        // findViewByPosition can return it.
        list.scrollToPosition(position);
        later(100); // the frames that lay the list out
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    /** A user's swipe up from the top to the end. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        later(100);
        // 100000 pixels is far past the end of these lists, so the list stops at its bottom.
        list.scrollBy(0, 100000);
        idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A picture of the device's gallery: a small image file, its colour made from its name. */
    protected static String picture(String name) throws IOException {
        // The file is named after the name in the app's cache dir, so a second call with the same
        // name overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // The OR forces full alpha, and multiplying by 0x10101 copies the hash's low byte into
            // each colour byte. For example, "a" (hash 97, 0x61) gives 0xFF616161 and "b" gives
            // 0xFF626262, so one-letter names give different greys and different file bytes.
            bitmap.eraseColor(0xFF000000 | name.hashCode() * 0x10101);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Answers the picker (PictureSelector's activity) that the screen opened, as the device does. */
    protected static void pick(Activity screen, String... paths) throws InterruptedException {
        Thread.sleep(900); // choosing takes a while; the picker drops an opening within 0.8 s of the last (real time)
        // getNext consumes the started entry, so each pick answers exactly one picker opening. Its
        // request code must be CHOOSE_REQUEST.
        IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, opened.requestCode);
        List<LocalMedia> chosen = new ArrayList<>();
        for (String path : paths) {
            // Each chosen file becomes a LocalMedia whose path and real path are the same file,
            // typed JPEG. putIntentResult packs the list as the picker's result.
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setMimeType("image/jpeg");
            chosen.add(media);
        }
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        idle();
    }

    /** An intent through a Parcel, as on a device (Robolectric would hand the same list objects over). */
    protected static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to 0 before reading. The
        // copy is built from the bytes, and the parcel is recycled afterwards.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    protected static <T extends Activity> T followForResult(Activity from, Class<T> expected) {
        // The entry is peeked, not consumed, so handBack can take the same request later. The
        // class must match before the screen is launched with a parceled copy.
        IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        return launch(expected, parceled(next.intent));
    }

    /** Hands a finished screen's result back to the one that started it. */
    protected static void handBack(Activity from, Activity finished) {
        // The finished screen's result code and parceled result intent are delivered as the answer
        // to the request that started it.
        assertTrue(finished.isFinishing());
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), parceled(shadowOf(finished).getResultIntent()));
        idle();
    }

    /** Types into a LinesEditView's EditText. */
    protected static void typeInto(View lines, String text) {
        // Every EditText child gets the text, not only the first.
        for (int i = 0; i < ((ViewGroup) lines).getChildCount(); i++) {
            if (((ViewGroup) lines).getChildAt(i) instanceof EditText) {
                ((EditText) ((ViewGroup) lines).getChildAt(i)).setText(text);
            }
        }
        idle();
    }

    protected static void tapCell(GridView grid, int position) {
        // The wait lets the grid lay out its children. getChildAt counts the children shown, so
        // position means a visible cell.
        later(100);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** Taps the positive button of the dialog now shown. */
    protected static void confirmDialog() {
        // The newest dialog must be showing before its positive button is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.positive));
    }
}
