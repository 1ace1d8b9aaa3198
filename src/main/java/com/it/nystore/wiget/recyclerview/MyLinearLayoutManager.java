/*
 * Adds nothing to LinearLayoutManager: it only passes the context, orientation and reverse flag on
 * to the parent constructor.
 */
package com.it.nystore.wiget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the paged lists.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
