/*
 * Wraps a StickyListHeadersAdapter for a ListView. Count, id, type and enabled queries go straight
 * to the delegate. getView builds each row as a vertical WrapperView: the delegate's header view
 * sits above the delegate's item view, but only at a section start. Section boundaries come from
 * comparing neighbouring header ids. The delegate's data-set notifications are forwarded, so the
 * list refreshes when the delegate changes.
 */
package com.it.nystore.adapter.bill;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 粘性头部列表的适配器包装：shows each row of the wrapped adapter, with the row's section header
 * above it when the row is the first of its section (its header id differs from the row
 * before). Taps on such a header go to the OnHeaderClickListener. Changes of the wrapped
 * adapter's data are passed on.
 */
public class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int itemPosition, long headerId);
    }

    final StickyListHeadersAdapter mDelegate;
    private final Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;

    /**
     * Re-sends the delegate's changes as this adapter's own. This is what makes a ListView
     * observing the wrapper redraw.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        // Registering here is the only link between delegate changes and this adapter's observers.
        delegate.registerDataSetObserver(mDataSetObserver);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mDelegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mDelegate.isEnabled(position);
    }

    @Override
    public int getCount() {
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mDelegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mDelegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mDelegate.isEmpty();
    }

    @Override
    public long getHeaderId(int position) {
        return mDelegate.getHeaderId(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return mDelegate.getHeaderView(position, convertView, parent);
    }

    /**
     * Whether the row at this position starts a section, so its header is shown above it.
     */
    private boolean isSectionStart(int position) {
        // Example: header ids [5, 5, 7] make rows 0 and 2 section starts. Row 0 is always a start,
        // even in a one-row list.
        return position == 0 || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a WrapperView. Its stored item and header views
        // go back to the delegate as convertView so they can be rebound instead of inflated.
        WrapperView wrapperView = convertView instanceof WrapperView ? (WrapperView) convertView : new WrapperView(mContext);
        View item = mDelegate.getView(position, wrapperView.mItem, wrapperView);
        View header = null;
        if (isSectionStart(position)) {
            header = mDelegate.getHeaderView(position, wrapperView.mHeader, wrapperView);
            // A new listener is set on every bind so it captures this row's position.
            // mOnHeaderClickListener is read at click time, so setting it later still takes
            // effect.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(v, position, mDelegate.getHeaderId(position));
                    }
                }
            });
        }
        // The row's children are rebuilt on every bind. A row that is no longer a section start
        // drops its header from the layout.
        wrapperView.update(item, header);
        return wrapperView;
    }

    /**
     * One list row: the section header (if shown) over the wrapped adapter's row. A header view
     * not shown is kept for the next time this row view is used.
     */
    static class WrapperView extends LinearLayout {
        View mItem;
        View mHeader;

        WrapperView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /**
         * removeAllViews detaches both children first. This lets the same views be added again;
         * adding a view that already has a parent throws IllegalStateException.
         */
        void update(View item, View header) {
            removeAllViews();
            if (header != null) {
                mHeader = header;
                addView(header);
            }
            mItem = item;
            addView(item);
        }
    }
}
