/*
 * Stand-in for com.youth.banner:banner (not served by any registry): the indicator positions a
 * Banner accepts in setIndicatorGravity.
 */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {

    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
