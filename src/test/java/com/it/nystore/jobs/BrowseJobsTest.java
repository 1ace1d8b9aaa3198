/*
 * Drives the home tab, the classify tab and the search screen through HomeActivity and
 * SearchActivity under Robolectric, against a shop server that the EntryTest helpers can restart
 * with a changed catalogue. Loads arrive asynchronously, so each step waits with waitUntil for a
 * condition on the screen rather than for a fixed time. Rows are read through texts(), which binds
 * every adapter position, and tapped through row(), which lays the list out first. The paging
 * checks rest on the catalogue that serveMoreGoods builds: 8 seeded goods plus 40 extras in
 * category 1, loaded 20 at a time.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.page.ui.home.HomeFragment;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.user.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Home tab, classify tab, search: from the start, against the server. */
public class BrowseJobsTest extends EntryTest {

    /**
     * Takes the next activity the screen started and checks that it is the goods detail, returning
     * its intent so the caller can read the extras. Robolectric removes the intent it returns, so
     * two calls check two separate starts. If nothing was started, next is null and the test fails
     * with a NullPointerException instead of an assertion message.
     */
    static Intent detailOpened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeTab() throws Exception {
        // 8 seeded goods plus 40 extras make 48, so the grid fills in pages of 20: 20, then 40,
        // then the last 8 for 48.
        serveMoreGoods();
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.rvGoodsList);
        // The banner's first child is its pager, and the test treats the pager's adapter being set
        // as the sign that the banner pictures have arrived.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // the goods and the banner load side by side, in either order
        waitUntil("page 1 of the goods and the banner", () -> texts(grid, R.id.tv_name).size() == 20 && slides.getAdapter() != null);
        assertEquals("the pictures still valid", 2, slides.getAdapter().getCount());
        assertEquals("新用户注册即送余额和推广积分", ((TextView) ((ViewGroup) home.findViewById(R.id.tv_6)).getChildAt(0)).getText().toString());
        RecyclerView strip = home.findViewById(R.id.cusom_swipe_view);
        // The category strip shows the four seeded categories in the catalogue's order.
        assertEquals(Arrays.asList("水果生鲜", "数码家电", "日用百货", "积分好礼"), texts(strip, R.id.tv_good_name));

        // Scrolling much farther than the list's length lands at its end, and reaching the end is
        // what asks for the next page.
        grid.scrollBy(0, 100000);
        waitUntil("page 2", () -> texts(grid, R.id.tv_name).size() == 40);
        grid.scrollBy(0, 100000);
        // Page 3 holds only the 8 goods left, so names(SEEDED, 40) lists the 8 seeded names
        // followed by 鲜果 01 through 鲜果 40.
        waitUntil("page 3", () -> texts(grid, R.id.tv_name).size() == 48);
        assertEquals(names(SEEDED, 40), texts(grid, R.id.tv_name));
        click(home, R.id.tv_tab_classify); // shown again, the tab loads from page 1, then one page per arrival at the end
        click(home, R.id.tv_tab_home);
        // The wait only looks for a count other than the old 48. The assertion below then checks
        // that the reload started over from page 1.
        waitUntil("page 1 on showing again", () -> texts(grid, R.id.tv_name).size() != 48);
        // Page 1 of 20 is the 8 seeded goods and the first 12 extras.
        assertEquals(names(SEEDED, 12), texts(grid, R.id.tv_name));
        grid.scrollBy(0, 100000);
        waitUntil("page 2 again", () -> texts(grid, R.id.tv_name).size() != 20);
        // The pause and idle give a further page load time to arrive, so the count of 40 (8 seeded
        // plus 32 extras) shows that one arrival at the end loaded exactly one page.
        Thread.sleep(300); // no other page follows
        idle();
        assertEquals(names(SEEDED, 32), texts(grid, R.id.tv_name));

        // The refresh callback is called directly, just as a pull on the list would call it, and
        // it must bring the list back to page 1.
        fragment(home, HomeFragment.class).onRefresh(); // the pull of the list
        waitUntil("page 1 again", () -> texts(grid, R.id.tv_name).size() == 20);
        assertEquals(names(SEEDED, 12), texts(grid, R.id.tv_name));

        // Row 3 is SEEDED's fourth name, 无线蓝牙耳机. The detail must receive its goods id and its shop
        // id from the served catalogue.
        row(grid, 3).findViewById(R.id.ll_item_top).performClick();
        Intent goods = detailOpened(home);
        assertEquals("104", goods.getStringExtra("goodsid"));
        assertEquals("202", goods.getStringExtra("shop_id"));
        // The first banner slide opens the detail of goods 101.
        slides.getChildAt(0).performClick();
        assertEquals("101", detailOpened(home).getStringExtra("goodsid"));

        // Tapping the second category on the strip switches the pager to item 1, the classify tab,
        // and lists that category's goods there.
        row(strip, 1).findViewById(R.id.lin_goods).performClick();
        idle();
        assertEquals("the classify tab", 1, ((ViewPager) home.findViewById(R.id.vp_content)).getCurrentItem());
        RecyclerView classified = home.findViewById(R.id.loadrecylerview);
        waitUntil("that category's goods", () -> texts(classified, R.id.tv_name).equals(Arrays.asList("无线蓝牙耳机", "智能运动手环", "快充移动电源")));
    }

    /** Six categories make two pages of five; 722 px do not divide by five, so the last page ends short of a step. */
    @Test
    @Config(qualifiers = "w361dp-h640dp-xhdpi")
    public void homeTab_theLastCategoryPageSettles() throws Exception {
        // Copies the first category twice with ids 5 and 6 and new names, turning the four seeded
        // categories into six.
        JsonObject data = catalogue();
        JsonArray categories = data.getAsJsonArray("categories");
        for (int id = 5; id <= 6; id++) {
            JsonObject category = categories.get(0).getAsJsonObject().deepCopy();
            category.addProperty("id", "" + id);
            category.addProperty("categoryName", "分类" + id);
            categories.add(category);
        }
        serve(data);
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView strip = home.findViewById(R.id.cusom_swipe_view);
        // Six categories in pages of five take two pages. The count of 10 covers both pages in
        // full, so four places on the second page stay empty.
        waitUntil("two pages of categories", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 10);
        // The counter sits in an array so that the anonymous listener can change it. More than 10
        // idle stops means the strip keeps scrolling back and forth instead of settling.
        int[] stops = {0};
        strip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && ++stops[0] > 10) {
                    throw new AssertionError("the strip keeps turning");
                }
            }
        });
        // A hand-made drag: the finger goes down at x 600, moves left in steps of 50 px, 50 ms
        // apart, and is lifted at x 100. That is 500 px toward the next page.
        long time = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, 50, 0));
        for (int x = 550; x >= 100; x -= 50) {//a swipe to the left
            strip.dispatchTouchEvent(MotionEvent.obtain(time, time += 50, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        later(3000);
        assertEquals("still", RecyclerView.SCROLL_STATE_IDLE, strip.getScrollState());
        // At xhdpi, 361 dp is 722 px. The strip can scroll no further right only if it settled at
        // the real end of the list and not at a whole step short of it or past it.
        assertFalse("at the end", strip.canScrollHorizontally(1));
    }

    @Test
    public void classifyTab() throws Exception {
        // Category 1 now holds its 2 seeded goods plus the 40 extras, 42 in all.
        serveMoreGoods();
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.tv_tab_classify);
        RecyclerView menu = home.findViewById(R.id.lv_menu);
        RecyclerView list = home.findViewById(R.id.loadrecylerview);
        // The classify list loads the first category 20 goods at a time, so its counts go 20, 40,
        // then 42.
        waitUntil("page 1 of the first category", () -> texts(list, R.id.tv_name).size() == 20);
        assertEquals(Arrays.asList("水果生鲜", "数码家电", "日用百货", "积分好礼"), texts(menu, R.id.tv_item_menu));
        list.scrollBy(0, 100000);
        waitUntil("page 2", () -> texts(list, R.id.tv_name).size() == 40);
        list.scrollBy(0, 100000);
        waitUntil("page 3", () -> texts(list, R.id.tv_name).size() == 42);
        assertEquals(names(Arrays.asList("赣南脐橙", "阳光玫瑰葡萄"), 40), texts(list, R.id.tv_name));
        click(home, R.id.tv_tab_home); // shown again, the tab loads from page 1
        click(home, R.id.tv_tab_classify);
        // The reload counts only once rows are present and their number differs from the old 42,
        // so neither an empty list nor the old rows pass the wait.
        waitUntil("page 1 on showing again", () -> !texts(list, R.id.tv_name).isEmpty() && texts(list, R.id.tv_name).size() != 42);
        // Page 1 is the 2 seeded goods of the category and the first 18 extras, 20 in all.
        assertEquals(names(Arrays.asList("赣南脐橙", "阳光玫瑰葡萄"), 18), texts(list, R.id.tv_name));

        // Menu row 2 is 日用百货. Its goods replace the list.
        row(menu, 2).performClick();
        waitUntil("the chosen category", () -> texts(list, R.id.tv_name).equals(Arrays.asList("五常有机大米", "原木抽纸")));
        // Row 1 of that list is 原木抽纸, whose detail must open with goods id 107.
        row(list, 1).findViewById(R.id.ll_item_top).performClick();
        assertEquals("107", detailOpened(home).getStringExtra("goodsid"));
    }

    @Test
    public void searchByNameWithHistory() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.edt_searech);
        SearchActivity search = follow(home, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.all_search_shop_loadrecylerview);
        // Searching with an empty field only shows the prompt toast.
        click(search, R.id.iv_search);
        assertEquals("请输入搜索内容", toast());

        type(search, R.id.edit_query, "耳机");
        click(search, R.id.iv_search);
        waitUntil("the goods found", () -> texts(results, R.id.tv_name).equals(Arrays.asList("无线蓝牙耳机")));
        // Goods that are off the shelf are not found, so the empty tip shows and no rows are
        // listed.
        type(search, R.id.edit_query, "车厘子"); // off the shelf
        click(search, R.id.iv_search);
        waitUntil("nothing found", () -> search.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        assertEquals(0, texts(results, R.id.tv_name).size());

        // Clearing the search brings back the history. It lists the most recent term first: 车厘子 at
        // place 0, then 耳机.
        click(search, R.id.iv_clear_search);
        TagFlowLayout tags = search.findViewById(R.id.fl_search_records);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history_content).getVisibility());
        assertEquals(2, tags.getChildCount());
        assertEquals("车厘子", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        // Tapping a history tag puts its term back in the field and runs the search again.
        click(tags.getChildAt(1));
        waitUntil("the tag's search", () -> texts(results, R.id.tv_name).equals(Arrays.asList("无线蓝牙耳机")));
        assertEquals("耳机", text(search, R.id.edit_query));

        // A new search screen still has the history. 耳机 is first now, because the tag search ran
        // it last.
        SearchActivity again = launch(SearchActivity.class);
        TagFlowLayout kept = again.findViewById(R.id.fl_search_records);
        assertEquals("耳机", ((TextView) ((ViewGroup) kept.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
