/*
 * A favorite entry that adds nothing to ProfileAlbum.
 */
package com.cv.media.c.dao.model;

public class FavoriteAlbum extends ProfileAlbum {
}
