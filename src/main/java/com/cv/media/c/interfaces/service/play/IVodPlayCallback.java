/*
 * Playback callback covering video start, handing over the player, completion and errors.
 */
package com.cv.media.c.interfaces.service.play;

public interface IVodPlayCallback {
    void onVideoStart();

    void onCallBack(IVodPlayer iVodPlayer);

    void onComplete();

    void onError(Throwable throwable);
}
