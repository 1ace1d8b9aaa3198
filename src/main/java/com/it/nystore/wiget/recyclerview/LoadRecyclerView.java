/*
 * Wraps a RecyclerView so a paging screen hands it one load callback and later reports when the
 * load is over; both calls go to a single RecyclerViewScrollListener that this view creates and
 * keeps.
 */
package com.it.nystore.wiget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载的列表：a RecyclerView that calls OnLoadListener.onLoad when it is scrolled to its last
 * row, unless a load is still running (see RecyclerViewScrollListener).
 */
public class LoadRecyclerView extends RecyclerView {

    private RecyclerViewScrollListener scrollListener;

    public LoadRecyclerView(Context context) {
        super(context);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadListener(RecyclerViewScrollListener.OnLoadListener onLoadListener) {
        // Dropping the old listener first keeps two of them from both calling onLoad; the new one
        // starts with no load running.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewScrollListener(onLoadListener);
        addOnScrollListener(scrollListener);
    }

    public void setLoading(boolean loading) {
        // Before setOnLoadListener has run there is no listener, so the flag is dropped.
        if (scrollListener != null) {
            scrollListener.setLoading(loading);
        }
    }
}
