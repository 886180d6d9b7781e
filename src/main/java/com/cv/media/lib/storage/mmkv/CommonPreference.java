/*
 * Lazily creates one instance over a single SharedPreferences file. The getters look the key up in
 * getAll() instead of calling the typed getters, so a value stored with another type is converted
 * or replaced by the default rather than throwing ClassCastException. The putters write typed
 * values with apply().
 */
package com.cv.media.lib.storage.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.cv.media.lib.common_utils.provider.ContextProvider;

/**
 * The app's common key-value store, kept in SharedPreferences. Values are read back whatever type they
 * were written with: a value written as text (e.g. a server preference "1" or "true") reads as a number
 * or boolean, and any value reads as text.
 */
public class CommonPreference {
    private static final String NAME = "common_preference";
    private static volatile CommonPreference sInstance;

    private final SharedPreferences sp;

    private CommonPreference(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static CommonPreference getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the lock lets only one concurrent first caller create it.
        if (sInstance == null) {
            synchronized (CommonPreference.class) {
                if (sInstance == null) {
                    sInstance = new CommonPreference(ContextProvider.getContext());
                }
            }
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        Object v = sp.getAll().get(key);
        // Any stored type becomes text, e.g. a stored int 5 reads "5" and a stored true reads
        // "true"; only a missing key gives the default.
        return v == null ? defValue : String.valueOf(v);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = sp.getAll().get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            // Any nonzero number reads true: 2 gives true and 0 gives false.
            return ((Number) v).longValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            // The text is trimmed before comparing: " TRUE " and "1" read true, while "yes" or "2"
            // fall through to the default.
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return defValue;
    }

    public int getInt(String key, int defValue) {
        Number n = toNumber(sp.getAll().get(key));
        // intValue keeps only the low 32 bits of a long, so a stored 4294967297 reads as 1.
        return n == null ? defValue : n.intValue();
    }

    public long getLong(String key, long defValue) {
        Number n = toNumber(sp.getAll().get(key));
        return n == null ? defValue : n.longValue();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * Only integral text parses: "3.5" or "" give null, and the caller then returns its default. A
     * stored Float passes as a Number, so 3.9 reads as 3.
     */
    private static Number toNumber(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
