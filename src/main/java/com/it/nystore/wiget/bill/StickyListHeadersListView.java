/*
 * Drawing and touch share state. dispatchDraw picks the header for the first row in view, caches
 * it with its position, works out mStickyOffset and paints the header over the rows.
 * dispatchTouchEvent then uses that header's height and offset to decide whether a touch belongs
 * to it. setAdapter wraps a StickyListHeadersAdapter in an AdapterWrapper, or its SectionIndexer
 * variant, which supplies the rows with their inline headers. It also registers an observer that
 * drops the cached position whenever the data changes. The scroll listener set in init stays
 * installed; setOnScrollListener only swaps the delegate it forwards to.
 */
package com.it.nystore.wiget.bill;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.it.nystore.adapter.bill.AdapterWrapper;
import com.it.nystore.adapter.bill.SectionIndexerAdapterWrapper;
import com.it.nystore.adapter.bill.StickyListHeadersAdapter;

/**
 * 头部悬停的账单列表：a ListView over a StickyListHeadersAdapter. Each section's header is shown
 * above its first row, and the header of the section at the top stays pinned to the top edge
 * while its rows scroll under it (the next section's header pushes it up). When a scroll comes to
 * rest with the last row in view, the loading-more listener is called.
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    private AdapterWrapper mAdapter;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnLoadingMoreLinstener mOnLoadingMoreLinstener;
    /**
     * An outside listener that init's own scroll listener forwards to. While it is null, only the
     * load-more check runs.
     */
    private OnScrollListener mOnScrollListenerDelegate;

    private View mStickyHeader;
    /**
     * The adapter position whose header mStickyHeader currently shows, or -1 when nothing is
     * pinned. A value of -1 makes the next draw fetch the header again.
     */
    private int mStickyPosition = -1;
    /**
     * Top of the pinned header: 0, or less while the next section's header pushes it up.
     */
    private int mStickyOffset = 0;
    /**
     * Set on ACTION_DOWN when the press starts on the pinned header. While it is true, the whole
     * gesture is kept from the list.
     */
    private boolean mHeaderTouched = false;

    /**
     * Resetting the position makes dispatchDraw call getHeaderView again, so a changed header
     * shows after the data changes. The old view is still passed in for reuse.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mStickyPosition = -1;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mStickyPosition = -1;
            invalidate();
        }
    };

    public StickyListHeadersListView(Context context) {
        super(context);
        init();
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListenerDelegate != null) {
                    mOnScrollListenerDelegate.onScrollStateChanged(view, scrollState);
                }
                // Example: with 20 items in getCount, which counts the list's header and footer
                // views too, a scroll that stops with position 19 in view calls OnLoadingMore. A
                // stop anywhere else does not. Each later stop at the end calls it again.
                if (scrollState == SCROLL_STATE_IDLE && mOnLoadingMoreLinstener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    mOnLoadingMoreLinstener.OnLoadingMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListenerDelegate != null) {
                    mOnScrollListenerDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not call super. The internal listener from init stays installed, and l receives
        // every event through it.
        this.mOnScrollListenerDelegate = l;
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener listener) {
        this.mOnLoadingMoreLinstener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.mOnHeaderClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps changes in the old adapter from resetting this list's pinned
        // header.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            mAdapter = null;
        }
        // The cached header view came from the old adapter, so it is dropped instead of reused.
        mStickyHeader = null;
        mStickyPosition = -1;
        if (adapter instanceof StickyListHeadersAdapter) {
            StickyListHeadersAdapter stickyAdapter = (StickyListHeadersAdapter) adapter;
            mAdapter = adapter instanceof SectionIndexer
                    ? new SectionIndexerAdapterWrapper(getContext(), stickyAdapter)
                    : new AdapterWrapper(getContext(), stickyAdapter);
            mAdapter.setOnHeaderClickListener(new AdapterWrapper.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(View header, int itemPosition, long headerId) {
                    if (mOnHeaderClickListener != null) {
                        // Inline headers, which scroll with their rows, report currentlySticky
                        // false. The pinned one reports true from dispatchTouchEvent.
                        mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, header, itemPosition, headerId, false);
                    }
                }
            });
            mAdapter.registerDataSetObserver(mDataSetObserver);
            super.setAdapter(mAdapter);
        } else {
            // A plain adapter gets no pinned header. mAdapter stays null, so
            // getFirstAdapterPosition returns -1 and dispatchDraw draws nothing extra.
            super.setAdapter(adapter);
        }
    }

    /**
     * Position in the wrapped adapter of the first row in view, or -1 when none is (an empty list,
     * or only the list's header or footer views in view).
     */
    private int getFirstAdapterPosition() {
        if (mAdapter == null || getChildCount() == 0) {
            return -1;
        }
        // Example: with 2 list header views and first visible position 5, the first adapter row is
        // 3.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (position < 0 || position >= mAdapter.getCount()) {
            return -1;
        }
        return position;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned header paints on top of them.
        super.dispatchDraw(canvas);
        int position = getFirstAdapterPosition();
        if (position < 0) {
            mStickyPosition = -1;
            return;
        }
        // The header view is fetched only when the top row changes or none exists yet. Passing the
        // old view lets the adapter reuse it.
        if (position != mStickyPosition || mStickyHeader == null) {
            mStickyHeader = mAdapter.getHeaderView(position, mStickyHeader, this);
            mStickyPosition = position;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The header is measured and laid out by hand because it is never added to the list as a
        // child. Its width is exact within the padding, and its height is whatever it asks for.
        mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = mStickyHeader.getMeasuredHeight();
        mStickyHeader.layout(0, 0, width, headerHeight);

        // The first row of the next section pushes the pinned header up as it reaches it.
        long headerId = mAdapter.getHeaderId(position);
        mStickyOffset = 0;
        int firstVisible = getFirstVisiblePosition();
        // Starts at child 1, because child 0 is the top row whose header is pinned. The first
        // child from a different section sets the offset.
        for (int i = 1; i < getChildCount(); i++) {
            int childPosition = firstVisible + i - getHeaderViewsCount();
            if (childPosition >= mAdapter.getCount()) {
                break;
            }
            if (mAdapter.getHeaderId(childPosition) != headerId) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                // Example: with a 50 px header, a next-section row whose top is at 30 gives an
                // offset of -20, pushing the header 20 px up. A top at 80 gives min(0, 30) = 0, so
                // the header stays put.
                mStickyOffset = Math.min(0, top - headerHeight);
                break;
            }
        }

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + mStickyOffset);
        // Clipping to the header's box keeps the drawing from spilling over the rows.
        canvas.clipRect(0, 0, width, headerHeight);
        // A header without a background would let the rows show through, so white is painted
        // behind it.
        if (mStickyHeader.getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        mStickyHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * A tap on the pinned header goes to the header click listener instead of the row under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch is on the header when its y, measured from the top padding, is above the
        // header's shifted bottom. Example: offset -20 and height 50 mean y below 30.
        boolean inHeader = mStickyHeader != null && mStickyPosition >= 0
                && ev.getY() - getPaddingTop() < mStickyOffset + mStickyHeader.getHeight();
        if (action == MotionEvent.ACTION_DOWN) {
            mHeaderTouched = inHeader;
        }
        // Once a gesture starts on the header, its moves and its final up are swallowed, so the
        // list neither scrolls nor clicks the row underneath.
        if (mHeaderTouched) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHeaderTouched = false;
                // Lifting the finger outside the header ends the gesture without a click.
                if (action == MotionEvent.ACTION_UP && inHeader && mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, mStickyHeader, mStickyPosition,
                            mAdapter.getHeaderId(mStickyPosition), true);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
