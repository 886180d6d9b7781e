/*
 * Shared store for log entries (time, tag, text) that go into a diagnostics report.
 */
package com.cv.media.lib.common_utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected log texts that go into a diagnostics report.
 */
public class CollectUtil {
    private static final CollectUtil INSTANCE = new CollectUtil();

    private final List<Logs> logs = new ArrayList<>();

    public static CollectUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while the store changes.
     */
    public synchronized List<Logs> getLogText() {
        return new ArrayList<>(logs);
    }

    public static class Logs {
        public long time;
        public String tag;
        public String text;
    }
}
