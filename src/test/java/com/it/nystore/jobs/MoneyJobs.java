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
import com.it.nystore.util.ClickUtil;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Setup shared by the money, agent and store jobs (J23-J27): what the user did before on his other device. */
public abstract class MoneyJobs extends AppTest {

    /** The app's tap guard (ClickUtil) is static: each test begins as a new process does. */
    @Before
    public void newTapGuard() throws ReflectiveOperationException {
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Taps as AppTest.click does, after a second of the wall clock since the last guarded tap:
     * ClickUtil reads System.currentTimeMillis, which AppTest.later does not move on.
     */
    protected static void click(View view) {
        try {
            Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = last.getLong(null) + 1001 - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        AppTest.click(view);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** As AppTest.follow, keeping the screen's controller so that closeFinished can end it. */
    protected <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys the opened screens that have finished, as Android does after finish(). */
    protected void closeFinished() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** A new user bound under a seeded shop owner, with a pay password and a real name; returns his token. */
    protected String readyUser(String name, String mobile, String payPwd) throws IOException {
        String token = registerOnServer(name, name + "123", mobile);
        ok(call("saveUserGroup", Map.of("directPhone", "13900000001", "constactPhone", "13900000001"), token));
        JsonObject sent = call("postSendDynamicCode", Map.of("mobile", mobile), null);
        ok(call("updatePayPwd", Map.of("payPwd", payPwd, "type", "1", "validCode", smsCode(mobile),
                "msgId", sent.getAsJsonObject("data").get("msgId").getAsString()), token));
        ok(call("verified", Map.of("name", "张三", "idcard", "11010119900307123X"), token));
        return token;
    }

    protected static void ok(JsonObject reply) {
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
    }

    /** Logs in and opens the mine tab once it shows the user. */
    protected static HomeActivity mineTab(String name) {
        HomeActivity home = logIn(name, name + "123");
        click(home, R.id.tv_tab_user);
        waitUntil("the mine tab's user info", () -> text(home, R.id.userName).equals(name)
                && home.findViewById(R.id.userName).getVisibility() == View.VISIBLE);
        return home;
    }

    /** How many SMS codes the server has sent to a mobile. */
    protected int smsCount(String mobile) {
        return (int) server.log().stream().filter(line -> line.contains("短信 " + mobile)).count();
    }

    /** Whether a text view under root shows text that contains the given part. */
    protected static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && shows(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the text view that shows exactly this text under root (the action sheet's rows). */
    protected static void tapText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no \"" + text + "\" shown", found);
        click(found);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes a user an agent: another new user binds him as referrer (on that user's device). */
    protected void referSomebody(String agentMobile, String name, String mobile) throws IOException {
        String token = registerOnServer(name, name + "123", mobile);
        ok(call("saveUserGroup", Map.of("directPhone", agentMobile, "constactPhone", agentMobile), token));
    }

    /** A transfer made on the sender's other device (the transfer job has its own test). */
    protected void transferOnServer(String token, String mobile, String receiver, String amount) throws IOException {
        JsonObject sent = call("postSendDynamicCode", Map.of("mobile", mobile), null);
        ok(call("userIntegralTransfer", Map.of("userName", receiver, "transferIntegral", amount, "payPwd", "123456",
                "msgId", sent.getAsJsonObject("data").get("msgId").getAsString(), "validCode", smsCode(mobile)), token));
    }

    /** A new user referred by the given mobile buys goods 101 (29.90) with his balance on his device. */
    protected void referralBuys(String referrerMobile, String name, String mobile) throws IOException {
        String token = registerOnServer(name, name + "123", mobile);
        ok(call("saveUserGroup", Map.of("directPhone", referrerMobile, "constactPhone", referrerMobile), token));
        JsonObject made = call("orderGenerate", Map.of("payType", "1", "isUsedIntegral", "1", "usedIntegralNum", "29.90",
                "listData", List.of(Map.of("shopId", 201, "reciveName", name, "recivePhone", mobile, "reciveAddress", "江西赣州",
                        "list", List.of(Map.of("goodsId", 101, "goodsNumber", 1, "specifications", Map.of("id", "1011")))))), token);
        ok(made);
        String orderNo = made.getAsJsonArray("data").get(0).getAsString().split("_")[0];
        ok(call("payOrderByMoney", Map.of("orderNo", orderNo, "payType", "1"), token));
    }

    /** Drags a list upwards by a finger's stroke, as a user pulls for more rows. */
    protected static void pullUp(View list) {
        long start = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
        later(1000);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void typeIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        idle();
    }
}
