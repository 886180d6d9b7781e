package com.cv.media.c.interfaces.service.vod;

/**
 * The ordinal is sent to the server: 0 = all, 1 = linked only.
 */
public enum PlayListDataStatus {
    All,
    Connected
}
