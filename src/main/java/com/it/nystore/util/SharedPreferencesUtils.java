/*
 * Writes a list of SelectPhone as one Gson JSON string per key and reads it back.
 */
package com.it.nystore.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.nystore.wiget.dialog.SelectPhone;

import java.util.List;

/**
 * The login screen's account history, saved as a JSON list in a file of its own so that sign-out
 * keeps it.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "select_phone";

    /**
     * The saved list under the key, or null when none is saved.
     */
    public static List<SelectPhone> getSelectBean(Context context, String key) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds SelectPhone
        // objects rather than maps; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<SelectPhone>>() {
        }.getType());
    }

    /**
     * Replaces the whole list under the key; a null list is written as "null", which reads back as
     * null. Each get returns a new list, so changes must be put back.
     */
    public static void putSelectBean(Context context, List<SelectPhone> list, String key) {
        String json = new Gson().toJson(list);
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }
}
