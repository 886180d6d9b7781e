/*
 * A one-argument function that maps an A to an R.
 */
package com.cv.media.lib.common_utils.callback;

public interface IActionII<A, R> {
    R get(A a);
}
