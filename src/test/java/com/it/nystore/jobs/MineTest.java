/*
 * Helpers for the mine-tab tests. They log in and wait for the profile, reload it by scrolling to
 * the top, and tap only views the user can see. They fetch an SMS code and the msgId of the last
 * one from the server log, set a pay password server-side, lay a list out on a phone-sized screen
 * to count its rows, and find and tap text in the latest dialog.
 */
package com.it.nystore.jobs;

import android.app.Dialog;
import java.io.IOException;
import java.util.Map;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the mine-tab tests: the logged-in mine tab, dialogs and their buttons. */
public abstract class MineTest extends AppTest {

    /** Logs in through the login screen and opens the mine tab once it shows the profile. */
    protected static HomeActivity mineTab(String userName, String password) {
        HomeActivity home = logIn(userName, password);
        click(home, R.id.tv_tab_user);
        // Waits until the profile's user name equals the login name, which means the profile reply
        // has been shown.
        waitUntil("the profile", () -> text(home, R.id.userName).equals(userName));
        return home;
    }

    /** Scrolling the tab back to its top reloads the profile, as the user does to refresh it. */
    protected static void pullToTop(HomeActivity home) {
        androidx.core.widget.NestedScrollView scroll = home.findViewById(R.id.net_scrollview);
        // Moves off the top first so that returning to 0 is a real scroll change.
        scroll.scrollTo(0, 1);
        scroll.scrollTo(0, 0);
        idle();
    }

    /** A tap on a row the user sees. */
    protected static void tap(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also checks that every ancestor is visible, so a view inside a hidden section
        // fails here.
        if (!view.isShown()) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " is not shown");
        }
        click(view);
    }

    protected String code(String token, String mobile) throws IOException {
        call("postSendDynamicCode", Map.of("mobile", mobile), token);
        // The code is read for the mobile after it has been sent.
        return smsCode(mobile);
    }

    protected String msgIdOfLastCode(String mobile) {
        // Takes the last log line that mentions the mobile; get() throws if there is none.
        String line = server.log().stream().filter(l -> l.contains(mobile)).reduce((a, b) -> b).get();
        // Takes the text after "msgId " up to the next ')', so "(msgId 42)" gives "42".
        return line.substring(line.indexOf("msgId ") + 6, line.indexOf(')', line.indexOf("msgId ")));
    }

    /** Sets the pay password from the user's other device. */
    protected void payPasswordOnServer(String token, String mobile, String payPwd) throws IOException {
        String code = code(token, mobile);
        // code() sends first, so the msgId read here belongs to that same code.
        call("updatePayPwd", Map.of("payPwd", payPwd, "msgId", msgIdOfLastCode(mobile), "validCode", code, "type", "1"), token);
    }

    protected String answer(String method, Map<String, ?> body, String token) throws IOException {
        return call(method, body, token).get("code").getAsString();
    }

    /** The list laid out on a phone-sized screen; answers its row count (the footer included). */
    protected static int rows(androidx.recyclerview.widget.RecyclerView list) {
        // Measured exactly at 720 by 1280 and laid out there, so the children exist before the
        // count is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getAdapter().getItemCount();
    }

    /** An SMS code other than the right one. */
    protected static String wrong(String code) {
        // Always differs from the given code.
        return code.equals("000000") ? "111111" : "000000";
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view showing this text in the latest dialog (action sheet rows, dialog buttons). */
    protected static void tapInDialog(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // Depth-first search returning the first shown text view, in child order, whose text
        // equals the given text exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
