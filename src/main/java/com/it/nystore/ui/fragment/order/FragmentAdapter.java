/*
 * Supplies pager pages: getItem asks a FragmentFactory for the fragment at each position, and the
 * title array sets both the page count and each tab label, so the factory must handle every index
 * below title.length.
 */
package com.it.nystore.ui.fragment.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter {

    //页面标题集合
    String[] title = null;
    FragmentFactory fragmentFactory;
    public FragmentAdapter(String[] title, FragmentManager fm) {
        super(fm);
        this.title = title;
        fragmentFactory = new FragmentFactory();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentFactory.createFragment(position);
    }

    //初始化标题
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
