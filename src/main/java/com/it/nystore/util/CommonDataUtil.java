/*
 * Provides the login token that requests send.
 */
package com.it.nystore.util;

import com.it.nystore.NyStoreApplication;

/**
 * Data the requests share.
 */
public class CommonDataUtil {

    /**
     * The token saved at login (pref redisTokenKey), or "" when nobody is logged in.
     */
    public static String getToken() {
        // The cast assumes the token was saved as a String.
        return (String) AppSharePreferenceMgr.get(NyStoreApplication.getContext(), "redisTokenKey", "");
    }
}
