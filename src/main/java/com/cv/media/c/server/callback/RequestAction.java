/*
 * Callback that reports the success or failure of a request.
 */
package com.cv.media.c.server.callback;

public interface RequestAction {

    void success();

    void failed(Throwable throwable);
}
