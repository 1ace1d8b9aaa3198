/*
 * Tells whether an activity can still take work such as loading images.
 */
package com.it.nystore.util;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class AppUtils {

    /**
     * True when the activity is gone, finishing or destroyed, so nothing may be loaded into it.
     */
    public static boolean isDestroy(Activity activity) {
        // The null check comes first, so a null activity returns true without being touched.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
