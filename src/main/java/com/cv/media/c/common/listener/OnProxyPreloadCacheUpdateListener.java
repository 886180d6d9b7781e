/*
 * Reports a preload cache update as a count and a percent value.
 */
package com.cv.media.c.common.listener;

public interface OnProxyPreloadCacheUpdateListener {
    void onCacheUpdate(int cacheCount, int percent);
}
