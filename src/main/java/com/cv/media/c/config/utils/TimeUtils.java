/*
 * Formats a millisecond epoch timestamp as "yyyy-MM-dd HH:mm:ss" in the default time zone.
 */
package com.cv.media.c.config.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String timeStamp2DateStr(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeStamp));
    }
}
