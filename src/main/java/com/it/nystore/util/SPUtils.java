package com.it.nystore.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that outlive a sign-out (the last login name, the name typed before "forgot
 * password"); they are kept apart from AppSharePreferenceMgr's file, which sign-out clears.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    /**
     * Saves a String, Integer, Boolean, Float or Long; any other value is saved as its text.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The saved value of the key, or defaultObject when the key has none.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
