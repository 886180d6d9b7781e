/*
 * Callbacks for a stream's display shape: the aspect ratio with pixel size, or a signal that the
 * stream can't be streamed.
 */
package com.cv.media.c.proxy.common;

public interface OnDisplayAspectRatioDetectedListener {
    void onDisplayAspectRatio(double ratio, int width, int height);

    void onUnstreamable();
}
