/*
 * The points at which a pending tracking event may be recorded.
 */
package com.cv.media.lib.tracker;

public enum PendingStrategy {
    WHEN_APP_START
}
