/*
 * Turns server time values into one fixed date text, then that text into a relative label;
 * fromToday expects the form dateStr15 produces.
 */
package com.it.nystore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of comments: the server's time as a date text, and that text as time since then.
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The time as "yyyy-MM-dd HH:mm:ss". The server gives either milliseconds since 1970 (digits
     * only) or a text already in that form, which is returned as it is.
     */
    public static String dateStr15(String time) {
        if (time != null && time.matches("\\d+")) {
            // Formatted in the device's time zone; digits beyond the range of long throw
            // NumberFormatException.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(Long.parseLong(time)));
        }
        return time;
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, n分钟前, n小时前, n天前 (up to 30 days),
     * else its date; a text in another form is returned as it is.
     */
    public static String fromToday(String dateStr) {
        Date date;
        try {
            date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            return dateStr;
        }
        // A time in the future gives a negative gap, which is below MINUTE and so shows 刚刚.
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            // Division truncates: 90 minutes ago is 5,400,000 ms, under DAY, and gives 1小时前.
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            // 29 days and 23 hours still shows 29天前; 30 full days or more shows the date.
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
