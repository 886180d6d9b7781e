/*
 * Runs background work on a shared cached pool of daemon threads, and provides a spin lock that
 * runs code while owning an AtomicBoolean flag.
 */
package com.cv.media.lib.common_utils.async;

import com.cv.media.lib.common_utils.callback.IAction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * The threads are daemons, so pending work does not keep the process alive. They are named
     * ThreadUtils-1, ThreadUtils-2 and so on, and idle ones are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ThreadUtils-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Runs the action while holding the spin lock {@code lock} (false = free) and returns its result.
     */
    public static <T> T casLock(AtomicBoolean lock, IAction<T> action) {
        // Busy-waits, yielding between attempts. The lock is not reentrant: calling casLock again
        // with the same flag from the same thread spins forever.
        while (!lock.compareAndSet(false, true)) {
            Thread.yield();
        }
        try {
            return action.get();
        } finally {
            // Released in finally, so an exception from the action still frees the lock.
            lock.set(false);
        }
    }

    public static void casLock(AtomicBoolean lock, Runnable runnable) {
        // Wraps the Runnable as an action that returns null.
        casLock(lock, () -> {
            runnable.run();
            return null;
        });
    }
}
