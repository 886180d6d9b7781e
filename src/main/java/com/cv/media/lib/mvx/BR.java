package com.cv.media.lib.mvx;

/**
 * Data-binding variable ids (generated-style). An id is the same in every BR class of the app:
 * deleteMode is the variable of the profile item layouts (com.cv.media.m.profile.BR.deleteMode).
 */
public class BR {
    public static final int _all = 0;

    public static final int deleteMode = 3;
}
