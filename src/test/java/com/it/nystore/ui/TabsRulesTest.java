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

/** HomeActivity's tabs: each loads again when it shows again, and the home tab hands a category on. */
public class TabsRulesTest extends EntryTest {

    @Test
    public void aTabShownAgainLoadsFromPage1_thenOnePagePerArrivalAtTheEnd() throws Exception {
        serveMoreGoods();
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvGoodsList);
        RecyclerView classified = home.findViewById(R.id.loadrecylerview);
        waitUntil("home page 1", () -> texts(grid, R.id.tv_name).size() == 20);
        grid.scrollBy(0, 100000);
        waitUntil("home page 2", () -> texts(grid, R.id.tv_name).size() == 40);

        click(home, R.id.tv_tab_classify);
        waitUntil("classify page 1", () -> texts(classified, R.id.tv_name).size() == 20);
        classified.scrollBy(0, 100000);
        waitUntil("classify page 2", () -> texts(classified, R.id.tv_name).size() == 40);

        click(home, R.id.tv_tab_home);
        waitUntil("home loaded again", () -> texts(grid, R.id.tv_name).size() != 40);
        assertEquals(names(SEEDED, 12), texts(grid, R.id.tv_name));
        grid.scrollBy(0, 100000);
        waitUntil("home page 2 again", () -> texts(grid, R.id.tv_name).size() != 20);
        Thread.sleep(300); // no other page follows
        idle();
        assertEquals(names(SEEDED, 32), texts(grid, R.id.tv_name));

        click(home, R.id.tv_tab_classify);
        waitUntil("classify loaded again", () -> !texts(classified, R.id.tv_name).isEmpty()
                && texts(classified, R.id.tv_name).size() != 40);
        assertEquals(names(Arrays.asList("赣南脐橙", "阳光玫瑰葡萄"), 18), texts(classified, R.id.tv_name));
    }

    @Test
    public void eachCategoryPickedOnHome_opensTheClassifyTabOnIt() {
        HomeActivity home = launch(HomeActivity.class);
        ViewPager tabs = home.findViewById(R.id.vp_content);
        RecyclerView strip = home.findViewById(R.id.cusom_swipe_view);
        RecyclerView classified = home.findViewById(R.id.loadrecylerview);
        waitUntil("the category strip", () -> texts(strip, R.id.tv_good_name).size() == 4);
        String[][] picks = {{"1", "无线蓝牙耳机", "智能运动手环", "快充移动电源"}, {"2", "五常有机大米", "原木抽纸"}};
        for (String[] pick : picks) {
            click(home, R.id.tv_tab_home);
            row(strip, Integer.parseInt(pick[0])).findViewById(R.id.lin_goods).performClick();
            idle();
            assertEquals(1, tabs.getCurrentItem());
            List<String> goods = Arrays.asList(pick).subList(1, pick.length);
            waitUntil("the goods of category " + pick[0], () -> texts(classified, R.id.tv_name).equals(goods));
        }
        RecyclerView menu = home.findViewById(R.id.lv_menu);
        assertNull(row(menu, 1).findViewById(R.id.lin_backgroud).getBackground());
        assertNotNull("the picked one is marked", row(menu, 2).findViewById(R.id.lin_backgroud).getBackground());
    }
}
