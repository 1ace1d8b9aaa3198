/*
 * Wraps a sticky-header list adapter and answers the three SectionIndexer queries by forwarding
 * them to that same adapter.
 */
package com.it.nystore.adapter.bill;

import android.content.Context;
import android.widget.SectionIndexer;

public class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {

    final SectionIndexer mSectionIndexerDelegate;

    public SectionIndexerAdapterWrapper(Context context,
                                        StickyListHeadersAdapter delegate) {
        super(context, delegate);
        // The cast throws ClassCastException unless the delegate also implements SectionIndexer,
        // so only such adapters may be passed in.
        mSectionIndexerDelegate = (SectionIndexer) delegate;
    }

    @Override
    public int getPositionForSection(int section) {
        return mSectionIndexerDelegate.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mSectionIndexerDelegate.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return mSectionIndexerDelegate.getSections();
    }

}
