/*
 * Playlist kinds: ADVERTISEMENT_LIST with ordinal 0 and PERSON_LIST with ordinal 1.
 */
package com.cv.media.c.server.model;

public enum EPlaylistType {
    ADVERTISEMENT_LIST,
    PERSON_LIST
}
