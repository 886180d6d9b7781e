/*
 * Outcome callback for choosing a local subtitle: success(), or failed() with its cause.
 */
package com.cv.media.c.subtitle.listener;


public interface OnChooseLocalSubListener {
    void success();

    void failed(Throwable e);
}
