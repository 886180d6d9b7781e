// Stand-in for the P2P streaming engine's JNI entry (com.stream.prt): there is no native engine; the
// stream is fetched as given, so the engine reports its version, accepts buffering notices and
// reports the download speed of a channel as the bytes counted by notifyDownload per second.
package com.stream.prt.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class JniApiImpl {
    public static final String VERSION = "prt-standin-1.0";
    private static final JniApiImpl INSTANCE = new JniApiImpl();

    private final Map<Integer, long[]> speeds = new HashMap<>();
    private final Map<Integer, int[]> buffering = new HashMap<>();

    public static JniApiImpl getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return VERSION;
    }

    public synchronized void notifyBuffering(int channel, int count, int ms) {
        buffering.put(channel, new int[]{count, ms});
    }

    /** Counts bytes a channel received; getDownSpeed reports them per second. */
    public synchronized void notifyDownload(int channel, long bytes) {
        long now = SystemClock.uptimeMillis();
        long[] s = speeds.get(channel);
        if (s == null || now - s[0] > 2000) {
            speeds.put(channel, new long[]{now, bytes});
        } else {
            s[1] += bytes;
        }
    }

    public synchronized int getDownSpeed(int channel) {
        long[] s = speeds.get(channel);
        if (s == null) return 0;
        long elapsed = Math.max(1000, SystemClock.uptimeMillis() - s[0]);
        return (int) (s[1] * 1000 / elapsed);
    }
}
