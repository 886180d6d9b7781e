/*
 * Declares one operation that reports the subtitle language chosen for a title, season and
 * episode, and delivers the server's status to a listener.
 */
package com.cv.media.m.player.play.api;

import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.mvx.mvp.APIDataListener;

public interface SubtitleApi {

    void reportSubtitlesSetting(final String metaId,
                                final Integer seasonNum,
                                final Integer episodeNum,
                                final String lang,
                                final APIDataListener<ResponseStatus> listener);
}
