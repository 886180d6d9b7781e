/*
 * The three kinds of profile album lists: history, favorite and watchlist.
 */
package com.cv.media.c.dao.enums;

public enum EnumDataType {
    HISTORY,
    FAVORITE,
    WATCHLIST
}
