/*
 * Builds one instance per process on first request; its constructor reads the saved id or makes
 * and writes a new one, and later calls return the id held in memory.
 */
package com.it.nystore.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's id reported at login: a random UUID made on first use and kept in a preferences
 * file of its own, so that it stays the same across sign-outs.
 */
public class DeviceIdFactory {

    private static final String FILE_NAME = "device_id";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    private static DeviceIdFactory instance;

    private final String deviceUuid;

    private DeviceIdFactory(Context context) {
        // Uses the application context, so the singleton keeps no activity alive.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(KEY_DEVICE_UUID, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            // apply() writes in the background; this process reads the id from deviceUuid, so it
            // need not wait for the write.
            sp.edit().putString(KEY_DEVICE_UUID, saved).apply();
        }
        deviceUuid = saved;
    }

    /**
     * Synchronized so two first calls cannot create two instances with different ids; the context
     * passed to later calls is ignored.
     */
    public static synchronized DeviceIdFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdFactory(context);
        }
        return instance;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }
}
