/*
 * Turns the bytes counted by NetworkStatStream into two reports posted to the main thread. Each
 * created stream calls onBytes on every read. While the global preload flag is set and
 * preloadStart has given a size, onBytes posts the percent read whenever it changes. For all
 * streams, it also gathers bytes in a window that is reported and reset once a second has passed.
 * onBytes is synchronized because several proxy threads read at once.
 */
package com.cv.media.c.proxy.proxy.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cv.media.c.common.listener.OnProxyPreloadCacheUpdateListener;

import java.io.InputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Wraps the proxy's upstream streams in NetworkStatStream and reports, on the main thread, the
 * preload progress (percent of the preload size) and about once a second the bandwidth
 * (IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH, bytes per second).
 */
public class NetworkStatStreamFactory {
    private final IMediaPlayer.OnInfoListener onInfoListener;
    private final OnProxyPreloadCacheUpdateListener preloadCacheUpdateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long preloadSize;
    private long preloadRead;
    /**
     * Grows with each preloadStart and is sent with every percent, so reports from different
     * rounds can be told apart.
     */
    private int preloadCount;
    /**
     * Starts at -1 so the first percent of a round, even 0, is always posted.
     */
    private int lastPercent = -1;
    private long windowStart = SystemClock.elapsedRealtime();
    private long windowBytes;

    public NetworkStatStreamFactory(IMediaPlayer.OnInfoListener onInfoListener,
                                    OnProxyPreloadCacheUpdateListener preloadCacheUpdateListener) {
        this.onInfoListener = onInfoListener;
        this.preloadCacheUpdateListener = preloadCacheUpdateListener;
    }

    public InputStream createInputStream(InputStream in) {
        return new NetworkStatStream(in, this);
    }

    /** The proxy starts preloading size bytes. */
    public synchronized void preloadStart(long size) {
        preloadSize = size;
        preloadRead = 0;
        preloadCount++;
        lastPercent = -1;
    }

    synchronized void onBytes(long n) {
        if (NetworkStatStream.isPreloading() && preloadSize > 0) {
            preloadRead += n;
            // A size of 1048576 with 524288 bytes read gives 50; reading past the size stays at
            // 100.
            final int percent = (int) Math.min(100, preloadRead * 100 / preloadSize);
            if (percent != lastPercent) {
                lastPercent = percent;
                // Copied before posting, because a later preloadStart may change the field before
                // the main thread runs.
                final int count = preloadCount;
                if (preloadCacheUpdateListener != null)
                    handler.post(() -> preloadCacheUpdateListener.onCacheUpdate(count, percent));
            }
        }
        windowBytes += n;
        long now = SystemClock.elapsedRealtime();
        // The window closes only when bytes arrive, so after a pause the next report averages over
        // the whole pause; for example, 300000 bytes in 1500 ms gives 200000.
        if (now - windowStart >= 1000) {
            final int bps = (int) (windowBytes * 1000 / (now - windowStart));
            windowStart = now;
            windowBytes = 0;
            if (onInfoListener != null)
                handler.post(() -> onInfoListener.onInfo(null, IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH, bps, ""));
        }
    }
}
