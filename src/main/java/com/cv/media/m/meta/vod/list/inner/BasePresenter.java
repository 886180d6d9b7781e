/*
 * Minimal presenter interface with paired subscribe and unsubscribe calls.
 */
package com.cv.media.m.meta.vod.list.inner;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
