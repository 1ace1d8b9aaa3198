/*
 * Launches the home activity and checks its four-page pager, the home tab label, and that the mine
 * tab shows the login entry once the user lookup hides the name.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.it.nystore.AppTest;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import org.junit.Test;

/** Start: the app opens on HomeActivity with its four tabs; "mine" shows the logged-out state. */
public class StartJobTest extends AppTest {

    @Test
    public void opensOnFourTabs_mineLoggedOut() {
        HomeActivity home = launch(HomeActivity.class);
        ViewPager pager = home.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("首页", text(home, R.id.tv_tab_home));

        click(home, R.id.tv_tab_user);
        // The mine tab is pager index 3, the last of the four.
        assertEquals(3, pager.getCurrentItem());
        // The layout shows both at first; the lookup's logged-out answer hides the name.
        waitUntil("the mine tab's user lookup", () -> home.findViewById(R.id.userName).getVisibility() != View.VISIBLE);
        assertTrue(home.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }
}
