package com.cv.media.c.proxy.proxy.common;

import com.cv.media.c.common.server.Action;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A stream that counts the bytes it reads for the network statistics: totals over all streams,
 * and the preload phase (preloadBegin .. preloadEndAll) of the open players (init/shutdown by key).
 */
public class NetworkStatStream extends FilterInputStream {
    private static final AtomicLong totalBytesReceived = new AtomicLong();
    private static final Set<Integer> players = new HashSet<>();
    private static volatile boolean preloading;

    private final NetworkStatStreamFactory factory;

    NetworkStatStream(InputStream in, NetworkStatStreamFactory factory) {
        super(in);
        this.factory = factory;
    }

    public static synchronized void init(int key) {
        players.add(key);
    }

    public static synchronized void shutdown(int key) {
        players.remove(key);
        if (players.isEmpty()) preloading = false;
    }

    public static void preloadBegin() {
        preloading = true;
    }

    public static boolean isPreloading() {
        return preloading;
    }

    /** Ends the preload phase of every stream, then runs action. */
    public static void preloadEndAll(Action<Object> action) {
        preloading = false;
        if (action != null) action.call(null);
    }

    public static long getTotalBytesReceivedAll() {
        return totalBytesReceived.get();
    }

    private void count(long n) {
        if (n <= 0) return;
        totalBytesReceived.addAndGet(n);
        if (factory != null) factory.onBytes(n);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) count(1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        count(n);
        return n;
    }
}
