/*
 * Callback that receives either a finished result of type T or the failure that stopped it.
 */
package com.cv.media.m.meta.vod.utils;

public interface CallbackTask<T> {
    void onCompleted(T ret);
    void onError(Throwable e);
}
