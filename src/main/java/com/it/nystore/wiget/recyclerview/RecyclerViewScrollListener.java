/*
 * Guards load requests with one isLoading flag: loadAtEnd fires only while the flag is clear and
 * the last row is in view, and sets the flag before calling onLoad, so further scrolls during the
 * load do nothing until setLoading(false).
 */
package com.it.nystore.wiget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑到底部加载更多：when a scroll brings the last row into view (or a drag ends on a list too
 * short to scroll) and no load is running, it marks a load as running and calls onLoad. The
 * screen ends the load with setLoading(false) once its page has arrived (or once it knows there
 * is none), which lets the next scroll to the end load again.
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadListener onLoadListener;
    private boolean isLoading = false;

    public RecyclerViewScrollListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a scroll towards the end counts; the layout pass after new rows arrive reports 0.
        if (dx <= 0 && dy <= 0) {
            return;
        }
        loadAtEnd(recyclerView);
    }

    /**
     * A list too short to scroll reports no scroll at all: a drag on it that ends (at its last
     * row, which is in view) asks for more as well.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Being able to scroll neither way means the whole list fits on screen.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
            loadAtEnd(recyclerView);
        }
    }

    private void loadAtEnd(RecyclerView recyclerView) {
        if (isLoading || onLoadListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The last-visible lookup needs a LinearLayoutManager (GridLayoutManager is one too); any
        // other layout manager never triggers a load.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // itemCount > 0 keeps an empty list from loading, where lastVisible is -1 and -1 >= -1
        // would pass; with 20 rows, a load starts once row 19 shows.
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            // Set before the call, so a scroll event arriving during onLoad already sees a load
            // running.
            isLoading = true;
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
