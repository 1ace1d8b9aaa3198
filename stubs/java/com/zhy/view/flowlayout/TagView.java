/*
 * Stand-in for com.zhy:flowlayout-lib (not served by any registry): the clickable frame that
 * TagFlowLayout puts around each view its TagAdapter makes.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Not Checkable here, unlike the library's TagView.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
