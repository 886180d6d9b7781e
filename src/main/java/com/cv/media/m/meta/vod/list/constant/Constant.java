/*
 * Gathers shared string keys, navigation type names and Fetcher, a small cache helper. When not
 * lazy, Fetcher reloads its value on every get. When lazy, it keeps the value behind a
 * SoftReference, so the garbage collector may drop it under memory pressure.
 */
package com.cv.media.m.meta.vod.list.constant;

import java.lang.ref.SoftReference;

public class Constant {
    public static String Key_CheckAccountValidState_WhenPlay = "Key_CheckAccountValidState_WhenPlay";
    public static String Key_CheckAccountValidState_WhenPlay_TimeStamp = "Key_CheckAccountValidState_WhenPlay_TimeStamp";

    public static String BACKGROUND_NAME = "background_7";

    public static class ENavType {
        public static final String MOVIE = "MOVIE";
        public static final String TV = "SERIES";
        public static final String SHORT_VIDEO = "SHORT_VIDEO";
        public static final String VIDEO = "VIDEO";
        public static final String DOCUMENTARY = "DOCUMENTARY";
    }

    /**
     * Subclasses supply load. In lazy mode get reloads when nothing is cached or the cached object
     * was collected. A null result is not cached, so it is loaded again on the next call.
     */
    public static abstract class Fetcher<T> {
        private SoftReference<T> ref;
        private boolean lazy;

        public Fetcher(boolean lazyLoad) {
            this.lazy = lazyLoad;
        }

        abstract T load();

        public T get() {
            T rst;
            if (!lazy) {
                rst = load();
            } else {
                if (ref == null || ref.get() == null) {
                    rst = load();
                    if (rst != null) {
                        ref = new SoftReference<>(rst);
                    }
                } else {
                    rst = ref.get();
                }
            }
            return rst;
        }

        /**
         * Clears the cached value so the next lazy get calls load again.
         */
        public void release() {
            if (ref != null) {
                ref.clear();
            }
            ref = null;
        }
    }
}
