/*
 * Creates the order-list fragment for tab positions 0 to 3 and caches it by position, so later
 * calls for the same position return the same instance.
 */
package com.it.nystore.ui.fragment.order;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class FragmentFactory {
    private HashMap<Integer, Fragment> mBaseFragments = new HashMap<>();

    public Fragment createFragment(int position) {

        Fragment fragment = mBaseFragments.get(position);

        if (fragment == null) {
            // Any other position leaves fragment null. That null is stored, and each later call
            // for that position falls through the switch again and returns null.
            switch (position) {
                case 0:
                    fragment = new AllorderListFragment("全部");
                    break;

                case 1:
                    fragment = new TobepaidFragment("待付款");
                    break;

                case 2:
                    fragment = new TobedeliveredFragment("待发货");
                    break;
                case 3:
                    fragment = new GoodstobereceivedFragment("待收货");
                    break;
            }

            // 添加fragment到集合中
            mBaseFragments.put(position, fragment);
        }

        return fragment;
    }
}
