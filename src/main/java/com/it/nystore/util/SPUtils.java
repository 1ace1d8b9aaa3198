/*
 * Passes FILE_NAME to AppSharePreferenceMgr's put and get, so every key used here lives in that
 * one file.
 */
package com.it.nystore.util;

import android.content.Context;

/**
 * Preferences that outlive a sign-out (the last login name, the name typed before "forgot
 * password"); they are kept apart from AppSharePreferenceMgr's file, which sign-out clears, and
 * saved and read the same way.
 */
public class SPUtils {

    /**
     * Changing this name leaves values saved under the old name unread.
     */
    public static final String FILE_NAME = "share_data";

    /**
     * Saves a String, Integer, Boolean, Float or Long; any other value is saved as its text.
     */
    public static void put(Context context, String key, Object object) {
        AppSharePreferenceMgr.put(context, FILE_NAME, key, object);
    }

    /**
     * The saved value of the key, or defaultObject when the key has none.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // Put and get must use the same key; the caller casts the returned Object.
        return AppSharePreferenceMgr.get(context, FILE_NAME, key, defaultObject);
    }
}
