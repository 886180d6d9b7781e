/*
 * Receives PlayInfo, an event id and a time position when buffering ends.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

public interface PureOnPlayerBufferEndListener {

	void onBufferEnd(PlayInfo playInfo, long eventId, long timePosition);
}
