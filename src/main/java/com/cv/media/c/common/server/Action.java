/*
 * Generic one-argument callback that takes a value and returns nothing.
 */
package com.cv.media.c.common.server;

public interface Action<T> {
    void call(T t);
}
