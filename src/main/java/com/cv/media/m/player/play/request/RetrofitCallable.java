/*
 * Callback that receives a request context and performs work with it.
 */
package com.cv.media.m.player.play.request;

public interface RetrofitCallable<T> {

    void call(T context);
}
