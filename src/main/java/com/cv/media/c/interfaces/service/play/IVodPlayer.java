/*
 * Minimal player control: set a url, a source and key, or trailer info, then resume, pause, stop
 * or seek and query duration and position.
 */
package com.cv.media.c.interfaces.service.play;

import com.cv.media.c.server.model.TrailerInfo;

public interface IVodPlayer {
    void resume();

    void pause();

    void stop();

    void setUrl(String file);

    void setSourceAndKey(String source, String key);

    void setTrailerInfo(TrailerInfo trailerInfo);

    void seekTo(long seekTime);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();
}
