/*
 * Builds one material TabLayout in code that fills this frame, and exposes it through getTabLayout
 * for anything the wrapper does not cover. Tabs exist only as added by addTab, in call order. The
 * index of each tab must therefore match its ViewPager page for a tap to land on the right page.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 顶部标签栏：a fixed row of text tabs over a ViewPager. The screens add one tab per page title,
 * keep the tab in step with swipes through getTabLayout(), and let tab taps turn the page through
 * setupWithViewPager.
 */
public class EnhanceTabLayout extends FrameLayout {

    private TabLayout mTabLayout;

    public EnhanceTabLayout(Context context) {
        super(context);
        init(context);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTabLayout = new TabLayout(context);
        // Fixed mode with fill gravity splits the width evenly among the tabs instead of letting
        // them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Unselected tabs use the first colour; the selected tab and its indicator use the second.
        mTabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#DE5217"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#DE5217"));
        mTabLayout.setBackgroundColor(Color.WHITE);
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addTab(String tab) {
        mTabLayout.addTab(mTabLayout.newTab().setText(tab));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Tapping a tab shows its page. The tabs added with addTab stay as they are; the swipe
     * direction is linked by the screens with a TabLayoutOnPageChangeListener.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The added listener calls viewPager.setCurrentItem with the position of the selected tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
