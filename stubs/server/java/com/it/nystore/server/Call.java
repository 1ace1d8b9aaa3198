package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One request: the JSON body the app sent (or the file of an upload) and the user its token belongs
 * to (null for the public calls when nobody is logged in). The app sends numbers sometimes as JSON
 * numbers and sometimes as texts ("currentPage": 1 or "1"), so every value is read from its text.
 */
class Call {

    final JsonObject body;
    final Accounts.User user;
    final String token;
    final String fileName;//imgUpload: the file part's name and bytes
    final byte[] file;

    Call(JsonObject body, Accounts.User user, String token) {
        this(body, user, token, null, null);
    }

    Call(JsonObject body, Accounts.User user, String token, String fileName, byte[] file) {
        this.body = body;
        this.user = user;
        this.token = token;
        this.fileName = fileName;
        this.file = file;
    }

    /** The value as text, trimmed; "" when absent or null. */
    String text(String key) {
        JsonElement element = body.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString().trim();
        }
        return element.toString();
    }

    boolean has(String key) {
        return !text(key).isEmpty();
    }

    int number(String key, int absent) {
        BigDecimal value = amount(key);
        return value == null ? absent : value.intValue();
    }

    /** The value as an amount, or null when absent or not a number. */
    BigDecimal amount(String key) {
        try {
            return new BigDecimal(text(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int currentPage() {
        return Math.max(number("currentPage", 1), 1);
    }

    private int pageSize() {
        int pageSize = number("pageSize", 10);
        return pageSize > 0 ? pageSize : 10;
    }

    /** The page of the list that currentPage (from 1) and pageSize ask for. */
    <T> List<T> page(List<T> all) {
        int from = (currentPage() - 1) * pageSize();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize(), all.size())));
    }

    /** How many pages of pageSize the list fills. */
    int totalPage(List<?> all) {
        return (all.size() + pageSize() - 1) / pageSize();
    }

    JsonArray array(String key) {
        JsonElement element = body.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * An object sent either as an object or as JSON text in a string (the cart sends a goods spec
     * as text); null when absent or unreadable.
     */
    JsonObject object(String key) {
        JsonElement element = body.get(key);
        try {
            if (element != null && element.isJsonPrimitive()) {
                element = new JsonParser().parse(element.getAsString());
            }
        } catch (RuntimeException e) {
            return null;
        }
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static String text(JsonObject object, String key) {
        return new Call(object, null, null).text(key);
    }
}
