/*
 * Static level methods that format a printf-style message and pass it to android.util.Log; a null
 * tag is logged as "null".
 */
package com.cv.media.lib.log;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public class Logger {

    public static void v(String tag, String fmt, Object... args) {
        Log.v(String.valueOf(tag), format(fmt, args));
    }

    public static void d(String tag, String fmt, Object... args) {
        Log.d(String.valueOf(tag), format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(String.valueOf(tag), format(fmt, args));
    }

    public static void w(String tag, String fmt, Object... args) {
        Log.w(String.valueOf(tag), format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(String.valueOf(tag), format(fmt, args));
    }

    // a message that does not match its arguments is logged as it is, followed by the arguments
    private static String format(String fmt, Object... args) {
        // With no arguments nothing is formatted, so a literal % survives: "load 100%" is logged
        // as it is.
        if (args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(String.valueOf(fmt), args);
        } catch (IllegalFormatException e) {
            // For example, fmt "id=%d" with the argument "a" fails the conversion and gives "id=%d
            // [a]".
            return fmt + " " + Arrays.toString(args);
        }
    }
}
