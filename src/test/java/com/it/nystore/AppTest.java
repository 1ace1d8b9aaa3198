/*
 * Gives each Robolectric test a new shop server and, after it, clears the shared singletons, so no
 * test sees another's server, bus or service. Tests drive the app through static helpers that run
 * the main looper: launch and follow open screens, click and type act on views, and waitUntil
 * polls while replies arrive from other threads. The call, smsCode and registerOnServer helpers
 * talk to the server over HTTP to make the accounts a test starts from.
 */
package com.it.nystore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.server.ShopServer;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.LoginActivity;
import com.it.nystore.util.ClickUtil;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: each test gets its own shop server (stubs/server) on 127.0.0.1 and the
 * app's base URL pointed at it; helpers wait for the app's network replies on the main looper and
 * follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own server; call reads the same baseUrl, so the app and the helpers
        // reach the same one.
        server = ShopServer.start(0);
        System.setProperty("nystore.base_url", server.baseUrl());
        // The tap guard's last time is static and outlives a test, while the clock starts again with
        // each one: begin as a new process does, or the first taps of a test are dropped.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Screens left open by a test stay registered on the default bus: start the next test with a new one.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // The service is built once, for the server of its first test: the next test's is built anew.
        Field request = BaseRequest.class.getDeclaredField("instance");
        request.setAccessible(true);
        request.set(null, null);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Runs only the tasks already due at the current looper time; delayed ones wait for later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock go on, running the delayed work that falls due (timers, the 1 s tap guard). */
    protected static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits (up to 20 s) for what the app's network replies bring about. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        // The deadline uses wall-clock time, not the looper clock, because replies come from real
        // network threads.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Idling first lets replies already posted to the main thread take effect before the
            // check.
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short sleep gives the network threads time to post their replies between
                // polls.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen that the given one started last, opened the way Android would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off Robolectric's list, so each started screen
        // can be followed once; logIn only peeks while waiting, so this call still finds it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        // Only the class name is compared; a screen other than the expected one fails here instead
        // of being launched.
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        // The started intent itself is reused, so the new screen gets the extras the app put in
        // it.
        return launch(expected, next);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull(view);
        later(1100); // the app drops taps that follow another within a second (ClickUtil)
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Runs whatever the field's text listeners posted when setText changed it.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the shop server, as another device of the user (setup the tests need before their job)

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Calls the server the way the app does and returns its {code, msg, data} answer. */
    protected JsonObject call(String method, Map<String, ?> body, String token) throws IOException {
        // The method name is appended to the base URL and the body goes as a JSON POST; a null
        // token sends no Authorization header.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + method)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)));
        if (token != null) {
            request.addHeader("Authorization", token);
        }
        // try-with-resources closes the response and its body once the text has been read.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The last SMS code the server's log shows for a mobile. */
    protected String smsCode(String mobile) {
        List<String> log = server.log();
        // The mobile is quoted so its digits match literally; the lazy .*? takes the first
        // six-digit run after it on a line.
        Pattern pattern = Pattern.compile(Pattern.quote(mobile) + ".*?(\\d{6})");
        // Scans from the end, so the newest code wins when a mobile was sent several.
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher matcher = pattern.matcher(log.get(i));
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        throw new AssertionError("no code in the server's log for " + mobile);
    }

    /** Makes an account on the server (its register job has its own test) and returns its token. */
    protected String registerOnServer(String userName, String password, String mobile) throws IOException {
        JsonObject sent = call("postSendDynamicCode", Map.of("mobile", mobile, "isMobilePwdRegister", "true"), null);
        // The msgId from sending the code is what the register call pairs with the code itself.
        String msgId = sent.getAsJsonObject("data").get("msgId").getAsString();
        JsonObject made = call("postUserRegister", Map.of("userName", userName, "loginPwd", password, "mobile", mobile,
                "msgId", msgId, "validCode", smsCode(mobile)), null);
        // Any code other than 200 fails the test, with the whole answer in the message.
        if (!"200".equals(made.get("code").getAsString())) {
            fail("register: " + made);
        }
        JsonObject login = call("postUserLogin", Map.of("userName", userName, "loginPwd", password), null);
        // The session token comes back in data.redisTokenKey; tests pass it to call as the token.
        return login.getAsJsonObject("data").get("redisTokenKey").getAsString();
    }

    /** Logs in through the login screen, as a user does, and returns the home screen it opens. */
    protected static HomeActivity logIn(String userName, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.loginMobile, userName);
        type(login, R.id.loginPsssword, password);
        ((CheckBox) login.findViewById(R.id.ck_access_pw)).setChecked(true);
        click(login, R.id.submitLogBtn);
        // The login reply has arrived once the login screen has started another one.
        waitUntil("the login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, HomeActivity.class);
    }
}
