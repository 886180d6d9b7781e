/*
 * Holds named values in insertion order, each with an optional expiry on the elapsed-realtime
 * clock. Expiry is checked only when a value is read: an expired item is removed then and the
 * default is returned. Every method is synchronized on the instance, so updates and reads from
 * different threads do not interleave.
 */
package com.cv.media.m.player.play.manager;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the debug statistics of a playback; an item may expire clearMs after its update. */
public class StatInfoManager {
    private static class Item {
        final Object value;
        final long expiresAt;

        Item(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Item> items = new LinkedHashMap<>();

    public synchronized void updateItem(String key, Object value) {
        // Long.MAX_VALUE can never be exceeded by the clock, so this value stays until it is
        // replaced.
        items.put(key, new Item(value, Long.MAX_VALUE));
    }

    public synchronized void updateItem(String key, Object value, long clearMs) {
        // Example: with clearMs 5000 at elapsed time 100000, the item expires at 105000 and is
        // still returned at exactly 105000.
        items.put(key, new Item(value, SystemClock.elapsedRealtime() + clearMs));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getItemValue(String key, T defaultValue) {
        Item item = items.get(key);
        // A stored null counts as absent and gives the default.
        if (item == null || item.value == null) return defaultValue;
        if (SystemClock.elapsedRealtime() > item.expiresAt) {
            items.remove(key);
            return defaultValue;
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller uses the result.
        return (T) item.value;
    }
}
