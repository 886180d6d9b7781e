package com.cv.media.m.meta.vod.list.widget;

public interface Loader {

    /**
     * A tag that isExpired never reports as expired.
     */
    long NOT_EXPIRED_TAG = -1;

    /**
     * Check if something is loading.
     * @return flag
     */
    boolean isLoading();

    /**
     * Start loading.
     * @param tag tag
     */
    void load(long tag);

    /**
     * Check if the tag loading is expired.
     * @param tag tag
     * @return flag
     */
    boolean isExpired(long tag);

    /**
     * Call before loading.
     */
    void before();

    /**
     * Call after loading.
     */
    void after();

    /**
     * Cancel loading.
     */
    void cancel();
}
