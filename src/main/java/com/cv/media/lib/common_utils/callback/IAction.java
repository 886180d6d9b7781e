/*
 * Supplies a value with no argument; ThreadUtils.casLock runs it under the lock.
 */
package com.cv.media.lib.common_utils.callback;

public interface IAction<T> {
    T get();
}
