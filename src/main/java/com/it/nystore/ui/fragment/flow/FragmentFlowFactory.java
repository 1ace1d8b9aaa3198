/*
 * Builds the pager fragment for a position and caches it in a map, so each position gets one
 * instance per factory.
 */
package com.it.nystore.ui.fragment.flow;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class FragmentFlowFactory {
    private HashMap<Integer, Fragment> mBaseFragments = new HashMap<Integer, Fragment>();
    public Fragment createFragment(int position){
        Fragment fragment = mBaseFragments.get(position);
        // Only positions 0 and 1 match a case; for any other position, null is stored in the map
        // and returned.
        if(fragment == null){
            switch (position){
                case 0:
                    // The string passed to each constructor is stored in that fragment's status
                    // field.
                    fragment = new CashFlowneeddealtFragment("待办");
                    break;
                case 1:
                    fragment = new CashFlowCompleteFragment("已完成");
                    break;
            }
            mBaseFragments.put(position,fragment);
        }
        return fragment;
    }
}
