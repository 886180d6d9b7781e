/*
 * Two outcomes, SUCCESS and ERROR, with ordinals 0 and 1.
 */
package com.cv.media.c.server.response;

public enum Status {
    SUCCESS,
    ERROR
}
