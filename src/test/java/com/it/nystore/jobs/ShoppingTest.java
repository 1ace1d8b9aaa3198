package com.it.nystore.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the shopping job tests share: finding views by their text, the spec dialog, the home grid. */
public abstract class ShoppingTest extends AppTest {

    /** The view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest parent of it that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                fail("nothing takes a tap on " + text);
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Taps a button that the app guards with ClickUtil, which reads the real clock (not the one
     * later() moves): waits out the second since the last guarded tap first.
     */
    public static void guardedClick(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The spec dialog's view, once it is shown. */
    public static View specDialog(FragmentActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment");
        assertNotNull("no spec dialog", fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Opens a goods' detail from the home tab's grid, as a user taps it. */
    public static GoodsDetailsActivity openFromHome(HomeActivity home, String goodsName) {
        waitUntil("the home grid", () -> find(root(home), goodsName) != null);
        tap(root(home), goodsName);
        GoodsDetailsActivity detail = follow(home, GoodsDetailsActivity.class);
        waitUntil("the goods' details", () -> text(detail, R.id.tv_goods_title).equals(goodsName)
                && text(detail, R.id.tv_show_spec_num).length() > 0);
        return detail;
    }
}
