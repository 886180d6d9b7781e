/*
 * The types a Tag can hold, set through Tag.setType.
 */
package com.cv.media.c.server.model;

public enum ETagType {
    TAG_TXT,
    TAG_IMG,
    TAG_CMD
}
