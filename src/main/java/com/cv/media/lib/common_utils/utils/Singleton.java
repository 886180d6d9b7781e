/*
 * Lazily creates one value per holder, on the first get().
 */
package com.cv.media.lib.common_utils.utils;

public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create();

    public T get() {
        // Double-checked: the volatile read avoids locking once a value is set. If create()
        // returns null, it runs again on the next get().
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
