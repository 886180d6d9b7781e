/*
 * Eight play types; declaration order fixes each constant's ordinal, starting with MMR at 0.
 */
package com.cv.media.c.server.model;

public enum MediaPlayType {
    MMR,
    MPS,
    MPT,
    MPT_CDN,
    MPT_FORCE,
    MPQ,
    MPQ_CDN,
    MPQ_FORCE
}
