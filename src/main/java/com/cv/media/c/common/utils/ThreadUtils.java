/*
 * Sends runnables either to the Android main thread or to a shared background executor.
 */
package com.cv.media.c.common.utils;

import android.os.Looper;

import com.cv.media.lib.common_utils.async.ThreadsBox;

public class ThreadUtils {

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main looper: the runnable runs at once. Otherwise it is posted to the
        // main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadsBox.getDefaultMainHandler().post(runnable);
        }
    }

    public static void runOnIOThread(Runnable runnable) {
        com.cv.media.lib.common_utils.async.ThreadUtils.execute(runnable);
    }
}
