/*
 * User groups: STANDARD with ordinal 0, INNER_TEST with ordinal 1.
 */
package com.cv.media.c.server.model;

public enum EUserGroup {
    STANDARD,
    INNER_TEST
}
