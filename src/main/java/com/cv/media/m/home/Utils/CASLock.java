/*
 * Runs a task under a busy-wait spin lock on a shared AtomicBoolean, clearing the flag even when
 * the task throws.
 */
package com.cv.media.m.home.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class CASLock {

    public static void execute(AtomicBoolean lock, Runnable runnable) {
        while (!lock.compareAndSet(false, true)) {
        }

        try {
            runnable.run();
        } finally {
            lock.set(false);
        }
    }
}
