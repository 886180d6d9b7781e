/*
 * Gives shared access to one lazily created Handler on the main looper, and starts new
 * HandlerThreads on request.
 */
package com.cv.media.lib.common_utils.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadsBox {
    private static volatile Handler sMainHandler;

    public static Handler getDefaultMainHandler() {
        // Double-checked locking; the volatile field makes the new Handler visible to other
        // threads.
        if (sMainHandler == null) {
            synchronized (ThreadsBox.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * A new HandlerThread, already started.
     */
    public static HandlerThread getNewHandlerThread(String name) {
        // The thread is started before it is returned, so getLooper can be called at once. Nothing
        // here quits it, so the caller is responsible for shutting it down.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }
}
