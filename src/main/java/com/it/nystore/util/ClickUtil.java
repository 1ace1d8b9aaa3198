/*
 * Drops a tap that follows the last accepted tap by less than a second.
 */
package com.it.nystore.util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps.
 */
public class ClickUtil {

    /**
     * Taps closer together than this many milliseconds count as one.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so every guarded button in the app shares one clock.
     */
    private static long lastClickTime;

    /**
     * True when the previous guarded tap was less than a second ago; the caller then ignores the tap.
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        boolean flag = currentClickTime - lastClickTime < MIN_DELAY_TIME;
        // Only accepted taps move the clock. Taps at 0, 400 and 1100 ms: 400 is rejected and 1100
        // passes, because it is measured from 0.
        if (!flag) {
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
