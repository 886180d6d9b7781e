/*
 * Generic supplier that takes no arguments and returns a value of type R.
 */
package com.cv.media.c.common.server;

public interface Func<R> {
    R call();
}
