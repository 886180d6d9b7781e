/*
 * A watchlist entry that adds nothing to ProfileAlbum.
 */
package com.cv.media.c.dao.model;

public class WatchListAlbum extends ProfileAlbum {
}
