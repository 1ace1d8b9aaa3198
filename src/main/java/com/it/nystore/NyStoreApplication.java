/*
 * Stores the application context in a static field during onCreate, so that code without a Context
 * of its own can fetch it.
 */
package com.it.nystore;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for the static helpers that take none
 * (CommonDataUtil.getToken(), BaseRequest.getInstance()).
 */
public class NyStoreApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
