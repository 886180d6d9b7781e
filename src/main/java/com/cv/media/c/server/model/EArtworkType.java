/*
 * Kinds of artwork; BACKDROP is the only constant.
 */
package com.cv.media.c.server.model;

public enum EArtworkType {
    BACKDROP
}
