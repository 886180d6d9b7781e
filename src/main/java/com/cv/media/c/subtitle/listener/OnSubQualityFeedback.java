/*
 * Outcome callback for a quality feedback action: success(), or failed() with its cause.
 */
package com.cv.media.c.subtitle.listener;


public interface OnSubQualityFeedback {
    void success();

    void failed(Throwable e);
}
