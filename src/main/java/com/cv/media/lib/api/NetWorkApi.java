/*
 * Reports the host that requests are currently sent to; it may be null.
 */
package com.cv.media.lib.api;

public interface NetWorkApi {
    String getCurrentValidHost();
}
