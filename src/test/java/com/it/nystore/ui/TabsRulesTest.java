/*
 * Checks that picking a category on the home tab's strip switches HomeActivity's pager to the
 * classify tab, lists exactly that category's goods, and marks the same category in the side menu.
 * The loop goes back to the home tab before each pick, so every pick is made from the strip and
 * not from the menu.
 */
package com.it.nystore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.it.nystore.R;
import com.it.nystore.jobs.EntryTest;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** HomeActivity's tabs: the home tab hands a category on. */
public class TabsRulesTest extends EntryTest {

    @Test
    public void eachCategoryPickedOnHome_opensTheClassifyTabOnIt() {
        HomeActivity home = launch(HomeActivity.class);
        ViewPager tabs = home.findViewById(R.id.vp_content);
        RecyclerView strip = home.findViewById(R.id.cusom_swipe_view);
        RecyclerView classified = home.findViewById(R.id.loadrecylerview);
        // The strip is read only once all four categories are shown, so the row indices below
        // exist.
        waitUntil("the category strip", () -> texts(strip, R.id.tv_good_name).size() == 4);
        String[][] picks = {{"1", "无线蓝牙耳机", "智能运动手环", "快充移动电源"}, {"2", "五常有机大米", "原木抽纸"}};
        for (String[] pick : picks) {
            click(home, R.id.tv_tab_home);
            // The first item of each pick is the row index to click; the remaining items are the
            // goods that category must list, in order.
            row(strip, Integer.parseInt(pick[0])).findViewById(R.id.lin_goods).performClick();
            idle();
            // Page 1 of the pager is the classify tab.
            assertEquals(1, tabs.getCurrentItem());
            List<String> goods = Arrays.asList(pick).subList(1, pick.length);
            // equals on the lists needs the same goods in the same order, with no others.
            waitUntil("the goods of category " + pick[0], () -> texts(classified, R.id.tv_name).equals(goods));
        }
        RecyclerView menu = home.findViewById(R.id.lv_menu);
        // After the last pick only its menu row has a background, and the row picked before loses
        // its background.
        assertNull(row(menu, 1).findViewById(R.id.lin_backgroud).getBackground());
        assertNotNull("the picked one is marked", row(menu, 2).findViewById(R.id.lin_backgroud).getBackground());
    }
}
