package com.cv.media.c.profile.bean;

/**
 * The tabs of the profile page, in tab order (the ordinal is the tab index).
 */
public enum ProfileType {
    HISTORY,
    FAVORITE,
    WATCHLIST,
    CACHE
}
