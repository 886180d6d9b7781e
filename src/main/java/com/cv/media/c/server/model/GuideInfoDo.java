/*
 * A type with no fields or methods of its own.
 */
package com.cv.media.c.server.model;

public class GuideInfoDo {
}
