/*
 * Stand-in for com.bigkoo:convenientbanner (not served by any registry): the page holder that a
 * CBViewHolderCreator makes. ConvenientBanner calls createView once per page and then updateUI
 * with that page's data.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
