/*
 * Stand-in for cn.bingoogolapple:bga-refreshlayout (not served by any registry): the app only
 * declares a field of this type, so it is a plain container view.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
