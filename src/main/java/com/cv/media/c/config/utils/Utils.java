/*
 * Reports whether the calling thread's looper is the main looper.
 */
package com.cv.media.c.config.utils;

import android.os.Looper;

public class Utils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
