/*
 * Builds the server address and the URLs of a few endpoints. The static fields are built once,
 * when the class is first used, so getBaseUrl must already work at that moment, and a later change
 * to the system property doesn't reach them.
 */
package com.it.nystore.util;

import android.content.Context;

import com.it.nystore.NyStoreApplication;
import com.it.nystore.R;

/**
 * The server's address and the paths the app calls outside the Retrofit service.
 */
public class ApiPathUtil {

    /**
     * Root of the goods pictures; a picture's relative path is appended to it.
     */
    public static String rootImage = getBaseUrl() + "static";
    /**
     * Sends an SMS code to the mobile in the body.
     */
    public static String get_AuthCode = getBaseUrl() + "postSendDynamicCode";
    /**
     * Logs a WeChat user in with a bound mobile.
     */
    public static String userWxLogin = getBaseUrl() + "userWxLogin";

    /**
     * The one setting for the server's address: the system property nystore.base_url when it is set,
     * else the string resource base_url. It ends with "/".
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty("nystore.base_url");
        // An empty property counts as unset; the fallback then needs NyStoreApplication's context
        // to be available.
        if (baseUrl != null && baseUrl.length() > 0) {
            return baseUrl;
        }
        Context context = NyStoreApplication.getContext();
        return context.getString(R.string.base_url);
    }
}
