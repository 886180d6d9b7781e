/*
 * Receives PlayInfo, an event id and a start time when buffering starts.
 */
package com.cv.media.m.player.play.listener;

import com.cv.media.c.server.model.PlayInfo;

public interface PureOnPlayerBufferStartListener {

	void onBufferStart(PlayInfo playInfo, long eventId, long startTime);
}
