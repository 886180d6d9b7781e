/*
 * Receives an error type and code; ERROR_SHOW_MESSAGE is type 0.
 */
package com.cv.media.m.player.play.listener;

public interface PurePlayerExtListener {

    int ERROR_SHOW_MESSAGE = 0;

    void onError(int errorType, int errorCode);
}
