/*
 * Result callback for a cache operation. onFail carries an int code and onSuccess carries nothing.
 */
package com.cv.media.c.interfaces.service.play;

public interface ICacheCallback {
    void onFail(int code);

    void onSuccess();
}
