/*
 * Runs the app outside a test suite: main starts the shop server, sets the base URL property and
 * runs the nested Launch class through JUnitCore, so the Robolectric runner boots the emulated
 * Android. Launch finds the manifest's launcher screen, lets it load and saves a screenshot; main
 * prints any failure traces and exits with 0 on success, 1 otherwise.
 */
package com.it.nystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.it.nystore.server.ShopServer;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the shop server (stubs/server) on 127.0.0.1, points the app at it, boots
 * Robolectric, launches the LAUNCHER activity and writes a screenshot of it.
 *   mvn -q test-compile exec:exec@launch [-Dscreenshot=/abs/path/x.png]
 */
public class LaunchApp {
    public static void main(String[] args) throws Exception {
        // Unless the command line chose otherwise, Robolectric instruments its Android jars itself
        // instead of using pre-instrumented ones.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        ShopServer server = ShopServer.start(0);
        System.setProperty("nystore.base_url", server.baseUrl());
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The server is stopped before exit, whatever the result.
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            android.content.Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            // The launcher is looked up through the package manager instead of being named, and
            // the first match is used.
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new AssertionError("no LAUNCHER activity in the manifest");
            }
            String name = found.get(0).activityInfo.name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // The intent gets an explicit component, as the one Android would start the screen
            // with.
            intent.setClassName(ctx, name);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Real time, not looper time: the server's replies come on other threads, so the
            // looper runs every 20 ms for three seconds.
            long end = System.currentTimeMillis() + 3000; // let the first pages load from the server
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            File out = new File(System.getProperty("screenshot", "target/screenshots/launch.png"));
            Screenshots.capture(a, out);
            System.out.println("Launched " + name + "; screenshot: " + out.getAbsolutePath());
        }
    }
}
