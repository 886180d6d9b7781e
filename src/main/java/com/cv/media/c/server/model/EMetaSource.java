/*
 * Kinds of metadata source; IMDB is the only constant.
 */
package com.cv.media.c.server.model;

public enum EMetaSource {
    IMDB
}
