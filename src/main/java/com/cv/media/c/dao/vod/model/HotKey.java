/*
 * An empty class that declares no fields or methods.
 */
package com.cv.media.c.dao.vod.model;

public class HotKey {
}
