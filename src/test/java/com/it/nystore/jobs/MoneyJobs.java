/*
 * Setup shared by the money, agent and store tests, mostly done through server calls: registering,
 * binding a referrer, setting a pay password with an SMS code, real-name checks, transfers and
 * referral purchases. Screens opened through open() keep their controllers in `opened`, so
 * closeFinished can destroy the ones that finished. The view search skips subtrees that are not
 * visible. Other helpers cover a finger drag that asks a list for more rows, and dialog and input
 * helpers.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Setup shared by the money, agent and store jobs: what the user did before on his other device. */
public abstract class MoneyJobs extends AppTest {
    protected static final String ALICE = "13800000011";

    /**
     * Controllers in the order their screens were opened, kept for the test instance's whole life.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** As AppTest.follow, keeping the screen's controller so that closeFinished can end it. */
    protected <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started the name compared is null, so the assertion fails and names the
        // expected screen.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        // setup takes the screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        click(from, id);
        return open(from, expected);
    }

    /** Destroys the opened screens that have finished, as Android does after finish(). */
    protected void closeFinished() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Ends only screens that are finishing and not yet destroyed, so calling this again
            // does not destroy a screen twice.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** A new user under a seeded shop owner, with pay password 123456 and a real name; returns his token. */
    protected String readyUser(String name, String mobile) throws IOException {
        // 13900000001 is the existing user bound as referrer and contact person.
        String token = referred(name, mobile, "13900000001");
        // Map.of evaluates its arguments left to right, so sms() sends the code before smsCode()
        // reads it for the same mobile.
        ok(call("updatePayPwd", Map.of("payPwd", "123456", "type", "1", "msgId", sms(mobile), "validCode", smsCode(mobile)), token));
        ok(call("verified", Map.of("name", "张三", "idcard", "11010119900307123X"), token));
        return token;
    }

    /** A new user who binds the given mobile as referrer and contact person on his device; returns his token. */
    protected String referred(String name, String mobile, String referrerMobile) throws IOException {
        // The password is the name plus "123", which mineTab(name) relies on to log in.
        String token = registerOnServer(name, name + "123", mobile);
        ok(call("saveUserGroup", Map.of("directPhone", referrerMobile, "constactPhone", referrerMobile), token));
        return token;
    }

    protected String sms(String mobile) throws IOException {
        // Sends without a token and returns the msgId from the reply's data.
        return call("postSendDynamicCode", Map.of("mobile", mobile), null).getAsJsonObject("data").get("msgId").getAsString();
    }

    protected static void ok(JsonObject reply) {
        // The whole reply is the failure message when the code is not 200.
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
    }

    protected static HomeActivity mineTab(String name) {
        HomeActivity home = logIn(name, name + "123");
        click(home, R.id.tv_tab_user);
        waitUntil("the mine tab", () -> text(home, R.id.userName).equals(name));
        return home;
    }

    /** Whether a text view under root shows text that contains the given part. */
    protected static boolean shows(View root, String part) {
        // A substring match, so "+1.50" also matches a longer text that contains it.
        return find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().contains(part)) != null;
    }

    /** Taps the text view that shows exactly this text under root (the action sheet's rows). */
    protected static void tapText(View root, String text) {
        View found = find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
        assertNotNull("no \"" + text + "\" shown", found);
        click(found);
    }

    protected static View find(View root, Predicate<View> wanted) {
        // The root is tested whatever its visibility; only its children are filtered.
        if (wanted.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            // A child that is INVISIBLE or GONE is skipped with its whole subtree.
            View found = child.getVisibility() == View.VISIBLE ? find(child, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A transfer made on the sender's other device. */
    protected void transferOnServer(String token, String mobile, String receiver, String amount) throws IOException {
        // As in readyUser, the SMS is sent before its code is read; the pay password is the 123456
        // that readyUser sets.
        ok(call("userIntegralTransfer", Map.of("userName", receiver, "transferIntegral", amount, "payPwd", "123456",
                "msgId", sms(mobile), "validCode", smsCode(mobile)), token));
    }

    /** A new user referred by the given mobile buys a number of goods 101 (29.90 each) with his points on his device. */
    protected void referralBuys(String referrerMobile, String name, String mobile, int number) throws IOException {
        String token = referred(name, mobile, referrerMobile);
        // The points used equal the full price: 2 units give 59.80.
        String points = new BigDecimal("29.90").multiply(BigDecimal.valueOf(number)).toString();
        JsonObject made = call("orderGenerate", Map.of("payType", "1", "isUsedIntegral", "1", "usedIntegralNum", points,
                "listData", List.of(Map.of("shopId", 201, "reciveName", name, "recivePhone", mobile, "reciveAddress", "江西赣州",
                        "list", List.of(Map.of("goodsId", 101, "goodsNumber", number, "specifications", Map.of("id", "1011")))))), token);
        ok(made);
        // The order number is the part before the first underscore of the first string in the
        // reply's data.
        String orderNo = made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
        ok(call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1"), token));
    }

    /** Drags a list upwards by a finger's stroke, as a user pulls for more rows. */
    protected static void pullUp(View list) {
        // The finger goes down at 80% of the height and moves up 30 px every 30 ms ten times,
        // lifting 300 px higher after 400 ms.
        long start = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Gives the load-more request a second to answer.
        later(1000);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** Types a receiver on the transfer screen and leaves the field, which checks him on the server. */
    protected static void receiver(Activity transfer, String name) {
        // Focusing the receiver and then the amount field makes the receiver field lose focus,
        // which is what starts its check.
        transfer.findViewById(R.id.edit_transfer_user).requestFocus();
        type(transfer, R.id.edit_transfer_user, name);
        transfer.findViewById(R.id.edit_transfer_limit).requestFocus();
    }

    protected static void typeIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        idle();
    }
}
