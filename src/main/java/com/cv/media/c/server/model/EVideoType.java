/*
 * Video kinds; ordinals run from UNKNOWN at 0 to VIDOE_TYPE_END at 13.
 */
package com.cv.media.c.server.model;

public enum EVideoType {
    UNKNOWN,
    MOVIE,
    SERIES,
    SEASON,
    EPISODE,
    DOCUMENTARY,
    SHORT,
    VIDEO,
    TV_SPECIAL,
    PLAYLIST,
    SEARCH_LIST,
    PERSON,
    ADULT,
    VIDOE_TYPE_END
}
