/*
 * Adds nothing of its own: each constructor passes its arguments straight to
 * com.it.nystore.wiget.CircleImageView, so layouts can name this package's class and get the same
 * drawing and attributes.
 */
package com.it.nystore.wiget.crip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same round picture view as com.it.nystore.wiget.CircleImageView, under the name the goods
 * screens and the comment rows use.
 */
public class CircleImageView extends com.it.nystore.wiget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
