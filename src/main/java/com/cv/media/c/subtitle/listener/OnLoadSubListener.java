/*
 * Outcome callback for subtitle loading; neither method carries a result or an error.
 */
package com.cv.media.c.subtitle.listener;


public interface OnLoadSubListener {
    void onLoadSubSucess();

    void onLoadSubFail();
}
