package com.cv.media.lib.mvx.mvp;

/**
 * Marker of a presenter's data API.
 */
public interface BaseAPI {
}
