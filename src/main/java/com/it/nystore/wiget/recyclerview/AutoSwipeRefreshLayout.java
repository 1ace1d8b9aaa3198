/*
 * Adds no behaviour: both constructors pass straight to SwipeRefreshLayout, so refresh listeners,
 * the spinner and setRefreshing work as in that class.
 */
package com.it.nystore.wiget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新容器 of the paged lists; the screens drive it with setOnRefreshListener and
 * setRefreshing as a plain SwipeRefreshLayout.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
