/*
 * Grid layout manager whose vertical scrolling can be switched off and on at runtime:
 * setScrollEnabled stores a flag, and canScrollVertically consults it each time the RecyclerView
 * asks.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so a new manager scrolls like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both conditions must hold, so a horizontal grid still cannot scroll vertically even while
     * the flag is true.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal "scroll" behaviour
        return isScrollEnabled && super.canScrollVertically();
    }
}
