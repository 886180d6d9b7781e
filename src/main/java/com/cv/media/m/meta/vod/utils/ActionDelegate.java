/*
 * Contract for a deferred action that produces a value of type T when called.
 */
package com.cv.media.m.meta.vod.utils;

public interface ActionDelegate<T>{
    T invoke();
}
