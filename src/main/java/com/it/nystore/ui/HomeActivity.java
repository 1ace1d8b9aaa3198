/*
 * Builds the main screen once: four text tabs and four fragments are paired by index. Taps and
 * swipes both move the pager, and the page listener recolours the tabs. Other screens steer it
 * through the event bus, to which it is registered from onCreate to onDestroy. A CategoryListBean
 * event is only stored, for the classify tab to fetch through getCategoryListBean.
 */
package com.it.nystore.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.it.nystore.R;
import com.it.nystore.bean.CategoryListBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.page.ui.goodsClassify.GoodsClassifyFragment;
import com.it.nystore.page.ui.home.HomeFragment;
import com.it.nystore.page.ui.shoppingcart.ShoppingCartFragment;
import com.it.nystore.page.ui.user.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the four tabs (home, classify, cart, mine) in a pager over the bottom bar and receives
 * MessageIntEvent on the main thread: 0..3 pick a tab, 10007 goes home, 10009 closes this screen.
 */
public class HomeActivity extends AppCompatActivity {
    private ViewPager vpContent;
    /**
     * Same order as the fragments array, so index i is both tab i and page i.
     */
    private TextView[] tabs;
    /**
     * The category last picked on the home tab; the classify tab reads it when it loads.
     */
    private CategoryListBean categoryListBean;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_botton_navigation);

        // Registered before the views are built, and unregistered in onDestroy so the bus stops
        // calling a finished activity.
        EventBus.getDefault().register(this);
        vpContent = findViewById(R.id.vp_content);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_classify),
                findViewById(R.id.tv_tab_shopping_cart), findViewById(R.id.tv_tab_user)};
        // Made once per onCreate; the adapter asks getItem only for a page the fragment manager
        // does not already hold.
        final Fragment[] fragments = new Fragment[]{new HomeFragment(), new GoodsClassifyFragment(),
                new ShoppingCartFragment(), new UserFragment()};
        // This behaviour hands each page setUserVisibleHint, on which the tabs load lazily.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // position is copied on each pass so each listener keeps its own index; the changing
            // loop variable itself cannot be captured.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpContent.setCurrentItem(position);
                }
            });
        }
        // onPageSelected does not fire for the first page, so the first tab is coloured by hand.
        showTab(0);
    }

    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab gets the first colour and all others the second.
            tabs[i].setTextColor(i == position ? Color.parseColor("#E03313") : Color.parseColor("#666666"));
        }
    }

    public CategoryListBean getCategoryListBean() {
        // Null until a CategoryListBean has been posted while this activity was registered.
        return categoryListBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent intEvent) {
        final int type = intEvent.getType();
        if (type >= 0 && type < 4) {
            // Switched after the events being posted now are delivered: the home tab posts type 1
            // before the chosen category, which the classify tab reads as it loads.
            vpContent.post(new Runnable() {
                @Override
                public void run() {
                    vpContent.setCurrentItem(type);
                }
            });
        } else if (type == 10007) {
            // Applied directly, unlike types 0..3, with no wait for other events.
            vpContent.setCurrentItem(0);
        } else if (type == 10009) {
            // finish leads to onDestroy, which unregisters from the bus.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(CategoryListBean categoryListBean) {
        // A later event replaces the earlier one; the value is not cleared after the classify tab
        // reads it.
        this.categoryListBean = categoryListBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
