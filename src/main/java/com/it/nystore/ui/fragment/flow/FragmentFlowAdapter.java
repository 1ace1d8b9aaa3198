/*
 * Pager adapter whose page count and tab titles come from the title array, while the page
 * fragments come from a FragmentFlowFactory that it owns.
 */
package com.it.nystore.ui.fragment.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentFlowAdapter extends FragmentPagerAdapter {
    String[] title = null;
    FragmentFlowFactory fragmentFactory;
    public FragmentFlowAdapter(String[] title,FragmentManager fm) {
        super(fm);
        this.title = title;
        fragmentFactory = new FragmentFlowFactory();

    }

    @Override
    public Fragment getItem(int position) {
        // The factory caches by position, so asking again for the same position returns the same
        // fragment instance.
        return fragmentFactory.createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // The number of pages equals the number of titles, so the array must line up with
        // positions the factory can build.
        return title.length;
    }
}
