/*
 * Stores the app's preference values and the user record in SharedPreferences. put and get pick a
 * storage type from the value's class. Writes use apply, which updates the in-memory values at
 * once and writes the file in the background, so a get right after a put already sees the new
 * value.
 */
package com.it.nystore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.it.nystore.bean.user.UserInfoBean;

/**
 * The app's preferences: login state, uid, token and the flags the screens share, all in one file.
 * The saved user record lives in a file of its own, named by the caller.
 */
public class AppSharePreferenceMgr {

    /**
     * The file that holds every key of put/get/clear.
     */
    public static final String FILE_NAME = "userInfo";

    /**
     * Saves a String, Integer, Boolean, Float or Long; any other value is saved as its text.
     */
    public static void put(Context context, String key, Object object) {
        put(context, FILE_NAME, key, object);
    }

    /**
     * put() into the named file (SPUtils keeps its own).
     */
    static void put(Context context, String fileName, String key, Object object) {
        // The same file can be reached through several names; values are only shared when the same
        // fileName is used.
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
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
            // Any other type is stored as text: a Double 3.5 is saved as "3.5" and later returned
            // by get as a String, and null is saved as "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The saved value of the key, or defaultObject when the key has none.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME, key, defaultObject);
    }

    /**
     * get() from the named file (SPUtils keeps its own).
     */
    static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Reading through getAll returns the stored object whatever its type, so the caller must
        // cast to the type that was put; a Boolean saved with put comes back as a Boolean.
        Object value = sp.getAll().get(key);
        // A stored value is returned even when its type differs from the default's type.
        return value != null ? value : defaultObject;
    }

    /**
     * Removes the key from the named file.
     */
    public static void remove(Context context, String fileName, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Removes every key of the app's file (sign-out).
     */
    public static void clear(Context context) {
        // Only FILE_NAME is cleared; a user record saved under another file name survives
        // sign-out.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Saves the user record as JSON under the key in the named file.
     */
    public static void saveUser(Context context, String fileName, String key, UserInfoBean.UserInfo userInfo) {
        String json = new Gson().toJson(userInfo);
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    /**
     * The user record saved under the key in the named file, or null when none is saved.
     */
    public static UserInfoBean.UserInfo getUser(Context context, String fileName, String key) {
        // Returns null when the key is missing; a non-null value is parsed by Gson into UserInfo.
        String json = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, UserInfoBean.UserInfo.class);
    }
}
