/*
 * Formats the current time in the device's time zone; each call makes its own SimpleDateFormat, so
 * calls on different threads share no formatter.
 */
package com.it.nystore.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts.
 */
public class DateUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date());
    }
}
