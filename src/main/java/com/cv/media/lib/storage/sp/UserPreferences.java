/*
 * Lazily creates one instance over its own SharedPreferences file, separate from the common store.
 * getBoolean accepts either a stored Boolean or text. put picks the typed editor call from the
 * runtime class of the value, and a null value removes the key.
 */
package com.cv.media.lib.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.cv.media.lib.common_utils.provider.ContextProvider;

/**
 * The user's own settings, kept in SharedPreferences.
 */
public class UserPreferences {
    private static final String NAME = "user_preferences";
    private static volatile UserPreferences sInstance;

    private final SharedPreferences sp;

    private UserPreferences(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance() {
        // Same double-checked locking: the volatile field plus the second check under the lock let
        // only one instance be built.
        if (sInstance == null) {
            synchronized (UserPreferences.class) {
                if (sInstance == null) {
                    sInstance = new UserPreferences(ContextProvider.getContext());
                }
            }
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = sp.getAll().get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            // parseBoolean is true only for "true" in any case, so text such as "1" or "yes" reads
            // false rather than the default; a stored number gives the default.
            return Boolean.parseBoolean((String) v);
        }
        return defValue;
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String as such; anything else as its text; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types go through toString, e.g. a Double 1.5 is stored as "1.5" and then reads
            // back only as text.
            editor.putString(key, value.toString());
        }
        // One editor and one apply per call, so the change reaches memory at once and the disk
        // later.
        editor.apply();
    }
}
