/*
 * The positions a Tag can hold, set through Tag.setPosition.
 */
package com.cv.media.c.server.model;

public enum ETagPosition {
    TL,
    TM,
    TR,
    ML,
    MM,
    MR,
    BL,
    BM,
    BR
}
