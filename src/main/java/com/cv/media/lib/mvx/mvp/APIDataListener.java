/*
 * Receives the outcome of one data request: the data, or the error.
 */
package com.cv.media.lib.mvx.mvp;

public interface APIDataListener<T> {
    void onSuccess(T data);

    void onError(Throwable e);
}
